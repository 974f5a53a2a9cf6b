/*
 * Binds ConsultEntity records to ListView rows and sends row taps to ConsultClickListener. For a
 * recycled row, getView finds its ConsultViewHolder in the view tag; otherwise it inflates
 * activity_mycounsultlist_item and builds a holder that stores itself as the tag. Each row shows
 * name, finance amount, industry, schedule, city, creation date and a status label. The consults
 * list is shared with the click listener, which reads it only when a row is tapped, so replacing
 * the list also changes what later taps open.
 */
package com.dalnobex.recruit.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalnobex.recruit.entity.ConsultEntity;
import com.dalnobex.recruit.push.R;
import com.dalnobex.recruit.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class ConsultAdapter extends BaseAdapter {
	/**
	 * The constructor and setConsults both replace this list wholesale, and a null list makes
	 * getCount report 0.
	 */
	public List<ConsultEntity> consults = new ArrayList<>();
	Context context;
	private LayoutInflater inflater;

	@Override
	public Object getItem(int arg0) {
		return getConsult(arg0) ;
	}

	public ConsultAdapter(Context context, List<ConsultEntity> consults) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.consults = consults;
	}

	@Override
	public int getCount() {
		// Null and empty lists both count as 0 rows, so the ListView asks for no row views.
		return (consults != null && consults.size() > 0) ?  consults.size() : 0;
	}

	public void setConsults(List<ConsultEntity> consults) {
		// This only swaps the reference, and the caller must still notify the ListView before rows
		// redraw with the new data.
		this.consults = consults;
	}
	
	public ConsultEntity getConsult(int position){
		return consults.get(position);
	}
	

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	@SuppressLint("ViewHolder")
	public View getView(int position, View convertView, ViewGroup parent) {
		ConsultViewHolder holder = null;
		try {
			if (convertView != null) {
				// The ConsultViewHolder constructor set this tag when the row was first inflated.
				holder = (ConsultViewHolder) convertView.getTag();
			} else {
				convertView = inflater.inflate(R.layout.activity_mycounsultlist_item, parent, false);
				holder = new ConsultViewHolder(convertView);
			}

			holder.nameText.setText(""+consults.get(position).getName());
			// The finance value is shown between the need label and the ten-thousand unit, so 5
			// reads as "需要 5万".
			holder.financeText.setText("需要 "+consults.get(position).getFinance()+"万");
			holder.cityText.setText(consults.get(position).getIndustry() + " | "+ consults.get(position).getSchedule()+" | "+consults.get(position).getCity());
			String date = DateUtils.format(consults.get(position % consults.size()).getCreationDate()+"", "yyyy-MM-dd");
			holder.dateText.setText("发布于" + date);

			int status = consults.get(position).getStatus();
			String statusStr = "";
			// Status 0 maps to the submitted label and status 5 to the replied label. Any other
			// value shows an empty label.
			if (status == 0) {
				statusStr = "已提交";
			} else if (status == 5) {
				statusStr = "已回复";
			} 
			holder.stateText.setText(""+statusStr);

			// A new listener is attached on every bind, so a recycled row always opens the item at
			// its current position.
			convertView.setOnClickListener(new ConsultClickListener(this, position));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}

	private class ConsultViewHolder {

		private TextView nameText;
		private TextView financeText;
		private TextView cityText;
		private TextView dateText;
		private TextView stateText;

		public ConsultViewHolder(View parent) {
			nameText = (TextView) parent.findViewById(com.hyphenate.easeui.R.id.tv_name);
			financeText = (TextView) parent.findViewById(R.id.tv_howmoney);
			cityText = (TextView) parent.findViewById(R.id.tv_city);
			dateText = (TextView) parent.findViewById(R.id.tv_date);
			stateText = (TextView) parent.findViewById(R.id.tv_state);
			parent.setTag(this);
		}
	}

}
