/*
 * Drives the MainMenu screen: its buttons and the volume extra they pass, offline toasts, the
 * billing paths behind the close-ads button and the drawable that shows whether ads were bought,
 * and the rating prompt. launch() builds a new menu each time. Only shared preferences and
 * purchases recorded through BillingController persist from one launch to the next within a test,
 * which the purchase and rating tests depend on.
 */
package com.TalriRia.cutoutascene;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.net.ConnectivityManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import net.robotmedia.billing.BillingController;
import net.robotmedia.billing.helper.AbstractBillingActivity;
import net.robotmedia.billing.model.Transaction;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Before
	public void media() {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo());
	}

	/**
	 * setup() runs create, start and resume, so each call counts as one app launch for the rating
	 * prompt.
	 */
	private MainMenu launch() {
		return Robolectric.buildActivity(MainMenu.class).setup().get();
	}

	private int background(MainMenu menu) {
		// Returns the resource id the button's background was created from, so it can be compared
		// with R.drawable ids.
		return shadowOf(menu.btnCloseAds.getBackground()).getCreatedFromResId();
	}

	@Test
	public void buttonsOpenTheirScreensWithTheVolumeOfTheCheckbox() {
		// Parallel arrays: buttons[i] must open screens[i].
		int[] buttons = { R.id.buttonStartGame, R.id.buttonRuls, R.id.buttonFacebook, R.id.buttonTwitter, R.id.buttonVk };
		Class<?>[] screens = { Halls.class, RullsActivity.class, FacebookAuth.class, TwitterAuth.class, VkAutorization.class };
		MainMenu menu = launch();
		// Each pass sets the audio checkbox; checked must send volume "high" and unchecked "low".
		for (boolean sound : new boolean[] { true, false }) {
			((CheckBox) menu.findViewById(R.id.checkBoxAudio)).setChecked(sound);
			for (int i = 0; i < buttons.length; i++) {
				menu.findViewById(buttons[i]).performClick();
				// getNextStartedActivity removes the intent it returns, so each click is checked
				// by itself.
				Intent started = shadowOf(menu).getNextStartedActivity();
				assertEquals(screens[i].getName(), started.getComponent().getClassName());
				assertEquals(sound ? "high" : "low", started.getStringExtra("volume"));
			}
		}
	}

	@Test
	public void offlineSocialButtonsOnlyToast() {
		// With no active network the menu treats itself as offline.
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		MainMenu menu = launch();
		for (int id : new int[] { R.id.buttonFacebook, R.id.buttonTwitter, R.id.buttonVk }) {
			menu.findViewById(id).performClick();
			// Null means nothing was started; the click only showed a toast.
			assertNull(shadowOf(menu).getNextStartedActivity());
			assertEquals(context.getString(R.string.network_unavailable), ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void unsupportedBillingShowsTheDialog() {
		MainMenu menu = launch();
		// Nothing is registered for the billing service action here, so billing counts as
		// unsupported and a dialog explains it.
		menu.btnCloseAds.performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals(context.getString(R.string.billing_not_supported_title), shadowOf((android.app.AlertDialog) dialog).getTitle());
	}

	@Test
	public void supportedBillingRequestsThePurchaseWhichTheStandInLeavesUnpaid() {
		// A ResolveInfo for the billing service action makes the package manager report a billing
		// service, so billing counts as supported.
		ResolveInfo billing = new ResolveInfo();
		billing.serviceInfo = new ServiceInfo();
		billing.serviceInfo.packageName = "com.android.vending";
		billing.serviceInfo.name = "BillingService";
		shadowOf(context.getPackageManager()).addResolveInfoForIntent(
				new Intent(AbstractBillingActivity.BILLING_SERVICE_ACTION), billing);
		MainMenu menu = launch();
		menu.btnCloseAds.performClick();
		// With billing supported, no error dialog appears.
		assertNull(ShadowDialog.getLatestDialog());
		// No purchase completes within the test, so the button keeps the ads_on drawable.
		assertEquals(R.drawable.ads_on, background(menu));
	}

	@Test
	public void purchasedRemoveAdsShowsAdsOffAndIsNotClickable() {
		MainMenu menu = launch();
		assertEquals(R.drawable.ads_on, background(menu));
		assertTrue(menu.btnCloseAds.isClickable());
		// Calling the purchase callback directly with PURCHASED swaps the drawable at once.
		menu.onPurchaseStateChanged(MainMenu.ANDROID_MARKET_ITEM, Transaction.PurchaseState.PURCHASED);
		assertEquals(R.drawable.ads_off, background(menu));

		// A purchase recorded before launch is read at start, so the new menu shows ads_off and
		// the button can no longer be clicked.
		BillingController.recordPurchase(context, MainMenu.ANDROID_MARKET_ITEM);
		menu = launch();
		assertEquals(R.drawable.ads_off, background(menu));
		assertFalse(menu.btnCloseAds.isClickable());
	}

	@Test
	public void ratingPromptComesAfterEnoughLaunchesAndDaysAndNotAfterCancel() {
		// Both thresholds come from integer resources, so the test follows whatever values they
		// hold.
		int launches = context.getResources().getInteger(R.integer.appirator_launches_until_prompt);
		int days = context.getResources().getInteger(R.integer.appirator_days_until_prompt);
		// Starting from 1 makes launches - 1 launches, one short of the threshold, and none of
		// them prompts.
		for (int i = 1; i < launches; i++) {
			launch();
		}
		assertNull(ShadowDialog.getLatestDialog());
		launch(); // enough launches, but not enough days yet
		assertNull(ShadowDialog.getLatestDialog());

		// Moves the first launch back by days + 1 days; with days = 3 that is 4 × 86,400,000 =
		// 345,600,000 ms before now, so both thresholds are met on the next launch.
		context.getSharedPreferences("apprater", Context.MODE_PRIVATE).edit()
				.putLong("date_firstlaunch", System.currentTimeMillis() - (days + 1) * 24L * 60 * 60 * 1000).commit();
		launch();
		Dialog prompt = ShadowDialog.getLatestDialog();
		assertTrue(prompt.isShowing());
		// The message is rate_message with the app title filled in.
		assertEquals(String.format(context.getString(R.string.rate_message), context.getString(R.string.appirator_app_title)),
				((TextView) prompt.findViewById(R.id.message)).getText().toString());

		((Button) prompt.findViewById(R.id.cancel)).performClick();
		// Cancel dismisses the prompt.
		assertFalse(prompt.isShowing());
		// reset() clears the latest dialog, so a null afterwards shows the next launch made none;
		// cancelling must stop later prompts.
		ShadowDialog.reset();
		launch();
		assertNull(ShadowDialog.getLatestDialog());
	}
}
