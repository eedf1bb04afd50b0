package com.libs.play;

// SHELL
public class Class_0604_PlayLayout {
}
