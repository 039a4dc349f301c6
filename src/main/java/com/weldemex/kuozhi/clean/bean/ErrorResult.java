package com.weldemex.kuozhi.clean.bean;

/**
 * The JSON body of every failed API call.
 */
public class ErrorResult {

    public Error error;

    public static class Error {
        public int    code;
        public String message;
    }
}
