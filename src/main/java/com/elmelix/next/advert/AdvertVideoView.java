package com.elmelix.next.advert;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * Full-screen video view of the splash ad: it fills the size its parent gives it (the video is
 * stretched rather than letter-boxed) and starts playing the given file as soon as it is set.
 */
public class AdvertVideoView extends VideoView {

    public AdvertVideoView(Context context) {
        super(context);
    }

    public AdvertVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
    }

    public void playVideo(Uri uri) {
        if (uri == null) {
            throw new IllegalArgumentException("advert video uri is null");
        }
        setVideoURI(uri);
        requestFocus();
        start();
    }
}
