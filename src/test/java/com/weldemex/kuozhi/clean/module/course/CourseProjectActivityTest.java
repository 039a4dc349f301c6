/*
 * Checks the course home screen. Opened from the launcher intent without extras, it shows the
 * three icon labels, hides its loading view and finishes on back. Launched for course 1 and task
 * 13, its doc icon opens that task's audio document, whose text comes from the stub server.
 */
package com.weldemex.kuozhi.clean.module.course;

import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.weldemex.kuozhi.ApiTest;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.module.course.task.audio.document.AudioDocumentActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class CourseProjectActivityTest extends ApiTest {

  @Test
  public void opensAndBackCloses() {
    // The launcher intent has no extras, so both ids default to 0.
    Intent launcher = from.getPackageManager().getLaunchIntentForPackage(from.getPackageName());
    CourseProjectActivity a = Robolectric.buildActivity(CourseProjectActivity.class, launcher).setup().get();
    // Joining the three labels checks them all in one assertion.
    assertEquals("返回文档更多", "" + a.iconBack.getText() + a.iconDoc.getText() + a.iconMore.getText());
    assertEquals(View.GONE, a.loading.getVisibility());
    click(a.iconBack);
    assertTrue(a.isFinishing());
  }

  @Test
  public void docIconOpensTheTasksAudioDocument() throws Exception {
    CourseProjectActivity.launch(from, 1, 13);
    CourseProjectActivity a = started(from, CourseProjectActivity.class);
    click(a.iconDoc);
    // started picks up the intent the home screen sent and builds the document screen from it.
    TextView document = started(a, AudioDocumentActivity.class).findViewById(R.id.tv_audio_document);
    // The text arrives asynchronously from the stub server, so the check polls.
    await(() -> document.getText().toString().equals("红色。"));
  }
}
