/*
 * Pairs an id with an error id and keeps the error text that ErrorType gives for that id at
 * construction.
 */
package com.elveza.entity;

import com.elveza.constant.ErrorType;

public class ReturnSignal {
    private int dataOreqid;
    private int errId;
    private String errString;

    /**
     * The text is looked up once here, and setErrId does not refresh it. Change both together with
     * setErrString, or errString will describe the old code.
     */
    public ReturnSignal(int eqid, int errId){
        this.dataOreqid = eqid;
        this.errId = errId;
        this.errString = ErrorType.getErrorString(errId);
    }

    public int getDataOreqid() {
        return dataOreqid;
    }

    public void setDataOreqid(int dataOreqid) {
        this.dataOreqid = dataOreqid;
    }

    public int getErrId() {
        return errId;
    }

    public void setErrId(int errId) {
        this.errId = errId;
    }

    public String getErrString() {
        return errString;
    }

    public void setErrString(String errString) {
        this.errString = errString;
    }

    @Override
    public String toString() {
        return "ReturnSignal{" +
                "dataOreqid=" + dataOreqid +
                ", errId=" + errId +
                ", errString=" + errString +
                '}';
    }
}
