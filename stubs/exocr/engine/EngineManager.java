/* Stand-in for the EXOCR ID-card SDK (vendor OCR engine, not served): engine start and stop. It has no
   recognition engine; it only keeps whether the engine was started. */
package exocr.engine;

import android.content.Context;

public class EngineManager {
    private static final EngineManager INSTANCE = new EngineManager();
    private boolean mStarted;

    public static EngineManager getInstance() {
        return INSTANCE;
    }

    public synchronized boolean initEngine(Context context) {
        mStarted = context != null;
        return mStarted;
    }

    public synchronized void finishEngine() {
        mStarted = false;
    }

    public synchronized boolean isStarted() {
        return mStarted;
    }
}
