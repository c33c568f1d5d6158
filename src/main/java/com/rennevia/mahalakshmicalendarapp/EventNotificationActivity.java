/*
 * Lets the user attach a reminder message to a shown date and a chosen time, fire it later as a
 * system notification, and keep every reminder as a JSON array under the "events" key in shared
 * preferences, listed on screen. onCreate reads the date text and month from the launching intent,
 * wires the time picker and the submit button, then loads an interstitial ad when a connection is
 * reported. Submit validates the message and builds the target moment in 2019. It turns the gap
 * from now into a delay for scheduleNotification, appends the reminder to the stored array, and
 * calls checkEvents to rebuild the list. The static adapter lets refreshList redraw the list from
 * other classes.
 */
package com.rennevia.mahalakshmicalendarapp;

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

import com.rennevia.mahalakshmicalendarapp.adapters.EventListAdapter;
import com.rennevia.mahalakshmicalendarapp.helpers.CommonUtils;
import com.rennevia.mahalakshmicalendarapp.helpers.ConnectionDetector;
import com.rennevia.mahalakshmicalendarapp.helpers.DateTimeHelper;
import com.rennevia.mahalakshmicalendarapp.helpers.MarathiHelper;
import com.rennevia.mahalakshmicalendarapp.modals.EventModal;
import com.rennevia.mahalakshmicalendarapp.receiver.MyEventNotificationReceiver;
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
    /**
     * The activity itself, used as the context for dialogs, the time picker and the list adapter.
     */
    private Context context = this;

    private EditText edtMessage;
    private TextView textDate;
    private Button btnTime;
    private Button btnSubmit;

    private ImageView edtTime;

    private ListView eventList;

    /**
     * Raw JSON text of the "events" preference; it is re-read from preferences before each use.
     */
    String events;
    SharedPreferences pref;
    SharedPreferences.Editor editor;

    /**
     * Static so that refreshList can reach it without an instance; it holds whichever adapter
     * checkEvents created last.
     */
    static EventListAdapter adapter;

    List<EventModal> eventModalList;
    /**
     * Zero-based month from the intent, defaulting to 0, passed straight to Calendar.MONTH on
     * submit.
     */
    int month;

    ConnectionDetector cd;

    private InterstitialAd mInterstitialAd;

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

        edtMessage=(EditText)findViewById(R.id.edtMessage);
        textDate=(TextView)findViewById(R.id.textDate);
        btnSubmit=(Button)findViewById(R.id.btnSubmit);
        btnTime=(Button)findViewById(R.id.btnTime);
        // The button text is the only record of the chosen time, and submit splits it on ':' into
        // hour and minute, so it must keep that form.
        btnTime.setText(CommonUtils.getSystemHrMin());
        edtTime=(ImageView)findViewById(R.id.edtTime);
        eventList=(ListView)findViewById(R.id.eventList);
        // Stays hidden until checkEvents finds at least one stored reminder.
        eventList.setVisibility(View.GONE);

        // Mode 0 is Context.MODE_PRIVATE.
        pref = getApplicationContext().getSharedPreferences("CALCULATERPREF", 0); // 0 - for private mode
        editor = pref.edit();

        // Runs after pref, editor and eventList are assigned, because checkEvents uses all three.
        // It also seeds an empty array on first use.
        checkEvents();

        Intent intent=getIntent();
        String date=intent.getStringExtra("date");
        this.month=intent.getIntExtra("month",0);
        // Submit later reads only the text before the first space as the day, so the appended year
        // suffix does not affect parsing.
        this.textDate.setText(date+" २०१९");

        edtTime.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View mView) {
                Calendar mcurrentTime = Calendar.getInstance();
                int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
                int minute = mcurrentTime.get(Calendar.MINUTE);
                TimePickerDialog mTimePicker;
                mTimePicker = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                        // Values are not zero-padded, so 09:05 becomes "9:5"; Integer.parseInt on
                        // submit still reads both parts correctly.
                        btnTime.setText(selectedHour + ":" + selectedMinute);
                    }
                }, hour, minute, true);

                mTimePicker.setTitle("Select Time");
                mTimePicker.show();
            }
        });


        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A message of four or fewer characters is rejected with the same dialog as an
                // empty one.
                if(!edtMessage.getText().toString().equals("") && edtMessage.getText().toString().length()>=5) {
                    String hr1="";
                    String mn1="";
                    String[] hrmn=btnTime.getText().toString().split(":");
                    hr1=hrmn[0];
                    mn1=hrmn[1];
                    // The first space-separated token of the date text goes through
                    // MarathiHelper.getEnglishdate, and the result must parse as an int day of
                    // month.
                    String dt1=textDate.getText().toString().split(" ")[0].trim();
                    String date= MarathiHelper.getEnglishdate(dt1);

                    int day=Integer.parseInt(date);
                    int hr=Integer.parseInt(hr1);
                    int mn=Integer.parseInt(mn1);

                    Date startDate= Calendar.getInstance().getTime();
                    // cal2 starts from the current instant, so seconds and milliseconds carry
                    // over; only day, year, month, hour and minute are overwritten.
                    Calendar cal2 = Calendar.getInstance();
                    cal2.set(Calendar.DAY_OF_MONTH, day);
                    cal2.set(Calendar.YEAR,2019);
                    cal2.set(Calendar.MONTH,month);
                    cal2.set(Calendar.HOUR_OF_DAY, hr);
                    cal2.set(Calendar.MINUTE , mn);
                    // Forces the Calendar to recompute its fields after the sets; the returned
                    // value is discarded.
                    cal2.getTimeInMillis();

                    Date endDate=cal2.getTime();

                    // The formatted end time is what gets stored as event_date.
                    DateFormat df = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");

                    String start=df.format(startDate);
                    String end=df.format(endDate);

                    // Only moments later than now are scheduled; anything else shows the past-date
                    // dialog and clears the form.
                    if (endDate.after(startDate)) {
                        Long m=DateTimeHelper.getSecondsBetweenDates(endDate,startDate);
                        long milis=0;

                        // The delay is taken as the absolute seconds between the two dates, times
                        // 1000. For example, a target 90 seconds ahead gives 90000 ms whichever
                        // sign the helper returns.
                        if(m<0){
                            m=m*-1;
                            milis=m*1000;
                        }else{
                            milis=m*1000;
                        }

                        // This id is the preference key, the notification_id extra, and, through
                        // hashCode, the PendingIntent request code.
                        String event_id=CommonUtils.getSystemDateTime();

                        scheduleNotification (getNotification(edtMessage.getText().toString()), milis,event_id);

                        EventModal em=new EventModal();
                        em.setEvent_id(event_id);
                        em.setEvent_name(edtMessage.getText().toString());
                        em.setEvent_time(btnTime.getText().toString());
                        em.setEvent_date(end);

                        // These keys must match the ones checkEvents reads back, or the reload
                        // throws and the list is left unchanged.
                        JSONObject event=new JSONObject();
                        try {
                            event.put("event_id",event_id);
                            event.put("event_name",edtMessage.getText().toString());
                            event.put("event_time",btnTime.getText().toString());
                            event.put("event_date",end);
                        } catch (JSONException e) {

                        }
                        // Read, append, commit, then rebuild. If the stored text fails to parse,
                        // the reminder is neither saved nor listed, but the alarm scheduled above
                        // still stands.
                        try {
                            events=pref.getString("events","");
                            JSONArray ja=new JSONArray(events);
                            ja.put(event);
                            editor.putString("events",ja.toString()).commit();
                            checkEvents();
                        } catch (JSONException e) {

                        }
                        // The form resets to the current time and an empty message after every
                        // submit path.
                        btnTime.setText(CommonUtils.getSystemHrMin());
                        edtMessage.setText("");
                    } else {
                        showCustomErrorDialog("मागच्या तारखेला स्मरणपत्र टाकण्यास असमर्थ");
                        btnTime.setText(CommonUtils.getSystemHrMin());
                        edtMessage.setText("");
                    }
                } else {
                    showCustomErrorDialog("कृपया काहीतरी माहिती जोडा");
                    btnTime.setText(CommonUtils.getSystemHrMin());
                    edtMessage.setText("");
                    edtMessage.requestFocus();
                }
            }
        });

        cd = new ConnectionDetector(context);

        // Without a reported connection, mInterstitialAd stays null and no ad code runs.
        if (cd.isConnectingToInternet()) {

            /* interstitial add */

            // Prepare the Interstitial Ad
            mInterstitialAd = new InterstitialAd(EventNotificationActivity.this);
            // Insert the Ad Unit ID
            mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
            AdRequest adRequestI = new AdRequest.Builder().build();
            // Load ad into Interstitial Ads
            mInterstitialAd.loadAd(adRequestI);
            // The ad is shown as soon as it finishes loading.
            mInterstitialAd.setAdListener(new AdListener() {
                public void onAdLoaded() {
                    showInterstitial();
                }
            });
            AdRequest adRequest = new
                    AdRequest.Builder()
                    .build();

        }

    }

    private void showInterstitial() {
        // Only reached from onAdLoaded, so mInterstitialAd is already assigned here.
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
     * Wraps the notification in a broadcast to MyEventNotificationReceiver. The delay is added to
     * elapsedRealtime, so wall-clock changes do not shift the alarm, and the WAKEUP type wakes the
     * device when it fires. FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent
     * with the same request code and matching intent.
     */
    private void scheduleNotification(Notification notification, long delay, String notification_id) {

        Intent notificationIntent = new Intent(this, MyEventNotificationReceiver.class);
        // The id is also used as an extra key mapped to 1, alongside the "notification_id" extra
        // that carries it as a value.
        notificationIntent.putExtra(notification_id, 1);
        notificationIntent.putExtra(MyEventNotificationReceiver.NOTIFICATION, notification);
        notificationIntent.putExtra("notification_id", notification_id);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, notification_id.hashCode(), notificationIntent , PendingIntent.FLAG_UPDATE_CURRENT);
        long futureInMillis = SystemClock.elapsedRealtime() + delay;
        AlarmManager alarmManager = (AlarmManager)getSystemService(Context.ALARM_SERVICE);
        alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, futureInMillis, pendingIntent);
    }

    private Notification getNotification(String content) {
        Notification.Builder builder = new Notification.Builder(this);
        builder.setContentTitle("मराठी दिनदर्शिका २०१९");
        builder.setContentText(content);
        builder.setSmallIcon(R.mipmap.ic_launcher);
        // The vibration pattern alternates one-second waits and buzzes. The light blinks red for
        // three seconds on and three seconds off.
        builder.setVibrate(new long[] { 1000, 1000, 1000, 1000, 1000 });
        builder.setLights(Color.RED, 3000, 3000);
        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        builder.setSound(alarmSound);

        // getNotification returns the Notification assembled from the builder settings above.
        return builder.getNotification();
    }

    /**
     * A one-off dialog that back and outside taps cannot cancel; only its button dismisses it.
     */
    public void showCustomErrorDialog(String msg) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.custom_alert_error_dialog_layout);

        TextView text = (TextView) dialog.findViewById(R.id.text_dialog);
        text.setText(msg);

        ImageView img=(ImageView)dialog.findViewById(R.id.image_dialog);
        Animation pulse = AnimationUtils.loadAnimation(context, R.anim.pulse);
        img.startAnimation(pulse);
        // The pulse animation is started on the image, which is then hidden.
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
     * Seeds "[]" when nothing is stored, then parses the array. Each call builds a fresh model
     * list and a fresh adapter from the stored reminders, in stored order. An empty array hides
     * the list. A parse error or a missing key is swallowed, so the previous list and adapter stay
     * on screen.
     */
    public void checkEvents(){
        events=pref.getString("events","");
        if(events.equals("")){
            JSONArray ja=new JSONArray();
            editor.putString("events",ja.toString()).commit();
        }
        try {
            events=pref.getString("events","");
            JSONArray ja=new JSONArray(events);
            if(ja.length()>0){
                eventList.setVisibility(View.VISIBLE);
                eventModalList=new ArrayList<>();
                for (int i=0;i<ja.length();i++){
                    JSONObject jo=ja.getJSONObject(i);
                    EventModal em=new EventModal();
                    em.setEvent_id(jo.getString("event_id"));
                    em.setEvent_name(jo.getString("event_name"));
                    em.setEvent_time(jo.getString("event_time"));
                    em.setEvent_date(jo.getString("event_date"));
                    eventModalList.add(em);
                }
                adapter=new EventListAdapter(context,eventModalList);
                eventList.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }else{
                eventList.setVisibility(View.GONE);
            }

        } catch (JSONException e) {

        }
    }

    /**
     * Only notifies the current adapter and does not reload preferences, so any change must
     * already be in the list that adapter holds. It does nothing before checkEvents has created an
     * adapter.
     */
    public static void refreshList(){
        if(adapter!=null)
            adapter.notifyDataSetChanged();
    }

}
