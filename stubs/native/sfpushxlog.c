/*
 * Stand-in for libsfpushxlog, the native xlog appender of the SF Mars push SDK. SfSdkManager.openXlog
 * loads it; the appender's work is done by the Java stand-in com.sf.mars.xlog.SfXlog, so this
 * library only has to load.
 */
#include <jni.h>

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) {
    (void) vm;
    (void) reserved;
    return JNI_VERSION_1_6;
}
