/*
 * Declares only interfaces, grouped by the screens that implement them: parameter results, live
 * and playback streams, the camera list, and LAN search. Methods carry the device id did first
 * when the reply belongs to one device. Methods with a default body may be left out by an
 * implementer; all others must be written, even if empty.
 */
package com.sylato;

import com.sylato.bean.NvrDiskInfo;
import com.sylato.bean.UpdateType;
import com.tutk.IOTC.AVFrame;

import java.util.List;

/**
 * The listener interfaces between the device layer and the screens. A screen registers itself
 * through CPPPPChannelManagement / CPPPPIPCChannelManagement (setPlayInterface,
 * setCallBack_GSetSystemParmCallbackResult, ...), which hand it to each MyCamera, and the camera
 * calls these methods with what the device sent. The values are passed on as the device reply
 * holds them; their meaning depends on the device model.
 */
public class BridgeService {

	/** Results of setting and reading device parameters. */
	public interface CallBack_GSetSystemParmCallbackResult {
		void CallBack_Get_Updatefileinfo(String did, UpdateType updateType);
		void callBackGetNvrDiskInfo(List<NvrDiskInfo> diskList);
		void CallBack_SetSensorAddPreset(boolean isSuccess);
		void CallBack_DelSensorToPreset(boolean isSuccess);
		/**
		 * Differs only in case from PlayInterface.callBackGetWIFIList, so a class implementing
		 * both interfaces must write both methods.
		 */
		void CallBackGetWIFIList(String did, byte[] data, int count);
		void callBack433Data(String did, byte[] data, int p1, int p2, int p3, int p4, int p5, int p6, int p7);
		/**
		 * These setter results all share one shape: the device id, the result and a value. A
		 * screen can tell them apart only by which method was called.
		 */
		void CallBack_SetMICParamCallback(String did, int result, int value);
		void CallBack_SetSpeakParamCallback(String did, int result, int value);
		void CallBack_SetTimeZoneParamCallback(String did, int result, int value);
		void CallBack_SetIRParamCallback(String did, int result, int value);
		void CallBack_SetPIRParamCallback(String did, int result, int value);
		void CallBack_SetMotiondetectParamCallback(String did, int result, int value);
		void CallBack_SetAlarmModeParamCallback(String did, int result, int value);
		void CallBack_SetRecordTypeParamCallback(String did, int result, int value);
		void CallBack_SetVideoModeParamCallback(String did, int result, int value);
		void CallBack_SetEnvironmentModeParamCallback(String did, int result, int value);
		void CallBack_SetNewPasswordParamCallback(String did, int result, int value);
		void CallBack_SetFormatSDParamCallback(String did, int result, int value);
		void CallBack_SetIRLedParamCallback(String did, int result, int value);
		/**
		 * The default bodies do nothing, so screens that do not need these results can skip them.
		 */
		default void CallBack_SetOSDItemParamCallback(String did, int result, int value) {
		}
		default void CallBack_SetWifiParamCallback(String did, int result, int value) {
		}
		void CallBack_GetRecordTimeWeekResult(String did, byte[] data, int value);
		/**
		 * Has the same name and parameters as in PlayInterface, as do
		 * CallBack_ProcessEventSensorReport, callBack433Data and callBack_PushEventData. A class
		 * implementing both interfaces writes each of these once, and that one method serves both.
		 */
		void CallBack_CameraCapabilityInfo(String did, String s1, String s2, int p1, int p2, int p3, int p4, int p5, int p6, int p7, int p8, int p9, int p10, int p11, int p12, int p13, int p14, int p15, int p16, int p17, int p18, int p19, int p20, int p21, int p22, int p23, int p24, int p25, int p26, int p27);
		void CallBack_ProcessEventSensorReport(String did, byte[] data, int p1, int p2, int p3, int p4, int p5, int p6, int p7);
		void callBack_PushEventData(String did, byte[] data, int p1, int p2, int p3, int p4, int p5, int p6, int p7, int p8);
		void getWifiState(String did, int state, int value);
		void callBackIpcAllConfiguration(boolean isSuccess);
		default void getNvrDeviceInfoCallback(String did, String s1, String s2, String s3, String s4, String s5, String s6, byte[] data) {
		}
		/**
		 * Differs only in case from PlayInterface.callBackCameraAdvanceInfo, so it is a separate
		 * method; this one has an empty default, while the other must be written.
		 */
		default void CallBackCameraAdvanceInfo(String did, String s1, String s2, int p1, int p2, int p3, int p4, int p5, int p6, int p7, int p8, int p9, int p10, int p11, int p12, int p13, int p14, int p15, int p16, int p17, int p18, int p19, int p20, int p21, int p22, int p23, int p24, int p25, int p26, byte[] data, String s3, String s4, String s5, String s6, String s7, int p27) {
		}
	}

	/** Live and playback stream data, and replies about playback, presets and parameters. */
	public interface PlayInterface {
		/**
		 * Like callBackAudioData and the three preset results below, it carries no device id, so
		 * the screen has to track which device it is playing.
		 */
		void playStartError(int error);
		/**
		 * Receives the frame both as a byte array with its length and as an AVFrame.
		 */
		void callBackH264Data(String did, byte[] data, int len, int p1, int p2, int p3, int p4, AVFrame frame);
		void callBaceVideoData(String did, byte[] data, int len, int p1, int p2, int p3, int p4);
		void callBackAudioData(byte[] pcm, int size, int p1, long time);
		void callBackMessageNotify(String did, int msgType, int param);
		/**
		 * The set and get results carry the parameter type, so here one method covers every
		 * parameter, unlike the per-parameter setters of CallBack_GSetSystemParmCallbackResult.
		 */
		void callBackSetSystemParamsResult(String did, int paramType, int result);
		void callBackGetSystemParamsResult(String did, int paramType, int value);
		void callBackGetWIFIList(String did, byte[] data, int count);
		void callBackRecordFileSearchResult(String did, byte[] data, int len, long index, int p1, int p2, int p3, int p4);
		void callBack_PlayBackControlResult(String did, int cmd, int result);
		void callBackCameraParamInfo(String did, String s1, String s2, int p1, int p2, int p3, int p4, int p5, int p6, int p7, int p8, int p9, int p10, int p11, int p12);
		/**
		 * The empty default lets players ignore parameter notices.
		 */
		default void callBackCameraParamNotify(String did, int p1, int p2, int p3, int p4, int p5, int p6, int p7) {
		}
		void callBackCameraAdvanceInfo(String did, String s1, String s2, int p1, int p2, int p3, int p4, int p5, int p6, int p7, int p8, int p9, int p10, int p11, int p12, int p13, int p14, int p15, int p16, int p17, int p18, int p19, int p20, int p21, int p22, int p23, int p24, int p25, int p26, byte[] data, String s3, String s4, String s5, String s6, String s7, int p27);
		void CallBack_CameraCapabilityInfo(String did, String s1, String s2, int p1, int p2, int p3, int p4, int p5, int p6, int p7, int p8, int p9, int p10, int p11, int p12, int p13, int p14, int p15, int p16, int p17, int p18, int p19, int p20, int p21, int p22, int p23, int p24, int p25, int p26, int p27);
		void CallBack_ProcessEventSensorReport(String did, byte[] data, int p1, int p2, int p3, int p4, int p5, int p6, int p7);
		void callBack433Data(String did, byte[] data, int p1, int p2, int p3, int p4, int p5, int p6, int p7);
		void callBack_PushEventData(String did, byte[] data, int p1, int p2, int p3, int p4, int p5, int p6, int p7, int p8);
		void Callback_GetPresetList(String did, int presetIndex, boolean success);
		void callback_GetPresetGuradsInfo(String did, String info, int p1, int p2, int p3);
		void callback_presetAddSuccess(boolean success);
		void callback_presetDelOneSuccess(boolean success);
		void callback_presetReSuccess(boolean success);
	}

	/** Notices and snapshots the main camera list shows. */
	public interface IpcamClientInterface {
		void BSMsgNotifyData(String did, int type, int param);

		void BSSnapshotNotify(String did, byte[] snap, int len);

		void callBackUserParams(String did, String user1, String pwd1, String user2, String pwd2, String user3, String pwd3);
	}

	/** Cameras found by a LAN search. */
	public interface AddCameraInterface {
		/**
		 * Each call describes one found camera, giving its type, MAC, name, id, IP address and
		 * port.
		 */
		void callBackSearchResultData(int cameraType, String strMac, String strName, String strDeviceID, String strIpAddr, int port);
	}
}
