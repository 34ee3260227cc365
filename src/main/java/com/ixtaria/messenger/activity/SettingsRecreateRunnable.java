package com.ixtaria.messenger.activity;

class SettingsRecreateRunnable implements Runnable {
    final SettingsPopupDismissListener listener;

    SettingsRecreateRunnable(SettingsPopupDismissListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.recreate();
    }
}
