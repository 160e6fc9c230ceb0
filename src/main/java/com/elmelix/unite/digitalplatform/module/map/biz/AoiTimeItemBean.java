/*
 * Start and end times come from StartAndEndBean and are assigned directly here, plus a switch flag
 * that is on unless a caller passes false.
 */
package com.elmelix.unite.digitalplatform.module.map.biz;

public class AoiTimeItemBean extends StartAndEndBean {
  private boolean timeSwitch;

  /**
   * Defaults to the range "00:00" to "08:00" with the switch on.
   */
  public AoiTimeItemBean() {
    this("00:00", "08:00", true);
  }

  public AoiTimeItemBean(String startTime, String endTime) {
    this(startTime, endTime, true);
  }

  public AoiTimeItemBean(String startTime, String endTime, boolean timeSwitch) {
    this.startTime = startTime;
    this.endTime = endTime;
    this.timeSwitch = timeSwitch;
  }

  public boolean isTimeSwitch() {
    return timeSwitch;
  }

  public void setTimeSwitch(boolean timeSwitch) {
    this.timeSwitch = timeSwitch;
  }
}
