/*
 * Runs throughput tests over an open P2P session through the PPCS native API, plus two small
 * network helpers. readWriteTester starts a writer thread, a reader thread or both for each
 * channel. Each writer streams a repeating byte pattern, and each reader checks samples of it.
 * Each thread stores its byte count and elapsed time in the shared RW_INFO_LIST, which the tester
 * reads after joining them to report speeds. All user-visible text goes to the Handler as MSG_LOG
 * or MSG_SHOW_INFO messages. startUDPPing sends one timed UDP echo, and
 * startDetectRP2PWithSessionModel watches a session and stores a replacement SessionModel in
 * sessionModel when the session's mode changes.
 */
package com.cs2.p2p.Base;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.cs2.p2p.Model.DIDModel;
import com.cs2.p2p.Model.SessionModel;
import com.cs2.p2p.Util.LogUtil;
import com.cs2.p2p.Util.P2PUtil;
import com.p2p.P2PSDK;
import com.p2p.pppp_api.PPCS_APIs;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BaseTester {
    /**
     * Values put in Message.what so the Handler can tell log lines (updateLog) from info text
     * (showInfo).
     */
    public static final int MSG_LOG = 0;
    public static final int MSG_SHOW_INFO = 1;
    public static final int MSG_ENABLE_EDIT = 2;

    public final int Allow_Interrupt_Tester = 0;
    public final int Allow_Check_Buffer = 0;

    public final byte CH_CMD = 0;
    public final byte CH_DATA = 1;

    public final Context mContext;
    public final Handler mHandle;
    public final P2PSDK mP2PSDK;

    public int mSession;

    /********************************************************
     *[Read / Write Testing]
     *******************************************************/
    public boolean isTesterRun;
    public boolean isReadWriteDate;

    /** one write size **/
    final int mOneWriteSize = (1024 * 125) + 512;

    /**
     * Per-channel result record: byte totals and elapsed milliseconds, filled in once by each
     * writer or reader thread when it finishes.
     */
    public static class RWInfo {
        public int totalWriteSize;
        public long writeTimes;

        public int  totalReadSize;
        public long readTimes;
    }
    /**
     * Indexed by channel number. readWriteTester appends one entry per channel before starting
     * that channel's threads, so get(channel) in the runnables finds an entry.
     */
    public final List<RWInfo> RW_INFO_LIST = new ArrayList<>();

    /**
     * A writer only sends another chunk while PPCS_Check_Buffer reports fewer than 1048576 bytes
     * still queued on its channel.
     */
    public final int WRITE_THRESHOLD = (1024 * 1024) * 1;   // channel write threshold (1MByte, 1024KByte)

    /**
     * The totals are whole numbers of chunks: 8 chunks is 1,028,096 bytes, 88 is 11,309,056, 880
     * is 113,090,560 and 8192 is 1,052,770,304, which still fits in an int.
     */
    public final int WRITE_SIZE_1 = mOneWriteSize * 8;
    public final int WRITE_SIZE_10 = mOneWriteSize * 88;
    public final int WRITE_SIZE_100 = mOneWriteSize * 880;
    public final int WRITE_SIZE_1000 = mOneWriteSize * 8192;

    /** Write size setting (Configurable) **/
    public int mTotalWriteSize = WRITE_SIZE_100;

    /**
     * Sends the pattern on one channel until the target is written and the channel's queued bytes
     * have drained, then records the size and time.
     */
    public class WriteRunnable implements Runnable {
        private final int session;
        private final int channel;

        WriteRunnable(int session, int channel) {
            this.session = session;
            this.channel = channel;
        }

        @Override
        public void run() {
            /* Prepare write data */
            int seq = 0;
            // Byte i of the chunk is i % 251. Because the chunk length is a multiple of 251,
            // stream offset n always carries n % 251. The reader relies on this when checking any
            // block.
            byte buf[] = new byte[mOneWriteSize];
            for (int i = 0; i < buf.length; i++, seq++) {
                buf[i] = (byte) (seq % 251);
            }

            updateLog(String.format("ThreadWrite Channel %d running...\n", channel));

            int writeTotalSize = 0;

            long cTime = System.currentTimeMillis();
            // Single-element array reused for two things: the queued byte count filled in by
            // PPCS_Check_Buffer, and then the return value of PPCS_Write.
            int[] writeSize = new int[1];
            while (true) {
                // A non-zero result ends the writer. Any failure of the session therefore surfaces
                // here on the next pass, including after a failed write.
                int ret = PPCS_APIs.PPCS_Check_Buffer(session, (byte) channel, writeSize, null);
                if (ret != 0) {
                    updateLog(String.format("PPCS_Check_Buffer CH=%d, ret=%d [%s]\n", channel, ret, P2PSDK.getP2PErrorMessage(ret)));
                    break;
                }
                // A chunk is written only if there is room in the channel buffer and the target
                // has not been reached. Otherwise the loop polls every millisecond.
                if (writeSize[0] < (WRITE_THRESHOLD) &&
                        writeTotalSize < mTotalWriteSize) {
                    writeSize[0] = PPCS_APIs.PPCS_Write(session, (byte) channel, buf, buf.length);

                    // The code treats -13 as a session closed by timeout and -12 as a remote
                    // close, per its log text. Failed writes add nothing to the total.
                    if (writeSize[0] < 0) {
                        if (writeSize[0] == -13) {
                            updateLog(String.format("ThreadWrite CH=%d, ret=%d, Session Closed TimeOUT!!\n", channel, writeSize[0]));
                        } else if (writeSize[0] == -12) {
                            updateLog(String.format("ThreadWrite CH=%d, ret=%d, Session Remote Close!!\n", channel, writeSize[0]));
                        } else {
                            updateLog(String.format("ThreadWrite CH=%d, ret=%d [%s]\n", channel, writeSize[0], P2PSDK.getP2PErrorMessage(writeSize[0])));
                        }
                    } else {
                        writeTotalSize += writeSize[0];
                    }
                } else {
                    // This branch sees a zero queue only once the target is reached, because an
                    // empty queue below the target takes the write branch. Breaking here makes
                    // writeTimes include the time to drain the buffer.
                    if (writeSize[0] == 0) {
                        break;
                    }
                    P2PUtil.mSleep(1);
                }
            }
            long cTime2 = System.currentTimeMillis();

            RWInfo info = RW_INFO_LIST.get(channel);
            info.writeTimes = (cTime2 - cTime);
            info.totalWriteSize = writeTotalSize;

            LogUtil.d(String.format("ThreadWrite %d done, TotalSize: %d, TotalTime: %.2f sec", channel, writeTotalSize, (info.writeTimes / 1000.0)));
        }
    }

    /*****************************************************
     * Thread Read
     *****************************************************/
    public class ReadRunnable implements Runnable {
        private final int session;
        private final int channel;

        ReadRunnable(int session, int channel) {
            this.session = session;
            this.channel = channel;
        }

        @Override
        public void run() {
            // The reader collects data into 262144-byte blocks in buf. tmp receives each PPCS_Read
            // result before it is appended.
            byte buf[] = new byte[1024 * 128 * 2];
            byte tmp[] = new byte[1024 * 128 * 2];

            int size[] = new int[1];

            long cTime = System.currentTimeMillis();

            updateLog(String.format("ThreadRead Channel %d running...\n", channel));

            int sizeCount = 0;
            int totalSizeCount = 0;
            int seq = 0;
            // Each pass of the outer loop fills one block, checks samples of it and decides
            // whether to read another.
            while (true) {
                Arrays.fill(buf, (byte) 0);
                sizeCount = 0;

                int ret;
                while (true) {
                    Arrays.fill(tmp, (byte) 0);

                    // Asks for no more than the room left in buf, so the copy below can never
                    // overrun the block.
                    size[0] = buf.length - sizeCount;
                    // Waits up to 800 ms for data. On return, size[0] holds the number of bytes
                    // delivered into tmp.
                    ret = PPCS_APIs.PPCS_Read(session, (byte) channel, tmp, size, 800);

                    int readSize = size[0];
                    // Bytes are counted only when the return code is neither -5 nor -11 and some
                    // data arrived.
                    if (ret != -5 && ret != -11 && readSize != 0) {
                        System.arraycopy(tmp, 0, buf, sizeCount, readSize);
                        sizeCount += readSize;
                        totalSizeCount += readSize;
                    }

                    // The inner loop ends when the block is full or when the channel's whole
                    // target has arrived.
                    if (buf.length == sizeCount || mTotalWriteSize == totalSizeCount) break;

                    // -3 is handled as a timeout (see the outer loop) and keeps filling the block.
                    // Any other negative code ends the block after logging.
                    if (ret < 0 && ret != -3) {
                        if (ret == -13) {
                            updateLog(String.format("ThreadRead CH=%d, ret=%d, Session Closed TimeOUT!!\n", channel, ret));
                        } else if (ret == -12) {
                            updateLog(String.format("ThreadRead CH=%d, ret=%d, Session Remote Close!!\n", channel, ret));
                        }

                        updateLog(String.format("PPCS_Read ret=%d, CH=%d, ReadSize=%d byte, TotalSize=%d byte\n", ret, channel, readSize, totalSizeCount));
                        break;
                    }
                }

                // Sample about 100 positions of the block against the expected byte sequence
                int step = Math.max(1, sizeCount / 100);
                // Example: a full block gives step = 262144 / 100 = 2621, so the check covers
                // offsets 0, 2621, 5242 and so on. The expected value at each offset is (stream
                // offset) % 251, and only the first mismatch is logged.
                for (int i = 0; i < sizeCount; i += step) {
                    int check = buf[i] & 0xff;
                    if ((seq % 251) != check) {
                        updateLog(String.format("@@@ Read %d ret=%d, sizeCount=%d, totalSize=%d, check=%d, i=%d, j=%d\n", channel, ret, sizeCount, totalSizeCount, check, (seq % 251), i));
                        break;
                    }
                    seq += step;
                }

                // x % 262144 equals x % 1048576 only when x % 1048576 is below 262144. With full
                // blocks this prints the channel number once every 4 blocks, or 1 MiB, as a
                // progress mark.
                if ((totalSizeCount % buf.length) == (totalSizeCount % (1024 * 1024))) {
                    updateLog(channel + " ");
                }

                if (totalSizeCount == mTotalWriteSize) {
                    break;
                }

                // The next block starts at this stream offset, so the expected pattern value for
                // its first byte is totalSizeCount % 251.
                seq = totalSizeCount;
                if (ret == 0 || ret == -3) {           //read timeout
                    continue;
                } else {
                    break;
                }
            }

            long cTime2 = System.currentTimeMillis();

            // Elapsed time runs from thread start to the end of reading. It includes time spent
            // waiting for the first data.
            RWInfo info = RW_INFO_LIST.get(channel);
            info.readTimes = (cTime2 - cTime);
            info.totalReadSize = totalSizeCount;

            LogUtil.d(String.format("Thread Read %d done, TotalSize: %d, TotalTime: %.2f sec", channel, totalSizeCount, (info.readTimes / 1000.0)));
        }
    }

    /********************************************************
    *[Member function]
    *******************************************************/
    public BaseTester(Context context, Handler handle) {
        // Takes the P2PSDK singleton and configures it with the given context before any test
        // method uses it.
        mContext = context;
        mHandle = handle;
        mP2PSDK = P2PSDK.getInstance();
        mP2PSDK.configP2PSDK(context);
    }

    /**
     * Replaced by the mode-watcher thread when the session's mode changes. When set,
     * readWriteTester takes the report's address and mode from it.
     */
    public SessionModel sessionModel = null;

    /*****************************************************
     * Check DID
     *****************************************************/
    public boolean checkDID(DIDModel didModel) {
        /** checkDID **/
        didModel.did = mP2PSDK.checkDID(didModel.did);
        // didModel.did is replaced by what mP2PSDK.checkDID returns. A null result means the DID
        // was rejected, and the SDK's last result text is shown. A missing or short (under 18
        // characters) static DIDModel.initString also fails, but without showing anything.
        if (didModel.did == null) {
            showInfo(mP2PSDK.mLastResultString);
            return false;
        } else if (DIDModel.initString == null || DIDModel.initString.length() < 18) {
            return false;
        }
        return true;
    }

    /*****************************************************
     * updateLog
     *
     * @param log message string
     *****************************************************/
    public void updateLog(String log) {
        // Worker threads call this, and the Handler processes the message on its own looper
        // thread.
        Message msg = new Message();
        msg.what = MSG_LOG;
        msg.obj = log;
        mHandle.sendMessage(msg);
    }

    /************************************************************
     * showInfo
     *
     * @param info Message string
     ************************************************************/
    public void showInfo(String info) {
        Message msg = new Message();
        msg.what = MSG_SHOW_INFO;
        msg.obj = info;
        mHandle.sendMessage(msg);
    }

    /**
     * Write read simulation
     * @param sessionModel
     * @param channelCount
     * @param totalSizeOption
     * @param devReadOrWrite
     */
    public void readWriteTester(SessionModel sessionModel, int channelCount, int totalSizeOption, int devReadOrWrite) {
        updateLog(String.format("[%s] ReadWriteTester start...\n", P2PUtil.getTimeString()));

        LogUtil.d("ReadWriteTester sizeOption=" + totalSizeOption + " directionMode=" + devReadOrWrite);

        // Options 0 to 3 choose 8, 88, 880 or 8192 chunks per channel.
        switch (totalSizeOption) {
            case 0:
                mTotalWriteSize = WRITE_SIZE_1;
                break;
            case 1:
                mTotalWriteSize = WRITE_SIZE_10;
                break;
            case 2:
                mTotalWriteSize = WRITE_SIZE_100;
                break;
            case 3:
                mTotalWriteSize = WRITE_SIZE_1000;
                break;
            default:
                break;
        }
        LogUtil.d("TOTAL_WRITE_SIZE=" + mTotalWriteSize);

        boolean isWrite = false, isRead = false;
        // Mode 0 runs both directions on this side. In mode 1 the device side writes and the
        // client reads, and mode 2 is the reverse. Any other value runs both directions.
        switch (devReadOrWrite) {
            case 0:
                isWrite = true;
                isRead = true;
                break;
            case 1:
                isWrite = sessionModel.is_device;
                isRead = !sessionModel.is_device;
                break;
            case 2:
                isWrite = !sessionModel.is_device;
                isRead = sessionModel.is_device;
                break;
            default:
                isWrite = true;
                isRead = true;
                break;
        }

        List<Thread> threadWriteList = new ArrayList<>();
        List<Thread> threadReadList = new ArrayList<>();
        byte[] channelList = new byte[channelCount];
        // The loop index is also the PPCS channel number. Threads start immediately, 2 ms apart,
        // and their RWInfo slot is added first.
        for (int i = 0; i < channelCount; i++) {
            RW_INFO_LIST.add(new RWInfo());

            if (isWrite) {
                LogUtil.d("create write thread " + i + "...\n");
                Thread writeThread = new Thread(new WriteRunnable(sessionModel.session, i));
                writeThread.start();
                threadWriteList.add(writeThread);
            }

            if (isRead) {
                LogUtil.d("create read thread " + i + "...\n");
                Thread readThread = new Thread(new ReadRunnable(sessionModel.session, i));
                readThread.start();
                threadReadList.add(readThread);
            }
            channelList[i] = (byte) i;
            P2PUtil.mSleep(2);
        }

        startCheckBuffer(sessionModel.session, channelList);

        // Blocks the caller until every thread started above has ended or the wait is interrupted.
        // The report below then reads the filled RWInfo entries.
        for (int i = 0; i < channelCount; i++) {
            if (isWrite) {
                Thread writeThread = threadWriteList.get(i);
                try {
                    writeThread.join();
                } catch (InterruptedException e) {
                }
            }

            if (isRead) {
                Thread readThread = threadReadList.get(i);
                try {
                    readThread.join();
                } catch (InterruptedException e) {
                }
            }
        }

        updateLog(String.format("\n[%s] ReadWriteTester done.\n", P2PUtil.getTimeString()));

        // The P2PUtil sleep counters go to the UI only when more than 5 one-millisecond sleeps
        // overran past 10 ms, per the log text. Otherwise they go to the debug log.
        if (P2PUtil.mSleepErrorCount > 5) {
            updateLog("Sleep 1ms count:" + P2PUtil.mSleepCount + ", Actual sleep (1~2) ms:" + ((P2PUtil.mSleepCount - P2PUtil.mSleepWrongCount) - P2PUtil.mSleepErrorCount) + ", (3~10) ms:" + P2PUtil.mSleepWrongCount + ", (>10) ms:" + P2PUtil.mSleepErrorCount + "\n");
        } else {
            LogUtil.d("Sleep 1ms count:" + P2PUtil.mSleepCount + ", Actual sleep (1~2) ms:" + ((P2PUtil.mSleepCount - P2PUtil.mSleepWrongCount) - P2PUtil.mSleepErrorCount) + ", (3~10) ms:" + P2PUtil.mSleepWrongCount + ", (>10) ms:" + P2PUtil.mSleepErrorCount + "\n");
        }

        for (int i = 0; i < channelCount; i++) {
            RWInfo info = RW_INFO_LIST.get(i);
            if (info == null) {
                continue;
            }

            if (this.sessionModel != null) {
                sessionModel = this.sessionModel;
            }

            // Speed is bytes per millisecond and is labelled as KBytes/Sec. For example,
            // 11,309,056 bytes in 4000 ms gives 2827.26, which is above 1024 and so is printed as
            // 2.76 MBytes/Sec.
            double readSpeed = info.totalReadSize == 0 ? 0 : ((info.totalReadSize / (info.readTimes * 1.0)));
            String readLog = String.format("Read Channel %d RemoteAddr=%s:%d,\nMode=%s, TotalSize: %d Byte(%.2f MByte),\nTime:%.2f sec, ",
                    i, sessionModel.remote_ip, sessionModel.remote_port,
                    sessionModel.mode, info.totalReadSize, (info.totalReadSize / (1024.0 * 1024.0)), info.readTimes / 1000.0);
            if (readSpeed > 1024.0) {
                readLog += String.format("%.2f MBytes/Sec.\n", (readSpeed / 1024.0));
            } else {
                readLog += String.format("%.2f KBytes/Sec.\n", readSpeed);
            }

            double writeSpeed = info.totalWriteSize == 0 ? 0 : ((info.totalWriteSize / (info.writeTimes * 1.0)));
            String writeLog = String.format("Write Channel %d RemoteAddr=%s:%d,\nMode=%s, TotalSize: %d Byte(%.2f MByte),\nTime:%.2f sec, ",
                    i, sessionModel.remote_ip, sessionModel.remote_port, sessionModel.mode, info.totalWriteSize, (info.totalWriteSize / (1024.0 * 1024.0)), info.writeTimes / 1000.0);
            if (writeSpeed > 1024.0) {
                writeLog += String.format("%.2f MBytes/Sec.\n", (writeSpeed / 1024.0));
            } else {
                writeLog += String.format("%.2f KBytes/Sec.\n", writeSpeed);
            }

            // The read result reaches the UI only when this side only reads. The write result is
            // shown whenever this side writes.
            if (isRead && !isWrite) {
                updateLog(readLog);
            } else {
                LogUtil.d(readLog);
            }

            if (isWrite) {
                updateLog(writeLog);
            }
        }
    }

    /************************************************************
     * startCheckBuffer
     *
     * @param session
     * @param channelList channels under test
     ************************************************************/
    public void startCheckBuffer(final int session, final byte[] channelList) {
        new Thread(new Runnable() {
            @Override
            public void run() {
            }
        }).start();
    }

    /************************************************************
     * startUDPPing
     *
     * @param remoteIP 目標IP位址
     ************************************************************/
    public void startUDPPing(final String remoteIP) {
        // Runs on a new thread: it sends one UDP datagram to port 8899 of the given host and waits
        // up to 500 ms for a reply. Any failure is only logged.
        new Thread(new Runnable() {
            @Override
            public void run() {
                DatagramSocket clientSocket;
                long cTime;
                int destinationPort = 8899;

                InetAddress IPAddress = null;
                {
                    try {
                        IPAddress = InetAddress.getByName(remoteIP);
                    } catch (UnknownHostException e1) {
                        LogUtil.e("UDP_PING_THREAD UnknownHostException: " + e1.getMessage());
                        return;
                    }
                }

                try {
                    clientSocket = new DatagramSocket();
                    clientSocket.setSoTimeout(500);
                } catch (SocketException e) {
                    LogUtil.e("UDP_PING_THREAD SocketException: " + e.getMessage());
                    return;
                }

                try {
                    LogUtil.d("$$$ UDP_PING_THREAD start..\n");

                    // The loop body runs once, with index 0.
                    for (int i = 0; i < 1; i++) {
                        cTime = System.currentTimeMillis();
                        // The payload carries the send time in milliseconds, so the reply alone is
                        // enough to compute the round trip.
                        String message = String.format("index=%d,Tick_mSec=%s&", i, String.valueOf(cTime));

                        InputStream inputStream = new ByteArrayInputStream(message.getBytes());
                        byte[] order = new byte[1024];
                        {
                            Arrays.fill(order, (byte) 0);
                            // Both packets wrap the same 1024-byte order array, so the reply
                            // overwrites the sent bytes. The later log of sendPacket's data
                            // therefore prints the reply's contents.
                            DatagramPacket receivePacket = new DatagramPacket(order, order.length);

                            LogUtil.d("inputStream read size=" + inputStream.read(order));
                            // The whole 1024-byte array is sent, including the zero bytes after
                            // the message text.
                            DatagramPacket sendPacket = new DatagramPacket(order, order.length, IPAddress, destinationPort);
                            clientSocket.send(sendPacket);

                            // Blocks for up to the 500 ms socket timeout. A timeout is raised as
                            // an IOException and logged by the handler below.
                            clientSocket.receive(receivePacket);

                            long nTime = System.currentTimeMillis();
                            // Round-trip time uses the send timestamp parsed back from the echoed
                            // payload between "Sec=" and "&". A reply without that field is only
                            // logged.
                            cTime = Long.parseLong(new String(receivePacket.getData(), 0, P2PUtil.getValidLength(receivePacket.getData())).split("Sec=")[1].split("&")[0]);

                            updateLog(String.format("[%s] UDP_PING: from %s:%d, Size=%dByte, time=%dms\n", P2PUtil.getTimeString(), remoteIP, destinationPort, receivePacket.getLength(), (nTime - cTime)));

                            LogUtil.d("$$$ UDP_PING_THREAD packet:" + new String(sendPacket.getData(), 0, P2PUtil.getValidLength(sendPacket.getData())));
                            LogUtil.d("$$$ UDP_PING_THREAD receive packet:" + new String(receivePacket.getData(), 0, P2PUtil.getValidLength(receivePacket.getData())));

                            LogUtil.d("$$$ UDP_PING_THREAD done, time:" + nTime);
                        }
                    }
                } catch (SocketException e) {
                    LogUtil.e("UDP_PING_THREAD SocketException, e: " + e.getMessage());
                } catch (IOException e) {
                    LogUtil.e("UDP_PING_THREAD IOException, e: " + e.getMessage());
                } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
                    LogUtil.e("UDP_PING_THREAD invalid reply, e: " + e.getMessage());
                } finally {
                    // The socket exists on every path that reaches here, because creation failures
                    // return before this try.
                    clientSocket.close();
                }
            }
        }).start();
    }

    /************************************************************
     * startDetectRP2PWithSessionModel
     *
     * @param sessionModel
     ************************************************************/
    public void startDetectRP2PWithSessionModel(final SessionModel sessionModel) {
        // Starts a watcher thread that calls checkSession every 100 ms for up to 60 seconds. It
        // stops when the session check returns null, or at the first mode change, after storing
        // the new model in sessionModel.
        LogUtil.d("startDetectRP2PWithSessionModel Enter.");
        new Thread(new Runnable() {
            @Override
            public void run() {
                long  cTimeMill = System.currentTimeMillis();
                while ((System.currentTimeMillis() - cTimeMill) <= 60000) {
                    SessionModel sessionMode2 = mP2PSDK.checkSession(sessionModel.session);
                    if (sessionMode2 == null) {
                        LogUtil.d("Thread_PPCS_Check exit for " + mP2PSDK.mLastResultString);
                        break;
                    } else if (!sessionModel.mode.equals(sessionMode2.mode)) {
                        updateLog(String.format("[%s] Mode is changed!! Mode: %s -> %s, DID=%s,"
                                + "Session=%d,"
                                + "Local=%s:%d,"
                                + "Rmt=%s:%d\n",
                                P2PUtil.getTimeString(), sessionModel.mode, sessionMode2.mode, sessionMode2.did,
                                sessionMode2.session,
                                sessionMode2.my_lan_ip, sessionMode2.my_lan_port,
                                sessionMode2.remote_ip, sessionMode2.remote_port));

                        LogUtil.d(String.format("[%s] Mode is changed!! Mode: %s -> %s, DID=%s,"
                                        + "Session=%d,"
                                        + "Local=%s:%d,"
                                        + "Rmt=%s:%d\n",
                                P2PUtil.getTimeString(), sessionModel.mode, sessionMode2.mode, sessionMode2.did,
                                sessionMode2.session,
                                sessionMode2.my_lan_ip, sessionMode2.my_lan_port,
                                sessionMode2.remote_ip, sessionMode2.remote_port));

                        BaseTester.this.sessionModel = sessionMode2;
                        break;
                    }

                    P2PUtil.mSleep(100);
                }
                LogUtil.d("startDetectRP2PWithSessionModel Exit.");
            }
        }).start();
    }

    public void startTester(DIDModel didModel) {
    }

    public void stopTester() {
    }
}
