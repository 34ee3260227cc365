/*
 * Describes one image by its path, with a selected flag, a position, a failed-to-load flag and an
 * animation flag, and can be passed through an Android Parcel. Only the path, selected flag and
 * position travel through the Parcel. The load-failure and animation flags come back false after
 * unparcelling.
 */
package com.ixtaria.messenger.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ImageEntity implements Parcelable {
    private boolean isLoadedFail;
    private String path;
    private boolean isSelected = false;
    private int position;
    private boolean isShowAnimation = false;

    public ImageEntity() {

    }

    /**
     * Copies the path, selected flag and position. isLoadedFail and isShowAnimation start false in
     * the copy.
     */
    public ImageEntity(ImageEntity entity) {
        this.path = entity.getPath();
        this.isSelected = entity.isSelected();
        this.position = entity.getPosition();
    }


    /**
     * Reads the path, the selected byte and the position in the same order that writeToParcel
     * writes them. Changing one side without the other misreads the data.
     */
    protected ImageEntity(Parcel in) {
        path = in.readString();
        isSelected = in.readByte() != 0;
        position = in.readInt();
    }

    public static final Creator<ImageEntity> CREATOR = new Creator<ImageEntity>() {
        @Override
        public ImageEntity createFromParcel(Parcel in) {
            return new ImageEntity(in);
        }

        @Override
        public ImageEntity[] newArray(int size) {
            return new ImageEntity[size];
        }
    };

    public String getPath() {
        return path;
    }

    public boolean isLoadedFail() {
        return isLoadedFail;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public int getPosition() {
        return position;
    }

    public boolean isShowAnimation() {
        return isShowAnimation;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setLoadedFail(boolean loadedFail) {
        isLoadedFail = loadedFail;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Sets position to -1, whereas the boolean constructor and the no-argument constructor leave
     * it at 0.
     */
    public ImageEntity(String path) {
        this.path = path;
        this.position = -1;
    }

    public void setShowAnimation(boolean showAnimation) {
        isShowAnimation = showAnimation;
    }

    /**
     * position stays at its default of 0 here.
     */
    public ImageEntity(String path, boolean isSelected) {
        this.path = path;
        this.isSelected = isSelected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        // true is written as byte 1 and false as 0, and the Parcel constructor treats any nonzero
        // byte as true.
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeInt(position);
    }
}
