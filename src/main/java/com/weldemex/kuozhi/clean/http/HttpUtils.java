/*
 * Each service Impl calls create once when it is constructed, then passes every call through
 * onMain, so requests run on io and results come back on the main thread.
 */
package com.weldemex.kuozhi.clean.http;

import com.weldemex.kuozhi.v3.WeldemexApp;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/** The API client on WeldemexApp's address; its calls run off the main thread. */
public final class HttpUtils {

  public static final String TOKEN = "X-Auth-Token";

  /**
   * Builds a new Retrofit on each call and reads the host at that moment. A host changed later
   * only reaches services created afterwards, which is why ApiTest sets it before any screen is
   * built.
   */
  public static <S> S create(Class<S> api) {
    // Retrofit's baseUrl throws if the URL's path does not end in a slash.
    return new Retrofit.Builder()
        .baseUrl(WeldemexApp.app.host)
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(Schedulers.io()))
        .build()
        .create(api);
  }

  /**
   * Only moves delivery; subscription still happens on io, and onError also arrives on the main
   * thread.
   */
  public static <T> Observable<T> onMain(Observable<T> call) {
    return call.observeOn(AndroidSchedulers.mainThread());
  }
}
