package com.rensatra.app.ui.account;

// SHELL
public class Activity_0604_UserManagerActivity {
}
