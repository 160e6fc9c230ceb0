package com.sf.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.sf.download.net.NdError;
import com.sf.download.net.NdListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a URL into a file ({@code <dir>/<fileName>}); one download per URL at a time. The file is
 * written under a ".tmp" name and renamed when complete, so a cut download leaves no partial file.
 */
public class DownLoadFileWrapper {

    private static volatile DownLoadFileWrapper sInstance;

    private final OkHttpClient mClient = new OkHttpClient.Builder()
            .connectTimeout(20, TimeUnit.SECONDS).readTimeout(60, TimeUnit.SECONDS).build();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, Call> mRunning = new ConcurrentHashMap<>();

    private DownLoadFileWrapper(Context context) {
    }

    public static DownLoadFileWrapper getInstance(Context context) {
        if (sInstance == null) {
            synchronized (DownLoadFileWrapper.class) {
                if (sInstance == null) {
                    sInstance = new DownLoadFileWrapper(context);
                }
            }
        }
        return sInstance;
    }

    public void downLoadFile(final String url, String saveFileDir, String fileName, final NdListener listener) {
        final File dir = new File(saveFileDir);
        final File target = new File(dir, fileName);
        final Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            postError(listener, new NdError("bad url: " + url, e));
            return;
        }
        Call old = mRunning.remove(url);
        if (old != null) {
            old.cancel();
        }
        final Call call = mClient.newCall(request);
        mRunning.put(url, call);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                mRunning.remove(url, c);
                if (c.isCanceled()) {
                    postCancel(listener);
                } else {
                    postError(listener, new NdError(e.getMessage(), e));
                }
            }

            @Override
            public void onResponse(Call c, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        postError(listener, new NdError(response.code(), "HTTP " + response.code()));
                        return;
                    }
                    if (!dir.isDirectory() && !dir.mkdirs()) {
                        postError(listener, new NdError(0, "cannot create " + dir));
                        return;
                    }
                    File tmp = new File(dir, target.getName() + ".tmp");
                    final long length = body.contentLength();
                    long loaded = 0;
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(tmp)) {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                            loaded += n;
                            final long done = loaded;
                            if (listener != null) {
                                mMainHandler.post(() -> listener.onProgressChange(done, length));
                            }
                        }
                    }
                    target.delete();
                    if (!tmp.renameTo(target)) {
                        postError(listener, new NdError(0, "cannot write " + target));
                        return;
                    }
                    if (listener != null) {
                        mMainHandler.post(() -> listener.onSuccess(target));
                    }
                } catch (IOException e) {
                    if (c.isCanceled()) {
                        postCancel(listener);
                    } else {
                        postError(listener, new NdError(e.getMessage(), e));
                    }
                } finally {
                    mRunning.remove(url, c);
                }
            }
        });
    }

    /** Stops the download of this URL, if one runs; its listener gets onCancel. */
    public void discardDownLoadFile(String url) {
        Call call = url == null ? null : mRunning.remove(url);
        if (call != null) {
            call.cancel();
        }
    }

    private void postError(final NdListener listener, final NdError error) {
        if (listener != null) {
            mMainHandler.post(() -> listener.onError(error));
        }
    }

    private void postCancel(final NdListener listener) {
        if (listener != null) {
            mMainHandler.post(listener::onCancel);
        }
    }
}
