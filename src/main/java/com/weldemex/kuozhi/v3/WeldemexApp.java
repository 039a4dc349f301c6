package com.weldemex.kuozhi.v3;

import android.app.Application;

import com.weldemex.kuozhi.R;

public class WeldemexApp extends Application {

  public static WeldemexApp app;

  /** Sent as it is with every API call; sign-in is not part of this code. */
  public String token;

  public String host;

  @Override
  public void onCreate() {
    super.onCreate();
    app = this;
    host = getString(R.string.api_host);
  }
}
