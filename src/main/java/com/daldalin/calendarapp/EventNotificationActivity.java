/*
 * An activity that lets the user attach a short reminder message and a time to a date passed in
 * through the launching intent. On submit, it works out how far ahead that moment is, schedules an
 * AlarmManager broadcast to MyEventNotificationReceiver carrying a ready-built Notification, and
 * appends the event to a JSON array kept as a string under "events" in shared preferences.
 * checkEvents seeds that array on first use and rebuilds the visible list from it. The adapter is
 * held statically so refreshList can reach it from outside. An interstitial ad is loaded only when
 * a connection is detected.
 */
package com.daldalin.calendarapp;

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

import com.daldalin.calendarapp.adapters.EventListAdapter;
import com.daldalin.calendarapp.helpers.CommonUtils;
import com.daldalin.calendarapp.helpers.ConnectionDetector;
import com.daldalin.calendarapp.helpers.DateTimeHelper;
import com.daldalin.calendarapp.helpers.MarathiHelper;
import com.daldalin.calendarapp.modals.EventModal;
import com.daldalin.calendarapp.receiver.MyEventNotificationReceiver;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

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
    private EditText edtMessage;
    private TextView textDate;
    private Button btnSubmit, btnTime;
    private ImageView edtTime;
    /**
     * Activity reference used wherever a Context is needed: the time picker, dialogs, the adapter
     * and the connection check.
     */
    private Context context = this;
    /**
     * Zero-based month read from the "month" extra (default 0), fed straight into Calendar.MONTH
     * when the reminder time is built.
     */
    int month;
    private ListView eventList;
    List<EventModal> eventModalList;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    /**
     * Raw JSON array text last read from the "events" preference.
     */
    String events;
    /**
     * Static so refreshList can notify it without an activity instance; it always points at the
     * adapter built by the latest checkEvents call.
     */
    static EventListAdapter adapter;
    private InterstitialAd mInterstitialAd;
    ConnectionDetector cd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_notification);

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
        btnTime.setText(CommonUtils.getSystemHrMin());
        edtTime = (ImageView) findViewById(R.id.edtTime);

        eventList = (ListView) findViewById(R.id.eventList);
        // Stays hidden until checkEvents finds at least one stored event.
        eventList.setVisibility(View.GONE);

        // The "events" key holds a JSON array of objects with event_id, event_name, event_time and
        // event_date string fields.
        pref = getApplicationContext().getSharedPreferences("CALCULATERPREF", MODE_PRIVATE);
        editor = pref.edit();

        // Needs pref, editor and eventList, so it must run after those are assigned above.
        checkEvents();

        Intent i = getIntent();
        String date = i.getStringExtra("date");
        month = i.getIntExtra("month", 0);

        // A year suffix follows a space; the submit handler keeps only the text before the first
        // space as the day.
        textDate.setText(date + " २०१९");


        edtTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Calendar mcurrentTime = Calendar.getInstance();
                int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
                int minute = mcurrentTime.get(Calendar.MINUTE);
                TimePickerDialog mTimePicker = new TimePickerDialog(EventNotificationActivity.this.context, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                        // Minutes are not zero-padded, so 9:05 shows as "9:5"; the submit handler
                        // still parses it because it splits on the colon.
                        btnTime.setText(selectedHour + ":" + selectedMinute);
                    }
                }, hour, minute, true);// 24-hour format
                mTimePicker.setTitle("Select Time");
                mTimePicker.show();
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The length check alone already rejects an empty message; any text under five
                // characters is refused and the form is reset.
                if (edtMessage.getText().toString().equals("") || edtMessage.getText().toString().length() < 5) {
                    showCustomErrorDialog("कृपया काहीतरी माहिती जोडा");
                    btnTime.setText(CommonUtils.getSystemHrMin());
                    edtMessage.setText("");
                    edtMessage.requestFocus();
                } else {

                    // The button text must contain a colon, or reading index 1 throws; "14:30"
                    // gives hr 14 and mn 30.
                    String hrmn = btnTime.getText().toString();
                    String[] hrmnArr = hrmn.split(":");
                    String hr1 = hrmnArr[0];
                    String mn1 = hrmnArr[1];

                    String dt1 = textDate.getText().toString();
                    String[] dt2 = dt1.split(" ");
                    String[] dt3 = dt2[0].split(" ");
                    String dt = dt3[0].trim();
                    // The result is passed to Integer.parseInt, so it must be a plain integer
                    // string or a NumberFormatException is thrown.
                    String date = MarathiHelper.getEnglishdate(dt);
                    int day = Integer.parseInt(date);

                    int hr = Integer.parseInt(hr1);
                    int mn = Integer.parseInt(mn1);

                    // cal2 starts from the current instant, so its seconds and milliseconds carry
                    // over unchanged; only day, year, month, hour and minute are replaced.
                    Date startDate = Calendar.getInstance().getTime();
                    Calendar cal2 = Calendar.getInstance();
                    cal2.set(Calendar.DAY_OF_MONTH, day);
                    cal2.set(Calendar.YEAR, 2019);
                    cal2.set(Calendar.MONTH, month);

                    // set hour and minute of the reminder
                    cal2.set(Calendar.HOUR_OF_DAY, hr);
                    cal2.set(Calendar.MINUTE, mn);
                    cal2.getTimeInMillis();

                    Date endDate = cal2.getTime();

                    DateFormat df = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
                    df.format(startDate);
                    String end = df.format(endDate);
                    // A time equal to or earlier than now goes to the error branch and nothing is
                    // scheduled or stored.
                    if (endDate.after(startDate)) {

                        // The helper's result is made non-negative and multiplied by 1000,
                        // treating it as seconds; a target 90 seconds ahead gives a delay of 90000
                        // ms.
                        long m = DateTimeHelper.getSecondsBetweenDates(endDate, startDate);
                        if (m < 0) {
                            m *= -1;
                        }

                        m *= 1000;

                        // One id serves as the alarm's request-code source, the receiver extra and
                        // the stored record's event_id.
                        String event_id = CommonUtils.getSystemDateTime();
                        scheduleNotification(getNotification(edtMessage.getText().toString()), m, event_id);

                        EventModal em = new EventModal();
                        em.setEvent_id(event_id);
                        em.setEvent_name(edtMessage.getText().toString());
                        em.setEvent_time(btnTime.getText().toString());
                        // event_date holds the full "dd/MM/yyyy HH:mm:ss" target, while event_time
                        // keeps the raw button text.
                        em.setEvent_date(end);

                        JSONObject event = new JSONObject();

                        try {
                            event.put("event_id", event_id);
                            event.put("event_name", edtMessage.getText().toString());
                            event.put("event_time", btnTime.getText().toString());
                            event.put("event_date", end);
                        } catch (JSONException e) {

                        }

                        // The alarm is already set by this point. Here the stored array is read,
                        // the new object appended and committed synchronously, and checkEvents
                        // rereads the store so the list shows the new entry.
                        try {
                            events = pref.getString("events", "");
                            JSONArray ja = new JSONArray(events);
                            ja.put(event);
                            editor.putString("events", ja.toString()).commit();
                            checkEvents();

                        } catch (JSONException e) {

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

        // Ads are requested only when the connection check passes; otherwise mInterstitialAd stays
        // null.
        if (cd.isConnectingToInternet()) {

            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
            AdRequest adRequestI = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequestI);
            // The ad is shown as soon as it finishes loading, with no user action.
            mInterstitialAd.setAdListener(new AdListener() {
                public void onAdLoaded() {
                    showInterstitial();
                }
            });
            new AdRequest.Builder().build();

        }

    }

    private void showInterstitial() {
        // show is reached only once loading has finished.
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

    /**
     * Takes a delay in milliseconds from now and turns it into an absolute elapsed-realtime
     * trigger.
     */
    private void scheduleNotification(Notification notification, long delay, String notification_id) {

        Intent notificationIntent = new Intent(this, MyEventNotificationReceiver.class);
        // The id is also used as an extra key, alongside the "notification_id" entry below.
        notificationIntent.putExtra(notification_id, 1);
        notificationIntent.putExtra(MyEventNotificationReceiver.NOTIFICATION, notification);
        notificationIntent.putExtra("notification_id", notification_id);
        // Extras do not count toward PendingIntent identity, so each reminder takes its request
        // code from its id; a shared code would let a new alarm replace an earlier event's.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, notification_id.hashCode(), notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);


        // ELAPSED_REALTIME_WAKEUP counts from boot and wakes the device, so changes to the wall
        // clock do not shift the trigger.
        long futureInMillis = SystemClock.elapsedRealtime() + delay;
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, futureInMillis, pendingIntent);
    }

    private Notification getNotification(String content) {
        Notification.Builder builder = new Notification.Builder(this);
        builder.setContentTitle("मराठी दिनदर्शिका २०१९");
        builder.setContentText(content);
        builder.setSmallIcon(R.mipmap.ic_launcher);
        // The first value is the initial wait; the rest alternate vibrate and pause, 1000 ms each.
        builder.setVibrate(new long[]{1000, 1000, 1000, 1000, 1000});
        // The red LED cycles 3000 ms on and 3000 ms off.
        builder.setLights(Color.RED, 3000, 3000);
        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        builder.setSound(alarmSound);

        return builder.getNotification();
    }

    public void showCustomErrorDialog(String msg) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back and outside touches are ignored, so only the dialog button closes it.
        dialog.setCancelable(false);

        dialog.setContentView(R.layout.custom_alert_error_dialog_layout);


        TextView text = (TextView) dialog.findViewById(R.id.text_dialog);
        text.setText(msg);

        ImageView img = (ImageView) dialog.findViewById(R.id.image_dialog);
        Animation pulse = AnimationUtils.loadAnimation(context, R.anim.pulse);
        img.startAnimation(pulse);
        img.setVisibility(View.GONE);

        Button dialogButton = (Button) dialog.findViewById(R.id.btn_dialog);
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Loads the stored events into a fresh EventModal list and binds a new adapter, or hides the
     * list when the array is empty.
     */
    public void checkEvents() {
        events = pref.getString("events", "");
        // On first run the key is missing and the read returns the default "", so "[]" is written
        // to let the JSONArray parse below succeed.
        if (events.equals("")) {
            JSONArray ja = new JSONArray();

            editor.putString("events", ja.toString()).commit();
        }
        try {
            events = pref.getString("events", "");

            JSONArray ja = new JSONArray(events);
            if (ja.length() > 0) {
                eventList.setVisibility(View.VISIBLE);
                eventModalList = new ArrayList<>();
                for (int i = 0; i < ja.length(); i++) {
                    // A record missing any of the four fields throws, which skips binding for the
                    // whole list rather than just that entry.
                    JSONObject jo = ja.getJSONObject(i);

                    EventModal em = new EventModal();
                    em.setEvent_id(jo.getString("event_id"));
                    em.setEvent_name(jo.getString("event_name"));
                    em.setEvent_time(jo.getString("event_time"));
                    em.setEvent_date(jo.getString("event_date"));

                    eventModalList.add(em);
                }
                // Each call replaces the static adapter and the list it wraps.
                adapter = new EventListAdapter(context, eventModalList);
                eventList.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            } else {
                eventList.setVisibility(View.GONE);
            }

        } catch (JSONException e) {

        }
    }

    /**
     * Does not reread preferences; it only redraws what is already in eventModalList, and does
     * nothing if no adapter has been built yet.
     */
    public static void refreshList() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
