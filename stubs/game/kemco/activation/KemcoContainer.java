/*
 * Stand-in for the maker's activation library and its licence server, which cannot be had here.
 * It always refuses: isAuthorized() is always false, and authorize() tells the user that the
 * licence could not be confirmed and closes the screen handed to init().
 */
package game.kemco.activation;

import android.app.Activity;
import android.widget.Toast;

public class KemcoContainer {

	public enum Market { Android }

	private static final KemcoContainer instance = new KemcoContainer();
	private Activity activity;

	public static KemcoContainer getInstance() {
		return instance;
	}

	public void init(Activity activity, Market market) {
		this.activity = activity;
	}

	public boolean isAuthorized() {
		return false;
	}

	public void authorize() {
		Toast.makeText(activity, "The licence could not be confirmed.", Toast.LENGTH_LONG).show();
		activity.finish();
	}
}
