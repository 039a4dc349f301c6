/*
 * Retrofit declaration of two attachment fetches, one under a thread and one under a post. Each
 * returns the body as a String and sends the token in the X-Auth-Token header.
 */
package com.weldemex.kuozhi.clean.biz.service.common;

import com.weldemex.kuozhi.clean.http.HttpUtils;

import retrofit2.http.*;
import rx.Observable;

public interface CommonService {

  /**
   * Path values are bound by name, so fileId coming before threadId in the arguments does not
   * change the URL.
   */
  @GET("courses/{courseId}/threads/{threadId}/files/{fileId}")
  Observable<String> getAttachmentByThread(@Path("courseId") int courseId, @Path("fileId") int fileId,
      @Path("threadId") int threadId, @Header(HttpUtils.TOKEN) String token);

  @GET("courses/{courseId}/posts/{postId}/files/{fileId}")
  Observable<String> getAttachmentByPost(@Path("courseId") int courseId, @Path("fileId") int fileId,
      @Path("postId") int postId, @Header(HttpUtils.TOKEN) String token);
}
