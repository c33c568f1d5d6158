/*
 * Keeps the parent adapter's grouping and header views but shows each child string whole in
 * rashi_list_item, with no "$" split and no holiday colouring, so the type passed to the
 * constructor has no effect on rows.
 */
package com.daldalin.calendarapp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daldalin.calendarapp.R;

import java.util.HashMap;
import java.util.List;

/**
 * One group per sign, as the month groups of ExpandableListAdapter; its only child is the sign's
 * text.
 */
public class RashiExpandableListAdapter extends ExpandableListAdapter {

    public RashiExpandableListAdapter(Context context, List<String> listDataHeader,
                                      HashMap<String, List<String>> listChildData, String type) {
        super(context, listDataHeader, listChildData, type);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        String childText = (String) getChild(groupPosition, childPosition);
        if (convertView == null) {
            // Inflates from the parent view's context, as the context the superclass stores is
            // private to it.
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(R.layout.rashi_list_item, parent, false);
        }
        TextView txtRashi = (TextView) convertView.findViewById(R.id.txtRashi);
        txtRashi.setText(childText);
        return convertView;
    }
}
