/*
 * Robolectric tests for the course thread list: keyword search with its history, clearing and
 * cancelling, posting a titled thread, opening from the course page menu, closing early and an
 * unknown course. Each test opens the list through open, which waits for the loading view to hide,
 * and reads lists through shown, which flattens a RecyclerView into its text joined by spaces.
 */
package com.weldemex.kuozhi.clean.module.thread.list;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupMenu;

import com.weldemex.kuozhi.ApiTest;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.module.course.CourseProjectActivity;

import org.junit.Test;
import org.robolectric.shadows.*;

import java.time.Duration;

public class ThreadListActivityTest extends ApiTest {

  /**
   * Course 1's thread titles in list order, as shown joins them.
   */
  private static final String ALL = "发音问题 数字怎么记 颜色发音";

  private ThreadListActivity a;

  private void open(Activity launcher) throws InterruptedException {
    a = started(launcher, ThreadListActivity.class);
    // The loading view turning GONE marks the first list load as finished.
    await(() -> a.loading.getVisibility() == View.GONE);
  }

  private void open(int courseId) throws InterruptedException {
    ThreadListActivity.launch(from, courseId);
    open(from);
  }

  private static String shown(RecyclerView list) {
    // A 100 ms idle applies pending adapter and layout updates before the text is read.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    return shadowOf(list).innerText();
  }

  private void search(String keyword) {
    a.etSearchThread.setText(keyword);
    // Fires the keyboard's search action, as pressing search on the keyboard would.
    a.etSearchThread.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
  }

  @Test
  public void searchKeepsItsHistoryAndResultBackUndoesIt() throws Exception {
    open(1);
    // A blank keyword only raises a toast and adds no history entry, which is why the history
    // later holds two words, not three.
    search(" ");
    assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
    search("数字");
    search("发音");
    await(() -> shown(a.rvThreadList).equals("发音问题 颜色发音"));
    touch(a.etSearchThread);
    // History lists the newest search first: "发音" came after "数字".
    assertEquals("发音 数字", shown(a.rvHistory));
    // Child 1 is "数字"; picking it reruns that search, hides the history panel and moves the word
    // to the front, giving "数字 发音".
    click(a.rvHistory.getChildAt(1));
    await(() -> shown(a.rvThreadList).equals("数字怎么记"));
    assertEquals(View.GONE, a.llHistory.getVisibility());
    touch(a.etSearchThread);
    assertEquals("数字 发音", shown(a.rvHistory));

    // The result back button restores the full list and then hides itself.
    click(a.ivSearchResultBack);
    await(() -> shown(a.rvThreadList).equals(ALL));
    assertEquals(View.GONE, a.ivSearchResultBack.getVisibility());
  }

  @Test
  public void clearAndCancel() throws Exception {
    open(1);
    search("数字");
    touch(a.etSearchThread);
    click(a.ivClear);
    assertEquals("", a.etSearchThread.getText().toString());
    a.etSearchThread.setText("颜色");
    // Cancel empties the box and hides history, but the last results for "数字" stay listed.
    click(a.tvSearchCancel);
    assertEquals("", a.etSearchThread.getText().toString());
    assertEquals(View.GONE, a.llHistory.getVisibility());
    assertEquals("数字怎么记", shown(a.rvThreadList));
    click(a.tvClearHistory);
    touch(a.etSearchThread);
    // After clearing the history, reopening it shows nothing.
    assertEquals("", shown(a.rvHistory));
  }

  @Test
  public void postAsksForATitle() throws Exception {
    open(1);
    click(a.llPostThreadBtn);
    // Confirming the dialog with an empty title gives a toast instead of posting.
    click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
    assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
    click(a.llPostThreadBtn);
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    ((EditText) ((ViewGroup) dialog.findViewById(R.id.custom)).getChildAt(0)).setText("声调");
    click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
    // The new thread is listed after the existing ones.
    await(() -> shown(a.rvThreadList).equals(ALL + " 声调"));
  }

  @Test
  public void coursePagesMoreMenuOpensIt() throws Exception {
    CourseProjectActivity.launch(from, 1, 11);
    CourseProjectActivity course = started(from, CourseProjectActivity.class);
    click(course.findViewById(R.id.icon_more));
    PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
    // The first item of the course page's more menu starts the thread list, which open then picks
    // up from that course activity.
    menu.getMenu().performIdentifierAction(menu.getMenu().getItem(0).getItemId(), 0);
    open(course);
    assertEquals(ALL, shown(a.rvThreadList));
  }

  @Test
  public void closedBeforeTheListArrives() throws Exception {
    ThreadListActivity.launch(from, 1);
    closeBeforeTheServerAnswers(ThreadListActivity.class);
  }

  @Test
  public void unknownCourseShowsTheServersMessage() throws Exception {
    // Course 9 has no data, so loading ends with this toast.
    open(9);
    assertEquals("没有这个课程: 9", ShadowToast.getTextOfLatestToast());
  }
}
