/*
 * Fetches a request token in the background, then hands the authorize URL to TwitterAuth on the UI
 * thread. Signpost keeps the request token inside the consumer, which RetrieveAccessTokenTask
 * later uses for the exchange.
 */
package com.TalriRia.cutoutascene.twitterutils;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;

import com.TalriRia.cutoutascene.TwitterAuth;

import oauth.signpost.OAuthConsumer;
import oauth.signpost.OAuthProvider;

/**
 * Gets a request token off the UI thread, then shows the authorize page in TwitterAuth's dialog;
 * on failure it sends the handler a message.
 */
public class OAuthRequestTokenTask extends AsyncTask<Void, Void, String> {

	private final Context context;
	private final OAuthConsumer consumer;
	private final OAuthProvider provider;
	private final Handler handler;

	public OAuthRequestTokenTask(Context context, OAuthConsumer consumer, OAuthProvider provider, Handler handler) {
		this.context = context;
		this.consumer = consumer;
		this.provider = provider;
		this.handler = handler;
	}

	@Override
	protected String doInBackground(Void... params) {
		try {
			// CALLBACK is also the prefix TwitterDialog watches for.
			return provider.retrieveRequestToken(consumer, TwitterUtils.CALLBACK);
		} catch (Exception e) {
			Log.e("OAuthRequestTokenTask", "Request token failed", e);
			return null;
		}
	}

	@Override
	protected void onPostExecute(String authorizeUrl) {
		// Null means failure, since doInBackground turns any exception into null. The handler then
		// gets what 0 and no details. Otherwise context must be a TwitterAuth for the cast.
		if (authorizeUrl == null) {
			handler.sendEmptyMessage(0);
		} else {
			((TwitterAuth) context).showTwitterDialog(authorizeUrl);
		}
	}
}
