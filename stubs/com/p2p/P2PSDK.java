package com.p2p;

import android.content.Context;

import com.cs2.p2p.Model.DIDModel;
import com.cs2.p2p.Model.SessionModel;
import com.p2p.pppp_api.PPCS_APIs;

/**
 * Stand-in for the Java side of the native P2P SDK: initialises the PPCS API (the stand-in in
 * com.p2p.pppp_api), names its error codes and describes sessions. Every session of the stand-in
 * is a LAN session with a device on this machine.
 */
public class P2PSDK {
	public static final boolean AVAILABLE_TCP_RELAY = true;
	public static final boolean AVAILABLE_RP2P = true;
	public static final boolean AVAILABLE_0x7X_Timeout = true;
	public static final boolean AVAILABLE_CHECK_0x79 = true;
	public static final boolean AVAILABLE_INFORMATION = true;
	private static final P2PSDK instance = new P2PSDK();

	public String mLastResultString = "";
	public boolean mIsConnectionTesterRun;
	public boolean mIsListenTesterRun;
	public boolean mIsReadWriteTesterRun;
	private Context mContext;
	private DIDModel mDIDModel;

	public static P2PSDK getInstance() {
		return instance;
	}

	public void configP2PSDK(Context context) {
		mContext = context;
	}

	public void updateDIDModel(DIDModel model) {
		mDIDModel = model;
	}

	/** Returns 0, or -2 when already initialised. */
	public int initializeP2P(String initString) {
		int ret = PPCS_APIs.initialized ? -2 : PPCS_APIs.PPCS_Initialize(initString == null ? new byte[0] : initString.getBytes());
		mLastResultString = "PPCS_Initialize: ret=" + ret + " [" + getP2PErrorMessage(ret) + "]";
		return ret;
	}

	public int deInitializeP2P() {
		int ret = PPCS_APIs.PPCS_DeInitialize();
		mLastResultString = "PPCS_DeInitialize: ret=" + ret;
		return ret;
	}

	/** The devices are on this machine: the network is always usable for LAN sessions. */
	public void networkDetect(String initString) {
		mLastResultString = "NetworkDetect: LAN=127.0.0.1, server " + (initString == null ? "not used" : "not reachable");
	}

	/** Upper-cases a DID and checks its PREFIX-NUMBER-CHECKCODE form; null when malformed. */
	public String checkDID(String did) {
		if (did == null) {
			mLastResultString = "Invalid DID";
			return null;
		}
		String d = did.trim().toUpperCase();
		if (!d.matches("[A-Z]{1,8}-\\d{1,9}-[A-Z]{5}(:.*)?")) {
			mLastResultString = "Invalid DID: " + did;
			return null;
		}
		return d;
	}

	public SessionModel checkSession(int session) {
		SessionModel model = new SessionModel();
		PPCS_APIs.Session s = PPCS_APIs.getSession(session);
		model.session = session;
		if (s == null || s.isClosed()) {
			model.mode = "";
			mLastResultString = "PPCS_Check: " + getP2PErrorMessage(PPCS_APIs.ERROR_PPCS_INVALID_SESSION_HANDLE);
			return model;
		}
		model.mode = "LAN";
		model.did = s.device != null ? s.device.uid : mDIDModel != null ? mDIDModel.did : "";
		model.is_device = s.device == null;
		model.remote_ip = model.my_lan_ip = "127.0.0.1";
		model.remote_port = model.my_lan_port = s.device != null ? s.device.port : 0;
		model.supportPkt = true;
		return model;
	}

	public static String getP2PErrorMessage(int ret) {
		switch (ret) {
		case 0: return "ERROR_PPCS_SUCCESSFUL";
		case -1: return "ERROR_PPCS_NOT_INITIALIZED";
		case -2: return "ERROR_PPCS_ALREADY_INITIALIZED";
		case -3: return "ERROR_PPCS_TIME_OUT";
		case -4: return "ERROR_PPCS_INVALID_ID";
		case -5: return "ERROR_PPCS_INVALID_PARAMETER";
		case -6: return "ERROR_PPCS_DEVICE_NOT_ONLINE";
		case -11: return "ERROR_PPCS_INVALID_SESSION_HANDLE";
		case -12: return "ERROR_PPCS_SESSION_CLOSED_REMOTE";
		case -13: return "ERROR_PPCS_SESSION_CLOSED_TIMEOUT";
		case -14: return "ERROR_PPCS_SESSION_CLOSED_CALLED";
		case -16: return "ERROR_PPCS_USER_LISTEN_BREAK";
		case -19: return "ERROR_PPCS_USER_CONNECT_BREAK";
		default: return "Unknown error " + ret;
		}
	}
}
