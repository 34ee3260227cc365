/*
 * PagerAdapter over a list of prebuilt View pages. Each page is its own key object:
 * instantiateItem adds the stored view to the container and returns it, and isViewFromObject
 * compares by identity.
 */
package com.ixtaria.messenger.animation.property;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class ViewPagerAdapter extends PagerAdapter {

    private ArrayList<View> views = new ArrayList<View>();

    public int addView(View view){
       // Appending is insertion at the current size, so the returned index is the new page's
       // position.
       return insertView(view,views.size());
    }
    public int insertView(View view, int position){
       views.add(position, view);
       return position;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(views.get(position));
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // A view no longer in the list reports POSITION_NONE so the pager drops it. Others report
        // their current index, so pages move correctly after an insert followed by
        // notifyDataSetChanged.
        int index = views.indexOf(object);
        if (index == -1)
            return POSITION_NONE;
        else
            return index;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View v = views.get(position);
        container.addView(v);
        return v;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }
}
