/*
 * Runs a repeated connection test against one device on a background thread and streams the
 * results into the tester's log. checkDID validates the optional wakeup key and server IPs before
 * the base check, and getServerString builds the server string used when connecting by server.
 * startTester initializes the SDK, can query the device's wakeup state, then connects repeatedly,
 * exchanges one byte per session, closes it and tallies the connection modes into a summary.
 * stopTester shares isTesterRun, isReadWriteDate, mSession and mWakeupQuery with that thread, so
 * that a running test, connect or read can be cut short.
 */
package com.cs2.p2p.ConnectionTester;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.cs2.p2p.Base.BaseTester;
import com.cs2.p2p.Model.DIDModel;
import com.cs2.p2p.Model.SessionModel;
import com.cs2.p2p.Model.WakeupQuery;
import com.cs2.p2p.Util.LogUtil;
import com.cs2.p2p.Util.P2PUtil;
import com.p2p.P2PSDK;
import com.p2p.pppp_api.PPCS_APIs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ConnectionTester extends BaseTester {

    /**
     * Final and set to 1, so the case-4 branch below always yields 0x7F rather than 0x79.
     */
    final int Allow_Check_0x7F = 1;

    static final String Default_WakeupInfo = "PPCS_Wakeup_Info0";
    /**
     * Seconds written as the "0x7X_Timeout" value of the server JSON whenever startTester builds a
     * server string.
     */
    static final int Default_0x7X_Timeout = 15;

    /**
     * Used by the worker thread to query the wakeup state, and by stopTester, which sets its
     * stopQuery flag.
     */
    private final WakeupQuery mWakeupQuery;

    public ConnectionTester(Context context, Handler handle) {
        super(context, handle);
        mWakeupQuery = new WakeupQuery();
    }

    /**
     * The do/while(false) is a breakable block: any failed check shows a message and breaks to
     * return false, and only a DID whose checks all pass reaches the base class check. Empty
     * fields are skipped, so a model with no wakeup key and no IPs goes straight to
     * super.checkDID.
     */
    @Override
    public boolean checkDID(final DIDModel didModel) {
        do {
            if (!TextUtils.isEmpty(didModel.wakeupKey)) {
                // A non-empty key must be exactly 16 characters; "abc" fails here.
                if (didModel.wakeupKey.length() != 16) {
                    showInfo("WakeupKey 长度错误！");
                    break;
                }
            }

            if (!TextUtils.isEmpty(didModel.ip1)) {
                if (!P2PUtil.ipCheck(didModel.ip1)) {
                    showInfo("请填写正确的 IP 地址！");
                    break;
                }
            }

            if (!TextUtils.isEmpty(didModel.ip2)) {
                if (!P2PUtil.ipCheck(didModel.ip2)) {
                    showInfo("请填写正确的 IP 地址！");
                    break;
                }
            }

            if (!TextUtils.isEmpty(didModel.ip3)) {
                if (!P2PUtil.ipCheck(didModel.ip3)) {
                    showInfo("请填写正确的 IP 地址！");
                    break;
                }
            }

            return super.checkDID(didModel);

        } while (false);

        return false;
    }

    /**
     * With AVAILABLE_0x7X_Timeout set, this returns JSON such as
     * {"InitString":"X","0x7X_Timeout":15,"WakeupInfo":"W"}, with WakeupInfo left out when
     * mWakeupInfo is "". Without the flag, it returns the init string unchanged. A JSONException
     * is logged and yields "".
     */
    public String getServerString(String mInitString, int timeout, String mWakeupInfo) {
        String ret_string;
        if (P2PSDK.AVAILABLE_0x7X_Timeout) {
            JSONObject jsObj = new JSONObject();
            try {
                jsObj.put("InitString", mInitString);
                jsObj.put("0x7X_Timeout", timeout);

                if (!"".equals(mWakeupInfo)) {
                    jsObj.put("WakeupInfo", mWakeupInfo);
                }
                ret_string = jsObj.toString().trim();
            } catch (JSONException e) {
                LogUtil.e("getInitString error: " + e.getMessage());
                ret_string = "";
            }
        } else {
            ret_string = mInitString;
        }
        return ret_string;
    }

    @Override
    public void startTester(final DIDModel model) {
        LogUtil.d("startTester...");
        new Thread(new Runnable() {
            @Override
            public void run() {
                LogUtil.d("network didModel:" + model.toString());
                isTesterRun = true;
                mP2PSDK.mIsConnectionTesterRun = true;
                // Starts from the SDK flag, but initializeP2P returning -2 below forces by-server
                // connects on.
                boolean isConnectServer = P2PSDK.AVAILABLE_0x7X_Timeout;
                String mServerString = model.initString;
                int mRepeat = 1;

                // Mode 4 ignores model.repeat: it runs one pass, or two when the 0x79 check is
                // available, so that the 0x7F pass can be followed by a 0x79 pass.
                if (model.mode == 4) {
                    if (P2PSDK.AVAILABLE_CHECK_0x79) {
                        mRepeat = 2;
                    }
                } else {
                    mRepeat = model.repeat;
                }

                byte bEnableLanSearch;

                // Maps the test mode to the mode byte handed to PPCS_Connect. Modes 5, 7 and 8
                // depend on TCP relay support, and an unknown mode gets -99.
                switch (model.mode) {
                    case 0:
                        bEnableLanSearch = (byte) 0x00;
                        break;
                    case 1:
                        bEnableLanSearch = (byte) 0x01;
                        break;
                    case 2:
                        bEnableLanSearch = (byte) 0x1E;
                        break;
                    case 3:
                        bEnableLanSearch = (byte) 0x1F;
                        break;
                    case 4:
                        bEnableLanSearch = (byte) (Allow_Check_0x7F == 1 ? 0x7F : 0x79);
                        break;
                    case 5:
                        bEnableLanSearch = (byte) (P2PSDK.AVAILABLE_TCP_RELAY ? 0x7A : 0x7E);
                        break;
                    case 6:
                        bEnableLanSearch = (byte) 0x5E;
                        break;
                    case 7:
                        bEnableLanSearch = (byte) (P2PSDK.AVAILABLE_TCP_RELAY ? 0x7B : 0x7E);
                        break;
                    case 8:
                        bEnableLanSearch = (byte) (P2PSDK.AVAILABLE_TCP_RELAY ? 0x7C : 0x5E);
                        break;
                    case 9:
                        bEnableLanSearch = (byte) 0x7A;
                        break;
                    default:
                        bEnableLanSearch = (byte) -99;
                        break;
                }
                LogUtil.d("network bEnableLanSearch: " + bEnableLanSearch);

                if (isConnectServer) {
                    // Only mode 9 is above 8, so only that mode adds the "PPCS_Wakeup_Info" entry
                    // to the server JSON.
                    if (model.mode > 8) {
                        mServerString = getServerString(model.initString, Default_0x7X_Timeout, "PPCS_Wakeup_Info");
                    } else {
                        mServerString = getServerString(model.initString, Default_0x7X_Timeout, "");
                    }
                }
                LogUtil.d("network serverString: " + mServerString);

                // servers queried for the wakeup state, only used with a wakeup key
                List<String> mFwIpList = new ArrayList<>();
                // Servers are added in ip1, ip2, ip3 order. That order lets lastTime[i] below line
                // up with the same server, and there are at most three, which matches the array
                // size.
                if (!TextUtils.isEmpty(model.wakeupKey)) {
                    if (!TextUtils.isEmpty(model.ip1)) {
                        mFwIpList.add(model.ip1);
                    }
                    if (!TextUtils.isEmpty(model.ip2)) {
                        mFwIpList.add(model.ip2);
                    }
                    if (!TextUtils.isEmpty(model.ip3)) {
                        mFwIpList.add(model.ip3);
                    }
                }

                int ret;
                long total_success_count = 0;
                long mLanCount = 0;
                long mP2PCount = 0;
                long mRlyCount = 0;
                long mOtherCount = 0;

                long total_connect_time = 0;
                long mLongest_time = 0;
                long mShortest_time = 0;

                // A single-pass block. An init failure returns from run() early, after clearing
                // the run flags and posting message 2 to the handler itself.
                do {
                    //do networkDetect
                    mP2PSDK.updateDIDModel(model);
                    ret = mP2PSDK.initializeP2P(model.initString);
                    LogUtil.d("network initializeP2P  gRet: " + ret + "  model.initString:" + model.initString);
                    // -2 is not treated as an error: it switches the test to by-server connects.
                    // Any other non-zero result aborts the test.
                    if (ret == -2) {
                        isConnectServer = true;
                    } else if (ret != 0) {
                        updateLog(mP2PSDK.mLastResultString);
                        isTesterRun = false;
                        mP2PSDK.mIsConnectionTesterRun = false;
                        mHandle.sendEmptyMessage(2);
                        return;
                    }
                    updateLog(mP2PSDK.mLastResultString);
                    LogUtil.d("start p2p network...");

                    // Gets the init string only when connecting by server, and null otherwise.
                    mP2PSDK.networkDetect(isConnectServer ? model.initString : null);
                    updateLog(mP2PSDK.mLastResultString);
                    LogUtil.d(mP2PSDK.mLastResultString);

                    int connect_time = 0;
                    String log;
                    // Each pass counts as an attempt, whether it succeeds or fails. Clearing
                    // isTesterRun ends the loop before the next attempt.
                    while (isTesterRun && (connect_time < mRepeat)) {
                        LogUtil.d("network mRepeat:" + mRepeat + " connect_time:" + connect_time);
                        connect_time += 1;

                        // Read from bEnableLanSearch at the top of every pass, so the 0x79 switch
                        // made at the end of a mode-4 pass takes effect on the next pass.
                        int relay = bEnableLanSearch;
                        int mDelaySec = model.delaySec;
                        log = "";
                        if (!TextUtils.isEmpty(model.wakeupKey)) {
                            // Only the part before the first ':' is sent to the wakeup query.
                            // "ABC-123:xyz" becomes "ABC-123".
                            String did = model.did.split(":")[0];
                            LogUtil.d(String.format("network  %02d-Wakeup_Query(DID=%s)...\n", connect_time, did));
                            long st = System.currentTimeMillis();
                            int lastSleepLoginTime = mWakeupQuery.query(did, model.wakeupKey, mFwIpList);
                            long et = System.currentTimeMillis();
                            LogUtil.d(String.format("network  %02d-Wakeup_Query(DID=%s) done, time=%d.\n", connect_time, did, (et - st)));
                            // Entries for servers that were not configured stay at -99 and appear
                            // that way in the LastSleepLogin line.
                            int[] lastTime = new int[3];
                            Arrays.fill(lastTime, -99);

                            for (int i = 0; i < mFwIpList.size(); i++) {
                                lastTime[i] = Integer.parseInt(String.valueOf(mWakeupQuery.lastLoginMap.get(mFwIpList.get(i))));
                            }

                            // Picks the log prefix. -99 is reported as no server response, -1 as
                            // no sleep login, any other negative value as a query failure, and a
                            // non-negative value as the time, followed by the three per-server
                            // times.
                            if ((lastSleepLoginTime < 0) && (lastSleepLoginTime != -1) && (lastSleepLoginTime != -99)) {
                                log = String.format("WakeUp_Query failed: %d, ", lastSleepLoginTime);
                            } else if (lastSleepLoginTime == -99) {
                                log = "LastSleepLogin=(NoRespFromServer), ";
                            } else if (lastSleepLoginTime == -1) {
                                log = "LastSleepLogin=(NoSleepLogin), ";
                            } else {
                                log = String.format("LastSleepLogin=%d(%d, %d, %d), ", lastSleepLoginTime, lastTime[0], lastTime[1], lastTime[2]);
                            }
                        }

                        // stopTester may run during the wakeup query. The interrupted attempt is
                        // uncounted, so the summary does not include it.
                        if (!isTesterRun) {
                            updateLog(String.format("network  [%s] %s\nThe test was interrupted!\n", P2PUtil.getTimeString(), log));
                            connect_time -= 1;
                            break;
                        }

                        byte mode = (byte) relay;
                        // The connect call's signature goes to the user log only on the first
                        // attempt, but to the debug log on every attempt.
                        String connectTag = String.format("network   PPCS_Connect%s(%s, 0x%02X, 0%s%s)...\n", isConnectServer ? "ByServer" : "", model.did, mode, isConnectServer ? ", " : "", isConnectServer ? mServerString : "");
                        if (connect_time == 1) {
                            updateLog(connectTag);
                        }
                        LogUtil.d(String.format("network  %02d-%s", connect_time, connectTag));

                        long start = System.currentTimeMillis();
                        if (isConnectServer) {
                            mSession = PPCS_APIs.PPCS_ConnectByServer(model.did, mode, 0, mServerString);
                        } else {
                            mSession = PPCS_APIs.PPCS_Connect(model.did, mode, 0);
                        }
                        // Elapsed wall time of the blocking connect call, in milliseconds. It
                        // feeds the min/max/average statistics.
                        long hold = System.currentTimeMillis() - start;
                        double mHold = (hold / 1000.0F);
                        // Mode 4 skips data exchange and statistics and only reports the status
                        // returned by the connect.
                        if (model.mode != 4) {
                            // A negative session is a failed connect. The loop waits 300 ms and
                            // goes to the next attempt, skipping the delay between attempts.
                            if (mSession < 0) {
                                log = String.format("network  [%s] %02d-%sConnect failed Time=%.2f sec ret=%d[%s]\n", P2PUtil.getTimeString(), connect_time, log, hold / 1000.0, mSession, P2PSDK.getP2PErrorMessage(mSession));
                                updateLog(log);
                                P2PUtil.mSleep(300);
                                continue;
                            } else {
                                // The first success seeds the minimum, because its starting value
                                // of 0 would otherwise remain the minimum forever.
                                if (total_success_count == 0) {
                                    mShortest_time = hold;
                                }
                                total_success_count += 1;
                                total_connect_time += hold;
                                mLongest_time = Math.max(hold, mLongest_time);
                                mShortest_time = Math.min(hold, mShortest_time);

                                SessionModel sessionModel = mP2PSDK.checkSession(mSession);
                                // Any mode containing "LAN" counts as LAN, exact "P2P" and "RLY"
                                // are counted separately, and everything else is counted as other.
                                // Other sessions enforce a gap of at least 3 seconds before the
                                // next attempt, and the summary labels them TCP.
                                if (sessionModel.mode.contains("LAN")) {
                                    mLanCount += 1;
                                } else if (sessionModel.mode.contentEquals("P2P")) {
                                    mP2PCount += 1;
                                } else if (sessionModel.mode.contentEquals("RLY")) {
                                    mRlyCount += 1;
                                } else {
                                    mOtherCount += 1;
                                    mDelaySec = Math.max(3, model.delaySec);
                                }

                                log = String.format("network   %02d-%sSession=%d, Mode=%s, Skt=%d, RemoteAddr=%s:%d, Time=%.2f sec", connect_time, log, mSession, sessionModel.mode, sessionModel.skt, sessionModel.remote_ip, sessionModel.remote_port, hold / 1000.0);
                                updateLog("[" + P2PUtil.getTimeString() + "] " + log);
                                LogUtil.d(log);

                                //read date
                                byte[] mReadBytes = new byte[1];
                                int[] mReadSize = new int[1];
                                byte mByteChannel = 0;
                                int mParTimeout;
                                // TCP sessions get a 3500 ms read timeout, all others 1000 ms.
                                if (sessionModel.mode.equals("TCP")) {
                                    mParTimeout = 3500;
                                } else {
                                    mParTimeout = 1000;
                                }
                                int times = 2222;
                                long mStartTime = System.currentTimeMillis();
                                // Reads one byte at a time, for at most 2222 tries. -3 retries,
                                // -13 and -12 end the exchange (logged as close timeout and remote
                                // close), and any other failure with nothing read also ends it.
                                while (times > 0) {
                                    isReadWriteDate = true;
                                    times -= 1;
                                    mReadSize[0] = 1;
                                    ret = PPCS_APIs.PPCS_Read(mSession, mByteChannel, mReadBytes, mReadSize, mParTimeout);
                                    if (ret < 0 && mReadSize[0] == 0) {
                                        if (ret == -3) {
                                            continue;
                                        }

                                        if (ret == -13) {
                                            LogUtil.d(String.format("%02d-Session Close TimeOut!!", connect_time));
                                            break;
                                        }

                                        if (ret == -12) {
                                            LogUtil.d(String.format("%02d-Session Remote Close!!", connect_time));
                                            break;
                                        }

                                        LogUtil.d(String.format("%02d-PPCS_Read failed ret=%d[%s]", connect_time, ret, P2PSDK.getP2PErrorMessage(ret)));
                                        break;
                                    }

                                    // A non-fatal return, or a read of zero bytes, is logged and
                                    // retried, which uses up one of the 2222 tries.
                                    if (ret == -5 || ret == -11 || mReadSize[0] <= 0) {
                                        LogUtil.d(String.format("%02d PPCS_Read: Session=%d,CH=%d,ReadSize=%d,ret=%d [%s]", connect_time, mSession, mByteChannel, mReadSize[0], ret, P2PSDK.getP2PErrorMessage(ret)));
                                        continue;
                                    }

                                    updateLog(".");
                                    LogUtil.d(String.format("%02d PPCS_Read: ret=%d,Session=%d,CH=%d,ReadSize=%d => [%d]", connect_time, ret, mSession, mByteChannel, mReadSize[0], mReadBytes[0]));

                                    // Echoes the byte back with its lowest bit cleared: a read of
                                    // 5 sends 4, in whatever byte length intToByteArray produces.
                                    int mSendBuf = (mReadBytes[0] & 0xFE);
                                    byte[] mWriteByte = P2PUtil.intToByteArray(mSendBuf);
                                    int mWriteLen = mWriteByte.length;
                                    ret = PPCS_APIs.PPCS_Write(mSession, mByteChannel, mWriteByte, mWriteLen);
                                    if (ret < 0) {
                                        LogUtil.e("network  PPCS_Write failed ret=" + ret + " " + P2PSDK.getP2PErrorMessage(ret));
                                        break;
                                    }
                                    LogUtil.d(String.format("%02d PPCS_Write: ret=%d,session=%d,ch=%d, sendSize=%d ==>[%d]", connect_time, ret, mSession, mByteChannel, mWriteLen, mSendBuf));
                                    // One successful read and write completes the exchange, so the
                                    // loop stops here.
                                    break;
                                }
                                long mEndTimer = System.currentTimeMillis() - mStartTime;
                                LogUtil.d(String.format("%02d-read/write ack done. time = %d ms.", connect_time, mEndTimer));
                                updateLog("\n");

                                //PPCS_Close
                                isReadWriteDate = false;
                                ret = PPCS_APIs.PPCS_Close(mSession);
                                LogUtil.d(String.format("%02d-PPCS_Close(%d) done, ret=%d[%s]", connect_time, mSession, ret, P2PSDK.getP2PErrorMessage(ret)));

                                // The gap is the delay minus the time the exchange took. With
                                // delaySec 2 and a 350 ms exchange, 1650 ms remain, slept as
                                // sixteen 100 ms steps and a last step of 50 ms, checking
                                // isTesterRun between steps so a stop ends the wait quickly.
                                if (connect_time < model.repeat) {
                                    long delay_time = (mDelaySec * 1000L) - mEndTimer;
                                    LogUtil.d(String.format("%02d-sleep time(ms): %d", connect_time, delay_time));

                                    while ((delay_time > 0) && isTesterRun) {
                                        P2PUtil.mSleep(delay_time > 100 ? 100 : delay_time);
                                        delay_time -= 100;
                                    }
                                    LogUtil.d(String.format("%02d-sleep done.", connect_time));
                                }
                            }
                        } else {
                            // For 0x7F, the returned value is shown as a status message; values
                            // that are not listed print no text. For 0x79, the returned value is
                            // printed as the seconds since the device's last login. Other mode
                            // bytes log nothing.
                            if (relay == 0x7F) {
                                String info;
                                switch (mSession) {
                                    case -8:
                                        info = "Invalid Prefix!";
                                        break;
                                    case -6:
                                        info = "The device is offline.";
                                        break;
                                    case 0:
                                        info = "The device is online.";
                                        break;
                                    case -4:
                                        info = "Something wrong with DID!";
                                        break;
                                    case -3:
                                        info = "No server response!";
                                        break;
                                    default:
                                        info = "";
                                        break;
                                }
                                log = String.format("network  [%s]%sConnect(0x%X) done, time=%.2f s, %s\n", P2PUtil.getTimeString(), log, (byte) relay, mHold, info);
                            } else if (relay == 0x79) {
                                log = String.format("network  [%s]%sConnect(0x%X) done, time=%.2f s, Device LastLogin: %d sec before.\n", P2PUtil.getTimeString(), log, (byte) relay, mHold, mSession);
                            } else {
                                log = "";
                            }
                            updateLog(log);
                            LogUtil.d(log);

                            // after the 0x7F check, run a second pass with 0x79 when supported
                            if ((relay != 0x7F) || !P2PSDK.AVAILABLE_CHECK_0x79) {
                                break;
                            }
                            // The pass that just ran used 0x7F, and the next pass, allowed by
                            // mRepeat = 2, reports 0x79 and then breaks out.
                            bEnableLanSearch = 0x79;
                        }
                        LogUtil.d("connect_time:" + connect_time + " done.");
                    }

                    // The success rate and average both divide by all attempts. For example, 5
                    // attempts with 4 successes totalling 8000 ms give 80.00% and average=1.60
                    // sec, while the mode percentages divide by the 4 successes.
                    log = String.format("network   %sTotal Connection times: %d, Success: %d", "----------------------------------------\n", connect_time, total_success_count);
                    if (total_success_count > 0) {
                        log = String.format("%sLAN: %d (%.2f%%), P2P: %d (%.2f%%), RLY: %d (%.2f%%), TCP: %d (%.2f%%)\n", String.format("%s(%.2f%%, max=%.2f sec average=%.2f sec min=%.2f sec)\n", log, (100.0 * total_success_count / connect_time),
                                mLongest_time / 1000.0, (total_connect_time / 1000.0) / connect_time, mShortest_time / 1000.0), mLanCount, (100.0 * mLanCount / total_success_count),
                                mP2PCount, (100.0 * mP2PCount / total_success_count), mRlyCount, (100.0 * mRlyCount / total_success_count), mOtherCount, (100.0 * mOtherCount) / total_success_count);
                    } else {
                        // With no successes, fixed zero percentages are written, which also avoids
                        // dividing by zero.
                        log = log + "\nLAN: 0 (0.00%), P2P: 0 (0.00%), RLY: 0 (0.00%), TCP: 0 (0.00%)\n";
                    }
                    updateLog(log);
                    LogUtil.d(log);

                    //deInitializeP2P
                    P2PUtil.mSleep(300);
                    mP2PSDK.mIsConnectionTesterRun = false;
                    ret = mP2PSDK.deInitializeP2P();
                    if (ret == 0) {
                        updateLog(mP2PSDK.mLastResultString);
                        LogUtil.d(mP2PSDK.mLastResultString);
                    }
                } while (false);
                // Clears the run flag and posts message 2, signalling the end of the test to the
                // handler, just as the init failure path does.
                isTesterRun = false;
                mHandle.sendEmptyMessage(2);
            }


        }).start();
    }

    @Override
    public void stopTester() {
        LogUtil.d("stopTester...");
        mWakeupQuery.stopQuery = true;
        isTesterRun = false;
        PPCS_APIs.PPCS_Connect_Break();
        if (isReadWriteDate) {
            PPCS_APIs.PPCS_ForceClose(mSession);
        }
    }
}
