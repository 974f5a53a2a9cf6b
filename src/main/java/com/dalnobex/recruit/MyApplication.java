/*
 * Holds app-wide mutable state in public static fields and, when the process starts, initialises
 * the shared libraries the rest of the app relies on. Other classes read and write these statics
 * directly, with no locking except inside the chat-user Hashtable. onCreate stores the singleton
 * first, then configures ImageLoader, reads the device id, makes two JPushInterface calls, and
 * finally initialises EaseUI, EMClient and ChatContactManager. getInstance returns null until the
 * framework has run onCreate.
 */
package com.dalnobex.recruit;

import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.view.WindowManager;

import com.baidu.location.BDLocation;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.dalnobex.recruit.activity.message.ChatContactManager;
import com.dalnobex.recruit.entity.CustomersEntity;
import com.dalnobex.recruit.entity.EducationEntity;
import com.dalnobex.recruit.entity.JobIntensionEntity;
import com.dalnobex.recruit.entity.LoanApplyEntity;
import com.dalnobex.recruit.entity.PostionListEntity;
import com.dalnobex.recruit.entity.ServiceEntity;
import com.dalnobex.recruit.entity.TitleImageEntity;
import com.dalnobex.recruit.entity.WorkEntity;
import com.dalnobex.recruit.push.R;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

public class MyApplication extends Application {

	/**
	 * Assigned in onCreate. Code that runs before the Application is created sees null here.
	 */
	public static MyApplication instance;

	public static CustomersEntity customer = new CustomersEntity();
	public static LoanApplyEntity loanApply = new LoanApplyEntity();
	/**
	 * Session values start logged out, with empty strings and a userType of "0". Nothing in this
	 * class assigns them again.
	 */
	public static Boolean loggedIn = false;
	public static String userId = "", role = "";
	public static String userType = "0";
	public static String token = "";
	public static String secret = "";
	public static ServiceEntity service = new ServiceEntity();
	public static EducationEntity education = new EducationEntity();
	public static WorkEntity work = new WorkEntity();
	public static JobIntensionEntity jobIntension = new JobIntensionEntity();
	public static PostionListEntity postionList = new PostionListEntity();
	/**
	 * Hashtable is synchronized and rejects null keys and values, so putting a null EaseUser
	 * throws NullPointerException.
	 */
	public static Map<String, EaseUser> chatUsers = new Hashtable<String, EaseUser>();
	public static String deviceId = "";
	
	public static List<TitleImageEntity> titleImages = new ArrayList<TitleImageEntity>();
	public static String city = "";
	public static int pageIndex = 0;
	public static BDLocation location = null;
	private WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
	
	public MyApplication(){}

	public static MyApplication getInstance() {
		return instance;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		// Set before the init calls below, because they receive instance as their context and must
		// not get null.
		instance = this;

		// Builds the display options from three drawable resources and two true flags. The
		// configuration below wraps them together with the application context, thread priority 3
		// and LIFO order. The adapters later pass logo values and ImageViews to the same
		// ImageLoader.getInstance() object.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.icon_stub)
				.showImageForEmptyUri(R.drawable.icon_empty)
				.showImageOnFail(R.drawable.user_round)
				.cacheInMemory(true).cacheOnDisk(true).build();

		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				getApplicationContext()).defaultDisplayImageOptions(options).threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory().diskCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO).build();

		ImageLoader.getInstance().init(config);
		
		TelephonyManager tm = (TelephonyManager) getSystemService(
				Context.TELEPHONY_SERVICE);
		// TelephonyManager.getDeviceId requires the phone-state permission. Without it the
		// platform throws SecurityException, which escapes onCreate.
		deviceId = tm.getDeviceId();
		
		cn.jpush.android.api.JPushInterface.setDebugMode(true); 
		cn.jpush.android.api.JPushInterface.init(this); 
		
		EMOptions chatOptions = new EMOptions();
	    // 添加好友时需要验证
	    chatOptions.setAcceptInvitationAlways(false);
	    // EaseUI is initialised before EMClient, and both receive the same options object.
	    // ChatContactManager is initialised last, after both.
	    EaseUI.getInstance().init(instance, chatOptions);
	    EMClient.getInstance().init(getApplicationContext(), chatOptions);
		EMClient.getInstance().setDebugMode(false);
		chatOptions.setAutoLogin(false);
		ChatContactManager.getInstance().init(instance);
	}
}
