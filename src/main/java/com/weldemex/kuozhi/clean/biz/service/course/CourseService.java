/*
 * Retrofit declaration of the call that lists a course's lessons as CourseItem entries, sending
 * the token in the X-Auth-Token header.
 */
package com.weldemex.kuozhi.clean.biz.service.course;

import com.weldemex.kuozhi.clean.bean.CourseItem;
import com.weldemex.kuozhi.clean.http.HttpUtils;

import java.util.List;

import retrofit2.http.*;
import rx.Observable;

public interface CourseService {

  @GET("courses/{courseId}/lessons")
  Observable<List<CourseItem>> getCourseItemWithLessons(@Path("courseId") int courseId,
      @Header(HttpUtils.TOKEN) String token);
}
