/*
 * Lets the user attach a short reminder message to a calendar day, schedules an alarm that posts a
 * notification at the chosen time, and lists the saved reminders. onCreate reads the day label and
 * month from the launching intent and wires the time picker and submit button. On submit, a future
 * time is turned into a delay, a Notification is built and handed to MyEventNotificationReceiver
 * through AlarmManager, and the reminder is appended as JSON to the "events" string in shared
 * preferences. checkEvents then rebuilds the list from that stored array, and the static adapter
 * lets refreshList redraw the latest list.
 */
package com.lanvalix.mahalakshmicalendarapp;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.lanvalix.mahalakshmicalendarapp.adapters.EventListAdapter;
import com.lanvalix.mahalakshmicalendarapp.helpers.CommonUtils;
import com.lanvalix.mahalakshmicalendarapp.helpers.ConnectionDetector;
import com.lanvalix.mahalakshmicalendarapp.helpers.DateTimeHelper;
import com.lanvalix.mahalakshmicalendarapp.helpers.MarathiHelper;
import com.lanvalix.mahalakshmicalendarapp.modals.EventModal;
import com.lanvalix.mahalakshmicalendarapp.receiver.MyEventNotificationReceiver;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventNotificationActivity extends AppCompatActivity {

    /**
     * The activity itself, used as the Context for dialogs, the time picker and the list adapter.
     */
    private Context context = this;
    private EditText edtMessage;
    private TextView textDate;
    private Button btnSubmit, btnTime;
    private ImageView edtTime;
    private ListView eventList;
    /**
     * Static so refreshList can reach it without an activity reference; each checkEvents call
     * replaces it with the newest adapter.
     */
    static EventListAdapter adapter;
    List<EventModal> eventModalList;
    private InterstitialAd mInterstitialAd;
    ConnectionDetector cd;
    SharedPreferences pref; // 0 - for private mode
    SharedPreferences.Editor editor;
    /**
     * Raw JSON array text last read from preferences; both checkEvents and the submit handler
     * re-read it before parsing.
     */
    String events;
    /**
     * Passed straight to Calendar.MONTH, so it is zero-based (0 is January), which is also the
     * default when the intent carries no month.
     */
    int month;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_notification);

        //Initializing Toolbar and setting it as the actionbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        edtMessage = (EditText) findViewById(R.id.edtMessage);
        textDate = (TextView) findViewById(R.id.textDate);
        btnSubmit = (Button) findViewById(R.id.btnSubmit);
        btnTime = (Button) findViewById(R.id.btnTime);
        // The submit handler splits this text on ':' and parses both halves as ints, so whatever
        // is shown here must be two numbers joined by a colon.
        btnTime.setText(CommonUtils.getSystemHrMin());
        edtTime = (ImageView) findViewById(R.id.edtTime);
        eventList = (ListView) findViewById(R.id.eventList);
        // Stays hidden until checkEvents finds at least one stored reminder.
        eventList.setVisibility(View.GONE);

        // Key "events" in this file holds the reminders as one JSON array string.
        pref = getApplicationContext().getSharedPreferences("CALCULATERPREF", 0);
        editor = pref.edit();

        // Must run after pref, editor and eventList are set, because it uses all three.
        checkEvents();

        Intent i = getIntent();
        String date = i.getStringExtra("date");
        month = i.getIntExtra("month", 0);

        // On submit, the first space-separated word of this label is converted by
        // MarathiHelper.getEnglishdate and parsed as the day of month, so the intent's date must
        // start with the day number.
        textDate.setText(date + " २०१९");

        edtTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar mcurrentTime = Calendar.getInstance();
                int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
                int minute = mcurrentTime.get(Calendar.MINUTE);
                TimePickerDialog mTimePicker = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                        // Minutes are not zero-padded, so 9:05 shows as "9:5"; parsing still gives
                        // hour 9 and minute 5.
                        btnTime.setText(selectedHour + ":" + selectedMinute);
                    }
                }, hour, minute, true);//true for 24 hours time format
                mTimePicker.setTitle("Select Time");
                mTimePicker.show();
            }
        });


        btnSubmit.setOnClickListener(new View.OnClickListener() {

            public void onClick(View arg0) {

                // Rejects any message shorter than five characters, the empty string included, and
                // resets the form.
                if (edtMessage.getText().toString().equals("") || edtMessage.getText().toString().length() < 5) {
                    showCustomErrorDialog("कृपया काहीतरी माहिती जोडा");
                    btnTime.setText(CommonUtils.getSystemHrMin());
                    edtMessage.setText("");
                    edtMessage.requestFocus();
                } else {

                    String[] hrmn = btnTime.getText().toString().split(":");
                    String hr1 = hrmn[0];
                    String mn1 = hrmn[1];
                    String dt1 = textDate.getText().toString().split(" ")[0].trim();
                    String date = MarathiHelper.getEnglishdate(dt1);
                    int day = Integer.parseInt(date);
                    int hr = Integer.parseInt(hr1);
                    int mn = Integer.parseInt(mn1);

                    // cal2 starts from the current moment, so its seconds and milliseconds keep
                    // their current values; only day, year, month, hour and minute are replaced.
                    Date startDate = Calendar.getInstance().getTime();
                    Calendar cal2 = Calendar.getInstance();
                    // Calendar is lenient by default and resolves fields when read, so day 31 with
                    // month 3 (April) becomes 1 May rather than failing.
                    cal2.set(Calendar.DAY_OF_MONTH, day);
                    cal2.set(Calendar.YEAR, 2019);
                    cal2.set(Calendar.MONTH, month);

                    cal2.set(Calendar.HOUR_OF_DAY, hr);
                    cal2.set(Calendar.MINUTE, mn);
                    cal2.getTimeInMillis();
                    Date endDate = cal2.getTime();

                    DateFormat df = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
                    String start = df.format(startDate);
                    String end = df.format(endDate);

                    // Only a moment strictly after now is scheduled; a time equal to or before now
                    // goes to the error branch.
                    if (endDate.after(startDate)) {
                        // The helper's result is made non-negative and then scaled by 1000, so
                        // 5400 becomes a delay of 5,400,000 ms, or 90 minutes.
                        Long m = DateTimeHelper.getSecondsBetweenDates(endDate, startDate);
                        if (m < 0) {
                            m = m * -1;
                        }

                        m = m * 1000; // In Milliseconds
                        // This id is stored with the reminder and also keys its PendingIntent, so
                        // each reminder's alarm is kept apart from the others.
                        String event_id = CommonUtils.getSystemDateTime();

                        Notification notification = getNotification(edtMessage.getText()
                                .toString());

                        // The alarm is set before the reminder is saved, so it still fires even if
                        // the save below throws.
                        scheduleNotification(notification, m, event_id);

                        EventModal em = new EventModal();
                        em.setEvent_id(event_id);
                        em.setEvent_name(edtMessage.getText().toString());
                        em.setEvent_time(btnTime.getText().toString());
                        em.setEvent_date(end);

                        // These keys must match the ones checkEvents reads; renaming one on only
                        // one side makes checkEvents throw and stop building the list.
                        JSONObject event = new JSONObject();
                        try {
                            event.put("event_id", event_id);
                            event.put("event_name", edtMessage.getText().toString());
                            event.put("event_time", btnTime.getText().toString());
                            event.put("event_date", end);
                        } catch (JSONException je) {

                        }

                        try {
                            // checkEvents in onCreate already stored at least "[]", so the array
                            // parses; an unparseable string throws, and the reminder is not saved.
                            events = pref.getString("events", "");
                            JSONArray ja = new JSONArray(events);
                            ja.put(event);
                            // commit writes synchronously, so the checkEvents call that follows
                            // rebuilds the list from data that already contains the new reminder.
                            editor.putString("events", ja.toString()).commit();
                            checkEvents();
                        } catch (JSONException je) {

                        }

                        btnTime.setText(CommonUtils.getSystemHrMin());

                        edtMessage.setText("");

                    } else {
                        showCustomErrorDialog("मागच्या तारखेला स्मरणपत्र टाकण्यास असमर्थ");
                        btnTime.setText(CommonUtils.getSystemHrMin());
                        edtMessage.setText("");
                    }
                }
            }
        });

        cd = new ConnectionDetector(context);
        boolean isInternetPresent = cd.isConnectingToInternet();
        if (isInternetPresent) {

            // Ads are requested only when ConnectionDetector reports a connection; otherwise
            // mInterstitialAd stays null.
            mInterstitialAd = new InterstitialAd(this);

            mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));

            AdRequest adRequestI = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequestI);

            // The ad is shown as soon as it finishes loading rather than at a chosen point.
            mInterstitialAd.setAdListener(new AdListener() {
                public void onAdLoaded() {
                    showInterstitial();
                }
            });

            AdRequest adRequest = new AdRequest.Builder()
                    .build();
        }

    }

    private void showInterstitial() {
        // Reached only from onAdLoaded, and it shows the ad only if the ad reports itself loaded.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();

        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    private void scheduleNotification(Notification notification, long delay, String notification_id) {

        Intent notificationIntent = new Intent(this, MyEventNotificationReceiver.class);
        // Besides the notification and its id under "notification_id", the id itself is also added
        // as an extra key with value 1.
        notificationIntent.putExtra(notification_id, 1);
        notificationIntent.putExtra(MyEventNotificationReceiver.NOTIFICATION, notification);
        notificationIntent.putExtra("notification_id", notification_id);
        // The request code is derived from the event id, so each reminder gets its own
        // PendingIntent, because extras alone are not compared when matching them.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, notification_id.hashCode(),
                notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        // The elapsed-realtime clock counts from boot and ignores wall-clock changes, so the alarm
        // fires after the delay even if the user changes the system time; the WAKEUP type wakes
        // the device for it.
        long futureInMillis = SystemClock.elapsedRealtime() + delay;
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // Scheduling again with the same id replaces the earlier alarm, since FLAG_UPDATE_CURRENT
        // reuses the matching PendingIntent.
        alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, futureInMillis, pendingIntent);
    }

    private Notification getNotification(String content) {

        // Builds the Notification the receiver later posts; the title is fixed and the reminder
        // message is the content text.
        Notification.Builder builder = new Notification.Builder(this);
        builder.setContentTitle("मराठी दिनदर्शिका २०१९");
        builder.setContentText(content);
        builder.setSmallIcon(R.mipmap.ic_launcher);
        // Android reads this as alternating off/on durations in milliseconds: wait 1 s, vibrate 1
        // s, pause 1 s, and so on.
        builder.setVibrate(new long[]{1000L, 1000L, 1000L, 1000L, 1000L});
        // The LED is red, on for 3000 ms and off for 3000 ms, where the device supports it.
        builder.setLights(Color.RED, 3000, 3000);
        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        builder.setSound(alarmSound);

        return builder.getNotification();
    }

    public void showCustomErrorDialog(String msg) {

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so back or outside taps do nothing and only the dialog's button closes
        // it.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.custom_alert_error_dialog_layout);

        // set the custom dialog components - text, image and button
        TextView text = (TextView) dialog.findViewById(R.id.text_dialog);
        text.setText(msg);
        ImageView img = (ImageView) dialog.findViewById(R.id.image_dialog);
        Animation pulse = AnimationUtils.loadAnimation(context, R.anim.pulse);
        img.startAnimation(pulse);
        img.setVisibility(View.GONE);

        Button dialogButton = (Button) dialog.findViewById(R.id.btn_dialog);
        // if button is clicked, close the custom dialog
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }


    /**
     * Ensures "events" holds at least an empty JSON array, then rebuilds the reminder list and a
     * new adapter from the stored array on every call.
     */
    public void checkEvents() {

        events = pref.getString("events", "");

        // An empty string cannot be parsed as a JSON array, so it is replaced with "[]" before
        // parsing below.
        if (events.equals("")) {
            JSONArray ja = new JSONArray();
            editor.putString("events", ja.toString()).commit();
        }

        try {
            events = pref.getString("events", "");
            JSONArray ja = new JSONArray(events);
            // An empty array hides the list and keeps the previous adapter and eventModalList.
            if (ja.length() > 0) {
                eventList.setVisibility(View.VISIBLE);
                eventModalList = new ArrayList<>();
                for (int i = 0; i < ja.length(); i++) {
                    JSONObject jo = ja.getJSONObject(i);
                    EventModal em = new EventModal();
                    em.setEvent_id(jo.getString("event_id"));
                    em.setEvent_name(jo.getString("event_name"));
                    em.setEvent_time(jo.getString("event_time"));
                    em.setEvent_date(jo.getString("event_date"));
                    eventModalList.add(em);

                }
                adapter = new EventListAdapter(context, eventModalList);
                eventList.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            } else {
                eventList.setVisibility(View.GONE);
            }

        } catch (JSONException je) {

        }
    }

    /**
     * Does not re-read preferences; it only tells the latest adapter to redraw from the data it
     * already holds, and does nothing before the first adapter exists.
     */
    public static void refreshList() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
