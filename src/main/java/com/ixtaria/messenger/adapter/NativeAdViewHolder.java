/*
 * Holds the views of a native-ad row in the conversation list, with three ad layouts in one item:
 * a Google content ad view, a Google app-install ad view and a Facebook native ad block under
 * listItemLayout. The constructor registers each Google asset view with its ad view, so the SDK
 * knows which child shows the headline, body, image and so on. It also caches the Facebook views
 * as fields for binding code to fill. All lookups happen once here, and each referenced id must
 * exist in the item layout, because the registration calls dereference the parent views.
 */
package com.ixtaria.messenger.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talk.ms.tk.R;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAdView;

class NativeAdViewHolder extends RecyclerView.ViewHolder {

    final ConversationAdapter adapter;
    LinearLayout listItemLayout;
    NativeContentAdView contentAdView;
    NativeAppInstallAdView appInstallAdView;
    LinearLayout mediaContainer;

    AdIconView iconView;
    TextView titleView, socialContextView, bodyView, sponsoredLabelView;
    MediaView mediaView;
    Button callToActionButton;

    NativeAdViewHolder(ConversationAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        contentAdView = (NativeContentAdView) itemView.findViewById(R.id.native_content_ad_view);
        appInstallAdView = (NativeAppInstallAdView) itemView.findViewById(R.id.native_app_install_ad_view);

        // The Facebook views are looked up inside this layout, so it must be found before the
        // lookups below.
        listItemLayout = (LinearLayout) itemView.findViewById(com.talk.ms.tk.R.id.fb_native_list_item);

        // Each setter tells the content ad view which of its children shows that ad asset.
        contentAdView.setHeadlineView(contentAdView.findViewById(com.talk.ms.tk.R.id.contentad_headline));
        contentAdView.setImageView(contentAdView.findViewById(com.talk.ms.tk.R.id.contentad_image));
        contentAdView.setBodyView(contentAdView.findViewById(com.talk.ms.tk.R.id.contentad_body));
        contentAdView.setCallToActionView(contentAdView.findViewById(com.talk.ms.tk.R.id.contentad_call_to_action));
        contentAdView.setLogoView(contentAdView.findViewById(com.talk.ms.tk.R.id.contentad_logo));
        contentAdView.setAdvertiserView(contentAdView.findViewById(com.talk.ms.tk.R.id.contentad_advertiser));

        // The app-install view registers icon, price, star rating and store views in place of the
        // logo and advertiser views.
        appInstallAdView.setHeadlineView(appInstallAdView.findViewById(com.talk.ms.tk.R.id.app_install_headline));
        appInstallAdView.setBodyView(appInstallAdView.findViewById(com.talk.ms.tk.R.id.app_install_body));
        appInstallAdView.setCallToActionView(appInstallAdView.findViewById(com.talk.ms.tk.R.id.app_install_call_to_action));
        appInstallAdView.setIconView(appInstallAdView.findViewById(R.id.app_install_icon));
        appInstallAdView.setPriceView(appInstallAdView.findViewById(com.talk.ms.tk.R.id.app_install_price));
        appInstallAdView.setStarRatingView(appInstallAdView.findViewById(com.talk.ms.tk.R.id.app_install_stars));
        appInstallAdView.setStoreView(appInstallAdView.findViewById(com.talk.ms.tk.R.id.app_install_store));

        // This field holds the native_ad_choices_container view, looked up inside the Facebook
        // block.
        mediaContainer = (LinearLayout) listItemLayout.findViewById(R.id.native_ad_choices_container);

        // These views belong to the Facebook ad block and are only cached here; nothing in the
        // constructor fills them.
        iconView = (AdIconView) listItemLayout.findViewById(com.talk.ms.tk.R.id.native_ad_icon);
        titleView = (TextView) listItemLayout.findViewById(com.talk.ms.tk.R.id.native_ad_title);
        mediaView = (MediaView) listItemLayout.findViewById(com.talk.ms.tk.R.id.native_ad_media);
        socialContextView = (TextView) listItemLayout.findViewById(com.talk.ms.tk.R.id.native_ad_social_context);
        bodyView = (TextView) listItemLayout.findViewById(com.talk.ms.tk.R.id.native_ad_body);
        sponsoredLabelView = (TextView) listItemLayout.findViewById(com.talk.ms.tk.R.id.native_ad_sponsored_label);
        callToActionButton = (Button) listItemLayout.findViewById(com.talk.ms.tk.R.id.native_ad_call_to_action);
    }
}
