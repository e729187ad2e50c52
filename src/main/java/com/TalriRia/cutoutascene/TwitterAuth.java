/*
 * Lets the user log in to Twitter through OAuth and post the text typed into the message field. On
 * creation, showButtons restores a session from saved preferences and shows either the login or
 * the send button. Login builds the OAuth consumer and provider into static fields and starts
 * OAuthRequestTokenTask. The browser's callback later arrives at onNewIntent, which hands the
 * returned URI and the same static consumer and provider to RetrieveAccessTokenTask; being static,
 * they are still found when the callback reaches a different instance of this screen. Handlers
 * created on the UI thread bring the tasks' results back, close the progress dialog and swap the
 * buttons.
 */
package com.TalriRia.cutoutascene;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import com.TalriRia.cutoutascene.twitterutils.OAuthRequestTokenTask;
import com.TalriRia.cutoutascene.twitterutils.RetrieveAccessTokenTask;
import com.TalriRia.cutoutascene.twitterutils.TwitterDialog;
import com.TalriRia.cutoutascene.twitterutils.TwitterUtils;

import oauth.signpost.OAuthConsumer;
import oauth.signpost.OAuthProvider;
import oauth.signpost.commonshttp.CommonsHttpOAuthConsumer;
import oauth.signpost.commonshttp.CommonsHttpOAuthProvider;

import twitter4j.Twitter;

public class TwitterAuth extends Activity implements View.OnClickListener {
	
	ImageButton backTwitter;
	Button loginTwitter,sendTwitt;
	EditText msgTweet;
	MediaPlayer mediaPlayer;
	
	protected static final String TAG = "TweetChatActivity";
	/**
	 * Static, so a session outlives this screen. Once it is set, the login button no longer starts
	 * a new sign-in.
	 */
	public static Twitter twitter;
	public static OAuthConsumer consumer;
	public static OAuthProvider provider;
	private SharedPreferences prefs;
	public ProgressDialog progressDialog;
	public String twitterMessage;
	public boolean wasOffline;
	public String chatQuery;
	
	/**
	 * Created on the UI thread, so runnables posted from the sending thread run there and can show
	 * toasts.
	 */
	private final Handler mTwitterHandler = new Handler();
	
	/**
	 * Success toast, posted by sendTweet after TwitterUtils.sendTweet returns without throwing.
	 */
	final Runnable mUpdateTwitterNotification = new Runnable() {
		@Override
		public void run() {
			String tweet_sent = getString(R.string.tweet_sent);
			Toast.makeText(getBaseContext(), tweet_sent,
					Toast.LENGTH_LONG).show();
		}
	};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				 WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.twitter);
		// Подключаем input стрим для звуков
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		// Подключаем mediaPlayer
		mediaPlayer = MediaPlayer.create(this, R.raw.click);
		
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		
		backTwitter = (ImageButton) findViewById(R.id.buttonBackTwitter);
		backTwitter.setOnClickListener(this);
		
		loginTwitter = (Button) findViewById(R.id.buttonTwitterVhod);
		loginTwitter.setOnClickListener(this);
		
		sendTwitt = (Button) findViewById(R.id.buttonSendTwitt);
		sendTwitt.setOnClickListener(this);
		
		msgTweet = (EditText) findViewById(R.id.editTextMassageTwitter);
		
		// Picks the login or send button from the saved session before anything else reads state.
		showButtons();
		
		Bundle extras = getIntent().getExtras();

		// The browser's callback may start this screen anew, with no extras.
		String vol = extras != null ? extras.getString("volume") : null;
		// rулим звуком
		if("low".equals(vol)) {
			mediaPlayer.setVolume(0.f, 0.f);
		} else if ("high".equals(vol)) {
			mediaPlayer.setVolume(1.f, 1.f);
		}
	}

	@Override
	public void onClick(View v) {
		mediaPlayer.start();
		switch (v.getId()) {
		case R.id.buttonTwitterVhod:
			if (isOnline()) {
				// With a session already held, the login tap does nothing.
				if (twitter == null) {
					signOnTwitter();
				}
			} else 
				Toast.makeText(this, R.string.network_unavailable, Toast.LENGTH_SHORT).show();
			break;
		case R.id.buttonSendTwitt:
			sendTweet();
			break;
		case R.id.buttonBackTwitter:
			finish();
			break;
		}
		
	}
	
public void showTwitterDialog(String url) {
		
		TwitterDialog twDialog = new TwitterDialog(this,url);
		twDialog.show();
	}
	
	 public void signOnTwitter() {
		 	
	    	final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
	    	
	    	if(twitter == null) {
	    		// Tries the credentials saved in preferences before starting a new OAuth flow.
	    		twitter = TwitterUtils.isAuthenticated(prefs);
	    	}
	    	
	    	if (twitter == null) {
	    		// Stays up until the error handler below or onNewIntent closes it.
	    		progressDialog = ProgressDialog.show(this, "", "Please wait");
	    		
	    		consumer = new CommonsHttpOAuthConsumer("YOUR_TWITTER_CONSUMER_KEY", "YOUR_TWITTER_CONSUMER_SECRET");
	    		 // All three OAuth endpoints are built from the same TwitterUtils.url() base.
	    		 provider = new CommonsHttpOAuthProvider(
						TwitterUtils.url() + "/oauth/request_token", TwitterUtils.url() + "/oauth/access_token",
						TwitterUtils.url() + "/oauth/authorize");
	    		// Made here on the UI thread so the request-token task can report failure. It
	    		// ignores the message's contents and always shows the same toast after closing any
	    		// progress dialog.
	    		final Handler mTwitterErrorHandler = new Handler() {
	                @Override
	                public void handleMessage(Message msg) {
	                	if(progressDialog != null) {
	                	progressDialog.dismiss();
	    				progressDialog = null;
	                		
	                	}
	    	    		
	    				Toast.makeText(TwitterAuth.this, "Error during Twitter Authorization: OAUth retrieve request token failed", Toast.LENGTH_LONG).show();
	                }
	            };
	    		// The task gets this activity plus the static consumer and provider, which
	    		// onNewIntent reuses for the access-token step.
	    		OAuthRequestTokenTask regTocken = new OAuthRequestTokenTask(this, consumer, provider, mTwitterErrorHandler);
	    		
	    		regTocken.execute();
	    		
	    	} else {
	    		loginTwitter.setVisibility(View.GONE);	
	    		sendTwitt.setVisibility(View.VISIBLE);
	    	}
	    }
	 
	 /**
	  * Sends off the UI thread and posts the success toast, or on an exception a failure toast,
	  * back through mTwitterHandler.
	  */
	 public void sendTweet() {
			// The message text is read on this thread at send time. Any exception, including a
			// missing session, becomes the failure toast instead of a crash.
			Thread t = new Thread() {
				
				public void run() {
					try {
						String tweet =  msgTweet.getText().toString();
						TwitterUtils.sendTweet(prefs, tweet);
						mTwitterHandler.post(mUpdateTwitterNotification);
					} catch (Exception ex) {
						ex.printStackTrace();
						mTwitterHandler.post(new Runnable() {
							public void run() {
								Toast.makeText(getBaseContext(), "Failed to send tweet", Toast.LENGTH_LONG).show();
							}
						});
					}
				}
			};
			t.start();
	 }
	 
	 /**
	  * Shows login when no session can be found in memory or preferences, and send otherwise. The
	  * two buttons are never visible together.
	  */
	 void showButtons() {
			final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
			if(twitter == null) {
				twitter = TwitterUtils.isAuthenticated(prefs);
			}
	    	
	    	if (twitter == null) {
	    		loginTwitter.setVisibility(View.VISIBLE);
	    		sendTwitt.setVisibility(View.GONE);
	    	}
	    	else {
	    		loginTwitter.setVisibility(View.GONE);
	    		sendTwitt.setVisibility(View.VISIBLE);
	    	}
			
			
		}
	 
	 @Override
	    protected void onNewIntent(Intent intent) {
	        super.onNewIntent(intent);
	        // An intent without data only closes any progress dialog left open by signOnTwitter.
	        if(intent == null ||intent.getData() == null){
	    		if(progressDialog != null) {
		        	progressDialog.dismiss();
					progressDialog = null;
		        		
		        	}
	    		return;
	    	}
	        
	        Uri uri = intent.getData();
	        // Only URIs carrying the callback scheme start the access-token exchange.
	        if (uri != null && uri.toString().startsWith("xchaplintwitter://callback")) {
	             		
	        	// Expects arg1 2 with an error string in obj for failure and arg1 1 for success; a
	        	// message with null obj changes no buttons. The progress dialog is closed in every
	        	// case.
	        	final Handler mTwitterHandler = new Handler(){
	        		@Override
	        		public void handleMessage(Message msg) {		
	        			if(msg != null && msg.obj != null) {
	        				if(msg.arg1 == 2) {
	        					final String errorMsg = (String) msg.obj;
	        					Log.d(TAG, errorMsg);
	        					Toast.makeText(TwitterAuth.this, "Failed to retrieve access token", Toast.LENGTH_LONG).show();
	 	            		} else if (msg.arg1 == 1) {
	 	            			loginTwitter.setVisibility(View.GONE);	
	 	 	            		sendTwitt.setVisibility(View.VISIBLE);
	 	
	        				}
	        			}
	        			if(progressDialog != null) {
	    		        	progressDialog.dismiss();
	    					progressDialog = null;
	    		        		
	    		        	}
	                }
	            };
	        	
	            // Reuses the static consumer and provider from signOnTwitter so the access-token
	            // request follows the same request token.
	            RetrieveAccessTokenTask accessToken = new RetrieveAccessTokenTask(this, consumer, provider, twitterMessage, mTwitterHandler);
	            //transfer execution of task in background (another thread)
	            accessToken.execute(uri); 
	        }
	    }
	 
	 /**
	  * Same rule as MainMenu: connected or connecting counts as online, and only a live network
	  * clears wasOffline.
	  */
	 public boolean isOnline() {
	        boolean onlineState = false;
	        ConnectivityManager connMgr =  (ConnectivityManager) 
	                getSystemService(Context.CONNECTIVITY_SERVICE);
	        
	        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
	        
	        if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
	        	wasOffline = false;
	        	onlineState = true;
	        }
	        
	        return onlineState;
	    }

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Frees the click player created in onCreate.
		mediaPlayer.release();
	}
}
