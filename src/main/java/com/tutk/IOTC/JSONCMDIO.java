package com.tutk.IOTC;

/**
 * A JSON command message of a device, as handed back with its result.
 */
public class JSONCMDIO {
}
