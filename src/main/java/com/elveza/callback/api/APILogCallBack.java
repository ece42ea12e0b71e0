/*
 * Wraps a JNIData's raw payload as text in a new EQLog entry.
 */
package com.elveza.callback.api;

import com.elveza.entity.EQLog;
import com.elveza.entity.JNIData;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class APILogCallBack implements APICallBack {

	private static Logger LOG = LoggerFactory.getLogger(APIDataCallBack.class);

	@Override
	public Object callback(JNIData unExplainData) {
		
		// Each call builds a fresh String and EQLog from the payload, and nothing is cached
		// between calls.
		return new EQLog(new String(unExplainData.getData()));
	}

}
