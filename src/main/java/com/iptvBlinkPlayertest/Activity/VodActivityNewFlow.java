/*
 * Shows the VOD layout with a home button that opens a confirm popup. Confirm is handled by
 * VodPopupActionListener and cancel by PopupWindowDismissListener, and both are given the popup.
 */
package com.iptvBlinkPlayertest.Activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.PopupWindow;

import com.iptvBlinkPlayertest.R;

import app.ui.handlers.PopupWindowDismissListener;
import app.ui.handlers.VodPopupActionListener;

/**
 * The VOD screen, with its popup that takes the user home.
 */
public class VodActivityNewFlow extends BaseActivity {
    public Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vod);
        context = this;
        findViewById(R.id.btn_home).setOnClickListener(view -> {
            // A new popup is opened on each tap, so each pair of listeners is bound to its own
            // popup.
            PopupWindow popup = openPopup(view, getString(R.string.yes));
            popup.getContentView().findViewById(R.id.btn_confirm).setOnClickListener(new VodPopupActionListener(this, popup));
            popup.getContentView().findViewById(R.id.btn_cancel).setOnClickListener(new PopupWindowDismissListener(popup));
        });
    }
}
