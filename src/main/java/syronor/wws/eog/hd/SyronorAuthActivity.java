/*
 * Gates the game's start on a license check: each time the activity starts it sets up the
 * KemcoContainer and, after a one-second timer, either calls authorize() or, once isAuthorized()
 * is true, opens wwsStartA. The pending timer is cancelled whenever the activity pauses, is
 * destroyed or gets the Back key. Pausing also finishes it, so it does not stay behind the game.
 */
package syronor.wws.eog.hd;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;

import game.kemco.activation.KemcoContainer;

import java.util.Timer;
import java.util.TimerTask;

public class SyronorAuthActivity extends Activity {

	private Timer timer;
	private KemcoContainer kContainer;

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if(event.getKeyCode()== KeyEvent.KEYCODE_BACK){
			// Back press cancels the pending check and finishes. The matching key-up is returned
			// as handled so it goes no further.
			if(event.getAction() == KeyEvent.ACTION_DOWN){
				if(timer != null){
					timer.cancel();
					timer = null;
				}
				finish();
				return false;
			}else{
				return true;
			}
		}else{
			return super.dispatchKeyEvent(event);
		}
	}

	@Override
	protected void onDestroy() {
		if(timer != null){
			timer.cancel();
			timer = null;
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		if(timer != null){
			timer.cancel();
			timer = null;
		}
		finish();
		super.onPause();
	}

	@Override
	protected void onStart() {
		super.onStart();
		final Thread.UncaughtExceptionHandler systemHandler = Thread.getDefaultUncaughtExceptionHandler();
		// Replaces the default handler with one that hands each uncaught exception on to the
		// handler that was set before, when there was one.
		Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
				if(systemHandler != null){
					systemHandler.uncaughtException(t, e);
				}
			}
		});

		kContainer = KemcoContainer.getInstance();
		kContainer.init(this, KemcoContainer.Market.Android);

		timer = new Timer();
		// The task runs once, 1000 ms after start, on the Timer's own thread, so the container
		// calls are moved onto the UI thread.
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// When not yet authorized, only authorize() is called. Since the timer
						// fires once, the check runs again only on a later onStart.
						if(!kContainer.isAuthorized()){
							kContainer.authorize();
						}else{
				    		startActivity(new Intent(SyronorAuthActivity.this,wwsStartA.class));
						}
					}
				});
			}
		}, 1000);
	}

}
