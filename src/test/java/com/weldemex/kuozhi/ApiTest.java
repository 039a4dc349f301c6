/*
 * Base for Robolectric tests that run screens against a local stub ApiServer. Before each test it
 * starts a fresh server and points the app's host at it, tells the shadow media player that every
 * source lasts 4000 ms, and makes a plain Activity to launch from. Responses arrive on io threads
 * and are posted to the main looper. The helpers build the next activity started from a given one,
 * click or touch views, and poll with await while draining that looper.
 */
package com.weldemex.kuozhi;

import static org.junit.Assert.*;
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
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import stub.ApiServer;

@RunWith(RobolectricTestRunner.class)
public abstract class ApiTest {

  protected ApiServer server;
  protected Activity from;

  @Before
  public void startServer() throws Exception {
    server = new ApiServer();
    // Must come before any screen is built, because each service reads the host when it is
    // constructed.
    WeldemexApp.app.host = server.url;
    // The host's part: Robolectric plays only the media that it is told of.
    ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(4000, 0));
    // A bare Activity whose startActivity calls record the intents that started() and
    // closeBeforeTheServerAnswers pick up.
    from = Robolectric.setupActivity(Activity.class);
    // An exception thrown on the test thread is reported as a failure carrying its message.
    Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> fail(e.getMessage()));
  }

  @After
  public void stopServer() {
    server.stop();
  }

  public static <T extends Activity> T started(Activity from, Class<T> type) {
    // Takes the last intent started from `from` and runs the new activity through its full setup
    // lifecycle.
    return Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup().get();
  }

  /** Closes the launched screen while the server is locked; nothing may follow. */
  protected void closeBeforeTheServerAnswers(Class<? extends Activity> type) throws InterruptedException {
    // Build and destroy both happen while this thread holds the server's monitor.
    synchronized (server) {
      Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup().destroy();
    }
    // Half a second and a looper drain give any late delivery time to surface; no toast may
    // appear.
    Thread.sleep(500);
    shadowOf(Looper.getMainLooper()).idle();
    assertNull(ShadowToast.getTextOfLatestToast());
  }

  public static void click(View view) {
    view.performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  public static void touch(View view) {
    // A down then an up at the same point, 9 ms apart, so ACTION_UP handlers fire.
    view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
    view.dispatchTouchEvent(MotionEvent.obtain(0, 9, MotionEvent.ACTION_UP, 5, 5, 0));
  }

  public static void await(BooleanSupplier condition) throws InterruptedException {
    // At most 100 tries of 50 ms, about 5 seconds, draining the main looper each time so posted
    // results are delivered.
    for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
      Thread.sleep(50);
      shadowOf(Looper.getMainLooper()).idle();
    }
    // Checked once more after the loop, so a condition that never turns true fails with "timed
    // out".
    assertTrue("timed out", condition.getAsBoolean());
  }
}
