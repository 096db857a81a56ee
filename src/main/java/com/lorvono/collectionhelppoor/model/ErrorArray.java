package com.lorvono.collectionhelppoor.model;

/**
 * Answer of the saves that carry an empty data array; errorCode 0 means saved.
 */
public class ErrorArray {

    private int errorCode;
    private String errorMsg;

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
}
