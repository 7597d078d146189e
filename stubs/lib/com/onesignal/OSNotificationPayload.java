// Stand-in for the OneSignal 3 SDK (its cloud service cannot be reached here): what a push carries.
package com.onesignal;

import org.json.JSONObject;

/**
 * Colours are ARGB hex without '#' as OneSignal sends them (e.g. "FFFF0000"); largeIcon is a URL
 * or resource name.
 */
public class OSNotificationPayload {

    public String title;
    public String body;
    public JSONObject additionalData;
    public String smallIconAccentColor;
    public String largeIcon;
    public String ledColor;
}
