package com.ixtaria.messenger.entity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.talk.ms.tk.R;

/**
 * A store banner slide: only the image is shown. The description holds the sticker set id that a
 * click opens, so it is not displayed.
 */
public class TextSliderView2 extends BaseSliderView {

    public TextSliderView2(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_slider_banner, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.slider_image);
        bindEventAndShow(view, imageView);
        return view;
    }
}
