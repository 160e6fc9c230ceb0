/*
 * Stand-in for libstidface_professional_jni.so, the JNI side of the face SDK
 * (com.sensetime.senseid.sdk.face), with the functions the program calls. Face tracking, head
 * pose, quality, liveness and features are what no served package does, so this is a plain
 * stand-in that lets the program's code run: a frame with picture content holds one face (a blank
 * frame none) in its middle, whose id stays the same until the tracker is reset; the head pose is
 * upright for the orientation given; quality, brightness and sharpness come from the face's
 * pixels; liveness scores are spoof probabilities (low); a feature is the face's 8 x 8 grid of mean
 * brightness, and comparison scores run from 0 to 1. The licence check stays in force: the
 * stand-in holds no key that could verify a licence, so License.load and online activation always
 * refuse.
 */
#include <jni.h>
#include <math.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <unistd.h>

#define PKG "com/sensetime/senseid/sdk/face/"
#define GRID 8
#define FEATURE_LEN (GRID * GRID)

/* ApiCode values */
#define OK 0
#define INVALID_ARG (-1)
#define HANDLE (-2)
#define INVALID_PIXEL_FORMAT (-6)
#define FILE_NOT_FOUND (-7)
#define INVALID_AUTH (-13)
#define ONLINE_ACTIVATE_FAIL (-28)

typedef struct {
    int face_id;
    int limit;
} Tracker;

/* What a TrackTarget's native handle points at: the frame facts the detectors need. */
typedef struct {
    int orientation;
    int face_count;
    float box_share;      /* face box area / frame area */
    float brightness;     /* -1 .. 1 */
    float sharpness;      /* 0 .. 1 */
    unsigned char feature[FEATURE_LEN];
} Frame;

static jobject status(JNIEnv *env, int code, const char *message) {
    jclass cls = (*env)->FindClass(env, PKG "ApiStatus");
    jmethodID init = (*env)->GetMethodID(env, cls, "<init>", "(ILjava/lang/String;)V");
    return (*env)->NewObject(env, cls, init, code, message ? (*env)->NewStringUTF(env, message) : NULL);
}

static jobject result(JNIEnv *env, int code, const char *message, jobject value) {
    jclass cls = (*env)->FindClass(env, PKG "ApiResult");
    jmethodID init = (*env)->GetMethodID(env, cls, "<init>", "(L" PKG "ApiStatus;Ljava/lang/Object;)V");
    return (*env)->NewObject(env, cls, init, status(env, code, message), value);
}

static jobject box_float(JNIEnv *env, float value) {
    jclass cls = (*env)->FindClass(env, "java/lang/Float");
    jmethodID of = (*env)->GetStaticMethodID(env, cls, "valueOf", "(F)Ljava/lang/Float;");
    return (*env)->CallStaticObjectMethod(env, cls, of, value);
}

static void *get_handle(JNIEnv *env, jobject obj, const char *cls_name, const char *field) {
    jclass cls = (*env)->FindClass(env, cls_name);
    jfieldID id = (*env)->GetFieldID(env, cls, field, "J");
    return (void *) (intptr_t) (*env)->GetLongField(env, obj, id);
}

static void set_handle(JNIEnv *env, jobject obj, const char *cls_name, const char *field, void *ptr) {
    jclass cls = (*env)->FindClass(env, cls_name);
    jfieldID id = (*env)->GetFieldID(env, cls, field, "J");
    (*env)->SetLongField(env, obj, id, (jlong) (intptr_t) ptr);
}

static int file_exists(JNIEnv *env, jstring path) {
    if (path == NULL) {
        return 0;
    }
    const char *p = (*env)->GetStringUTFChars(env, path, NULL);
    FILE *f = fopen(p, "rb");
    (*env)->ReleaseStringUTFChars(env, path, p);
    if (f == NULL) {
        return 0;
    }
    fclose(f);
    return 1;
}

/* Creates a detector context (a model file is needed when path is given). */
static jobject create(JNIEnv *env, jobject self, const char *cls_name, jstring path, int needs_model, size_t size) {
    if (needs_model && !file_exists(env, path)) {
        return status(env, FILE_NOT_FOUND, "model file not found");
    }
    void *ctx = calloc(1, size);
    set_handle(env, self, cls_name, "mNativeContext", ctx);
    return status(env, OK, NULL);
}

static void release(JNIEnv *env, jobject self, const char *cls_name) {
    free(get_handle(env, self, cls_name, "mNativeContext"));
    set_handle(env, self, cls_name, "mNativeContext", NULL);
}

static Frame *frame_of(JNIEnv *env, jobject target, int index) {
    if (target == NULL) {
        return NULL;
    }
    Frame *frame = get_handle(env, target, PKG "TrackTarget", "mNativeTargets");
    if (frame == NULL || index < 0 || index >= frame->face_count) {
        return NULL;
    }
    return frame;
}

/* ---- License, FaceProApi ---- */

JNIEXPORT jobject JNICALL Java_com_sensetime_senseid_sdk_face_License_nativeLoad(JNIEnv *env, jclass cls,
                                                                                jobject context, jstring licence) {
    if (licence == NULL) {
        return status(env, INVALID_ARG, "licence is null");
    }
    return status(env, INVALID_AUTH, "licence cannot be verified");
}

JNIEXPORT jobject JNICALL Java_com_sensetime_senseid_sdk_face_License_nativeOnlineActivate(JNIEnv *env, jclass cls,
                                                                                          jobject context,
                                                                                          jstring licence) {
    return result(env, ONLINE_ACTIVATE_FAIL, "activation refused", NULL);
}

JNIEXPORT jstring JNICALL Java_com_sensetime_senseid_sdk_face_FaceProApi_nativeGetVersion(JNIEnv *env, jclass cls) {
    return (*env)->NewStringUTF(env, "3.0.0");
}

JNIEXPORT jobject JNICALL Java_com_sensetime_senseid_sdk_face_FaceProApi_nativeGetUuid(JNIEnv *env, jclass cls,
                                                                                      jobject context) {
    char host[256] = {0};
    gethostname(host, sizeof(host) - 1);
    uint64_t a = 1469598103934665603ULL, b = 1099511628211ULL;
    for (char *p = host; *p; p++) {
        a = (a ^ (unsigned char) *p) * 1099511628211ULL;
        b = (b ^ (unsigned char) *p) * 1469598103934665603ULL;
    }
    char uuid[40];
    snprintf(uuid, sizeof(uuid), "%08x-%04x-%04x-%04x-%012llx", (unsigned) (a >> 32), (unsigned) (a >> 16) & 0xffff,
             (unsigned) a & 0xffff, (unsigned) (b >> 48), (unsigned long long) (b & 0xffffffffffffULL));
    return result(env, OK, NULL, (*env)->NewStringUTF(env, uuid));
}

/* ---- FaceTracker ---- */

#define TRACKER PKG "FaceTracker"

JNIEXPORT jobject JNICALL Java_com_sensetime_senseid_sdk_face_FaceTracker_nativeCreate(JNIEnv *env, jobject self,
                                                                                      jstring path, jint config) {
    jobject st = create(env, self, TRACKER, path, 1, sizeof(Tracker));
    Tracker *t = get_handle(env, self, TRACKER, "mNativeContext");
    if (t != NULL) {
        t->face_id = 1;
        t->limit = 1;
    }
    return st;
}

JNIEXPORT jobject JNICALL Java_com_sensetime_senseid_sdk_face_FaceTracker_nativeSetLimit(JNIEnv *env, jobject self,
                                                                                        jint max) {
    Tracker *t = get_handle(env, self, TRACKER, "mNativeContext");
    if (t == NULL) {
        return status(env, HANDLE, "tracker not created");
    }
    if (max <= 0) {
        return status(env, INVALID_ARG, "limit must be positive");
    }
    t->limit = max;
    return status(env, OK, NULL);
}

JNIEXPORT jobject JNICALL Java_com_sensetime_senseid_sdk_face_FaceTracker_nativeReset(JNIEnv *env, jobject self) {
    Tracker *t = get_handle(env, self, TRACKER, "mNativeContext");
    if (t == NULL) {
        return status(env, HANDLE, "tracker not created");
    }
    /* the next face seen is a new track */
    t->face_id++;
    return status(env, OK, NULL);
}

JNIEXPORT void JNICALL Java_com_sensetime_senseid_sdk_face_FaceTracker_nativeRelease(JNIEnv *env, jobject self) {
    release(env, self, TRACKER);
}

JNIEXPORT jobject JNICALL Java_com_sensetime_senseid_sdk_face_FaceTracker_nativeTrack(
        JNIEnv *env, jobject self, jbyteArray data, jint format, jint width, jint height, jint stride, jint orientation) {
    Tracker *t = get_handle(env, self, TRACKER, "mNativeContext");
    if (t == NULL) {
        return result(env, HANDLE, "tracker not created", NULL);
    }
    if (data == NULL || width <= 0 || height <= 0 || stride < width || orientation < 0 || orientation > 3) {
        return result(env, INVALID_ARG, "bad frame", NULL);
    }
    if (format < 0 || format > 3) { /* only formats that start with a luminance plane */
        return result(env, INVALID_PIXEL_FORMAT, "pixel format not supported", NULL);
    }
    if ((*env)->GetArrayLength(env, data) < stride * height) {
        return result(env, INVALID_ARG, "frame too short", NULL);
    }
    jbyte *pixels = (*env)->GetByteArrayElements(env, data, NULL);
    const unsigned char *y = (const unsigned char *) pixels;

    int size = (width < height ? width : height) / 2;
    int x0 = (width - size) / 2, y0 = (height - size) / 2;
    double sum = 0, sum2 = 0, edges = 0;
    long count = 0;
    unsigned char feature[FEATURE_LEN];
    for (int gy = 0; gy < GRID; gy++) {
        for (int gx = 0; gx < GRID; gx++) {
            double cell = 0;
            int n = 0;
            for (int py = y0 + gy * size / GRID; py < y0 + (gy + 1) * size / GRID; py++) {
                for (int px = x0 + gx * size / GRID; px < x0 + (gx + 1) * size / GRID; px++) {
                    int v = y[py * stride + px];
                    cell += v;
                    sum += v;
                    sum2 += (double) v * v;
                    if (px > x0) {
                        edges += abs(v - y[py * stride + px - 1]);
                    }
                    n++;
                }
            }
            feature[gy * GRID + gx] = (unsigned char) (n ? cell / n : 0);
            count += n;
        }
    }
    (*env)->ReleaseByteArrayElements(env, data, pixels, JNI_ABORT);
    double mean = count ? sum / count : 0;
    double deviation = count ? sqrt(sum2 / count - mean * mean) : 0;

    jclass face_cls = (*env)->FindClass(env, PKG "Face");
    jobjectArray faces;
    Frame *frame = calloc(1, sizeof(Frame));
    frame->orientation = orientation;
    if (deviation < 8) {
        /* a blank frame: no face */
        faces = (*env)->NewObjectArray(env, 0, face_cls, NULL);
    } else {
        frame->face_count = 1;
        frame->box_share = (float) size * size / ((float) width * height);
        frame->brightness = (float) ((mean - 128) / 128);
        frame->sharpness = (float) fmin(1.0, (count ? edges / count : 0) / 16.0);
        memcpy(frame->feature, feature, FEATURE_LEN);

        jclass point_cls = (*env)->FindClass(env, PKG "Point3");
        jmethodID point_init = (*env)->GetMethodID(env, point_cls, "<init>", "(FFF)V");
        /* eyes, nose tip, mouth corners, as shares of the face box */
        static const float marks[5][2] = {{0.3f, 0.35f}, {0.7f, 0.35f}, {0.5f, 0.55f}, {0.35f, 0.75f}, {0.65f, 0.75f}};
        jobjectArray points = (*env)->NewObjectArray(env, 5, point_cls, NULL);
        jbooleanArray available = (*env)->NewBooleanArray(env, 5);
        jboolean all[5] = {JNI_TRUE, JNI_TRUE, JNI_TRUE, JNI_TRUE, JNI_TRUE};
        for (int i = 0; i < 5; i++) {
            jobject p = (*env)->NewObject(env, point_cls, point_init, x0 + marks[i][0] * size, y0 + marks[i][1] * size, 0.0f);
            (*env)->SetObjectArrayElement(env, points, i, p);
        }
        (*env)->SetBooleanArrayRegion(env, available, 0, 5, all);
        jclass landmark_cls = (*env)->FindClass(env, PKG "Landmark");
        jmethodID landmark_init = (*env)->GetMethodID(env, landmark_cls, "<init>", "([L" PKG "Point3;[Z)V");
        jobject landmark = (*env)->NewObject(env, landmark_cls, landmark_init, points, available);
        jmethodID face_init = (*env)->GetMethodID(env, face_cls, "<init>", "(IIIIIL" PKG "Landmark;)V");
        jobject face = (*env)->NewObject(env, face_cls, face_init, t->face_id, x0, y0, size, size, landmark);
        faces = (*env)->NewObjectArray(env, 1, face_cls, face);
    }
    jclass target_cls = (*env)->FindClass(env, PKG "TrackTarget");
    jmethodID target_init = (*env)->GetMethodID(env, target_cls, "<init>", "([L" PKG "Face;)V");
    jobject target = (*env)->NewObject(env, target_cls, target_init, faces);
    set_handle(env, target, PKG "TrackTarget", "mNativeTargets", frame);
    jfieldID count_field = (*env)->GetFieldID(env, target_cls, "mCount", "I");
    (*env)->SetIntField(env, target, count_field, frame->face_count);
    return result(env, OK, NULL, target);
}

JNIEXPORT void JNICALL Java_com_sensetime_senseid_sdk_face_TrackTarget_nativeRecycle(JNIEnv *env, jobject self) {
    free(get_handle(env, self, PKG "TrackTarget", "mNativeTargets"));
    set_handle(env, self, PKG "TrackTarget", "mNativeTargets", NULL);
}

/* ---- HeadPoseDetector ---- */

JNIEXPORT jobject JNICALL Java_com_sensetime_senseid_sdk_face_HeadPoseDetector_nativeCreate(JNIEnv *env, jobject self,
                                                                                           jstring path) {
    return create(env, self, PKG "HeadPoseDetector", path, 1, sizeof(int));
}

JNIEXPORT jobject JNICALL Java_com_sensetime_senseid_sdk_face_HeadPoseDetector_nativeDetectByTrackTarget(
        JNIEnv *env, jobject self, jobject target, jint index) {
    Frame *frame = frame_of(env, target, index);
    if (frame == NULL) {
        return result(env, INVALID_ARG, "no such face", NULL);
    }
    /* an upright face, rolled as the frame is turned (0, 90, 180, -90 degrees) */
    static const float rolls[4] = {0, 90, 180, -90};
    jclass cls = (*env)->FindClass(env, PKG "HeadPose");
    jmethodID init = (*env)->GetMethodID(env, cls, "<init>", "(FFF)V");
    return result(env, OK, NULL, (*env)->NewObject(env, cls, init, 0.0f, 0.0f, rolls[frame->orientation]));
}

JNIEXPORT void JNICALL Java_com_sensetime_senseid_sdk_face_HeadPoseDetector_nativeRelease(JNIEnv *env, jobject self) {
    release(env, self, PKG "HeadPoseDetector");
}

/* ---- QualityDetector ---- */

JNIEXPORT jobject JNICALL Java_com_sensetime_senseid_sdk_face_QualityDetector_nativeCreate(JNIEnv *env, jobject self) {
    return create(env, self, PKG "QualityDetector", NULL, 0, sizeof(int));
}

JNIEXPORT jobject JNICALL Java_com_sensetime_senseid_sdk_face_QualityDetector_nativeDetectByTrackTarget(
        JNIEnv *env, jobject self, jobject target, jint index, jint flags) {
    Frame *frame = frame_of(env, target, index);
    if (frame == NULL) {
        return result(env, INVALID_ARG, "no such face", NULL);
    }
    /* distance to centre, size, occlusion, brightness, sharpness, mouth open, missing */
    jclass cls = (*env)->FindClass(env, PKG "Quality");
    jmethodID init = (*env)->GetMethodID(env, cls, "<init>", "(FFFFFFF)V");
    jobject quality = (*env)->NewObject(env, cls, init, 1.0f, frame->box_share, 1.0f, frame->brightness,
                                        frame->sharpness, 1.0f, 1.0f);
    return result(env, OK, NULL, quality);
}

JNIEXPORT void JNICALL Java_com_sensetime_senseid_sdk_face_QualityDetector_nativeRelease(JNIEnv *env, jobject self) {
    release(env, self, PKG "QualityDetector");
}

/* ---- MotionSharpnessDetector ---- */

JNIEXPORT jobject JNICALL Java_com_sensetime_senseid_sdk_face_MotionSharpnessDetector_nativeCreate(JNIEnv *env,
                                                                                                  jobject self) {
    return create(env, self, PKG "MotionSharpnessDetector", NULL, 0, sizeof(int));
}

JNIEXPORT jobject JNICALL Java_com_sensetime_senseid_sdk_face_MotionSharpnessDetector_nativeDetectByTrackTarget(
        JNIEnv *env, jobject self, jobject target, jint index) {
    Frame *frame = frame_of(env, target, index);
    if (frame == NULL) {
        return result(env, INVALID_ARG, "no such face", NULL);
    }
    /* a still camera frame */
    return result(env, OK, NULL, box_float(env, 1.0f));
}

JNIEXPORT void JNICALL Java_com_sensetime_senseid_sdk_face_MotionSharpnessDetector_nativeRelease(JNIEnv *env,
                                                                                                jobject self) {
    release(env, self, PKG "MotionSharpnessDetector");
}

/* ---- AntiSpoofingDetector ---- */

JNIEXPORT jobject JNICALL Java_com_sensetime_senseid_sdk_face_AntiSpoofingDetector_nativeCreate(JNIEnv *env,
                                                                                               jobject self,
                                                                                               jstring path) {
    return create(env, self, PKG "AntiSpoofingDetector", path, 1, sizeof(int));
}

JNIEXPORT jobject JNICALL Java_com_sensetime_senseid_sdk_face_AntiSpoofingDetector_nativeDetectByTrackTarget(
        JNIEnv *env, jobject self, jobject target, jint index) {
    Frame *frame = frame_of(env, target, index);
    if (frame == NULL) {
        return result(env, INVALID_ARG, "no such face", NULL);
    }
    /* the probability that the face is a spoof */
    return result(env, OK, NULL, box_float(env, 0.05f));
}

JNIEXPORT void JNICALL Java_com_sensetime_senseid_sdk_face_AntiSpoofingDetector_nativeRelease(JNIEnv *env,
                                                                                             jobject self) {
    release(env, self, PKG "AntiSpoofingDetector");
}

/* ---- FeatureExtractor ---- */

JNIEXPORT jobject JNICALL Java_com_sensetime_senseid_sdk_face_FeatureExtractor_nativeCreate(JNIEnv *env, jobject self,
                                                                                           jstring path) {
    return create(env, self, PKG "FeatureExtractor", path, 1, sizeof(int));
}

JNIEXPORT jobject JNICALL Java_com_sensetime_senseid_sdk_face_FeatureExtractor_nativeExtractByTrackTarget(
        JNIEnv *env, jobject self, jobject target, jint index) {
    Frame *frame = frame_of(env, target, index);
    if (frame == NULL) {
        return result(env, INVALID_ARG, "no such face", NULL);
    }
    static const char digits[] = "0123456789abcdef";
    char hex[FEATURE_LEN * 2 + 1];
    for (int i = 0; i < FEATURE_LEN; i++) {
        hex[2 * i] = digits[frame->feature[i] >> 4];
        hex[2 * i + 1] = digits[frame->feature[i] & 15];
    }
    hex[FEATURE_LEN * 2] = 0;
    return result(env, OK, NULL, (*env)->NewStringUTF(env, hex));
}

JNIEXPORT void JNICALL Java_com_sensetime_senseid_sdk_face_FeatureExtractor_nativeRelease(JNIEnv *env, jobject self) {
    release(env, self, PKG "FeatureExtractor");
}

/* ---- FeatureComparator ---- */

static int parse_feature(JNIEnv *env, jstring text, unsigned char out[FEATURE_LEN]) {
    if (text == NULL || (*env)->GetStringUTFLength(env, text) != FEATURE_LEN * 2) {
        return 0;
    }
    const char *s = (*env)->GetStringUTFChars(env, text, NULL);
    int ok = 1;
    for (int i = 0; i < FEATURE_LEN && ok; i++) {
        unsigned int v;
        ok = sscanf(s + 2 * i, "%2x", &v) == 1;
        out[i] = (unsigned char) v;
    }
    (*env)->ReleaseStringUTFChars(env, text, s);
    return ok;
}

/* 1 for the same grid, falling to 0 as the mean difference of the cells reaches 32 grey levels. */
static float similarity(const unsigned char *a, const unsigned char *b) {
    int diff = 0;
    for (int i = 0; i < FEATURE_LEN; i++) {
        diff += abs(a[i] - b[i]);
    }
    float score = 1.0f - (float) diff / FEATURE_LEN / 32.0f;
    return score < 0 ? 0 : score;
}

JNIEXPORT jobject JNICALL Java_com_sensetime_senseid_sdk_face_FeatureComparator_nativeCreate(JNIEnv *env, jobject self,
                                                                                            jstring path) {
    return create(env, self, PKG "FeatureComparator", path, 1, sizeof(int));
}

JNIEXPORT jobject JNICALL Java_com_sensetime_senseid_sdk_face_FeatureComparator_nativeCompare(JNIEnv *env,
                                                                                             jobject self,
                                                                                             jstring f1, jstring f2) {
    unsigned char a[FEATURE_LEN], b[FEATURE_LEN];
    if (!parse_feature(env, f1, a) || !parse_feature(env, f2, b)) {
        return result(env, INVALID_ARG, "not a feature", NULL);
    }
    return result(env, OK, NULL, box_float(env, similarity(a, b)));
}

JNIEXPORT jobject JNICALL Java_com_sensetime_senseid_sdk_face_FeatureComparator_nativeSearch(
        JNIEnv *env, jobject self, jobjectArray features, jstring feature, jint top_n) {
    unsigned char key[FEATURE_LEN], candidate[FEATURE_LEN];
    if (features == NULL || top_n <= 0 || !parse_feature(env, feature, key)) {
        return result(env, INVALID_ARG, "bad search", NULL);
    }
    int n = (*env)->GetArrayLength(env, features);
    float *scores = malloc(sizeof(float) * (n ? n : 1));
    int *order = malloc(sizeof(int) * (n ? n : 1));
    for (int i = 0; i < n; i++) {
        jstring f = (jstring) (*env)->GetObjectArrayElement(env, features, i);
        scores[i] = parse_feature(env, f, candidate) ? similarity(key, candidate) : 0;
        order[i] = i;
    }
    for (int i = 1; i < n; i++) { /* best first */
        for (int j = i; j > 0 && scores[order[j]] > scores[order[j - 1]]; j--) {
            int tmp = order[j];
            order[j] = order[j - 1];
            order[j - 1] = tmp;
        }
    }
    int m = n < top_n ? n : top_n;
    jintArray indexes = (*env)->NewIntArray(env, m);
    jfloatArray best = (*env)->NewFloatArray(env, m);
    for (int i = 0; i < m; i++) {
        jint idx = order[i];
        jfloat score = scores[order[i]];
        (*env)->SetIntArrayRegion(env, indexes, i, 1, &idx);
        (*env)->SetFloatArrayRegion(env, best, i, 1, &score);
    }
    free(scores);
    free(order);
    jclass cls = (*env)->FindClass(env, PKG "SearchResult");
    jmethodID init = (*env)->GetMethodID(env, cls, "<init>", "([I[F)V");
    return result(env, OK, NULL, (*env)->NewObject(env, cls, init, indexes, best));
}

JNIEXPORT void JNICALL Java_com_sensetime_senseid_sdk_face_FeatureComparator_nativeRelease(JNIEnv *env,
                                                                                          jobject self) {
    release(env, self, PKG "FeatureComparator");
}
