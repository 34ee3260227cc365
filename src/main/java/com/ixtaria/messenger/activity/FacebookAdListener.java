package com.ixtaria.messenger.activity;

import com.facebook.ads.a_2;
import com.facebook.ads.af;
import com.facebook.ads.i;

/**
 * Interstitial callbacks for the Facebook ad; any load failure falls back to loadInterstitialAd
 * with the same position.
 */
class FacebookAdListener implements af {

	final MainActivity activity;
	final int position;


	FacebookAdListener(MainActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void a(a_2 ad) {
		// Shows the ad only once and only while it reports loaded; if show throws, the ad is
		// skipped by falling back.
		if (!activity.isReady && activity.facebookAd != null && activity.facebookAd.c()) {
			try {
				activity.facebookAd.d();
			} catch (Exception e) {
				activity.loadInterstitialAd(position);
			}
		} else {
			activity.loadInterstitialAd(position);
		}
	}

	@Override
	public void a(a_2 ad, i error) {
		activity.loadInterstitialAd(position);
	}

	@Override
	public void b(a_2 ad) {

	}

	@Override
	public void c(a_2 ad) {

	}

	@Override
	public void d(a_2 ad) {
		// Marks the activity ready so later load callbacks do not show a second ad.
		activity.isReady = true;
	}

	@Override
	public void e(a_2 ad) {
		activity.initData();
	}


}
