/*
 * Fragment pager holding one ConversationFragment. getCount is fixed at 1, so the pager shows only
 * position 0. finishUpdate catches a NullPointerException from the base class and prints it
 * instead of letting it propagate.
 */
package com.ixtaria.messenger.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.ixtaria.messenger.conversation.ConversationFragment;

import java.util.ArrayList;

public class MainPagerAdapter extends FragmentPagerAdapter {

    /**
     * Fragments appended to this public list are not shown while getCount returns 1.
     */
    public ArrayList<Fragment> fragments = new ArrayList<>();

    public MainPagerAdapter(FragmentManager fm) {
        super(fm);
        fragments.add(new ConversationFragment());
    }

    @Override
    public Fragment getItem(int position) {

        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        try {
            super.finishUpdate(container);
        } catch (NullPointerException nullPointerException) {
            nullPointerException.printStackTrace();
        }
    }
}
