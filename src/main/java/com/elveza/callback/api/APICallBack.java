/*
 * Contract for turning a raw JNIData payload into a decoded result object.
 */
package com.elveza.callback.api;

import com.elveza.entity.JNIData;

public interface APICallBack {
	Object callback(JNIData unExplainData);
}
