/* Stand-in for the native library "native-lib" that com.valrinix.ces.jni.CesCore loads. */
#include <jni.h>
#include <stdlib.h>
#include <string.h>
#include <pthread.h>

static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;
static char *kept_package;    /* from native_init: the app's package name */
static char *kept_android_id; /* from native_init: Settings.Secure ANDROID_ID */
static char *kept_data;       /* from SetData */

static char *copy_utf(JNIEnv *env, jstring s) {
    if (s == NULL) return NULL;
    const char *c = (*env)->GetStringUTFChars(env, s, NULL);
    if (c == NULL) return NULL;
    char *r = strdup(c);
    (*env)->ReleaseStringUTFChars(env, s, c);
    return r;
}

static jbyteArray utf8_bytes(JNIEnv *env, jstring s) {
    jclass cls = (*env)->FindClass(env, "java/lang/String");
    jmethodID m = (*env)->GetMethodID(env, cls, "getBytes", "(Ljava/lang/String;)[B");
    return (jbyteArray) (*env)->CallObjectMethod(env, s, m, (*env)->NewStringUTF(env, "UTF-8"));
}

static jstring utf8_string(JNIEnv *env, const unsigned char *b, jsize n) {
    jbyteArray arr = (*env)->NewByteArray(env, n);
    (*env)->SetByteArrayRegion(env, arr, 0, n, (const jbyte *) b);
    jclass cls = (*env)->FindClass(env, "java/lang/String");
    jmethodID m = (*env)->GetMethodID(env, cls, "<init>", "([BLjava/lang/String;)V");
    return (jstring) (*env)->NewObject(env, cls, m, arr, (*env)->NewStringUTF(env, "UTF-8"));
}

static jstring hex_string(JNIEnv *env, const unsigned char *b, jsize n) {
    static const char digits[] = "0123456789abcdef";
    char *out = malloc((size_t) n * 2 + 1);
    if (out == NULL) return (*env)->NewStringUTF(env, "");
    for (jsize i = 0; i < n; i++) {
        out[2 * i] = digits[b[i] >> 4];
        out[2 * i + 1] = digits[b[i] & 15];
    }
    out[2 * n] = 0;
    jstring r = (*env)->NewStringUTF(env, out);
    free(out);
    return r;
}

/* MD5 of the UTF-8 bytes of s, as lower-case hex, through java.security.MessageDigest. */
static jstring md5_hex(JNIEnv *env, jstring s) {
    jclass cls = (*env)->FindClass(env, "java/security/MessageDigest");
    jmethodID get = (*env)->GetStaticMethodID(env, cls, "getInstance",
                                              "(Ljava/lang/String;)Ljava/security/MessageDigest;");
    jobject md = (*env)->CallStaticObjectMethod(env, cls, get, (*env)->NewStringUTF(env, "MD5"));
    if ((*env)->ExceptionCheck(env)) return NULL;
    jmethodID digest = (*env)->GetMethodID(env, cls, "digest", "([B)[B");
    jbyteArray d = (jbyteArray) (*env)->CallObjectMethod(env, md, digest, utf8_bytes(env, s));
    unsigned char b[16];
    (*env)->GetByteArrayRegion(env, d, 0, 16, (jbyte *) b);
    return hex_string(env, b, 16);
}

static int hex_value(char c) {
    if (c >= '0' && c <= '9') return c - '0';
    if (c >= 'a' && c <= 'f') return c - 'a' + 10;
    if (c >= 'A' && c <= 'F') return c - 'A' + 10;
    return -1;
}

JNIEXPORT void JNICALL
Java_com_valrinix_ces_jni_CesCore_native_1init(JNIEnv *env, jobject thiz, jobject context) {
    jclass ctx = (*env)->GetObjectClass(env, context);
    jmethodID pkg = (*env)->GetMethodID(env, ctx, "getPackageName", "()Ljava/lang/String;");
    jmethodID res = (*env)->GetMethodID(env, ctx, "getContentResolver", "()Landroid/content/ContentResolver;");
    jstring package = (jstring) (*env)->CallObjectMethod(env, context, pkg);
    jobject resolver = (*env)->CallObjectMethod(env, context, res);
    jclass secure = (*env)->FindClass(env, "android/provider/Settings$Secure");
    jmethodID get = (*env)->GetStaticMethodID(env, secure, "getString",
                                              "(Landroid/content/ContentResolver;Ljava/lang/String;)Ljava/lang/String;");
    jstring id = (jstring) (*env)->CallStaticObjectMethod(env, secure, get, resolver,
                                                          (*env)->NewStringUTF(env, "android_id"));
    if ((*env)->ExceptionCheck(env)) return;
    pthread_mutex_lock(&lock);
    free(kept_package);
    free(kept_android_id);
    kept_package = copy_utf(env, package);
    kept_android_id = copy_utf(env, id);
    pthread_mutex_unlock(&lock);
}

/* The device's id: MD5 of "package:android_id" as kept by native_init. */
JNIEXPORT jstring JNICALL
Java_com_valrinix_ces_jni_CesCore_sm_1work(JNIEnv *env, jobject thiz, jobject context) {
    pthread_mutex_lock(&lock);
    const char *p = kept_package ? kept_package : "";
    const char *a = kept_android_id ? kept_android_id : "";
    size_t n = strlen(p) + strlen(a) + 2;
    char *s = malloc(n);
    if (s != NULL) {
        strcpy(s, p);
        strcat(s, ":");
        strcat(s, a);
    }
    pthread_mutex_unlock(&lock);
    if (s == NULL) return (*env)->NewStringUTF(env, "");
    jstring r = md5_hex(env, (*env)->NewStringUTF(env, s));
    free(s);
    return r;
}

/* Encodes src: its UTF-8 bytes XOR the client number's bytes, as hex. No client number, no result. */
JNIEXPORT jstring JNICALL
Java_com_valrinix_ces_jni_CesCore_Dowork(JNIEnv *env, jobject thiz, jstring src, jstring client_no) {
    if (src == NULL || client_no == NULL) return (*env)->NewStringUTF(env, "");
    jbyteArray in = utf8_bytes(env, src), key = utf8_bytes(env, client_no);
    jsize n = (*env)->GetArrayLength(env, in), k = (*env)->GetArrayLength(env, key);
    if (k == 0) return (*env)->NewStringUTF(env, "");
    jbyte *b = (*env)->GetByteArrayElements(env, in, NULL);
    jbyte *kb = (*env)->GetByteArrayElements(env, key, NULL);
    for (jsize i = 0; i < n; i++) b[i] ^= kb[i % k];
    jstring r = hex_string(env, (const unsigned char *) b, n);
    (*env)->ReleaseByteArrayElements(env, in, b, JNI_ABORT);
    (*env)->ReleaseByteArrayElements(env, key, kb, JNI_ABORT);
    return r;
}

/* Reverses Dowork; input that is not Dowork's hex gives "". */
JNIEXPORT jstring JNICALL
Java_com_valrinix_ces_jni_CesCore_Dework(JNIEnv *env, jobject thiz, jstring src, jstring client_no) {
    if (src == NULL || client_no == NULL) return (*env)->NewStringUTF(env, "");
    jbyteArray key = utf8_bytes(env, client_no);
    jsize k = (*env)->GetArrayLength(env, key);
    char *hex = copy_utf(env, src);
    size_t len = hex ? strlen(hex) : 0;
    if (k == 0 || hex == NULL || len % 2 != 0) {
        free(hex);
        return (*env)->NewStringUTF(env, "");
    }
    jsize n = (jsize) (len / 2);
    unsigned char *out = malloc((size_t) n + 1);
    jbyte *kb = (*env)->GetByteArrayElements(env, key, NULL);
    int ok = out != NULL;
    for (jsize i = 0; ok && i < n; i++) {
        int hi = hex_value(hex[2 * i]), lo = hex_value(hex[2 * i + 1]);
        if (hi < 0 || lo < 0) ok = 0;
        else out[i] = (unsigned char) ((hi << 4 | lo) ^ (unsigned char) kb[i % k]);
    }
    (*env)->ReleaseByteArrayElements(env, key, kb, JNI_ABORT);
    free(hex);
    jstring r = ok ? utf8_string(env, out, n) : (*env)->NewStringUTF(env, "");
    free(out);
    return r;
}

/* The sign: MD5 of src's UTF-8 bytes, as lower-case hex. */
JNIEXPORT jstring JNICALL
Java_com_valrinix_ces_jni_CesCore_Sgwork(JNIEnv *env, jobject thiz, jstring src) {
    if (src == NULL) src = (*env)->NewStringUTF(env, "");
    return md5_hex(env, src);
}

/* "1" when client_no equals the data kept by SetData, else "0". */
JNIEXPORT jstring JNICALL
Java_com_valrinix_ces_jni_CesCore_Ckwork(JNIEnv *env, jobject thiz, jstring client_no) {
    char *c = copy_utf(env, client_no);
    pthread_mutex_lock(&lock);
    int match = c != NULL && kept_data != NULL && strcmp(c, kept_data) == 0;
    pthread_mutex_unlock(&lock);
    free(c);
    return (*env)->NewStringUTF(env, match ? "1" : "0");
}

/* Keeps strSource; an empty or missing one is not taken and the kept data stays. */
JNIEXPORT jboolean JNICALL
Java_com_valrinix_ces_jni_CesCore_SetData(JNIEnv *env, jobject thiz, jstring strSource) {
    char *d = copy_utf(env, strSource);
    if (d == NULL || d[0] == 0) {
        free(d);
        return JNI_FALSE;
    }
    pthread_mutex_lock(&lock);
    free(kept_data);
    kept_data = d;
    pthread_mutex_unlock(&lock);
    return JNI_TRUE;
}

JNIEXPORT jstring JNICALL
Java_com_valrinix_ces_jni_CesCore_Version(JNIEnv *env, jobject thiz) {
    return (*env)->NewStringUTF(env, "native-lib stand-in 1.0");
}
