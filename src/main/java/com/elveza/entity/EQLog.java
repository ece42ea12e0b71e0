package com.elveza.entity;

/**
 * One log line from the native library, on its way to the user's "log" callback.
 */
public class EQLog implements DataObject {
    private String log;

    /**
     * The line is kept as given, with no copying or trimming.
     */
    public EQLog(String log) {
        this.log = log;
    }

    public String getLog() {
        return log;
    }
}
