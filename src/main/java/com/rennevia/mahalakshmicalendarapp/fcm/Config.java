package com.rennevia.mahalakshmicalendarapp.fcm;

public class Config {
    // global topic to receive app wide push notifications
    public static final String TOPIC_GLOBAL = "global";

    /**
     * Name of the SharedPreferences file used for Firebase data, separate from the calendar's own
     * preferences.
     */
    public static final String SHARED_PREF = "ah_firebase";

    // broadcast receiver intent filters
    public static final String REGISTRATION_COMPLETE = "registrationComplete";
    public static final String PUSH_NOTIFICATION = "pushNotification";

    // id to handle the notification in the notification tray
    public static final int NOTIFICATION_ID = 100;
    /**
     * Both constants are 100, so a big-image notification replaces a plain one in the tray.
     */
    public static final int NOTIFICATION_ID_BIG_IMAGE = 100;

}
