/*
 * Stand-in for libExpScanner.so, the native express-waybill engine behind
 * com.pelrofen.nativelib.ExpScanner (JNI), with the functions the program calls. The waybill
 * barcode is found by ZXing through nativestub.BarcodeBridge, JPEG files are written through
 * nativestub.JpegBridge, and the barcode search box is kept here. Waybill OCR itself has no
 * stand-in. The engine's licence (the app key handed to InitEngine) stays in force: the stand-in
 * holds no key that could verify one, so InitEngine always refuses it.
 */
#include <jni.h>

static int g_bar_pos[6];

#define EXP(name) Java_com_pelrofen_nativelib_ExpScanner_##name

JNIEXPORT jint JNICALL EXP(InitEngine)(JNIEnv *env, jclass cls, jobject context, jstring model_path,
                                       jobjectArray msg_buf, jstring license, jbyteArray model) {
    if (context == NULL || license == NULL || model == NULL) {
        return -2;
    }
    /* the licence cannot be verified */
    return -1;
}

JNIEXPORT jstring JNICALL EXP(DetectBarCode)(JNIEnv *env, jclass cls, jbyteArray image, jint width, jint height,
                                             jboolean hv, jintArray barpos, jboolean simple, jboolean cb) {
    if (image == NULL || width <= 0 || height <= 0 || (*env)->GetArrayLength(env, image) < width * height) {
        return NULL;
    }
    jclass bridge = (*env)->FindClass(env, "nativestub/BarcodeBridge");
    if (bridge == NULL) {
        (*env)->ExceptionClear(env);
        return NULL;
    }
    jmethodID detect = (*env)->GetStaticMethodID(env, bridge, "detectWaybill", "([BII[I)Ljava/lang/String;");
    jstring code = (jstring) (*env)->CallStaticObjectMethod(env, bridge, detect, image, width, height, barpos);
    if ((*env)->ExceptionCheck(env)) {
        (*env)->ExceptionClear(env);
        return NULL;
    }
    return code;
}

JNIEXPORT jint JNICALL EXP(EncodeToJpeg)(JNIEnv *env, jclass cls, jbyteArray image, jint width, jint height,
                                         jstring path, jint quality) {
    jclass bridge = (*env)->FindClass(env, "nativestub/JpegBridge");
    if (bridge == NULL) {
        (*env)->ExceptionClear(env);
        return -1;
    }
    jmethodID encode = (*env)->GetStaticMethodID(env, bridge, "encode", "([BIILjava/lang/String;I)I");
    jint result = (*env)->CallStaticIntMethod(env, bridge, encode, image, width, height, path, quality);
    if ((*env)->ExceptionCheck(env)) {
        (*env)->ExceptionClear(env);
        return -1;
    }
    return result;
}

JNIEXPORT jint JNICALL EXP(SetBarPos)(JNIEnv *env, jclass cls, jint a, jint b, jint c, jint d, jint e, jint f) {
    g_bar_pos[0] = a;
    g_bar_pos[1] = b;
    g_bar_pos[2] = c;
    g_bar_pos[3] = d;
    g_bar_pos[4] = e;
    g_bar_pos[5] = f;
    return 0;
}

/* Reads back the box last set: pos gets its left, top, width and height. */
JNIEXPORT jint JNICALL EXP(GetBarPos)(JNIEnv *env, jclass cls, jint a, jint b, jintArray pos) {
    if (pos == NULL || (*env)->GetArrayLength(env, pos) < 4) {
        return -1;
    }
    if (a != g_bar_pos[0] || b != g_bar_pos[1]) {
        /* asked for another preview size than the box was set for */
        return -1;
    }
    (*env)->SetIntArrayRegion(env, pos, 0, 4, g_bar_pos + 2);
    return 0;
}
