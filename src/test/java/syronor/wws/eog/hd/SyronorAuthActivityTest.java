/*
 * Checks the launcher screen's licence gate under Robolectric. Each test starts it through
 * StartApp.launch, then drives the main looper and the clock to see whether the one-second check
 * showed a toast, finished the screen or started another activity. The tests cover a refused
 * start, the default uncaught-exception handler staying reachable, back-key handling, and leaving
 * the screen before the check runs.
 */
package syronor.wws.eog.hd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The launcher screen, started from the manifest's launcher intent as Android starts it. */
@RunWith(RobolectricTestRunner.class)
public class SyronorAuthActivityTest {

	/**
	 * Nothing visible happened: no toast was shown and no activity start was recorded for this
	 * screen.
	 */
	private static void assertNothingHappened(Activity activity) {
		assertNull(ShadowToast.getLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void unlicensedStartIsRefusedAfterOneSecond() throws Exception {
		Activity activity = StartApp.launch().get();
		assertTrue(activity instanceof SyronorAuthActivity);
		// Idling now runs only tasks already due, so the delayed check has not fired yet and the
		// screen must still be open.
		shadowOf(Looper.getMainLooper()).idle();
		assertNothingHappened(activity);
		assertFalse(activity.isFinishing());

		// Sleeping 1.3 s past the 1 s delay and then idling lets the check run; it must show the
		// refusal message and finish the screen without opening the game screen.
		StartApp.pastTheCheck();
		assertEquals("The licence could not be confirmed.", ShadowToast.getTextOfLatestToast());
		assertTrue(activity.isFinishing());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void uncaughtErrorsStillReachTheSystemHandler() throws Exception {
		// Saved here and restored in finally so the recording handler does not carry into later
		// tests.
		Thread.UncaughtExceptionHandler system = Thread.getDefaultUncaughtExceptionHandler();
		Throwable[] reached = {null};
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> reached[0] = e);
		try {
			StartApp.launch().pause();
			IllegalStateException crash = new IllegalStateException("crash");
			Thread thread = new Thread(() -> {
				throw crash;
			});
			thread.start();
			thread.join();
			// The error thrown on the worker thread must still reach the handler that was in place
			// before launch.
			assertSame(crash, reached[0]);
		} finally {
			Thread.setDefaultUncaughtExceptionHandler(system);
		}
	}

	@Test
	public void backDownClosesAndCancelsBackUpIsConsumedOtherKeysGoToSuper() throws Exception {
		Activity activity = StartApp.launch().get();
		// A lone back key-up is consumed but must not close the screen.
		assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
		assertFalse(activity.isFinishing());

		// A focused view set as content shows whether non-back keys still travel down the normal
		// dispatch.
		View view = new View(activity);
		view.setFocusableInTouchMode(true);
		int[] received = {0};
		view.setOnKeyListener((v, keyCode, event) -> {
			received[0] = keyCode;
			return true;
		});
		activity.setContentView(view, new FrameLayout.LayoutParams(10, 10));
		view.requestFocus();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
		assertEquals(KeyEvent.KEYCODE_A, received[0]);

		// Back key-down returns false yet finishes the screen; the later sleep and idle show the
		// pending check was cancelled, since no toast appears.
		assertFalse(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertTrue(activity.isFinishing());
		StartApp.pastTheCheck();
		assertNothingHappened(activity);
	}

	@Test
	public void leavingTheScreenClosesItAndCancelsTheCheck() throws Exception {
		ActivityController<? extends Activity> controller = StartApp.launch();
		// Pausing alone is enough to finish the screen and cancel the check.
		controller.pause();
		assertTrue(controller.get().isFinishing());
		StartApp.pastTheCheck();
		assertNothingHappened(controller.get());
	}
}
