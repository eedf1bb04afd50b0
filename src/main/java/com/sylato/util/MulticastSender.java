package com.sylato.util;

/**
 * Multicast sender of the Wi-Fi set-up data; the welcome screen only keeps a place for one.
 */
public class MulticastSender {
}
