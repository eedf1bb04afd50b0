package com.libs.play;

/**
 * Layout facts of a video canvas; a playback canvas keeps one.
 */
public class Class_0604_CanvasInfo {
}
