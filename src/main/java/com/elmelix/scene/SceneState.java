/*
 * Keeps the app-wide background and soft-keyboard flags as one bit mask and tells registered
 * WakeUpStateListeners when the mask changes. onBackground and onSoftInputKeyBoardShow set or
 * clear one bit in SceneStateFlagHolder, then push the whole mask to onSceneStateChanged. That
 * method compares the mask with the last value sent and notifies listeners only when the two
 * differ.
 */
package com.elmelix.scene;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 整个APP的场景状态的反馈机制
 */
public class SceneState implements WakeUpStateListener {

    /**
     * Last mask passed to listeners; starting at 0 matches the holder's empty mask, so an initial
     * call with 0 notifies nobody.
     */
    private final AtomicInteger mAtomicI = new AtomicInteger(0);

    SceneStateFlagHolder mFlagsHolder = new SceneStateFlagHolder();

    CopyOnWriteArrayList<WakeUpStateListener> mWakeupStateListener = new CopyOnWriteArrayList<>();

    public static SceneState getInstance() {
        // The nested holder class is initialized on the first call, giving a single lazily created
        // instance.
        return SceneStateHolder.INSTANCE;
    }

    public void removeWakeupStateListener(WakeUpStateListener listener) {
        mWakeupStateListener.remove(listener);
    }

    public void addWakeupStateListener(WakeUpStateListener listener) {
        // Duplicates are ignored, so a listener gets one call per change.
        if (!mWakeupStateListener.contains(listener)) {
            mWakeupStateListener.add(listener);
        }
    }

    private static class SceneStateHolder {
        private static final SceneState INSTANCE = new SceneState();
    }

    private SceneState() {

    }

    @Override
    public void onSceneStateChanged(int newScene) {
        // getAndSet stores the new mask and returns the old one: showing the keyboard moves 0 to 2
        // and notifies, while showing it again leaves 2 and notifies nobody.
        final boolean hasChanged = mAtomicI.getAndSet(newScene) != newScene;
        if (hasChanged) {
            for (WakeUpStateListener wakeUpStateListener : mWakeupStateListener) {
                wakeUpStateListener.onSceneStateChanged(newScene);
            }
        }
    }

    /**
     * 软键盘的显示
     */
    public void onSoftInputKeyBoardShow(boolean isShow) {
        if (isShow) {
            // With the app also in the background, the mask becomes 1 | 2 = 3.
            mFlagsHolder.setState(FLAG_ON_SF_KEY_BOARD_SHOW);
        } else {
            mFlagsHolder.clearState(FLAG_ON_SF_KEY_BOARD_SHOW);
        }
        onSceneStateChanged(mFlagsHolder.getState());
    }


    /**
     * APP系统软件处于后台
     */
    public void onBackground(boolean isBackground) {
        if (isBackground) {
            mFlagsHolder.setState(FLAG_ON_BACKGROUND);
        } else {
            mFlagsHolder.clearState(FLAG_ON_BACKGROUND);
        }
        onSceneStateChanged(mFlagsHolder.getState());
    }

    /**
     * 检查状态值
     *
     */
    public boolean isMatchTheState(int state) {
        // True when any bit of the argument is set, not all of them: with only background set,
        // isMatchTheState(3) is true.
        return mFlagsHolder.isMatchTheState(state);
    }


    public boolean isNormalState() {
        return mFlagsHolder.getState() == 0;
    }


    /**
     * 辅助的类
     */
    public static class SceneStateFlagHolder {

        private int mState = 0;

        public void setState(int stateFlag) {
            mState |= stateFlag;
        }

        public void clearState(int stateFlag) {
            mState &= (~stateFlag);
        }

        public boolean isMatchTheState(int stateFlag) {
            return (mState & stateFlag) != 0;
        }

        public int getState() {
            return mState;
        }
    }

}
