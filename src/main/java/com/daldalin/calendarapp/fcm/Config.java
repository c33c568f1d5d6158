/*
 * Shared constants for push messaging: a topic name, two message keys, notification ids and a
 * preference file name.
 */
package com.daldalin.calendarapp.fcm;

public class Config {
    public static final String TOPIC_GLOBAL = "global";

    public static final String REGISTRATION_COMPLETE = "registrationComplete";
    public static final String PUSH_NOTIFICATION = "pushNotification";

    public static final int NOTIFICATION_ID = 100;
    public static final int NOTIFICATION_ID_BIG_IMAGE = 100;

    public static final String SHARED_PREF = "ah_firebase";

}
