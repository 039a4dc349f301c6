/*
 * Drives AudioDocumentActivity against the stub server. Course 1 starts with task 11, which has
 * text, followed by a task without text and then a third task with text; every clip lasts 4000 ms
 * as set in ApiTest. Each test opens a task and waits until its audio plays, then advances the
 * main looper's clock to simulate playback. They check the seek bar and clock, the controls, both
 * play modes, lesson stepping, closing early and an unknown task's error.
 */
package com.weldemex.kuozhi.clean.module.course.task.audio.document;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.weldemex.kuozhi.ApiTest;
import com.weldemex.kuozhi.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class AudioDocumentActivityTest extends ApiTest {

  private AudioDocumentActivity a;

  private void open(int taskId) throws InterruptedException {
    AudioDocumentActivity.launch(from, 1, taskId);
    a = started(from, AudioDocumentActivity.class);
    // Both parts are needed, because the document request and player preparation finish
    // asynchronously.
    await(() -> a.mPlayer != null && a.mPlayer.isPlaying());
  }

  private static void play(int millis) {
    // Moves the main looper's clock, running mProgress ticks and the shadow player's progress and
    // completion for that span.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
  }

  private static int image(ImageView view) {
    // The drawable records the resource it came from, so the test can compare it with R.drawable
    // ids.
    return shadowOf(view.getDrawable()).getCreatedFromResId();
  }

  @Test
  public void taskWithTextShowsItAndPlays() throws Exception {
    open(11);
    assertEquals("你好！", a.tvAudioDocument.getText().toString());
    assertEquals(View.GONE, a.rlNoAudioDoc.getVisibility());
    // A 4000 ms clip formats as 00:04.
    assertEquals("00:04", a.tvEndTime.getText().toString());
    play(2100);
    // After 2100 ms the last tick ran at 2000 ms, so the clock shows 00:02 and the bar sits near
    // 2000.
    assertEquals("00:02", a.tvStartTime.getText().toString());
    assertEquals(2000, a.sbControllerProgress.getProgress(), 100);
    // fromUser true is what makes the activity seek.
    a.onProgressChanged(a.sbControllerProgress, 3000, true);
    // A zero-length idle flushes the seek before the position is read.
    play(0);
    assertEquals(3000, a.mPlayer.getCurrentPosition());
  }

  @Test
  public void controls() throws Exception {
    open(11);
    click(a.ivPlay);
    assertFalse(a.mPlayer.isPlaying());
    assertEquals(R.drawable.audio_play, image(a.ivPlay));
    click(a.ivPlay);
    assertTrue(a.mPlayer.isPlaying());
    assertEquals(R.drawable.audio_pause, image(a.ivPlay));
    // Starting at index 0, four clicks pass through 1, 2 and 3, then wrap back to 0.
    for (String speed : new String[] {"1.25X", "1.5X", "2.0X", "1.0X"}) {
      click(a.tvSpeed);
      assertEquals(speed, a.tvSpeed.getText().toString());
    }
    click(a.ivAudioSwitch);
    assertEquals(View.GONE, a.rlAudioControllerPanel.getVisibility());
    click(a.ivAudioSwitch);
    assertEquals(View.VISIBLE, a.rlAudioControllerPanel.getVisibility());
  }

  @Test
  public void playModeDecidesWhatFollowsTheEnd() throws Exception {
    open(11);
    click(a.ivPlayMode);
    assertEquals(R.drawable.audio_mode_repeat, image(a.ivPlayMode));
    // 4500 ms passes the 4000 ms end, and the audio still plays because repeat mode rewound it.
    play(4500);
    assertTrue(a.mPlayer.isPlaying());
    click(a.ivPlayMode);
    play(4500);
    // In order mode the end loads the next lesson, the one without text, which then plays.
    await(() -> a.rlNoAudioDoc.getVisibility() == View.VISIBLE && a.mPlayer.isPlaying());
  }

  /** Also the task without text. */
  @Test
  public void backAndForwardWalkTheLessons() throws Exception {
    open(11);
    click(a.ivPlayBack);
    // Task 11 is the first lesson, so stepping back only toasts.
    assertEquals("已经是第一课了", ShadowToast.getTextOfLatestToast());
    click(a.ivPlayForward);
    await(() -> a.rlNoAudioDoc.getVisibility() == View.VISIBLE);
    assertEquals(View.GONE, a.svAudioDocument.getVisibility());
    click(a.ivPlayForward);
    await(() -> a.tvAudioDocument.getText().toString().equals("红色。") && a.mPlayer.isPlaying());
    click(a.ivPlayForward);
    // playLesson toasts at once when no lesson follows, so no await is needed.
    assertEquals("已经是最后一课了", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void closedBeforeTheDocumentArrives() throws Exception {
    AudioDocumentActivity.launch(from, 1, 11);
    // The screen is closed while the server is held, so no document or error may show afterwards.
    closeBeforeTheServerAnswers(AudioDocumentActivity.class);
  }

  @Test
  public void unknownTaskShowsTheServersMessage() throws Exception {
    AudioDocumentActivity.launch(from, 1, 99);
    started(from, AudioDocumentActivity.class);
    // The toast must carry the server's message for task 99, which SubscriberProcessor extracts
    // from the error body.
    await(() -> "获取音频文档出错 - 没有这个任务: 99".equals(ShadowToast.getTextOfLatestToast()));
  }
}
