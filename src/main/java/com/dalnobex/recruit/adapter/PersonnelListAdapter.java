/*
 * Binds ResumeListEntity items to fragment_personnellist_item rows. Each row shows a name and job
 * title, update date, an age, degree and retire-year line, salary, city, work age and a gender
 * icon, and opens ResumeDetailsActivity through a PersonnelClickListener. Rows are recycled
 * through a holder in the view tag, and the list is held by reference and read on every bind.
 * Exceptions during binding are printed, and the row is returned as it stands.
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
import com.dalnobex.recruit.entity.ResumeListEntity;
import com.dalnobex.recruit.push.R;
import com.dalnobex.recruit.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class PersonnelListAdapter extends BaseAdapter{

	/**
	 * PersonnelClickListener reads this list at click time. The constructor replaces the initial
	 * empty list with its argument.
	 */
	public List<ResumeListEntity> personnel = new ArrayList<ResumeListEntity>();
	/**
	 * Package-private so that PersonnelClickListener and the gender-icon lookup can use it.
	 */
	Context context;
	private LayoutInflater inflater;
	
	@Override
	public Object getItem(int position) {
		return getPersonnel(position);
	}

	public PersonnelListAdapter(Context context, List<ResumeListEntity> personnel){
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.personnel = personnel;
	}
	
	@Override
	public int getCount() {
		// A null or empty list yields 0 rows.
		return (personnel != null && personnel.size() > 0) ? personnel.size() : 0;
	}
	/**
	 * Replaces only the reference. notifyDataSetChanged must follow for the rows to redraw.
	 */
	public void setPersonnel(List<ResumeListEntity> personnel){
		this.personnel = personnel;
	}
	public ResumeListEntity getPersonnel(int position){
		return this.personnel.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, so ids change when items move.
		return position;
	}

	@SuppressLint("ViewHolder")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PersonnelViewHolder holder = null;
		
	   try {
		if (convertView != null) {
			   holder = (PersonnelViewHolder) convertView.getTag();
		   } else {
			   convertView = inflater.inflate(R.layout.fragment_personnellist_item, parent, false);
			   holder = new PersonnelViewHolder(convertView);
		   }
		   
			// The modulo maps the row position into the list and equals the position whenever it
			// is below the size.
			ImageLoader.getInstance().displayImage(personnel.get(position % personnel.size()).getLogo(), holder.logo);
		   // The title joins the name and job name with " / ". A null part appears as "null"
		   // because of the string concatenation.
		   String title = personnel.get(position%personnel.size()).getName()+" / "+personnel.get(position%personnel.size()).getJobName();
		   holder.title.setText(""+title);
		   String updateDate = DateUtils.formatDate(""+personnel.get(position%personnel.size()).getUpdateDate(), "yyyy-MM-dd");
		   holder.updateDate.setText(""+updateDate);
		   // The line reads "<age>岁 | <degree>", gains " | <year>" when a retire date exists, and
		   // then ends in 退伍. For example, age 25 and degree D with no retire date give "25岁 |
		   // D退伍".
		   String ageDegree = personnel.get(position%personnel.size()).getAge()+"岁 | "+personnel.get(position%personnel.size()).getDegree();
		   if(personnel.get(position%personnel.size()).getRetireDate() != null){
			   String retireYear = DateUtils.formatDate(""+personnel.get(position%personnel.size()).getRetireDate(), "yyyy");
			   ageDegree = ageDegree +" | "+ retireYear;
		   }
		   holder.ageDegree.setText(ageDegree + "退伍");
		   holder.salaryRange.setText(""+personnel.get(position%personnel.size()).getSalaryRange());
		   holder.city.setText(""+personnel.get(position%personnel.size()).getCity());
		   // The work age is shown with the suffix 年, so 3 becomes "3年".
		   holder.workAge.setText(personnel.get(position%personnel.size()).getWorkAge()+"年");
		   // Any gender value other than 1 sets the icon_women background on the gender icon.
		   if(personnel.get(position%personnel.size()).getGender() != 1){
			   holder.genderIcon.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.icon_women));
		   } else {
			   holder.genderIcon.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.icon_men));
		   }
		   // A fresh listener is attached on each bind, so a recycled row opens the resume for the
		   // position it now shows.
		   convertView.setOnClickListener(new PersonnelClickListener(this, position));
	   } catch (Exception e) {
			e.printStackTrace();
	   }
	   return convertView;
	}
	private class PersonnelViewHolder{
		   private ImageView logo;
		   private ImageView genderIcon;
		   private TextView title;
		   private TextView updateDate;
		   private TextView ageDegree;
		   private TextView salaryRange;
		   private TextView city;
		   private TextView workAge;
		   
		   /**
		    * Looks up all eight child views once and stores the holder in the view's tag for
		    * recycled rows.
		    */
		   public PersonnelViewHolder(View view) {
			   logo = (RoundImageView)view.findViewById(R.id.roundimg); 
			   genderIcon = (ImageView)view.findViewById(R.id.iv_gender);
			   title = (TextView)view.findViewById(com.hyphenate.easeui.R.id.tv_name); 
			   updateDate = (TextView)view.findViewById(R.id.tv_updatedate);
			   ageDegree = (TextView)view.findViewById(R.id.tv_age);
			   salaryRange = (TextView)view.findViewById(R.id.tv_salaryrange);
			   city = (TextView)view.findViewById(R.id.tv_city);
			   workAge = (TextView)view.findViewById(R.id.tv_workage);
			   view.setTag(this);
		   }
	}
}
