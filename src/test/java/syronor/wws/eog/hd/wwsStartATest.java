/*
 * Drives the game screen wwsStartA under Robolectric on a faked 1920x1080 display, with every
 * media player recorded. It checks the window setup, the display figures held in static fields,
 * and how the music and pause_flg follow the lifecycle and window focus. setUp registers the
 * player hooks before any screen starts, so the player wwsMainA creates in its constructor is
 * captured. start() fixes the display before building the activity so the figures it records come
 * from these values.
 */
package syronor.wws.eog.hd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowMediaPlayer.State;

/** The game screen, started directly as the licence gate would start it. */
@RunWith(RobolectricTestRunner.class)
public class wwsStartATest {

	/**
	 * Filled by the create listener in creation order; index 0 is taken as the background music
	 * player.
	 */
	private final List<MediaPlayer> players = new ArrayList<>();
	private ShadowDisplay display;

	@Before
	public void setUp() {
		// Every data source reports a 1000 ms duration with no preparation delay, so
		// MediaPlayer.create succeeds without real media.
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new MediaInfo(1000, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
	}

	/** Starts the screen on a 1920x1080 display, then gives its window focus as Android does. */
	private ActivityController<wwsStartA> start() {
		display = shadowOf(ShadowDisplay.getDefaultDisplay());
		display.setRealWidth(1920);
		display.setRealHeight(1080);
		display.setXdpi(400f);
		display.setYdpi(403f);
		// Cleared first so a positive value afterwards shows the screen set it during this start.
		wwsStartA.screenRefreshRate = 0f;
		// Focus is given after setup because music only starts on resume while the window has
		// focus, as the focus test shows.
		return Robolectric.buildActivity(wwsStartA.class).setup().windowFocusChanged(true);
	}

	private static wwsMainA gameView(wwsStartA activity) {
		// The game view is the first child of the content frame, the view handed to
		// setContentView.
		return (wwsMainA) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	@Test
	public void opensFullscreenWithTheGameViewAndTheDisplayFigures() {
		wwsStartA activity = start().get();
		wwsMainA view = gameView(activity);
		// The expected 401 lies between the faked xdpi 400 and ydpi 403, matching their mean 401.5
		// truncated.
		assertEquals(401, view.DPI);
		WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
		int flags = WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED;
		// Masking checks that both bits are set while ignoring any other window flags.
		assertEquals(flags, attributes.flags & flags);
		assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES, attributes.layoutInDisplayCutoutMode);
		assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
		assertEquals(1920, wwsStartA.screenWidth);
		assertEquals(1080, wwsStartA.screenHeight);
		assertEquals(activity.getWindowManager().getDefaultDisplay().getRefreshRate(), wwsStartA.screenRefreshRate, 0f);
		assertTrue(wwsStartA.screenRefreshRate > 0f);
	}

	@Test
	public void pausesOnLeavingAndResumesOnlyWithFocus() throws IOException {
		ActivityController<wwsStartA> controller = start();
		wwsMainA view = gameView(controller.get());
		ShadowMediaPlayer bgm = shadowOf(players.get(0));
		// The BGM, looping, read from the packaged raw resource
		assertEquals(R.raw.bgm_00, bgm.getSourceResId());
		assertTrue(players.get(0).isLooping());
		// The raw resource must begin with 'R', as a RIFF header does, so the packaged sound file
		// is not empty.
		try (InputStream wav = controller.get().getResources().openRawResource(R.raw.bgm_00)) {
			assertEquals('R', wav.read());
		}
		assertTrue(view.isFocused());
		assertEquals(0, view.pause_flg);
		assertEquals(State.STARTED, bgm.getState());

		// Pausing sets pause_flg to 1 and pauses the music; resuming while the window still has
		// focus restarts both.
		controller.pause();
		assertEquals(1, view.pause_flg);
		assertEquals(State.PAUSED, bgm.getState());
		controller.resume();
		assertEquals(0, view.pause_flg);
		assertEquals(State.STARTED, bgm.getState());

		// Stopping and losing window focus models leaving the app; on return, resume alone must
		// not restart the music while focus is missing.
		controller.pause().stop().windowFocusChanged(false);
		assertEquals(1, view.pause_flg);
		assertEquals(State.PAUSED, bgm.getState());
		controller.start().resume();
		assertEquals(1, view.pause_flg);
		assertEquals(State.PAUSED, bgm.getState());

		// Width changes and the refresh rate is cleared before focus returns, so the checks below
		// show the figures are read again on regaining focus.
		display.setRealWidth(1280);
		wwsStartA.screenRefreshRate = 0f;
		controller.windowFocusChanged(true);
		assertTrue(view.isFocused());
		assertEquals(0, view.pause_flg);
		assertEquals(State.STARTED, bgm.getState());
		assertEquals(1280, wwsStartA.screenWidth);
		assertTrue(wwsStartA.screenRefreshRate > 0f);
	}

	@Test
	public void destroyReleasesTheMusic() {
		ActivityController<wwsStartA> controller = start();
		// Destroy must release the player, which puts it in the END state.
		controller.pause().stop().destroy();
		assertEquals(State.END, shadowOf(players.get(0)).getState());
	}
}
