/*
 * Adds or removes a labelled record line, with an end-of-line flag, looked up by label.
 */
package com.brivilix.uiperformance.core.view;

/**
 * 悬浮窗的监测项
 */
public interface IMonitorRecord {

  void addOneRecord(String label, String content, boolean isEndLine);

  void removeRecord(String label);
}
