/*
 * Adapts the bid-row list to a ListView, inflating bid_row per row and filling in digit, point and
 * status. The constructor sums the list once and stores the totals before any row is drawn.
 */
package com.valnobex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valnobex.Model.RegistrationDataModel;
import com.valnobex.R;

import java.util.ArrayList;

/**
 * Lists the bid rows under the single-digit form. It also stores the totals that the submit
 * dialog reads: "myKeyAmount" holds total_Game_number (the row count) and total_Amount (the sum of
 * the points), both as strings.
 */
public class ListActivityAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<RegistrationDataModel> registrationDataModelArrayList;

    public ListActivityAdapter(Context context, ArrayList<RegistrationDataModel> registrationDataModelArrayList) {
        this.context = context;
        this.registrationDataModelArrayList = registrationDataModelArrayList;
        // Totals are fixed at construction and a later change to the list keeps the old stored
        // totals. Example: points "50" and "100" give total_Game_number "2" and total_Amount
        // "150".
        int total_Amount = 0;
        for (RegistrationDataModel regDmodel : registrationDataModelArrayList) {
            // Every point must parse as an int, because Integer.parseInt throws
            // NumberFormatException on null or non-numeric text. An empty list stores "0" and "0".
            total_Amount += Integer.parseInt(regDmodel.getPoint());
        }
        // apply writes to disk in the background, but the in-memory preferences change at once, so
        // a later read in the same process sees the totals.
        context.getSharedPreferences("myKeyAmount", Context.MODE_PRIVATE).edit()
                .putString("total_Game_number", String.valueOf(registrationDataModelArrayList.size()))
                .putString("total_Amount", String.valueOf(total_Amount))
                .apply();
    }

    @Override
    public int getCount() {
        return registrationDataModelArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return registrationDataModelArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row view when one is given; inflating against parent without attaching
        // keeps bid_row's layout params.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.bid_row, parent, false);
        }
        RegistrationDataModel regDmodel = registrationDataModelArrayList.get(position);
        ((TextView) convertView.findViewById(R.id.textDigit)).setText(regDmodel.getDigit());
        ((TextView) convertView.findViewById(R.id.textPoint)).setText(regDmodel.getPoint());
        ((TextView) convertView.findViewById(R.id.textStatus)).setText(regDmodel.getGame_status());
        return convertView;
    }
}
