package com.brivilix.uiperformance.core.Intercepter;

import android.os.Debug;

import com.brivilix.uiperformance.core.view.IMonitorRecord;

/**
 * 每次采样记录当前的 Java 堆与 Native 堆内存（MB）
 */
public class SamplerIntercepter extends BaseSamplerAction {

    private final IMonitorRecord mRecorder;

    public SamplerIntercepter(IMonitorRecord recorder) {
        super(recorder);
        this.mRecorder = recorder;
    }

    @Override
    public void doSamplerAction() {
        Runtime runtime = Runtime.getRuntime();
        long javaHeap = (runtime.totalMemory() - runtime.freeMemory()) >> 20;
        long nativeHeap = Debug.getNativeHeapAllocatedSize() >> 20;
        mRecorder.addOneRecord("java", javaHeap + "MB", false);
        mRecorder.addOneRecord("native", nativeHeap + "MB", true);
    }
}
