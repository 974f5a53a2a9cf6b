/*
 * Runs BqNewDetailsActivity.saveLogo on its own thread, away from the thread that starts it.
 */
package com.dalnobex.recruit.activity.bqnew;

class LogoSaveThread extends Thread {
	final BqNewDetailsActivity activity;

	LogoSaveThread(BqNewDetailsActivity a) {
		activity = a;
	}

	@Override
	public void run() {
		activity.saveLogo();
	}
}
