/*
 * Calls notifyDataSetChanged on the adapter. deleteSticker posts it 500 ms after a removal so that
 * all rows rebind.
 */
package com.ixtaria.messenger.adapter;

class NotifyDataChangedRunnable implements Runnable {
    final StickerSetAdapter2 adapter;

    NotifyDataChangedRunnable(StickerSetAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        adapter.notifyDataSetChanged();
    }
}
