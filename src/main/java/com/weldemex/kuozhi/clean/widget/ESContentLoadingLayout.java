/*
 * A centred spinner used as a loading placeholder; screens hide it with setVisibility when their
 * work ends. It has only the inflation constructor, so it is created from layouts.
 */
package com.weldemex.kuozhi.clean.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

public class ESContentLoadingLayout extends LinearLayout {

  public ESContentLoadingLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    setGravity(Gravity.CENTER);
    addView(new ProgressBar(context));
  }
}
