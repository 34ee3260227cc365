/*
 * Holds one event string together with optional download details, built by four constructors that
 * each fill a different subset of fields. Anything a constructor does not take stays at null or
 * zero until a setter changes it. Getters and setters are plain field access with no checks.
 */
package com.ixtaria.messenger.entity;

public class ModelEvent {

	private String event;
	private DownloadInfo downloadInfo;
	private int percentProgress;
	private String sizeFileDown;
	private int idDownloadInfo;
	private long sizeFile;
	private int idRequest;
	/**
	 * The position argument is stored as idDownloadInfo, and downloadInfo stays null on this path,
	 * so objects built this way carry the id rather than the object.
	 */
	public ModelEvent(String event, int percent,  String sizeFileDown, long sizeFile, int position,
			int idRequest) {
		this.event = event;
		this.percentProgress = percent;
		this.sizeFileDown = sizeFileDown;
		this.idDownloadInfo = position;
		this.sizeFile = sizeFile;
		this.idRequest = idRequest;
	}
	/**
	 * Only the event is set; percentProgress, sizes and ids read back as 0 or null.
	 */
	public ModelEvent(String event) {
		this.event = event;
	}
	/**
	 * Unlike the six-argument form, this keeps the DownloadInfo object itself and leaves progress
	 * and ids at zero.
	 */
	public ModelEvent(String event, long sizeFile, DownloadInfo info){
		this.event = event;
		this.sizeFile = sizeFile;
		this.downloadInfo = info;
	}

	public ModelEvent(String event, DownloadInfo info) {
		this.event = event;
		this.downloadInfo = info;

    }

    public DownloadInfo getDownloadInfo() {
        return downloadInfo;
    }

    public String getEvent() {
        return event;
    }

    public int getIdDownloadInfo() {
        return idDownloadInfo;
    }

    public int getIdRequest() {
        return idRequest;
    }

    public int getPercentProgress() {
        return percentProgress;
    }

    public long getSizeFile() {
        return sizeFile;
    }

    public String getSizeFileDown() {
        return sizeFileDown;
    }
    public void setDownloadInfo(DownloadInfo downloadInfo) {
        this.downloadInfo = downloadInfo;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public void setIdDownloadInfo(int idDownloadInfo) {
        this.idDownloadInfo = idDownloadInfo;
    }

    public void setIdRequest(int idRequest) {
        this.idRequest = idRequest;
    }

    public void setPercentProgress(int percentProgress) {
        this.percentProgress = percentProgress;
    }

    public void setSizeFile(long sizeFile) {
        this.sizeFile = sizeFile;
    }

    public void setSizeFileDown(String sizeFileDown) {
        this.sizeFileDown = sizeFileDown;
    }
}
