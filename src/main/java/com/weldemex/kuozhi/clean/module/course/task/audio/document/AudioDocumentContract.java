/*
 * Splits the audio document screen into a View, which AudioDocumentActivity implements, and a
 * Presenter, which that activity drives. Answers come back through the three View callbacks.
 */
package com.weldemex.kuozhi.clean.module.course.task.audio.document;

import com.weldemex.kuozhi.clean.bean.CourseItem;

import java.util.List;

public interface AudioDocumentContract {

  interface View {
    void onShowAudioDocument(boolean hasText, String text);

    void play(String url);

    void onSaveLessonItems(List<CourseItem> items);
  }

  interface Presenter {
    void subscribe();

    void unsubscribe();

    void onLoadAudioDocument(int taskId, boolean isPlay);

    void onLoadTasks();
  }
}
