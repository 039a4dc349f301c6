/*
 * A course home screen launched with a course id and a task id, which it only holds to pass on.
 * The doc action opens AudioDocumentActivity for that task, and the more menu opens the course's
 * thread list. Nothing here calls the server, so the loading view is hidden at once.
 */
package com.weldemex.kuozhi.clean.module.course;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.module.course.task.audio.document.AudioDocumentActivity;
import com.weldemex.kuozhi.clean.module.thread.list.ThreadListActivity;
import com.weldemex.kuozhi.clean.widget.ESContentLoadingLayout;
import com.weldemex.kuozhi.clean.widget.ESIconView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 课程主页
 */
public class CourseProjectActivity extends AppCompatActivity {

  /**
   * The same keys that AudioDocumentActivity reads and that the Start test puts on the launcher
   * intent.
   */
  private static final String COURSE_ID = "course_id";
  private static final String TASK_ID = "task_id";

  ImageView ivCourseCover;
  FrameLayout flTaskContainer;
  TextView tvLatestTaskTitle;
  TextView tvImmediateLearn;
  RelativeLayout mPlayLayout;
  ESIconView iconBack;
  TextView tvFinishTask;
  ESIconView iconAudioMode;
  ESIconView iconDoc;
  ESIconView iconMore;
  Toolbar toolbar;
  TabLayout tlTask;
  View line;
  ViewPager viewPager;
  LinearLayout llFragmentsLayout;
  ESContentLoadingLayout loading;

  private Unbinder mUnbinder;
  private int mCourseId;
  private int mTaskId;

  /**
   * Both ids go into the intent, so they survive the activity being recreated from it.
   */
  public static void launch(Context ctx, int courseId, int taskId) {
    ctx.startActivity(new Intent(ctx, CourseProjectActivity.class).putExtra(COURSE_ID, courseId).putExtra(TASK_ID, taskId));
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_course_project);
    // Binding runs after setContentView, once the layout exists, and before iconBack is first
    // used.
    mUnbinder = ButterKnife.bind(this);
    // A missing extra gives 0, as when the screen is opened from the launcher intent without
    // extras.
    mCourseId = getIntent().getIntExtra(COURSE_ID, 0);
    mTaskId = getIntent().getIntExtra(TASK_ID, 0);
    iconBack.setOnClickListener(v -> finish());
    // Nothing on this page loads from the server.
    loading.setVisibility(View.GONE);
  }

  @Override
  protected void onDestroy() {
    // Unbinds before super.onDestroy, so the view fields are cleared while the activity still
    // exists.
    mUnbinder.unbind();
    super.onDestroy();
  }

  /**
   * Opens the audio document for the ids this screen was launched with.
   */
  public void onAudioDocClick(View v) {
    AudioDocumentActivity.launch(this, mCourseId, mTaskId);
  }

  public void onMoreClick(View v) {
    // The popup is anchored to the view that was clicked.
    PopupMenu menu = new PopupMenu(this, v);
    menu.getMenu().add("课程问答");
    // The menu has a single item, so the listener does not check which item fired and always opens
    // the thread list.
    menu.setOnMenuItemClickListener(item -> {
      ThreadListActivity.launch(this, mCourseId);
      return true;
    });
    menu.show();
  }
}
