package com.ixtaria.messenger.view.customviewgroup;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.talk.ms.tk.R;

/**
 * Colours the selected SMS form tab and returns the previous one to gray.
 */
class SmsFormPageChangeListener implements ViewPager.OnPageChangeListener {
	final SMSFormView formView;

	SmsFormPageChangeListener(SMSFormView formView) {
		this.formView = formView;
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		setTabColor(formView.currentTab, R.color.gray_8D8D92);
		setTabColor(position, R.color.purple_945CFA);
		formView.currentTab = position;
	}

	private void setTabColor(int position, int colorRes) {
		View tab = formView.tabLayout.getTabAt(position);
		if (tab != null) {
			TextView text = (TextView) tab.findViewById(R.id.tv_icon_tab__sms_form);
			text.setTextColor(formView.context.getResources().getColor(colorRes));
		}
	}
}
