/*
 * Plays a lesson's audio while showing its text document, and lets the user step through the
 * course's lessons. The presenter is built with the course id. onSaveLessonItems,
 * onShowAudioDocument and play receive the lesson list, a task's document and its audio URL. Each
 * URL gets a new MediaPlayer, onPrepared starts it, and onCompletion either repeats the lesson or
 * moves one lesson on. mProgress polls the player to move the seek bar and clock, and mTaskId is
 * the task whose audio is current and the anchor for back and forward.
 */
package com.weldemex.kuozhi.clean.module.course.task.audio.document;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.bean.CourseItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import utils.ToastUtils;

/**
 * 音频文档
 */
public class AudioDocumentActivity extends AppCompatActivity implements AudioDocumentContract.View,
    MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, SeekBar.OnSeekBarChangeListener {

  private static final String COURSE_ID = "course_id";
  private static final String TASK_ID = "task_id";
  /**
   * tvSpeed cycles through these; index 0 gives normal speed.
   */
  private static final float[] SPEEDS = {1.0f, 1.25f, 1.5f, 2.0f};

  TextView tvAudioDocument;
  ScrollView svAudioDocument;
  RelativeLayout rlNoAudioDoc;
  ImageView ivAudioSwitch;
  SeekBar sbControllerProgress;
  TextView tvStartTime;
  TextView tvEndTime;
  ImageView ivPlayMode;
  ImageView ivPlayBack;
  ImageView ivPlayForward;
  ImageView ivPlay;
  TextView tvSpeed;
  RelativeLayout rlAudioControllerPanel;
  RelativeLayout rlAudioPanel;

  /**
   * Null before the first play and after release; each path that reaches start() has first checked
   * it or come from this player's own callbacks.
   */
  MediaPlayer mPlayer;

  private AudioDocumentContract.Presenter mPresenter;
  private Unbinder mUnbinder;
  /**
   * Starts empty, so a step pressed before the lessons arrive finds no index and shows the
   * first-lesson toast.
   */
  private List<CourseItem> mLessons = new ArrayList<>();
  private int mTaskId;
  private int mSpeedIndex;
  /** When its audio ends, true repeats the lesson and false plays the next one. */
  private boolean mRepeat;
  /**
   * Posted on tvStartTime, so it runs on the main thread. It reschedules itself every 500 ms
   * whether or not audio plays, until onDestroy removes it.
   */
  private final Runnable mProgress = new Runnable() {
    @Override
    public void run() {
      if (mPlayer != null && mPlayer.isPlaying()) {
        sbControllerProgress.setProgress(mPlayer.getCurrentPosition());
        tvStartTime.setText(time(mPlayer.getCurrentPosition()));
      }
      tvStartTime.postDelayed(this, 500);
    }
  };

  public static void launch(Context ctx, int courseId, int taskId) {
    ctx.startActivity(new Intent(ctx, AudioDocumentActivity.class).putExtra(COURSE_ID, courseId).putExtra(TASK_ID, taskId));
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_audio_document);
    mUnbinder = ButterKnife.bind(this);
    sbControllerProgress.setOnSeekBarChangeListener(this);
    // mTaskId is read before the presenter starts loading, because the document load and later
    // lesson steps both use it.
    mTaskId = getIntent().getIntExtra(TASK_ID, 0);
    mPresenter = new AudioDocumentPresenter(this, getIntent().getIntExtra(COURSE_ID, 0));
    mPresenter.onLoadTasks();
    mPresenter.onLoadAudioDocument(mTaskId, true);
    // Runs the first progress tick at once; later ticks come from the runnable's own postDelayed.
    tvStartTime.post(mProgress);
  }

  @Override
  protected void onDestroy() {
    // Removes the ticker first, so it cannot touch views after they are unbound below.
    tvStartTime.removeCallbacks(mProgress);
    // Subscriptions end before the views go; the test that closes the screen before the server
    // answers expects no toast afterwards.
    mPresenter.unsubscribe();
    releasePlayer();
    mUnbinder.unbind();
    super.onDestroy();
  }

  @Override
  public void onShowAudioDocument(boolean hasText, String text) {
    // The document area and the no-document notice are always opposite, so exactly one of them
    // shows.
    svAudioDocument.setVisibility(hasText ? View.VISIBLE : View.GONE);
    rlNoAudioDoc.setVisibility(hasText ? View.GONE : View.VISIBLE);
    tvAudioDocument.setText(text);
  }

  @Override
  public void play(String url) {
    // Frees the previous lesson's player first, so two lessons never play at once.
    releasePlayer();
    mPlayer = new MediaPlayer();
    mPlayer.setOnPreparedListener(this);
    mPlayer.setOnCompletionListener(this);
    try {
      mPlayer.setDataSource(url);
      // Returns at once; playback begins in onPrepared. An IOException from setDataSource only
      // shows a toast, and the new player stays unprepared.
      mPlayer.prepareAsync();
    } catch (IOException e) {
      ToastUtils.showShort(e.getMessage());
    }
  }

  @Override
  public void onSaveLessonItems(List<CourseItem> items) {
    // Replaces the list outright; playLesson reads whichever list was saved last.
    mLessons = items;
  }

  @Override
  public void onPrepared(MediaPlayer mp) {
    // The bar's max is the duration in ms, so progress and position share one scale; a 4000 ms
    // clip shows 00:04.
    sbControllerProgress.setMax(mp.getDuration());
    tvEndTime.setText(time(mp.getDuration()));
    start();
  }

  @Override
  public void onCompletion(MediaPlayer mp) {
    // Repeat mode rewinds the same player; order mode loads the next lesson, which builds a new
    // player through play.
    if (mRepeat) {
      mp.seekTo(0);
      start();
    } else {
      playLesson(1);
    }
  }

  @Override
  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    // Only user drags seek; setProgress from the ticker passes fromUser false and so does not seek
    // back.
    if (fromUser && mPlayer != null) {
      mPlayer.seekTo(progress);
      tvStartTime.setText(time(progress));
    }
  }

  @Override
  public void onStartTrackingTouch(SeekBar seekBar) {

  }

  @Override
  public void onStopTrackingTouch(SeekBar seekBar) {

  }

  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.iv_audio_switch:
        rlAudioControllerPanel.setVisibility(rlAudioControllerPanel.getVisibility() == View.VISIBLE
            ? View.GONE : View.VISIBLE);
        break;
      case R.id.iv_play_mode:
        // Only the flag and its icon change; the choice takes effect in onCompletion.
        mRepeat = !mRepeat;
        ivPlayMode.setImageResource(mRepeat ? R.drawable.audio_mode_repeat : R.drawable.audio_mode_order);
        break;
      case R.id.iv_play_back:
        playLesson(-1);
        break;
      case R.id.iv_play_forward:
        playLesson(1);
        break;
      case R.id.iv_play:
        // Ignored until a player exists, that is, before the first play.
        if (mPlayer == null) {
          break;
        }
        if (mPlayer.isPlaying()) {
          mPlayer.pause();
          ivPlay.setImageResource(R.drawable.audio_play);
        } else {
          start();
        }
        break;
      case R.id.tv_speed:
        // Wraps from the last speed to the first: index 3 gives (3 + 1) % 4 = 0, and the label
        // shows 1.0X. Float-to-string gives 1.25X, 1.5X, 2.0X.
        mSpeedIndex = (mSpeedIndex + 1) % SPEEDS.length;
        tvSpeed.setText(SPEEDS[mSpeedIndex] + "X");
        // A paused player keeps the old speed until the next start(), which applies the current
        // index.
        if (mPlayer != null && mPlayer.isPlaying()) {
          start();
        }
        break;
    }
  }

  private void start() {
    // setPlaybackParams needs API 23 or later. Each start reapplies the chosen speed, including
    // after a repeat.
    mPlayer.setPlaybackParams(new PlaybackParams().setSpeed(SPEEDS[mSpeedIndex]));
    mPlayer.start();
    ivPlay.setImageResource(R.drawable.audio_pause);
  }

  /** Loads and plays the lesson step places from the current one. */
  private void playLesson(int step) {
    // Example: with lesson task ids 11, 12 and 13, stepping -1 from 11 gives -1 and the
    // first-lesson toast, and stepping 1 from 13 gives 3 and the last-lesson toast. If mTaskId is
    // missing from the list, index stays -1 even for a forward step. If an id occurs twice, the
    // last match wins.
    int index = -1;
    for (int i = 0; i < mLessons.size(); i++) {
      if (mLessons.get(i).taskId == mTaskId) {
        index = i + step;
      }
    }
    if (index < 0) {
      ToastUtils.showShort("已经是第一课了");
    } else if (index >= mLessons.size()) {
      ToastUtils.showShort("已经是最后一课了");
    } else {
      // mTaskId moves before the load, so a second press steps on from the new lesson even while
      // its audio is still loading.
      mTaskId = mLessons.get(index).taskId;
      mPresenter.onLoadAudioDocument(mTaskId, true);
    }
  }

  private void releasePlayer() {
    if (mPlayer != null) {
      // release frees native resources; nulling the field keeps later null checks true.
      mPlayer.release();
      mPlayer = null;
    }
  }

  private static String time(int millis) {
    // Minutes are not wrapped: 125000 ms gives 02:05 and 3600000 ms gives 60:00.
    return String.format(Locale.US, "%02d:%02d", millis / 60000, millis / 1000 % 60);
  }
}
