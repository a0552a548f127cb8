/*
 * Robolectric tests of the video list VideoView and of VideoPlay. Each test makes empty files in
 * Movies with video(), opens the list with open() and inspects cells built by the grid's adapter.
 * They check that only .mp4 files are listed and that tapping an image plays that path in
 * VideoPlay. They also check that delete removes only ticked files behind a progress dialog, that
 * the app button returns to Main, and the static helpers reckonThumbnail and PicZoom.
 */
package tw.dormelor.oneclickcamcorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class VideoViewTest {

	/**
	 * Set by video(), so a test must call video() before reading it to count files on disk.
	 */
	private File movies;

	private File video(String name) throws Exception {
		movies = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
		movies.mkdirs();
		File file = new File(movies, name);
		// Creates an empty file; createNewFile does nothing if the file already exists.
		file.createNewFile();
		return file;
	}

	// Starts the list and waits for its loader thread
	private VideoView open() throws Exception {
		VideoView activity = Robolectric.setupActivity(VideoView.class);
		// Joins every live VideoView.getVIDEOIMAGE thread, then idles the main looper so queued
		// work runs before the grid is read.
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread instanceof VideoView.getVIDEOIMAGE) {
				thread.join();
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	private GridView grid(VideoView activity) {
		return (GridView) activity.findViewById(R.id.gridView);
	}

	private View cell(VideoView activity, int position) {
		GridView grid = grid(activity);
		// Builds a fresh cell with no recycled view, so the test does not depend on the grid
		// having laid out children.
		return grid.getAdapter().getView(position, null, grid);
	}

	@Test
	public void listsOnlyMp4VideosEachWithImageAndCheckBox() throws Exception {
		video("a.mp4");
		video("b.mp4");
		video("notes.txt");
		VideoView activity = open();

		// Three files are made but notes.txt is not .mp4, so two entries remain.
		assertEquals(2, grid(activity).getAdapter().getCount());
		View cell = cell(activity, 1);
		assertNotNull(cell.findViewById(R.id.image));
		assertNotNull(cell.findViewById(R.id.itemCheckBox));
	}

	@Test
	public void tapOnImagePlaysThatFile() throws Exception {
		File file = video("a.mp4");
		VideoView activity = open();

		cell(activity, 0).findViewById(R.id.image).performClick();

		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(VideoPlay.class.getName(), started.getComponent().getClassName());
		assertEquals(file.getPath(), started.getStringExtra("FILENAME"));
		// Starts VideoPlay from the exact intent the list produced, so the extra is read as in the
		// app; content child 0 is the view it set.
		VideoPlay play = Robolectric.buildActivity(VideoPlay.class, started).setup().get();
		ViewGroup content = (ViewGroup) play.findViewById(android.R.id.content);
		ShadowVideoView video = shadowOf((android.widget.VideoView) content.getChildAt(0));
		assertEquals(file.getPath(), video.getVideoPath());
		assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
	}

	@Test
	public void removesTickedVideosOnly() throws Exception {
		video("a.mp4");
		video("b.mp4");
		VideoView activity = open();
		View delete = activity.findViewById(R.id.delete);

		// none ticked: nothing happens
		delete.performClick();
		assertNull(ShadowDialog.getLatestDialog());
		assertEquals(2, movies.list().length);

		cell(activity, 0).findViewById(R.id.itemCheckBox).performClick();
		delete.performClick();
		ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
		// The maximum equals the number of ticked files, here 1.
		assertEquals(1, progress.getMax());
		// Polls at most 500 times at 10 ms, about five seconds, running main-looper tasks between
		// checks until the dialog closes.
		for (int i = 0; i < 500 && progress.isShowing(); i++) {
			Thread.sleep(10);
			// the list changes only where the grid learns of it
			assertEquals(grid(activity).getCount(), grid(activity).getAdapter().getCount());
			shadowOf(Looper.getMainLooper()).idle();
		}

		assertFalse(progress.isShowing());
		assertEquals(1, progress.getProgress());
		assertEquals(1, movies.list().length);
		assertEquals(1, grid(activity).getAdapter().getCount());
		cell(activity, 0).findViewById(R.id.image).performClick();
		// After the deletion, position 0 maps to the one file still on disk.
		assertEquals(new File(movies, movies.list()[0]).getPath(), shadowOf(activity).getNextStartedActivity().getStringExtra("FILENAME"));
	}

	@Test
	public void appButtonGoesBackToCamcorder() throws Exception {
		VideoView activity = open();

		activity.findViewById(R.id.goapp).performClick();

		// The goapp button starts Main and finishes the list.
		assertEquals(Main.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void reckonThumbnailGivesShrinkFactorOfTheSideTooBig() {
		// The expected values are the larger side divided by the target, rounded down and never
		// below 1: 640/100 gives 6, 300/100 gives 3 on either side, 150/100 gives 1, and 50 still
		// gives 1.
		assertEquals(6, VideoView.reckonThumbnail(640, 480, 100, 100));
		assertEquals(3, VideoView.reckonThumbnail(300, 50, 100, 100));
		assertEquals(3, VideoView.reckonThumbnail(50, 300, 100, 100));
		assertEquals(1, VideoView.reckonThumbnail(150, 150, 100, 100));
		assertEquals(1, VideoView.reckonThumbnail(50, 50, 100, 100));
	}

	@Test
	public void picZoomScalesToTheGivenSize() {
		// Going from 320 by 240 to 160 by 160 shows the aspect ratio is not kept: both sides take
		// the given size.
		Bitmap zoomed = VideoView.PicZoom(Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888), 160, 160);
		assertEquals(160, zoomed.getWidth());
		assertEquals(160, zoomed.getHeight());
	}
}
