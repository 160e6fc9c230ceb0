package com.elmelix.unite.comuser;

public class BR {
  public static final int _all = 0;

  public static final int view = 10;

  public static final int viewModel = 29;
}
