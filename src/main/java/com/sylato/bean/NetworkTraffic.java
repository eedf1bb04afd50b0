/*
 * Static fields shared by the whole process rather than kept per object. The counts are doubles in
 * MB, so half a megabyte is 0.5.
 */
package com.sylato.bean;

/**
 * The app's count of video data traffic (MB up and down) and whether it is being watched against
 * the user's limit, or suspended after the limit warning.
 */
public class NetworkTraffic {
	public static double UploadTraffic = 0.00;
	public static double DownloadTraffic = 0.00;
	public static boolean isMonitoring = false;
	public static boolean isSuspendMonitoring = false;
}
