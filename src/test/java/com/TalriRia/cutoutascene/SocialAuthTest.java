/*
 * Tests the VK and Facebook screens against a SocialServer whose url() reaches the app through the
 * cutoutascene.vk.url and cutoutascene.facebook.url system properties, set before each test and
 * cleared after it. signIn acts as the browser: it takes the URL the login dialog's WebView was
 * told to load, requests it without following redirects, and feeds both that URL and the redirect
 * target to the WebViewClient's onPageStarted, which is where the screens read the outcome.
 * signInAndSend then posts a message, polls the main looper for the toast from the worker thread
 * and compares the server's recorded posts.
 */
package com.TalriRia.cutoutascene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import social.FacebookApi;
import social.SocialServer;
import social.VkApi;

@RunWith(RobolectricTestRunner.class)
public class SocialAuthTest {

	/**
	 * A new server for every test; it records what the screens post.
	 */
	SocialServer server;
	/**
	 * The default shared preferences, where both screens keep their tokens.
	 */
	SharedPreferences prefs;

	@Before
	public void setUp() throws Exception {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo());
		// Must exist before any screen starts, so its url() can be put in the properties the
		// screens read.
		server = new SocialServer(0);
		System.setProperty("cutoutascene.facebook.url", server.url());
		System.setProperty("cutoutascene.vk.url", server.url());
		prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	@After
	public void tearDown() {
		// The properties are cleared as well, so no later test points at a stopped server.
		server.stop();
		System.clearProperty("cutoutascene.facebook.url");
		System.clearProperty("cutoutascene.vk.url");
	}

	static <T extends Activity> T start(Class<T> screen) {
		// An explicit component intent carrying the volume extra, as the menu sends it.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("volume", "high");
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/**
	 * Taps login and plays the dialog's WebView: it starts the page it was told to load (with
	 * change's first text replaced by its second), then the one the server redirects it to.
	 */
	static void signIn(Activity screen, int login, String... change) throws Exception {
		screen.findViewById(login).performClick();
		// Both screens put their WebView under the id webViewVk.
		WebView webView = ShadowDialog.getLatestDialog().findViewById(R.id.webViewVk);
		String url = shadowOf(webView).getLastLoadedUrl();
		// Only change[0] and change[1] are used; every occurrence of the first is replaced.
		if (change.length > 0) {
			url = url.replace(change[0], change[1]);
		}
		HttpURLConnection page = (HttpURLConnection) new URL(url).openConnection();
		// Redirects are not followed, so the Location header returns the server's redirect target;
		// reading it sends the request.
		page.setInstanceFollowRedirects(false);
		// The order follows a browser: the requested page starts first, then the page it redirects
		// to.
		shadowOf(webView).getWebViewClient().onPageStarted(webView, url, null);
		shadowOf(webView).getWebViewClient().onPageStarted(webView, page.getHeaderField("Location"), null);
	}

	/** Signs in, types a message, sends it and waits for the worker thread's toast. */
	static void signInAndSend(Activity screen, int login, int field, int send, List<String> posts) throws Exception {
		// The send button stays hidden until the user is signed in.
		assertEquals(View.GONE, screen.findViewById(send).getVisibility());
		signIn(screen, login);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(View.GONE, screen.findViewById(login).getVisibility());
		assertEquals(View.VISIBLE, screen.findViewById(send).getVisibility());

		((EditText) screen.findViewById(field)).setText("Found the odd frame!");
		screen.findViewById(send).performClick();
		// Polls every 20 ms for up to 10 seconds, idling the main looper so the toast posted from
		// the worker thread appears; on timeout the assertion below fails.
		for (long end = System.currentTimeMillis() + 10000; ShadowToast.getTextOfLatestToast() == null
				&& System.currentTimeMillis() < end; Thread.sleep(20)) {
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(screen.getString(R.string.post_to_wall_compl), ShadowToast.getTextOfLatestToast());
		// The server must have received exactly the typed text, once.
		assertEquals(Arrays.asList("Found the odd frame!"), posts);
	}

	@Test
	public void vkSignsInAndPostsToTheWall() throws Exception {
		signInAndSend(start(VkAutorization.class), R.id.buttonVkVhod, R.id.editTextMassageSocial, R.id.buttonSend, server.vk.posts);
		// The user id from the server's reply is saved under VkAutorization.USER_ID.
		assertEquals(VkApi.USER_ID, prefs.getString(VkAutorization.USER_ID, null));
	}

	@Test
	public void facebookSignsInAndPostsToTheFeed() throws Exception {
		signInAndSend(start(FacebookAuth.class), R.id.buttonFacebookVhod, R.id.editTextMassageFacebook,
				R.id.buttonSendFacebook, server.facebook.posts);
	}

	@Test
	public void errorRedirectToastsAndKeepsLogin() throws Exception {
		FacebookAuth facebook = start(FacebookAuth.class);
		// Renaming the client_id parameter to app makes the server answer with an error redirect,
		// which must close the dialog, show a toast and leave the login button in place with no
		// token saved.
		signIn(facebook, R.id.buttonFacebookVhod, "client_id=", "app=");
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals("Authorization failed", ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, facebook.findViewById(R.id.buttonFacebookVhod).getVisibility());
		assertNull(prefs.getString(FacebookAuth.TOKEN, null));
	}

	@Test
	public void savedTokenShowsSendAtStart() {
		// Tokens already saved when the screens start must skip login on both.
		prefs.edit().putString(VkAutorization.TOKEN, "vk").putString(FacebookAuth.TOKEN, "fb").commit();
		Activity vk = start(VkAutorization.class);
		assertEquals(View.GONE, vk.findViewById(R.id.buttonVkVhod).getVisibility());
		assertEquals(View.VISIBLE, vk.findViewById(R.id.buttonSend).getVisibility());
		Activity facebook = start(FacebookAuth.class);
		assertEquals(View.GONE, facebook.findViewById(R.id.buttonFacebookVhod).getVisibility());
		assertEquals(View.VISIBLE, facebook.findViewById(R.id.buttonSendFacebook).getVisibility());
	}

	@Test
	public void offlineLoginOnlyToasts() {
		Context app = RuntimeEnvironment.getApplication();
		// A null active network makes both screens offline.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		start(VkAutorization.class).findViewById(R.id.buttonVkVhod).performClick();
		assertEquals(app.getString(R.string.network_unavailable), ShadowToast.getTextOfLatestToast());
		start(FacebookAuth.class).findViewById(R.id.buttonFacebookVhod).performClick();
		// One toast for each screen, and neither opened a login dialog.
		assertEquals(2, ShadowToast.shownToastCount());
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void backClosesTheScreen() {
		Activity vk = start(VkAutorization.class);
		vk.findViewById(R.id.buttonBack).performClick();
		assertTrue(vk.isFinishing());
		Activity facebook = start(FacebookAuth.class);
		facebook.findViewById(R.id.buttonBackFacebook).performClick();
		assertTrue(facebook.isFinishing());
	}
}
