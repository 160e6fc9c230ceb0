/*
 * Exposes SiriWaveView to React Native as the SfSiriView component. The volume prop goes to
 * setVolume, and isActive starts or stops the animation.
 */
package com.elmelix.unite.digitalplatform.rim.module;

import android.util.Log;

import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.elmelix.unite.digitalplatform.rim.view.siri.SiriWaveView;

import javax.annotation.Nonnull;

public class SFSiriManager extends SimpleViewManager<SiriWaveView> {
    public static final String REACT_CLASS = "SfSiriView";


    @Override
    public String getName() {
        return REACT_CLASS;
    }

    @Nonnull
    @Override
    protected SiriWaveView createViewInstance(@Nonnull ThemedReactContext reactContext) {
        Log.d(REACT_CLASS,"createViewInstance");
        return new SiriWaveView(reactContext, null);
    }


    @ReactProp(name = "volume")
    public void setVolume(SiriWaveView siriWaveView,float volume){
        if(siriWaveView == null){
            return;
        }

        // Zero and negative volumes are clamped to 0, so -0.5 becomes 0 while 0.8 passes through
        // unchanged.
        if(volume <= 0) {
            siriWaveView.setVolume(0);
        }else {
            siriWaveView.setVolume(volume);
        }
    }


    @ReactProp(name = "isActive")
    public void setIsActive(SiriWaveView siriWaveView,boolean isActive){
        if(siriWaveView == null){
            return;
        }

        if (isActive){
            siriWaveView.startAnim();
        }else {
            siriWaveView.stopAnim();
        }
    }

}
