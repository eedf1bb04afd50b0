package com.rensatra.app.json;

// SHELL
public class Class_0604_DevHardInfoRet {
}
