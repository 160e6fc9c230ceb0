package com.elmelix.lib.rnplugin;

public final class R {
  private R () {}
  public static final class string {
    public static final int app_name = 2131755076;

    private string () {}
  }
}
