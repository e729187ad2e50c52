package com.TalriRia.cutoutascene;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What FacebookAuth and VkAutorization share: the network check, the OAuth sign-in page (implicit
 * flow) in the dialog_web dialog, and the API calls, posted as forms.
 */
class SocialWeb {

	/** Told the parameters of a redirect that brought an access token. */
	interface SignIn {
		void done(Uri params);
	}

	/**
	 * Same check as MainMenu: a connection still being set up counts as online.
	 */
	static boolean isOnline(Context context) {
		NetworkInfo networkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();
		return networkInfo != null && networkInfo.isConnectedOrConnecting();
	}

	/**
	 * Shows the sign-in page url in the dialog. Once the WebView starts loading the redirect address
	 * the dialog closes; the parameters in the redirect's fragment go to signIn when they hold an
	 * access token, otherwise (an error, in the fragment or the query) it only toasts.
	 */
	static void signIn(final Context context, String url, final String redirect, final SignIn signIn) {
		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_web);
		WebView webView = (WebView) dialog.findViewById(R.id.webViewVk);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				if (!url.startsWith(redirect)) {
					return;
				}
				dialog.dismiss();
				Uri params = Uri.parse("?" + Uri.parse(url).getEncodedFragment());
				if (params.getQueryParameter("access_token") != null) {
					signIn.done(params);
				} else {
					Toast.makeText(context, "Authorization failed", Toast.LENGTH_LONG).show();
				}
			}
		});
		webView.loadUrl(url);
		dialog.show();
	}

	/**
	 * Posts the url-encoded form to url on the caller's thread and reads the JSON answer. An HTTP
	 * error throws IOException.
	 */
	static JSONObject post(String url, String form) throws IOException, JSONException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setDoOutput(true);
		OutputStream out = connection.getOutputStream();
		out.write(form.getBytes("UTF-8"));
		out.close();
		Scanner in = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A");
		try {
			return new JSONObject(in.next());
		} finally {
			in.close();
		}
	}
}
