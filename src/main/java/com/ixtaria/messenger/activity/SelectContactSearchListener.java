package com.ixtaria.messenger.activity;

import com.ixtaria.messenger.view.FastScroller;
import com.ixtaria.messenger.view.SelectCallback;

class SelectContactSearchListener implements SelectCallback {
    final SelectContactActivity activity;

    SelectContactSearchListener(SelectContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelect(String selectedList) {
        if (selectedList.equals(FastScroller.TOP_SECTION)) {
            activity.spareCounter = 0;
            activity.contactList.setSelectionFromTop(0, 0);
        } else {
            try {
                int position = activity.contactAdapter.positionForLetter(selectedList);
                // A lookup result of 0 keeps the previous target, so if the last jump went to row
                // 37 the list returns to 37. Any other result becomes the new target. A failed
                // lookup is printed and the list does not move.
                activity.spareCounter = (position == 0) ? activity.spareCounter : position;
                activity.contactList.setSelectionFromTop(activity.spareCounter, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
