/*
 * Serializable record of one call: its date and duration as strings, an int call type, and the
 * moment as both a Date and a Calendar.
 */
package com.ixtaria.messenger.entity;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

public class TimeCallEntity implements Serializable {
    private String mCallDate;

    private String mCallDuration;

    private int mCallType;

    /**
     * mCallDayTime and mCalendarCall are set separately and nothing keeps them in step, so whoever
     * fills one should also fill the other if both are read.
     */
    private Date mCallDayTime;

    private Calendar mCalendarCall;

    /**
     * Creates an empty record; every field stays null or 0 until set.
     */
    public TimeCallEntity() {

    }

    public Calendar getCalendarCall() {
        return mCalendarCall;
    }

    public String getCallDate() {
        return mCallDate;
    }

    public Date getCallDayTime() {
        return mCallDayTime;
    }

    public String getCallDuration() {
        return mCallDuration;
    }

    public int getCallType() {
        return mCallType;
    }

    public void setCalendarCall(Calendar mCalendarCall) {
        this.mCalendarCall = mCalendarCall;
    }

    public void setCallDate(String callDate) {
        mCallDate = callDate;
    }

    public void setCallDayTime(Date callDayTime) {
        mCallDayTime = callDayTime;
    }

    public void setCallDuration(String callDuration) {
        mCallDuration = callDuration;
    }

    public void setCallType(int callType) {
        mCallType = callType;
    }
}
