package com.galtevo;

/**
 * A utility class to know the name of generated fields.
 */
public class BR {
  /**
   * Each value is the index of its name in DataBinderMapper's lookup array; keep both in step.
   */
  public static final int _all = 0;
  public static final int dsrModel = 1;
  public static final int mediaMonitorModel = 2;
  public static final int notification = 3;
  public static final int taskModel = 4;
}
