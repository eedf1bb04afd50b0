/*
 * Holds a camera's network settings in two forms: four separate numbers per address, and dotted
 * text. The copy constructor lets a screen edit a duplicate while the original keeps the values
 * last read. Nothing here keeps the numbers and the text in step, so whoever changes one form must
 * also set the other.
 */
package com.sylato.bean;

import java.io.Serializable;

/**
 * A camera's network settings: address, subnet mask, gateway and DNS, each as four numbers and
 * as dotted text, and whether it takes them by DHCP. UID names the camera they came from.
 */
public class DevIpInfo implements Serializable {
	public String UID = "";
	public boolean fgDhcp;
	public int ipAddress1, ipAddress2, ipAddress3, ipAddress4;
	public int subNetMask1, subNetMask2, subNetMask3, subNetMask4;
	public int gateway1, gateway2, gateway3, gateway4;
	public int dns1, dns2, dns3, dns4;
	public String ipAddressStr = "";
	public String subNetMaskStr = "";
	public String gatewayStr = "";
	public String dnsStr = "";

	public DevIpInfo() {
	}

	/** A copy to edit before it is sent to the camera. */
	public DevIpInfo(DevIpInfo other) {
		// Copies field by field. The String references are shared, but Java strings cannot change,
		// so editing the copy's text replaces its own reference and leaves the original as it was.
		UID = other.UID;
		fgDhcp = other.fgDhcp;
		ipAddress1 = other.ipAddress1;
		ipAddress2 = other.ipAddress2;
		ipAddress3 = other.ipAddress3;
		ipAddress4 = other.ipAddress4;
		subNetMask1 = other.subNetMask1;
		subNetMask2 = other.subNetMask2;
		subNetMask3 = other.subNetMask3;
		subNetMask4 = other.subNetMask4;
		gateway1 = other.gateway1;
		gateway2 = other.gateway2;
		gateway3 = other.gateway3;
		gateway4 = other.gateway4;
		dns1 = other.dns1;
		dns2 = other.dns2;
		dns3 = other.dns3;
		dns4 = other.dns4;
		ipAddressStr = other.ipAddressStr;
		subNetMaskStr = other.subNetMaskStr;
		gatewayStr = other.gatewayStr;
		dnsStr = other.dnsStr;
	}
}
