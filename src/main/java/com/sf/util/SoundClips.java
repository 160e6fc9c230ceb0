package com.sf.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;

/**
 * The scan SDK's beep: a Player plays a short tone when a waybill is read.
 */
public final class SoundClips {

    private SoundClips() {
    }

    public static Player getPlayer(Context context) {
        return new Player();
    }

    public static final class Player {
        private ToneGenerator mTone;

        Player() {
            try {
                mTone = new ToneGenerator(AudioManager.STREAM_MUSIC, ToneGenerator.MAX_VOLUME);
            } catch (RuntimeException e) {
                mTone = null;
            }
        }

        /** Plays the beep {@code times} times in a row. */
        public void play(int times) {
            if (mTone != null) {
                mTone.startTone(ToneGenerator.TONE_PROP_BEEP, 150 * Math.max(times, 1));
            }
        }

        public void release() {
            if (mTone != null) {
                mTone.release();
                mTone = null;
            }
        }
    }
}
