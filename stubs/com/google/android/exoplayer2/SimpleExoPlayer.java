/*
 * Stand-in for ExoPlayer 2 (API of 2.8-2.10; the served 2.x releases lack these classes): no media is
 * decoded or shown. Only the members the program calls, written from its callers.
 */
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.video.VideoListener;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Keeps the player's state (the prepared source, play-when-ready, the position it was sought to, the
 * video listeners); with no decoder, the position only moves by seekTo.
 */
public class SimpleExoPlayer {

    private final TrackSelector trackSelector;
    private final CopyOnWriteArraySet<VideoListener> videoListeners = new CopyOnWriteArraySet<>();
    private MediaSource mediaSource;
    private boolean playWhenReady;
    private long position;
    private boolean released;

    SimpleExoPlayer(TrackSelector trackSelector) {
        this.trackSelector = trackSelector;
    }

    public void addVideoListener(VideoListener listener) {
        videoListeners.add(listener);
    }

    public void removeVideoListener(VideoListener listener) {
        videoListeners.remove(listener);
    }

    public void prepare(MediaSource mediaSource) {
        checkNotReleased();
        this.mediaSource = mediaSource;
        this.position = 0;
    }

    public void stop() {
        mediaSource = null;
    }

    public void release() {
        stop();
        videoListeners.clear();
        released = true;
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public void seekTo(long positionMs) {
        checkNotReleased();
        this.position = Math.max(0, positionMs);
    }

    public long getCurrentPosition() {
        return position;
    }

    public long getContentPosition() {
        return position;
    }

    private void checkNotReleased() {
        if (released) {
            throw new IllegalStateException("player released");
        }
    }
}
