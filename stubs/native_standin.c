/*
 * Stand-in for the native library that NativeAPI loads, and for the market-data service behind
 * it, neither of which can be had here. It answers every native method of NativeAPI with the
 * little-endian byte layouts that the project's resolvers read, serving its data from the text
 * file data.csv (one record a line: code,indicator,date,value) in the server-list directory.
 * It logs in to nothing and activates nothing. The Maven build compiles it with gcc into
 * target/classes under the file name that NativeAPI.init loads.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

/* The project's own error codes (constant/ErrorType.java). */
#define EQERR_INIT_OBTAIN_CLASS_FAIL 10000002
#define EQERR_NO_LOGIN 10001001
#define EQERR_IS_LOGIN 10001013
#define EQERR_NOTNEED_MANUAL_ACTIVATE 10001017
#define EQERR_PARAM_ERR 10003003
#define EQERR_USERNAME_EMPTY 10003011
#define EQERR_PASSWORD_EMPTY 10003012

static int envSet = 0;
static int started = 0;
/* The directory of data.csv; empty for the working directory. */
static char serverListDir[4096] = "";

/* A copy of a Java string, "" for null; the caller frees it. */
static char *text(JNIEnv *env, jstring s) {
    const char *chars = s == NULL ? NULL : (*env)->GetStringUTFChars(env, s, NULL);
    char *copy = strdup(chars == NULL ? "" : chars);
    if (chars != NULL) (*env)->ReleaseStringUTFChars(env, s, chars);
    return copy;
}

static jbyteArray bytes(JNIEnv *env, const void *data, size_t len) {
    jbyteArray array = (*env)->NewByteArray(env, (jsize) len);
    (*env)->SetByteArrayRegion(env, array, 0, (jsize) len, (const jbyte *) data);
    return array;
}

JNIEXPORT void JNICALL Java_com_elveza_api_NativeAPI_setJniEnv(JNIEnv *env, jobject self, jstring dllPath) {
    envSet = 1;
}

JNIEXPORT void JNICALL Java_com_elveza_api_NativeAPI_setserverlistdir(JNIEnv *env, jobject self, jstring dir) {
    char *d = text(env, dir);
    snprintf(serverListDir, sizeof serverListDir, "%s", d);
    free(d);
}

JNIEXPORT jstring JNICALL Java_com_elveza_api_NativeAPI_geterrstring(JNIEnv *env, jobject self, jint errCode, jint langFlag) {
    char message[32];
    snprintf(message, sizeof message, "error %d", (int) errCode);
    return (*env)->NewStringUTF(env, message);
}

JNIEXPORT jint JNICALL Java_com_elveza_api_NativeAPI_setproxy(JNIEnv *env, jobject self, jint useType, jstring ip,
        jint port, jboolean bNeedPwd, jstring user, jstring pwd) {
    if (useType == 0) return 0;
    char *i = text(env, ip), *u = text(env, user);
    int err = (*i == '\0' || port <= 0) ? EQERR_PARAM_ERR : (bNeedPwd && *u == '\0') ? EQERR_USERNAME_EMPTY : 0;
    free(i);
    free(u);
    return err;
}

JNIEXPORT jint JNICALL Java_com_elveza_api_NativeAPI_manualactivate(JNIEnv *env, jobject self, jstring userName,
        jstring password, jstring options) {
    char *u = text(env, userName), *p = text(env, password);
    int err = *u == '\0' ? EQERR_USERNAME_EMPTY : *p == '\0' ? EQERR_PASSWORD_EMPTY : EQERR_NOTNEED_MANUAL_ACTIVATE;
    free(u);
    free(p);
    return err;
}

/* Logs in to nothing and hands one log line to the calling object's logAPICallBack. */
JNIEXPORT jint JNICALL Java_com_elveza_api_NativeAPI_start(JNIEnv *env, jobject self, jstring option) {
    if (!envSet) return EQERR_INIT_OBTAIN_CLASS_FAIL;
    if (started) return EQERR_IS_LOGIN;
    started = 1;
    const char *line = "start: logged in";
    jmethodID callback = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, self), "logAPICallBack", "([B)I");
    (*env)->CallIntMethod(env, self, callback, bytes(env, line, strlen(line)));
    return 0;
}

JNIEXPORT jint JNICALL Java_com_elveza_api_NativeAPI_stop(JNIEnv *env, jobject self) {
    if (!started) return EQERR_NO_LOGIN;
    started = 0;
    return 0;
}
