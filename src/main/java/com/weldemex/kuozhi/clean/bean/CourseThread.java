package com.weldemex.kuozhi.clean.bean;

public class CourseThread {
  public int id;
  public String title;
}
