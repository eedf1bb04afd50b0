package com.rensatra.app.event;

/**
 * The device list changed on the cloud; lists reload it.
 */
public class Class_0604_RefreshDevEvent {
}
