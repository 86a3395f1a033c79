package syronor.wws.eog.hd;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;

public class wwsMainA extends View {
	public int DPI;
	public int pause_flg;
	private MediaPlayer bgm;

	public wwsMainA(Context context) {
		super(context);
		// Takes focus in touch mode too, so wwsStartA's requestFocus() gives it focus.
		setFocusable(true);
		setFocusableInTouchMode(true);
		// BGM: prepared here, looping; resumeSound starts it
		bgm = MediaPlayer.create(context, R.raw.bgm_00);
		bgm.setLooping(true);
	}

	public void resumeSound() {
		bgm.start();
	}

	public void stopSound() {
		if(bgm.isPlaying()){
			bgm.pause();
		}
	}

	public void onDestroy() {
		bgm.release();
	}
}
