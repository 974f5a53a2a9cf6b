/*
 * Records video from the camera into a file in private storage, previewed live on a SurfaceView.
 * The camera opens when the surface is created and closes when it is destroyed. The start button
 * toggles between startRecord and stopRecord, and the enter button stops any recording and returns
 * videoPath. videoPath holds a file path only after a stop succeeds.
 */
package com.wyh.videorecorder;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.Toast;

import com.dalnobex.recruit.push.R;

import java.io.File;

/**
 * 录制一段视频，确定后把文件路径放在结果的 "videopath" 里返回（没有录到时为 ""）
 */
public class VideoNewActivity extends Activity implements View.OnClickListener, SurfaceHolder.Callback {

	private SurfaceView surfaceView;
	private Button startButton;
	private Camera camera;
	private MediaRecorder recorder;
	private File videoFile;
	private String videoPath = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_video_new);
		surfaceView = (SurfaceView) findViewById(R.id.video_new_surfaceview);
		surfaceView.getHolder().addCallback(this);
		startButton = (Button) findViewById(R.id.video_new_img_start);
		startButton.setOnClickListener(this);
		findViewById(R.id.video_new_img_enter).setOnClickListener(this);
		// A cancelled result with an empty path is set up front, so leaving with back still gives
		// the caller a videopath extra.
		setResult(RESULT_CANCELED, new Intent().putExtra("videopath", ""));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.video_new_img_start:
				// A non-null recorder means a recording is running; it is the only state flag.
				if (recorder == null) {
					startRecord();
				} else {
					stopRecord();
				}
				break;
			case R.id.video_new_img_enter:
				if (recorder != null) {
					stopRecord();
				}
				setResult(RESULT_OK, new Intent().putExtra("videopath", videoPath));
				finish();
				break;
		}
	}

	private void startRecord() {
		// camera is null when surfaceCreated could not open it.
		if (camera == null) {
			Toast.makeText(this, "无法打开相机", Toast.LENGTH_SHORT).show();
			return;
		}
		// Cleared so a failed new recording cannot return an earlier file. Each recording gets a
		// fresh name from the current milliseconds.
		videoPath = "";
		videoFile = new File(getFilesDir(), System.currentTimeMillis() + ".mp4");
		recorder = new MediaRecorder();
		try {
			// The camera must be unlocked before MediaRecorder can use it. Sources must be set
			// before setProfile, which fixes the format and encoders, and the output file and
			// preview go in before prepare.
			camera.unlock();
			recorder.setCamera(camera);
			recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
			recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
			recorder.setProfile(CamcorderProfile.get(CamcorderProfile.QUALITY_LOW));
			// Tags the file with the same 90-degree rotation that surfaceCreated gives the
			// preview.
			recorder.setOrientationHint(90);
			recorder.setOutputFile(videoFile.getPath());
			recorder.setPreviewDisplay(surfaceView.getHolder().getSurface());
			recorder.prepare();
			recorder.start();
			startButton.setText("停止");
		} catch (Exception e) {
			e.printStackTrace();
			// releaseRecorder also locks the camera again, handing it back to this activity.
			releaseRecorder();
			Toast.makeText(this, "无法录制视频", Toast.LENGTH_SHORT).show();
		}
	}

	private void stopRecord() {
		try {
			// stop throws RuntimeException when no valid data was recorded, for example when
			// stopped right after starting. The unusable file is then deleted and videoPath stays
			// empty.
			recorder.stop();
			videoPath = videoFile.getPath();
		} catch (RuntimeException e) {
			videoFile.delete();
		}
		releaseRecorder();
		startButton.setText("录制");
	}

	private void releaseRecorder() {
		recorder.release();
		recorder = null;
		try {
			// Locking takes the camera back from MediaRecorder; a failure here is only printed.
			camera.lock();
		} catch (RuntimeException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		try {
			camera = Camera.open();
			// Turns the preview by 90 degrees, matching the orientation hint given to the
			// recorder.
			camera.setDisplayOrientation(90);
			camera.setPreviewDisplay(holder);
			camera.startPreview();
		} catch (Exception e) {
			e.printStackTrace();
			// A camera opened before a later step failed is released, leaving camera null so
			// startRecord refuses to record.
			if (camera != null) {
				camera.release();
				camera = null;
			}
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// A running recording is stopped and kept before the camera is released, so leaving the
		// screen mid-recording still saves what was filmed.
		if (recorder != null) {
			stopRecord();
		}
		if (camera != null) {
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}
}
