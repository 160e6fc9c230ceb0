/*
 * Stand-in for libattitude.so, the native motion / attitude engine behind com.sf.attitude.AttitudeCpp
 * (JNI), with the functions AttitudeCpp declares. The real engine runs a trained model (the asset
 * best_model_0518.onnx), which can't be had: this one takes no model and works from the samples
 * it is fed (AttitudeCpp holds its lock around every call, so there is no locking here):
 *  - orientation: a phone-to-east/north/up direction cosine matrix, set from gravity, turned by the
 *    gyroscope and pulled back toward the measured gravity (no magnetometer: north starts as the
 *    phone's y axis laid flat);
 *  - gravity: the low-passed accelerometer magnitude (m/s2);
 *  - turns: the heading rate (gyroscope about the up axis) summed in absolute degrees, and one
 *    turn counted for each continuous rotation of 60 degrees or more;
 *  - action, from the last 2 s of accelerometer samples and the last location fix: -1 unknown
 *    (under 1 s of samples), 0 still, 1 walking, 2 running, 3 in a vehicle (a fix under 10 s old
 *    faster than 6 m/s); each result is stamped with the wall clock when it is made;
 *  - move: east and north metres of the last fix from the first, and the height change by the
 *    barometer;
 *  - history file: the kept samples as text lines, times in wall-clock ms, vectors turned to
 *    east/north/up when asked to turn north.
 * conf sets the thresholds: still_std and run_std (m/s2, spread of the acceleration) and turn_deg.
 */
#include <jni.h>
#include <math.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <time.h>

#define SAMPLES 4096
#define FIXES 256
#define RESULTS 1024
#define RAD2DEG 57.29578f

typedef struct { char type; int64_t ts_ns; float v[3], w[3]; } Sample;
typedef struct { int64_t time_ms, ns_boot; int type; double lon, lat; float bearing, speed, accuracy; } Fix;
typedef struct { int64_t wall_ms; int action; } Result;

static Sample g_samples[SAMPLES];
static int g_sample_count, g_sample_next;
static Fix g_fixes[FIXES], g_first_fix;
static int g_fix_count, g_fix_next;
static Result g_results[RESULTS];
static int g_result_count, g_result_next;
static float g_dcm[3][3];
static int g_oriented;
static float g_gravity;
static int64_t g_last_gyro_ns;
static float g_sum_angles, g_turn_acc;
static int g_turn_num, g_turn_counted;
static float g_first_press, g_last_press;
static float g_still_std = 0.5f, g_run_std = 4.0f, g_turn_deg = 60.0f;

static void reset(void) {
    g_sample_count = g_sample_next = g_fix_count = g_fix_next = g_result_count = g_result_next = 0;
    g_oriented = 0;
    g_gravity = 0;
    g_last_gyro_ns = 0;
    g_sum_angles = g_turn_acc = 0;
    g_turn_num = g_turn_counted = 0;
    g_first_press = g_last_press = 0;
}

static int64_t wall_ms(void) {
    struct timespec ts;
    clock_gettime(CLOCK_REALTIME, &ts);
    return (int64_t) ts.tv_sec * 1000 + ts.tv_nsec / 1000000;
}

static float dot(const float *a, const float *b) { return a[0] * b[0] + a[1] * b[1] + a[2] * b[2]; }

static void cross(const float *a, const float *b, float *out) {
    out[0] = a[1] * b[2] - a[2] * b[1];
    out[1] = a[2] * b[0] - a[0] * b[2];
    out[2] = a[0] * b[1] - a[1] * b[0];
}

static int normalize(float *v) {
    float n = sqrtf(dot(v, v));
    if (n < 1e-6f) return 0;
    v[0] /= n; v[1] /= n; v[2] /= n;
    return 1;
}

/* Rebuilds east and north square to up, keeping north's heading. */
static void orthonormalize(void) {
    float *east = g_dcm[0], *north = g_dcm[1], *up = g_dcm[2];
    normalize(up);
    float d = dot(north, up);
    for (int i = 0; i < 3; i++) north[i] -= d * up[i];
    if (!normalize(north)) { /* phone upright: its z axis is the flat one */
        float z[3] = {0, 0, 1};
        d = dot(z, up);
        for (int i = 0; i < 3; i++) north[i] = z[i] - d * up[i];
        normalize(north);
    }
    cross(north, up, east);
}

static Sample *keep(char type, jlong ts, float x, float y, float z) {
    Sample *s = &g_samples[g_sample_next];
    g_sample_next = (g_sample_next + 1) % SAMPLES;
    if (g_sample_count < SAMPLES) g_sample_count++;
    s->type = type;
    s->ts_ns = ts;
    s->v[0] = x; s->v[1] = y; s->v[2] = z;
    for (int i = 0; i < 3; i++) s->w[i] = g_oriented ? dot(g_dcm[i], s->v) : s->v[i];
    return s;
}

static const Fix *last_fix(void) {
    return g_fix_count ? &g_fixes[(g_fix_next + FIXES - 1) % FIXES] : NULL;
}

/* Action from the spread of the acceleration over the last 2 s, or the speed of a recent fix. */
static int classify(int64_t newest_ns) {
    const Fix *fix = last_fix();
    if (fix && wall_ms() - fix->time_ms < 10000 && fix->speed > 6.0f) return 3;
    double sum = 0, sum2 = 0;
    int n = 0;
    int64_t oldest_ns = newest_ns;
    for (int k = 1; k <= g_sample_count; k++) {
        const Sample *s = &g_samples[(g_sample_next + SAMPLES - k) % SAMPLES];
        if (s->type != 'A') continue;
        if (newest_ns - s->ts_ns > 2000000000LL) break;
        double m = sqrt(dot(s->v, s->v));
        sum += m; sum2 += m * m; n++;
        oldest_ns = s->ts_ns;
    }
    if (n < 5 || newest_ns - oldest_ns < 1000000000LL) return -1;
    double mean = sum / n, std = sqrt(fmax(0, sum2 / n - mean * mean));
    return std < g_still_std ? 0 : std < g_run_std ? 1 : 2;
}

JNIEXPORT jboolean JNICALL Java_com_sf_attitude_AttitudeCpp_init(JNIEnv *env, jclass cls, jstring model, jboolean debug) {
    (void) env; (void) cls; (void) model; (void) debug;
    reset();
    return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL Java_com_sf_attitude_AttitudeCpp_conf(JNIEnv *env, jclass cls, jstring key, jstring value) {
    (void) cls;
    if (key == NULL || value == NULL) return JNI_FALSE;
    const char *k = (*env)->GetStringUTFChars(env, key, NULL);
    const char *v = (*env)->GetStringUTFChars(env, value, NULL);
    char *end;
    float f = strtof(v, &end);
    float *target = !strcmp(k, "still_std") ? &g_still_std : !strcmp(k, "run_std") ? &g_run_std
            : !strcmp(k, "turn_deg") ? &g_turn_deg : NULL;
    int ok = target != NULL && end != v && *end == 0 && f > 0;
    if (ok) *target = f;
    (*env)->ReleaseStringUTFChars(env, key, k);
    (*env)->ReleaseStringUTFChars(env, value, v);
    return ok ? JNI_TRUE : JNI_FALSE;
}

JNIEXPORT jboolean JNICALL Java_com_sf_attitude_AttitudeCpp_release(JNIEnv *env, jclass cls) {
    (void) env; (void) cls;
    reset();
    return JNI_TRUE;
}

JNIEXPORT void JNICALL Java_com_sf_attitude_AttitudeCpp_feedAccelerometer(JNIEnv *env, jclass cls, jlong ts, jfloat x, jfloat y, jfloat z) {
    (void) env; (void) cls;
    float a[3] = {x, y, z};
    float m = sqrtf(dot(a, a));
    g_gravity = g_gravity == 0 ? m : g_gravity + 0.05f * (m - g_gravity);
    normalize(a);
    if (!g_oriented) {
        memset(g_dcm, 0, sizeof g_dcm);
        memcpy(g_dcm[2], a, sizeof a);
        g_dcm[1][1] = 1;
        orthonormalize();
        g_oriented = 1;
    } else { /* pull up toward the measured gravity */
        for (int i = 0; i < 3; i++) g_dcm[2][i] = 0.98f * g_dcm[2][i] + 0.02f * a[i];
        orthonormalize();
    }
    keep('A', ts, x, y, z);
    Result *r = &g_results[g_result_next];
    g_result_next = (g_result_next + 1) % RESULTS;
    if (g_result_count < RESULTS) g_result_count++;
    r->wall_ms = wall_ms();
    r->action = classify(ts);
}

JNIEXPORT void JNICALL Java_com_sf_attitude_AttitudeCpp_feedGyroscope(JNIEnv *env, jclass cls, jlong ts, jfloat x, jfloat y, jfloat z) {
    (void) env; (void) cls;
    float w[3] = {x, y, z};
    if (g_oriented && g_last_gyro_ns > 0 && ts > g_last_gyro_ns && ts - g_last_gyro_ns < 500000000LL) {
        float dt = (ts - g_last_gyro_ns) / 1e9f;
        for (int i = 0; i < 3; i++) { /* world axes seen from the phone turn against it */
            float d[3];
            cross(g_dcm[i], w, d);
            for (int j = 0; j < 3; j++) g_dcm[i][j] += d[j] * dt;
        }
        orthonormalize();
        float yaw = dot(w, g_dcm[2]);
        float deg = yaw * dt * RAD2DEG;
        g_sum_angles += fabsf(deg);
        if (fabsf(yaw) < 0.1f) {
            g_turn_acc = 0;
            g_turn_counted = 0;
        } else {
            g_turn_acc += deg;
            if (!g_turn_counted && fabsf(g_turn_acc) >= g_turn_deg) {
                g_turn_num++;
                g_turn_counted = 1;
            }
        }
    }
    g_last_gyro_ns = ts;
    keep('G', ts, x, y, z);
}

JNIEXPORT void JNICALL Java_com_sf_attitude_AttitudeCpp_feedPress(JNIEnv *env, jclass cls, jlong ts, jfloat press) {
    (void) env; (void) cls;
    if (g_first_press == 0) g_first_press = press;
    g_last_press = press;
    Sample *s = keep('P', ts, press, 0, 0);
    s->w[0] = press; s->w[1] = s->w[2] = 0;
}

JNIEXPORT void JNICALL Java_com_sf_attitude_AttitudeCpp_feedLocation(JNIEnv *env, jclass cls, jlong time_ms, jlong ns_boot,
        jint type, jdouble lon, jdouble lat, jfloat bearing, jfloat speed, jfloat accuracy) {
    (void) env; (void) cls;
    Fix *f = &g_fixes[g_fix_next];
    g_fix_next = (g_fix_next + 1) % FIXES;
    if (g_fix_count < FIXES) g_fix_count++;
    f->time_ms = time_ms; f->ns_boot = ns_boot; f->type = type;
    f->lon = lon; f->lat = lat; f->bearing = bearing; f->speed = speed; f->accuracy = accuracy;
    if (g_fix_count == 1) g_first_fix = *f;
}

/* The newest result made at least delay_ms before now, or NULL. */
static const Result *delayed(int64_t now, int delay_ms) {
    for (int k = 1; k <= g_result_count; k++) {
        const Result *r = &g_results[(g_result_next + RESULTS - k) % RESULTS];
        if (r->wall_ms <= now - delay_ms) return r;
    }
    return NULL;
}

JNIEXPORT jlong JNICALL Java_com_sf_attitude_AttitudeCpp_getDelayTime(JNIEnv *env, jclass cls, jlong now_ms, jint recent_ms) {
    (void) env; (void) cls;
    const Result *r = delayed(now_ms, recent_ms);
    return r ? r->wall_ms : now_ms;
}

JNIEXPORT jint JNICALL Java_com_sf_attitude_AttitudeCpp_getDelayAction(JNIEnv *env, jclass cls, jint delay_ms) {
    (void) env; (void) cls;
    const Result *r = delayed(wall_ms(), delay_ms);
    return r ? r->action : -1;
}

JNIEXPORT jint JNICALL Java_com_sf_attitude_AttitudeCpp_getAction(JNIEnv *env, jclass cls) {
    (void) env; (void) cls;
    return g_result_count ? g_results[(g_result_next + RESULTS - 1) % RESULTS].action : -1;
}

static jfloatArray floats(JNIEnv *env, const float *v, int n) {
    jfloatArray out = (*env)->NewFloatArray(env, n);
    if (out) (*env)->SetFloatArrayRegion(env, out, 0, n, v);
    return out;
}

JNIEXPORT jfloatArray JNICALL Java_com_sf_attitude_AttitudeCpp_getDCM(JNIEnv *env, jclass cls) {
    (void) cls;
    return g_oriented ? floats(env, &g_dcm[0][0], 9) : NULL;
}

JNIEXPORT jfloatArray JNICALL Java_com_sf_attitude_AttitudeCpp_getMove(JNIEnv *env, jclass cls) {
    (void) cls;
    float move[3] = {0, 0, 0};
    const Fix *f = last_fix();
    if (f) {
        double r = 6371000.0, rad = M_PI / 180;
        move[0] = (float) ((f->lon - g_first_fix.lon) * rad * r * cos(g_first_fix.lat * rad));
        move[1] = (float) ((f->lat - g_first_fix.lat) * rad * r);
    }
    if (g_first_press > 0) move[2] = 44330.0f * (1 - powf(g_last_press / g_first_press, 1 / 5.255f));
    return floats(env, move, 3);
}

JNIEXPORT jfloat JNICALL Java_com_sf_attitude_AttitudeCpp_getSumAngles(JNIEnv *env, jclass cls) {
    (void) env; (void) cls;
    return g_sum_angles;
}

JNIEXPORT jfloat JNICALL Java_com_sf_attitude_AttitudeCpp_getGravity(JNIEnv *env, jclass cls) {
    (void) env; (void) cls;
    return g_gravity;
}

JNIEXPORT jint JNICALL Java_com_sf_attitude_AttitudeCpp_getTurnNum(JNIEnv *env, jclass cls) {
    (void) env; (void) cls;
    return g_turn_num;
}

JNIEXPORT jbyteArray JNICALL Java_com_sf_attitude_AttitudeCpp_getHistoryFile(JNIEnv *env, jclass cls, jlong now_ms,
        jlong now_ns_boot, jboolean turn_north) {
    (void) cls;
    size_t cap = (size_t) (g_sample_count + g_fix_count + 1) * 128, len = 0;
    char *buf = malloc(cap);
    if (!buf) return NULL;
    for (int k = g_sample_count; k >= 1; k--) {
        const Sample *s = &g_samples[(g_sample_next + SAMPLES - k) % SAMPLES];
        const float *v = turn_north ? s->w : s->v;
        long long t = (long long) (now_ms - (now_ns_boot - s->ts_ns) / 1000000);
        len += snprintf(buf + len, cap - len, s->type == 'P' ? "%c,%lld,%.2f\n" : "%c,%lld,%.4f,%.4f,%.4f\n",
                s->type, t, v[0], v[1], v[2]);
    }
    for (int k = g_fix_count; k >= 1; k--) {
        const Fix *f = &g_fixes[(g_fix_next + FIXES - k) % FIXES];
        len += snprintf(buf + len, cap - len, "L,%lld,%d,%.7f,%.7f,%.1f,%.2f,%.1f\n", (long long) f->time_ms, f->type,
                f->lon, f->lat, f->bearing, f->speed, f->accuracy);
    }
    jbyteArray out = (*env)->NewByteArray(env, (jsize) len);
    if (out) (*env)->SetByteArrayRegion(env, out, 0, (jsize) len, (const jbyte *) buf);
    free(buf);
    return out;
}
