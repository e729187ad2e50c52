package com.TalriRia.cutoutascene.twitterutils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.TalriRia.cutoutascene.R;
import com.TalriRia.cutoutascene.TwitterAuth;

/**
 * Shows Twitter's authorize page. When the page goes to the callback address, that address goes to
 * TwitterAuth's onNewIntent as a VIEW intent; the close button sends it an intent with no data.
 */
public class TwitterDialog extends Dialog {

	private final String url;

	public TwitterDialog(Context context, String url) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar);
		this.url = url;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.twitter_web_dialog);
		WebView webView = (WebView) findViewById(R.id.twitter_web_view_content);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if (url.startsWith(TwitterUtils.CALLBACK)) {
					backToTwitterAuth(Uri.parse(url));
					return true;
				}
				return false;
			}
		});
		webView.loadUrl(url);
		findViewById(R.id.twitter_close_web_dialog).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				backToTwitterAuth(null);
			}
		});
	}

	private void backToTwitterAuth(Uri uri) {
		getContext().startActivity(new Intent(Intent.ACTION_VIEW, uri, getContext(), TwitterAuth.class));
		dismiss();
	}
}
