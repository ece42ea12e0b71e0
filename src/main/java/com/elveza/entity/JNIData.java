package com.elveza.entity;

/**
 * Raw bytes handed back by the native library: type is the serial id of a pushed message, or
 * null for a log line.
 */
public class JNIData {
    private byte[] data;
    private Integer type;

    public JNIData(byte[] data, Integer type) {
        this.data = data;
        this.type = type;
    }

    public byte[] getData() {
        return data;
    }

    public Integer getType() {
        return type;
    }
}
