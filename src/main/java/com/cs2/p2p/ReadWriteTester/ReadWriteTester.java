/*
 * Runs a peer-to-peer link test against one device ID on a background thread. It initializes the
 * SDK, probes the network, connects in up to three tries, then waits for a one-byte prompt on
 * channel 0. It answers with a packed configuration int and runs the receive test chosen by
 * `model.mode`. The worker thread and `stopTester` share `isTesterRun`, `isReadWriteDate` and
 * `mSession`, so clearing the flag or force-closing the session ends the work early. Every path
 * through the worker ends by sending handler message 2.
 */
package com.cs2.p2p.ReadWriteTester;

import android.content.Context;
import android.os.Handler;

import com.cs2.p2p.Base.BaseTester;
import com.cs2.p2p.Model.DIDModel;
import com.cs2.p2p.Model.SessionModel;
import com.cs2.p2p.Util.LogUtil;
import com.cs2.p2p.Util.P2PUtil;
import com.p2p.P2PSDK;
import com.p2p.pppp_api.PPCS_APIs;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class ReadWriteTester extends BaseTester {

    /**
     * When the SDK flag is set, wraps the init string in a JSON object that adds two fixed integer
     * options. Otherwise it returns the input unchanged, and if JSON building throws, the result
     * is an empty string.
     */
    public String getServerString(String initString){
        if (P2PSDK.AVAILABLE_0x7X_Timeout){
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("InitString", initString);
                jsonObject.put("0x7X_Timeout", 30);
                jsonObject.put("AllowRP2P", 1);
                return jsonObject.toString().trim();
            } catch (JSONException e){
                LogUtil.e("getInitString error: " + e.getMessage());
                return "";
            }
        }

        return initString;
    }


    public ReadWriteTester(Context context, Handler handler) {
        super(context, handler);
    }

    /**
     * 1. 检查threadNum参数范围，并确认DID信息
     */
    @Override
    public boolean checkDID(DIDModel didModel) {
        // Rejects a thread count above 8 or below 0 before the base class checks the rest of the
        // model.
        if (didModel.threadNum > 8 || didModel.threadNum < 0) {
            showInfo("ThreadNum 必须是 1~8 的数值！");
            return false;
        }
        return super.checkDID(didModel);
    }


    /**
     * 2. 建立P2P连接
     */
    @Override
    public void startTester(final DIDModel model) {
        LogUtil.d("startTester...");
        //启动测试线程
        Thread testerThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs entirely off the caller's thread, so all SDK calls below block only this
                // worker.
                LogUtil.d("didModel:" + model.toString());
                // Both flags are cleared again on every exit path, including the early
                // init-failure return.
                isTesterRun = true;
                mP2PSDK.mIsReadWriteTesterRun = true;

                String uid = model.did;
                boolean isByServer = false;//是否使用服务器模式
                if (P2PSDK.AVAILABLE_RP2P){
                    isByServer = true;
                }
                // A single byte is passed as the connect timeout argument and printed in hex
                // below. TCP relay support selects a different value, and server mode with RP2P
                // replaces it again later.
                byte timeout_sec = (byte) 0x7E;
                if (P2PSDK.AVAILABLE_TCP_RELAY) {
                    //支持TCP Relay时使用0x7A
                    timeout_sec = (byte) 0x7A;
                }

                // The model must be pushed into the SDK wrapper before initialization, because
                // `initializeP2P` reads the static init string.
                mP2PSDK.updateDIDModel(model);
                int ret = mP2PSDK.initializeP2P(DIDModel.initString);
                // A result of -2 is not fatal here: it switches the connection to the by-server
                // variant. Any other nonzero result aborts.
                if (ret == -2) {
                    isByServer = true;
                } else if (ret != 0) {
                    updateLog(mP2PSDK.mLastResultString);
                    isTesterRun = false;
                    mP2PSDK.mIsReadWriteTesterRun = false;
                    // Message 2 is the same completion signal sent at the normal end, so the UI
                    // sees one ending either way.
                    mHandle.sendEmptyMessage(2);
                    return;
                }
                updateLog(mP2PSDK.mLastResultString);


                LogUtil.d("start p2p network...");
                // The init string is handed to network detection only in server mode; otherwise it
                // gets null.
                mP2PSDK.networkDetect(isByServer ? DIDModel.initString : null);//检测网络环境
                updateLog(mP2PSDK.mLastResultString);
                LogUtil.d(mP2PSDK.mLastResultString);
                if (isByServer) {
                    if (P2PSDK.AVAILABLE_RP2P){
                        // Overwrites the static `DIDModel.initString`, so the connect call and log
                        // line below, and any later run, use the JSON form.
                        DIDModel.initString = getServerString(DIDModel.initString);//获取新initString
                        timeout_sec = 0x5E;
                    }
                }
                // Mirrors the arguments of the connect call that follows, adding the init string
                // only when connecting by server.
                String strInfo = String.format("PPCS_Connect%s(%s, 0x%02X, 0%s%s)...\n",
                        isByServer ? "ByServer" : "",
                        uid,
                        (int) timeout_sec,
                        isByServer ? ", " : "",
                        isByServer ? DIDModel.initString : ""
                );
                updateLog(strInfo);
                LogUtil.d(strInfo);


                SessionModel sessionModel = null;
                // Makes at most three attempts, and stops before an attempt if `stopTester` has
                // cleared `isTesterRun`. `sessionModel` stays null if all attempts fail.
                for (int i = 0; i<3; i++) {
                    if (!isTesterRun) {
                        break;
                    }

                    long time_start = System.currentTimeMillis();
                    if (isByServer) {
                        mSession = PPCS_APIs.PPCS_ConnectByServer(uid, timeout_sec, 0, DIDModel.initString);
                    } else {
                        mSession = PPCS_APIs.PPCS_Connect(uid, timeout_sec, 0);
                    }
                    long time_end = System.currentTimeMillis();
                    if (mSession < 0) {
                        strInfo = String.format("%02d-Connect failed Time=%.2f sec ret=%d[%s]\n", i, (time_end - time_start) / 1000.0, mSession, P2PSDK.getP2PErrorMessage(mSession));
                        updateLog(String.format("[%s] %s", P2PUtil.getTimeString(), strInfo));
                        LogUtil.d(strInfo);
                        // Pauses 300 ms between failed attempts; a successful attempt breaks out
                        // at once.
                        P2PUtil.mSleep(300);
                        continue;
                    }
                    strInfo = String.format("Connect Success!! %.3f sec, Session=%d.\n", (time_end - time_start) / 1000.0 , mSession);
                    updateLog(String.format("[%s] %s", P2PUtil.getTimeString(), strInfo));
                    LogUtil.d(strInfo);

                    // A mode string containing "RLY" triggers RP2P detection when that feature is
                    // available, and the session summary is logged either way.
                    sessionModel = mP2PSDK.checkSession(mSession);
                    if (sessionModel.mode.contains("RLY")){
                        if (P2PSDK.AVAILABLE_RP2P){
                            // 启动RP2P检测
                            startDetectRP2PWithSessionModel(sessionModel);
                        }
                    }
                    updateLog(sessionModel.toString());
                    LogUtil.d(sessionModel.toString());
                    break;
                }


                //read test
                int timeout = 1;
                // The TCP mode gets a 3500 ms read wait and other modes get 1000 ms. The null case
                // never reads, because the loop below breaks immediately.
                if (sessionModel == null){
                    timeout = 1;
                } else if (sessionModel.mode.equals("TCP")){
                    timeout = 3500;
                } else {
                    timeout = 1000;
                }

                // Two chances to receive the peer's one-byte prompt on channel 0.
                for (int i = 0; i < 2; i++) {
                    if (sessionModel == null) {
                        break;
                    } else if (!isTesterRun) {
                        break;
                    }
                    // From here on, `stopTester` force-closes the session instead of only breaking
                    // the connect.
                    isReadWriteDate = true;

                    byte[] rsp = new byte[1];
                    int[] rsp_len = new int[1];
                    rsp_len[0] = 1;
                    long time_start = System.currentTimeMillis();
                    // Asks for one byte, and `rsp_len` is updated in place with the number
                    // actually read.
                    int ref = PPCS_APIs.PPCS_Read(sessionModel.session, (byte) 0, rsp, rsp_len, timeout);
                    // With an error and nothing read, -3 spends an attempt and retries. The two
                    // close codes and every other error stop the loop.
                    if (ref < 0 && rsp_len[0] == 0) {
                        if (ref == -3) {
                            continue;
                        } else if (ref == -13) {
                            LogUtil.e(String.format("%02d-Session Close TimeOut!!", i));
                        } else if (ref == -12) {
                            LogUtil.e(String.format("%02d-Session Remote Close!!", i));
                        } else {
                            LogUtil.e(String.format("%02d-PPCS_Read failed ret=%d[%s]", i, ref, P2PSDK.getP2PErrorMessage(ref)));
                        }
                        isReadWriteDate = false;
                        break;
                    } else if (ref != -5 && ref != -11 && rsp_len[0] > 0) {
                        // Pings the remote only for LAN sessions whose remote IP differs from our
                        // own LAN IP.
                        if (sessionModel.mode.contains("LAN") && !sessionModel.my_lan_ip.equals(sessionModel.remote_ip)) {
                            startUDPPing(sessionModel.remote_ip);
                        }

                        LogUtil.d(String.format("%02d-PPCS_Read: ret=%d,Session=%d,CH=%d,ReadSize=%d => [%d]", i, ref, sessionModel.session, (byte) 0, rsp_len[0], rsp[0]));

                        //#Select thread#
                        int thread_data = (byte) (model.threadNum & 0xff) << 3;

                        //#Test_size#
                        thread_data |= (byte) (model.sizeOption & 0xff) << 7;

                        //#Select_direction#
                        thread_data |= (byte) (model.direction & 0xff) << 9;

                        //# Select_mode#
                        //0=File transfer, 1=HW_speed , 2=PPCS_PktSend()/PPCS_PktRecv() transfer
                        thread_data |= model.mode << 1 | 1;

                        // The config is packed as bit 0 always set, mode shifted left 1, threadNum
                        // left 3, sizeOption left 7 and direction left 9. For example, threadNum
                        // 2, sizeOption 1, direction 0 and mode 1 give 16 | 128 | 0 | 3 = 147,
                        // which is then turned into bytes for the write.
                        byte[] data = P2PUtil.intToByteArray(thread_data);
                        byte ChID = 0;
                        // This loop runs at most once: a failed write breaks out, and the test
                        // dispatch ends with a break.
                        for (int j = 0; j < 1; j++) {
                            ref = PPCS_APIs.PPCS_Write(sessionModel.session, ChID, data, data.length);
                            long time_end = System.currentTimeMillis();
                            if (ref < 0) {
                                LogUtil.d(String.format("PPCS_Write: Session=%d,CH=%d,SendSize=%d,Data:[%d],ret=%d [%s]", sessionModel.session, ChID, data.length, thread_data, ref, P2PSDK.getP2PErrorMessage(ref)));
                                break;
                            } else {
                                LogUtil.d("ReadWrite ACK done, time=" + (time_end - time_start) + "ms.");
                            }
                            LogUtil.d(String.format("PPCS_Write: ret=%d,Session=%d,CH=%d,SendSize=%d => [%d]", ref, sessionModel.session, ChID, data.length, thread_data));

                            LogUtil.d("read write tester mode: " + model.mode);
                            // A mode outside 0 to 2 runs no test and falls through to cleanup.
                            switch (model.mode) {
                                case 0:
                                    fileTransferTest(sessionModel);
                                    break;
                                case 1:
                                    readWriteTester(sessionModel, model.threadNum, model.sizeOption, model.direction);
                                    break;
                                case 2:
                                    pktTransferTest(sessionModel);
                                    break;
                            }

                            break;
                        }
                        break;
                    } else {
                        LogUtil.d(String.format("%02d-PPCS_Read: Session=%d,CH=%d,ReadSize=%d,ret=%d [%s]", i, mSession, (byte) 0, rsp_len[0], ref, P2PSDK.getP2PErrorMessage(ref)));
                    }
                }

                // Cleanup closes `mSession` even when no session was made, then waits 300 ms
                // before deinitializing.
                isReadWriteDate = false;
                PPCS_APIs.PPCS_Close(mSession);
                P2PUtil.mSleep(300);

                //反注册P2P
                mP2PSDK.mIsReadWriteTesterRun = false;
                // The result is logged only when deinitialization returns 0.
                ret = mP2PSDK.deInitializeP2P();
                if (ret == 0) {
                    updateLog(mP2PSDK.mLastResultString);
                    LogUtil.d(mP2PSDK.mLastResultString);
                }

                isTesterRun = false;
                mHandle.sendEmptyMessage(2);
            }
        });
        testerThread.start();
    }

    @Override
    public void stopTester() {
        LogUtil.d("stopTester...");
        isTesterRun = false;
        // Clearing the flag stops the retry and read loops at their next check, and
        // `PPCS_Connect_Break` interrupts a connect already in progress.
        PPCS_APIs.PPCS_Connect_Break();
        // Force-close is needed only once the read/write phase has started, because a blocking
        // read would otherwise keep the worker waiting.
        if (isReadWriteDate) {
            PPCS_APIs.PPCS_ForceClose(mSession);
        }
    }

    private void fileTransferTest(SessionModel sessionModel) {
        updateLog(String.format("[%s] FileTransferTest start..\n", P2PUtil.getTimeString()));

        // Any earlier copy of the target file in the external cache is removed, so each run starts
        // from an empty file.
        File file = new File(mContext.getExternalCacheDir(), "2.7z");
        if (file.exists()) {
            if (file.delete()) {
                LogUtil.d(file + "delete!");
            }
        }

        FileOutputStream fout = null;

        // Starts buffer polling for the session before the blocking reads begin.
        startCheckBuffer(sessionModel.session, new byte[]{1});//非阻塞性查询读取数据

        try {
            if (file.createNewFile()) {
                fout = new FileOutputStream(file, true);

                int read_size_total = 0;
                // Each read asks for up to 256 KB on channel 1 and waits indefinitely (-1).
                int read_max_buffer_size = 1024 * 256;
                int read_max_size = read_max_buffer_size;
                long time_start = System.currentTimeMillis();
                while (true) {
                    byte[] rsp = new byte[read_max_buffer_size];
                    int[] rsp_len = new int[1];
                    rsp_len[0] = read_max_size;
                    // Whatever was received is appended before the error check, so bytes that come
                    // with an error result are still written.
                    int ref = PPCS_APIs.PPCS_Read(sessionModel.session, (byte) 1, rsp, rsp_len, -1);
                    if (ref != -5 && ref != -11 && rsp_len[0] > 0) {
                        read_size_total += rsp_len[0];
                        fout.write(rsp, 0, rsp_len[0]);
                    }
                    // Every negative result except -3 ends the transfer. The -3 result just loops
                    // again.
                    if (ref < 0 && ref != -3) {
                        if (ref == -13) {
                            updateLog("\nSession Close TimeOut!!\n");
                        } else if (ref == -12) {
                            LogUtil.e("\nSession Remote Close!!\n");
                        } else {
                            updateLog(String.format("\nPPCS_Read failed(%d) [%s]\n", ref, P2PSDK.getP2PErrorMessage(ref)));
                        }
                        break;
                    }

                    // 每累计接收1MB显示一个句点
                    int base_unit = 1024 * 1024;
                    // A dot is printed when the running total lands exactly on a multiple of 1 MB,
                    // for example after four full 256 KB reads (1,048,576 bytes). An empty -3 read
                    // is skipped so the same total is not dotted twice.
                    if (!(ref == -3 && rsp_len[0] == 0) && read_size_total % base_unit == 0) {
                        updateLog(". ");
                    }
                }

                long time_end = System.currentTimeMillis();
                double ls = (double) 1024 * 1024;
                double time_ms = (double) (time_end - time_start);
                // Bytes per millisecond is treated as KByte/sec. For example, 10,485,760 bytes in
                // 5000 ms gives 2097.15, which is above 1024, so it is shown as 2.05 MByte/sec.
                double rate = (double) read_size_total / time_ms;
                SessionModel resultModel = sessionModel;
                // Reports with the field `sessionModel` when it is set, and otherwise with the
                // argument.
                if (this.sessionModel != null) {
                    resultModel = this.sessionModel;
                }
                updateLog(String.format("\n[%s] File Transfer done!! RemoteAddr=%s:%d, Mode=%s ReadSize=%d Byte(%.2f MByte), Time:%.3f sec",
                        P2PUtil.getTimeString(), resultModel.remote_ip, resultModel.remote_port, resultModel.mode, read_size_total, (double) read_size_total / ls, time_ms / 1000.0));
                if (rate > 1024) {
                    updateLog(String.format("(%.2f MByte/sec)\n", rate / 1024));
                } else {
                    updateLog(String.format("(%.2f KByte/sec)\n", rate));
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fout != null) {
                try {
                    fout.close();
                } catch (IOException el) {
                    el.printStackTrace();
                }
            }
        }
        LogUtil.d("fileTransferTest exit ...");
    }

    private void pktTransferTest(SessionModel sessionModel) {
        // Packet mode is refused when the session reports no packet support.
        if (sessionModel.supportPkt == false) {
            updateLog("TCP Relay and LAN TCP connection mode does not support PPCS_PktSend()/PPCS_PktRecv()!!\n");
            return;
        }

        updateLog(String.format("[%s] pktTransferTest start ...\n", P2PUtil.getTimeString()));

        // The expected first byte of each packet follows a counter that runs from 0 to 99 and
        // wraps back to 0.
        int checkValue = (byte) 0;
        for (int i = 0; ; i++) {
            byte[] rsp = new byte[1024];
            int[] rsp_len = new int[1];
            rsp_len[0] = 1024;
            // Each call blocks until a packet arrives on channel 1, and any negative result ends
            // the test.
            int ref = PPCS_APIs.PPCS_PktRecv(sessionModel.session, (byte) 1, rsp, rsp_len, -1);    //等待1KB封包接收 Block Mode
            if (ref < 0) {
                if (ref == -13) {
                    LogUtil.d("Session Close TimeOut!!");
                    break;
                } else if (ref == -12) {
                    LogUtil.d("Session Remote Close!!");
                    break;
                } else {
                    LogUtil.d(String.format("PPCS_PktRecv failed ret=%d[%s]", ref, P2PSDK.getP2PErrorMessage(ref)));
                    break;
                }
            } else {
                if (rsp_len[0] != 1024) {
                    updateLog(String.format("Packet size error!! PktSize=%d, should be 1024\n", rsp_len[0]));
                }
                // A mismatch is logged, but the counter then resyncs to the byte actually
                // received, so one gap is reported once.
                if (checkValue != rsp[0]) {
                    updateLog(String.format("Packet lost detect!! value=%d(should be: %d)\n", rsp[0], checkValue));
                }
                // For example, a first byte of 99 gives 100 % 100 = 0, and the mask keeps a
                // negative byte in the 0 to 255 range before the modulo.
                checkValue = ((rsp[0] + 1) & 0xFF) % 100;
                // Logs after every 100th packet. The size shown is the buffer length of 1024, not
                // the received length.
                if ((i % 100) == 99) {
                    updateLog(String.format("----->Recv %d packets. (1 packets=%d byte)\n", i + 1, rsp.length));
                }
            }
        }
        updateLog(String.format("[%s] PktTransferTest done!\n", P2PUtil.getTimeString()));
    }

}
