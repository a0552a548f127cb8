/*
 * Robolectric tests of Main. One test clicks Record twice and checks through ShadowMediaRecorder
 * that the first click records into an .mp4 directly inside Movies. It also checks that the second
 * click releases that recorder and clears the activity's field. The other test checks that the
 * videos button starts VideoView and finishes Main.
 */
package tw.dormelor.oneclickcamcorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaRecorder;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

	@Test
	public void recordClicksStartThenStopARecordingInMovies() {
		Main activity = Robolectric.setupActivity(Main.class);
		View record = activity.findViewById(R.id.record);

		record.performClick();
		// The shadow is taken while recording because the second click nulls activity.recorder;
		// the same shadow then reports the released state.
		ShadowMediaRecorder recorder = shadowOf(activity.recorder);
		assertEquals(ShadowMediaRecorder.STATE_RECORDING, recorder.getState());
		File output = new File(recorder.getOutputPath());
		assertEquals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), output.getParentFile());
		assertTrue(output.getName().endsWith(".mp4"));

		record.performClick();
		assertEquals(ShadowMediaRecorder.STATE_RELEASED, recorder.getState());
		assertNull(activity.recorder);
	}

	@Test
	public void videosButtonOpensTheList() {
		Main activity = Robolectric.setupActivity(Main.class);

		activity.findViewById(R.id.video).performClick();

		assertEquals(VideoView.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}
}
