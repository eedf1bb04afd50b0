/*
 * One no-argument callback; each implementer chooses how to drop its buffered frames.
 */
package com.sylato.manager;

/**
 * Told by the camera when the frames buffered for display are stale and must be dropped, e.g.
 * after a seek in playback.
 */
public interface ShouldClearBuffer {
	void shouldClearBuffer();
}
