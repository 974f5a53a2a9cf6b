/*
 * Shows the app version on an About screen and handles the About response from the server. The
 * version comes from the package manager when the views are set up. A successful response is read
 * as a "data" object holding a description string and a "rows" array. Gson turns that array into
 * AdvertEntity items, which go to an inner BaseAdapter. Each advert row binds a picture and a
 * remark and reuses its views through a holder stored in the view tag.
 */
package com.dalnobex.recruit.activity;

import android.annotation.SuppressLint;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.google.gson.Gson;
import com.dalnobex.recruit.entity.AdvertEntity;
import com.dalnobex.recruit.push.R;
import com.dalnobex.recruit.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 关于页面
 * 
 *
 */
public class AboutActivity extends BaseActivity {
	
	private TextView versionView;
    private TextView descriptionView;
	
	private ArrayList<AdvertEntity> adverts = new ArrayList<AdvertEntity>();
	private AdvertAdapter advertAdapter;
	
	/**
	 * Decides how onRequestSuccess reads a result; nothing in this class changes it, so every
	 * success goes down the case 0 path.
	 */
	private int requestCode = 0;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// requestWindowFeature must run before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// BaseActivity's setContentView finds the title-bar views, so setLeftVisible and
		// setCenterTitle only work after this call.
		setContentView(R.layout.about_view);
		
		setLeftVisible(true);
        setCenterTitle("关于");
		
		initViews();
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}

	public void initViews() {
		versionView = (TextView) this.findViewById(R.id.tv_version);
		advertAdapter = new AdvertAdapter();
	
		showVersion();
	}

	public void showVersion() {
		// If the lookup throws, version stays "" and the label reads "版本:" alone.
		PackageManager pk = getPackageManager();
		PackageInfo pi = null;
		String version = "";
		try {
			pi = pk.getPackageInfo(getPackageName(), 0);
			version = pi.versionName;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		versionView.setText("版本:" + version);
	}
	
	/**
	 * Built when the activity object is constructed, before onCreate runs.
	 */
	public View.OnClickListener clickListener = new AboutClickListener(this);
	
	@Override
    protected void onRequestSuccess(String tag, Object o) {
		super.onRequestSuccess(tag, o);
		
		// Assumes the success payload is a JSONObject; any other type throws a ClassCastException
		// here.
		JSONObject result = (JSONObject)o;
		try {
		switch(requestCode) {
			case 0:
				// Expected shape is {"data":{"description":...,"rows":[...]}}. If "rows" is
				// missing, the description has already been shown when the JSONException is
				// caught.
				JSONObject dataObj = result.getJSONObject("data");
				String description = dataObj.getString("description");
				descriptionView.setText(""+description);
				
				JSONArray advertsArray = dataObj.getJSONArray("rows");
				LogUtils.log(advertsArray.toString());
				updateAdverts(advertsArray);
			break;
		}
		}catch (JSONException e){
			e.printStackTrace();
		}
	}
	
	private void updateAdverts(JSONArray adverts) {
		// Clearing empties the old list, which the adapter still holds until setItems gives it the
		// new one.
		if(this.adverts.size() !=0) {
			this.adverts.clear();
		}
		// The type token from AdvertListTypeToken tells Gson to build a list of AdvertEntity
		// rather than generic maps.
		this.adverts = new Gson().fromJson(adverts.toString(), new AdvertListTypeToken(this).getType());
		advertAdapter.setItems(this.adverts);
		// Makes the list call getCount and getView again for the new items.
		advertAdapter.notifyDataSetChanged();
	}
	
	@Override
    protected void onRequestError(int statusCode, String tag, Object o) {
		super.onRequestError(statusCode, tag, o);
		// A 500 gets no handling beyond the base class, which shows a network toast only when the
		// data is null.
		switch(statusCode) {
			case 500:
				break;
		}
	}
	
	private class AdvertAdapter extends BaseAdapter {
		public List<AdvertEntity> items;
		private LayoutInflater inflater = getLayoutInflater();
		/**
		 * Passed unchanged as the last argument of the call in getView.
		 */
		private DisplayImageOptions imageOptions;
		
		public int getCount() {
			// Null or empty items give zero rows.
			return items != null && items.size()>0 ? items.size() : 0;
		}
		
		public void setItems(List<AdvertEntity> items) {
			this.items = items;
		}
		
		public AdvertEntity getItemAt(int position) {
			return items.get(position);
		}
		
		public long getItemId(int position) {
			return position;
		}
		
		public Object getItem(int position) {
			return getItemAt(position);
		}
		
		@SuppressLint("ViewHolder")
		public View getView(int position, View view, ViewGroup parent) {
			AdvertViewHolder holder = null;
			try {
				if (view == null) {
					view = inflater.inflate(R.layout.about_item, parent,false);
					holder = new AdvertViewHolder(view);
				} else {
					holder = (AdvertViewHolder) view.getTag();
				}

				ImageLoader.getInstance().displayImage(items.get(position % items.size()).getShowPic(), holder.picView,imageOptions);
				// For any index below the count, the modulo leaves the index unchanged, so row i
				// shows item i.
				holder.remarkView.setText(""+items.get(position % items.size()).getRemark());
			} catch (Exception e) {
				// A binding failure is printed and the view is returned as far as it was filled.
				e.printStackTrace();
			}

			return view;
		}
		
		private class AdvertViewHolder{
	
			private ImageView picView;
			private TextView remarkView;

			public AdvertViewHolder(View view) {
				picView = (ImageView) view.findViewById(R.id.about_item_img);
				remarkView = (TextView) view.findViewById(R.id.about_item_remark);
			
				// The tag lets getView reuse this holder for a recycled row without calling
				// findViewById again.
				view.setTag(this);
			}
		}
		
	}
}
