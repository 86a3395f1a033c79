/*
 * Full-screen host activity for the wwsMainA view. It stores the real display size and refresh
 * rate in static fields, sets the view's DPI, and keeps immersive and display-cutout modes
 * applied. Pause and stop set wwsmain.pause_flg to 1 and stop sound. Resume and focus gain set it
 * to 0 and resume sound. Destroying the activity ends the whole process.
 */
package syronor.wws.eog.hd;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class wwsStartA extends Activity {
	private wwsMainA wwsmain;		

	/**
	 * These are static, so they can be read through the class. They are set in onCreate and set
	 * again on each focus gain.
	 */
	public static int screenWidth;
	public static int screenHeight;
	public static float screenRefreshRate;
	 
	@Override
	public void onCreate(Bundle savedInstanceState) {
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED |
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED |
				WindowManager.LayoutParams.FLAG_FULLSCREEN );
		//Android 9(API 28)
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
			//delete black band
			getWindow().getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
		}
		
		// Record the real display size and refresh rate
		DisplayMetrics dm = new DisplayMetrics();
		// getRealMetrics reports the full screen, including areas under the system bars.
		getWindowManager().getDefaultDisplay().getRealMetrics(dm);
		screenRefreshRate = getWindowManager().getDefaultDisplay().getRefreshRate();
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		//wwsMainA
		wwsmain = new wwsMainA(this);
		// requestWindowFeature has to come before setContentView, which is called at the end of
		// this method.
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Average of the horizontal and vertical DPI
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
		// For example, xdpi 401.3 and ydpi 398.9 average to 400.1, and the int cast truncates this
		// to 400.
		wwsmain.DPI = (int) ((metrics.xdpi + metrics.ydpi) / 2);
		super.onCreate(savedInstanceState);
		setContentView(wwsmain);
	}
	
		@Override
		protected void onDestroy(){
		    super.onDestroy();
			wwsmain.onDestroy();
			// Killing the process after the view's cleanup drops all static state, so the next
			// launch starts afresh.
			android.os.Process.killProcess(android.os.Process.myPid());
		}
		
		@Override
		public void onPause(){
			super.onPause();
			wwsmain.pause_flg = 1;
			wwsmain.stopSound();
		}
		
		@Override
		public void onResume(){
			super.onResume();
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				getWindow().getDecorView().setSystemUiVisibility(
											View.SYSTEM_UI_FLAG_LOW_PROFILE |
											View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN |
											View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
											View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
			}
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
				getWindow().getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES ;
			}
			// Resume only restarts play if the window already has focus. Otherwise
			// onWindowFocusChanged does it when focus arrives, so both paths set pause_flg to 0.
			if(hasWindowFocus()){
				wwsmain.requestFocus();
				wwsmain.pause_flg = 0;
				wwsmain.resumeSound();
			}

		}

		@Override
		public void onStart() {
			super.onStart();
		}
		
		@Override
		public void onStop() {
			super.onStop();
			wwsmain.pause_flg = 1;
			wwsmain.stopSound();
		}

		@Override
		public void onWindowFocusChanged(boolean hasFocus) {
			if(hasFocus){
				wwsmain.requestFocus();
				wwsmain.pause_flg = 0;
				wwsmain.resumeSound();
			}
		    super.onWindowFocusChanged(hasFocus);
			
		    // The size and refresh rate are read again on each focus gain, so a change made while
		    // the window was unfocused is picked up.
		    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && hasFocus){
		        this.getWindow().getDecorView().setSystemUiVisibility(
		        		View.SYSTEM_UI_FLAG_LOW_PROFILE
		        		|View.SYSTEM_UI_FLAG_LAYOUT_STABLE
		        		|View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
		        		|View.SYSTEM_UI_FLAG_FULLSCREEN
		        		|View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
		        		|View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
		        		|View.SYSTEM_UI_FLAG_IMMERSIVE
		        		|View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
				// Refresh the display size and refresh rate
				DisplayMetrics dm = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getRealMetrics(dm);
				screenRefreshRate = getWindowManager().getDefaultDisplay().getRefreshRate();
				screenWidth = dm.widthPixels;
				screenHeight = dm.heightPixels;
		    }
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && hasFocus){
				this.getWindow().getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES ;
			}
		}
		
}
