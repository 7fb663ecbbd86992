/* Stand-in for the game's native side: it logs the reward that ChartboostHelper hands it. */
#include <jni.h>
#include <stdio.h>

JNIEXPORT void JNICALL Java_com_brararia_ad_chartboost_ChartboostHelper_gotPoints(
    JNIEnv *env, jclass cls, jstring location, jint reward) {
  const char *where = (*env)->GetStringUTFChars(env, location, NULL);
  char text[256];
  snprintf(text, sizeof text, "gotPoints %s %d", where, (int) reward);
  (*env)->ReleaseStringUTFChars(env, location, where);
  jclass log = (*env)->FindClass(env, "android/util/Log");
  jmethodID info = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
  (*env)->CallStaticIntMethod(env, log, info, (*env)->NewStringUTF(env, "sige"),
                              (*env)->NewStringUTF(env, text));
}
