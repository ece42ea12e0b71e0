package com.elveza.entity;

/**
 * Raw bytes handed back by the native library: serialID is the serial id of a pushed message, or
 * null for a log line.
 */
public class JNIData {
    /**
     * The array is kept, not copied, so later changes by the caller show through getData.
     */
    private byte[] data;
    private Integer serialID;

    public JNIData(byte[] data, Integer serialID) {
        this.data = data;
        this.serialID = serialID;
    }

    public byte[] getData() {
        return data;
    }

    public Integer getSerialID() {
        return serialID;
    }
}
