package syronor.wws.eog.hd;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app as Android does, with Robolectric as the host: resolves the launcher from the
 * manifest, starts it, waits past its one-second check and prints what the user sees.
 * Run it with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	/** Starts the activity that the manifest's launcher intent resolves to. */
	static ActivityController<? extends Activity> launch() throws ClassNotFoundException {
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("syronor.wws.eog.hd");
		Class<? extends Activity> launcher =
				Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(launcher, intent).setup();
	}

	/** Waits past the one-second check and runs what it posted to the UI thread. */
	static void pastTheCheck() throws InterruptedException {
		Thread.sleep(1300);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void start() throws Exception {
		Activity activity = launch().get();
		System.out.println("Opened: " + activity.getClass().getName());

		pastTheCheck();

		String told = ShadowToast.getTextOfLatestToast();
		Intent next = shadowOf(activity).getNextStartedActivity();
		System.out.println("Told the user: " + (told == null ? "nothing" : told));
		System.out.println("Closed: " + (activity.isFinishing() ? "yes" : "no"));
		System.out.println("Opened next: " + (next == null ? "none" : next.getComponent().getClassName()));
	}
}
