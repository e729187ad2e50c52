/*
 * Runs one timed level of a spot-the-odd-frame quiz over fifteen films, each with four frames of
 * which exactly one drawable's entry name ends in "_wrong". onCreate shuffles the film order
 * (numbers) and a slot-to-frame column mapping (images), fills the first page of a two-page
 * ViewFlipper and starts a 20-second countdown. Each pick in onClick checks the tapped slot's
 * entry name, opens the right or wrong dialog, loads the next film into the hidden page and
 * advances the counters position_two and next_one, while openDialogRight advances position. Three
 * single-use hint buttons and a long-press zoom add to the flow, and the dialogs set result codes
 * 144, 155 or 15 before finishing.
 */
package com.TalriRia.cutoutascene;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.ArrayList;
import java.util.Collections;

import net.robotmedia.billing.BillingController;

/**
 * Acts as its own click, long-click and animation listener, so every registration in onCreate
 * passes this and the switch statements tell the views apart by id.
 */
public class Room14 extends Activity implements OnClickListener, OnLongClickListener, AnimationListener {

	/**
	 * Billing item id; when BillingController reports it purchased, onCreate removes the ad view
	 * from its container.
	 */
	public static final String ANDROID_MARKET_ITEM = "removeads";

	/**
	 * Eight frame slots: indexes 0 to 3 sit on one flipper page with filmName, and 4 to 7 sit on
	 * the other with filmName2. Slot k and slot k+4 always draw from the same column array, Ids1
	 * for 0 and 4, Ids2 for 1 and 5, and so on.
	 */
	private ImageView[] ivPhotos;
	TextView timer, filmName, filmName2;

	/**
	 * Flipped on every tick in the last five seconds, so the timer text alternates between visible
	 * and invisible.
	 */
	boolean blink;
	/**
	 * Threshold, set to 5000 in onCreate, below which onTick turns the timer red and starts
	 * blinking it.
	 */
	long timeBlinkInMilliseconds;

	/**
	 * Sample ids returned by SoundPool.load in onCreate and passed back to sp.play.
	 */
	int soundId, soundClick, soundTime, soundHelp, soundWin, soundLose,
			soundLvlCompl, soundFifty;

	/**
	 * Gives each film 20 seconds. Each dialog, the add-time hint and onDestroy cancel it, and the
	 * right dialog's next button restarts it from the full 20 seconds.
	 */
	CountDownTimer myTimer;
	SoundPool sp;

	Typeface typeface;
	ViewFlipper flipper;
	MediaPlayer mediaPlayer;
	ImageButton fifty_fyfty, nextFrame, addTime;
	String imageId, imageId2, imageId3, imageId4;
	/**
	 * Index into numbers of the film whose frames are on the visible page. onClick reads it to
	 * find which slot holds the odd frame, then advances it after every pick.
	 */
	int position_two = 0;
	/**
	 * Index into numbers of the film preloaded into the hidden page after a pick. It starts at 1
	 * because onCreate already shows numbers.get(0), and it wraps back to 1 after 14.
	 */
	int next_one = 1;
	/**
	 * Index into numbers used by the dialogs. Only openDialogRight advances it, so it moves on
	 * correct picks only, and its wrap to 0 marks the end of the level.
	 */
	int position = 0;
	TranslateAnimation animFifty, animNext, animTime;

	/**
	 * Preferences file MY_PREF, written only by savePreferences when the level is completed.
	 */
	SharedPreferences mySharedPreferences;
	public static String MY_PREF = "MY_PREF";

	/**
	 * numbers holds the film order 0 to 14 and indexes DialogIds, FilmNameIds, FilmNameRightIds
	 * and each column array in parallel. images holds 0 to 3 and gives the frame index each slot
	 * column takes from every film's array.
	 */
	ArrayList<Integer> numbers;
	ArrayList<Integer> images;

	/**
	 * One array per film holding its four frames. In each array exactly one entry name ends in
	 * "_wrong", and its index varies from film to film, so after the column mapping the odd frame
	 * lands in different slots for different films.
	 */
	private Integer[] HooligansIds = { R.drawable.huligani_one,
			R.drawable.huligani_three, R.drawable.huligani_two,
			R.drawable.huligani_wrong };
	private Integer[] FaceOffIds = { R.drawable.faceoff_one,
			R.drawable.faceoff_wrong, R.drawable.faceoff_three,
			R.drawable.faceoff_two };
	private Integer[] MachoBotanIds = { R.drawable.macho_wrong,
			R.drawable.macho_three, R.drawable.macho_one,
			R.drawable.macho_two };
	private Integer[] FontanIds = { R.drawable.fontan_one,
			R.drawable.fontan_two, R.drawable.fontan_wrong,
			R.drawable.fontan_three };
	private Integer[] SilenceLampsIds = { R.drawable.silens_one,
			R.drawable.silens_wrong, R.drawable.silens_three,
			R.drawable.silens_two };
	private Integer[] IlluzionistIds = { R.drawable.illuzion_wrong,
			R.drawable.illuzion_one, R.drawable.illuzion_two,
			R.drawable.illuzion_three };
	private Integer[] ThirteenIds = { R.drawable.thirteen_wrong,
			R.drawable.thirteen_two, R.drawable.thirteen_three,
			R.drawable.thirteen_one };
	private Integer[] FrightNightIds = { R.drawable.frightnight_one,
			R.drawable.frightnight_two, R.drawable.frightnight_three,
			R.drawable.frightnight_wrong };
	private Integer[] HeartBreakersIds = { R.drawable.serdceedki_one,
			R.drawable.serdceedki_wrong, R.drawable.serdceedki_two,
			R.drawable.serdceedki_three };
	private Integer[] SosedkaIds = { R.drawable.sosedka_wrong,
			R.drawable.sosedka_two, R.drawable.sosedka_three,
			R.drawable.sosedka_one };
	private Integer[] AmericanStoryIds = { R.drawable.storyx_wrong,
			R.drawable.storyx_three, R.drawable.storyx_two,
			R.drawable.storyx_one };
	private Integer[] VeselieKanikuliIds = { R.drawable.veselie_one,
			R.drawable.veselie_wrong, R.drawable.veselie_two,
			R.drawable.veselie_three };
	private Integer[] VanillaSkyIds = { R.drawable.vanillasky_one,
			R.drawable.vanillasky_two, R.drawable.vanillasky_three,
			R.drawable.vanillasky_wrong };
	private Integer[] AngelsDemonsIds = { R.drawable.angelsdemons_one,
			R.drawable.angelsdemons_two, R.drawable.angelsdemons_wrong,
			R.drawable.angelsdemons_three };
	private Integer[] BruceIds = { R.drawable.brus_wrong,
			R.drawable.brus_three, R.drawable.brus_two, R.drawable.brus_one };

	/**
	 * The odd frame of each film, in the same film order as the column arrays, shown in the right
	 * dialog after a correct pick.
	 */
	private Integer[] DialogIds = { R.drawable.huligani_wrong,
			R.drawable.faceoff_wrong, R.drawable.macho_wrong,
			R.drawable.fontan_wrong, R.drawable.silens_wrong,
			R.drawable.illuzion_wrong, R.drawable.thirteen_wrong,
			R.drawable.frightnight_wrong, R.drawable.serdceedki_wrong,
			R.drawable.sosedka_wrong, R.drawable.storyx_wrong,
			R.drawable.veselie_wrong, R.drawable.vanillasky_wrong,
			R.drawable.angelsdemons_wrong, R.drawable.brus_wrong };

	/**
	 * Titles shown in the right dialog beside the odd frame, one per film in the same order.
	 * FilmNameRightIds holds the titles shown over each page during play.
	 */
	private Integer[] FilmNameIds = { R.string.goal, R.string.the_rock,
			R.string.the_other_guys, R.string.mr_nobody,
			R.string.the_bone_collector, R.string.sherlockholms,
			R.string.the_box, R.string.disturbia,
			R.string.intolerable_cruelty, R.string.euro_trip,
			R.string.gran_torino, R.string.the_beaver, R.string.trance,
			R.string.national_treasure_book_of_secrets, R.string.yes_man };

	private Integer[] FilmNameRightIds = { R.string.hooligans,
			R.string.face_off, R.string.jump_street, R.string.the_fountain,
			R.string.the_silence_of_the_lambs, R.string.the_illusionist,
			R.string.thirteen, R.string.fright_night, R.string.heartbreakers,
			R.string.the_girl_next_door, R.string.american_history,
			R.string.get_the_gringo, R.string.vanilla_sky,
			R.string.angels_demons, R.string.bruce_almighty };

	/**
	 * Called once per correct pick, from openDialogRight. After the fifteenth pick, position
	 * reaches 15, savePreferences stores that 15 under "intNumber", and position wraps to 0, which
	 * the right dialog's next button reads as level complete.
	 */
	public void setPositionNext() {
		position++;
		if (position > (DialogIds.length - 1)) {
			savePreferences();
			position = 0;
		}
	}

	/**
	 * Advances the film index for the visible page. onClick calls it after every pick, right or
	 * wrong.
	 */
	public void setPosition_TwoNext() {
		position_two = position_two + 1;
		if (position > (DialogIds.length - 1)) {
			position_two = 0;
		}
	}

	/**
	 * Advances the index of the film to preload. For example, 14 becomes 15, fails the bound and
	 * resets to 1 rather than 0, since numbers.get(0) was the opening film.
	 */
	public void setNextOne() {
		next_one = next_one + 1;
		if (next_one > (DialogIds.length - 1)) {
			next_one = 1;
		}
	}

	/**
	 * Shows the correct-pick dialog for the film at position. Its next button either ends the
	 * level or resumes play on the page that onClick has already filled.
	 */
	private void openDialogRight() {

		Animation inAnimation = AnimationUtils.loadAnimation(this,
				R.anim.go_next_in);

		Animation outAnimation = AnimationUtils.loadAnimation(this,
				R.anim.go_next_out);

		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		dialog.setContentView(R.layout.dialog_right);
		dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
		// A transparent background, so only the layout draws a background.
		dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// Not cancelable, so the back key cannot close it while the countdown is stopped.
		dialog.setCancelable(false);
		// Stops the countdown so that onFinish cannot open the wrong dialog over this one.
		myTimer.cancel();

		ImageView imgViewViod = (ImageView) dialog
				.findViewById(R.id.imageViewDialog);

		TextView textFilm = (TextView) dialog.findViewById(R.id.filmName);

		// Reads the odd frame and the title with position before setPositionNext advances it.
		// Swapping these steps would show the following film's frame.
		imgViewViod.setImageResource(DialogIds[numbers.get(position)]);
		textFilm.setText(FilmNameIds[numbers.get(position)]);
		setPositionNext();
		sp.play(soundWin, 1, 1, 0, 0, 1);
		ImageButton btnNext = (ImageButton) dialog.getWindow().findViewById(
				R.id.buttonNext);
		btnNext.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				sp.play(soundClick, 1, 1, 0, 0, 1);

				// Once position wraps to 0 after the fifteenth film, the level ends instead of
				// flipping to another frame.
				if (position == 0) {
					dialog.dismiss();
					openDialogEndGame();
				} else {
					dialog.dismiss();
					// Restores typeface, size and black color because onTick turns the text red in
					// the last five seconds. The countdown then restarts before the flip.
					timer.setTypeface(typeface);
					timer.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(
							R.dimen.time));
					timer.setTextColor(getResources().getColor(R.color.black));
					myTimer.start();
					// Flips to the page that onClick filled with the next film while this dialog
					// was showing. The animations set afterwards are the same resources onCreate
					// assigned.
					flipper.showNext();
					mediaPlayer.start();
					flipper.setInAnimation(inAnimation);
					flipper.setOutAnimation(outAnimation);
				}

			}
		});

		dialog.show();

	}

	/**
	 * Shows a full-screen enlargement of a long-pressed frame. The column arrays are rebuilt from
	 * images, which only onCreate shuffles, so they match the slots on screen.
	 */
	private void openDialogZoom() {

		Integer[] Ids1 = { HooligansIds[images.get(0)],
				FaceOffIds[images.get(0)], MachoBotanIds[images.get(0)],
				FontanIds[images.get(0)], SilenceLampsIds[images.get(0)],
				IlluzionistIds[images.get(0)], ThirteenIds[images.get(0)],
				FrightNightIds[images.get(0)], HeartBreakersIds[images.get(0)],
				SosedkaIds[images.get(0)], AmericanStoryIds[images.get(0)],
				VeselieKanikuliIds[images.get(0)],
				VanillaSkyIds[images.get(0)], AngelsDemonsIds[images.get(0)],
				BruceIds[images.get(0)] };
		Integer[] Ids2 = { HooligansIds[images.get(1)],
				FaceOffIds[images.get(1)], MachoBotanIds[images.get(1)],
				FontanIds[images.get(1)], SilenceLampsIds[images.get(1)],
				IlluzionistIds[images.get(1)], ThirteenIds[images.get(1)],
				FrightNightIds[images.get(1)], HeartBreakersIds[images.get(1)],
				SosedkaIds[images.get(1)], AmericanStoryIds[images.get(1)],
				VeselieKanikuliIds[images.get(1)],
				VanillaSkyIds[images.get(1)], AngelsDemonsIds[images.get(1)],
				BruceIds[images.get(1)] };
		Integer[] Ids3 = { HooligansIds[images.get(2)],
				FaceOffIds[images.get(2)], MachoBotanIds[images.get(2)],
				FontanIds[images.get(2)], SilenceLampsIds[images.get(2)],
				IlluzionistIds[images.get(2)], ThirteenIds[images.get(2)],
				FrightNightIds[images.get(2)], HeartBreakersIds[images.get(2)],
				SosedkaIds[images.get(2)], AmericanStoryIds[images.get(2)],
				VeselieKanikuliIds[images.get(2)],
				VanillaSkyIds[images.get(2)], AngelsDemonsIds[images.get(2)],
				BruceIds[images.get(2)] };
		Integer[] Ids4 = { HooligansIds[images.get(3)],
				FaceOffIds[images.get(3)], MachoBotanIds[images.get(3)],
				FontanIds[images.get(3)], SilenceLampsIds[images.get(3)],
				IlluzionistIds[images.get(3)], ThirteenIds[images.get(3)],
				FrightNightIds[images.get(3)], HeartBreakersIds[images.get(3)],
				SosedkaIds[images.get(3)], AmericanStoryIds[images.get(3)],
				VeselieKanikuliIds[images.get(3)],
				VanillaSkyIds[images.get(3)], AngelsDemonsIds[images.get(3)],
				BruceIds[images.get(3)] };

		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		dialog.setContentView(R.layout.zoom_dialog);
		dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationZoom;
		dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		ImageView imgViewViod = (ImageView) dialog
				.findViewById(R.id.imageViewZoom);

		// Finds the held slot through isPressed. Because slots k and k+4 share a column, slots 4
		// to 7 reuse Ids1 to Ids4, and the film is taken from position.
		if (ivPhotos[0].isPressed()) {
			imgViewViod.setImageResource(Ids1[numbers.get(position)]);
		} else if (ivPhotos[1].isPressed()) {
			imgViewViod.setImageResource(Ids2[numbers.get(position)]);
		} else if (ivPhotos[2].isPressed()) {
			imgViewViod.setImageResource(Ids3[numbers.get(position)]);
		} else if (ivPhotos[3].isPressed()) {
			imgViewViod.setImageResource(Ids4[numbers.get(position)]);
		} else if (ivPhotos[4].isPressed()) {
			imgViewViod.setImageResource(Ids1[numbers.get(position)]);
		} else if (ivPhotos[5].isPressed()) {
			imgViewViod.setImageResource(Ids2[numbers.get(position)]);
		} else if (ivPhotos[6].isPressed()) {
			imgViewViod.setImageResource(Ids3[numbers.get(position)]);
		} else if (ivPhotos[7].isPressed()) {
			imgViewViod.setImageResource(Ids4[numbers.get(position)]);
		}

		// Tapping the enlarged image closes it. This dialog stays cancelable and does not stop the
		// countdown.
		imgViewViod.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				sp.play(soundClick, 1, 1, 0, 0, 1);
				dialog.dismiss();
			}
		});

		dialog.show();

	}

	/**
	 * Shows the loss dialog after a bad pick or when time runs out. It stops the countdown and the
	 * three hint wobbles before playing the lose sound.
	 */
	private void openDialogWrong() {

		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		dialog.setContentView(R.layout.dialog_wrong);
		dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
		dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setCancelable(false);
		myTimer.cancel();
		fifty_fyfty.clearAnimation();
		nextFrame.clearAnimation();
		addTime.clearAnimation();
		sp.play(soundLose, 1, 1, 0, 0, 1);
		TextView text_lose = (TextView) dialog.getWindow().findViewById(
				R.id.textViewLose);
		// onFinish writes "--:--" before calling here, so that text tells a timeout from a bad
		// choice.
		if (timer.getText().toString().equals("--:--")) {
			text_lose.setText(R.string.time_is_up);
		} else
			text_lose.setText(R.string.bad_choise);
		Button btnAgain = (Button) dialog.getWindow().findViewById(
				R.id.buttonAgain);
		btnAgain.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				sp.play(soundClick, 1, 1, 0, 0, 1);
				dialog.dismiss();

				dialog.dismiss();

				Intent intent = new Intent();
				// Result 144 tells the caller to retry. The exit button below finishes without
				// setting a result.
				setResult(144, intent);
				dialog.dismiss();

				finish();

			}
		});

		Button btnExit = (Button) dialog.getWindow().findViewById(
				R.id.buttonExit);
		btnExit.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				sp.play(soundClick, 1, 1, 0, 0, 1);
				dialog.dismiss();
				finish();
			}
		});

		dialog.show();

	}

	/**
	 * Reached from the right dialog's next button once position has wrapped after the fifteenth
	 * correct pick. Result 155 asks for the next level and 15 for the main screen, and both
	 * buttons finish this activity.
	 */
	private void openDialogEndGame() {
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		dialog.setContentView(R.layout.dialog_end_game);
		dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
		dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setCancelable(false);
		sp.play(soundLvlCompl, 1, 1, 0, 0, 1);
		Button btnNextLvl = (Button) dialog.findViewById(R.id.buttonNextLvl);
		btnNextLvl.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				sp.play(soundClick, 1, 1, 0, 0, 1);
				Intent intent = new Intent();
				setResult(155, intent);
				dialog.dismiss();
				finish();
			}
		});
		Button btnExitMain = (Button) dialog.getWindow().findViewById(
				R.id.buttonExitMain);
		btnExitMain.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				sp.play(soundClick, 1, 1, 0, 0, 1);
				Intent intent = new Intent();
				setResult(15, intent);
				dialog.dismiss();
				finish();
			}
		});
		dialog.show();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_main);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		// Allows up to ten simultaneous streams on the music stream, which setVolumeControlStream
		// above ties to the hardware volume keys.
		sp = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
		soundId = sp.load(this, R.raw.ping, 1);
		soundClick = sp.load(this, R.raw.click, 1);
		soundWin = sp.load(this, R.raw.win, 1);
		soundLose = sp.load(this, R.raw.lose, 1);
		soundLvlCompl = sp.load(this, R.raw.lvl_compl, 1);
		soundFifty = sp.load(this, R.raw.fifty, 1);
		soundHelp = sp.load(this, R.raw.help, 1);
		soundTime = sp.load(this, R.raw.time, 1);

		mediaPlayer = MediaPlayer.create(this, R.raw.change_movie);

		// The launching intent must carry a "volume" string extra, since a missing extras bundle
		// or value would throw here. "low" mutes the MediaPlayer and releases the SoundPool,
		// "high" sets full volume, and any other value leaves the defaults.
		String vol = getIntent().getExtras().getString("volume");
		if (vol.equals("low")) {
			mediaPlayer.setVolume(0, 0);
			sp.release();
		} else if (vol.equals("high")) {
			mediaPlayer.setVolume(1, 1);
		}

		Boolean purchased = BillingController.isPurchased(
				getApplicationContext(), ANDROID_MARKET_ITEM);
		// When the ad-removal item is reported purchased, the ad view is taken out of its
		// container.
		if (purchased) {
			LinearLayout adContainer = (LinearLayout) findViewById(R.id.adsConteiner);
			View admobAds = findViewById(R.id.adView);
			adContainer.removeView(admobAds);
		}
		mySharedPreferences = getSharedPreferences(MY_PREF,
				Activity.MODE_PRIVATE);

		Animation inAnimation = AnimationUtils.loadAnimation(this,
				R.anim.go_next_in);

		Animation outAnimation = AnimationUtils.loadAnimation(this,
				R.anim.go_next_out);

		timeBlinkInMilliseconds = 5 * 1000;

		String fontPath = "fonts/digital.ttf";

		timer = (TextView) findViewById(R.id.timer);
		typeface = Typeface.createFromAsset(getAssets(), fontPath);
		timer.setTypeface(typeface);
		timer.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.time));

		filmName = (TextView) findViewById(R.id.textFilmName);
		filmName2 = (TextView) findViewById(R.id.textFilmName2);

		flipper = (ViewFlipper) findViewById(R.id.flipper);

		flipper.setInAnimation(inAnimation);
		flipper.setOutAnimation(outAnimation);

		// One shared base time staggers the three hint wobbles. The fifty button uses the base,
		// add-time uses base plus 300 ms and next-frame uses base plus 600 ms, each after a 7000
		// ms start offset.
		long currAnimTime = AnimationUtils.currentAnimationTimeMillis();

		fifty_fyfty = (ImageButton) findViewById(R.id.imgBtnFifty);
		fifty_fyfty.setOnClickListener(this);
		// Slides 20 px left over 300 ms, snaps back and repeats without end. Through this listener
		// every repeat plays the ping.
		animFifty = new TranslateAnimation(0, -20, 0, 0);
		animFifty.setDuration(300);
		animFifty.setRepeatMode(Animation.RESTART);
		animFifty.setRepeatCount(Animation.INFINITE);
		animFifty.setStartOffset(7000);
		animFifty.setAnimationListener(this);
		animFifty.setStartTime(currAnimTime);
		fifty_fyfty.setAnimation(animFifty);

		nextFrame = (ImageButton) findViewById(R.id.imgBtnNextFrame);
		nextFrame.setOnClickListener(this);
		animNext = new TranslateAnimation(0, -20, 0, 0);
		animNext.setDuration(300);
		animNext.setRepeatMode(Animation.RESTART);
		animNext.setRepeatCount(Animation.INFINITE);
		animNext.setStartOffset(7000);
		animNext.setAnimationListener(this);
		animNext.setStartTime(currAnimTime + 600);
		nextFrame.setAnimation(animNext);

		addTime = (ImageButton) findViewById(R.id.imgBtnTime);
		addTime.setOnClickListener(this);
		animTime = new TranslateAnimation(0, -20, 0, 0);
		animTime.setDuration(300);
		animTime.setRepeatMode(Animation.RESTART);
		animTime.setRepeatCount(Animation.INFINITE);
		animTime.setStartOffset(7000);
		animTime.setAnimationListener(this);
		animTime.setStartTime(currAnimTime + 300);
		addTime.setAnimation(animTime);

		ivPhotos = new ImageView[8];
		ivPhotos[0] = (ImageView) findViewById(R.id.imageView1);
		ivPhotos[1] = (ImageView) findViewById(R.id.imageView2);
		ivPhotos[2] = (ImageView) findViewById(R.id.imageView3);
		ivPhotos[3] = (ImageView) findViewById(R.id.imageView4);
		ivPhotos[4] = (ImageView) findViewById(R.id.imageView5);
		ivPhotos[5] = (ImageView) findViewById(R.id.imageView6);
		ivPhotos[6] = (ImageView) findViewById(R.id.imageView7);
		ivPhotos[7] = (ImageView) findViewById(R.id.imageView8);

		// Every slot routes taps to onClick and long presses to onLongClick on this activity.
		ivPhotos[0].setOnClickListener(this);
		ivPhotos[1].setOnClickListener(this);
		ivPhotos[2].setOnClickListener(this);
		ivPhotos[3].setOnClickListener(this);
		ivPhotos[4].setOnClickListener(this);
		ivPhotos[5].setOnClickListener(this);
		ivPhotos[6].setOnClickListener(this);
		ivPhotos[7].setOnClickListener(this);

		ivPhotos[0].setOnLongClickListener(this);
		ivPhotos[1].setOnLongClickListener(this);
		ivPhotos[2].setOnLongClickListener(this);
		ivPhotos[3].setOnLongClickListener(this);
		ivPhotos[4].setOnLongClickListener(this);
		ivPhotos[5].setOnLongClickListener(this);
		ivPhotos[6].setOnLongClickListener(this);
		ivPhotos[7].setOnLongClickListener(this);

		// Film order 0 to 14 and column mapping 0 to 3, each shuffled once per level. Every later
		// Ids array is built from these two lists.
		numbers = new ArrayList<Integer>();
		for (int c = 0; c < 15; c++) {
			numbers.add(c);
		}
		images = new ArrayList<Integer>();
		for (int z = 0; z < 4; z++) {
			images.add(z);
		}

		Collections.shuffle(images);
		Collections.shuffle(numbers);

		// For example, if images is [2, 0, 3, 1], film 0's row gives huligani_two, huligani_one,
		// huligani_wrong and huligani_three. The third slot of each page then holds the odd frame
		// for that film.
		Integer[] Ids1 = { HooligansIds[images.get(0)],
				FaceOffIds[images.get(0)], MachoBotanIds[images.get(0)],
				FontanIds[images.get(0)], SilenceLampsIds[images.get(0)],
				IlluzionistIds[images.get(0)], ThirteenIds[images.get(0)],
				FrightNightIds[images.get(0)], HeartBreakersIds[images.get(0)],
				SosedkaIds[images.get(0)], AmericanStoryIds[images.get(0)],
				VeselieKanikuliIds[images.get(0)],
				VanillaSkyIds[images.get(0)], AngelsDemonsIds[images.get(0)],
				BruceIds[images.get(0)] };
		Integer[] Ids2 = { HooligansIds[images.get(1)],
				FaceOffIds[images.get(1)], MachoBotanIds[images.get(1)],
				FontanIds[images.get(1)], SilenceLampsIds[images.get(1)],
				IlluzionistIds[images.get(1)], ThirteenIds[images.get(1)],
				FrightNightIds[images.get(1)], HeartBreakersIds[images.get(1)],
				SosedkaIds[images.get(1)], AmericanStoryIds[images.get(1)],
				VeselieKanikuliIds[images.get(1)],
				VanillaSkyIds[images.get(1)], AngelsDemonsIds[images.get(1)],
				BruceIds[images.get(1)] };
		Integer[] Ids3 = { HooligansIds[images.get(2)],
				FaceOffIds[images.get(2)], MachoBotanIds[images.get(2)],
				FontanIds[images.get(2)], SilenceLampsIds[images.get(2)],
				IlluzionistIds[images.get(2)], ThirteenIds[images.get(2)],
				FrightNightIds[images.get(2)], HeartBreakersIds[images.get(2)],
				SosedkaIds[images.get(2)], AmericanStoryIds[images.get(2)],
				VeselieKanikuliIds[images.get(2)],
				VanillaSkyIds[images.get(2)], AngelsDemonsIds[images.get(2)],
				BruceIds[images.get(2)] };
		Integer[] Ids4 = { HooligansIds[images.get(3)],
				FaceOffIds[images.get(3)], MachoBotanIds[images.get(3)],
				FontanIds[images.get(3)], SilenceLampsIds[images.get(3)],
				IlluzionistIds[images.get(3)], ThirteenIds[images.get(3)],
				FrightNightIds[images.get(3)], HeartBreakersIds[images.get(3)],
				SosedkaIds[images.get(3)], AmericanStoryIds[images.get(3)],
				VeselieKanikuliIds[images.get(3)],
				VanillaSkyIds[images.get(3)], AngelsDemonsIds[images.get(3)],
				BruceIds[images.get(3)] };

		// Only the first page is filled here. onClick fills the second page from next_one before
		// the flipper shows it.
		ivPhotos[0].setImageResource(Ids1[numbers.get(0)]);
		ivPhotos[1].setImageResource(Ids2[numbers.get(0)]);
		ivPhotos[2].setImageResource(Ids3[numbers.get(0)]);
		ivPhotos[3].setImageResource(Ids4[numbers.get(0)]);

		filmName.setText(FilmNameRightIds[numbers.get(0)]);

		// Counts down 20 seconds, ticking every 500 ms. start() runs it immediately, and the field
		// keeps it for later cancel and restart.
		myTimer = new CountDownTimer(20000, 500) {

			@Override
			public void onTick(long millisUntilFinished) {

				// For example, 19500 ms gives 19 seconds and "00:19". At 4500 ms the text is red
				// and visibility toggles on each 500 ms tick, giving one blink cycle per second.
				long seconds = millisUntilFinished / 1000;

				if (millisUntilFinished < timeBlinkInMilliseconds) {
					timer.setTextColor(getResources().getColor(R.color.Red));

					if (blink) {
						timer.setVisibility(View.VISIBLE);
					} else {
						timer.setVisibility(View.INVISIBLE);

					}
					blink = !blink;
				}

				timer.setText(String.format("%02d", seconds / 60) + ":"
						+ String.format("%02d", seconds % 60));

			}

			// Writes "--:--" before openDialogWrong, which compares that text to pick the
			// time-is-up message. It also makes the timer visible in case it was hidden mid-blink.
			public void onFinish() {
				timer.setText("--:--");
				timer.setVisibility(View.VISIBLE);
				openDialogWrong();

			}
		}.start();

	}

	/**
	 * Handles picks on the eight slots and the three hint buttons. The column arrays are rebuilt,
	 * and the entry names of the visible film's four frames are read with position_two before any
	 * counter moves.
	 */
	@Override
	public void onClick(View v) {

		Integer[] Ids1 = { HooligansIds[images.get(0)],
				FaceOffIds[images.get(0)], MachoBotanIds[images.get(0)],
				FontanIds[images.get(0)], SilenceLampsIds[images.get(0)],
				IlluzionistIds[images.get(0)], ThirteenIds[images.get(0)],
				FrightNightIds[images.get(0)], HeartBreakersIds[images.get(0)],
				SosedkaIds[images.get(0)], AmericanStoryIds[images.get(0)],
				VeselieKanikuliIds[images.get(0)],
				VanillaSkyIds[images.get(0)], AngelsDemonsIds[images.get(0)],
				BruceIds[images.get(0)] };
		Integer[] Ids2 = { HooligansIds[images.get(1)],
				FaceOffIds[images.get(1)], MachoBotanIds[images.get(1)],
				FontanIds[images.get(1)], SilenceLampsIds[images.get(1)],
				IlluzionistIds[images.get(1)], ThirteenIds[images.get(1)],
				FrightNightIds[images.get(1)], HeartBreakersIds[images.get(1)],
				SosedkaIds[images.get(1)], AmericanStoryIds[images.get(1)],
				VeselieKanikuliIds[images.get(1)],
				VanillaSkyIds[images.get(1)], AngelsDemonsIds[images.get(1)],
				BruceIds[images.get(1)] };
		Integer[] Ids3 = { HooligansIds[images.get(2)],
				FaceOffIds[images.get(2)], MachoBotanIds[images.get(2)],
				FontanIds[images.get(2)], SilenceLampsIds[images.get(2)],
				IlluzionistIds[images.get(2)], ThirteenIds[images.get(2)],
				FrightNightIds[images.get(2)], HeartBreakersIds[images.get(2)],
				SosedkaIds[images.get(2)], AmericanStoryIds[images.get(2)],
				VeselieKanikuliIds[images.get(2)],
				VanillaSkyIds[images.get(2)], AngelsDemonsIds[images.get(2)],
				BruceIds[images.get(2)] };
		Integer[] Ids4 = { HooligansIds[images.get(3)],
				FaceOffIds[images.get(3)], MachoBotanIds[images.get(3)],
				FontanIds[images.get(3)], SilenceLampsIds[images.get(3)],
				IlluzionistIds[images.get(3)], ThirteenIds[images.get(3)],
				FrightNightIds[images.get(3)], HeartBreakersIds[images.get(3)],
				SosedkaIds[images.get(3)], AmericanStoryIds[images.get(3)],
				VeselieKanikuliIds[images.get(3)],
				VanillaSkyIds[images.get(3)], AngelsDemonsIds[images.get(3)],
				BruceIds[images.get(3)] };

		String imageId = getResources().getResourceEntryName(
				Ids1[numbers.get(position_two)]);
		String imageId2 = getResources().getResourceEntryName(
				Ids2[numbers.get(position_two)]);
		String imageId3 = getResources().getResourceEntryName(
				Ids3[numbers.get(position_two)]);
		String imageId4 = getResources().getResourceEntryName(
				Ids4[numbers.get(position_two)]);

		// Forces the timer visible in case the tap lands on a hidden blink tick.
		timer.setVisibility(View.VISIBLE);

		switch (v.getId()) {
		// A pick is correct when the entry name has "wrong" after the underscore. For example,
		// "huligani_wrong" splits into "huligani" and "wrong". Right or wrong, the other page is
		// then loaded with the next film and both counters advance.
		case R.id.imageView1:
			sp.play(soundClick, 1, 1, 0, 0, 1);

			if (imageId.split("_")[1].equals("wrong")) {
				openDialogRight();
			} else {
				openDialogWrong();

			}
			// The dialog is already open, so the hidden page is filled behind it and the next
			// button can flip straight to it.
			ivPhotos[4].setImageResource(Ids1[numbers.get(next_one)]);
			ivPhotos[5].setImageResource(Ids2[numbers.get(next_one)]);
			ivPhotos[6].setImageResource(Ids3[numbers.get(next_one)]);
			ivPhotos[7].setImageResource(Ids4[numbers.get(next_one)]);
			filmName2.setText(FilmNameRightIds[numbers.get(next_one)]);
			setPosition_TwoNext();
			setNextOne();

			break;

		case R.id.imageView2:
			sp.play(soundClick, 1, 1, 0, 0, 1);
			if (imageId2.split("_")[1].equals("wrong")) {
				openDialogRight();
			} else {
				openDialogWrong();

			}

			ivPhotos[4].setImageResource(Ids1[numbers.get(next_one)]);
			ivPhotos[5].setImageResource(Ids2[numbers.get(next_one)]);
			ivPhotos[6].setImageResource(Ids3[numbers.get(next_one)]);
			ivPhotos[7].setImageResource(Ids4[numbers.get(next_one)]);
			filmName2.setText(FilmNameRightIds[numbers.get(next_one)]);
			setPosition_TwoNext();
			setNextOne();

			break;

		case R.id.imageView3:
			sp.play(soundClick, 1, 1, 0, 0, 1);
			if (imageId3.split("_")[1].equals("wrong")) {
				openDialogRight();
			} else {
				openDialogWrong();

			}

			ivPhotos[4].setImageResource(Ids1[numbers.get(next_one)]);
			ivPhotos[5].setImageResource(Ids2[numbers.get(next_one)]);
			ivPhotos[6].setImageResource(Ids3[numbers.get(next_one)]);
			ivPhotos[7].setImageResource(Ids4[numbers.get(next_one)]);
			filmName2.setText(FilmNameRightIds[numbers.get(next_one)]);
			setPosition_TwoNext();
			setNextOne();

			break;

		case R.id.imageView4:
			sp.play(soundClick, 1, 1, 0, 0, 1);
			if (imageId4.split("_")[1].equals("wrong")) {

				openDialogRight();
			} else {
				openDialogWrong();

			}

			ivPhotos[4].setImageResource(Ids1[numbers.get(next_one)]);
			ivPhotos[5].setImageResource(Ids2[numbers.get(next_one)]);
			ivPhotos[6].setImageResource(Ids3[numbers.get(next_one)]);
			ivPhotos[7].setImageResource(Ids4[numbers.get(next_one)]);
			filmName2.setText(FilmNameRightIds[numbers.get(next_one)]);
			setPosition_TwoNext();
			setNextOne();

			break;

		// Slots 5 to 8 test the same entry names as slots 1 to 4 because they share columns. They
		// refill the first page and filmName for the next film.
		case R.id.imageView5:
			sp.play(soundClick, 1, 1, 0, 0, 1);
			if (imageId.split("_")[1].equals("wrong")) {
				openDialogRight();
			} else {
				openDialogWrong();

			}

			ivPhotos[0].setImageResource(Ids1[numbers.get(next_one)]);
			ivPhotos[1].setImageResource(Ids2[numbers.get(next_one)]);
			ivPhotos[2].setImageResource(Ids3[numbers.get(next_one)]);
			ivPhotos[3].setImageResource(Ids4[numbers.get(next_one)]);
			filmName.setText(FilmNameRightIds[numbers.get(next_one)]);
			setPosition_TwoNext();
			setNextOne();

			break;

		case R.id.imageView6:
			sp.play(soundClick, 1, 1, 0, 0, 1);
			if (imageId2.split("_")[1].equals("wrong")) {
				openDialogRight();
			} else {
				openDialogWrong();

			}

			ivPhotos[0].setImageResource(Ids1[numbers.get(next_one)]);
			ivPhotos[1].setImageResource(Ids2[numbers.get(next_one)]);
			ivPhotos[2].setImageResource(Ids3[numbers.get(next_one)]);
			ivPhotos[3].setImageResource(Ids4[numbers.get(next_one)]);
			filmName.setText(FilmNameRightIds[numbers.get(next_one)]);
			setPosition_TwoNext();
			setNextOne();

			break;

		case R.id.imageView7:
			sp.play(soundClick, 1, 1, 0, 0, 1);
			if (imageId3.split("_")[1].equals("wrong")) {
				openDialogRight();
			} else {
				openDialogWrong();

			}

			ivPhotos[0].setImageResource(Ids1[numbers.get(next_one)]);
			ivPhotos[1].setImageResource(Ids2[numbers.get(next_one)]);
			ivPhotos[2].setImageResource(Ids3[numbers.get(next_one)]);
			ivPhotos[3].setImageResource(Ids4[numbers.get(next_one)]);
			filmName.setText(FilmNameRightIds[numbers.get(next_one)]);
			setPosition_TwoNext();
			setNextOne();

			break;

		case R.id.imageView8:
			sp.play(soundClick, 1, 1, 0, 0, 1);
			if (imageId4.split("_")[1].equals("wrong")) {
				openDialogRight();
			} else {
				openDialogWrong();

			}

			ivPhotos[0].setImageResource(Ids1[numbers.get(next_one)]);
			ivPhotos[1].setImageResource(Ids2[numbers.get(next_one)]);
			ivPhotos[2].setImageResource(Ids3[numbers.get(next_one)]);
			ivPhotos[3].setImageResource(Ids4[numbers.get(next_one)]);
			filmName.setText(FilmNameRightIds[numbers.get(next_one)]);
			setPosition_TwoNext();
			setNextOne();

			break;

		// Blanks two of the three genuine slots on both pages. For example, when index 0 holds the
		// odd frame, indexes 1 and 3 and their twins 5 and 7 are blanked, leaving 0 and 2. The
		// button then stays disabled for the rest of this activity.
		case R.id.imgBtnFifty:

			if (imageId.split("_")[1].equals("wrong")) {

				ivPhotos[1].setImageResource(R.drawable.no_picture);
				ivPhotos[3].setImageResource(R.drawable.no_picture);
				ivPhotos[5].setImageResource(R.drawable.no_picture);
				ivPhotos[7].setImageResource(R.drawable.no_picture);

			}

			else if (imageId2.split("_")[1].equals("wrong")) {

				ivPhotos[0].setImageResource(R.drawable.no_picture);
				ivPhotos[3].setImageResource(R.drawable.no_picture);
				ivPhotos[4].setImageResource(R.drawable.no_picture);
				ivPhotos[7].setImageResource(R.drawable.no_picture);
			}

			else if (imageId3.split("_")[1].equals("wrong")) {

				ivPhotos[0].setImageResource(R.drawable.no_picture);
				ivPhotos[1].setImageResource(R.drawable.no_picture);
				ivPhotos[4].setImageResource(R.drawable.no_picture);
				ivPhotos[5].setImageResource(R.drawable.no_picture);

			}

			else if (imageId4.split("_")[1].equals("wrong")) {

				ivPhotos[2].setImageResource(R.drawable.no_picture);
				ivPhotos[0].setImageResource(R.drawable.no_picture);
				ivPhotos[4].setImageResource(R.drawable.no_picture);
				ivPhotos[6].setImageResource(R.drawable.no_picture);

			}
			sp.play(soundFifty, 1, 1, 0, 0, 1);
			fifty_fyfty.setBackgroundResource(R.drawable.used_fifty);
			fifty_fyfty.clearAnimation();
			fifty_fyfty.setEnabled(false);
			break;

		// Cancels the countdown outright, so the current film has no time limit. The next correct
		// pick restarts it at 20 seconds.
		case R.id.imgBtnTime:
			myTimer.cancel();
			sp.play(soundTime, 1, 1, 0, 0, 1);
			timer.setVisibility(View.VISIBLE);
			addTime.setBackgroundResource(R.drawable.used_time);
			addTime.clearAnimation();
			addTime.setEnabled(false);

			break;

		// Shakes the odd slot and its twin vertically between +5 and −5 px. Each pass takes 40 ms,
		// and with 15 repeats there are 16 passes, about 640 ms.
		case R.id.imgBtnNextFrame:
			sp.play(soundHelp, 1, 1, 0, 0, 1);
			TranslateAnimation img1 = new TranslateAnimation(0, 0, 5, -5);
			img1.setDuration(40);
			img1.setRepeatCount(15);
			if (imageId.split("_")[1].equals("wrong")) {
				ivPhotos[0].startAnimation(img1);
				ivPhotos[4].startAnimation(img1);

			} else if (imageId2.split("_")[1].equals("wrong")) {
				ivPhotos[1].startAnimation(img1);
				ivPhotos[5].startAnimation(img1);

			} else if (imageId3.split("_")[1].equals("wrong")) {
				ivPhotos[2].startAnimation(img1);
				ivPhotos[6].startAnimation(img1);

			} else if (imageId4.split("_")[1].equals("wrong")) {
				ivPhotos[3].startAnimation(img1);
				ivPhotos[7].startAnimation(img1);

			}
			nextFrame.setBackgroundResource(R.drawable.used_next);
			nextFrame.clearAnimation();
			nextFrame.setEnabled(false);

			break;
		}
	}

	/**
	 * Stores position under "intNumber". Its only caller reaches it just after position has become
	 * 15.
	 */
	protected void savePreferences() {
		SharedPreferences.Editor editor = mySharedPreferences.edit();
		editor.putInt("intNumber", position);
		editor.commit();

	}

	/**
	 * Returning true consumes the long press, so lifting the finger is not also a pick.
	 */
	@Override
	public boolean onLongClick(View v) {

		// Every slot opens the same zoom, and openDialogZoom works out which slot was held from
		// isPressed.
		switch (v.getId()) {
		case R.id.imageView1:
			openDialogZoom();

			break;
		case R.id.imageView2:
			openDialogZoom();

			break;
		case R.id.imageView3:
			openDialogZoom();

			break;
		case R.id.imageView4:
			openDialogZoom();

			break;
		case R.id.imageView5:
			openDialogZoom();

			break;
		case R.id.imageView6:
			openDialogZoom();

			break;
		case R.id.imageView7:
			openDialogZoom();

			break;
		case R.id.imageView8:
			openDialogZoom();

			break;
		}
		return true;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Releases both sound players and cancels the timer, so onFinish cannot open a dialog once
		// the activity is gone.
		sp.release();
		mediaPlayer.release();
		myTimer.cancel();
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Plays the ping when a hint wobble ends or repeats, so the endless wobbles sound on every
		// cycle.
		sp.play(soundId, 1, 1, 0, 0, 1);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		sp.play(soundId, 1, 1, 0, 0, 1);

	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

}
