/*
 * Runs ImportEPGActivity against a ProviderServer on the loopback address that serves a
 * three-channel guide to one username and password. The tests check the stored channels and import
 * status, where the intent's action sends the user next, and that a refused download leaves
 * nothing stored.
 */
package com.iptvBlinkPlayertest;

import android.app.Activity;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.Looper;
import android.widget.TextView;

import com.iptvBlinkPlayertest.Activity.ImportEPGActivity;
import com.iptvBlinkPlayertest.Activity.LiveActivityNewFlow;
import com.iptvBlinkPlayertest.Activity.NewDashboardActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetAddress;
import java.nio.file.Files;

import app.model.db.CategoryDatabase;
import provider.ProviderServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ImportEpgTest {
    private ProviderServer server;

    @Before
    public void startServer() throws Exception {
        File guide = File.createTempFile("guide", ".xml");
        guide.deleteOnExit();
        Files.write(guide.toPath(), ("<tv><channel id=\"bbc1\"><display-name>BBC One</display-name></channel>"
                + "<channel id=\"cnn\"><display-name>CNN</display-name></channel>"
                + "<channel id=\"abba\"><display-name>Abba TV</display-name></channel>"
                + "<programme channel=\"cnn\" start=\"20261214200000 +0000\"><title>News</title></programme></tv>").getBytes("UTF-8"));
        // The server accepts "user" with "secret", and login writes matching values along with the
        // server's real port.
        server = new ProviderServer(0, "user", "secret", guide);
        login("secret");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private void login(String password) {
        // commit writes synchronously, so the values are in place before any activity in the test
        // starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("loginPrefs", 0).edit()
                .putString("serverUrl", "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.getPort())
                .putString("username", "user").putString("password", password).commit();
    }

    /**
     * Waits until the "EPG" import status under "2" exists. That status appears only after the
     * download succeeded and the import task ran.
     */
    private static Activity importWith(String action) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImportEPGActivity.class).setAction(action);
        ImportEPGActivity activity = Robolectric.buildActivity(ImportEPGActivity.class, intent).setup().get();
        Loops.idleUntil(() -> activity.database.getImportStatus("EPG", "2") != null);
        return activity;
    }

    private static long storedChannels() {
        return DatabaseUtils.queryNumEntries(new CategoryDatabase(RuntimeEnvironment.getApplication()).getReadableDatabase(), "epg_channels");
    }

    @Test
    public void importStoresGuideAndOpensDashboard() throws Exception {
        Activity activity = importWith(null);
        // The guide has three channel elements; the programme element adds no channel.
        assertEquals(3, storedChannels());
        assertEquals("Finished", new CategoryDatabase(activity).getImportStatus("EPG", "2"));
        // The toast gives the number of imported channels.
        assertEquals("EPG imported (3)", ShadowToast.getTextOfLatestToast());
        assertEquals("Completed", ((TextView) activity.findViewById(R.id.tv_epg_status)).getText().toString());
        // With no action set, the import goes on to the dashboard.
        assertEquals(NewDashboardActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void actionDecidesWhereToGoOn() throws Exception {
        // The expired-EPG action goes on to the live channel list instead.
        Activity expired = importWith("redirect_live_tv_epg_expired");
        assertEquals(LiveActivityNewFlow.class.getName(), shadowOf(expired).getNextStartedActivity().getComponent().getClassName());
        Activity category = importWith("redirect_epg_category");
        // The category action starts nothing and leaves the activity open.
        assertNull(shadowOf(category).getNextStartedActivity());
        assertFalse(category.isFinishing());
    }

    @Test
    public void refusedDownloadImportsNothing() throws Exception {
        // With a wrong password the download is refused, so the loader returns before any import.
        login("wrong");
        Activity activity = Robolectric.setupActivity(ImportEPGActivity.class);
        // There is no status to wait for here, so the test sleeps to give the background thread
        // time to fail, then drains the main looper.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, storedChannels());
        // The status stays null because EpgImportTask never ran.
        assertNull(new CategoryDatabase(activity).getImportStatus("EPG", "2"));
    }
}
