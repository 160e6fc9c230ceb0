/*
 * Operations that DDScanView delegates to. init binds the view once, the window hooks follow
 * attach and detach, and the rest drive scanning and light.
 */
package com.elmelix.unite.digitalplatform.rim.view.scan;

import android.graphics.Rect;

public interface IScanStrategy {

    void init(DDScanView view);

    void onAttachedToWindow();

    void onDetachedFromWindow();

    void openScan();

    void closeScan();

    void switchScan(int flag);

    void openLight();

    void offLight();

    void setFrameRect(Rect frameRect);
}
