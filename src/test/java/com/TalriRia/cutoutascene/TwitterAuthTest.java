/*
 * Tests TwitterAuth's OAuth login and tweeting against a SocialServer named through the
 * cutoutascene.twitter.url property. Login runs a request-token task off the main thread, so
 * waitFor idles the main looper until a condition holds; the TwitterDialog's WebView then loads
 * the server's page. follow() reads that page's redirect, and navigate() passes it to
 * shouldOverrideUrlLoading, whose started intent is delivered back through the controller as a new
 * intent, where the access token is fetched. The activity's progressDialog field is non-null while
 * a step runs and null once it ends, and several tests wait on that.
 */
package com.TalriRia.cutoutascene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.TalriRia.cutoutascene.twitterutils.TwitterDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import oauth.signpost.OAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import social.SocialServer;

@RunWith(RobolectricTestRunner.class)
public class TwitterAuthTest {

	private SocialServer server;
	/**
	 * Kept so that newIntent can deliver intents to the same activity.
	 */
	private ActivityController<TwitterAuth> controller;
	private TwitterAuth activity;

	@Before
	public void setUp() throws Exception {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo());
		server = new SocialServer(0);
		System.setProperty("cutoutascene.twitter.url", server.url());
		// The twitter field is static, so it is cleared here; otherwise a value left by an earlier
		// test would be reused.
		TwitterAuth.twitter = null;
	}

	@After
	public void tearDown() {
		server.stop();
		System.clearProperty("cutoutascene.twitter.url");
	}

	private void start() {
		controller = Robolectric.buildActivity(TwitterAuth.class, new Intent().putExtra("volume", "high")).setup();
		activity = controller.get();
	}

	private boolean shown(int id) {
		return activity.findViewById(id).getVisibility() == View.VISIBLE;
	}

	private static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// Polls every 10 ms for up to 10 seconds, idling the main looper each time so results
		// posted from background threads are applied; fails with "timed out".
		for (long end = System.currentTimeMillis() + 10000; !condition.getAsBoolean(); Thread.sleep(10)) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Taps login and waits for the request-token task to show the dialog's WebView. */
	private WebView openDialog() throws InterruptedException {
		start();
		activity.findViewById(R.id.buttonTwitterVhod).performClick();
		// Waits for a TwitterDialog in particular, because another dialog can be the latest while
		// the task is running.
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof TwitterDialog);
		return ShadowDialog.getLatestDialog().findViewById(R.id.twitter_web_view_content);
	}

	/** The browser's part: opens the loaded page and reads where it redirects. */
	private static String follow(WebView web) throws Exception {
		HttpURLConnection page = (HttpURLConnection) new URL(shadowOf(web).getLastLoadedUrl()).openConnection();
		page.setInstanceFollowRedirects(false);
		// The page must redirect with 302, and its Location header carries the callback address.
		assertEquals(302, page.getResponseCode());
		return page.getHeaderField("Location");
	}

	/** The page goes to the address; the intent the dialog starts comes back through onNewIntent. */
	private void navigate(WebView web, String address) {
		// The client must claim the callback address by returning true; the intent it starts is
		// then handed to onNewIntent through the controller.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, address));
		controller.newIntent(shadowOf(activity).getNextStartedActivity());
	}

	private SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	@Test
	public void loginThroughDialogShowsSendButtonAndSavesTokens() throws Exception {
		WebView web = openDialog();
		// The progress dialog stays open while the login dialog is up.
		assertNotNull(activity.progressDialog);
		navigate(web, follow(web));
		// The access token arrives from a background task, so the test waits for the send button.
		waitFor(() -> shown(R.id.buttonSendTwitt));
		assertFalse(shown(R.id.buttonTwitterVhod));
		assertNull(activity.progressDialog);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// Both the token and its secret are saved under the OAuth key names.
		assertNotNull(prefs().getString(OAuth.OAUTH_TOKEN, null));
		assertNotNull(prefs().getString(OAuth.OAUTH_TOKEN_SECRET, null));
	}

	@Test
	public void savedCredentialsShowSendButtonAndTweetReachesServer() throws Exception {
		// Credentials present at start skip login entirely.
		prefs().edit().putString(OAuth.OAUTH_TOKEN, "token").putString(OAuth.OAUTH_TOKEN_SECRET, "secret").commit();
		start();
		assertTrue(shown(R.id.buttonSendTwitt));
		assertFalse(shown(R.id.buttonTwitterVhod));
		((EditText) activity.findViewById(R.id.editTextMassageTwitter)).setText("Cut \"out\" a scene!");
		activity.findViewById(R.id.buttonSendTwitt).performClick();
		waitFor(() -> "Tweet sent".equals(ShadowToast.getTextOfLatestToast()));
		// The quotes must reach the server unchanged, in exactly one tweet.
		assertEquals(Collections.singletonList("Cut \"out\" a scene!"), server.twitter.tweets);
	}

	@Test
	public void browserCallbackWithoutVolumeStartsTheScreen() {
		// A VIEW intent for the callback URI with no volume extra must still open the screen, with
		// login showing.
		controller = Robolectric.buildActivity(TwitterAuth.class,
				new Intent(Intent.ACTION_VIEW, Uri.parse("xchaplintwitter://callback"))).setup();
		activity = controller.get();
		assertTrue(shown(R.id.buttonTwitterVhod));
	}

	@Test
	public void offlineLoginOnlyToasts() {
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		start();
		activity.findViewById(R.id.buttonTwitterVhod).performClick();
		// Runs anything the click posted before checking that nothing but a toast came of it.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Network unavailable", ShadowToast.getTextOfLatestToast());
		assertNull(ShadowDialog.getLatestDialog());
		assertNull(activity.progressDialog);
	}

	@Test
	public void failedRequestTokenClosesProgressWithError() throws Exception {
		// With the server stopped before login, fetching the request token fails.
		server.stop();
		start();
		activity.findViewById(R.id.buttonTwitterVhod).performClick();
		// The progress dialog appears at once on the click, before the task fails.
		assertNotNull(activity.progressDialog);
		waitFor(() -> activity.progressDialog == null);
		assertEquals("Error during Twitter Authorization: OAUth retrieve request token failed",
				ShadowToast.getTextOfLatestToast());
		assertTrue(shown(R.id.buttonTwitterVhod));
	}

	@Test
	public void refusedVerifierToastsAccessTokenFailure() throws Exception {
		WebView web = openDialog();
		// The regex replaces everything from oauth_verifier= to the end of the address, so
		// ...&oauth_verifier=abc becomes ...&oauth_verifier=wrong, which the server refuses.
		navigate(web, follow(web).replaceFirst("oauth_verifier=.*", "oauth_verifier=wrong"));
		waitFor(() -> activity.progressDialog == null);
		assertEquals("Failed to retrieve access token", ShadowToast.getTextOfLatestToast());
		assertTrue(shown(R.id.buttonTwitterVhod));
		assertNull(prefs().getString(OAuth.OAUTH_TOKEN, null));
	}

	@Test
	public void closingDialogClosesProgress() throws Exception {
		openDialog();
		ShadowDialog.getLatestDialog().findViewById(R.id.twitter_close_web_dialog).performClick();
		// The close button starts an intent with no data, which the screen treats as a cancelled
		// login.
		Intent back = shadowOf(activity).getNextStartedActivity();
		assertNull(back.getData());
		// Delivering it clears the progress dialog and leaves the login button showing.
		controller.newIntent(back);
		assertNull(activity.progressDialog);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertTrue(shown(R.id.buttonTwitterVhod));
	}
}
