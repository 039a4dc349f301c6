/*
 * Main-thread wrapper around the generated CourseService. The request runs on the io scheduler set
 * in HttpUtils.create, and only delivery moves to the main thread.
 */
package com.weldemex.kuozhi.clean.biz.service.course;

import com.weldemex.kuozhi.clean.bean.CourseItem;
import com.weldemex.kuozhi.clean.http.HttpUtils;

import java.util.List;

import rx.Observable;

public class CourseServiceImpl implements CourseService {

  private final CourseService mApi = HttpUtils.create(CourseService.class);

  @Override
  public Observable<List<CourseItem>> getCourseItemWithLessons(int courseId, String token) {
    return HttpUtils.onMain(mApi.getCourseItemWithLessons(courseId, token));
  }
}
