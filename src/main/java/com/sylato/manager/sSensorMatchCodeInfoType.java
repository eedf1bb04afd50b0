package com.sylato.manager;

/**
 * A sensor that a device reports while pairing (match code), handed through PushMatchCode_Manager.
 */
public class sSensorMatchCodeInfoType {
}
