package com.elmelix.unite.window;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;

/**
 * 悬浮窗的内容：由 FloatingWindow 创建、挂到窗口上，并转交窗口的按键、挂载与焦点变化
 */
public interface FloatingContentView {

    View onCreateView(Context context, FloatingWindow floatingWindow);

    /**
     * @return true 表示已处理该按键
     */
    boolean onKeyEvent(KeyEvent event);

    void onAttachedToWindow(View parent);

    void onDetachedFromWindow(View parent);

    void onDestroyView();

    void onWindowFocusChanged(boolean hasWindowFocus);
}
