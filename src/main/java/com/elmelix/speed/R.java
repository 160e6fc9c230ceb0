package com.elmelix.speed;

public final class R {
  private R() {}

  public static final class id_2 {
    private id_2() {}

    public static final int dataBinding = 0x7f09011a;

    public static final int onAttachStateChangeListener = 0x7f0903bc;

    public static final int onDateChanged = 0x7f0903bd;

    public static final int textWatcher = 0x7f09055e;
  }
}
