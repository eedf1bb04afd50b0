/*
 * Carries one node reference in a final field, so getPlayNode always returns the object given to
 * the constructor.
 */
package com.rensatra.app.event;

import com.libs.play.Class_0604_PlayNode;

/**
 * A node was renamed; screens showing it take the new name.
 */
public class Class_0604_RefreshNode {
	private final Class_0604_PlayNode playNode;

	public Class_0604_RefreshNode(Class_0604_PlayNode playNode) {
		this.playNode = playNode;
	}

	public Class_0604_PlayNode getPlayNode() {
		return playNode;
	}
}
