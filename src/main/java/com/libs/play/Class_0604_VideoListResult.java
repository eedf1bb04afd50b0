/*
 * Wraps a device's record list in one Serializable object; multiData may be null.
 */
package com.libs.play;

import com.Player.Source.TVideoFile;

import java.io.Serializable;
import java.util.List;

/**
 * The record files found on a device for a time range.
 */
public class Class_0604_VideoListResult implements Serializable {
	public List<TVideoFile> multiData;
}
