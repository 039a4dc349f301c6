/*
 * Binds the activity's view fields to views looked up by id under a root view, attaches debounced
 * click handlers to the doc and more icons, and undoes all of it in unbind. The two-argument
 * constructor does every lookup and cast in one pass, storing results straight into the activity's
 * fields. The two clickable views are also kept here so unbind can detach their listeners. unbind
 * works once per binding; it relies on the target reference to tell whether it has already run.
 */
package com.weldemex.kuozhi.clean.module.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.widget.ESContentLoadingLayout;
import com.weldemex.kuozhi.clean.widget.ESIconView;

public class CourseProjectActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind treats null as "already cleared".
     */
    private CourseProjectActivity target;

    /**
     * Kept only so unbind can remove the click listener attached in the constructor.
     */
    private View iconDocView;
    private View iconMoreView;

    @UiThread
    public CourseProjectActivity_ViewBinding(CourseProjectActivity target) {
        // Searches the whole window via its decor view, so the activity's content view must
        // already be set or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CourseProjectActivity_ViewBinding(final CourseProjectActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is absent or the view is not of the given class;
        // the quoted string names the field in that error.
        target.ivCourseCover = Utils.findRequiredViewAsType(source, R.id.iv_course_cover, "field 'ivCourseCover'", ImageView.class);
        target.flTaskContainer = Utils.findRequiredViewAsType(source, R.id.task_container, "field 'flTaskContainer'", FrameLayout.class);
        target.tvLatestTaskTitle = Utils.findRequiredViewAsType(source, R.id.tv_latest_task_title, "field 'tvLatestTaskTitle'", TextView.class);
        target.tvImmediateLearn = Utils.findRequiredViewAsType(source, R.id.tv_immediate_learn, "field 'tvImmediateLearn'", TextView.class);
        target.mPlayLayout = Utils.findRequiredViewAsType(source, R.id.rl_play_layout, "field 'mPlayLayout'", RelativeLayout.class);
        target.iconBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iconBack'", ESIconView.class);
        target.tvFinishTask = Utils.findRequiredViewAsType(source, R.id.tv_finish_task, "field 'tvFinishTask'", TextView.class);
        target.iconAudioMode = Utils.findRequiredViewAsType(source, R.id.icon_audio, "field 'iconAudioMode'", ESIconView.class);
        // Fetched as a plain View first so the same instance can be cast into the field and also
        // receive the listener.
        View iconDocView = Utils.findRequiredView(source, R.id.icon_doc, "field 'iconDoc' and method 'onAudioDocClick'");
        target.iconDoc = Utils.castView(iconDocView, R.id.icon_doc, "field 'iconDoc'", ESIconView.class);
        this.iconDocView = iconDocView;
        // The debouncing listener drops a repeat click that arrives before the previous one has
        // been released, then forwards to the activity's handler.
        iconDocView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onAudioDocClick(clickedView);
            }
        });
        View iconMoreView = Utils.findRequiredView(source, R.id.icon_more, "field 'iconMore' and method 'onMoreClick'");
        target.iconMore = Utils.castView(iconMoreView, R.id.icon_more, "field 'iconMore'", ESIconView.class);
        this.iconMoreView = iconMoreView;
        iconMoreView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onMoreClick(clickedView);
            }
        });
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tlTask = Utils.findRequiredViewAsType(source, R.id.tl_task, "field 'tlTask'", TabLayout.class);
        // Bound as a plain View, so no cast is checked.
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'viewPager'", ViewPager.class);
        target.llFragmentsLayout = Utils.findRequiredViewAsType(source, R.id.layout_fragments, "field 'llFragmentsLayout'", LinearLayout.class);
        target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ESContentLoadingLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Local copy lets the fields be cleared after the shared reference is nulled.
        CourseProjectActivity target = this.target;
        if (target == null) {
            // A second unbind call lands here because the first one nulled target.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivCourseCover = null;
        target.flTaskContainer = null;
        target.tvLatestTaskTitle = null;
        target.tvImmediateLearn = null;
        target.mPlayLayout = null;
        target.iconBack = null;
        target.tvFinishTask = null;
        target.iconAudioMode = null;
        target.iconDoc = null;
        target.iconMore = null;
        target.toolbar = null;
        target.tlTask = null;
        target.line = null;
        target.viewPager = null;
        target.llFragmentsLayout = null;
        target.loading = null;

        // The anonymous listeners capture target, so removing them stops these views from keeping
        // the activity reachable after unbinding.
        iconDocView.setOnClickListener(null);
        iconDocView = null;
        iconMoreView.setOnClickListener(null);
        iconMoreView = null;
    }
}
