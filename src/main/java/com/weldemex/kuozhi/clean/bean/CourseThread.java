package com.weldemex.kuozhi.clean.bean;

/**
 * A course thread; ThreadListActivity shows its title and sends one to create threads.
 */
public class CourseThread {
  public String title;
}
