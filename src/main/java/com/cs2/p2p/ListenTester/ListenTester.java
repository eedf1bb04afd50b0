/*
 * Runs a device-side listen test on a worker thread. It starts a companion DCS tester and
 * initializes the P2P SDK, then calls PPCS_Listen repeatedly; for each accepted session it
 * exchanges a short handshake whose reply selects a file, read/write or packet transfer test. A
 * separate thread watches the server login status and breaks a blocked listen when the server
 * stops answering. The threads coordinate through the flags isTesterRun, isReadWriteDate and
 * isCheckLoginStatus, which stopTester clears from outside while also interrupting blocking SDK
 * calls. Progress goes to updateLog, and the end of a run is signalled with handler message 2.
 */
package com.cs2.p2p.ListenTester;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Handler;

import com.cs2.p2p.Base.BaseTester;
import com.cs2.p2p.Model.DIDModel;
import com.cs2.p2p.Model.SessionModel;
import com.cs2.p2p.Util.LogUtil;
import com.cs2.p2p.Util.P2PUtil;
import com.p2p.P2PSDK;
import com.p2p.pppp_api.PPCS_APIs;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class ListenTester extends BaseTester {
	private final boolean Allow_Internet = true;
	/**
	 * Port handed to DCSTester.startTesterWithPort when a run starts.
	 */
	int DCS_Port = 16888;

	/**
	 * Set true by the login check thread and cleared by the listen loop. While it is true, the
	 * loop starts no further check thread; clearing it makes a running check thread exit on its
	 * next 100 ms tick.
	 */
	private boolean isCheckLoginStatus;
	DCSTester dcsTester;

	public ListenTester(Context context, Handler hanlde) {
		super(context, hanlde);
		dcsTester = new DCSTester(context, hanlde);
	}

	@Override
	public boolean checkDID(DIDModel didModel) {
		// Rejects any license whose length is not exactly 6 before the base class checks run.
		if(didModel.license.length() != 6){
			showInfo("APILicense 长度错误！");
			return false;
		}
		return super.checkDID(didModel);
	}

	@Override
	public void startTester(final DIDModel didModel) {
		LogUtil.d("startTester...");
		new Thread(new Runnable() {
			@Override
			public void run() {
				LogUtil.d("didModel:" + didModel.toString());
				int session = -1;

				isTesterRun = true;
				mP2PSDK.mIsListenTesterRun = true;
				// The DCS tester runs alongside the whole listen loop and is stopped after the
				// loop, or by stopTester.
				dcsTester.startTesterWithPort(DCS_Port);

				// bEnableTCP is 2 when TCP relay is available and 1 otherwise, so it is never 0
				// and the login check below starts whenever none is running.
				int binary = P2PSDK.AVAILABLE_TCP_RELAY ? 2 : 1;
				byte bEnableTCP = (byte)binary;
				String license = didModel.license;
				// With a CRC key, PPCS_Listen receives license:crcKey, e.g. ABCDEF with key 1234
				// gives ABCDEF:1234.
				if( null!=didModel.crcKey && didModel.crcKey.length()>0){
					//增加CRC校验方式
					license += ( ":" + didModel.crcKey );
				}
				mP2PSDK.updateDIDModel(didModel);
				// A failed initialization clears the flags and sends message 2 right away,
				// returning before the DCS stop and deinit steps at the end.
				if (mP2PSDK.initializeP2P(DIDModel.initString) != 0) {
					updateLog(mP2PSDK.mLastResultString);
					isTesterRun = false;
					mP2PSDK.mIsListenTesterRun = false;
					mHandle.sendEmptyMessage(2);
					return;
				}

				updateLog(mP2PSDK.mLastResultString);
				LogUtil.d("start p2p network...");
				mP2PSDK.networkDetect(null);
				updateLog(mP2PSDK.mLastResultString);
				LogUtil.d(mP2PSDK.mLastResultString);
				int i = 0;// Test Repeat number.
				// i is incremented in the condition, so the body sees 1 to repeat and a repeat of
				// 0 runs no listen. Clearing isTesterRun ends the loop after the current
				// iteration.
				while (isTesterRun && i++< didModel.repeat) {

					String logString = String.format("PPCS_Listen(%s, %d, %d, %d, %s)...\n",
							didModel.did, 120, 0, bEnableTCP, license );
					if (i == 1) {
						updateLog(logString);
					}
					LogUtil.d(i+"-"+logString);
					if (bEnableTCP != 0 && !(isCheckLoginStatus)) {
						startLoginStatusCheck();
					}
					long t1 = System.currentTimeMillis();
					// PPCS_Listen_Break from stopTester or from the login check thread ends this
					// call early with a negative result.
					session = PPCS_APIs
							.PPCS_Listen(didModel.did, 120, 0, bEnableTCP,
									license);
					long t2 = System.currentTimeMillis();
					if (session < 0) {
						// Clearing the flag stops the login check thread, so the next iteration
						// starts a fresh one.
						isCheckLoginStatus = false;
						String strResult = String.format(
								"%02d-Listen failed, listen time=%.3f s ret=%d[%s]\n",
								i, (t2 - t1) / 1000.0, session,
								P2PSDK.getP2PErrorMessage(session));
						String strTime = P2PUtil.getTimeString();
						updateLog("[" + strTime + "]" + strResult);
						LogUtil.d(strResult);
					} else {
						// Stored so stopTester can force-close the session while data is being
						// exchanged.
						mSession = session;
						SessionModel sessionModel = mP2PSDK
								.checkSession(session);
						if (sessionModel == null) {
							isCheckLoginStatus = false;
							updateLog(mP2PSDK.mLastResultString);
						} else {
							if (sessionModel.mode.contains("RLY")
									&& P2PSDK.AVAILABLE_RP2P) {
								startDetectRP2PWithSessionModel(sessionModel);
							}
							String strToDisplay = String
									.format("%02d-Session=%d, Mode=%s, Skt=%d, RemoteAddr=%s:%d",
											i,//
											session, //
											sessionModel.mode,
											sessionModel.skt,
											sessionModel.remote_ip,
											sessionModel.remote_port);
							updateLog("[" + P2PUtil.getTimeString() + "] "
									+ strToDisplay);
							LogUtil.d(strToDisplay);
							// From here until the clears after the exchange, stopTester
							// force-closes mSession.
							isReadWriteDate = true;

							// Handshake: sends count, a random value from 4 to 127, as the bytes
							// from P2PUtil.intToByte on channel 0, then waits for the peer's
							// reply.
							Random r = new Random();
							int count = r.nextInt(124) + 4;
							byte[] pBuf = P2PUtil.intToByte(count);
							long time = System.currentTimeMillis();
							int ret = PPCS_APIs.PPCS_Write(session,
									(byte) 0, pBuf, pBuf.length);

							if (ret >= 0) {
								LogUtil.d(String.format("%02d-PPCS_Write: ret=%d,session=%d,ch=%d,sendSize=%d ==>[%d]",
										i, ret, session, 0, pBuf.length, pBuf[0]));

								// 开始readData， 等待设备数据， 读取总共timeoutMS 时间
								int timeoutMS = 1000;
								// TCP sessions get 3500 ms per read instead of 1000 ms.
								if (sessionModel.mode.equals("TCP")) {
									timeoutMS = 3500;
								}
								int errCount = 0;
								// At most two reads. A read that fails with nothing read uses up
								// one attempt, and any other result ends the loop through a break.
								while (errCount++ < 2) {
									byte[] data = new byte[4];
									int[] readSize = new int[] { data.length };
									ret = PPCS_APIs.PPCS_Read(session, (byte) 0,
											data, readSize, timeoutMS);
									long t = System.currentTimeMillis();

									if (ret < 0 && readSize[0] == 0) {
										if (ret == -3) {
											// ret = -3, timeout
										} else {
											if (ret == -13) {
												// ret = -13, timeout
												LogUtil.e(String.format("%02d-Session Close TimeOut!!", i));
											} else if (ret == -12) {
												// ret = -12, remote site has closed.
												LogUtil.e(String.format("%02d-Session Remote Close!!", i));
											} else {
												// other errors.
												LogUtil.e(String.format("%02d-PPCS_Read failed ret=%d[%s]",
														i, ret, P2PSDK
																.getP2PErrorMessage(ret)));
											}
											updateLog("\n");
										}
									} else {
										if (ret != -5
												&& ret != -11
												&& readSize[0] > 0) {
											LogUtil.d("ReadWrite ACK done, time="+(t-time)+"ms.");
											updateLog(".\n");
											// The reply is a 16-bit word, low byte first: bit 0 is
											// the command flag, bits 1-2 the test mode, bits 3-6 a
											// total, bits 7-8 a type and bits 9-10 a sign. E.g.
											// data[0]=0x8B and data[1]=0 give iDat=139: cmd 1,
											// mode 1, total 1, type 1, sign 0, so readWriteTester
											// runs.
											int iDat = (data[0] & 0xFF)
													+ (data[1] << 8);
											LogUtil.d(String
													.format("%02d PPCS_Read: ret=%d,Session=%d,CH=%d,ReadSize=%d =>[%d]",
															i, ret, session, 0,
															readSize[0], iDat));
											if ((data[0] & 0x01) == 1) {
												/* cmd==1 */
												isCheckLoginStatus = false;
												// LAN sessions whose peer has a different IP also
												// start a UDP ping to that peer.
												if (sessionModel.mode
														.contains("LAN")
														&& !sessionModel.my_lan_ip
																.equals(sessionModel.remote_ip)) {
													startUDPPing(sessionModel.remote_ip);
												}
												int iMode = (iDat >> 1) & 0x03;
												LogUtil.d("get test mode: " + iMode);
												int iTotal = (iDat >> 3) & 0x0F;
												switch (iMode) {
												case 0:
													fileTransferTest(sessionModel);
													break;
												case 1:
													int iType = (iDat >> 7) & 0x03;
													int iSign = (iDat >> 9) & 0x03;
													readWriteTester(sessionModel,
															iTotal, iType, iSign);
													break;
												case 2:
													pktTransferTest(sessionModel);
													break;
												default:
													LogUtil.d(String.format(
															"the Mode(%d) Unknown!!",
															iMode));
													break;
												}
											} else { /* cmd!=1 */
												isReadWriteDate = false;
											}
											break;
										} else {
											updateLog("\n");
											LogUtil.d(String.format(
													"%02d-PPCS_Read: Session=%d,CH=%d,ReadSize=%d,ret=%d[%s]\n",
													i, session, 0, readSize[0],
													ret,
													P2PSDK.getP2PErrorMessage(ret)));
											isReadWriteDate = false; // clear
											break;
										}
										
									}
								}
								// The flags are cleared before PPCS_Close so stopTester stops
								// force-closing this session. The logged ret is the last read or
								// write result, not the close result.
								isCheckLoginStatus = false;
								P2PUtil.mSleep(300);
								isReadWriteDate = false; // clear
								PPCS_APIs.PPCS_Close(session);
								LogUtil.d(String.format(
										"%02d-PPCS_Close(%d) done. ret=%d[%s]",
										i, session, ret,
										P2PSDK.getP2PErrorMessage(ret)));
							} else {
								LogUtil.d((i)
										+ "-"+"PPCS_Write failed("+ ret+") "
										+ P2PSDK.getP2PErrorMessage(ret));
								PPCS_APIs.PPCS_Close(session);
							}
						}
					}
				}

				// Reached once the repeat count is used up or isTesterRun is cleared: stops DCS,
				// deinitializes the SDK and sends message 2.
				dcsTester.stopTester();
				mP2PSDK.mIsListenTesterRun = false;
				int ret = mP2PSDK.deInitializeP2P();
				if (ret == 0) {
					updateLog(mP2PSDK.mLastResultString);
				}
				isTesterRun = false;
				mHandle.sendEmptyMessage(2);
			}
		}).start();
	}

	@Override
	public void stopTester() {
		LogUtil.d("stopTester...");
		// Ends the listen loop after its current iteration, releases a listen that is blocking
		// now, and force-closes a session that is in its data exchange.
		isTesterRun = false;
		dcsTester.stopTester();
		PPCS_APIs.PPCS_Listen_Break();
		if (isReadWriteDate) {
			PPCS_APIs.PPCS_ForceClose(mSession);
		}

		LogUtil.d("stopTester done...");
	}

	/**
	 * Polls every 100 ms and runs a status check when count%600 == 100, i.e. at ticks 100, 700,
	 * 1300 and so on (about 10 s, then every 60 s). It exits when isCheckLoginStatus is cleared,
	 * when a check call fails, or after breaking the listen.
	 */
	void startLoginStatusCheck() {
		new Thread(new Runnable() {

			@Override
			public void run() {
				isCheckLoginStatus = true;
				int count = 0;
				int ret = -1;
				boolean isReceiveStatus = false;
				int noResponse = 0;
				while (isCheckLoginStatus) {
					try {
						Thread.sleep(100);
					} catch (InterruptedException e1) {
						LogUtil.d("LoginCheckThread sleep InterruptedException");
						break;
					}
					count++;
					if(count%600 == 100){
						if (isCheckLoginStatus == false) {
							break;
						}
						// With API information available, a LastLoginAck above 60 breaks the
						// listen; otherwise PPCS_LoginStatus_Check is polled.
						if (P2PSDK.AVAILABLE_INFORMATION) {
							try {
								JSONObject jsonObject = new JSONObject(PPCS_APIs.PPCS_GetAPIInformation());
								LogUtil.d("LoginCheckThread get json:" + jsonObject.toString(4));
								int lastLoginAck = jsonObject.optInt("LastLoginAck");
								// lastLoginAck 单位为s
								if (lastLoginAck > 60) {
									PPCS_APIs.PPCS_Listen_Break();
									updateLog(String.format("[%s] LastLoginAck: %d Sec.\n", P2PUtil.getTimeString(), lastLoginAck));
									break;
								}
							} catch (JSONException e) {
								// A reply that is not valid JSON is logged and polling goes on.
								LogUtil.e("JSONException: "+e.getMessage());
							}

						} else {
							byte[] loginStatus = new byte[1];
							ret = PPCS_APIs.PPCS_LoginStatus_Check(loginStatus);
							if (ret == 0) {
								// A negative status counts as no response. A non-negative one
								// resets the count, and the first one is reported once.
								if (loginStatus[0] < 0) {
									noResponse++;
								} else {
									if (!isReceiveStatus) {
										updateLog("["+P2PUtil.getTimeString()+"]"+"Get Server response！\n");
									}
									isReceiveStatus = true;
									noResponse = 0;
								}
								// Four negative checks in a row break the listen, e.g. ticks 100,
								// 700, 1300 and 1900 all negative end it at about 190 s.
								if (noResponse > 3) {
									if (!isReceiveStatus) {
										updateLog("["+P2PUtil.getTimeString()+"]"+"No Server response！\n");
									}
									PPCS_APIs.PPCS_Listen_Break();
									break;
								}

							} else {
								// A failing check call ends the thread without breaking the
								// listen.
								LogUtil.d("PPCS_LoginStatus_Check fail, ret="+ret + P2PSDK.getP2PErrorMessage(ret));
								break;
							}
						}
						
					}
				}
				LogUtil.d("LoginCheckThread exit...");
			}
		}).start();
	}

	/************************* Tester for Mode *************************/
	/**
	 * 文件发送测试
	 */
	void fileTransferTest(SessionModel sessionModel) {
		// Streams the asset 1.7z over channel 1 in 1 KB chunks, then reports size, time and
		// throughput once the send buffer has drained.
		String strToDisplay = String.format("[%s] FileTransferTest start..\n",
				P2PUtil.getTimeString());
		updateLog(strToDisplay);
		AssetManager assetManager = mContext.getAssets();
		InputStream is = null;
		try {
			is = assetManager.open("1.7z");
			startCheckBuffer(sessionModel.session, new byte[] { 0x01 });
			long startMili = System.currentTimeMillis();
			int iSizeW = 0;
			while (true) {
				int[] writeSizeRemain = new int[1];
				int ret = PPCS_APIs.PPCS_Check_Buffer(sessionModel.session,
						(byte) 0x01, writeSizeRemain, null);
				if (ret < 0) {
					LogUtil.d(String.format("PPCS_Check_Buffer ret=%d[%s]", ret,
							P2PSDK.getP2PErrorMessage(ret)));
					break;
				} else {
					// Back-pressure: while more than 1 MB waits in channel 1's write buffer, the
					// loop sleeps 1 ms and rechecks instead of reading more.
					if (writeSizeRemain[0] > 1024 * 1024) {// 1MB
						P2PUtil.mSleep(1);
						continue;
					}
				}
				byte[] pBuf = new byte[1024]; // 1KB
				Arrays.fill(pBuf, (byte) 0);
				int readLen = is.read(pBuf);
				// At end of file the loop keeps polling until the write buffer is empty, so the
				// measured time includes draining the queued data.
				if (readLen == -1) {
					if (writeSizeRemain[0] == 0) {
						// whole file read and send buffer drained
						long endMili = System.currentTimeMillis();
						double diffSec = (endMili - startMili) / 1000.0;
						// kbps is in KByte/s: 2,097,152 bytes in 4.0 s gives 512.0 KByte/sec,
						// while 8,388,608 bytes in 2.0 s gives 4096, shown as 4.0 MByte/sec.
						double kbps = ((double) iSizeW) / 1024.0 / diffSec;

						// The sessionModel field, when set, replaces the argument for the report.
						if (this.sessionModel != null) {
							sessionModel = this.sessionModel;
						}

						LogUtil.d("Sleep 1ms count:" + P2PUtil.mSleepCount
								+ ", Actual sleep (1~2) ms:"
								+ (P2PUtil.mSleepCount - P2PUtil.mSleepWrongCount
										- P2PUtil.mSleepErrorCount) + ", (3~10) ms:"
								+ P2PUtil.mSleepWrongCount + ", (>10) ms:"
								+ P2PUtil.mSleepErrorCount + "\n");

						strToDisplay = String.format("\n[%s] File Transfer Done! RemoteAddr=%s:%d,\n",
								P2PUtil.getTimeString(), //
								sessionModel.remote_ip, sessionModel.remote_port)
								+ String.format("Mode=%s,  fileSize: %dByte",
										sessionModel.mode, iSizeW)
								+ String.format("(%.2f MByte)", (double) iSizeW / 1048576.0)
								+ String.format(", Time:%.3f sec, ", diffSec);
						if (kbps > 1024.0) {
							strToDisplay += String.format("%.1f MByte/sec\n", kbps / 1024.0);
						} else {
							strToDisplay += String.format("%.1f KByte/sec\n", kbps);
						}
						updateLog(strToDisplay);
						break;
					} else {
						continue;
					}
				}
				// Only readLen bytes are sent, so a short final chunk sends none of its zero
				// padding.
				ret = PPCS_APIs.PPCS_Write(sessionModel.session, (byte) 0x01,
						pBuf, readLen);
				iSizeW += readLen;
				// A star is logged whenever the running total lands exactly on a multiple of 1 MB,
				// e.g. after 1024 full chunks.
				if ((iSizeW % 1048576) == 0) {// (1MB);
					updateLog("* ");
				}
			}

		} catch (IOException e) {
			LogUtil.e("IOException: " + e.getMessage());
		} finally {
			try {
				if (is != null)
					is.close();
			} catch (IOException e2) {
				LogUtil.e("close IOException: " + e2.getMessage());
			}
		}
		LogUtil.d("FileTransferTest exit.");
	}

	/**
	 * Sends 5000 packets of 1024 bytes on channel 1 with PPCS_PktSend, 5 ms apart (so at least 25
	 * s). Each packet is filled with the first byte of P2PUtil.intToByte(i % 100).
	 */
	void pktTransferTest(SessionModel sessionModel) {
		LogUtil.d("fileTransferTest start...");

		// Sessions without packet support get only this warning.
		if (sessionModel.supportPkt == false) {
			updateLog("TCP Relay and LAN TCP connection mode does not support PPCS_PktSend()/PPCS_PktRecv()!!\n");
			return;
		}
		int i = 0, PKT_SIZE = 1024;
		while (i < 5000) {
			byte[] pBuf = new byte[PKT_SIZE];
			int intToSend = (i) % 100;
			Arrays.fill(pBuf, P2PUtil.intToByte(intToSend)[0]);
			int ret = PPCS_APIs.PPCS_PktSend(sessionModel.session, (byte) 0x01,
					pBuf, pBuf.length);
			// Any negative result ends the test; -13 and -12 also add a message to the log.
			if (ret < 0) {
				if (ret == -13) {
					updateLog("Session Closed TimeOUT!!\n");
				} else if (ret == -12) {
					updateLog("Session Remote Close!!\n");
				}
				LogUtil.e("PPCS_PktSend ret="+ret);
				break;
			} else {
				// Progress is logged once per 100 packets: at i=99 it reports 100 packets, at
				// i=199 it reports 200.
				if (intToSend == 99) {
					updateLog(String.format(
							"----->Send %d packets. (1 packets=%d Byte)\n",
							(i + 1), pBuf.length));
				}

			}
			P2PUtil.mSleep(5);
			i++;
		}
		LogUtil.d("fileTransferTest exit.");

	}

}
