/*
 * Plays the video at the URL passed in the "url" extra inside a VideoView with standard media
 * controls. Playback starts automatically once the player is prepared, and the back icon closes
 * the screen. When the orientation changes, the video fills the screen in landscape and wraps its
 * height in portrait, switching the window's fullscreen flags to match.
 */
package com.norvovel.cavsmart.ui.user;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.app.BaseActivity;
import com.norvovel.cavsmart.utils.IToast;

/**
 * 横屏播放视频页面
 */
public class HorVideoActivity extends BaseActivity {

	/**
	 * Without an "url" extra, the activity closes itself in onCreate.
	 */
	public static void start(Context context, String url) {
		Intent intent = new Intent(context, HorVideoActivity.class);
		intent.putExtra("url", url);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// These flags are set before super.onCreate, so they are already in place while the base
		// class's onCreate runs.
		isPortrait = false;
		isShowKeyboard = true;
		super.onCreate(savedInstanceState);
		setBarState();
		String url = getIntent().getStringExtra("url");
		// A missing or empty URL shows a toast and finishes before setContentView. In that case
		// videoView is never assigned.
		if (TextUtils.isEmpty(url)) {
			IToast.show("播放地址不正确！");
			finish();
			return;
		}
		setContentView(R.layout.a_horvideo);
		findViewById(R.id.iv_back).setOnClickListener(v -> finish());

		videoView = (VideoView) findViewById(R.id.video_knowledge_info);
		mediaController = new MediaController(this);

		videoView.setMediaController(mediaController);
		videoView.setVideoPath(url);
		// start() is called only after the player has prepared the source, not right after
		// setVideoPath.
		videoView.setOnPreparedListener(mediaPlayer -> videoView.start());
		videoView.requestFocus();
	}

	ImageView ivBack;
	VideoView videoView;
	MediaController mediaController;


	@Override
	public void onConfigurationChanged(Configuration config) {
		super.onConfigurationChanged(config);

		// Landscape stretches the video to fill its parent both ways and turns fullscreen on.
		// Portrait keeps full width with wrapped height and forces the status bar back.
		if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			//横屏
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.MATCH_PARENT);
			params.addRule(RelativeLayout.CENTER_IN_PARENT);
			videoView.setLayoutParams(params);


			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

		} else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			//竖屏
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.CENTER_IN_PARENT);
			videoView.setLayoutParams(params);


			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

		}
	}
}
