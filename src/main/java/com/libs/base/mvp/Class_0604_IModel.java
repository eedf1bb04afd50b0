/*
 * Only the nested listener is used: success carries the data and failure an int code.
 */
package com.libs.base.mvp;

/**
 * Result callback of the base models, on the main thread; a failure carries a string resource id.
 */
public interface Class_0604_IModel {
	interface ResultListener<T> {
		void onSucceed(T data);

		void onFailed(int code);
	}
}
