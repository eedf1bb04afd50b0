package com.Player.Source;

/*
 * Stand-in for the Player SDK struct TVendor, filled or read by the SDK's native library. The
 * project only hands it through (com.stream.TsSdkProtocol), so it has no fields of its own here.
 */
public class TVendor {
}
