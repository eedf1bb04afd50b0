/*
 * Generic callback pair, where S carries the result and E the error.
 */
package com.libs.module;

/**
 * Result callbacks of the module's models; both run on the main thread.
 */
public interface Class_0604_IModel {
	interface ResultListener<S, E> {
		void onSucceed(S data);

		void onFailed(E error);
	}
}
