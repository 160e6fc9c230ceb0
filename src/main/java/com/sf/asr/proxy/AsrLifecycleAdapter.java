/*
 * No-op AsrLifecycleObserver base whose equality rests on a numeric id rather than object
 * identity. Two adapters built with the same id therefore count as one observer in a set. onFinish
 * and shouldDisableWakeupOnFinish both return false.
 */
package com.sf.asr.proxy;

import com.sf.asr.protocol.AsrLifecycleObserver;

public class AsrLifecycleAdapter implements AsrLifecycleObserver {
    public static final int IDENTIFY_SUBSCRIBER = 1;
    final long identify;
    public AsrLifecycleAdapter(long identify) {
        // -1 means no id was given, so the object's identity hash becomes the id, which normally
        // keeps such adapters distinct.
        if (identify != -1){
            this.identify = identify;
        }
        else{
            this.identify = System.identityHashCode(this);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
       final AsrLifecycleAdapter that = (AsrLifecycleAdapter) o;
        return identify == that.identify;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int in the same way as Long.hashCode, so equal ids give
        // equal hashes; e.g. id 1 gives 1.
        return (int) (identify ^ (identify >>> 32));
    }

    public AsrLifecycleAdapter() {
        this(-1);
    }

    @Override
    public void onWakeUp(String data) {

    }

    @Override
    public void onOutput(String text) {

    }

    @Override
    public void onTextRecognized(String text) {

    }

    @Override
    public boolean onFinish(int code, String msg) {
        return false;
    }

    @Override
    public void onError(int code, String msg) {

    }

    @Override
    public void onStateChange(boolean isContinue) {

    }


    @Override
    public boolean shouldDisableWakeupOnFinish() {
        return false;
    }
}
