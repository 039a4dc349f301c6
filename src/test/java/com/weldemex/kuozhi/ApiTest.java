package com.weldemex.kuozhi;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.weldemex.kuozhi.v3.WeldemexApp;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.function.BooleanSupplier;

import stub.ApiServer;

/** Runs each test against a new stub API server, with the app pointed at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class ApiTest {

  protected ApiServer server;
  /** The screen that launches the one under test. */
  protected Activity from;

  @Before
  public void startServer() throws Exception {
    server = new ApiServer();
    WeldemexApp.app.host = server.url;
    // The host's part: Robolectric plays only the media that it is told of.
    ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(4000, 0));
    from = Robolectric.setupActivity(Activity.class);
  }

  @After
  public void stopServer() {
    server.stop();
  }

  /** Builds the activity that the app last started, as the system would. */
  public static <T extends Activity> T started(Activity from, Class<T> type) {
    return Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup().get();
  }

  public static void click(View view) {
    view.performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  public static void touch(View view) {
    view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
    view.dispatchTouchEvent(MotionEvent.obtain(0, 9, MotionEvent.ACTION_UP, 5, 5, 0));
  }

  /** Runs the main looper until the condition holds, for five seconds at most. */
  public static void await(BooleanSupplier condition) throws InterruptedException {
    for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
      Thread.sleep(50);
      shadowOf(Looper.getMainLooper()).idle();
    }
    assertTrue("timed out", condition.getAsBoolean());
  }
}
