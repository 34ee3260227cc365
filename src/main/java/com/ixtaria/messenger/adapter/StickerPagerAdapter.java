/*
 * Builds every page of the sticker pager up front in the constructor, one per entry in sets, and
 * hands the ready views to the pager on demand. Position 1 is always the emoji page; position 0
 * and positions below buyStartIndex are sticker grids; the rest are buy pages backed by setInfos.
 * The pages read context, billing and inputField from this adapter as they are built.
 */
package com.ixtaria.messenger.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.ixtaria.messenger.entity.SMS;
import com.ixtaria.messenger.entity.SetsSticker;
import com.ixtaria.messenger.entity.entity_service.start_app.SetsStickerInfo;
import com.ixtaria.messenger.view.StickerView;
import com.talk.ms.tk.R;

import io.github.rockerhieu.emojicon.EmojiconEditText;

import java.util.ArrayList;

/**
 * lớp tạo ra nội dung cho view pager
 */

public class StickerPagerAdapter extends PagerAdapter {

	Handler handler = new Handler();
	Context context;
	BillingProcessor billing;
	SMS sms;
	ArrayList<SetsSticker> sets;
	private LayoutInflater inflater;
	StickerView stickerView;
	EmojiconEditText inputField;
    ArrayList<SetsStickerInfo> setInfos;
    public ArrayList<StickerPage> pages;
    public int buyStartIndex;

	public StickerPagerAdapter(Context context, BillingProcessor billing,
							   ArrayList<SetsSticker> sets, StickerView stickerView,
							   EmojiconEditText input, SMS sms, ArrayList<SetsStickerInfo> setInfos, int buyIndex){
		this.context = context;
		this.billing = billing;
		this.sms = sms;
		this.sets = sets;
		this.stickerView = stickerView;
		this.inputField = input;
		this.setInfos = setInfos;
		this.buyStartIndex = buyIndex;
		this.inflater = LayoutInflater.from(context);
		pages = new ArrayList<>();
		// All fields are assigned before this loop because the page constructors read them; for
		// example, StickerBuyPage reads setInfos and billing.
		for(int i = 0; i < this.sets.size(); i++){
			View v = null;
			StickerPage page = null;
			// The branch order matters: position 1 becomes the emoji page even when buyStartIndex
			// is 1 or less. With buyStartIndex 4, page 0 is stickers, page 1 emoji, pages 2 and 3
			// stickers, and pages 4 onward buy pages.
			if(i == 1){
				//emojicon page
				v = inflater.inflate(R.layout.item_page_tab_emojicons, null, false);
				page = new EmojiPage(this, v);
			}else if(i == 0 || i < buyStartIndex){
				//sticker
				v = inflater.inflate(R.layout.item_pager_sets_sticker, null, false);
				page = new StickerGridHolder(this,v,i);
			}else{
				// Views are inflated without a parent; the pager adds them to its container later.
				v = inflater.inflate(R.layout.item_pager_sets_sticker_buy, null, false);

				page = new StickerBuyPage(this, v, i);
			}
			this.pages.add(page);
		}
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
        // Only detaches the view; the page stays in pages so instantiateItem can add the same view
        // back.
        container.removeView((View) object);

    }

	@Override
	public void finishUpdate(ViewGroup container) {
		try{
			super.finishUpdate(container);
		}catch (NullPointerException nullPointerException){
			// A NullPointerException from the base class is printed and ignored.
			nullPointerException.printStackTrace();
		}
	}

	@Override
	public int getCount() {
		return this.sets.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		try{

            // addView throws if the view still has a parent. That exception, like any other, is
            // printed, and the view is returned anyway.
            container.addView(this.pages.get(position).view);

        }catch (Exception e){
			e.printStackTrace();
		}
		return pages.get(position).view;

	}





	@Override
	public boolean isViewFromObject(View view, Object o) {
		return view.equals(o);
	}
}
