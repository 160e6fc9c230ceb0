package com.sf.network.http.fallback;

import android.content.Context;

/** Host failover: which base host requests use now, and moving on when it fails. */
public interface IFallBackManager {

    void init(Context context, FallbackInitConfig initConfig);

    void update();

    void switchDomain();

    String getBaseUri();

    void reset();
}
