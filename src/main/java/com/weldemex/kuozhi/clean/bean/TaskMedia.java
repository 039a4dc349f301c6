package com.weldemex.kuozhi.clean.bean;

/**
 * A task's media: its audio and the document that goes with it.
 */
public class TaskMedia {

    private Media media;

    public Media getMedia() {
        return media;
    }

    public static class Media {
        private boolean hasText;
        private String  text;
        private String  url;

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
