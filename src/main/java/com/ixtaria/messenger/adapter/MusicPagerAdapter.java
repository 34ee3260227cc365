/*
 * Pages music topics in a ViewPager, one page per topic. Each page is inflated and its
 * MusicPageHolder built the first time it is displayed, and the holder is cached in pages by
 * position. The adapter also carries state shared with the pages' listeners: the input field, the
 * loading view, and the grid, song list and showingSongs flag that AlbumClickListener sets when a
 * playlist is opened. collapse shrinks the bottom sheet layout and clears expanded.
 */
package com.ixtaria.messenger.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.ixtaria.messenger.entity.entity_service.musicservice.MusicTopic;
import com.talk.ms.tk.R;

import io.github.rockerhieu.emojicon.EmojiconEditText;

import java.util.ArrayList;

public class MusicPagerAdapter extends PagerAdapter {

    Context context;
    ArrayList<MusicTopic> topics;
    private LayoutInflater inflater;
    EmojiconEditText inputField;
    RelativeLayout loadingView;
    private RelativeLayout sheetLayout;
    public ArrayList<MusicPageHolder> pages;
    public boolean showingSongs = false;
    public RecyclerView songList;
    public MusicPageHolder currentPage;
    public GridView albumGrid;

    public boolean expanded = false;
    /**
     * Songs open in YouTube rather than in the panel, so nothing here sets this; the screens stop
     * it when the keyboard or the list takes over.
     */
    public boolean isPlaying = false;

    public MusicPagerAdapter(Context context, ArrayList<MusicTopic> topics, EmojiconEditText input, RelativeLayout loadingView, RelativeLayout sheetLayout){
        this.context = context;
        this.topics = topics;
        this.inputField = input;
        this.loadingView = loadingView;
        this.inflater = LayoutInflater.from(this.context);
        this.sheetLayout = sheetLayout;
        // Fills pages with one null per topic so that get and set by position work before any page
        // exists. getCount reads topics.size(), so topics must not grow after construction or
        // pages.get would go out of range.
        pages = new ArrayList<>();
        for(int i = 0; i < this.topics.size();i++){
            pages.add(null);
        }
    }

    public void collapse(){
        // Example: a sheet 900 px tall becomes 900 - 300 = 600 px. It keeps its width and stays
        // pinned to the parent's bottom.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(sheetLayout.getWidth(),sheetLayout.getHeight() - sheetLayout.getHeight() / 3);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        sheetLayout.setLayoutParams(params);
        expanded = false;
    }

    public void stopMusic() {
        isPlaying = false;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view is only detached; a cached holder keeps its view so instantiateItem can add it
        // back.
        container.removeView((View) object);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        try{
            // A NullPointerException from the base class is printed and swallowed so the pager
            // keeps running.
            super.finishUpdate(container);
        }catch (NullPointerException nullPointerException){
            nullPointerException.printStackTrace();
        }
    }

    @Override
    public int getCount() {
        return topics.size();
    }



    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // A null slot means the page has not been built yet. A null topic also leaves v null, so
        // null is returned as the page object.
        if(pages.get(position) == null){
            View v = null;
            if(topics.get(position) != null){
                v = inflater.inflate(R.layout.item_page_share_music, container, false);
                currentPage = new MusicPageHolder(this,v,position);
                // Position 0 is never stored in pages, so it is rebuilt with a new holder each
                // time it is instantiated. Other positions are reused after their first build.
                container.addView(v);
                //add to list views
                if(position != 0)
                    this.pages.set(position, currentPage);
            }
            return v;
        }

        // For a cached page, the same view that destroyItem removed earlier is added again.
        currentPage = pages.get(position);
        container.addView(currentPage.view);
        return currentPage.view;

    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // The page object is the view itself, so an identity comparison is enough to match them.
        return view.equals(o);
    }

}
