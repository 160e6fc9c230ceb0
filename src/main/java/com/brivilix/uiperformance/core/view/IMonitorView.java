/*
 * Exposes a monitor's Android View and lets callers show or close it.
 */
package com.brivilix.uiperformance.core.view;

import android.view.View;

public interface IMonitorView {

  View getMonitorView();

  void show();

  void close();
}
