/*
 * Drives CPPPPIPCChannelManagement as a screen does and watches its answers through dynamic-proxy
 * listeners that queue every call. Each test registers the camera, installs the recorders, starts
 * the session and then pulls events from the shared queue until the callback it wants appears. The
 * manager is a singleton that keeps its camera items, so tearDown removes the UID after every
 * test.
 */
package com.tutk.IOTC;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.sylato.BridgeService;

import java.lang.reflect.Proxy;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A screen's use of the stand-in camera (stubs, com.p2p.pppp_api.StandInDevice) through
 * CPPPPIPCChannelManagement: connect and log in, write the recording schedule and read it back,
 * receive live video.
 */
@RunWith(RobolectricTestRunner.class)
public class CPPPPIPCChannelManagementTest {
	private static final String UID = "STANDIN-000001-CAMER";
	/**
	 * Shared by every recorder of one test: an entry holds the method name at index 0, so a
	 * callback's first argument is at index 1.
	 */
	private final BlockingQueue<Object[]> events = new LinkedBlockingQueue<Object[]>();

	/** A listener of the given interface that queues every call: method name, then the arguments. */
	@SuppressWarnings("unchecked")
	private <T> T recorder(Class<T> type) {
		return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (proxy, m, args) -> {
			if (m.getDeclaringClass() == Object.class) {
				// Object methods are answered here without touching the queue, so equals, hashCode
				// and toString on a recorder never show up as events.
				return m.getName().equals("equals") ? proxy == args[0] : m.getName().equals("hashCode") ? 0 : "recorder";
			}
			// Methods without parameters get null args, which gives an entry holding only the
			// name.
			Object[] e = new Object[(args == null ? 0 : args.length) + 1];
			e[0] = m.getName();
			if (args != null) {
				System.arraycopy(args, 0, e, 1, args.length);
			}
			events.add(e);
			return null;
		});
	}

	private Object[] await(String method) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		// Events of other methods are dropped while waiting. The timeout shrinks toward one 10 s
		// deadline per call. Once the deadline has passed, poll still hands out events already
		// queued, but it no longer waits.
		for (Object[] e; (e = events.poll(end - System.currentTimeMillis(), TimeUnit.MILLISECONDS)) != null; ) {
			if (e[0].equals(method)) {
				return e;
			}
		}
		return null;
	}

	@After
	public void tearDown() {
		// Without this, the next test's AddCameraItem would meet the item left on the singleton.
		CPPPPIPCChannelManagement.getInstance().removeCameraItem(UID);
	}

	@Test
	public void connectsWritesASettingReadsItBackAndReceivesVideo() throws Exception {
		CPPPPIPCChannelManagement m = CPPPPIPCChannelManagement.getInstance();
		m.AddCameraItem("front door", UID, "admin", "admin");
		m.setPlayInterface(recorder(BridgeService.PlayInterface.class));
		m.setCallBack_GSetSystemParmCallbackResult(recorder(BridgeService.CallBack_GSetSystemParmCallbackResult.class));
		m.StartPPPP("front door", UID, "admin", "admin", "");

		Object[] status;
		do {
			// Index 3 is the third argument of callBackMessageNotify. The loop passes over every
			// earlier state until online, and each await gets its own 10 s.
			status = await("callBackMessageNotify");
			assertNotNull("no login answer", status);
		} while ((Integer) status[3] != Camera.STATUS_ON_LINE);
		assertEquals(1, m.getexistCamera(UID).mBIpcType);

		// Bytes 4 to 51 are filled: 0x7f where the index is divisible by 3, otherwise 0x05. For
		// example, byte 6 is 0x7f and byte 7 is 0x05. The other bytes stay 0, and all 64 bytes
		// must come back unchanged.
		byte[] schedule = new byte[64];
		for (int i = 4; i < 52; i++) {
			schedule[i] = (byte) (i % 3 == 0 ? 0x7f : 0x05);
		}
		m.SetRecordTimeParam(UID, schedule, 64);
		m.GetRecordTimeParam(UID, 0);
		Object[] week = await("CallBack_GetRecordTimeWeekResult");
		assertNotNull("no record time answer", week);
		assertEquals(UID, week[1]);
		assertArrayEquals(schedule, (byte[]) week[2]);

		m.StartPPPPLivestream(UID, 1);
		Object[] frame = await("callBackH264Data");
		assertNotNull("no video frame", frame);
		byte[] h264 = (byte[]) frame[2];
		// Only the value is checked: the third argument of callBackH264Data is 1, and the eighth
		// argument is the AVFrame.
		assertEquals(1, frame[3]);
		// The frame must begin with the four-byte start code 0,0,0,1 followed by 0x67.
		assertArrayEquals(new byte[] { 0, 0, 0, 1, 0x67 }, java.util.Arrays.copyOf(h264, 5));
		assertTrue(((AVFrame) frame[8]).isIFrame());
		assertEquals(0x0A, ((AVFrame) frame[8]).getbHeadType());
		m.StopPPPPLivestream(UID);
	}

	@Test
	public void aWrongPasswordIsReported() throws Exception {
		CPPPPIPCChannelManagement m = CPPPPIPCChannelManagement.getInstance();
		m.AddCameraItem("front door", UID, "admin", "wrong");
		m.setPlayInterface(recorder(BridgeService.PlayInterface.class));
		m.StartPPPP("front door", UID, "admin", "wrong", "");
		Object[] status;
		do {
			status = await("callBackMessageNotify");
			assertNotNull("no login answer", status);
		} while ((Integer) status[3] == Camera.STATUS_CONNECTING || (Integer) status[3] == Camera.STATUS_CONNECTED);
		assertEquals(Camera.STATUS_WRONG_PWD, status[3]);
	}
}
