/*
 * Builds one zoomable PhotoView for each attachment id in the image pager. The common service
 * turns the id at each position into an image URL, through either the thread or the post lookup
 * depending on the type. Each URL is kept in a per-position cache, so a page the pager rebuilds
 * later loads straight from it. Tapping the view calls the listener, which the activity uses to
 * close itself.
 */
package com.weldemex.kuozhi.clean.module.thread.imageview;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.weldemex.kuozhi.clean.bean.ErrorResult;
import com.weldemex.kuozhi.clean.biz.service.common.CommonService;
import com.weldemex.kuozhi.clean.biz.service.common.CommonServiceImpl;
import com.weldemex.kuozhi.clean.http.SubscriberProcessor;
import com.weldemex.kuozhi.v3.WeldemexApp;

import uk.co.senab.photoview.PhotoView;

import rx.Observable;
import rx.Subscription;
import utils.GlideApp;
import utils.ToastUtils;

/**
 * 问答附件大图查看适配器
 */

public class ThreadImageViewAdapter extends PagerAdapter {

    private Context mContext;

    /**
     * Attachment ids in page order; the array length is the page count.
     */
    private int[] mResourceIds;
    /**
     * Parallel to mResourceIds: slot i stays null until the lookup for page i succeeds, then holds
     * that page's URL.
     */
    private String[] mUrlCache;
    private int mTargetId;
    private int mCourseId;

    private CommonService          mCommonService  = new CommonServiceImpl();
    private ViewPagerAdapterListener mListener;
    private String                 mType;

    public ThreadImageViewAdapter(Context ctx, int courseId, int targetId, String type, int[] imageIds, ViewPagerAdapterListener finishActivityListener) {
        mContext = ctx;
        mResourceIds = imageIds;
        mCourseId = courseId;
        mTargetId = targetId;
        mListener = finishActivityListener;
        mUrlCache = new String[mResourceIds.length];
        mType = type;
    }

    /**
     * Tap callback; the activity passes its own finish method.
     */
    public interface ViewPagerAdapterListener {
        void onFinish();
    }

    @Override
    public int getCount() {
        return mResourceIds.length;
    }

    @Override
    public View instantiateItem(ViewGroup container, final int position) {
        PhotoView photoView = new PhotoView(container.getContext());

        // TextUtils.isEmpty treats null and "" alike, so a page whose lookup has not yet succeeded
        // sends a new request.
        if (TextUtils.isEmpty(mUrlCache[position])) {
            Observable<String> attachmentUrl;
            // Only the exact string "course.thread" picks the thread lookup; any other type uses
            // the post lookup. Both pass the course id, this page's attachment id, the target id
            // and the app token.
            if (mType.equals("course.thread")) {
                attachmentUrl =
                        mCommonService.getAttachmentByThread(mCourseId, mResourceIds[position], mTargetId, WeldemexApp.app.token);
            } else {
                attachmentUrl =
                        mCommonService.getAttachmentByPost(mCourseId, mResourceIds[position], mTargetId, WeldemexApp.app.token);
            }

            Subscription subscription = attachmentUrl.subscribe(new SubscriberProcessor<String>() {
                @Override
                public void onNext(String url) {
                    // Loads into the PhotoView made in this call. The URL is then cached, so a
                    // rebuilt page skips the request.
                    GlideApp.with(mContext)
                            .load(url)
                            .into(photoView);
                    mUrlCache[position] = url;
                }

                @Override
                public void onError(ErrorResult.Error error) {
                    // On failure the message is shown as a toast and the cache slot stays empty,
                    // so the page retries the next time it is built.
                    ToastUtils.showShort(error.message);
                }
            });
            // Cancelled when the page or viewer goes.
            photoView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View view) {
                }

                @Override
                public void onViewDetachedFromWindow(View view) {
                    subscription.unsubscribe();
                }
            });
        } else {
            GlideApp.with(mContext)
                    .load(mUrlCache[position])
                    .into(photoView);
        }

        // The pager expects instantiateItem to add its page to the container before returning it.
        container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // Both a tap on the photo and a tap on the view end in the same listener, which closes the
        // viewer.
        photoView.setOnPhotoTapListener((view, x, y) -> mListener.onFinish());
        photoView.setOnViewTapListener((view, x, y) -> mListener.onFinish());

        return photoView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removing the view detaches it, which fires the unsubscribe above; cached URLs are kept
        // for later rebuilds.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the page key, so an identity check is enough.
        return (view == object);
    }
}
