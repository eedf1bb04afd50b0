package com.rensatra.app.utils.manager;

// SHELL
public class Class_0604_WifiManagerEx {
}
