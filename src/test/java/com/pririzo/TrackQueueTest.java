/*
 * Checks that OAID requests and events that arrive before the OAID is known are held back, then
 * released in order once it is.
 */
package com.pririzo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.pririzo.track.AppTrack;
import com.pririzo.track.TrackUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/** Its own class: TrackUtil's init happens once a JVM, and this test must come before it. */
public class TrackQueueTest extends AppTestSupport {
    @Test
    public void eventsAndOaidRequestsBeforeTheOaidWaitForIt() throws Exception {
        TrackServer server = TrackServer.start();
        // A plain Activity is used, so no AppActivity start can run TrackUtil's init first.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> answers = new ArrayList<>();
        TrackUtil.getOaid(answers::add);
        AppTrack.trackEvent(activity, "first", null);
        AppTrack.trackEvent(activity, "second", new JSONObject().put("n", 2));
        // Nothing is answered until the main looper runs.
        assertTrue(answers.isEmpty());

        idle();
        // Idling delivers the OAID once to the waiting request. The queued events then post in
        // order, each carrying that OAID.
        assertEquals(1, answers.size());
        assertEquals(36, answers.get(0).length());
        JSONObject first = server.next();
        assertEquals("first", first.getString("event_name"));
        assertEquals(answers.get(0), first.getString("oaid"));
        assertEquals(2, server.next().getJSONObject("event_value").getInt("n"));
        // Only the two events were sent.
        assertNull(server.events.poll());
        server.stop();
        // tagValue gives null for a key that is not there.
        assertNull(TrackUtil.tagValue(activity, "no_such_key"));
    }
}
