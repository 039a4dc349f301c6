/*
 * Course Q&A list. On open it fetches all of the course's threads and shows their titles. The
 * search box filters by keyword and records each search at the front of a history kept in
 * SharedPreferences, which it shows when touched. The post button creates a thread from a dialog
 * title, then reloads the full list. Every request goes through mThreadService and is added to
 * mSubscriptions, which onDestroy clears; each result comes through a Loaded subscriber that hides
 * the loading view.
 */
package com.weldemex.kuozhi.clean.module.thread.list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.bean.CourseThread;
import com.weldemex.kuozhi.clean.bean.ErrorResult;
import com.weldemex.kuozhi.clean.biz.service.thread.ThreadService;
import com.weldemex.kuozhi.clean.biz.service.thread.ThreadServiceImpl;
import com.weldemex.kuozhi.clean.http.SubscriberProcessor;
import com.weldemex.kuozhi.clean.widget.ESContentLoadingLayout;
import com.weldemex.kuozhi.clean.widget.ESIconView;
import com.weldemex.kuozhi.v3.WeldemexApp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import rx.subscriptions.CompositeSubscription;
import utils.ToastUtils;

/**
 * 课程问答
 */
public class ThreadListActivity extends AppCompatActivity {

  private static final String COURSE_ID = "course_id";
  /**
   * Used as both the preferences file name and the key within it.
   */
  private static final String HISTORY = "thread_search_history";

  RelativeLayout rlSearch;
  AutoCompleteTextView etSearchThread;
  LinearLayout llPostThreadBtn;
  RecyclerView rvThreadList;
  XRefreshView xRefreshView;
  LinearLayout llHistory;
  RecyclerView rvHistory;
  TextView tvClearHistory;
  TextView tvSearchCancel;
  RelativeLayout rlSearchEditLayout;
  ImageView ivClear;
  TextView tvSearchHistoryText;
  ESIconView ivSearchResultBack;
  ESContentLoadingLayout loading;

  private Unbinder mUnbinder;
  private int mCourseId;
  private ThreadService mThreadService = new ThreadServiceImpl();
  private CompositeSubscription mSubscriptions = new CompositeSubscription();
  /**
   * Thread rows do nothing when clicked.
   */
  private TextAdapter mThreadAdapter = new TextAdapter(title -> {
  });
  /**
   * A history click fills the box and runs a full search, which also moves that keyword to the
   * front of the history.
   */
  private TextAdapter mHistoryAdapter = new TextAdapter(keyword -> {
    etSearchThread.setText(keyword);
    search(keyword);
  });

  public static void launch(Context ctx, int courseId) {
    ctx.startActivity(new Intent(ctx, ThreadListActivity.class).putExtra(COURSE_ID, courseId));
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_thread_list);
    mUnbinder = ButterKnife.bind(this);
    mCourseId = getIntent().getIntExtra(COURSE_ID, 0);
    rvThreadList.setLayoutManager(new LinearLayoutManager(this));
    rvThreadList.setAdapter(mThreadAdapter);
    rvHistory.setLayoutManager(new LinearLayoutManager(this));
    rvHistory.setAdapter(mHistoryAdapter);
    // Each finger lift reloads the history from preferences, so it reflects the latest saved
    // searches.
    etSearchThread.setOnTouchListener((v, event) -> {
      if (event.getAction() == MotionEvent.ACTION_UP) {
        mHistoryAdapter.setTexts(history());
        llHistory.setVisibility(View.VISIBLE);
        tvSearchCancel.setVisibility(View.VISIBLE);
      }
      // Returns false so the text view still handles the touch itself for focus and cursor.
      return false;
    });
    etSearchThread.setOnEditorActionListener((v, actionId, event) -> {
      // Other editor actions are left to the default handling.
      if (actionId != EditorInfo.IME_ACTION_SEARCH) {
        return false;
      }
      // Trimmed first, so a box of spaces becomes empty and triggers the empty-input toast.
      search(etSearchThread.getText().toString().trim());
      return true;
    });
    // A null keyword loads every thread of the course.
    loadThreads(null);
  }

  @Override
  protected void onDestroy() {
    // clear ends the pending requests, so no callback reaches unbound views; unlike unsubscribe,
    // the composite could still accept new ones.
    mSubscriptions.clear();
    mUnbinder.unbind();
    super.onDestroy();
  }

  public void onPostClick(View v) {
    EditText title = new EditText(this);
    // The dialog's own EditText holds the title; the positive button dismisses the dialog after
    // the listener returns, even on the empty-title path.
    new AlertDialog.Builder(this).setTitle("发布问题").setView(title)
        .setPositiveButton(android.R.string.ok, (dialog, which) -> {
          if (TextUtils.isEmpty(title.getText())) {
            ToastUtils.showShort("请输入标题");
            return;
          }
          // The title is sent untrimmed; only an empty field is refused above.
          mSubscriptions.add(mThreadService.createThread(mCourseId, title.getText().toString(), WeldemexApp.app.token)
              .subscribe(new Loaded<CourseThread>() {
                @Override
                public void onNext(CourseThread thread) {
                  // Reloads the unfiltered list so the new thread shows.
                  loadThreads(null);
                }
              }));
        }).show();
  }

  public void onClearSearchHistory(View v) {
    // An empty list is stored as an empty string, which history() reads back as no entries.
    saveHistory(new ArrayList<>());
  }

  public void onSearchCancelClick(View v) {
    // Clears only the box and hides history; the list currently shown is kept.
    etSearchThread.setText("");
    llHistory.setVisibility(View.GONE);
    tvSearchCancel.setVisibility(View.GONE);
  }

  public void onTextClearClick(View v) {
    etSearchThread.setText("");
  }

  public void onSearchResultBack(View v) {
    // Leaves search results by hiding the back icon and loading all threads again.
    ivSearchResultBack.setVisibility(View.GONE);
    loadThreads(null);
  }

  private void search(String keyword) {
    // Callers pass trimmed text, so only a blank search reaches this toast.
    if (keyword.isEmpty()) {
      ToastUtils.showShort("请输入搜索内容");
      return;
    }
    // Deduplicates and moves the keyword to the front: history [a, b, c] searched with b becomes
    // [b, a, c]. Nothing caps the length.
    List<String> keywords = history();
    keywords.remove(keyword);
    keywords.add(0, keyword);
    saveHistory(keywords);
    // Closes the history panel and shows the results back icon before the request returns.
    llHistory.setVisibility(View.GONE);
    tvSearchCancel.setVisibility(View.GONE);
    ivSearchResultBack.setVisibility(View.VISIBLE);
    loadThreads(keyword);
  }

  private void loadThreads(String keyword) {
    mSubscriptions.add(mThreadService.getThreads(mCourseId, keyword, WeldemexApp.app.token)
        .subscribe(new Loaded<List<CourseThread>>() {
          @Override
          public void onNext(List<CourseThread> threads) {
            // Only titles are kept; the adapter gets this fresh list.
            List<String> titles = new ArrayList<>();
            for (CourseThread thread : threads) {
              titles.add(thread.title);
            }
            mThreadAdapter.setTexts(titles);
          }
        }));
  }

  private List<String> history() {
    // Entries are newline-separated, matching the join in saveHistory.
    String saved = getSharedPreferences(HISTORY, MODE_PRIVATE).getString(HISTORY, "");
    // Copied into an ArrayList, because Arrays.asList is fixed-size and search removes and inserts
    // entries.
    return new ArrayList<>(Arrays.asList(TextUtils.split(saved, "\n")));
  }

  private void saveHistory(List<String> keywords) {
    // apply writes in the background, so the adapter is updated at once without waiting for the
    // disk.
    getSharedPreferences(HISTORY, MODE_PRIVATE).edit().putString(HISTORY, TextUtils.join("\n", keywords)).apply();
    // The adapter keeps this same list; search builds a new one from history() each time, so the
    // two are not shared.
    mHistoryAdapter.setTexts(keywords);
  }

  /** Hides the loading view once the server answers; shows its message on failure. */
  private abstract class Loaded<T> extends SubscriberProcessor<T> {
    /**
     * An inner class, so it can reach the activity's loading view; subclasses supply only onNext.
     */
    @Override
    public void onCompleted() {
      // Runs after the last onNext on a normal end.
      loading.setVisibility(View.GONE);
    }

    @Override
    public void onError(ErrorResult.Error error) {
      loading.setVisibility(View.GONE);
      ToastUtils.showShort(error.message);
    }
  }

  private static class TextAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Replaced wholesale by setTexts and never edited in place here.
     */
    private List<String> mTexts = new ArrayList<>();
    private final Consumer<String> mOnItemClick;

    TextAdapter(Consumer<String> onItemClick) {
      mOnItemClick = onItemClick;
    }

    /**
     * Keeps the caller's list itself rather than a copy, then redraws every row.
     */
    void setTexts(List<String> texts) {
      mTexts = texts;
      notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass around the
      // platform's single-text row.
      return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
          .inflate(android.R.layout.simple_list_item_1, parent, false)) {
      };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      // The text is captured per bind, so a recycled row reports the item it currently shows.
      String text = mTexts.get(position);
      ((TextView) holder.itemView).setText(text);
      holder.itemView.setOnClickListener(v -> mOnItemClick.accept(text));
    }

    @Override
    public int getItemCount() {
      return mTexts.size();
    }
  }
}
