/*
 * Stand-in for the map SDK's UiSettingsImpl: the map's controls and gestures. The compass, scale
 * bar and my-location button are shown or hidden on the renderer's views; the gesture switches
 * are read by its gesture handling.
 */
package com.melravan.api.mapcore;

public class UiSettingsImpl implements UiSettings {
    private final MapDelegateImp delegate;
    private boolean compassEnabled = true;
    private boolean zoomControlsEnabled = true;
    private boolean myLocationButtonEnabled;
    private boolean rotateGesturesEnabled = true;
    private boolean scrollGesturesEnabled = true;
    private boolean tiltGesturesEnabled = true;
    private boolean zoomGesturesEnabled = true;

    public UiSettingsImpl(MapDelegateImp delegate) {
        this.delegate = delegate;
    }

    @Override
    public void setCompassEnabled(boolean enabled) {
        compassEnabled = enabled;
        delegate.setCompassVisible(enabled);
    }

    @Override
    public boolean isCompassEnabled() {
        return compassEnabled;
    }

    @Override
    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }

    @Override
    public boolean isZoomControlsEnabled() {
        return zoomControlsEnabled;
    }

    @Override
    public void setScaleControlsEnabled(boolean enabled) {
        delegate.setScaleBarVisible(enabled);
    }

    @Override
    public void setLogoPosition(int position) {
        delegate.setRotationMode(position);
    }

    @Override
    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
        delegate.setLayerVisibility(enabled);
    }

    @Override
    public boolean isMyLocationButtonEnabled() {
        return myLocationButtonEnabled;
    }

    @Override
    public void setRotateGesturesEnabled(boolean enabled) {
        rotateGesturesEnabled = enabled;
    }

    @Override
    public boolean isRotateGesturesEnabled() {
        return rotateGesturesEnabled;
    }

    @Override
    public void setScrollGesturesEnabled(boolean enabled) {
        scrollGesturesEnabled = enabled;
    }

    @Override
    public boolean isScrollGesturesEnabled() {
        return scrollGesturesEnabled;
    }

    @Override
    public void setTiltGesturesEnabled(boolean enabled) {
        tiltGesturesEnabled = enabled;
    }

    @Override
    public boolean isTiltGesturesEnabled() {
        return tiltGesturesEnabled;
    }

    @Override
    public void setZoomGesturesEnabled(boolean enabled) {
        zoomGesturesEnabled = enabled;
    }

    @Override
    public boolean isZoomGesturesEnabled() {
        return zoomGesturesEnabled;
    }
}
