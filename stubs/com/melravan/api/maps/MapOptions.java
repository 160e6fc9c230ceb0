/*
 * Stand-in for the map SDK's MapOptions: the settings a map fragment starts with (camera, map
 * type, controls and gestures), kept across a restart as a Parcel; plus the bitmaps the host
 * sets for the map's background (key 0), screen (key 1) and double background (key 2).
 */
package com.melravan.api.maps;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.melravan.api.maps.model.CameraPosition;
import com.melravan.api.maps.model.LatLng;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MapOptions implements Parcelable {
    public static final Map<Integer, Bitmap[]> viewBitmapMap = new ConcurrentHashMap<>();

    private CameraPosition camera;
    private int mapType = 1;
    private int logoPosition;
    private Boolean zOrderOnTop = false;
    private Boolean compassEnabled = true;
    private Boolean rotateGesturesEnabled = true;
    private Boolean scrollGesturesEnabled = true;
    private Boolean tiltGesturesEnabled = true;
    private Boolean zoomControlsEnabled = true;
    private Boolean zoomGesturesEnabled = true;
    private Boolean scaleControlsEnabled = false;

    public MapOptions() {
    }

    public MapOptions camera(CameraPosition camera) {
        this.camera = camera;
        return this;
    }

    public CameraPosition getCamera() {
        return camera;
    }

    public int getMapType() {
        return mapType;
    }

    public int getLogoPosition() {
        return logoPosition;
    }

    public Boolean getZOrderOnTop() {
        return zOrderOnTop;
    }

    public Boolean getCompassEnabled() {
        return compassEnabled;
    }

    public Boolean getRotateGesturesEnabled() {
        return rotateGesturesEnabled;
    }

    public Boolean getScrollGesturesEnabled() {
        return scrollGesturesEnabled;
    }

    public Boolean getTiltGesturesEnabled() {
        return tiltGesturesEnabled;
    }

    public Boolean getZoomControlsEnabled() {
        return zoomControlsEnabled;
    }

    public Boolean getZoomGesturesEnabled() {
        return zoomGesturesEnabled;
    }

    public Boolean getScaleControlsEnabled() {
        return scaleControlsEnabled;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(camera != null ? 1 : 0);
        if (camera != null) {
            out.writeDouble(camera.target.latitude);
            out.writeDouble(camera.target.longitude);
            out.writeFloat(camera.zoom);
            out.writeFloat(camera.tilt);
            out.writeFloat(camera.bearing);
        }
        out.writeInt(mapType);
        out.writeInt(logoPosition);
        boolean[] flags2 = {zOrderOnTop, compassEnabled, rotateGesturesEnabled, scrollGesturesEnabled,
                tiltGesturesEnabled, zoomControlsEnabled, zoomGesturesEnabled, scaleControlsEnabled};
        out.writeBooleanArray(flags2);
    }

    public static final Creator<MapOptions> CREATOR = new Creator<MapOptions>() {
        @Override
        public MapOptions createFromParcel(Parcel in) {
            MapOptions options = new MapOptions();
            if (in.readInt() == 1) {
                LatLng target = new LatLng(in.readDouble(), in.readDouble());
                options.camera = new CameraPosition(target, in.readFloat(), in.readFloat(), in.readFloat());
            }
            options.mapType = in.readInt();
            options.logoPosition = in.readInt();
            boolean[] f = new boolean[8];
            in.readBooleanArray(f);
            options.zOrderOnTop = f[0];
            options.compassEnabled = f[1];
            options.rotateGesturesEnabled = f[2];
            options.scrollGesturesEnabled = f[3];
            options.tiltGesturesEnabled = f[4];
            options.zoomControlsEnabled = f[5];
            options.zoomGesturesEnabled = f[6];
            options.scaleControlsEnabled = f[7];
            return options;
        }

        @Override
        public MapOptions[] newArray(int size) {
            return new MapOptions[size];
        }
    };
}
