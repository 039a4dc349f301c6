/* Stand-in for the XRefreshView library, which no registry serves: a plain container. */
package com.andview.refreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class XRefreshView extends FrameLayout {

  public XRefreshView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
