package com.TalriRia.cutoutascene.twitterutils;

import android.content.SharedPreferences;

import oauth.signpost.OAuth;

import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.TwitterFactory;
import twitter4j.conf.ConfigurationBuilder;

/**
 * The Twitter client built from the token and secret that RetrieveAccessTokenTask saved.
 */
public class TwitterUtils {

	static final String CALLBACK = "xchaplintwitter://callback";
	// The same placeholder keys as TwitterAuth's consumer.
	private static final String CONSUMER_KEY = "YOUR_TWITTER_CONSUMER_KEY";
	private static final String CONSUMER_SECRET = "YOUR_TWITTER_CONSUMER_SECRET";

	/**
	 * Twitter's address, for the OAuth and REST calls alike; the system property
	 * cutoutascene.twitter.url points it elsewhere, such as at a stand-in.
	 */
	public static String url() {
		return System.getProperty("cutoutascene.twitter.url", "https://api.twitter.com");
	}

	/** A client with the saved credentials, or null when none are saved. */
	public static Twitter isAuthenticated(SharedPreferences prefs) {
		String token = prefs.getString(OAuth.OAUTH_TOKEN, null);
		String secret = prefs.getString(OAuth.OAUTH_TOKEN_SECRET, null);
		if (token == null || secret == null) {
			return null;
		}
		String base = url();
		ConfigurationBuilder conf = new ConfigurationBuilder()
				.setOAuthConsumerKey(CONSUMER_KEY).setOAuthConsumerSecret(CONSUMER_SECRET)
				.setOAuthAccessToken(token).setOAuthAccessTokenSecret(secret)
				.setRestBaseURL(base + "/1.1/")
				.setOAuthRequestTokenURL(base + "/oauth/request_token")
				.setOAuthAccessTokenURL(base + "/oauth/access_token")
				.setOAuthAuthorizationURL(base + "/oauth/authorize");
		return new TwitterFactory(conf.build()).getInstance();
	}

	public static void sendTweet(SharedPreferences prefs, String msg) throws TwitterException {
		isAuthenticated(prefs).updateStatus(msg);
	}
}
