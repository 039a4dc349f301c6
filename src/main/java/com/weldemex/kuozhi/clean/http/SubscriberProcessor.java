/*
 * Subclasses implement onNext and onError(ErrorResult.Error); the Throwable overload turns every
 * failure into that one shape before handing it on.
 */
package com.weldemex.kuozhi.clean.http;

import com.google.gson.Gson;
import com.weldemex.kuozhi.clean.bean.ErrorResult;

import retrofit2.HttpException;
import rx.Subscriber;

/** Hands a failure on as the server's ErrorResult.Error, else as the exception's message. */
public abstract class SubscriberProcessor<T> extends Subscriber<T> {

  /**
   * Left empty so subclasses need not override it.
   */
  @Override
  public void onCompleted() {

  }

  @Override
  public void onError(Throwable e) {
    ErrorResult.Error error = null;
    if (e instanceof HttpException) {
      try {
        // Any failure while reading or parsing the body falls through with error still null; a
        // JSON body without an error key also gives null.
        error = new Gson().fromJson(((HttpException) e).response().errorBody().string(), ErrorResult.class).error;
      } catch (Exception notAnErrorResult) {
      }
    }
    // Covers non-HTTP failures and unreadable bodies, e.g. a network error becomes an Error whose
    // message is the exception's message.
    if (error == null) {
      error = new ErrorResult.Error();
      error.message = e.getMessage();
    }
    onError(error);
  }

  public abstract void onError(ErrorResult.Error error);
}
