/*
 * Binds InviteEntity records to rows and reuses the interview row layout
 * activity_interviewlist_item, but without a status view. For a recycled row, getView uses the
 * InviteViewHolder in its tag; otherwise it inflates a new row. It then fills the logo, the name
 * with the job name, a combined info line and the interview time. Taps go to InviteClickListener,
 * which reads the invites list at tap time.
 */
package com.dalnobex.recruit.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.wyh.custom.view.RoundImageView;
import com.dalnobex.recruit.entity.InviteEntity;
import com.dalnobex.recruit.push.R;
import com.dalnobex.recruit.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class InviteAdapter extends BaseAdapter {
	public List<InviteEntity> invites = new ArrayList<>();
	Context context;
	private LayoutInflater inflater;

	@Override
	public Object getItem(int arg0) {
		return getInvite(arg0) ;
	}

	public InviteAdapter(Context context, List<InviteEntity> invites) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.invites = invites;
	}

	@Override
	public int getCount() {
		// Null and empty lists both give 0 rows.
		return (invites != null && invites.size() > 0) ?  invites.size() : 0;
	}

	public void setInvites(List<InviteEntity> invites) {
		this.invites = invites;
	}
	
	public InviteEntity getInvite(int position){
		return invites.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	@SuppressLint("ViewHolder")
	public View getView(int position, View convertView, ViewGroup parent) {
		InviteViewHolder holder = null;
		try {
			if (convertView != null) {
				holder = (InviteViewHolder) convertView.getTag();
			} else {
				convertView = inflater.inflate(R.layout.activity_interviewlist_item, parent, false);
				holder = new InviteViewHolder(convertView);
			}

			ImageLoader.getInstance().displayImage(invites.get(position % invites.size()).getLogo(), holder.logoView);
			holder.nameText.setText(invites.get(position).getName() + " | "+invites.get(position).getJobName());
			// The info line joins salary, city, work age and degree with " | ". A null field
			// appears as the text "null", because Java string concatenation turns null into
			// "null".
			String info = invites.get(position).getSalary() +" | "+ invites.get(position).getCity() +" | "+ invites.get(position).getWorkAge();
			info += " | "+ invites.get(position).getDegree();
			holder.infoText.setText(""+info);
			// This pattern includes the hour, so the detail text shows day and hour after the
			// interview-time label.
			String date = DateUtils.format(invites.get(position % invites.size()).getInterviewDate()+"", "yyyy-MM-dd HH");
			holder.detailText.setText("面试时间:"+date);
			
			convertView.setOnClickListener(new InviteClickListener(this, position));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}

	private class InviteViewHolder {

		private ImageView logoView;
		private TextView nameText;
		private TextView infoText;
		private TextView detailText;

		public InviteViewHolder(View parent) {
			// Cast to RoundImageView as in the interview row. tv_state is not looked up because
			// invite rows have no status.
			logoView = (RoundImageView) parent.findViewById(R.id.roundimg);
			nameText = (TextView) parent.findViewById(com.hyphenate.easeui.R.id.tv_name);
			infoText = (TextView) parent.findViewById(R.id.tv_info);
			detailText = (TextView) parent.findViewById(R.id.tv_detail);
			parent.setTag(this);
		}
	}

}
