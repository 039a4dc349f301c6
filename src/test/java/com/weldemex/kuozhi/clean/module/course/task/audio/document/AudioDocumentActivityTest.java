package com.weldemex.kuozhi.clean.module.course.task.audio.document;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.weldemex.kuozhi.ApiTest;
import com.weldemex.kuozhi.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

public class AudioDocumentActivityTest extends ApiTest {

    /** The host's part: Robolectric's player plays only media it is told of. */
    @Before
    public void registerAudio() {
        int[][] audios = {{51, 4000}, {52, 3000}, {53, 5000}};
        for (int[] audio : audios) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.url + "files/" + audio[0]),
                    new ShadowMediaPlayer.MediaInfo(audio[1], 0));
        }
    }

    /** Opens the screen on the task and waits until its audio plays. */
    private AudioDocumentActivity open(int taskId) throws InterruptedException {
        AudioDocumentActivity.launch(from, 1, taskId);
        AudioDocumentActivity activity = started(from, AudioDocumentActivity.class);
        await(() -> activity.mPlayer != null && activity.mPlayer.isPlaying());
        return activity;
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void play(Duration time) {
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    private static int image(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void taskWithTextShowsItAndPlays() throws Exception {
        AudioDocumentActivity activity = open(11);
        assertEquals("你好！你好吗？我很好，谢谢。", activity.tvAudioDocument.getText().toString());
        assertEquals(View.VISIBLE, activity.svAudioDocument.getVisibility());
        assertEquals(View.GONE, activity.rlNoAudioDoc.getVisibility());
        assertEquals("00:04", activity.tvEndTime.getText().toString());

        play(Duration.ofMillis(2100));
        assertEquals("00:02", activity.tvStartTime.getText().toString());
        assertEquals(2000, activity.sbControllerProgress.getProgress(), 100);

        activity.onProgressChanged(activity.sbControllerProgress, 3000, true);
        play(Duration.ZERO);
        assertEquals(3000, activity.mPlayer.getCurrentPosition());
    }

    @Test
    public void taskWithoutTextShowsNoDocumentPanel() throws Exception {
        AudioDocumentActivity activity = open(12);
        assertEquals(View.VISIBLE, activity.rlNoAudioDoc.getVisibility());
        assertEquals(View.GONE, activity.svAudioDocument.getVisibility());
    }

    @Test
    public void playPausesAndResumes() throws Exception {
        AudioDocumentActivity activity = open(11);
        assertEquals(R.drawable.audio_pause, image(activity.ivPlay));
        click(activity.ivPlay);
        assertFalse(activity.mPlayer.isPlaying());
        assertEquals(R.drawable.audio_play, image(activity.ivPlay));
        click(activity.ivPlay);
        assertTrue(activity.mPlayer.isPlaying());
        assertEquals(R.drawable.audio_pause, image(activity.ivPlay));
    }

    @Test
    public void speedSteps() throws Exception {
        AudioDocumentActivity activity = open(11);
        for (String speed : new String[] {"1.25X", "1.5X", "2.0X", "1.0X"}) {
            click(activity.tvSpeed);
            assertEquals(speed, activity.tvSpeed.getText().toString());
            assertTrue(activity.mPlayer.isPlaying());
        }
    }

    @Test
    public void playModeDecidesWhatFollowsTheEnd() throws Exception {
        AudioDocumentActivity activity = open(11);
        click(activity.ivPlayMode);
        assertEquals(R.drawable.audio_mode_repeat, image(activity.ivPlayMode));
        play(Duration.ofMillis(4500));
        assertTrue(activity.mPlayer.isPlaying());
        assertEquals(View.VISIBLE, activity.svAudioDocument.getVisibility());

        click(activity.ivPlayMode);
        assertEquals(R.drawable.audio_mode_order, image(activity.ivPlayMode));
        play(Duration.ofMillis(4500));
        await(() -> activity.rlNoAudioDoc.getVisibility() == View.VISIBLE && activity.mPlayer.isPlaying());
        assertEquals("00:03", activity.tvEndTime.getText().toString());
    }

    @Test
    public void backAndForwardWalkTheLessonList() throws Exception {
        AudioDocumentActivity activity = open(11);
        click(activity.ivPlayBack);
        assertEquals("已经是第一课了", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.svAudioDocument.getVisibility());

        click(activity.ivPlayForward);
        await(() -> activity.rlNoAudioDoc.getVisibility() == View.VISIBLE);
        click(activity.ivPlayForward);
        await(() -> activity.tvAudioDocument.getText().toString().equals("红色，绿色，蓝色。")
                && activity.svAudioDocument.getVisibility() == View.VISIBLE);
        click(activity.ivPlayForward);
        assertEquals("已经是最后一课了", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void switchHidesAndShowsTheController() throws Exception {
        AudioDocumentActivity activity = open(11);
        click(activity.ivAudioSwitch);
        assertEquals(View.GONE, activity.rlAudioControllerPanel.getVisibility());
        click(activity.ivAudioSwitch);
        assertEquals(View.VISIBLE, activity.rlAudioControllerPanel.getVisibility());
    }

    @Test
    public void unknownTaskShowsTheServersMessage() throws Exception {
        AudioDocumentActivity.launch(from, 1, 99);
        started(from, AudioDocumentActivity.class);
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("获取音频文档出错 - 没有这个任务: 99", ShadowToast.getTextOfLatestToast());
    }
}
