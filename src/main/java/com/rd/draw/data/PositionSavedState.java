/*
 * Carries an indicator's selected position, selecting position and progress through the View
 * saved-state mechanism, on top of the parent's state. The three ints travel as a fixed sequence
 * in the Parcel, so the parcel constructor and writeToParcel must stay in step.
 */
package com.rd.draw.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public class PositionSavedState extends View.BaseSavedState {
    public static final Creator<PositionSavedState> CREATOR = new PositionSavedStateCreator();
    private int selectedPosition;
    private int selectingPosition;
    private int progress;

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    public int getSelectingPosition() {
        return selectingPosition;
    }

    public void setSelectingPosition(int position) {
        selectingPosition = position;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int value) {
        progress = value;
    }


    /**
     * Reads the three ints after the parent's data, in the order writeToParcel wrote them;
     * swapping two reads would silently exchange, say, selectedPosition and progress.
     */
    PositionSavedState(Parcel parcel) {
        super(parcel);
        selectedPosition = parcel.readInt();
        selectingPosition = parcel.readInt();
        progress = parcel.readInt();
    }

    /**
     * All three fields start at 0 until the setters are called.
     */
    public PositionSavedState(Parcelable superState) {
        super(superState);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeInt(selectedPosition);
        parcel.writeInt(selectingPosition);
        parcel.writeInt(progress);
    }
}
