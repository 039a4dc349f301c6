package com.weldemex.kuozhi.clean.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** An icon that shows a word, since no icon art or font is given. */
public class ESIconView extends TextView {

  public ESIconView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
