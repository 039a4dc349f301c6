/*
 * A lesson entry; AudioDocumentActivity matches its taskId to step between lessons.
 */
package com.weldemex.kuozhi.clean.bean;

public class CourseItem {
  public int taskId;
}
