/*
 * Stand-in for the Appirater rating prompt: counts launches and days in SharedPreferences and,
 * when both are due, asks the player to rate the app in the market.
 */
package com.sbstrm.appirater;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.TalriRia.cutoutascene.R;

/**
 * Test mode shows the dialog on every launch without counting. Otherwise each launch raises
 * launch_count and keeps the first launch time. The prompt also waits daysBeforeReminding days
 * after "rate later" is pressed. Rate (which opens the market page) and cancel both set
 * dontshowagain, which stops all later counting and prompts.
 */
public class Appirater {

	private static final String PREFS = "apprater";
	private static final long DAY = 24L * 60 * 60 * 1000;

	public static void appLaunched(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		if (context.getResources().getBoolean(R.bool.appirator_test_mode)) {
			showRateDialog(context, prefs);
			return;
		}
		if (prefs.getBoolean("dontshowagain", false)) {
			return;
		}
		long now = System.currentTimeMillis();
		long launches = prefs.getLong("launch_count", 0) + 1;
		long firstLaunch = prefs.getLong("date_firstlaunch", now);
		prefs.edit().putLong("launch_count", launches).putLong("date_firstlaunch", firstLaunch).commit();

		int launchesUntilPrompt = context.getResources().getInteger(R.integer.appirator_launches_until_prompt);
		int daysUntilPrompt = context.getResources().getInteger(R.integer.appirator_days_until_prompt);
		int daysBeforeReminding = context.getResources().getInteger(R.integer.appirator_days_before_reminding);
		long remindPressed = prefs.getLong("date_reminder_pressed", 0);
		if (launches >= launchesUntilPrompt && now >= firstLaunch + daysUntilPrompt * DAY
				&& (remindPressed == 0 || now >= remindPressed + daysBeforeReminding * DAY)) {
			showRateDialog(context, prefs);
		}
	}

	private static void showRateDialog(final Context context, final SharedPreferences prefs) {
		final Dialog dialog = new Dialog(context);
		String appTitle = context.getString(R.string.appirator_app_title);
		dialog.setTitle(String.format(context.getString(R.string.rate_title), appTitle));
		dialog.setContentView(R.layout.appirater);

		TextView message = (TextView) dialog.findViewById(R.id.message);
		message.setText(String.format(context.getString(R.string.rate_message), appTitle));

		Button rate = (Button) dialog.findViewById(R.id.rate);
		rate.setText(String.format(context.getString(R.string.rate), appTitle));
		rate.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String url = String.format(context.getString(R.string.appirator_market_url), context.getPackageName());
				context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
				prefs.edit().putBoolean("dontshowagain", true).commit();
				dialog.dismiss();
			}
		});

		Button rateLater = (Button) dialog.findViewById(R.id.rateLater);
		rateLater.setText(R.string.rate_later);
		rateLater.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				prefs.edit().putLong("date_reminder_pressed", System.currentTimeMillis()).commit();
				dialog.dismiss();
			}
		});

		Button cancel = (Button) dialog.findViewById(R.id.cancel);
		cancel.setText(R.string.rate_cancel);
		cancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				prefs.edit().putBoolean("dontshowagain", true).commit();
				dialog.dismiss();
			}
		});
		dialog.show();
	}
}
