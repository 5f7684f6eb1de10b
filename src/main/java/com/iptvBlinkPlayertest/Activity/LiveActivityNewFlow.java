/*
 * Loads the "live" streams from CategoryDatabase into a ChannelListAdapter and filters it as the
 * search text changes. A tapped channel is played through DataHelper. AppSettings.sideMenu is true
 * only while this screen is resumed.
 */
package com.iptvBlinkPlayertest.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.iptvBlinkPlayertest.R;

import java.util.ArrayList;

import app.core.config.AppSettings;
import app.model.LiveStream;
import app.model.db.CategoryDatabase;
import app.ui.list.ChannelListAdapter;
import app.ui.utils.common.DataHelper;

/**
 * The live channels: a searchable list; a tapped channel plays.
 */
public class LiveActivityNewFlow extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live);
        // Read once at creation, so the list does not refresh while the screen stays open.
        ArrayList<LiveStream> streams = new CategoryDatabase(this).getStreams("live");
        ChannelListAdapter adapter = new ChannelListAdapter(this, streams);
        adapter.setEmptyView((TextView) findViewById(R.id.tv_no_channels));
        ListView channels = findViewById(R.id.lv_channels);
        channels.setAdapter(adapter);
        channels.setOnItemClickListener((parent, view, position, id) -> {
            LiveStream stream = (LiveStream) adapter.getItem(position);
            // The stream id must be a decimal integer string, or parseInt throws
            // NumberFormatException inside the click handler. The extension is always "ts" and the
            // last argument is empty.
            DataHelper.INSTANCE.playStream(this, Integer.parseInt(stream.getStreamId()), "live", "ts", stream.getCategoryId(), stream.getName(), "");
            adapter.notifyDataSetChanged();
        });
        ((EditText) findViewById(R.id.et_search)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                // Filtering runs on every change and is given the whole current text, not just the
                // typed characters.
                adapter.getFilter().filter(text);
            }

            @Override
            public void afterTextChanged(Editable text) {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set after super and cleared in onPause before super, so the flag is true only between
        // those two calls.
        AppSettings.sideMenu = true;
    }

    @Override
    protected void onPause() {
        AppSettings.sideMenu = false;
        super.onPause();
    }
}
