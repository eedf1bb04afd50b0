/*
 * socketFailed must be implemented. callBackH264Data has an empty default, so an implementer that
 * does not override it ignores stream data.
 */
package com.baidu.push;

import com.tutk.IOTC.TCPsLanTcpResponseMsgHead;

/**
 * Told by the TCP stream helper about the stream of a device reached over the network.
 */
public interface WANStreamInterface {
	void socketFailed(String deviceId);

	default void callBackH264Data(String did, TCPsLanTcpResponseMsgHead head) {
	}
}
