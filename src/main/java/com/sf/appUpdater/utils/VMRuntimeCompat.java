package com.sf.appUpdater.utils;

import android.os.Process;

/**
 * 当前进程的位数
 */
public class VMRuntimeCompat {
    /** 64位进程返回64，否则32 */
    public static int getDownloadByteNum() {
        return Process.is64Bit() ? 64 : 32;
    }
}
