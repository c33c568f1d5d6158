/*
 * Feeds an ExpandableListView from a list of header strings and a map from each header to its
 * rows. Each row string is split on "$" into date, day and festival for the list_item layout,
 * headers fill list_group, and both reuse recycled views. Children are looked up by header text,
 * so every header must be a key of the map.
 */
package com.daldalin.calendarapp.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.daldalin.calendarapp.R;

import java.util.HashMap;
import java.util.List;

/**
 * Month headers, each with its rows "date$day$festival"; type "H" lists holidays (shown in red),
 * "F" festivals.
 */
public class ExpandableListAdapter extends BaseExpandableListAdapter {
    private Context context;
    private List<String> listDataHeader;
    private HashMap<String, List<String>> listDataChild;
    /**
     * Only "H" changes anything: it paints every row's festival text red, while other values keep
     * the layout's colour.
     */
    private String type;

    public ExpandableListAdapter(Context context, List<String> listDataHeader,
                                 HashMap<String, List<String>> listChildData, String type) {
        this.context = context;
        this.listDataHeader = listDataHeader;
        this.listDataChild = listChildData;
        this.type = type;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Lookup goes through the header text rather than the position, so two equal headers would
        // share one row list.
        return listDataChild.get(listDataHeader.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Positions serve as ids, which is why hasStableIds returns false.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        // Each row needs three non-empty "$" fields because split drops trailing empty ones:
        // "12$Mon$Fest" gives the three texts, while "12$Mon$" gives only two parts and parts[2]
        // then throws.
        String[] parts = ((String) getChild(groupPosition, childPosition)).split("\\$");
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.list_item, parent, false);
        }
        TextView txtDate = (TextView) convertView.findViewById(R.id.txtDate);
        TextView txtDay = (TextView) convertView.findViewById(R.id.txtDay);
        TextView txtFestival = (TextView) convertView.findViewById(R.id.txtFestival);
        txtDate.setText(parts[0]);
        txtDay.setText(parts[1]);
        txtFestival.setText(parts[2]);
        // The type is fixed for the whole adapter, so every row gets the same treatment and a
        // recycled view already carries the colour it needs.
        if (type.equals("H")) {
            txtFestival.setTextColor(Color.RED);
        }
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return listDataChild.get(listDataHeader.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return listDataHeader.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return listDataHeader.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        String headerTitle = (String) getGroup(groupPosition);
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.list_group, parent, false);
        }
        TextView lblListHeader = (TextView) convertView.findViewById(R.id.lblListHeader);
        lblListHeader.setText(headerTitle);
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets child click listeners on the list receive taps on rows.
        return true;
    }
}
