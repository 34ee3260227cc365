/*
 * A settings row inflated from item_setting_switch, made of a label and a SwitchButton. bind fills
 * both, and getSwcItemSettingSwitch exposes the button to callers. The view registers itself as
 * the switch's click listener, and its onClick matches the switch but takes no action; a caller
 * that sets its own click listener on the returned button replaces this one.
 */
package com.ixtaria.messenger.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kyleduo.switchbutton.SwitchButton;
import com.talk.ms.tk.R;

public class SwitchPanelView extends RelativeLayout implements View.OnClickListener {

    private SwitchButton switchButton;
    private TextView nameText;

    public SwitchPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        final LayoutInflater inflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View rootView = inflater.inflate(R.layout.item_setting_switch, this);

        nameText = (TextView) rootView.findViewById(R.id.txv_item_setting_switch__name);
        switchButton = (SwitchButton) rootView.findViewById(R.id.swc_item_setting_switch__switch);
        switchButton.setOnClickListener(this);
    }

    public void bind(String name, boolean isTurnOn) {
        nameText.setText(name);
        switchButton.setChecked(isTurnOn);
    }

    public SwitchButton getSwcItemSettingSwitch() {
        return switchButton;
    }

    @Override
    public void onClick(View v) {
        if(v ==switchButton){

        }
    }
}
