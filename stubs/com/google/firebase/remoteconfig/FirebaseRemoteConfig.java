// Stand-in for Firebase Remote Config (firebase-config is not served here): it serves the defaults
// read from the app's XML resource; with no server, fetching changes nothing.
package com.google.firebase.remoteconfig;

import android.app.ActivityThread;
import android.content.res.XmlResourceParser;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;
    private final Map<String, String> values = new HashMap<>();

    /** The instance of this process. */
    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    /** Sets the fetch settings. */
    public void setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
    }

    /**
     * Sets the defaults from an XML resource of entries, each a key and a value. The library has
     * the application from the start of the process, not from its callers.
     */
    public void setDefaultsAsync(int xmlResId) {
        // Reads at once on the caller's thread and returns nothing, where the library works in the
        // background and returns a Task.
        try (XmlResourceParser parser = ActivityThread.currentApplication().getResources().getXml(xmlResId)) {
            String key = null;
            String tag = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.TEXT && "key".equals(tag)) {
                    key = parser.getText().trim();
                } else if (event == XmlPullParser.TEXT && "value".equals(tag)) {
                    values.put(key, parser.getText().trim());
                } else if (event == XmlPullParser.END_TAG) {
                    tag = null;
                }
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("Unreadable defaults " + xmlResId, e);
        }
    }

    /** Fetches and activates: there is no server here, so the values stay as they are. */
    public void fetchAndActivate() {
    }

    /** The string value of a key, "" when there is none. */
    public String getString(String key) {
        return values.getOrDefault(key, "");
    }
}
