package com.iptvBlinkPlayertest.Activity;

import android.app.Activity;

/**
 * The home screen the app returns to.
 */
public class NewDashboardActivity extends Activity {
}
