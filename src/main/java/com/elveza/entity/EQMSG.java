/*
 * Message envelope holding five integer header fields (version, message type, error, request id
 * and serial id) plus an attached EQData payload. It has only getters, setters and a toString, and
 * does no checking or decoding of its own. The toString lists the header fields in order and then
 * the payload.
 */
package com.elveza.entity;

public class EQMSG implements DataObject{
    private int version;
    private int msgType;
    private int err;
    private int requestID;
    private int serialID;
    /**
     * May be null; string concatenation in toString then prints "null" for it instead of throwing.
     */
    private EQData pEQData;

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public int getErr() {
        return err;
    }

    public void setErr(int err) {
        this.err = err;
    }

    public int getRequestID() {
        return requestID;
    }

    public void setRequestID(int requestID) {
        this.requestID = requestID;
    }

    public int getSerialID() {
        return serialID;
    }

    public void setSerialID(int serialID) {
        this.serialID = serialID;
    }

    public EQData getpEQData() {
        return pEQData;
    }

    public void setpEQData(EQData pEQData) {
        this.pEQData = pEQData;
    }

    @Override
    public String toString() {
        return "EQMSG{" +
                "version=" + version +
                ", msgType=" + msgType +
                ", err=" + err +
                ", requestID=" + requestID +
                ", serialID=" + serialID +
                ", pEQData=" + pEQData +
                '}';
    }
}
