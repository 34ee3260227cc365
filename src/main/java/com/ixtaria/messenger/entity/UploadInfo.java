/*
 * Pending upload of one file tied to an SMS number, with its type, its path and a flag that
 * callers set once the upload is done.
 */
package com.ixtaria.messenger.entity;

public class UploadInfo {
    private String smsNumber;
    private String filePath;
    private String fileType;
    private boolean isUploaded;

    /**
     * The argument order is number, type, path, which differs from the field order; isUploaded
     * always starts false here.
     */
    public UploadInfo(String smsNumber, String fileType, String filePath){
        this.smsNumber = smsNumber;
        this.fileType = fileType;
        this.filePath = filePath;
        isUploaded = false;
    }


    public String getFilePath() {
        return filePath;
    }

    public String getFileType() {
        return fileType;
    }

    public String getSmsNumber() {
        return smsNumber;
    }

    public boolean isUploaded() {
        return isUploaded;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public void setSmsNumber(String smsNumber) {
        this.smsNumber = smsNumber;
    }

    public void setUploaded(boolean uploaded) {
        isUploaded = uploaded;
    }
}
