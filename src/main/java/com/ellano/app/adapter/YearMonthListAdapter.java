/*
 * Supplies year-month rows for a list of Calendar values and reuses row views through a holder
 * stored as the view tag. Every row shows the same fixed year and month text, whatever its
 * position.
 */
package com.ellano.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ellano.app.R;

import java.util.ArrayList;
import java.util.Calendar;

public class YearMonthListAdapter extends BaseAdapter{

    private ArrayList<Calendar> yearMonthList = new ArrayList<Calendar>();
    private Context mContext;

    public YearMonthListAdapter(Context context, ArrayList<Calendar> yearMonthList){
       this.mContext = context;
       this.yearMonthList = yearMonthList;
    }

    /**
     * Reports 24 rows whatever the list size, so getItem expects the list to hold at least 24
     * entries.
     */
    @Override
    public int getCount() {
        return 24;
    }

    @Override
    public Object getItem(int position) {
        return yearMonthList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(mContext,R.layout.list_item_year_month,null);
            viewHolder = new ViewHolder();
            viewHolder.mYear = (TextView) convertView.findViewById(R.id.year_tv);
            viewHolder.mMonth = (TextView) convertView.findViewById(R.id.month);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The text is fixed and does not read yearMonthList, so every row shows the same year and
        // month.
        viewHolder.mYear.setText("2015");
        viewHolder.mMonth.setText("6月");
        return convertView;
    }


    class ViewHolder {
        TextView mYear;
        TextView mMonth;
    }
}
