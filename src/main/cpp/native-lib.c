#include <jni.h>

/* API_URL_VALUE is the grammar service's address, given by the build (the pom's grammar.api.url). */
JNIEXPORT jstring JNICALL
Java_grammar_keyboard_grammar_checker_auto_correct_grammar_sentence_GrammarCheckActivity_API_1URL(JNIEnv *env, jclass clazz) {
    return (*env)->NewStringUTF(env, API_URL_VALUE);
}
