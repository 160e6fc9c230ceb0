/*
 * Stand-in for the map SDK's CompassView, the compass: turned to the map's bearing; a tap turns
 * the map back to north.
 */
package com.melravan.api.mapcore;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.RemoteException;
import android.widget.ImageView;

public class CompassView extends ImageView {
    private final MapDelegateImp delegate;

    public CompassView(Context context, TaskQueue taskQueue, MapDelegateImp delegate) {
        super(context);
        this.delegate = delegate;
        setOnClickListener(v -> {
            try {
                CameraUpdate update = CameraUpdate.newInstance();
                update.type = CameraUpdate.Type.changeBearing;
                update.bearing = 0;
                delegate.animateCamera(update);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        });
    }

    public void refresh() {
        setRotation(-delegate.getProjection().getMapAngle());
    }

    public void setBitmap(Bitmap bitmap) {
        setImageDrawable(new BitmapDrawable(getResources(), bitmap));
    }

    public void destroy() {
        setOnClickListener(null);
    }
}
