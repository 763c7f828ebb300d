/*
 * Sends tracking events by POST, holding them back until TrackUtil reports it is initialised. When
 * IsInit is false, trackEvent queues the event and starts init. The init callback then sends every
 * queued event in order and empties the queue. Otherwise doTrack builds the base device fields,
 * adds the event name and value, and posts the result.
 */
package com.pririzo.track;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AppTrack {
    static private String trackUri = "https://pubapi.publisher.example/api/sdk/v1/event";

    static private List<TrackInfo> infos = new ArrayList<>();

    static public void trackEvent(final Activity activity, final String event, final JSONObject value) {
        if (!TrackUtil.IsInit()) {
            // Queued before init is called, because init returns early while a run is in progress;
            // this event then waits for that run's callback.
            infos.add(new TrackInfo(event, value));
            TrackUtil.init(activity, new InitCallback() {
                @Override
                public void onTrackInit() {
                    for (TrackInfo info : infos) {
                        doTrack(activity, info.event, info.value);
                    }
                    infos.clear();
                }
            });
        } else {
            doTrack(activity, event, value);
        }
    }

    static private void doTrack(Activity activity, String event, JSONObject value) {
        JSONObject data = TrackUtil.baseEvent(activity);

        if (data != null) {
            try {
                data.put("event_name", event);
                data.put("event_value", value);

                // Exceptions thrown while building or sending are printed, and the event is
                // dropped.
                HttpUtil.getInstance().sendPost(trackUri, data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    static class TrackInfo {
        public String event;
        public JSONObject value;

        public TrackInfo(String event, JSONObject value) {
            this.event = event;
            this.value = value;
        }
    }
}
