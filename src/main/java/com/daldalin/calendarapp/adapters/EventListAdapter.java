/*
 * Binds a list of EventModal to list rows in reverse order, so the last element of the list is the
 * first row. Each row's delete icon cancels the notification tagged with that event's id and
 * removes the event from the list the adapter was built with. That list is the caller's own
 * object, so the caller sees the removal too. checkEvents then writes what remains to the "events"
 * preference as a JSON array and calls EventNotificationActivity.refreshList() so the screen
 * reloads.
 */
package com.daldalin.calendarapp.adapters;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldalin.calendarapp.EventNotificationActivity;
import com.daldalin.calendarapp.R;
import com.daldalin.calendarapp.modals.EventModal;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventListAdapter extends BaseAdapter {
    private Context context;
    private List<EventModal> lst;
    private LayoutInflater inflater;
    /**
     * Opened once in the constructor on the application context in private mode; editor is taken
     * once and reused by every checkEvents call.
     */
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    String events;

    public EventListAdapter(Context context, List<EventModal> lst) {
        this.context = context;
        this.lst = lst;
        // Shared Preferences
        pref = context.getApplicationContext().getSharedPreferences("CALCULATERPREF", 0); // 0 - for private mode
        editor = pref.edit();
        this.inflater = LayoutInflater.from(this.context);

    }

    @Override
    public int getCount() {
        return lst.size();
    }

    @Override
    public Object getItem(int position) {
        return lst.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the row position, not the event id, so it changes as rows are removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MyViewHolder mViewHolder;
        // A recycled row already carries its MyViewHolder as its tag, so findViewById runs only
        // when a row is first inflated.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.event_adapter_list_layout, parent, false);
            mViewHolder = new MyViewHolder(convertView);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (MyViewHolder) convertView.getTag();
        }
        // newest events are shown first
        final EventModal crm = lst.get(lst.size() - (position + 1));
        mViewHolder.textEventId.setText(crm.getEvent_id());
        mViewHolder.textEventName.setText(crm.getEvent_name());
        mViewHolder.textEventTime.setText(crm.getEvent_time());
        mViewHolder.textEventdate.setText(crm.getEvent_date());
        // The listener is set again on every bind and captures this call's crm, so a recycled row
        // deletes the event it now shows.
        mViewHolder.imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("DELETE","DELETE");
                NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
                // Cancels only a notification posted with this event id as its tag and 0 as its
                // id.
                notificationManager.cancel(crm.getEvent_id(), 0);
                // remove(Object) drops the first element equal to crm, so the list shrinks by one
                // before checkEvents serialises it.
                lst.remove(crm);
                JSONObject event = new JSONObject();
                try {
                    event.put("event_id",crm.getEvent_id());
                    event.put("event_name",crm.getEvent_name());
                    event.put("event_time",crm.getEvent_time());
                    event.put("event_date",crm.getEvent_date());
                } catch (JSONException w) {
                }
                checkEvents(event);
            }
        });


        return convertView;
    }


    private class MyViewHolder {
        TextView textEventId,textEventName,textEventTime,textEventdate;
        ImageView imgDelete;

        public MyViewHolder(View item) {
            textEventId = (TextView) item.findViewById(R.id.textEventId);
            textEventName = (TextView) item.findViewById(R.id.textEventName);
            textEventTime = (TextView) item.findViewById(R.id.textEventTime);
            textEventdate = (TextView) item.findViewById(R.id.textEventdate);
            imgDelete = (ImageView) item.findViewById(R.id.imgDelete);
        }

    }
    // Stores the remaining events in the preferences and refreshes the event list
    public void checkEvents(JSONObject jsonObj){
        // Rebuilds the whole array from the current list in list order; an empty list stores "[]".
        JSONArray ja1 = new JSONArray();
        for (int i=0; i<lst.size();i++) {
            JSONObject event = new JSONObject();
            EventModal em = lst.get(i);
            try {
                event.put("event_id",em.getEvent_id());
                event.put("event_name",em.getEvent_name());
                event.put("event_time",em.getEvent_time());
                event.put("event_date",em.getEvent_date());
                ja1.put(event);
            } catch (JSONException e) {
            }
        }
        // commit() writes synchronously, so the stored list is current before refreshList reloads
        // it.
        editor.putString("events", ja1.toString()).commit();
        EventNotificationActivity.refreshList();
    }
}
