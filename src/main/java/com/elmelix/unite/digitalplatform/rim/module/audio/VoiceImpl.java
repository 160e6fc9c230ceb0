/*
 * Records microphone audio to AAC-in-MPEG-4 files and plays audio from a URL or a local file. It
 * reuses one MediaRecorder and one MediaPlayer held in fields. stopRecord needs a prior
 * startRecord, then releases the recorder and returns the file path kept in recordUrl. Status
 * codes are 0 for success, 1 when recording cannot prepare, 2 when stop comes before start, 3 when
 * no address is given and 4 on a playback I/O error. onDestroy frees both objects.
 */
package com.elmelix.unite.digitalplatform.rim.module.audio;

import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.util.Log;

import com.facebook.react.bridge.Promise;
import com.elmelix.utils.GsonUtils;
import com.elmelix.webviewservice.util.FileUtil;
import com.elmelix.webviewservice.util.StringUtil;

import java.io.File;
import java.io.IOException;

/**
 * @Function:录音处理
 */

public class VoiceImpl implements IVoice {

    private MediaRecorder recorder;

    private MediaPlayer player;

    private String recordUrl;


    /**
     * @Function 开始录音
     */
    @Override
    public ResponseData startRecord() {
        String path = FileUtil.getSDCardPath() + "sgs/voice";
        // reset returns the existing recorder to its initial state so it can be configured again.
        if (this.recorder != null) {
            recorder.reset();
        } else {
            this.recorder = new MediaRecorder();
        }

        // 录音设置
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        // 录音文件的存放位置
        FileUtil.checkDir(path);

        // The name is the path string plus the current milliseconds plus .mp3, for example path +
        // 12345 + .mp3; the content is MPEG-4 whatever the extension says.
        recordUrl = path + System.currentTimeMillis() + ".mp3";
        recorder.setOutputFile(recordUrl);
        try {
            recorder.prepare();
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("VoiceImpl.startRecord", "error: " + e.getMessage());
            // The recorder stays allocated but unstarted, so a later startRecord resets it.
            return new ResponseData(1, "录音失败,错误信息：" + e.getMessage());
        }
        // 开始录音
        recorder.start();

        return new ResponseData(0, "开始录音");
    }

    /**
     * @Function 停止录音
     */
    @Override
    public ResponseData stopRecord() {

        if (recorder == null) {
            // Also returned for a second stopRecord, since stopRecorder clears the field.
            return new ResponseData(2, "请先开始录音");
        }
        stopRecorder();

        return new ResponseData(0, recordUrl);
    }

    /**
     * @Function 开始播放录音
     */
    @Override
    public ResponseData playAudio(Promise promise, String url, String path) {

        // At least one of url or path is needed.
        if (StringUtil.isEmpty(url) && StringUtil.isEmpty(path)) {
            return new ResponseData(3, "播放地址为空");
        }
        if (player != null) {
            player.reset();
        } else {
            player = new MediaPlayer();
        }
        String playPath = url;
        // 本地文件存在时优先播放本地文件
        if (!StringUtil.isEmpty(path)) {
            File cacheFile = new File(path);
            if (cacheFile.exists()) {
                playPath = path;
            }
        }
        try {
            player.setDataSource(playPath);
            // prepare is synchronous, so for a remote url this call waits until the stream is
            // ready.
            player.prepare();
            player.start();
            // The returned status reports only the start; the promise resolves separately when
            // playback reaches its end.
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    promise.resolve(GsonUtils.bean2Json(new ResponseData(0, "录音播放结束")));
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
            return new ResponseData(4, "录音播放异常");
        }
        return new ResponseData(0, "录音播放");
    }

    /**
     * @Function 停止播放录音
     */
    @Override
    public ResponseData stopAudio() {

        // Success is reported whether or not anything was playing.
        if (player == null) {
            return new ResponseData(0, "停止播放录音");
        }
        // 释放播放资源
        releasePlayer();

        return new ResponseData(0, "停止播放录音");
    }

    public void onDestroy() {

        releasePlayer();
        stopRecorder();
    }

    private void stopRecorder() {
        if (recorder != null) {
            try {
                // stop throws a RuntimeException when no audio data was captured; it is caught
                // here so release and the null still happen.
                recorder.stop();
            } catch (RuntimeException e) {
                Log.e("VoiceImpl.stopRecorder", "error: " + e.getMessage());
            }
            recorder.release();
            recorder = null;
        }
    }

    private void releasePlayer() {
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
    }
}
