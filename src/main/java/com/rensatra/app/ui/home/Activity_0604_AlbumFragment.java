package com.rensatra.app.ui.home;

// SHELL
public class Activity_0604_AlbumFragment {
}
