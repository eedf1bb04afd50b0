/*
 * Stand-in for the native library libTsSdkProtocol behind com.stream.TsSdkProtocol: each native the
 * app reaches hands its arguments to the static method of the same name in com.stream.TsSdkStandIn
 * (the TsSdkProtocol object first where the native is an instance method), which does the work
 * against the stand-in devices. Natives nobody reaches are left out.
 */
#include <jni.h>

static jclass standIn;

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved)
{
	JNIEnv *env;
	jclass cls;
	if ((*vm)->GetEnv(vm, (void **) &env, JNI_VERSION_1_6) != JNI_OK)
		return JNI_ERR;
	cls = (*env)->FindClass(env, "com/stream/TsSdkStandIn");
	if (cls == NULL)
		return JNI_ERR;
	standIn = (*env)->NewGlobalRef(env, cls);
	return JNI_VERSION_1_6;
}

/* native sym (Java method name, signature sig) returns type r through CallStatic<R>Method */
#define FORWARD_AS(r, R, sym, name, sig, params, ...) \
	JNIEXPORT r JNICALL Java_com_stream_TsSdkProtocol_##sym params \
	{ \
		jmethodID m = (*env)->GetStaticMethodID(env, standIn, name, sig); \
		return m ? (*env)->CallStatic##R##Method(env, standIn, m, ##__VA_ARGS__) : (r) 0; \
	}
#define FORWARD(r, R, name, sig, params, ...) FORWARD_AS(r, R, name, #name, sig, params, ##__VA_ARGS__)

#define P "Lcom/stream/TsSdkProtocol;"
#define S "Ljava/lang/String;"
#define SRC(t) "Lcom/Player/Source/" #t ";"

/* client */
FORWARD_AS(jlong, Long, RTSCreateClientEx__Ljava_lang_String_2IZI, "RTSCreateClientEx", "(" S "IZI)J",
	(JNIEnv *env, jclass c, jstring server, jint port, jboolean remote, jint headType), server, port, remote, headType)
FORWARD(jint, Int, CLTSetVendorClientFlag, "(J" S S ")I",
	(JNIEnv *env, jclass c, jlong client, jstring vendor, jstring custom), client, vendor, custom)
FORWARD(jboolean, Boolean, SetLegitSrvList, "(JZ[" S ")Z",
	(JNIEnv *env, jclass c, jlong client, jboolean on, jobjectArray ips), client, on, ips)
FORWARD(jint, Int, QueryP2pServerConnState, "(" P "J)I",
	(JNIEnv *env, jobject self, jlong client), self, client)

/* camera */
FORWARD(jlong, Long, RTSCreateCameraOfCloud, "(JI" S S S "II)J",
	(JNIEnv *env, jclass c, jlong client, jint vendor, jstring umid, jstring user, jstring pwd, jint ch, jint stream),
	client, vendor, umid, user, pwd, ch, stream)
FORWARD(jlong, Long, RTSCreateCameraOfAddr, "(JI" S "I" S S "II)J",
	(JNIEnv *env, jclass c, jlong client, jint vendor, jstring ip, jint port, jstring user, jstring pwd, jint ch, jint stream),
	client, vendor, ip, port, user, pwd, ch, stream)
FORWARD(jint, Int, CameraConnectAtTimeoutEx, "(JIZI)I",
	(JNIEnv *env, jclass c, jlong cam, jint timeout, jboolean media, jint model), cam, timeout, media, model)
FORWARD(jint, Int, RTSDestroyCamera, "(JJ)I", (JNIEnv *env, jclass c, jlong client, jlong cam), client, cam)
FORWARD(jint, Int, HsumCameraStop, "(J)I", (JNIEnv *env, jclass c, jlong cam), cam)
FORWARD(jint, Int, HsumCameraDisconnect, "(J)I", (JNIEnv *env, jclass c, jlong cam), cam)

/* play */
FORWARD(jint, Int, CameraPlay1, "(JIII)I",
	(JNIEnv *env, jclass c, jlong cam, jint stream, jint connType, jint sub), cam, stream, connType, sub)
FORWARD(jint, Int, CameraStartPlaybackByTimeSect, "(J" SRC(TDateTime) SRC(TDateTime) "I)I",
	(JNIEnv *env, jclass c, jlong cam, jobject start, jobject end, jint connType), cam, start, end, connType)
FORWARD(jint, Int, CameraPlayControl, "(JII)I",
	(JNIEnv *env, jclass c, jlong cam, jint type, jint param), cam, type, param)
FORWARD(jint, Int, CameraSwitchChannel, "(JII)I",
	(JNIEnv *env, jclass c, jlong cam, jint ch, jint stream), cam, ch, stream)
FORWARD(jint, Int, CameraPtzControl, "(JIIII)I",
	(JNIEnv *env, jclass c, jlong cam, jint type, jint speed, jint loop, jint reserve), cam, type, speed, loop, reserve)
FORWARD(jobject, Object, HsumGetNextVideoFrame, "(" P "J[B" SRC(TSourceFrame) ")" SRC(TSourceFrame),
	(JNIEnv *env, jclass c, jobject client, jlong cam, jbyteArray err, jobject frame), client, cam, err, frame)
FORWARD(jobject, Object, GetNextAudioFrame, "(J[B" SRC(TSourceFrame) ")" SRC(TSourceFrame),
	(JNIEnv *env, jclass c, jlong cam, jbyteArray err, jobject frame), cam, err, frame)

/* talk */
FORWARD(jint, Int, CameraStartTalk, "(JIIII)I",
	(JNIEnv *env, jclass c, jlong cam, jint mode, jint enc, jint base, jint line), cam, mode, enc, base, line)
FORWARD(jint, Int, CameraStopTalk, "(J)I", (JNIEnv *env, jclass c, jlong cam), cam)
FORWARD(jint, Int, CameraSendVocData, "(J[BII)I",
	(JNIEnv *env, jclass c, jlong cam, jbyteArray data, jint len, jint enc), cam, data, len, enc)

/* device commands */
FORWARD(jobject, Object, CallCustomFunc, "(" P "JI[B)[B",
	(JNIEnv *env, jobject self, jlong cam, jint func, jbyteArray args), self, cam, func, args)
FORWARD(jobject, Object, CallCustomFuncExEx, "(" P "JI[B)Ljava/lang/Object;",
	(JNIEnv *env, jobject self, jlong cam, jint func, jbyteArray args), self, cam, func, args)
FORWARD(jint, Int, CameraGetDevInfo, "(" P "J" SRC(DevInfo) ")I",
	(JNIEnv *env, jobject self, jlong cam, jobject info), self, cam, info)
FORWARD(jint, Int, CameraGetDevChNum, "(J)I", (JNIEnv *env, jclass c, jlong cam), cam)
FORWARD(jint, Int, CameraSetWIFIConfig, "(J" SRC(TDevWifiInfor) ")I",
	(JNIEnv *env, jclass c, jlong cam, jobject wifi), cam, wifi)
FORWARD(jobject, Object, CameraGetDevTime, "(J" SRC(TDateTime) ")" SRC(TDateTime),
	(JNIEnv *env, jclass c, jlong cam, jobject time), cam, time)
FORWARD(jint, Int, CameraSetDevTime, "(J" SRC(TDateTime) ")I",
	(JNIEnv *env, jclass c, jlong cam, jobject time), cam, time)
FORWARD(jint, Int, CameraGetAlarmMotionEx, "(JI" SRC(TAlarmMotionDetect) ")I",
	(JNIEnv *env, jclass c, jlong cam, jint ch, jobject motion), cam, ch, motion)
FORWARD(jint, Int, CameraSetAlarmMotion, "(" P "J" SRC(TAlarmMotionDetect) ")I",
	(JNIEnv *env, jobject self, jlong cam, jobject motion), self, cam, motion)

/* records */
FORWARD(jlong, Long, CameraSearchRecFile, "(J" SRC(Date_Time) SRC(Date_Time) "I)J",
	(JNIEnv *env, jclass c, jlong cam, jobject start, jobject end, jint type), cam, start, end, type)
FORWARD(jobject, Object, CameraGetNextRecFile, "(JJ" SRC(TVideoFile) ")" SRC(TVideoFile),
	(JNIEnv *env, jclass c, jlong cam, jlong search, jobject file), cam, search, file)
FORWARD(jint, Int, CameraSearchRelease, "(JJ)I", (JNIEnv *env, jclass c, jlong cam, jlong search), cam, search)

/* LAN search */
FORWARD(jlong, Long, CLTStartSearchDev, "()J", (JNIEnv *env, jclass c))
FORWARD(jboolean, Boolean, SetLegitSrvList1, "(JZ[" S ")Z",
	(JNIEnv *env, jclass c, jlong search, jboolean on, jobjectArray ips), search, on, ips)
FORWARD(jint, Int, CLTGetSearchDevTable, "(J)I", (JNIEnv *env, jclass c, jlong search), search)
FORWARD(jobject, Object, CLTSearchDevByIndex, "(I" SRC(TSearchDev) ")" SRC(TSearchDev),
	(JNIEnv *env, jclass c, jint index, jobject dev), index, dev)
FORWARD(jint, Int, CLTStopSearchDev, "(J)I", (JNIEnv *env, jclass c, jlong search), search)
