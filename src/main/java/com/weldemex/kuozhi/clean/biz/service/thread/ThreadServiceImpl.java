/*
 * Main-thread wrapper around the generated ThreadService, used by ThreadListActivity. Each call is
 * a cold Observable whose request runs on the io scheduler once subscribed and whose result
 * arrives on the main thread, so onNext may touch views.
 */
package com.weldemex.kuozhi.clean.biz.service.thread;

import com.weldemex.kuozhi.clean.bean.CourseThread;
import com.weldemex.kuozhi.clean.http.HttpUtils;

import java.util.List;

import rx.Observable;

public class ThreadServiceImpl implements ThreadService {

  private final ThreadService mApi = HttpUtils.create(ThreadService.class);

  @Override
  public Observable<List<CourseThread>> getThreads(int courseId, String keyword, String token) {
    return HttpUtils.onMain(mApi.getThreads(courseId, keyword, token));
  }

  @Override
  public Observable<CourseThread> createThread(int courseId, String title, String token) {
    return HttpUtils.onMain(mApi.createThread(courseId, title, token));
  }
}
