/*
 * Holds the mutable settings and position state for a page indicator: sizes, colors, animation
 * timing and type, orientation, interaction flags and frame dimensions, each behind a plain getter
 * and setter. No setter checks its argument, so negative counts, radii or durations are stored as
 * given, and any range rule belongs to callers. Three enum getters replace a null field with a
 * default and keep it, so a read can change state. Fields start at Java defaults except maxVisible
 * at 3 and pendingPosition at -1, and nothing synchronizes access.
 */
package com.rd.draw.data;

import android.support.annotation.NonNull;

import com.rd.animation.type.AnimationType;

public class IndicatorOptions {
    private int count;
    private int radius;
    private int padding;
    private int animationOffset;

    private long animationDuration;
    private int selectedColor;
    private int unselectedColor;
    private int strokeWidth;
    private float scaleFactor;

    private InteractiveMode interactiveMode;
    /**
     * Starts at 3 instead of 0; setMaxVisible stores any int, including 0 or a negative value,
     * without adjusting it.
     */
    private int maxVisible = 3;

    private int progress;
    private int lastPosition;
    /**
     * Starts at -1, so getPendingPosition reports -1 until setPendingPosition is first called.
     * Setting it never changes selectedPosition, selectingPosition or lastPosition.
     */
    private int pendingPosition = -1;

    private boolean interactive;
    private boolean fadeOnIdle;

    private boolean autoVisibility;

    private int frameWidth;
    private int frameHeight;
    private int frameOffset;

    private AnimationType animationType;
    private Orientation orientation;

    public int getRadius() {
        return radius;
    }

    public void setScaleFactor(float value) {
        scaleFactor = value;
    }

    public void setRadius(int value) {
        this.radius = value;
    }

    public void setAnimationDuration(long value) {
        animationDuration = value;
    }

    public void setAnimationType(AnimationType type) {
        animationType = type;
    }

    public void setOrientation(Orientation values) {
        orientation = values;
    }

    public void setInteractiveMode(InteractiveMode value) {
        interactiveMode = value;
    }

    public void setInteractive(boolean value) {
        interactive = value;
    }

    public int getPadding() {
        return padding;
    }

    public void setPadding(int value) {
        this.padding = value;
    }

    public void setFadeOnIdle(boolean value) {
        fadeOnIdle = value;
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    public void setStrokeWidth(int value) {
        strokeWidth = value;
    }

    public void setAutoVisibility(boolean value) {
        autoVisibility = value;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int value) {
        count = value;
    }

    /**
     * Declared apart from the other fields but still initialized to 0, so a fresh instance reports
     * position 0 as both selected and selecting.
     */
    private int selectedPosition;
    private int selectingPosition;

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

    public int getSelectedColor() {
        return selectedColor;
    }

    public void setSelectedColor(int value) {
        selectedColor = value;
    }

    public int getUnselectedColor() {
        return unselectedColor;
    }

    public void setUnselectedColor(int value) {
        unselectedColor = value;
    }

    public int getAnimationOffset() {
        return animationOffset;
    }

    public void setAnimationOffset(int value) {
        animationOffset = value;
    }

    public float getScaleFactor() {
        return scaleFactor;
    }

    /**
     * Stored with no clamp: setProgress(150) keeps 150, and getProgress returns it unchanged.
     */
    public void setProgress(int value) {
        this.progress = value;
    }

    public int getProgress() {
        return progress;
    }

    public void setLastPosition(int value) {
        lastPosition = value;
    }

    public int getLastPosition() {
        return lastPosition;
    }

    public void setFrameWidth(int value) {
        frameWidth = value;
    }

    public boolean isInteractive() {
        return interactive;
    }

    public void setFrameHeight(int value) {
        frameHeight = value;
    }

    public boolean isFadeOnIdle() {
        return fadeOnIdle;
    }

    public void setFrameOffset(int value) {
        frameOffset = value;
    }

    public boolean isAutoVisibility() {
        return autoVisibility;
    }

    public void setMaxVisible(int maxVisible) {
        this.maxVisible = maxVisible;
    }

    public long getAnimationDuration() {
        return animationDuration;
    }

    public void setPendingPosition(int position) {
        this.pendingPosition = position;
    }

    public int getFrameWidth() {
        return frameWidth;
    }

    public int getFrameHeight() {
        return frameHeight;
    }

    public int getFrameOffset() {
        return frameOffset;
    }

    public int getMaxVisible() {
        return maxVisible;
    }

    public @NonNull Orientation getOrientation() {
        if (orientation == null)
            orientation = Orientation.HORIZONTAL;

        return orientation;
    }

    /**
     * Follows the same pattern as getOrientation, writing AnimationType.NONE back when the field
     * is null.
     */
    public @NonNull AnimationType getAnimationType() {
        if (animationType == null)
            animationType = AnimationType.NONE;

        return animationType;
    }

    /**
     * Falls back to InteractiveMode.Off. This mode and the interactive boolean are separate
     * fields, and neither setter updates the other.
     */
    public @NonNull InteractiveMode getInteractiveMode() {
        if (interactiveMode == null)
            interactiveMode = InteractiveMode.Off;

        return interactiveMode;
    }

    public int getPendingPosition() {
        return pendingPosition;
    }
}
