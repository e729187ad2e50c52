/*
 * Runs the game's start screen. onCreate builds a full-screen layout, sends every button's clicks
 * to onClick, and sets the ad-removal button's image from the stored purchase state of the
 * "removeads" item. onClick plays a shared click sound and then either runs the billing flow or
 * opens another screen. Each opened screen gets a "volume" extra, "high" when the audio checkbox
 * is checked and "low" otherwise, which that screen reads to set its own click volume. The three
 * social-network buttons call isOnline first and show a toast instead when no network is up.
 * Billing callbacks from the base class update the ad button's image, and onDestroy releases the
 * media player created in onCreate.
 */
package com.TalriRia.cutoutascene;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.Toast;

import com.sbstrm.appirater.Appirater;

import net.robotmedia.billing.BillingController;
import net.robotmedia.billing.BillingRequest;
import net.robotmedia.billing.helper.AbstractBillingActivity;
import net.robotmedia.billing.model.Transaction;

public class MainMenu extends AbstractBillingActivity implements View.OnClickListener{
    
	/**
	 * Product id used both to query the locally stored purchase record and to request the
	 * purchase.
	 */
	public static final String ANDROID_MARKET_ITEM = "removeads";	
	/**
	 * Passed to showDialog and matched in onCreateDialog.
	 */
	private static final int DIALOG_BILLING_NOT_SUPPORTED_ID = 2;
	public boolean wasOffline;
	AudioManager audioManager;
	MediaPlayer mediaPlayer;
	Button btnStartGame;
	ImageButton rulls,btnFacebook,btnTwitter,btnVk,btnCloseAds;
	CheckBox btnAudio;
	private boolean billingSupported = false;
	/**
	 * Builds the dialog for showDialog. Only the billing-not-supported id is known; any other id
	 * yields null.
	 */
	@Override
	protected Dialog onCreateDialog(final int id) {
		final Dialog dialog;
		switch (id) {
		case DIALOG_BILLING_NOT_SUPPORTED_ID:
			dialog = createDialog(R.string.billing_not_supported_title,
					R.string.billing_not_supported_message);
			break;
		
		default:
			dialog = null;
		}
		return dialog;
	}
	
	/**
	 * Back and outside taps cannot close this alert, so the OK button, which has no listener, is
	 * the only way out.
	 */
	private Dialog createDialog(final int titleId, final int messageId) {
		final AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(titleId).setIcon(android.R.drawable.stat_sys_warning)
				.setMessage(messageId).setCancelable(false)
				.setPositiveButton(android.R.string.ok, null);
		return builder.create();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				 WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		setContentView(R.layout.main);
		// Подключаем input стрим для звуков
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		// Подключаем mediaPlayer
		mediaPlayer = MediaPlayer.create(this, R.raw.click);
		
		rulls = (ImageButton) findViewById(R.id.buttonRuls);
		rulls.setOnClickListener(this);
		
		btnFacebook = (ImageButton) findViewById(R.id.buttonFacebook);
		btnFacebook.setOnClickListener(this);
		
		btnTwitter = (ImageButton) findViewById(R.id.buttonTwitter);
		btnTwitter.setOnClickListener(this);
		
		btnVk = (ImageButton) findViewById(R.id.buttonVk);
		btnVk.setOnClickListener(this);
		
		btnCloseAds = (ImageButton) findViewById(R.id.btnCloseAds);
		btnCloseAds.setOnClickListener(this);
		
		btnAudio = (CheckBox) findViewById(R.id.checkBoxAudio);
		
	    // Reads the locally stored purchase state. When the item is bought, the ad button shows
	    // the off image and stops taking clicks, so onClick's billing branch can no longer be
	    // reached from it.
	    Boolean purchased = BillingController.isPurchased(getApplicationContext(), ANDROID_MARKET_ITEM);
	    
	    if(purchased) {
	    	btnCloseAds.setBackgroundResource(R.drawable.ads_off);
	    	btnCloseAds.setClickable(false);
	    } else {
	    	btnCloseAds.setBackgroundResource(R.drawable.ads_on);
	    }
	    
		// Each toggle plays the click, then sets the shared player to full volume when checked and
		// zero when not. Later clicks on this screen keep that volume.
		btnAudio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
		{
			   public void onCheckedChanged(
			      CompoundButton buttonView, boolean isChecked)
			   {//включаем или выключаем музыку
			      mediaPlayer.start();
			      if(isChecked)
			      {
			    	  mediaPlayer.setVolume(1.0f, 1.0f);
			    	  }
			      else
			     {
			    	  mediaPlayer.setVolume(0.0f, 0.0f);
			    	 }
			   }
		});
		btnStartGame = (Button) findViewById(R.id.buttonStartGame);
		btnStartGame.setOnClickListener(this);
		
		// Lets the rating-prompt library count this launch.
		Appirater.appLaunched(this);
	}
	@Override
	public void onClick(View v) {
		// Each registered button plays the click before its own action.
		mediaPlayer.start();
		switch (v.getId()) {
		case R.id.btnCloseAds:
			// Billing is checked on every tap. If it is unsupported, the modal dialog from
			// onCreateDialog is shown instead.
			if (checkBillingSupported() == BillingController.BillingStatus.SUPPORTED) {
				Boolean purchased = BillingController.isPurchased(getApplicationContext(), ANDROID_MARKET_ITEM);
                if (!purchased) {
                    // Asks for past transactions to be restored and checks the local record again.
                    // A purchase request is sent only while the item still reads as not bought.
                    restoreTransactions();
                    Boolean purchasedAfterRestore = BillingController.isPurchased(getApplicationContext(), ANDROID_MARKET_ITEM);
                    if (!purchasedAfterRestore) {
                        requestPurchase(ANDROID_MARKET_ITEM);			
                    }
                }
			} else {
				showDialog(DIALOG_BILLING_NOT_SUPPORTED_ID);
			}
			break;
		case R.id.buttonStartGame:
			// The target screens compare the extra against exactly "high" and "low".
			Intent start = new Intent(this, Halls.class);
				if(btnAudio.isChecked())
					start.putExtra("volume", "high");
				else
					start.putExtra("volume", "low");
				startActivity(start);
			break;
		case R.id.buttonRuls:
			Intent intent1 = new Intent(this, RullsActivity.class);	
			if(btnAudio.isChecked())
				intent1.putExtra("volume", "high");
			else
				intent1.putExtra("volume", "low");
				startActivity(intent1);
			break;
			
		case R.id.buttonFacebook:
			// The social screens need a network, so when offline they show a short toast and
			// nothing else.
			if (isOnline()){
				Intent intent2 = new Intent(this, FacebookAuth.class);
				if(btnAudio.isChecked())
					intent2.putExtra("volume", "high");
				else
					intent2.putExtra("volume", "low");
					startActivity(intent2);
			
			}
			else
				Toast.makeText(this, R.string.network_unavailable, Toast.LENGTH_SHORT).show();
			break;	
			
		case R.id.buttonTwitter:
			if (isOnline()){
				Intent intenttweet = new Intent(this, TwitterAuth.class);	
				if(btnAudio.isChecked())
					intenttweet.putExtra("volume", "high");
				else
					intenttweet.putExtra("volume", "low");
					startActivity(intenttweet);
			}
				
			else
				Toast.makeText(this, R.string.network_unavailable, Toast.LENGTH_SHORT).show();
			
			break;	
		case R.id.buttonVk:
			if (isOnline()) {
				Intent vkauth = new Intent(this, VkAutorization.class);	
				if(btnAudio.isChecked())
					vkauth.putExtra("volume", "high");
				else
					vkauth.putExtra("volume", "low");
					startActivity(vkauth);
			} else
				Toast.makeText(this, R.string.network_unavailable, Toast.LENGTH_SHORT).show();
					
			break;
		}
		
	}
	
	/**
	 * Treats a network as online when it is connected or still connecting. A live network clears
	 * wasOffline; with no active network the method returns false and leaves the flag as it was.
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
	public byte[] getObfuscationSalt() { // 20byte
		byte[] salt = {0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0,
				0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0};
		return salt;
	}

	@Override
	public String getPublicKey() {
		String key = "YOUR_BASE64_PUBLIC_KEY";
		return key;
	}

	/**
	 * Records the billing-support result reported to this activity.
	 */
	@Override
	public void onBillingChecked(boolean supported) {
		billingSupported = supported;
	}

	@Override
	public void onSubscriptionChecked(boolean supported) {
	}

	/**
	 * Any state other than PURCHASED restores the ads-on image. Clickability is left as onCreate
	 * set it.
	 */
	@Override
	public void onPurchaseStateChanged(String itemId,
			Transaction.PurchaseState state) {
		if (state == Transaction.PurchaseState.PURCHASED) {
			btnCloseAds.setBackgroundResource(R.drawable.ads_off);
		} else {
			btnCloseAds.setBackgroundResource(R.drawable.ads_on);
		}
		
	}

	@Override
	public void onRequestPurchaseResponse(String itemId,
			BillingRequest.ResponseCode response) {
		
	}
	
	@Override
	protected void onDestroy() {
		// Frees the player from onCreate; no click may reach start after this.
		super.onDestroy();
		mediaPlayer.release();
	}
}
