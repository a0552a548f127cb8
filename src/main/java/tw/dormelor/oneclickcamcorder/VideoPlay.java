/*
 * Plays one video full screen: it builds an android.widget.VideoView in code as the whole content,
 * attaches playback controls and starts the file whose path comes in the Intent's "FILENAME"
 * extra.
 */
package tw.dormelor.oneclickcamcorder;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.MediaController;

public class VideoPlay extends Activity {

	/**
	 * Fully qualified because this package has its own VideoView class.
	 */
	private android.widget.VideoView videoView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		videoView = new android.widget.VideoView(this);
		setContentView(videoView);

		// Play the video whose full path VideoView hands on in "FILENAME"
		videoView.setMediaController(new MediaController(this));
		videoView.setVideoPath(getIntent().getStringExtra("FILENAME"));
		videoView.start();
	}
}
