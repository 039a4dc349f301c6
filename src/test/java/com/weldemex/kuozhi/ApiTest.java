package com.weldemex.kuozhi;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.weldemex.kuozhi.v3.WeldemexApp;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import stub.ApiServer;

/** Runs a test class against the stub API server, with the app pointed at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class ApiTest {

    protected static ApiServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = new ApiServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** The screen that launches the one under test. */
    protected Activity from;

    @Before
    public void pointAppAtServer() {
        WeldemexApp.app.host = server.url;
        from = Robolectric.setupActivity(Activity.class);
    }

    /** Builds the activity that the app last started, as the system would. */
    public static <T extends Activity> T started(Activity from, Class<T> type) {
        return Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    /** Runs the main looper until the condition holds, for five seconds at most. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
        }
        fail("timed out");
    }
}
