package com.weldemex.kuozhi.clean.bean;

/**
 * One entry of a course's lesson list.
 */
public class CourseItem {
    public int    taskId;
    public String title;
}
