/*
 * Attaches a MediaController to the VideoView for pause and seek, loads the address from the
 * videourl extra and starts playback. The completion listener then finishes the activity.
 */
package com.wyh.videoplay;

import android.app.Activity;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.widget.MediaController;
import android.widget.VideoView;

import com.dalnobex.recruit.push.R;

/**
 * 播放 Intent 里 "videourl" 指向的视频，播完即关闭
 */
public class VideoActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_video);
		VideoView videoView = (VideoView) findViewById(R.id.videoview);
		videoView.setMediaController(new MediaController(this));
		videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				finish();
			}
		});
		videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("videourl")));
		// Focus on the VideoView lets the media controller receive key events.
		videoView.requestFocus();
		videoView.start();
	}
}
