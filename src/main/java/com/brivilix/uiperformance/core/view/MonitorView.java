package com.brivilix.uiperformance.core.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 左上角的悬浮文字窗，逐项显示采样记录
 */
public class MonitorView implements IMonitorView, IMonitorRecord {

    private final WindowManager mWindowManager;
    private final TextView mTextView;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, String> mRecords = new LinkedHashMap<>();
    private boolean mShowing;

    public MonitorView(Context context) {
        mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        mTextView = new TextView(context);
        mTextView.setTextColor(Color.WHITE);
        mTextView.setBackgroundColor(0x99000000);
        mTextView.setTextSize(10);
    }

    @Override
    public View getMonitorView() {
        return mTextView;
    }

    @Override
    public void show() {
        if (mShowing) {
            return;
        }
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                PixelFormat.TRANSLUCENT);
        lp.gravity = Gravity.TOP | Gravity.START;
        mWindowManager.addView(mTextView, lp);
        mShowing = true;
    }

    @Override
    public void close() {
        if (mShowing) {
            mWindowManager.removeView(mTextView);
            mShowing = false;
        }
    }

    @Override
    public void addOneRecord(String label, String content, boolean isEndLine) {
        synchronized (mRecords) {
            mRecords.put(label, content);
        }
        if (isEndLine) {
            refresh();
        }
    }

    @Override
    public void removeRecord(String label) {
        synchronized (mRecords) {
            mRecords.remove(label);
        }
        refresh();
    }

    private void refresh() {
        final StringBuilder sb = new StringBuilder();
        synchronized (mRecords) {
            for (Map.Entry<String, String> e : mRecords.entrySet()) {
                sb.append(e.getKey()).append(": ").append(e.getValue()).append('\n');
            }
        }
        mMainHandler.post(() -> mTextView.setText(sb.toString().trim()));
    }
}
