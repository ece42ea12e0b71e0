/*
 * Decodes a JNIData's raw payload into a message by handing it to EQMSGResolver.explainMSG.
 */
package com.elveza.callback.api;

import com.elveza.entity.JNIData;
import com.elveza.resolver.EQMSGResolver;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class APIDataCallBack implements APICallBack {

	private static Logger LOG = LoggerFactory.getLogger(APIDataCallBack.class);
	
	@Override
	public Object callback(JNIData unExplainData) {
		
		// The resolver's output is returned as-is, typed only as Object.
		return EQMSGResolver.explainMSG(unExplainData.getData());
	}

}
