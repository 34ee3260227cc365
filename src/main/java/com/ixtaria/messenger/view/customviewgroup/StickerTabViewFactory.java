/*
 * Builds each tab of the sticker tab strip: it inflates a tab layout, sets up the tab's animated
 * download icon, and loads the tab image with Glide. Tab 0 shows the recent icon and tab 1 the
 * emoji icon. Later tabs show a pack sticker's avatar, or, for a null placeholder slot left by
 * StickerLoader, the thumbnail of the matching sticker info.
 */
package com.ixtaria.messenger.view.customviewgroup;

import android.app.Activity;
import android.os.Build;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ixtaria.messenger.config.PackManager;
import com.ixtaria.messenger.entity.SetsSticker;
import com.ixtaria.messenger.view.functionbaranim.IkImageView;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.talk.ms.tk.R;

import java.util.ArrayList;

class StickerTabViewFactory implements SmartTabLayout.TabProvider {
	final StickerLoader task;

	StickerTabViewFactory(StickerLoader task) {
		this.task = task;
	}

	@Override
	public View createTabView(ViewGroup container, final int position,
							  PagerAdapter adapter) {
		LayoutInflater inflater;
		inflater = LayoutInflater.from(task.storageView.context);
		View tab = inflater.inflate(R.layout.item_tab_icon_sticker, container,
				false);
		final ImageView imageView = (ImageView) tab
				.findViewById(R.id.img_avatar_sets_sticker);
		final IkImageView ikImageView = (IkImageView) tab
				.findViewById(R.id.img_tab_icon__download);

		// Each tab's animated icon gets the same frame paths, an interval of 40 and looping, and
		// starts out hidden.
		ArrayList<String> paths = PackManager.getInstance().getIconPaths();

		ikImageView.setInterval(40);
		ikImageView.setPaths(paths);
		ikImageView.setLoop(true);
		ikImageView.setVisibility(View.GONE);

		// Added to the static stickerViews list shared across storage views; each created tab adds
		// one entry.
		StickerStorageView.stickerViews.add(ikImageView);

		// Below API 17 no image is loaded, because Activity.isDestroyed only exists from that
		// level; the tab is still returned with a blank image.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {

			try {
				if (!((Activity) task.storageView.context).isDestroyed()) {
					if (position == 0) {
						Glide.with(task.storageView.context)
								.load(R.drawable.ic_recent_sticker)
								.into(imageView);
					}
					else if (position == 1) {
						Glide.with(task.storageView.context)
								.load(R.drawable.ic_emoji).into(
								imageView);
					}
					else {
						// Slots from pageIndex onward hold null. The first null slot met sets
						// selectedIndex, and position minus selectedIndex then indexes
						// stickerInfos. With pack stickers at slots 0 to 4, position 5 loads info
						// 0 and position 6 loads info 1.
						if (task.storageView.stickers.get(position) != null) {
							Glide.with(task.storageView.context)
									.load(
											((SetsSticker) task.storageView.stickers.get(
													position)).getPathAvatar())
									.into(imageView);

						}
						else {
							// Set only while it is still -1, so later null slots keep the first
							// one's value.
							if (task.storageView.selectedIndex == -1) {
								task.storageView.selectedIndex = position;
							}
							Glide.with(task.storageView.context)
									.load(
											task.storageView.stickerInfos
													.get(position
															- task.storageView.selectedIndex)
													.getThumb())
									.into(imageView);

						}
					}
				}
			}
			catch (Exception ex) {
				// Any exception here is printed, and the tab is still returned without an image.
				ex.printStackTrace();
			}
		}

		return tab;
	}
}
