package com.sylato.util;

/**
 * Sender of the Wi-Fi set-up data to a camera; the welcome screen only keeps a place for one.
 */
public class MultiSender {
}
