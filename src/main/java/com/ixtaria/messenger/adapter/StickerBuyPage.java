/*
 * Builds a sticker page for a set offered for download or purchase. Its set info is taken from
 * setInfos at the page position minus buyStartIndex, and the name, description and logo are filled
 * in from it. For a paid set not yet bought, the download button shows a price. Clicks go to
 * StickerButtonClickListener and DetailStickerClickListener. The normal and downloading layouts,
 * the progress bar and the progress text are exposed as fields and not changed here.
 */
package com.ixtaria.messenger.adapter;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixtaria.messenger.entity.entity_service.start_app.SetsStickerInfo;
import com.talk.ms.tk.R;

public class StickerBuyPage extends StickerPage {

    RelativeLayout normalView, downloadingView;
    private TextView nameView, nameView2Text, descView;
    public TextView progressText;
    private ImageView logo;
    ImageView logo2;
    private Button downloadButton, detailsButton;
    public ProgressBar progressBar;
    SetsStickerInfo info;
    final StickerPagerAdapter adapter2;
    int sequence = 1;
    private int offset = 0;
    public int position2;


    StickerBuyPage(StickerPagerAdapter adapter, View v, int position) {
        super(adapter);
        this.adapter2 = adapter;
        position2 = offset;

        view = v;
        position2 = offset;
        // Example: with buyStartIndex 5, page 7 reads setInfos.get(2).
        info = this.adapter2.setInfos.get(position - this.adapter2.buyStartIndex);
        normalView = (RelativeLayout) this.view.findViewById(R.id.rll_sticker_buy_smore_view__normal);
        downloadingView = (RelativeLayout) this.view.findViewById(R.id.rll_sticker_buy_smore_view__waiting_downloading);
        nameView = (TextView) this.view.findViewById(R.id.tv_sticker_buy_smore_view__name_sets);
        nameView2Text = (TextView) this.view.findViewById(R.id.tv_sticker_buy_smore_view__name_sets2);
        descView = (TextView) this.view.findViewById(R.id.tv_sticker_buy_smore_view__des_sets);
        progressText = (TextView) this.view.findViewById(R.id.tv_sticker_buy_smore_view__progress_number);
        logo = (ImageView) this.view.findViewById(R.id.img_sticker_buy_smore_view__logo);
        logo2 = (ImageView) this.view.findViewById(R.id.img_sticker_buy_smore_view__logo2);
        downloadButton = (Button) this.view.findViewById(R.id.bt_sticker_buy_smore_view__download);
        detailsButton  = (Button) this.view.findViewById(R.id.bt_sticker_buy_smore_view__detaills);
        progressBar = (ProgressBar) this.view.findViewById(R.id.pgb_sticker_buy_smore_view__downloading);

        //init value and bighting event
        this.nameView.setText(info.getName());
        this.nameView2Text.setText(info.getName());
        this.descView.setText(info.getDes());
        // Logo loading needs API 17 for isDestroyed and is skipped if the Activity is already
        // destroyed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (!((Activity)adapter.context).isDestroyed())
                Glide.with(adapter.context).load(info.getLogo()).thumbnail(0.1f).into(this.logo);
        }
        // Free sets and sets already purchased keep the button's text from the layout.
        if(this.info != null && this.info.getPrice() > 0 && !this.info.getPurchased()){
            try{
                // The price text comes from the billing processor's listing for the set id. If the
                // lookup returns null, reading priceText throws. That case and any other exception
                // fall back to the stored price followed by " $", so 0.99 gives "0.99 $".
                this.downloadButton.setText(adapter.billing.getPurchaseListingDetails(this.info.getSet_id()).priceText);
            }catch (Exception e){
                this.downloadButton.setText(this.info.getPrice()+" $");
                e.printStackTrace();
            }
        }


        //add action listener
        //download sticker
        downloadButton.setOnClickListener(new StickerButtonClickListener(this,adapter,position));
        //view sticker details
        detailsButton.setOnClickListener(new DetailStickerClickListener(this,adapter));

    }
}
