/*
 * Recent-list contact entry that adds call times, a selection flag and a default background chosen
 * at random when the object is created.
 */
package com.ixtaria.messenger.entity;

import com.ixtaria.messenger.config.StartupState;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class RecentEntity extends BaseContactEntity  {
    private ArrayList<TimeCallEntity> mListTimeCall = new ArrayList<>();
    private boolean isSelected = false;
    /**
     * nextInt(11) yields 0 to 10, so one of the first eleven iconResIds entries is picked once per
     * instance and never picked again.
     */
    private int backgroundColorDefault = StartupState.iconResIds[new Random().nextInt(11)];


    public int getBackgroundColorDefault() {
        return backgroundColorDefault;
    }

    public List<TimeCallEntity> getListTimeCall() {
        return mListTimeCall;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setListTimeCall(ArrayList<TimeCallEntity> mListTimeCall) {
        this. mListTimeCall = mListTimeCall;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
