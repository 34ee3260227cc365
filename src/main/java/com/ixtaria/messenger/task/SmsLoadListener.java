/*
 * Callback that receives the per-conversation list built by SmsLoadTask.
 */
package com.ixtaria.messenger.task;

import com.ixtaria.messenger.entity.SMS;

import java.util.ArrayList;

public interface SmsLoadListener {

    public void onSmsLoaded(ArrayList<SMS> smsArrayList);
}
