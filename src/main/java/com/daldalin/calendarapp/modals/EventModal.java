/*
 * Plain holder for a reminder's id, name, time and date, all strings, with a getter and setter per
 * field; nothing is checked or derived, and each field stays null until set.
 */
package com.daldalin.calendarapp.modals;

public class EventModal {
    private String event_id;
    private String event_name;
    private String event_time;
    private String event_date;

    public String getEvent_id() {
        return event_id;
    }

    public void setEvent_id(String event_id) {
        this.event_id = event_id;
    }

    public String getEvent_name() {
        return event_name;
    }

    public void setEvent_name(String event_name) {
        this.event_name = event_name;
    }

    public String getEvent_time() {
        return event_time;
    }

    public void setEvent_time(String event_time) {
        this.event_time = event_time;
    }

    public String getEvent_date() {
        return event_date;
    }

    public void setEvent_date(String event_date) {
        this.event_date = event_date;
    }
}
