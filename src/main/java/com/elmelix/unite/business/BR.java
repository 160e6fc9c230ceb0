/*
 * Declares 37 public int constants, one per name, whose values run from 0 through 36 with no value
 * repeated. Nothing is computed or changed at runtime. What matters is the number tied to each
 * name, not the order of declaration.
 */
package com.elmelix.unite.business;

public class BR {
  public static final int _all = 0;

  public static final int HeadRecycleItemViewModel = 5;

  public static final int adapter = 14;

  /**
   * The numeric suffix does not follow the value: adapter1 is 16 while adapter2 is 15, so pick the
   * constant by name.
   */
  public static final int adapter1 = 16;

  public static final int adapter2 = 15;

  public static final int bindUserVM = 24;

  public static final int bodyRecycleItemViewModel = 8;

  public static final int bottomViewModel = 31;

  public static final int click = 21;

  public static final int combatScore = 23;

  public static final int detailmodel = 19;

  public static final int emptyLayoutVisible = 18;

  public static final int fragViewModel = 3;

  public static final int itemVM = 26;

  public static final int itemmodel = 35;

  public static final int launchSettingVM = 6;

  public static final int level = 17;

  public static final int myPartnerEmpty = 20;

  public static final int newEmpVM = 11;

  public static final int title = 9;

  public static final int toolbarViewModel = 22;

  public static final int unReadAnnountCount = 2;

  public static final int unReadAnnountCountAdapt = 33;

  public static final int unReadSystemMsgsCount = 13;

  public static final int unReadSystemMsgsCountAdapt = 1;

  public static final int unReadThirdAppMsgCount = 28;

  public static final int unReadThirdAppMsgCountAdapt = 12;

  public static final int unReadTotalContent = 4;

  public static final int unReadUserNewsCount = 32;

  public static final int unReadUserNewsCountAdapt = 30;

  public static final int userScore = 7;

  public static final int view = 10;

  /**
   * viewModel, viewMoudel and viewmodel differ only in spelling and case, yet they hold separate
   * values 29, 34 and 36, so the exact spelling decides which number is used.
   */
  public static final int viewModel = 29;

  public static final int viewMoudel = 34;

  public static final int viewmodel = 36;

  public static final int vm = 27;

  public static final int warningLineNum = 25;
}
