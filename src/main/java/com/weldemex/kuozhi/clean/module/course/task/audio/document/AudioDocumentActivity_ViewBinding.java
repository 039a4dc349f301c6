/*
 * Binds the views of the audio-document screen into fields of AudioDocumentActivity, routes taps
 * on six controls to the activity's single onClick, and undoes all of it on unbind. The
 * constructor looks up each id under a source view and stores it on the target. For clickable
 * controls it also keeps the raw View here, so unbind can detach that view's listener. unbind may
 * run at most once after construction; it nulls every target field before removing the listeners.
 */
package com.weldemex.kuozhi.clean.module.course.task.audio.document;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldemex.kuozhi.R;

public class AudioDocumentActivity_ViewBinding implements Unbinder {
  private AudioDocumentActivity target;

  /**
   * Kept only so unbind can remove the click listener; the matching target field is nulled first,
   * so this copy is the remaining handle. The five View fields below serve the same purpose for
   * their controls.
   */
  private View ivAudioSwitchView;

  private View ivPlayModeView;

  private View ivPlayBackView;

  private View ivPlayForwardView;

  private View ivPlayView;

  private View tvSpeedView;

  @UiThread
  public AudioDocumentActivity_ViewBinding(AudioDocumentActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set; otherwise each required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AudioDocumentActivity_ViewBinding(final AudioDocumentActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the id is absent or the view has another type; the quoted
    // description names the field in that error message.
    target.tvAudioDocument = Utils.findRequiredViewAsType(source, R.id.tv_audio_document, "field 'tvAudioDocument'", TextView.class);
    target.svAudioDocument = Utils.findRequiredViewAsType(source, R.id.sv_audio_document, "field 'svAudioDocument'", ScrollView.class);
    target.rlNoAudioDoc = Utils.findRequiredViewAsType(source, R.id.rl_no_audio_doc, "field 'rlNoAudioDoc'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_audio_switch, "field 'ivAudioSwitch' and method 'onClick'");
    target.ivAudioSwitch = Utils.castView(view, R.id.iv_audio_switch, "field 'ivAudioSwitch'", ImageView.class);
    ivAudioSwitchView = view;
    // The debouncing listener drops taps that follow an earlier one too quickly, so a double tap
    // reaches onClick once. All six controls share the same onClick, which must tell them apart by
    // the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.sbControllerProgress = Utils.findRequiredViewAsType(source, R.id.sb_controller_progress, "field 'sbControllerProgress'", SeekBar.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_play_mode, "field 'ivPlayMode' and method 'onClick'");
    target.ivPlayMode = Utils.castView(view, R.id.iv_play_mode, "field 'ivPlayMode'", ImageView.class);
    ivPlayModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_play_back, "field 'ivPlayBack' and method 'onClick'");
    target.ivPlayBack = Utils.castView(view, R.id.iv_play_back, "field 'ivPlayBack'", ImageView.class);
    ivPlayBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_play_forward, "field 'ivPlayForward' and method 'onClick'");
    target.ivPlayForward = Utils.castView(view, R.id.iv_play_forward, "field 'ivPlayForward'", ImageView.class);
    ivPlayForwardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'onClick'");
    target.ivPlay = Utils.castView(view, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    ivPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_speed, "field 'tvSpeed' and method 'onClick'");
    target.tvSpeed = Utils.castView(view, R.id.tv_speed, "field 'tvSpeed'", TextView.class);
    tvSpeedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlAudioControllerPanel = Utils.findRequiredViewAsType(source, R.id.rl_audio_controller_panel, "field 'rlAudioControllerPanel'", RelativeLayout.class);
    target.rlAudioPanel = Utils.findRequiredViewAsType(source, R.id.rl_audio_panel, "field 'rlAudioPanel'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AudioDocumentActivity target = this.target;
    // A non-null target marks a live binding, so a second unbind throws instead of touching the
    // views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAudioDocument = null;
    target.svAudioDocument = null;
    target.rlNoAudioDoc = null;
    target.ivAudioSwitch = null;
    target.sbControllerProgress = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.ivPlayMode = null;
    target.ivPlayBack = null;
    target.ivPlayForward = null;
    target.ivPlay = null;
    target.tvSpeed = null;
    target.rlAudioControllerPanel = null;
    target.rlAudioPanel = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so these views no
    // longer keep it reachable.
    ivAudioSwitchView.setOnClickListener(null);
    ivAudioSwitchView = null;
    ivPlayModeView.setOnClickListener(null);
    ivPlayModeView = null;
    ivPlayBackView.setOnClickListener(null);
    ivPlayBackView = null;
    ivPlayForwardView.setOnClickListener(null);
    ivPlayForwardView = null;
    ivPlayView.setOnClickListener(null);
    ivPlayView = null;
    tvSpeedView.setOnClickListener(null);
    tvSpeedView = null;
  }
}
