/*
 * Stand-in for libasdi.so, the native barcode decoder behind com.briderex.decoder.Decoder (JNI),
 * with the functions Decoder calls. It keeps the decoder's settings (frame size, enabled
 * symbologies, crop and region of interest, limits, tag config), cuts the region to search out of
 * the frame's luminance plane, and hands it to ZXing through nativestub.BarcodeBridge (Java); the
 * barcodes found are kept for GetMultiResult. The licence check stays: the stand-in holds no key
 * that could verify a licence, so isTheLicenseVaild never reports one as valid.
 */
#include <jni.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <unistd.h>

#define SYMBOLOGY_COUNT 54
#define MAX_RESULTS 16
#define TAG_COUNT 4

static int g_width, g_height;
static int g_enabled[SYMBOLOGY_COUNT];
static int g_search_limit, g_attempt_limit, g_ink_spot, g_ink_spot_limit;
static int g_config[TAG_COUNT];
static int g_crop_set, g_crop[4];
static int g_center[2];
static int g_roi_set, g_roi[4];
static char g_license_dir[1024];

static unsigned char *g_results[MAX_RESULTS];
static int g_result_len[MAX_RESULTS];
static int g_result_count;

static void clear_results(void) {
    for (int i = 0; i < g_result_count; i++) {
        free(g_results[i]);
        g_results[i] = NULL;
    }
    g_result_count = 0;
}

/* Decodes the w x h luminance image; keeps up to max results and returns how many it kept. */
static int run_decode(JNIEnv *env, const jbyte *lum, int w, int h, int max) {
    clear_results();
    if (w <= 0 || h <= 0 || max <= 0) {
        return 0;
    }
    jclass bridge = (*env)->FindClass(env, "nativestub/BarcodeBridge");
    if (bridge == NULL) {
        (*env)->ExceptionClear(env);
        return 0;
    }
    jmethodID decode = (*env)->GetStaticMethodID(env, bridge, "decode", "([BII[II)[[B");
    int enabled[SYMBOLOGY_COUNT], n = 0;
    for (int id = 1; id < SYMBOLOGY_COUNT; id++) {
        if (g_enabled[id]) {
            enabled[n++] = id;
        }
    }
    jbyteArray image = (*env)->NewByteArray(env, w * h);
    (*env)->SetByteArrayRegion(env, image, 0, w * h, lum);
    jintArray formats = (*env)->NewIntArray(env, n);
    (*env)->SetIntArrayRegion(env, formats, 0, n, enabled);
    jobjectArray found = (jobjectArray) (*env)->CallStaticObjectMethod(env, bridge, decode, image, w, h,
                                                                        formats, max > MAX_RESULTS ? MAX_RESULTS : max);
    if ((*env)->ExceptionCheck(env)) {
        (*env)->ExceptionClear(env);
        found = NULL;
    }
    if (found != NULL) {
        int count = (*env)->GetArrayLength(env, found);
        for (int i = 0; i < count && g_result_count < MAX_RESULTS; i++) {
            jbyteArray data = (jbyteArray) (*env)->GetObjectArrayElement(env, found, i);
            int len = (*env)->GetArrayLength(env, data);
            unsigned char *copy = malloc(len > 0 ? len : 1);
            (*env)->GetByteArrayRegion(env, data, 0, len, (jbyte *) copy);
            g_results[g_result_count] = copy;
            g_result_len[g_result_count] = len;
            g_result_count++;
        }
    }
    return g_result_count;
}

/* Copies the rectangle (x0, y0)..(x1, y1), inclusive, of a frame stride pixels wide. */
static jbyte *cut(const jbyte *frame, int stride, int x0, int y0, int x1, int y1) {
    int w = x1 - x0 + 1, h = y1 - y0 + 1;
    jbyte *out = malloc((size_t) w * h);
    for (int y = 0; y < h; y++) {
        memcpy(out + (size_t) y * w, frame + (size_t) (y0 + y) * stride + x0, w);
    }
    return out;
}

static void fill_result(JNIEnv *env, jobject result, int index) {
    jclass cls = (*env)->GetObjectClass(env, result);
    jfieldID length = (*env)->GetFieldID(env, cls, "length", "I");
    jfieldID data = (*env)->GetFieldID(env, cls, "byteBarcodeData", "[B");
    int len = g_result_len[index];
    jbyteArray bytes = (*env)->NewByteArray(env, len);
    (*env)->SetByteArrayRegion(env, bytes, 0, len, (const jbyte *) g_results[index]);
    (*env)->SetObjectField(env, result, data, bytes);
    (*env)->SetIntField(env, result, length, len);
}

static jstring to_hex(JNIEnv *env, const unsigned char *bytes, size_t len) {
    static const char digits[] = "0123456789ABCDEF";
    char *hex = malloc(len * 2 + 1);
    for (size_t i = 0; i < len; i++) {
        hex[2 * i] = digits[bytes[i] >> 4];
        hex[2 * i + 1] = digits[bytes[i] & 15];
    }
    hex[len * 2] = 0;
    jstring s = (*env)->NewStringUTF(env, hex);
    free(hex);
    return s;
}

/* A stable id of this machine: FNV-1a of its host name. */
static void unique_id(char out[19]) {
    char host[256] = {0};
    gethostname(host, sizeof(host) - 1);
    uint64_t hash = 1469598103934665603ULL;
    for (char *p = host; *p; p++) {
        hash = (hash ^ (unsigned char) *p) * 1099511628211ULL;
    }
    snprintf(out, 19, "SD%016llX", (unsigned long long) hash);
}

#define DECODER(name) Java_com_briderex_decoder_Decoder_##name

JNIEXPORT jint JNICALL DECODER(InitEncrypt)(JNIEnv *env, jobject self, jobject context) {
    return 0;
}

JNIEXPORT jint JNICALL DECODER(InitDecoder)(JNIEnv *env, jobject self, jint width, jint height) {
    if (width <= 0 || height <= 0) {
        return 0;
    }
    g_width = width;
    g_height = height;
    g_crop_set = 0;
    g_roi_set = 0;
    clear_results();
    return 1;
}

JNIEXPORT jint JNICALL DECODER(Disconnect)(JNIEnv *env, jobject self) {
    clear_results();
    g_width = g_height = 0;
    return 1;
}

static jint set_symbology(jint id, int on) {
    if (id < 1 || id >= SYMBOLOGY_COUNT) {
        return 0;
    }
    g_enabled[id] = on;
    return 1;
}

JNIEXPORT jint JNICALL DECODER(EnableSymbology)(JNIEnv *env, jobject self, jint id) {
    return set_symbology(id, 1);
}

JNIEXPORT jint JNICALL DECODER(DisableSymbology)(JNIEnv *env, jobject self, jint id) {
    return set_symbology(id, 0);
}

JNIEXPORT jint JNICALL DECODER(SetLicenseDirectory)(JNIEnv *env, jobject self, jstring dir) {
    if (dir == NULL) {
        return 0;
    }
    const char *path = (*env)->GetStringUTFChars(env, dir, NULL);
    snprintf(g_license_dir, sizeof(g_license_dir), "%s", path);
    (*env)->ReleaseStringUTFChars(env, dir, path);
    return 1;
}

JNIEXPORT jint JNICALL DECODER(DecodeImage)(JNIEnv *env, jobject self, jbyteArray image, jobject result,
                                            jint width, jint height) {
    if (image == NULL || result == NULL || (*env)->GetArrayLength(env, image) < width * height) {
        return 0;
    }
    jbyte *pixels = (*env)->GetByteArrayElements(env, image, NULL);
    int count = run_decode(env, pixels, width, height, 1);
    (*env)->ReleaseByteArrayElements(env, image, pixels, JNI_ABORT);
    if (count > 0) {
        fill_result(env, result, 0);
    }
    return count;
}

JNIEXPORT jint JNICALL DECODER(DecodeImageMultiBarcode)(JNIEnv *env, jobject self, jbyteArray image, jint width,
                                                        jint height, jint max) {
    if (image == NULL || width <= 0 || height <= 0) {
        clear_results();
        return 0;
    }
    int len = (*env)->GetArrayLength(env, image);
    jbyte *pixels = (*env)->GetByteArrayElements(env, image, NULL);
    int count = 0;
    if (g_crop_set && len >= g_width * g_height) {
        /* a crop of the initialised frame, kept inside it */
        int x1 = g_crop[2] < g_width ? g_crop[2] : g_width - 1;
        int y1 = g_crop[3] < g_height ? g_crop[3] : g_height - 1;
        jbyte *region = cut(pixels, g_width, g_crop[0], g_crop[1], x1, y1);
        count = run_decode(env, region, x1 - g_crop[0] + 1, y1 - g_crop[1] + 1, max);
        free(region);
    } else if (len >= width * height) {
        int x0 = 0, y0 = 0, x1 = width - 1, y1 = height - 1;
        if (g_roi_set) {
            x0 = g_roi[0] < 0 ? 0 : g_roi[0];
            y0 = g_roi[1] < 0 ? 0 : g_roi[1];
            x1 = g_roi[2] >= width ? width - 1 : g_roi[2];
            y1 = g_roi[3] >= height ? height - 1 : g_roi[3];
        }
        if (x0 == 0 && y0 == 0 && x1 == width - 1 && y1 == height - 1) {
            count = run_decode(env, pixels, width, height, max);
        } else if (x0 < x1 && y0 < y1) {
            jbyte *region = cut(pixels, width, x0, y0, x1, y1);
            count = run_decode(env, region, x1 - x0 + 1, y1 - y0 + 1, max);
            free(region);
        } else {
            clear_results();
        }
    } else {
        clear_results();
    }
    (*env)->ReleaseByteArrayElements(env, image, pixels, JNI_ABORT);
    /* Decoder sets the crop before each region-mode call; a full-frame call sets none */
    g_crop_set = 0;
    return count;
}

/* Copies result index; an index past the last result copies the last (Decoder's single decode reads index 1). */
JNIEXPORT jint JNICALL DECODER(GetMultiResult)(JNIEnv *env, jobject self, jobject result, jint index) {
    if (result == NULL || index < 0 || g_result_count == 0) {
        return 0;
    }
    fill_result(env, result, index < g_result_count ? index : g_result_count - 1);
    return 1;
}

JNIEXPORT jstring JNICALL DECODER(getUniqueid)(JNIEnv *env, jobject self) {
    char id[19];
    unique_id(id);
    return (*env)->NewStringUTF(env, id);
}

JNIEXPORT jstring JNICALL DECODER(EncryptText)(JNIEnv *env, jobject self, jstring text) {
    if (text == NULL) {
        return NULL;
    }
    const char *chars = (*env)->GetStringUTFChars(env, text, NULL);
    jstring hex = to_hex(env, (const unsigned char *) chars, strlen(chars));
    (*env)->ReleaseStringUTFChars(env, text, chars);
    return hex;
}

JNIEXPORT jint JNICALL DECODER(SetDecodeSearchLimit)(JNIEnv *env, jobject self, jint limit) {
    g_search_limit = limit;
    return 1;
}

JNIEXPORT jint JNICALL DECODER(SetDecodeAttemptLimit)(JNIEnv *env, jobject self, jint limit) {
    g_attempt_limit = limit;
    return 1;
}

JNIEXPORT jstring JNICALL DECODER(getEncryptData)(JNIEnv *env, jobject self) {
    char id[19];
    unique_id(id);
    return to_hex(env, (const unsigned char *) id, strlen(id));
}

JNIEXPORT jint JNICALL DECODER(isTheLicenseVaild)(JNIEnv *env, jobject self) {
    /* No licence can be verified here (the stand-in holds no key), so none is valid. */
    return 0;
}

JNIEXPORT jint JNICALL DECODER(setDecoderImageCrop)(JNIEnv *env, jobject self, jint x0, jint y0, jint x1, jint y1) {
    if (x0 < 0 || y0 < 0 || x1 <= x0 || y1 <= y0 || x0 >= g_width || y0 >= g_height) {
        g_crop_set = 0;
        return 0;
    }
    g_crop[0] = x0;
    g_crop[1] = y0;
    g_crop[2] = x1;
    g_crop[3] = y1;
    g_crop_set = 1;
    return 1;
}

JNIEXPORT jint JNICALL DECODER(setDecoderImageCenter)(JNIEnv *env, jobject self, jint cx, jint cy) {
    g_center[0] = cx;
    g_center[1] = cy;
    return 1;
}

JNIEXPORT jint JNICALL DECODER(setDecoderImageRoi)(JNIEnv *env, jobject self, jint p0x, jint p0y, jint p1x,
                                                   jint p1y, jint p2x, jint p2y, jint p3x, jint p3y) {
    /* the bounding box of the four corners */
    int xs[4] = {p0x, p1x, p2x, p3x}, ys[4] = {p0y, p1y, p2y, p3y};
    g_roi[0] = g_roi[2] = xs[0];
    g_roi[1] = g_roi[3] = ys[0];
    for (int i = 1; i < 4; i++) {
        if (xs[i] < g_roi[0]) g_roi[0] = xs[i];
        if (xs[i] > g_roi[2]) g_roi[2] = xs[i];
        if (ys[i] < g_roi[1]) g_roi[1] = ys[i];
        if (ys[i] > g_roi[3]) g_roi[3] = ys[i];
    }
    g_roi_set = 1;
    return 1;
}

JNIEXPORT jint JNICALL DECODER(setDecoderInkSpot)(JNIEnv *env, jobject self, jint mode) {
    g_ink_spot = mode;
    return 1;
}

JNIEXPORT jint JNICALL DECODER(setDecoderInkSpotSearchLimit)(JNIEnv *env, jobject self, jint limit) {
    g_ink_spot_limit = limit;
    return 1;
}

JNIEXPORT jint JNICALL DECODER(setDecoderConfig)(JNIEnv *env, jobject self, jint tag, jint value) {
    /* tags of com.briderex.decoder.DecoderTagConfig */
    if (tag < 1 || tag >= TAG_COUNT) {
        return 0;
    }
    g_config[tag] = value;
    return 1;
}
