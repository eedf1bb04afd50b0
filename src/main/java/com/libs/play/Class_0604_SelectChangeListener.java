package com.libs.play;

// SHELL
public interface Class_0604_SelectChangeListener {
}
