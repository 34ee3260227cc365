/*
 * Lets Android rebuild PositionSavedState from a Parcel, reading it through the state's own
 * constructor, and make typed arrays of it.
 */
package com.rd.draw.data;

import android.os.Parcel;
import android.os.Parcelable;

/** Restores a PositionSavedState from its parcel. */
class PositionSavedStateCreator implements Parcelable.Creator<PositionSavedState> {

    @Override
    public PositionSavedState createFromParcel(Parcel in) {
        return new PositionSavedState(in);
    }

    @Override
    public PositionSavedState[] newArray(int size) {
        return new PositionSavedState[size];
    }
}
