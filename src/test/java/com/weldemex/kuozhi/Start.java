/*
 * Opens the app's launcher activity with course 1 and task 11, prints the visible text of its view
 * tree to standard output, and saves a screenshot to target/start.png. Native graphics mode is
 * what lets drawing produce real pixels.
 */
package com.weldemex.kuozhi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/** The README's start, not a test. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start extends ApiTest {

  @Test
  public void start() throws Exception {
    Intent launcher = from.getPackageManager().getLaunchIntentForPackage(from.getPackageName())
        .putExtra("course_id", 1).putExtra("task_id", 11);
    // The class comes from the manifest's launcher entry, so this follows whichever activity is
    // declared there.
    Activity screen = Robolectric.buildActivity(Class.forName(launcher.getComponent().getClassName())
        .asSubclass(Activity.class), launcher).setup().get();
    // The decor view covers the whole window, so the text and screenshot include the toolbar.
    ViewGroup root = (ViewGroup) screen.getWindow().getDecorView();
    System.out.println(shadowOf(root).innerText());
    // Sized from the laid-out window, which setup has already measured.
    Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(shot));
    // try-with-resources closes the file even if compression throws; PNG is lossless, so the
    // quality value has no effect.
    try (FileOutputStream out = new FileOutputStream("target/start.png")) {
      shot.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
  }
}
