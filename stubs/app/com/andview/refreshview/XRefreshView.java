/*
 * Stand-in for the XRefreshView library, which no registry serves: a plain container for the list
 * that it holds, without pull-to-refresh.
 */
package com.andview.refreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class XRefreshView extends FrameLayout {

  public XRefreshView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
