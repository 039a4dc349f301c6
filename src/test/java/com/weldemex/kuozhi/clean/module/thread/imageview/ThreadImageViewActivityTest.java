/*
 * Robolectric tests for the thread image viewer, each starting it through launch with a course id,
 * a thread or post key and one or more file ids, then checking the pager, its page label, closing
 * and errors. awaitImages must run before pager or label is used, since it is what sets a and
 * pager.
 */
package com.weldemex.kuozhi.clean.module.thread.imageview;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldemex.kuozhi.ApiTest;
import com.weldemex.kuozhi.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class ThreadImageViewActivityTest extends ApiTest {

  private ThreadImageViewActivity a;
  private ViewPager pager;

  /**
   * Waits until exactly n pager children hold a drawable; with n of 0 the wait can pass before any
   * load finishes.
   */
  private void awaitImages(int n) throws InterruptedException {
    a = started(from, ThreadImageViewActivity.class);
    pager = a.findViewById(R.id.images_pager);
    await(() -> {
      int shown = 0;
      for (int i = 0; i < pager.getChildCount(); i++) {
        shown += ((ImageView) pager.getChildAt(i)).getDrawable() == null ? 0 : 1;
      }
      return shown == n;
    });
  }

  private String label() {
    return ((TextView) a.findViewById(R.id.images_label)).getText().toString();
  }

  @Test
  public void opensOnIndexAndSwipes() throws Exception {
    // Index 1 of three files gives "2/3", so the label is the zero-based position plus one over
    // the file count.
    ThreadImageViewActivity.launch(from, 1, 21, "course.thread", 1, new int[] {31, 32, 33});
    awaitImages(3);
    assertEquals("2/3", label());
    pager.setCurrentItem(2);
    assertEquals("3/3", label());
  }

  @Test
  public void singlePostImage() throws Exception {
    ThreadImageViewActivity.launch(from, 1, 41, "course.post", 34);
    awaitImages(1);
    assertEquals("1/1", label());
  }

  @Test
  public void tapCloses() throws Exception {
    ThreadImageViewActivity.launch(from, 1, 21, "course.thread", 31);
    awaitImages(1);
    // Idling the main looper for a second lets work posted by the tap run before isFinishing is
    // checked.
    touch(pager.getChildAt(0));
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    assertTrue(a.isFinishing());
  }

  @Test
  public void closedBeforeTheUrlArrives() throws Exception {
    ThreadImageViewActivity.launch(from, 1, 21, "course.thread", 31);
    closeBeforeTheServerAnswers(ThreadImageViewActivity.class);
  }

  @Test
  public void fileNotAttachedShowsTheServersMessage() throws Exception {
    ThreadImageViewActivity.launch(from, 1, 21, "course.thread", 34);
    awaitImages(0);
    // With no image loaded, the missing file shows up only as this toast.
    await(() -> "没有这个附件: 34".equals(ShadowToast.getTextOfLatestToast()));
    assertNull(((ImageView) pager.getChildAt(0)).getDrawable());
  }
}
