/*
 * Checks how DCSModel splits a datagram's text. The first 32 characters become TRID and the rest
 * DCmd, and the packet's port is copied. The length argument is held between 0 and the packet's
 * data length.
 */
package com.cs2.p2p.Model;

import static org.junit.Assert.assertEquals;

import java.net.DatagramPacket;
import java.net.InetAddress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DCSModelTest {

	private static DatagramPacket packet(String text) throws Exception {
		byte[] data = text.getBytes("UTF-8");
		// The port is only echoed back; the test checks that the model copies it from the packet.
		return new DatagramPacket(data, data.length, InetAddress.getLoopbackAddress(), 32108);
	}

	@Test
	public void splitsTridFromCommand() throws Exception {
		String trid = "0123456789abcdef0123456789abcdef";
		// 40 = 32 TRID characters plus 8 for "GET_INFO", so the whole text is read.
		DCSModel model = new DCSModel(7, packet(trid + "GET_INFO"), 40);
		assertEquals(trid, model.TRID);
		assertEquals("GET_INFO", model.DCmd);
		assertEquals(32108, model.port);
	}

	@Test
	public void shortOrOversizedPacketsStayInsideTheBuffer() throws Exception {
		// 10 bytes is shorter than a TRID, so all of it lands in TRID and DCmd is empty. 400 is
		// cut to the 10 bytes present, and -1 reads nothing.
		DCSModel shortOne = new DCSModel(1, packet("0123456789"), 10);
		assertEquals("0123456789", shortOne.TRID);
		assertEquals("", shortOne.DCmd);
		DCSModel oversized = new DCSModel(2, packet("0123456789"), 400);
		assertEquals("0123456789", oversized.TRID);
		DCSModel negative = new DCSModel(3, packet("0123456789"), -1);
		assertEquals("", negative.TRID);
		assertEquals("", negative.DCmd);
	}
}
