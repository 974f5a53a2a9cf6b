/*
 * Binds InterviewEntity records to rows of activity_interviewlist_item and sends row taps to
 * InterviewClickListener. For a recycled row, getView uses the InterviewViewHolder kept in its
 * tag; otherwise it inflates a new row and builds a holder. Each row shows the logo, job name,
 * city with company name, invite date and a status label. The click listener reads the interviews
 * list again when a row is tapped.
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
import com.dalnobex.recruit.entity.InterviewEntity;
import com.dalnobex.recruit.push.R;
import com.dalnobex.recruit.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class InterviewAdapter extends BaseAdapter {
	public List<InterviewEntity> interviews = new ArrayList<>();
	Context context;
	private LayoutInflater inflater;

	@Override
	public Object getItem(int arg0) {
		return getInterview(arg0) ;
	}

	public InterviewAdapter(Context context, List<InterviewEntity> interviews) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.interviews = interviews;
	}

	@Override
	public int getCount() {
		// Null and empty lists both give 0 rows, so getView is not asked for any row.
		return (interviews != null && interviews.size() > 0) ?  interviews.size() : 0;
	}

	public void setInterviews(List<InterviewEntity> interviews) {
		this.interviews = interviews;
	}
	
	public InterviewEntity getInterview(int position){
		return interviews.get(position);
	}
	

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	@SuppressLint("ViewHolder")
	public View getView(int position, View convertView, ViewGroup parent) {
		InterviewViewHolder holder = null;
		try {
			if (convertView != null) {
				holder = (InterviewViewHolder) convertView.getTag();
			} else {
				convertView = inflater.inflate(R.layout.activity_interviewlist_item, parent, false);
				holder = new InterviewViewHolder(convertView);
			}

			// The logo value and the holder's logo view are passed to ImageLoader.displayImage, and the
			// index wraps by list size.
			ImageLoader.getInstance().displayImage(interviews.get(position % interviews.size()).getLogo(), holder.logoView);
			holder.nameText.setText(""+interviews.get(position).getJobName());
			holder.infoText.setText(interviews.get(position).getCity() + " | "+ interviews.get(position).getCompanyName());
			// The invite date is turned into a string and formatted with a day-only pattern.
			String date = DateUtils.format(interviews.get(position % interviews.size()).getInviteDate()+"", "yyyy-MM-dd");
			holder.detailText.setText(""+date);
			
			int status = interviews.get(position).getStatus();
			String statusStr = "";
			// Status 1 gives the agreed label and status 2 the refused label. Every other value, 0
			// included, gives the pending label, so this label is never empty.
			if(status == 1){
				statusStr  = "已同意";
			} else if(status == 2){
				statusStr  = "已拒绝";
			} else{
				statusStr  = "待处理";
			}
			holder.stateText.setText(""+statusStr);

			// Rebinding replaces the listener, so a recycled row opens the interview at its new
			// position.
			convertView.setOnClickListener(new InterviewClickListener(this, position));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}

	private class InterviewViewHolder {

		private ImageView logoView;
		private TextView nameText;
		private TextView infoText;
		private TextView detailText;
		private TextView stateText;

		public InterviewViewHolder(View parent) {
			// The found view is cast to RoundImageView, so the layout must hold that type at
			// roundimg or binding fails here.
			logoView = (RoundImageView) parent.findViewById(R.id.roundimg);
			nameText = (TextView) parent.findViewById(com.hyphenate.easeui.R.id.tv_name);
			infoText = (TextView) parent.findViewById(R.id.tv_info);
			detailText = (TextView) parent.findViewById(R.id.tv_detail);
			stateText = (TextView) parent.findViewById(R.id.tv_state);
			parent.setTag(this);
		}
	}

}
