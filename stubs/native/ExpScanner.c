/*
 * Stand-in for libExpScanner.so, the native express-waybill engine behind
 * com.pelrofen.nativelib.ExpScanner (JNI), with the functions the program calls. The waybill
 * barcode is found by ZXing through nativestub.BarcodeBridge, JPEG files are written through
 * nativestub.JpegBridge, QR codes are read by ZXing too, frames are turned here, and the barcode
 * search box is kept here. Waybill OCR itself (ProcessImage) and JPEG decoding have no stand-in:
 * they answer that nothing was recognised. The engine's licence (the app key handed to InitEngine) stays in force: the stand-in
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

JNIEXPORT void JNICALL EXP(Destroy)(JNIEnv *env, jclass cls) {
}

/* Nothing recognised: the job's progress reports -1, with no result, and so does the call. */
JNIEXPORT jint JNICALL EXP(ProcessImage)(JNIEnv *env, jclass cls, jbyteArray gray, jint width, jint height,
                                         jstring out_dir, jint format, jint mode) {
    jmethodID progress = (*env)->GetStaticMethodID(env, cls, "ProgressCallback", "(I[Ljava/lang/String;[B)I");
    (*env)->CallStaticIntMethod(env, cls, progress, -1, NULL, NULL);
    return -1;
}

JNIEXPORT jstring JNICALL EXP(DetectQRCode)(JNIEnv *env, jclass cls, jbyteArray image, jint width, jint height) {
    if (image == NULL || width <= 0 || height <= 0 || (*env)->GetArrayLength(env, image) < width * height) {
        return NULL;
    }
    jclass bridge = (*env)->FindClass(env, "nativestub/BarcodeBridge");
    if (bridge == NULL) {
        (*env)->ExceptionClear(env);
        return NULL;
    }
    jmethodID detect = (*env)->GetStaticMethodID(env, bridge, "detectQr", "([BII)Ljava/lang/String;");
    jstring code = (jstring) (*env)->CallStaticObjectMethod(env, bridge, detect, image, width, height);
    if ((*env)->ExceptionCheck(env)) {
        (*env)->ExceptionClear(env);
        return NULL;
    }
    return code;
}

/* Nothing decoded. */
JNIEXPORT jbyteArray JNICALL EXP(DecodeJpegToGray)(JNIEnv *env, jclass cls, jbyteArray image) {
    return NULL;
}

/* Reverses the order of the count items of size bytes in buf. */
static void reverse(jbyte *buf, int count, int size) {
    for (int i = 0, j = count - 1; i < j; i++, j--) {
        for (int k = 0; k < size; k++) {
            jbyte t = buf[i * size + k];
            buf[i * size + k] = buf[j * size + k];
            buf[j * size + k] = t;
        }
    }
}

/* An NV21 frame turned half round in place: its luminance pixels, then its VU pairs, in reverse order. */
JNIEXPORT jint JNICALL EXP(RotateYUV180)(JNIEnv *env, jclass cls, jbyteArray image, jint width, jint height) {
    if (image == NULL || width <= 0 || height <= 0 || (*env)->GetArrayLength(env, image) < width * height * 3 / 2) {
        return -1;
    }
    jbyte *pixels = (*env)->GetByteArrayElements(env, image, NULL);
    reverse(pixels, width * height, 1);
    reverse(pixels + width * height, width * height / 4, 2);
    (*env)->ReleaseByteArrayElements(env, image, pixels, 0);
    return 0;
}

/* A frame of width x height pixels (as many bytes each as the buffer holds) turned half round in place. */
JNIEXPORT jint JNICALL EXP(RotateRGB180)(JNIEnv *env, jclass cls, jbyteArray image, jint width, jint height) {
    if (image == NULL || width <= 0 || height <= 0 || (*env)->GetArrayLength(env, image) < width * height) {
        return -1;
    }
    jbyte *pixels = (*env)->GetByteArrayElements(env, image, NULL);
    reverse(pixels, width * height, (*env)->GetArrayLength(env, image) / (width * height));
    (*env)->ReleaseByteArrayElements(env, image, pixels, 0);
    return 0;
}
