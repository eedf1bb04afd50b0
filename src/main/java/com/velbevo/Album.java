package com.velbevo;

import java.io.Serializable;

/**
 * A music album as the music screens pass it around (in lists, maps and the "albumList" extra).
 * The screens use it only as a type; CustomAlbum adds the fields they read.
 */
public class Album implements Serializable {
}
