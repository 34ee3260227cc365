/*
 * Shows a grid of stickers, recycling each cell through a StickerViewHolder2 kept in its tag. Each
 * cell loads the sticker's first image from the local sticker directory with Glide.
 */
package com.ixtaria.messenger.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.ixtaria.messenger.entity.Sticker;
import com.ixtaria.messenger.util.StickerManager;
import com.talk.ms.tk.R;

import java.util.ArrayList;

public class StickerAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<Sticker> stickers;
	private LayoutInflater inflater;

	public StickerAdapter(Context context,ArrayList<Sticker> stickers){
		this.context = context;
		this.stickers = stickers;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return this.stickers.size();
	}

	@Override
	public Object getItem(int i) {
		return  this.stickers.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View v, ViewGroup vg) {

		StickerViewHolder2 holder;
		if(v == null){
			v = inflater.inflate(R.layout.item_sticker_inlist, vg, false);
			final LinearLayout root  = (LinearLayout) v;
            holder = StickerViewHolder2.create(root);
			v.setTag(holder);
		}else{
			holder = (StickerViewHolder2) v.getTag();
		}
		final Sticker sticker = this.stickers.get(i);
		// The path is the sticker directory, then the set id, the sticker id and 1.png. For
		// example, set 4 and sticker 7 give the directory followed by /4/7/1.png.
		final String url = StickerManager.stickerDir+"/"+sticker.getIdSets()+"/"+sticker.getIdSticker()+"/1.png";
        // isDestroyed exists only from API 17, so on older devices no image is loaded. On newer
        // ones, loading is skipped once the Activity is destroyed, because Glide refuses to start
        // a load for a destroyed Activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if(!((Activity)context).isDestroyed())
				Glide.with(context).load(url).thumbnail(0.1f).into(holder.image);
        }
		// holder.root is the same view as v, so either one can be returned.
		return holder.root;
	}
}
