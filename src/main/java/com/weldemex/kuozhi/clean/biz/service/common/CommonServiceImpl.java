/*
 * Wraps the Retrofit-generated CommonService so each attachment call delivers its result on the
 * Android main thread, while the request itself runs on the io scheduler set in HttpUtils.create.
 */
package com.weldemex.kuozhi.clean.biz.service.common;

import com.weldemex.kuozhi.clean.http.HttpUtils;

import rx.Observable;

public class CommonServiceImpl implements CommonService {

  /**
   * Built once per instance from the host as it stands at construction.
   */
  private final CommonService mApi = HttpUtils.create(CommonService.class);

  @Override
  public Observable<String> getAttachmentByThread(int courseId, int fileId, int threadId, String token) {
    return HttpUtils.onMain(mApi.getAttachmentByThread(courseId, fileId, threadId, token));
  }

  @Override
  public Observable<String> getAttachmentByPost(int courseId, int fileId, int postId, String token) {
    return HttpUtils.onMain(mApi.getAttachmentByPost(courseId, fileId, postId, token));
  }
}
