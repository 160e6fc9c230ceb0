/*
 * Recording and playback operations, each answering with a ResponseData status code and text.
 */
package com.elmelix.unite.digitalplatform.rim.module.audio;

import com.facebook.react.bridge.Promise;

public interface IVoice {

    ResponseData startRecord();

    ResponseData stopRecord();

    /**
     * The promise is resolved later, when playback finishes.
     */
    ResponseData playAudio(Promise promise, String url, String path);

    ResponseData stopAudio();
}
