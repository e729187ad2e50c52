package com.TalriRia.cutoutascene;

import android.app.Activity;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

/**
 * Facebook screen. It signs in through Facebook's OAuth dialog (implicit flow) in a WebView
 * dialog, keeps the access token in the default preferences, and posts the message to the user's
 * feed through the Graph API.
 */
public class FacebookAuth extends Activity implements View.OnClickListener {

	static final String TOKEN = "facebook_access_token";

	ImageButton backFacebook;
	Button loginFacebook, sendFacebook;
	EditText msgFacebook;
	MediaPlayer mediaPlayer;
	private SharedPreferences prefs;

	/**
	 * Created on the UI thread, so runnables posted from post's worker thread run there.
	 */
	private final Handler mFacebookHandler = new Handler();

	final Runnable mPosted = new Runnable() {
		@Override
		public void run() {
			Toast.makeText(getBaseContext(), R.string.post_to_wall_compl, Toast.LENGTH_LONG).show();
		}
	};

	/**
	 * Facebook's server at the address real, or the stand-in named by the cutoutascene.facebook.url
	 * property.
	 */
	static String facebook(String real) {
		return System.getProperty("cutoutascene.facebook.url", real);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.facebook);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		mediaPlayer = MediaPlayer.create(this, R.raw.click);

		prefs = PreferenceManager.getDefaultSharedPreferences(this);

		backFacebook = (ImageButton) findViewById(R.id.buttonBackFacebook);
		backFacebook.setOnClickListener(this);

		loginFacebook = (Button) findViewById(R.id.buttonFacebookVhod);
		loginFacebook.setOnClickListener(this);

		sendFacebook = (Button) findViewById(R.id.buttonSendFacebook);
		sendFacebook.setOnClickListener(this);

		msgFacebook = (EditText) findViewById(R.id.editTextMassageFacebook);

		showButtons();

		float volume = getIntent().getExtras().getString("volume").equals("low") ? 0.f : 1.f;
		mediaPlayer.setVolume(volume, volume);
	}

	@Override
	public void onClick(View v) {
		mediaPlayer.start();
		switch (v.getId()) {
		case R.id.buttonFacebookVhod:
			if (SocialWeb.isOnline(this)) {
				signIn();
			} else
				Toast.makeText(this, R.string.network_unavailable, Toast.LENGTH_SHORT).show();
			break;
		case R.id.buttonSendFacebook:
			post();
			break;
		case R.id.buttonBackFacebook:
			finish();
			break;
		}
	}

	void signIn() {
		String redirect = facebook("https://www.facebook.com") + "/connect/login_success.html";
		SocialWeb.signIn(this, facebook("https://www.facebook.com") + "/dialog/oauth?client_id=YOUR_FACEBOOK_APP_ID&redirect_uri="
				+ Uri.encode(redirect) + "&response_type=token&scope=publish_actions", redirect, new SocialWeb.SignIn() {
			@Override
			public void done(Uri params) {
				prefs.edit().putString(TOKEN, params.getQueryParameter("access_token")).commit();
				showButtons();
			}
		});
	}

	/**
	 * Posts off the UI thread and posts the success toast back through mFacebookHandler. Failures
	 * (the Graph API answers them with an HTTP error) post a failure toast.
	 */
	void post() {
		final String form = new Uri.Builder().appendQueryParameter("message", msgFacebook.getText().toString())
				.appendQueryParameter("access_token", prefs.getString(TOKEN, "")).build().getEncodedQuery();
		new Thread() {
			public void run() {
				try {
					if (SocialWeb.post(facebook("https://graph.facebook.com") + "/me/feed", form).has("id")) {
						mFacebookHandler.post(mPosted);
					}
				} catch (Exception ex) {
					ex.printStackTrace();
					mFacebookHandler.post(new Runnable() {
						public void run() {
							Toast.makeText(getBaseContext(), "Failed to post", Toast.LENGTH_LONG).show();
						}
					});
				}
			}
		}.start();
	}

	void showButtons() {
		boolean signedIn = prefs.getString(TOKEN, null) != null;
		loginFacebook.setVisibility(signedIn ? View.GONE : View.VISIBLE);
		sendFacebook.setVisibility(signedIn ? View.VISIBLE : View.GONE);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mediaPlayer.release();
	}
}
