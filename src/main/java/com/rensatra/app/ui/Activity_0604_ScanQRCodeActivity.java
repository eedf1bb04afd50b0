package com.rensatra.app.ui;

// SHELL
public class Activity_0604_ScanQRCodeActivity {
}
