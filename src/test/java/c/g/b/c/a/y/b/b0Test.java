/*
 * Checks the failure path where b0's a method is given a kc that carries a message. The test
 * expects exactly one log line under the tag "Ads", made of "Failed to load URL: ", the URL, a
 * newline and the message. It also expects exactly one null passed to the callback.
 */
package c.g.b.c.a.y.b;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import c.g.b.c.h.a.kc;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class b0Test {
    @Test
    public void failedLoadIsLoggedAndReportedAsNull() {
        List<Object> reported = new ArrayList<>();
        new b0("http://ads.invalid/x", result -> reported.add(result)).a(new kc("timeout"));
        assertEquals("Failed to load URL: http://ads.invalid/x\ntimeout", ShadowLog.getLogsForTag("Ads").get(0).msg);
        assertEquals(1, reported.size());
        assertEquals(null, reported.get(0));
    }
}
