package com.ixtaria.messenger.task;

import com.ixtaria.messenger.entity.SMS;

/**
 * Callback interface for delivering the
 * parsed sms object created from a SmsMessage.
 */
public interface SmsParseListener {

    /**
     * Receives the parsed message, which may be an empty SMS if parsing failed.
     */
    void onSmsParsed(SMS message);
}
