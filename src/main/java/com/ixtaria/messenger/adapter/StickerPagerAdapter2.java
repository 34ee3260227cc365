/*
 * Fragment pager for the sticker store with three fixed tabs, featured sets, all sets and the
 * user's own stickers, created once in the constructor and returned by index.
 */
package com.ixtaria.messenger.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.ixtaria.messenger.conversation.StoreStickerAllSetsFragment;
import com.ixtaria.messenger.conversation.StoreStickerFeaturedFragment;
import com.ixtaria.messenger.conversation.YourStickerFragment;

import java.util.ArrayList;

public class StickerPagerAdapter2 extends FragmentPagerAdapter {

    public ArrayList<Fragment> fragments = new ArrayList<>();

    public StickerPagerAdapter2(FragmentManager fm) {
        super(fm);
        fragments.add(new StoreStickerFeaturedFragment());
        fragments.add(new StoreStickerAllSetsFragment());
        fragments.add(new YourStickerFragment());
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

    @Override
    public int getCount() {
        // The fixed count must stay equal to the number of fragments added in the constructor, or
        // getItem throws for an index with no fragment.
        return 3;
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        // A NullPointerException from the base finishUpdate is printed and ignored, so the pager
        // update ends without crashing.
        try {
            super.finishUpdate(container);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
}
