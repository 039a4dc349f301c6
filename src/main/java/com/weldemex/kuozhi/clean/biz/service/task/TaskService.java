/*
 * Retrofit declaration of the call that fetches a task's media (text flag, text, audio URL) as
 * TaskMedia, sending the token in X-Auth-Token.
 */
package com.weldemex.kuozhi.clean.biz.service.task;

import com.weldemex.kuozhi.clean.bean.TaskMedia;
import com.weldemex.kuozhi.clean.http.HttpUtils;

import retrofit2.http.*;
import rx.Observable;

public interface TaskService {

  @GET("courses/{courseId}/tasks/{taskId}/media")
  Observable<TaskMedia> getTaskMedia(@Path("courseId") int courseId, @Path("taskId") int taskId,
      @Header(HttpUtils.TOKEN) String token);
}
