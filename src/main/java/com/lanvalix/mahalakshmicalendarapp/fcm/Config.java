/*
 * Holds fixed values used elsewhere: a topic name, two event names, two notification ids (both
 * 100) and a preferences file name.
 */
package com.lanvalix.mahalakshmicalendarapp.fcm;

public class Config {
    public static final String TOPIC_GLOBAL = "global";
    public static final String REGISTRATION_COMPLETE = "registrationComplete";
    public static final String PUSH_NOTIFICATION = "pushNotification";
    public static final int NOTIFICATION_ID = 100;
    public static final int NOTIFICATION_ID_BIG_IMAGE = 100;
    public static final String SHARED_PREF = "ah_firebase";
}
