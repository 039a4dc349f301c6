/*
 * Shows a thread's image attachments full screen, one per page, with a "current/total" label above
 * them. Callers start it through launch, which packs the course id, target id, lookup type, start
 * index and attachment ids into the intent. In onCreate, initView unpacks these, hands them to
 * ThreadImageViewAdapter and selects the start page. onPageSelected then keeps the label in step
 * as the user swipes, and a tap on any image finishes the activity through the adapter's listener.
 */
package com.weldemex.kuozhi.clean.module.thread.imageview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.weldemex.kuozhi.R;

/**
 * 问答详情图片查看
 */
public class ThreadImageViewActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener {

    /**
     * Intent extra keys; launch writes them and initView reads them back, so both sides must use
     * these same constants.
     */
    private static final String RESOURCES   = "resources";
    private static final String RESOURCE_TYPE = "resource_type";
    private static final String INDEX       = "index";
    private static final String COURSE_ID   = "course_id";
    private static final String TARGET_ID   = "target_id";

    /**
     * Zero-based index of the page on screen, taken from the INDEX extra and then updated on each
     * page selection.
     */
    private int mCurrentIndex;

    private ViewPager viewPager;
    private TextView  tvImageIndex;
    /**
     * Image count, fixed from the id array length; it is the denominator of the label.
     */
    private int       mTotalCount;
    private int mCourseId;
    private int mTargetId;
    /**
     * Lookup type for the adapter; initView replaces this starting value with the RESOURCE_TYPE
     * extra.
     */
    private String mType = "course.thread";

    /**
     * Opens the viewer on page index of imageIds. The entries are int ids, not URLs; the adapter
     * resolves each one to a URL when its page is built. type picks the thread or the post lookup.
     */
    public static void launch(Context ctx, int courseId, int targetId, String type, int index, int[] imageIds) {
        Intent launchIntent = new Intent();
        launchIntent.setClass(ctx, ThreadImageViewActivity.class);
        launchIntent.putExtra(INDEX, index);
        launchIntent.putExtra(COURSE_ID, courseId);
        launchIntent.putExtra(TARGET_ID, targetId);
        launchIntent.putExtra(RESOURCE_TYPE, type);
        launchIntent.putExtra(RESOURCES, imageIds);
        ctx.startActivity(launchIntent);
    }

    /**
     * Single-image variant that wraps fileId in a one-element array and opens at index 0, so the
     * label reads 1/1.
     */
    public static void launch(Context ctx, int courseId, int targetId, String type, int fileId) {
        int[] imageIds = {fileId};
        Intent launchIntent = new Intent();
        launchIntent.setClass(ctx, ThreadImageViewActivity.class);
        launchIntent.putExtra(INDEX, 0);
        launchIntent.putExtra(COURSE_ID, courseId);
        launchIntent.putExtra(TARGET_ID, targetId);
        launchIntent.putExtra(RESOURCE_TYPE, type);
        launchIntent.putExtra(RESOURCES, imageIds);
        ctx.startActivity(launchIntent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photo_layout);
        initView();
    }

    private void initView() {
        tvImageIndex = findViewById(R.id.images_label);
        viewPager = findViewById(R.id.images_pager);

        Intent intent = getIntent();
        // Missing int extras fall back to 0, so with no index the viewer opens on the first page.
        mCurrentIndex = intent.getIntExtra(INDEX, 0);
        mCourseId = intent.getIntExtra(COURSE_ID, 0);
        mTargetId = intent.getIntExtra(TARGET_ID, 0);
        mType = intent.getStringExtra(RESOURCE_TYPE);
        int[] imageIds = (int[]) intent.getSerializableExtra(RESOURCES);
        mTotalCount = imageIds.length;

        // With an empty array no adapter is set, and this code never makes the label visible.
        if (imageIds.length > 0) {
            ThreadImageViewAdapter viewPagerAdapter = new ThreadImageViewAdapter(this, mCourseId, mTargetId, mType, imageIds, this::finish);
            viewPager.setAdapter(viewPagerAdapter);
            // Must follow setAdapter, because the pager ignores a current item it has no pages
            // for.
            viewPager.setCurrentItem(mCurrentIndex);
            // The listener is attached after the start page is selected, so it gets no callback
            // for that page; the label is set for it directly below instead.
            viewPager.setOnPageChangeListener(this);

            tvImageIndex.setVisibility(View.VISIBLE);
            updateViewPaperLabel(mCurrentIndex);
        }
    }

    /**
     * Converts the zero-based index to one-based text, so index 2 of 5 images reads "3/5".
     */
    protected void updateViewPaperLabel(int pageIndex) {
        tvImageIndex.setText(String.format("%d/%d", pageIndex + 1, mTotalCount));
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // Stores the newly selected page and refreshes the label; scroll progress and state
        // changes need no handling.
        mCurrentIndex = i;
        updateViewPaperLabel(i);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
