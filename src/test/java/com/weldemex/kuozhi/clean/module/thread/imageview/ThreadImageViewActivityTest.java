package com.weldemex.kuozhi.clean.module.thread.imageview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.widget.TextView;

import com.weldemex.kuozhi.ApiTest;
import com.weldemex.kuozhi.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import uk.co.senab.photoview.PhotoView;

public class ThreadImageViewActivityTest extends ApiTest {

    private ThreadImageViewActivity open(String type, int targetId, int index, int... fileIds) {
        ThreadImageViewActivity.launch(from, 1, targetId, type, index, fileIds);
        return started(from, ThreadImageViewActivity.class);
    }

    private static ViewPager pager(ThreadImageViewActivity activity) {
        return activity.findViewById(R.id.images_pager);
    }

    private static String label(ThreadImageViewActivity activity) {
        return ((TextView) activity.findViewById(R.id.images_label)).getText().toString();
    }

    /** Every page that the pager holds shows its image. */
    private static void awaitImages(ViewPager pager) throws InterruptedException {
        await(() -> {
            for (int i = 0; i < pager.getChildCount(); i++) {
                if (((PhotoView) pager.getChildAt(i)).getDrawable() == null) {
                    return false;
                }
            }
            return true;
        });
    }

    @Test
    public void opensOnIndexAndSwipesThroughThreadImages() throws Exception {
        ThreadImageViewActivity activity = open("course.thread", 21, 1, 31, 32, 33);
        assertEquals(1, pager(activity).getCurrentItem());
        assertEquals("2/3", label(activity));
        assertEquals(3, pager(activity).getChildCount());
        awaitImages(pager(activity));

        pager(activity).setCurrentItem(2);
        assertEquals("3/3", label(activity));
    }

    @Test
    public void otherTypeUsesThePostLookup() throws Exception {
        ThreadImageViewActivity activity = open("course.post", 41, 0, 34);
        awaitImages(pager(activity));
        assertEquals("1/1", label(activity));
    }

    @Test
    public void singleImageLaunch() throws Exception {
        ThreadImageViewActivity.launch(from, 1, 21, "course.thread", 32);
        ThreadImageViewActivity activity = started(from, ThreadImageViewActivity.class);
        assertEquals("1/1", label(activity));
        assertEquals(1, pager(activity).getChildCount());
        awaitImages(pager(activity));
    }

    @Test
    public void tapClosesTheViewer() throws Exception {
        ThreadImageViewActivity activity = open("course.thread", 21, 0, 31);
        awaitImages(pager(activity));
        PhotoView photo = (PhotoView) pager(activity).getChildAt(0);
        long now = SystemClock.uptimeMillis();
        photo.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        photo.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void fileNotAttachedShowsTheServersMessage() throws Exception {
        ThreadImageViewActivity activity = open("course.thread", 21, 0, 34);
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("没有这个附件: 34", ShadowToast.getTextOfLatestToast());
        assertNull(((PhotoView) pager(activity).getChildAt(0)).getDrawable());
    }
}
