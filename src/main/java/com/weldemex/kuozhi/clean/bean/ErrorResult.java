package com.weldemex.kuozhi.clean.bean;

/**
 * Gson target for a failed call's body; SubscriberProcessor reads error.message from it.
 */
public class ErrorResult {

  public Error error;

  public static class Error {
    public String message;
  }
}
