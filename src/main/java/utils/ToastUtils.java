/*
 * Shows short toasts through the application set in WeldemexApp.onCreate, so it needs no screen
 * context.
 */
package utils;

import android.widget.Toast;

import com.weldemex.kuozhi.v3.WeldemexApp;

public class ToastUtils {

  public static void showShort(String message) {
    Toast.makeText(WeldemexApp.app, message, Toast.LENGTH_SHORT).show();
  }
}
