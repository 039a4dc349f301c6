/*
 * Loads data for the audio-document screen through the task and course services and hands the
 * results to the view. Both loads use the course id fixed at construction and the app's current
 * token. Their subscriptions are collected so unsubscribe can cancel any that are still pending.
 * Errors are shown as short toasts and never reach the view.
 */
package com.weldemex.kuozhi.clean.module.course.task.audio.document;

import com.weldemex.kuozhi.clean.bean.CourseItem;
import com.weldemex.kuozhi.clean.bean.ErrorResult;
import com.weldemex.kuozhi.clean.bean.TaskMedia;
import com.weldemex.kuozhi.clean.biz.service.course.CourseService;
import com.weldemex.kuozhi.clean.biz.service.course.CourseServiceImpl;
import com.weldemex.kuozhi.clean.biz.service.task.TaskService;
import com.weldemex.kuozhi.clean.biz.service.task.TaskServiceImpl;
import com.weldemex.kuozhi.clean.http.SubscriberProcessor;
import com.weldemex.kuozhi.v3.WeldemexApp;

import java.util.List;

import rx.subscriptions.CompositeSubscription;
import utils.ToastUtils;

public class AudioDocumentPresenter implements AudioDocumentContract.Presenter {

    AudioDocumentContract.View mView;

    TaskService mTaskService;

    CourseService mCourseService;

    int mCourseId;

    /**
     * clear, rather than unsubscribe, cancels the held requests but leaves the container usable,
     * so loads can start again after unsubscribe.
     */
    CompositeSubscription mSubscriptions = new CompositeSubscription();

    public AudioDocumentPresenter(AudioDocumentContract.View view, int courseId) {
        mTaskService = new TaskServiceImpl();
        mCourseService = new CourseServiceImpl();

        mView = view;
        mCourseId = courseId;
    }

    /**
     * Nothing loads on subscribe; the view must call onLoadAudioDocument or onLoadTasks itself.
     */
    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        mSubscriptions.clear();
    }

    @Override
    public void onLoadAudioDocument(int taskId, final boolean isPlay) {
        mSubscriptions.add(mTaskService.getTaskMedia(mCourseId, taskId, WeldemexApp.app.token)
                .subscribe(new SubscriberProcessor<TaskMedia>() {
                    @Override
                    public void onNext(TaskMedia taskMedia) {
                        mView.onShowAudioDocument(taskMedia.getMedia().getHasText(), taskMedia.getMedia().getText());
                        // On success the document text is shown first. Playback of the media URL
                        // starts only when the caller passed isPlay, so a task's text can be
                        // opened without starting audio.
                        if (isPlay) {
                            mView.play(taskMedia.getMedia().getUrl());
                        }
                    }

                    @Override
                    public void onError(ErrorResult.Error error) {
                        ToastUtils.showShort("获取音频文档出错 - " + error.message);
                    }
                }));
    }

    @Override
    public void onLoadTasks() {
        mSubscriptions.add(mCourseService.getCourseItemWithLessons(mCourseId, WeldemexApp.app.token)
                .subscribe(new SubscriberProcessor<List<CourseItem>>() {
                    @Override
                    public void onNext(List<CourseItem> courseItems) {
                        // The list is handed to the view as received, without filtering.
                        mView.onSaveLessonItems(courseItems);
                    }

                    @Override
                    public void onError(ErrorResult.Error error) {
                        ToastUtils.showShort(error.message);
                    }
                }));
    }
}
