/*
 * Shows the rules as pages in a ViewFlipper. The next button turns one page with slide animations,
 * and the back button closes the screen. The click sound's volume comes from the "volume" extra
 * that MainMenu sends: muted for "low" and full for "high".
 */
package com.TalriRia.cutoutascene;

import android.app.Activity;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ViewFlipper;

public class RullsActivity extends Activity implements View.OnClickListener{
	
	ImageButton backRulls;
	ImageButton nextRulls;
	ViewFlipper flipperRulls;
	
	int position = 0;
	Animation in,out;
	MediaPlayer mediaPlayer;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				 WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.rulls);
		// Подключаем input стрим для звуков
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		// Подключаем mediaPlayer
		mediaPlayer = MediaPlayer.create(this, R.raw.click);
		
		backRulls = (ImageButton) findViewById(R.id.buttonBackRulls);
		backRulls.setOnClickListener(this);
		
		nextRulls = (ImageButton) findViewById(R.id.buttonNextRull);
		nextRulls.setOnClickListener(this);
		
		in = AnimationUtils.loadAnimation(this,R.anim.go_next_in);
		// Both animations are loaded once and reused for every page turn.
		out = AnimationUtils.loadAnimation(this,R.anim.go_next_out);
		flipperRulls = (ViewFlipper) findViewById(R.id.flipperRulls);
		flipperRulls.setInAnimation(in);
		flipperRulls.setOutAnimation(out);
		
		Bundle extras = getIntent().getExtras();

		// Reads the extras that MainMenu always sets when opening this screen. A value other than
		// "low" or "high" leaves the player at its default volume.
		String vol = extras.getString("volume");
		// rулим звуком
		if(vol.equals("low")) {
			mediaPlayer.setVolume(0.f, 0.f);
		} else if (vol.equals("high")) {
			mediaPlayer.setVolume(1.f, 1.f);
		}
	}

	@Override
	public void onClick(View v) {
		mediaPlayer.start();
		switch (v.getId()) {
		case R.id.buttonBackRulls:
			finish();
			break;
		// After the last page, showNext wraps back to the first.
		case R.id.buttonNextRull:
				// показываем следующую страницу правил
				flipperRulls.showNext();
				flipperRulls.setInAnimation(in);
				flipperRulls.setOutAnimation(out);
			break;
		}
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Frees the click player created in onCreate.
		mediaPlayer.release();
	}
}
