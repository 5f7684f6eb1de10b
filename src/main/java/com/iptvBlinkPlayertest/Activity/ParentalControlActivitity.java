/*
 * Shows ParentalControlVodCatFragment as the whole content of the screen and acts as its
 * interaction listener.
 */
package com.iptvBlinkPlayertest.Activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import app.ui.parentalcontrol.ParentalControlVodCatFragment;

/**
 * Parental control of the VOD categories.
 */
public class ParentalControlActivitity extends FragmentActivity implements ParentalControlVodCatFragment.OnFragmentInteractionListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs only on first creation. After a recreate the fragment manager restores the fragment
        // itself, and replacing it again would build a fresh copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new ParentalControlVodCatFragment()).commit();
        }
    }
}
