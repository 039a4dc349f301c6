/*
 * Delivers TaskService's media response on the main thread; the returned Observable is cold, so no
 * request is sent until something subscribes.
 */
package com.weldemex.kuozhi.clean.biz.service.task;

import com.weldemex.kuozhi.clean.bean.TaskMedia;
import com.weldemex.kuozhi.clean.http.HttpUtils;

import rx.Observable;

public class TaskServiceImpl implements TaskService {

  private final TaskService mApi = HttpUtils.create(TaskService.class);

  @Override
  public Observable<TaskMedia> getTaskMedia(int courseId, int taskId, String token) {
    return HttpUtils.onMain(mApi.getTaskMedia(courseId, taskId, token));
  }
}
