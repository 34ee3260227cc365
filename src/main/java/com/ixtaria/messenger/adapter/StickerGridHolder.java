/*
 * One page of the sticker picker: a grid of stickers filled from the sticker history for page 0
 * and, for other pages, from the set at the same index in the parent's sets list. A long press
 * plays the sticker's frames in the parent's shared preview view and posts HidePreviewRunnable to
 * hide it after 2500 ms; touching the pressed cell hides it sooner through PreviewTouchListener.
 * Taps go to StickerItemClickListener, which sends the sticker and refreshes page 0 through the
 * stickers list, adapter3 and emptyView kept here.
 */
package com.ixtaria.messenger.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.ixtaria.messenger.entity.Sticker;
import com.ixtaria.messenger.util.StickerManager;
import com.talk.ms.tk.R;

import java.util.ArrayList;

class StickerGridHolder extends StickerPage implements AdapterView.OnItemLongClickListener {

    /**
     * Starting at construction time means a long press within 500 ms of the page being built is
     * ignored.
     */
    private long lastLongPressTime = System.currentTimeMillis();
    /**
     * Shared with StickerItemClickListener, which accepts at most one tap per 300 ms on this page.
     */
    long lastClickTime;
    /**
     * One task instance per page, so removeCallbacks cancels exactly the hide this page posted.
     */
    Runnable hidePreviewTask;
    ArrayList<Sticker> stickers;
    StickerAdapter adapter3;
    TextView emptyView;
    final StickerPagerAdapter parent;
    private GridView gridView;

    StickerGridHolder(final StickerPagerAdapter parent, final View mView, final int position) {

        super(parent);
        lastClickTime = System.currentTimeMillis();
        hidePreviewTask = new HidePreviewRunnable(this);
        stickers = new ArrayList<>();
        this.parent = parent;
        view = mView;
        emptyView = (TextView) view.findViewById(R.id.tv_functionview_share_music__not_use_sticker);
        // Page 0 shows the recently used stickers
        if (position == 0) {
            // An empty history shows the empty-state text.
            stickers.addAll(StickerManager.loadStickerHistory(parent.context));
            if (stickers == null || stickers.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }
        } else {
            // A set with no entry at this index leaves the page empty, yet its empty-state text is
            // still hidden.
            if (parent.sets.get(position) != null)
                stickers.addAll(StickerManager.listStickers(parent.sets.get(position).getIdSets()));
            emptyView.setVisibility(View.GONE);
        }
        gridView = (GridView) view.findViewById(R.id.grid_view_sticker);
        adapter3 = new StickerAdapter(parent.context, stickers);
        gridView.setAdapter(adapter3);
        gridView.setOnItemLongClickListener(this);
        gridView.setOnItemClickListener(new StickerItemClickListener(this, parent));
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View yourView, int pos, long id) {
        long milis = System.currentTimeMillis();
        // Long presses 500 ms or less apart are ignored: after an accepted press at 1000 ms, a
        // press at 1400 ms is dropped and one at 1600 ms runs.
        if ((milis - lastLongPressTime) > 500) {
            lastLongPressTime = milis;
            // Any running preview is stopped and its pending hide cancelled before the new one
            // starts.
            if (parent.handler != null) {
                parent.handler.removeCallbacks(hidePreviewTask);
                parent.stickerView.stop();
                parent.stickerView.setVisibility(View.GONE);
            }
            ArrayList<String> list = stickers.get(pos).getImagePath();
            ArrayList<Bitmap> bitmaps = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                // Every frame path is decoded into a Bitmap on the calling thread before playback;
                // a file that cannot be decoded adds null.
                bitmaps.add(BitmapFactory.decodeFile(list.get(i)));
            }
            parent.handler.postDelayed(hidePreviewTask, 2500);
            parent.stickerView.setVisibility(View.VISIBLE);
            parent.stickerView.setFrames(bitmaps, stickers.get(pos).getDuraton());
            parent.stickerView.start();
            yourView.setOnTouchListener(new PreviewTouchListener(this));
        }
        // Returning true consumes the long press, so no item click fires after it.
        return true;
    }
}
