/*
 * Shows saved events in a list, in reverse of their stored order, and lets the user delete one.
 * getView binds each row from an EventModal. Tapping a row's delete icon cancels that event's
 * notification and removes the event from the shared list. checkEvents then writes the remaining
 * list back to the "events" preference as a JSON array and calls
 * EventNotificationActivity.refreshList.
 */
package com.lanvalix.mahalakshmicalendarapp.adapters;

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

import com.lanvalix.mahalakshmicalendarapp.EventNotificationActivity;
import com.lanvalix.mahalakshmicalendarapp.R;
import com.lanvalix.mahalakshmicalendarapp.modals.EventModal;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventListAdapter extends BaseAdapter {
    private Context context;
    /**
     * The list is kept as passed in, not copied, so deletions made here also change the caller's
     * list.
     */
    private List<EventModal> lst;
    String events;

    private LayoutInflater inflater;
    SharedPreferences pref;
    SharedPreferences.Editor editor;

    public EventListAdapter(Context context, List<EventModal> lst) {
        this.context = context;
        this.lst = lst;
        pref = context.getApplicationContext().getSharedPreferences("CALCULATERPREF", 0); // 0 - for private mode
        editor = pref.edit();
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
        // The id is the raw position, so an event's id shifts after any deletion above it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        MyViewHolder mViewHolder;
        // Rows are recycled. A view is inflated and given a new holder only when none is passed
        // in; otherwise the holder stored in its tag is reused.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.event_adapter_list_layout, parent, false);
            mViewHolder = new MyViewHolder(convertView);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (MyViewHolder) convertView.getTag();
        }
        // Rows are shown in reverse: position p maps to index size - (p + 1). With three events,
        // position 0 shows index 2 and position 2 shows index 0. getItem does not apply this
        // mapping.
        final EventModal crm = lst.get(lst.size() - (position + 1));

        mViewHolder.textEventId.setText(crm.getEvent_id());
        mViewHolder.textEventName.setText(crm.getEvent_name());
        mViewHolder.textEventTime.setText(crm.getEvent_time());
        mViewHolder.textEventdate.setText(crm.getEvent_date());
        mViewHolder.imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("DELETE", "DELETE");


                NotificationManager notificationManager =
                        (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                // Cancelling only matches a notification posted with this event id as its tag and
                // 0 as its id.
                notificationManager.cancel(crm.getEvent_id(), 0);

                // The event is removed before checkEvents runs, so the saved array no longer
                // contains it.
                lst.remove(crm);
                JSONObject event=new JSONObject();
                try {
                    event.put("event_id",crm.getEvent_id());
                    event.put("event_name",crm.getEvent_name());
                    event.put("event_time",crm.getEvent_time());
                    event.put("event_date",crm.getEvent_date());
                }catch (JSONException e){}
                checkEvents(event);

            }
        });


        return convertView;
    }

    /**
     * Rebuilds the saved data from the whole of lst instead of editing the stored string. Each
     * remaining event becomes an object with the four event_ keys, and the array replaces the
     * "events" preference. An event whose put throws is left out.
     */
    public void checkEvents(JSONObject jsonObj){
        JSONArray ja1=new JSONArray();
        for(int i=0; i<lst.size(); i++){
            JSONObject event =new JSONObject();
            EventModal em= lst.get(i);
            try {
                event.put("event_id",em.getEvent_id());
                event.put("event_name",em.getEvent_name());
                event.put("event_time",em.getEvent_time());
                event.put("event_date",em.getEvent_date());
                ja1.put(event);
            }catch (JSONException e){}
        }

        // commit() writes synchronously, so the preference is saved before refreshList runs.
        editor.putString("events",ja1.toString()).commit();

        EventNotificationActivity.refreshList();
    }

    /**
     * Caches the row's four text views and its delete icon so that recycled rows skip the view
     * lookups.
     */
    private class MyViewHolder {
        TextView textEventId, textEventName, textEventTime, textEventdate;
        ImageView imgDelete;

        public MyViewHolder(View item) {
            textEventId = (TextView) item.findViewById(R.id.textEventId);
            textEventName = (TextView) item.findViewById(R.id.textEventName);
            textEventTime = (TextView) item.findViewById(R.id.textEventTime);
            textEventdate = (TextView) item.findViewById(R.id.textEventdate);
            imgDelete=(ImageView)item.findViewById(R.id.imgDelete);


        }
    }

}
