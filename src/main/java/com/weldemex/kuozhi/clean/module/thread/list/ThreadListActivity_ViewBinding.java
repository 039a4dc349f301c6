/*
 * Binds ThreadListActivity's views and click handlers to a layout with Butter Knife. The
 * constructor finds each required view by id and stores it in the matching activity field. Five
 * clickable views also get a debouncing listener that forwards to an activity method, and they are
 * kept here so that unbind can detach those listeners. unbind then nulls every bound field and may
 * run only once per binding.
 */
package com.weldemex.kuozhi.clean.module.thread.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.widget.ESContentLoadingLayout;
import com.weldemex.kuozhi.clean.widget.ESIconView;

public class ThreadListActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private ThreadListActivity target;

  /**
   * The clickable views are held here so unbind can remove their listeners after the activity
   * fields are nulled.
   */
  private View llPostThreadBtnView;

  private View tvClearHistoryView;

  private View tvSearchCancelView;

  private View ivClearView;

  private View ivSearchResultBackView;

  @UiThread
  public ThreadListActivity_ViewBinding(ThreadListActivity target) {
    // Binds against the window's decor view, so the activity's content view must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThreadListActivity_ViewBinding(final ThreadListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is not in the layout or the view is not of the given
    // class; the quoted text names the field in that error.
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    target.etSearchThread = Utils.findRequiredViewAsType(source, R.id.et_search_thread, "field 'etSearchThread'", AutoCompleteTextView.class);
    // A clickable view is found once, cast for its field, kept for unbind and given its listener;
    // the description names both the field and the method for error messages.
    view = Utils.findRequiredView(source, R.id.ll_post_thread, "field 'llPostThreadBtn' and method 'onPostClick'");
    target.llPostThreadBtn = Utils.castView(view, R.id.ll_post_thread, "field 'llPostThreadBtn'", LinearLayout.class);
    llPostThreadBtnView = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // fast double tap calls onPostClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPostClick(p0);
      }
    });
    target.rvThreadList = Utils.findRequiredViewAsType(source, R.id.rv_thread_list, "field 'rvThreadList'", RecyclerView.class);
    target.xRefreshView = Utils.findRequiredViewAsType(source, R.id.xrefreshview, "field 'xRefreshView'", XRefreshView.class);
    target.llHistory = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'llHistory'", LinearLayout.class);
    target.rvHistory = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'rvHistory'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_history_clear, "field 'tvClearHistory' and method 'onClearSearchHistory'");
    target.tvClearHistory = Utils.castView(view, R.id.tv_history_clear, "field 'tvClearHistory'", TextView.class);
    tvClearHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearSearchHistory(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search_cancel, "field 'tvSearchCancel' and method 'onSearchCancelClick'");
    target.tvSearchCancel = Utils.castView(view, R.id.tv_search_cancel, "field 'tvSearchCancel'", TextView.class);
    tvSearchCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchCancelClick(p0);
      }
    });
    target.rlSearchEditLayout = Utils.findRequiredViewAsType(source, R.id.rl_search_edit_layout, "field 'rlSearchEditLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onTextClearClick'");
    target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    ivClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextClearClick(p0);
      }
    });
    target.tvSearchHistoryText = Utils.findRequiredViewAsType(source, R.id.tv_search_history_text, "field 'tvSearchHistoryText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_search_result_back, "field 'ivSearchResultBack' and method 'onSearchResultBack'");
    // The layout must use an ESIconView at this id, or the cast fails while binding.
    target.ivSearchResultBack = Utils.castView(view, R.id.iv_search_result_back, "field 'ivSearchResultBack'", ESIconView.class);
    ivSearchResultBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchResultBack(p0);
      }
    });
    // A missing loading view fails binding just like the others, since every lookup here is
    // required.
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ESContentLoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThreadListActivity target = this.target;
    // Throws on a second unbind instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so any later call trips the check above.
    this.target = null;

    target.rlSearch = null;
    target.etSearchThread = null;
    target.llPostThreadBtn = null;
    target.rvThreadList = null;
    target.xRefreshView = null;
    target.llHistory = null;
    target.rvHistory = null;
    target.tvClearHistory = null;
    target.tvSearchCancel = null;
    target.rlSearchEditLayout = null;
    target.ivClear = null;
    target.tvSearchHistoryText = null;
    target.ivSearchResultBack = null;
    target.loading = null;

    // Removing the listeners drops their references to the activity before the retained views are
    // released.
    llPostThreadBtnView.setOnClickListener(null);
    llPostThreadBtnView = null;
    tvClearHistoryView.setOnClickListener(null);
    tvClearHistoryView = null;
    tvSearchCancelView.setOnClickListener(null);
    tvSearchCancelView = null;
    ivClearView.setOnClickListener(null);
    ivClearView = null;
    ivSearchResultBackView.setOnClickListener(null);
    ivSearchResultBackView = null;
  }
}
