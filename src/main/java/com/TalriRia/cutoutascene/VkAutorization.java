/*
 * Activity for the VK screen: onCreate loads the layout, click sound and default preferences, then
 * showButtons shows either the sign-in or the send button depending on whether a token is stored.
 * Sign-in goes through SocialWeb.signIn, whose callback stores the token and user id and swaps the
 * buttons. Send builds the wall.post form on the UI thread and posts it on a worker thread, which
 * reports back through mVkHandler with a toast.
 */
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

import org.json.JSONObject;

/**
 * VK screen. It signs in through VK's OAuth page (implicit flow) in a WebView dialog, keeps the
 * access token and user id in the default preferences, and posts the message to the user's wall.
 */
public class VkAutorization extends Activity implements View.OnClickListener {

	/**
	 * Preference keys shared by done, showButtons and post; post sends an empty string for either
	 * one that is missing.
	 */
	static final String TOKEN = "vk_access_token";
	static final String USER_ID = "vk_user_id";

	ImageButton backVk;
	Button loginVk, sendVk;
	EditText msgVk;
	MediaPlayer mediaPlayer;
	private SharedPreferences prefs;

	/**
	 * Created on the UI thread, so runnables posted from post's worker thread run there.
	 */
	private final Handler mVkHandler = new Handler();

	/**
	 * Posted only when wall.post's answer holds a response object with a post_id.
	 */
	final Runnable mPosted = new Runnable() {
		@Override
		public void run() {
			Toast.makeText(getBaseContext(), R.string.post_to_wall_compl, Toast.LENGTH_LONG).show();
		}
	};

	/**
	 * VK's server at the address real, or the stand-in named by the cutoutascene.vk.url property.
	 */
	static String vk(String real) {
		// A set property replaces both oauth.vk.com and api.vk.com with the same address, because
		// every caller passes its real address through here.
		return System.getProperty("cutoutascene.vk.url", real);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android rejects window features requested after
		// content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.vk);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		mediaPlayer = MediaPlayer.create(this, R.raw.click);

		prefs = PreferenceManager.getDefaultSharedPreferences(this);

		backVk = (ImageButton) findViewById(R.id.buttonBack);
		backVk.setOnClickListener(this);

		loginVk = (Button) findViewById(R.id.buttonVkVhod);
		loginVk.setOnClickListener(this);

		sendVk = (Button) findViewById(R.id.buttonSend);
		sendVk.setOnClickListener(this);

		msgVk = (EditText) findViewById(R.id.editTextMassageSocial);

		// Needs prefs and both buttons, so it must run after they are assigned.
		showButtons();

		// The starting intent must carry a "volume" string extra; "low" sets the click to 0, and
		// any other value sets it to full volume 1.
		float volume = getIntent().getExtras().getString("volume").equals("low") ? 0.f : 1.f;
		mediaPlayer.setVolume(volume, volume);
	}

	@Override
	public void onClick(View v) {
		// The click sound plays for every button, including back.
		mediaPlayer.start();
		switch (v.getId()) {
		case R.id.buttonVkVhod:
			// Only sign-in checks connectivity; send calls post directly.
			if (SocialWeb.isOnline(this)) {
				signIn();
			} else
				Toast.makeText(this, R.string.network_unavailable, Toast.LENGTH_SHORT).show();
			break;
		case R.id.buttonSend:
			post();
			break;
		case R.id.buttonBack:
			finish();
			break;
		}
	}

	void signIn() {
		String redirect = vk("https://oauth.vk.com") + "/blank.html";
		SocialWeb.signIn(this, vk("https://oauth.vk.com") + "/authorize?client_id=YOUR_VK_APP_ID&scope=wall&redirect_uri="
				+ Uri.encode(redirect) + "&display=mobile&response_type=token", redirect, new SocialWeb.SignIn() {
			@Override
			public void done(Uri params) {
				// commit writes synchronously, so showButtons sees the new token at once and shows
				// the send button.
				prefs.edit().putString(TOKEN, params.getQueryParameter("access_token"))
						.putString(USER_ID, params.getQueryParameter("user_id")).commit();
				showButtons();
			}
		});
	}

	/**
	 * Posts off the UI thread and posts the success toast back through mVkHandler. An exception
	 * posts a failure toast.
	 */
	void post() {
		// Built on the UI thread because msgVk must be read there; Uri.Builder percent-encodes
		// each value, so "hi there" becomes message=hi%20there, and getEncodedQuery drops the
		// leading '?'.
		final String form = new Uri.Builder().appendQueryParameter("owner_id", prefs.getString(USER_ID, ""))
				.appendQueryParameter("message", msgVk.getText().toString())
				.appendQueryParameter("access_token", prefs.getString(TOKEN, ""))
				.appendQueryParameter("v", "5.131").build().getEncodedQuery();
		new Thread() {
			public void run() {
				try {
					JSONObject response = SocialWeb.post(vk("https://api.vk.com") + "/method/wall.post", form)
							.optJSONObject("response");
					// Any other parsed answer posts nothing back.
					if (response != null && response.has("post_id")) {
						mVkHandler.post(mPosted);
					}
				} catch (Exception ex) {
					ex.printStackTrace();
					// Toasts must be shown on the UI thread, so the failure also goes through
					// mVkHandler.
					mVkHandler.post(new Runnable() {
						public void run() {
							Toast.makeText(getBaseContext(), "Failed to post", Toast.LENGTH_LONG).show();
						}
					});
				}
			}
		}.start();
	}

	void showButtons() {
		// Only the token's presence counts; USER_ID is not checked.
		boolean signedIn = prefs.getString(TOKEN, null) != null;
		loginVk.setVisibility(signedIn ? View.GONE : View.VISIBLE);
		sendVk.setVisibility(signedIn ? View.VISIBLE : View.GONE);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// After release, mediaPlayer must not be started again.
		mediaPlayer.release();
	}
}
