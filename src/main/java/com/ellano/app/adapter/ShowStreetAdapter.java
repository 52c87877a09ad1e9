/*
 * Lists service areas, each row showing the area name and the names of its streets joined into one
 * line. The Areas list sets the row order and count. The map, keyed by area name, supplies the
 * streets for each row. Every area in Areas needs an entry in the map, because the loop iterates
 * the looked-up list directly.
 */
package com.ellano.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ellano.app.R;
import com.ellano.app.bean.StylistAreaStreet.Result.ServerStreet.Area.Street;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ShowStreetAdapter extends BaseAdapter {

	private Context mContext;
	private Map<String, ArrayList<Street>> AreaAndStreets=new HashMap<String, ArrayList<Street>>();
	private ArrayList<String> Areas;
	
	public ShowStreetAdapter(Context context,Map<String, ArrayList<Street>> AreaAndStreets,ArrayList<String> Areas){
		mContext=context;
		this.AreaAndStreets=AreaAndStreets;
		this.Areas=Areas;
	}
	
	@Override
	public int getCount() {
		return Areas.size();
	}

	@Override
	public Object getItem(int position) {
		return Areas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vHolder;
		if(convertView==null){
			vHolder=new ViewHolder();
			convertView=View.inflate(mContext, R.layout.list_item_show_street, null);
			vHolder.mArea=(TextView) convertView.findViewById(R.id.tv_show_area);
			vHolder.mStreet=(TextView) convertView.findViewById(R.id.tv_show_street);
			convertView.setTag(vHolder);
		}else{
			vHolder=(ViewHolder) convertView.getTag();
		}
		vHolder.mArea.setText(Areas.get(position));
		
		String content="";
		ArrayList<Street> streets=new ArrayList<Street>();
		ArrayList<Street> streetLists=new ArrayList<Street>();
		streetLists=AreaAndStreets.get(Areas.get(position));		
		
		// Each street name is followed by an enumeration comma, the last one included, so streets
		// A and B give "A、B、". An empty list gives an empty line.
		for(Street st:streetLists){
			content+=st.street_name+"、";
		}
		
		vHolder.mStreet.setText(content);
		return convertView;
	}

	static class ViewHolder{
		public TextView mArea;
		public TextView mStreet;
	}
}
