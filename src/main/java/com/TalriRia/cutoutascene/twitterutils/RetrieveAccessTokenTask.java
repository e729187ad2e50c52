package com.TalriRia.cutoutascene.twitterutils;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;

import oauth.signpost.OAuth;
import oauth.signpost.OAuthConsumer;
import oauth.signpost.OAuthProvider;

/**
 * Trades the verifier of the callback address for the access token and saves it. The handler gets
 * arg1 = 1 and the token in obj on success, arg1 = 2 and the error text in obj on failure.
 * The message (TwitterAuth's twitterMessage, which it never sets) is not used.
 */
public class RetrieveAccessTokenTask extends AsyncTask<Uri, Void, Void> {

	private final Context context;
	private final OAuthConsumer consumer;
	private final OAuthProvider provider;
	private final Handler handler;

	public RetrieveAccessTokenTask(Context context, OAuthConsumer consumer, OAuthProvider provider, String message, Handler handler) {
		this.context = context;
		this.consumer = consumer;
		this.provider = provider;
		this.handler = handler;
	}

	@Override
	protected Void doInBackground(Uri... params) {
		Message msg = handler.obtainMessage();
		try {
			provider.retrieveAccessToken(consumer, params[0].getQueryParameter(OAuth.OAUTH_VERIFIER));
			PreferenceManager.getDefaultSharedPreferences(context).edit()
					.putString(OAuth.OAUTH_TOKEN, consumer.getToken())
					.putString(OAuth.OAUTH_TOKEN_SECRET, consumer.getTokenSecret())
					.commit();
			msg.arg1 = 1;
			msg.obj = consumer.getToken();
		} catch (Exception e) {
			msg.arg1 = 2;
			msg.obj = e.toString();
		}
		msg.sendToTarget();
		return null;
	}
}
