/*
 * Shows the saved events in a list, newest first, and lets the user delete them. Each row shows an
 * event's id, name, time and date, plus a delete icon. A tap on that icon cancels the event's
 * notification and removes the event from the list passed to the constructor. checkEvents then
 * rewrites the whole remaining list as a JSON array under "events" in the "CALCULATERPREF"
 * preferences and calls EventNotificationActivity.refreshList.
 */
package com.rennevia.mahalakshmicalendarapp.adapters;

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

import com.rennevia.mahalakshmicalendarapp.EventNotificationActivity;
import com.rennevia.mahalakshmicalendarapp.R;
import com.rennevia.mahalakshmicalendarapp.modals.EventModal;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventListAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * This is the caller's own list, not a copy, so a delete here also changes what the caller
     * holds, and the saved JSON is always rebuilt from it.
     */
    private List<EventModal> lst;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    String events;

    public EventListAdapter(Context context, List<EventModal> lst) {
        this.context = context;
        this.lst = lst;
        // The same preferences file the events are stored in; the editor is made once and reused
        // for every save in checkEvents.
        this.pref = context.getApplicationContext().getSharedPreferences("CALCULATERPREF", Context.MODE_PRIVATE);
        this.editor = pref.edit();
        inflater = LayoutInflater.from(this.context);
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
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MyViewHolder mViewHolder;
        // A row is inflated only when the ListView has no recycled view to pass in; otherwise the
        // holder kept as the view's tag saves repeating the findViewById lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.event_adapter_list_layout, parent, false);
            mViewHolder = new MyViewHolder(convertView);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (MyViewHolder) convertView.getTag();
        }
        // newest events are shown first
        final EventModal crm = lst.get(lst.size() - (position + 1));

        // crm comes from a reversed index: with 3 events, position 0 shows lst[2] and position 2
        // shows lst[0], so every position from 0 to getCount()-1 maps to a valid index.
        mViewHolder.textEventId.setText(crm.getEvent_id());
        mViewHolder.textEventName.setText(crm.getEvent_name());
        mViewHolder.textEventTime.setText(crm.getEvent_time());
        mViewHolder.textEventdate.setText(crm.getEvent_date());

        // The listener is set again on every bind so that a recycled row deletes the event it
        // shows now, which is captured as crm.
        mViewHolder.imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("DELETE", "DELETE");
                NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
                // Cancels only the notification posted with this event id as its tag and 0 as its
                // id.
                notificationManager.cancel(crm.getEvent_id(),0);
                // The removal must come before checkEvents, which saves whatever lst holds at the
                // moment it is called.
                lst.remove(crm);
                final JSONObject event = new JSONObject();
                try {
                    event.put("event_id",crm.getEvent_id());
                    event.put("event_name",crm.getEvent_name());
                    event.put("event_time",crm.getEvent_time());
                    event.put("event_date",crm.getEvent_date());
                } catch (JSONException e) {
                }
                checkEvents(event);
            }
        });
        return convertView;
    }

    /**
     * Builds a new JSON array from every event left in lst, in stored order, each with the four
     * event_ keys, and saves it in place of the old "events" value; an empty list saves "[]".
     * commit writes the value synchronously, before refreshList is called.
     */
    public void checkEvents(JSONObject jsonObj) {
        JSONArray jsonArray = new JSONArray();
        for (int i =0; i < lst.size(); i++) {
            JSONObject event = new JSONObject();
            EventModal em = lst.get(i);
            try{
                event.put("event_id",em.getEvent_id());
                event.put("event_name",em.getEvent_name());
                event.put("event_time",em.getEvent_time());
                event.put("event_date",em.getEvent_date());
                jsonArray.put(event);
            }
            catch(JSONException e){}
        }
        this.editor.putString("events",jsonArray.toString()).commit();
        EventNotificationActivity.refreshList();

    }


    /**
     * Holds the row's views, found once for each inflated layout.
     */
    private class MyViewHolder {
        TextView textEventId, textEventName, textEventTime, textEventdate;
        ImageView imgDelete;
        public MyViewHolder(View item) {
            textEventId = (TextView) item.findViewById(R.id.textEventId);
            textEventName = (TextView) item.findViewById(R.id.textEventName);
            textEventTime = (TextView) item.findViewById(R.id.textEventTime);
            textEventdate = (TextView) item.findViewById(R.id.textEventdate);
            imgDelete = (ImageView) item.findViewById(R.id.imgDelete);
        }
    }
}
