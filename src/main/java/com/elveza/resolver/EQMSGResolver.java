/*
 * Parses a raw byte message into an EQMSG by reading five 4-byte integer header fields (version,
 * message type, error, request id and serial id) and an 8-byte payload length at a running offset.
 * It then hands any payload to EQDataResolver.explainOnlyEqData together with a pre-filled EQData.
 */
package com.elveza.resolver;

import com.elveza.constant.ErrorType;
import com.elveza.entity.EQData;
import com.elveza.entity.EQMSG;
import com.elveza.util.ByteUtil;

public class EQMSGResolver {
	public static EQMSG explainMSG(byte[] originalData) {
		EQMSG eqmsg = new EQMSG();
		int pointer = 0;

		byte[] versionArr = ByteUtil.getByteArray(originalData, pointer, 4);
		int version = ByteUtil.bytes2IntLE(versionArr);
		eqmsg.setVersion(version);
		pointer = pointer + 4;

		byte[] msgTypeArr = ByteUtil.getByteArray(originalData, pointer, 4);
		int msgType = ByteUtil.bytes2IntLE(msgTypeArr);
		eqmsg.setMsgType(msgType);
		pointer = pointer + 4;

		byte[] errArr = ByteUtil.getByteArray(originalData, pointer, 4);
		int err = ByteUtil.bytes2IntLE(errArr);
		eqmsg.setErr(err);
		pointer = pointer + 4;

		byte[] requestIDArr = ByteUtil.getByteArray(originalData, pointer, 4);
		int requestID = ByteUtil.bytes2IntLE(requestIDArr);
		eqmsg.setRequestID(requestID);
		pointer = pointer + 4;

		byte[] serialIDArr = ByteUtil.getByteArray(originalData, pointer, 4);
		int serialID = ByteUtil.bytes2IntLE(serialIDArr);
		eqmsg.setSerialID(serialID);
		pointer = pointer + 4;

		// The length occupies bytes 20 to 27, so the payload starts at offset 28; the length only
		// decides whether the payload is parsed and is not stored.
		byte[] dataLenArr = ByteUtil.getByteArray(originalData, pointer, 8);
		long dataLen = ByteUtil.bytes2LongLE(dataLenArr);
		pointer = pointer + 8;

		// 如果出错，则直接返回
		if (eqmsg.getErr() != 0) {
			// A nonzero error returns without setting pEQData, so callers must check err before
			// reading the payload.
			return eqmsg;
		}

		EQData eqData = new EQData();
		eqData.setErrCode(eqmsg.getErr());
		eqData.setErrString(ErrorType.getErrorString(eqmsg.getErr()));

		// When the length is zero or negative, the EQData holding only the error code and string
		// is attached.
		if (dataLen > 0) {
			// Everything from offset 28 to the end of the array is passed, whatever the declared
			// length, and the returned object replaces the pre-filled one.
			eqData = EQDataResolver.explainOnlyEqData(ByteUtil.getByteArray(originalData, pointer, originalData.length - pointer), eqData);
		}

		eqmsg.setpEQData(eqData);
		return eqmsg;
	}
}
