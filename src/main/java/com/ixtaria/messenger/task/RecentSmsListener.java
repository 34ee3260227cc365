/*
 * Callback that receives the recent-conversation list built by RecentSmsLoadTask.
 */
package com.ixtaria.messenger.task;

import com.ixtaria.messenger.entity.SMS;

import java.util.ArrayList;

public interface RecentSmsListener {

    public void onRecentSmsLoaded(ArrayList<SMS> smsArrayList);
}
