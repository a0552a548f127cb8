/*
 * Runs a full-screen camcorder screen whose camera preview starts once both the camera and the
 * preview surface exist. onResume opens the camera and surfaceCreated supplies the holder, and
 * whichever comes second starts the preview. One button toggles recording, using whether recorder
 * is null as the state. Recording hands the camera to a MediaRecorder that writes a timestamped
 * .mp4 into the public Movies folder. onPause stops any recording and releases the camera, and the
 * other button switches to VideoView and finishes this screen.
 */
package tw.dormelor.oneclickcamcorder;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Main extends Activity {

	private final static String TAG = "CAMERA";

	private SurfaceView preview;
	/**
	 * Set by surfaceCreated and cleared by surfaceDestroyed; null means there is no surface to
	 * preview on.
	 */
	private SurfaceHolder previewHolder;
	private Button btnRecord;
	private Button btnVideo;
	private Camera camera;
	/**
	 * Non-null exactly while a recording runs, which is the state the Record button and onPause
	 * test; package access lets MainTest read it.
	 */
	MediaRecorder recorder;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.main);

		preview = (SurfaceView) findViewById(R.id.preview);
		// Registered before the surface exists, so surfaceCreated later records the holder.
		preview.getHolder().addCallback(previewCallback);

		// set onClick Listener of Record button
		btnRecord = (Button) findViewById(R.id.record);
		btnRecord.setOnClickListener(btnRecordButtonOnClickListener);

		// set onClick Listener of Video list button
		btnVideo = (Button) findViewById(R.id.video);
		btnVideo.setOnClickListener(btnVideoButtonOnClickListener);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Opened on every resume and released on every pause, so the camera is held only while
		// this screen is in front.
		camera = Camera.open();
		startPreview();
	}

	@Override
	protected void onPause() {
		// Leaving the screen while recording saves the video
		stopRecording();
		camera.stopPreview();
		camera.release();
		// Nulled so startPreview skips until the next onResume opens it again.
		camera = null;
		super.onPause();
	}

	private void startPreview() {
		// Called from both onResume and surfaceCreated, and the guard makes the earlier call a
		// no-op.
		if (camera != null && previewHolder != null) {
			try {
				camera.setPreviewDisplay(previewHolder);
				camera.startPreview();
			} catch (IOException e) {
				Log.e(TAG, "preview: " + e);
			}
		}
	}

	SurfaceHolder.Callback previewCallback = new SurfaceHolder.Callback() {
		@Override
		public void surfaceCreated(SurfaceHolder holder) {
			previewHolder = holder;
			startPreview();
		}

		@Override
		public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		}

		@Override
		public void surfaceDestroyed(SurfaceHolder holder) {
			previewHolder = null;
		}
	};

	// ---------------------------------------------------------------------------------------------------------
	// Function: Record camera and microphone into a new mp4 in the Movies folder
	// ---------------------------------------------------------------------------------------------------------
	private void startRecording() {
		File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
		// The result is ignored; mkdirs returns false when the folder already exists.
		folder.mkdirs();
		// Locale.US keeps the digits ASCII on any device; two recordings started in the same
		// second get the same name.
		String name = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".mp4";

		// Unlocking passes the camera to MediaRecorder, and camera.lock later takes it back.
		camera.unlock();
		recorder = new MediaRecorder();
		recorder.setCamera(camera);
		// MediaRecorder needs the sources set before the output format, and the format before the
		// encoders.
		recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
		recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
		recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
		recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
		recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
		recorder.setOutputFile(new File(folder, name).getPath());
		recorder.setPreviewDisplay(preview.getHolder().getSurface());
		try {
			recorder.prepare();
			recorder.start();
			btnRecord.setText("Stop");
		} catch (IOException e) {
			Log.e(TAG, "record: " + e);
			// On failure the recorder is dropped so the next click tries again, and the camera is
			// relocked for the preview.
			recorder.release();
			recorder = null;
			camera.lock();
		}
	}

	private void stopRecording() {
		// This guard lets onPause call it safely when idle.
		if (recorder != null) {
			recorder.stop();
			recorder.release();
			recorder = null;
			camera.lock();
			btnRecord.setText("Record");
		}
	}

	View.OnClickListener btnRecordButtonOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (recorder == null) {
				startRecording();
			} else {
				stopRecording();
			}
		}
	};

	View.OnClickListener btnVideoButtonOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent intent = new Intent();
			intent.setClass(Main.this, VideoView.class);
			startActivity(intent);
			// Finishing triggers onPause, which frees the camera for the next screen.
			Main.this.finish();
		}
	};
}
