/*
 * Gson target for a task's media response, holding whether a text document exists, that text, and
 * the audio URL. The fields are private and only have getters.
 */
package com.weldemex.kuozhi.clean.bean;

public class TaskMedia {

  private Media media;

  public Media getMedia() {
    return media;
  }

  public static class Media {
    private boolean hasText;
    private String text;
    private String url;

    public boolean getHasText() {
      return hasText;
    }

    public String getText() {
      return text;
    }

    public String getUrl() {
      return url;
    }
  }
}
