package com.sf.asr;

public final class R {
  private R() { }

  public static final class id {
    private id() { }

    public static final int dataBinding = 2131296538;

    public static final int onAttachStateChangeListener = 2131297212;

    public static final int onDateChanged = 2131297213;

    public static final int textWatcher = 2131297630;
  }

  public static final class xml {
    private xml() { }

    public static final int fileprovider_path = 2131951621;
  }
}
