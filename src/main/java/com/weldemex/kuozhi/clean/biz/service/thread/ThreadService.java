/*
 * Retrofit declaration of a course's thread list, optionally filtered by keyword, and of thread
 * creation from a title; both send the token in X-Auth-Token.
 */
package com.weldemex.kuozhi.clean.biz.service.thread;

import com.weldemex.kuozhi.clean.bean.CourseThread;
import com.weldemex.kuozhi.clean.http.HttpUtils;

import java.util.List;

import retrofit2.http.*;
import rx.Observable;

public interface ThreadService {

  /** A null keyword lists all the course's threads. */
  @GET("courses/{courseId}/threads")
  Observable<List<CourseThread>> getThreads(@Path("courseId") int courseId, @Query("keyword") String keyword,
      @Header(HttpUtils.TOKEN) String token);

  @FormUrlEncoded
  @POST("courses/{courseId}/threads")
  Observable<CourseThread> createThread(@Path("courseId") int courseId, @Field("title") String title,
      @Header(HttpUtils.TOKEN) String token);
}
