/*
 * Lazily created process-wide singleton that keeps a stack of activities: push records an
 * activity, and finishActivity removes it and finishes it.
 */
package com.dalnobex.recruit.activity;

import android.app.Activity;

import java.util.Stack;

public class ActivityStack {
	private static ActivityStack instance = null;
	private static Stack<Activity> activityStack = null;
	private ActivityStack() {
		
	}
	public static ActivityStack getInstance() {
		if (instance == null)
			instance = new ActivityStack();
		return instance;
	}
	public void push(Activity activity) {
		if (activityStack == null)
			activityStack = new Stack<Activity>();
		activityStack.add(activity);
	}
	/**
	 * A null activity is ignored; push must have run once before this, because the stack is only
	 * created there.
	 */
	public void finishActivity(Activity activity) {
		if (activity != null) {
			activityStack.remove(activity);
			activity.finish();
		}
	}
}
