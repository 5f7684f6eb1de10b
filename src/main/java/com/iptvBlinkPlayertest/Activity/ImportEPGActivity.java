/*
 * Downloads the provider's XMLTV guide on a background thread using the saved login, and keeps one
 * EpgChannel per channel element with the last display-name seen under it. The loader then hands
 * the list to EpgImportTask on the UI thread. The public fields are shared state: EpgLoader reads
 * loginPreferences, and epgChannels is set just before the task starts. They must therefore be
 * filled in onCreate before the thread begins.
 */
package com.iptvBlinkPlayertest.Activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Xml;

import com.iptvBlinkPlayertest.R;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import app.model.EpgChannel;
import app.model.db.CategoryDatabase;
import app.ui.handlers.EpgImportTask;

/**
 * Imports the provider's EPG guide, then goes on as the intent's action says.
 */
public class ImportEPGActivity extends BaseActivity {
    public Context context;
    public ArrayList<EpgChannel> epgChannels;
    public CategoryDatabase database;
    public SharedPreferences loginPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_import_epg);
        context = this;
        database = new CategoryDatabase(this);
        loginPreferences = getSharedPreferences("loginPrefs", Context.MODE_PRIVATE);
        // Started last, so loginPreferences and database are already set when the thread runs.
        new Thread(new EpgLoader(this)).start();
    }

    /**
     * Downloads and reads the guide off the UI thread, then runs the import on the UI thread. A
     * download that fails imports nothing.
     */
    public static final class EpgLoader implements Runnable {
        public final ImportEPGActivity activity;

        public EpgLoader(ImportEPGActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            SharedPreferences prefs = activity.loginPreferences;
            // Username and password are URL-encoded, so characters such as & or = inside them
            // cannot break the query string; serverUrl is used exactly as stored.
            String url = prefs.getString("serverUrl", "") + "/xmltv.php?username=" + Uri.encode(prefs.getString("username", ""))
                    + "&password=" + Uri.encode(prefs.getString("password", ""));
            ArrayList<EpgChannel> channels = new ArrayList<>();
            try (InputStream in = new URL(url).openStream()) {
                XmlPullParser parser = Xml.newPullParser();
                parser.setInput(in, "UTF-8");
                // A single pass over the parser events, in which only start tags are looked at.
                for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                    if (event != XmlPullParser.START_TAG) {
                        continue;
                    }
                    if ("channel".equals(parser.getName())) {
                        EpgChannel channel = new EpgChannel();
                        channel.channelId = parser.getAttributeValue(null, "id");
                        channels.add(channel);
                    } else if ("display-name".equals(parser.getName()) && !channels.isEmpty()) {
                        // A display-name is given to the most recently opened channel, and one
                        // that appears before any channel is dropped. If a channel has two
                        // display-names, the later one wins. nextText also moves the parser on to
                        // the matching end tag.
                        channels.get(channels.size() - 1).name = parser.nextText();
                    }
                }
            } catch (Exception e) {
                // Any network or parse error ends the run before the UI-thread step. In that case
                // no import starts and nothing is stored.
                return;
            }
            // epgChannels is set here on the UI thread, right before the task is created, so the
            // task only ever sees the complete list.
            activity.runOnUiThread(() -> {
                activity.epgChannels = channels;
                new EpgImportTask(this, activity.context).execute();
            });
        }
    }
}
