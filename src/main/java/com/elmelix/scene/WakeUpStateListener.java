package com.elmelix.scene;

/**
 * 每次唤醒App需要的状态
 */
public interface WakeUpStateListener {


    /**
     * APP软件处于后台模式
     */
    int FLAG_ON_BACKGROUND = 1;


    /**
     * 是否显示了软键盘
     */
    int FLAG_ON_SF_KEY_BOARD_SHOW = 1 << 1;




    /**
     * 场景状态监听器
     */
    void onSceneStateChanged(int currentState);
}
