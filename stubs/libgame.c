/*
 * Stand-in for the game's native library, libgame.so (the game itself is not rebuilt here). It
 * implements FacebookServiceAndroid's native callbacks by handing each call, its name and its
 * arguments with the result code first, to gamestub.NativeCalls.record.
 */
#include <jni.h>
#include <stdarg.h>

static void record(JNIEnv *env, const char *name, jint result, int count, ...)
{
    jclass integer = (*env)->FindClass(env, "java/lang/Integer");
    jmethodID valueOf = (*env)->GetStaticMethodID(env, integer, "valueOf", "(I)Ljava/lang/Integer;");
    jclass object = (*env)->FindClass(env, "java/lang/Object");
    jobjectArray args = (*env)->NewObjectArray(env, count + 1, object, NULL);
    (*env)->SetObjectArrayElement(env, args, 0, (*env)->CallStaticObjectMethod(env, integer, valueOf, result));
    va_list rest;
    va_start(rest, count);
    for (int i = 1; i <= count; i++)
        (*env)->SetObjectArrayElement(env, args, i, va_arg(rest, jobject));
    va_end(rest);
    jclass calls = (*env)->FindClass(env, "gamestub/NativeCalls");
    jmethodID recordCall = (*env)->GetStaticMethodID(env, calls, "record", "(Ljava/lang/String;[Ljava/lang/Object;)V");
    (*env)->CallStaticVoidMethod(env, calls, recordCall, (*env)->NewStringUTF(env, name), args);
}

JNIEXPORT void JNICALL Java_vn_fenrotix_gamebai_FacebookServiceAndroid_onFBLogin(JNIEnv *env, jclass cls,
        jint result, jstring userId, jstring username, jstring email, jstring avatarUrl)
{
    record(env, "onFBLogin", result, 4, userId, username, email, avatarUrl);
}

JNIEXPORT void JNICALL Java_vn_fenrotix_gamebai_FacebookServiceAndroid_onFBFriendListReturn(JNIEnv *env, jclass cls,
        jint result, jobjectArray fbIds, jobjectArray names, jobjectArray avatarUrls, jstring paging)
{
    record(env, "onFBFriendListReturn", result, 4, fbIds, names, avatarUrls, paging);
}

JNIEXPORT void JNICALL Java_vn_fenrotix_gamebai_FacebookServiceAndroid_onFBLogout(JNIEnv *env, jclass cls, jint result)
{
    record(env, "onFBLogout", result, 0);
}

JNIEXPORT void JNICALL Java_vn_fenrotix_gamebai_FacebookServiceAndroid_onFBFriendInvited(JNIEnv *env, jclass cls,
        jint result, jobjectArray requestIds)
{
    record(env, "onFBFriendInvited", result, 1, requestIds);
}
