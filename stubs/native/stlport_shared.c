/*
 * Stand-in for libstlport_shared, the C++ runtime that the SF Mars push log library is linked
 * against. SfSdkManager.openXlog loads it before libsfpushxlog; the appender itself is the Java
 * stand-in com.sf.mars.xlog.SfXlog, so this library only has to load.
 */
#include <jni.h>

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) {
    (void) vm;
    (void) reserved;
    return JNI_VERSION_1_6;
}
