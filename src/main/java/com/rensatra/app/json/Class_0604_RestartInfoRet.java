/*
 * Only a public int Result; it stays 0 until filled.
 */
package com.rensatra.app.json;

/**
 * A device's answer to the restart command; Result 1 is success, -1 restart not supported.
 */
public class Class_0604_RestartInfoRet {
	public int Result;
}
