/*
 * Stand-in for the native G.711 a-law codec library libG711a behind engineer.jsp.g711a.G711a:
 * G711aDecode turns a-law bytes into 16-bit little-endian PCM, G711aEncode the reverse; each hands
 * its output to Result.setDataArr(byte[]).
 */
#include <jni.h>
#include <stdlib.h>

static short alaw_to_pcm(unsigned char a)
{
	int t, seg;
	a ^= 0x55;
	t = (a & 0x0f) << 4;
	seg = (a & 0x70) >> 4;
	if (seg == 0)
		t += 8;
	else if (seg == 1)
		t += 0x108;
	else
		t = (t + 0x108) << (seg - 1);
	return (a & 0x80) ? t : -t;
}

static unsigned char pcm_to_alaw(short pcm)
{
	int v = pcm, mask, seg = 0, aval;
	if (v >= 0) {
		mask = 0xd5;
	} else {
		mask = 0x55;
		v = -v - 1;
	}
	v >>= 3;
	while (seg < 8 && v > ((32 << seg) - 1))
		seg++;
	if (seg >= 8)
		return (unsigned char) (0x7f ^ mask);
	aval = seg << 4;
	aval |= (seg < 2) ? (v >> 1) & 0x0f : (v >> seg) & 0x0f;
	return (unsigned char) (aval ^ mask);
}

static void set_result(JNIEnv *env, jobject result, jbyte *out, jsize len)
{
	jbyteArray arr = (*env)->NewByteArray(env, len);
	jclass cls = (*env)->GetObjectClass(env, result);
	jmethodID set = (*env)->GetMethodID(env, cls, "setDataArr", "([B)V");
	(*env)->SetByteArrayRegion(env, arr, 0, len, out);
	(*env)->CallVoidMethod(env, result, set, arr);
}

JNIEXPORT void JNICALL Java_engineer_jsp_g711a_G711a_G711aDecode(JNIEnv *env, jclass clazz, jbyteArray data, jobject result)
{
	jsize n = (*env)->GetArrayLength(env, data), i;
	jbyte *in = (*env)->GetByteArrayElements(env, data, NULL);
	jbyte *out = malloc(n * 2 + 1);
	for (i = 0; i < n; i++) {
		short s = alaw_to_pcm((unsigned char) in[i]);
		out[2 * i] = (jbyte) (s & 0xff);
		out[2 * i + 1] = (jbyte) ((s >> 8) & 0xff);
	}
	(*env)->ReleaseByteArrayElements(env, data, in, JNI_ABORT);
	set_result(env, result, out, n * 2);
	free(out);
}

JNIEXPORT void JNICALL Java_engineer_jsp_g711a_G711a_G711aEncode(JNIEnv *env, jclass clazz, jbyteArray data, jobject result)
{
	jsize n = (*env)->GetArrayLength(env, data) / 2, i;
	jbyte *in = (*env)->GetByteArrayElements(env, data, NULL);
	jbyte *out = malloc(n + 1);
	for (i = 0; i < n; i++)
		out[i] = (jbyte) pcm_to_alaw((short) ((in[2 * i] & 0xff) | (in[2 * i + 1] << 8)));
	(*env)->ReleaseByteArrayElements(env, data, in, JNI_ABORT);
	set_result(env, result, out, n);
	free(out);
}
