/*
 * Save-result bean of an int code, a message and one String payload, each with a getter and
 * setter; read errorCode before data, since the payload only means something on success.
 */
package com.lorvono.collectionhelppoor.model;

/**
 * Answer of org/save when it succeeds: data holds the saved household's id.
 */
public class ErrorData {

    private int errorCode;
    private String errorMsg;
    private String data;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
