/*
 * Runs one round of a picture quiz over fifteen films, each shown as four pictures, where the
 * player must tap the one picture whose drawable entry name has "wrong" after its first underscore
 * before a 20-second countdown ends. onCreate shuffles the film order and the slot order, fills
 * the first set of four views and starts the timer. onClick judges a pick, opens the win or lose
 * dialog, and loads the next film into the other set of four views, which the win dialog's Next
 * button flips into view. Three indices share the progress: position_two (film being judged),
 * next_one (film to preload) and position (film shown in the win and zoom dialogs). The caller
 * learns the outcome from the result codes 11, 22 and 2 passed to setResult.
 */
package com.TalriRia.cutoutascene;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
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
 * The activity is its own click, long-click and animation listener, so one onClick switch
 * dispatches both picture picks and the three hint buttons by view id.
 */
public class MainActivity extends Activity implements OnClickListener,
		OnLongClickListener, TranslateAnimation.AnimationListener {

	/**
	 * Product id passed to BillingController.isPurchased; when it reports true, onCreate removes
	 * the ad view.
	 */
	public static final String ANDROID_MARKET_ITEM = "removeads";
	/**
	 * Name of the private preferences file that savePreferences writes the finished count into.
	 */
	public static String MY_PREF = "MY_PREF";
	/**
	 * Shuffled permutation of the film indices 0..14; numbers.get(k) is the film shown k-th, used
	 * to index the Ids rows, DialogIds, FilmNameIds and FilmNameRightIds, which all list films in
	 * the same order.
	 */
	ArrayList<Integer> numbers;
	/**
	 * Shuffled permutation of 0..3; images.get(s) is the entry of every film's four-picture array
	 * that appears in slot s.
	 */
	ArrayList<Integer> images;
	CountDownTimer myTimer;
	TextView timer;
	TextView filmName;
	TextView filmName2;
	ImageButton addTime;
	ImageButton nextFrame;
	ImageButton fifty_fyfty;
	SoundPool sp;
	int soundId;
	int soundTime;
	int soundFifty;
	int soundHelp;
	int soundWin;
	int soundLose;
	int soundClick;
	int soundLvlCompl;
	/**
	 * Three looping wiggles that draw attention to the hint buttons; each is cleared when its
	 * button is used or a loss dialog opens.
	 */
	TranslateAnimation animTime;
	TranslateAnimation animFifty;
	TranslateAnimation animNext;
	/**
	 * Plays the change_movie sound each time the win dialog's Next button flips to the next film.
	 */
	MediaPlayer mediaPlayer;
	ViewFlipper flipper;
	long timeBlinkInMilliseconds; // remaining time below which the timer blinks
	boolean blink; // controls if we are in blink state
	Typeface typeface;
	String imageId;
	String imageId2;
	String imageId3;
	String imageId4;
	SharedPreferences mySharedPreferences;
	/**
	 * Each film array holds four drawables, exactly one of them a "_wrong" picture, and that entry
	 * sits at a different index in different films (2 here, 1 for Prometheus, 0 for Twilight), so
	 * one shared slot permutation still moves the correct slot from film to film.
	 */
	private Integer[] AvatarIds = { R.drawable.avatar_two,
			R.drawable.avatar_one, R.drawable.avatar_wrong,
			R.drawable.avatar_three };
	private Integer[] PrometheusIds = { R.drawable.prom_one,
			R.drawable.prom_wrong, R.drawable.prom_three, R.drawable.prom_two };
	private Integer[] TwilightIds = { R.drawable.twilight_wrong,
			R.drawable.twilight_three, R.drawable.twilight_two,
			R.drawable.twilight_one };
	private Integer[] UpIds = { R.drawable.vverh_two, R.drawable.vverh_one,
			R.drawable.vverh_three, R.drawable.vverh_wrong };
	private Integer[] IronManIds = { R.drawable.ironman_wrong,
			R.drawable.ironman_one, R.drawable.ironman_two,
			R.drawable.ironman_three };
	private Integer[] SherlockHolmesIds = { R.drawable.sherlockholms_one,
			R.drawable.sherlockholms_two, R.drawable.sherlockholms_wrong,
			R.drawable.sherlockholms_three };
	private Integer[] NationIds = { R.drawable.nation_two,
			R.drawable.nation_wrong, R.drawable.nation_one,
			R.drawable.nation_three };
	private Integer[] TitanikIds = { R.drawable.titanik_wrong,
			R.drawable.titanik_one, R.drawable.titanik_three,
			R.drawable.titanik_two };
	private Integer[] MissionIds = { R.drawable.mission_three,
			R.drawable.mission_one, R.drawable.mission_wrong,
			R.drawable.mission_two };
	private Integer[] SpartaIds = { R.drawable.spartan_one,
			R.drawable.spartan_two, R.drawable.spartan_three,
			R.drawable.spartan_wrong };
	private Integer[] WarriorIds = { R.drawable.warrior_three,
			R.drawable.warrior_wrong, R.drawable.warrior_one,
			R.drawable.warrior_two };
	private Integer[] TransformersIds = { R.drawable.transformers_wrong,
			R.drawable.transformers_one, R.drawable.transformers_two,
			R.drawable.transformers_three };
	private Integer[] PandaIds = { R.drawable.panda_three,
			R.drawable.panda_wrong, R.drawable.panda_one, R.drawable.panda_two };
	private Integer[] PotterIds = { R.drawable.garry_two,
			R.drawable.garry_one, R.drawable.garry_wrong, R.drawable.garry_three };
	private Integer[] SexIds = { R.drawable.sex_one, R.drawable.sex_three,
			R.drawable.sex_two, R.drawable.sex_wrong };
	/**
	 * The "_wrong" picture of each film, in the same film order as the Ids rows built below
	 * (Nation first), shown large in the win dialog.
	 */
	private Integer[] DialogIds = { R.drawable.nation_wrong,
			R.drawable.avatar_wrong, R.drawable.prom_wrong,
			R.drawable.twilight_wrong, R.drawable.vverh_wrong,
			R.drawable.ironman_wrong, R.drawable.sherlockholms_wrong,
			R.drawable.titanik_wrong, R.drawable.mission_wrong,
			R.drawable.spartan_wrong, R.drawable.warrior_wrong,
			R.drawable.transformers_wrong, R.drawable.panda_wrong,
			R.drawable.garry_wrong, R.drawable.sex_wrong };
	/**
	 * Title strings shown in the win dialog, indexed by film number like DialogIds.
	 */
	private Integer[] FilmNameIds = { R.string.next,
			R.string.terminator_salvation, R.string.alien,
			R.string.rememberme, R.string.gadkii, R.string.avengers,
			R.string.vpritik, R.string.poseidon, R.string.casino_royale,
			R.string.immortals, R.string.the_fighter, R.string.real_steel,
			R.string.madagaskar, R.string.the_golden_compass, R.string.Ted };
	/**
	 * Title strings shown above each set of four pictures, in the same film order.
	 */
	private Integer[] FilmNameRightIds = { R.string.national_treasure,
			R.string.avatar, R.string.promet, R.string.twilight, R.string.up,
			R.string.ironman, R.string.sherlockholms, R.string.titanic,
			R.string.mission_impossible, R.string.spartan, R.string.warrior,
			R.string.transformers, R.string.kung_fu_panda,
			R.string.harry_potter, R.string.friends_with_benefits, };
	/**
	 * Eight picture views: 0..3 form one set captioned by filmName, 4..7 the other set captioned
	 * by filmName2; views s and s+4 always show the same column Ids(s+1).
	 */
	private ImageView[] ivPhotos;
	/**
	 * Index into numbers of the film currently on screen and being judged; onClick advances it
	 * after each pick.
	 */
	int position_two = 0;
	/**
	 * Index into numbers of the film loaded into the hidden set; starts at 1 because film
	 * numbers.get(0) is shown by onCreate, and setNextOne wraps it from 14 back to 1.
	 */
	int next_one = 1;
	/**
	 * Index into numbers used by the win and zoom dialogs; setPositionNext advances it and its
	 * wrap to 0 signals that all fifteen films were solved.
	 */
	int position = 0;

	/**
	 * Sets up sounds, ads, fonts, the flipper, the hint buttons and the eight picture views, deals
	 * the first film into views 0..3 and starts the countdown, in that order because the timer's
	 * ticks already touch the timer view.
	 */
	@SuppressWarnings("deprecation")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_main);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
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
		// The launching intent must carry a "volume" string extra; without extras or without that
		// key this line or the next throws.
		String vol = getIntent().getExtras().getString("volume");
		// "low" silences the media player and releases the sound pool, "high" sets the player to
		// full volume, and any other value leaves the player's volume untouched.
		if (vol.equals("low")) {
			mediaPlayer.setVolume(0, 0);
			sp.release();
		} else if (vol.equals("high")) {
			mediaPlayer.setVolume(1, 1);
		}

		// When the ad-removal item is owned, the ad view is taken out of its container so its
		// space is freed.
		Boolean purchased = BillingController.isPurchased(
				getApplicationContext(), ANDROID_MARKET_ITEM);
		if (purchased) {
			LinearLayout adContainer = (LinearLayout) findViewById(R.id.adsConteiner);
			View admobAds = findViewById(R.id.adView);
			adContainer.removeView(admobAds);
		}

		mySharedPreferences = getSharedPreferences(MainActivity.MY_PREF,
				Context.MODE_PRIVATE);

		Animation in = AnimationUtils.loadAnimation(this, R.anim.go_next_in);
		Animation out = AnimationUtils.loadAnimation(this, R.anim.go_next_out);
		// Compared in onTick against the remaining milliseconds, so blinking starts once less than
		// 5000 ms are left.
		timeBlinkInMilliseconds = 5 * 1000; // start blink with 5seconds
		String fontPath = "fonts/digital.ttf";
		timer = (TextView) findViewById(R.id.timer);
		typeface = Typeface.createFromAsset(getAssets(), fontPath);
		timer.setTypeface(typeface);
		timer.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.time));
		filmName = (TextView) findViewById(R.id.textFilmName);
		filmName2 = (TextView) findViewById(R.id.textFilmName2);
		flipper = (ViewFlipper) findViewById(R.id.flipper);
		flipper.setInAnimation(in);
		flipper.setOutAnimation(out);
		// One shared base time; the three hint animations start at base, base+300 and base+600 ms,
		// so after the 7000 ms start offset the buttons wiggle one after another rather than
		// together.
		long currAnimTime = AnimationUtils.currentAnimationTimeMillis();
		fifty_fyfty = (ImageButton) findViewById(R.id.imgBtnFifty);
		fifty_fyfty.setOnClickListener(this);
		// Slides the button 20 px left over 300 ms and restarts forever; each repeat calls
		// onAnimationRepeat, which plays the ping sound.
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
		// Views are collected in an array so that onClick and openDialogZoom can address slots by
		// index, with 0..3 and 4..7 mirroring each other.
		ivPhotos = new ImageView[8];
		ivPhotos[0] = (ImageView) findViewById(R.id.imageView1);
		ivPhotos[1] = (ImageView) findViewById(R.id.imageView2);
		ivPhotos[2] = (ImageView) findViewById(R.id.imageView3);
		ivPhotos[3] = (ImageView) findViewById(R.id.imageView4);
		ivPhotos[4] = (ImageView) findViewById(R.id.imageView5);
		ivPhotos[5] = (ImageView) findViewById(R.id.imageView6);
		ivPhotos[6] = (ImageView) findViewById(R.id.imageView7);
		ivPhotos[7] = (ImageView) findViewById(R.id.imageView8);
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
		// Both lists are shuffled once per activity, so one round keeps a single film order and a
		// single slot order.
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

		// Column k of every film array becomes slot k+1; for example with images = [2,0,3,1], Ids1
		// takes entry 2 of each film, so AvatarIds[2] (avatar_wrong) lands in slot 1 for Avatar.
		// The same four arrays are rebuilt in openDialogZoom and onClick from the same images
		// list, so all three builds must list films in the same order.
		Integer[] Ids1 = { NationIds[images.get(0)], AvatarIds[images.get(0)],
				PrometheusIds[images.get(0)], TwilightIds[images.get(0)],
				UpIds[images.get(0)], IronManIds[images.get(0)],
				SherlockHolmesIds[images.get(0)], TitanikIds[images.get(0)],
				MissionIds[images.get(0)], SpartaIds[images.get(0)],
				WarriorIds[images.get(0)], TransformersIds[images.get(0)],
				PandaIds[images.get(0)], PotterIds[images.get(0)],
				SexIds[images.get(0)] };
		Integer[] Ids2 = { NationIds[images.get(1)], AvatarIds[images.get(1)],
				PrometheusIds[images.get(1)], TwilightIds[images.get(1)],
				UpIds[images.get(1)], IronManIds[images.get(1)],
				SherlockHolmesIds[images.get(1)], TitanikIds[images.get(1)],
				MissionIds[images.get(1)], SpartaIds[images.get(1)],
				WarriorIds[images.get(1)], TransformersIds[images.get(1)],
				PandaIds[images.get(1)], PotterIds[images.get(1)],
				SexIds[images.get(1)] };
		Integer[] Ids3 = { NationIds[images.get(2)], AvatarIds[images.get(2)],
				PrometheusIds[images.get(2)], TwilightIds[images.get(2)],
				UpIds[images.get(2)], IronManIds[images.get(2)],
				SherlockHolmesIds[images.get(2)], TitanikIds[images.get(2)],
				MissionIds[images.get(2)], SpartaIds[images.get(2)],
				WarriorIds[images.get(2)], TransformersIds[images.get(2)],
				PandaIds[images.get(2)], PotterIds[images.get(2)],
				SexIds[images.get(2)] };
		Integer[] Ids4 = { NationIds[images.get(3)], AvatarIds[images.get(3)],
				PrometheusIds[images.get(3)], TwilightIds[images.get(3)],
				UpIds[images.get(3)], IronManIds[images.get(3)],
				SherlockHolmesIds[images.get(3)], TitanikIds[images.get(3)],
				MissionIds[images.get(3)], SpartaIds[images.get(3)],
				WarriorIds[images.get(3)], TransformersIds[images.get(3)],
				PandaIds[images.get(3)], PotterIds[images.get(3)],
				SexIds[images.get(3)] };
		// Deals film numbers.get(0) into the first set; position_two is 0 to match, and next_one
		// is 1 for the film preloaded on the first pick.
		ivPhotos[0].setImageResource(Ids1[numbers.get(0)]);
		ivPhotos[1].setImageResource(Ids2[numbers.get(0)]);
		ivPhotos[2].setImageResource(Ids3[numbers.get(0)]);
		ivPhotos[3].setImageResource(Ids4[numbers.get(0)]);
		filmName.setText(FilmNameRightIds[numbers.get(0)]);
		// Counts 20 s down with a tick every 500 ms; win-dialog Next calls start() again, which
		// restarts it from the full 20 s.
		myTimer = new CountDownTimer(20000, 500) {
			public void onTick(long millisUntilFinished) {
				// For example 12345 ms left gives 12 seconds, shown as "00:12".
				long seconds = millisUntilFinished / 1000;
				// blinking
				if (millisUntilFinished < timeBlinkInMilliseconds) {
					// Once red, the color stays red until win-dialog Next sets it back to black;
					// visibility toggles every 500 ms tick, so the digits flash once per second.
					timer.setTextColor(getResources().getColor(R.color.Red));
					if (blink) {
						timer.setVisibility(View.VISIBLE);
					} else {
						timer.setVisibility(View.INVISIBLE);
					}
					blink = !blink; // toggle blink
				}
				// Minutes and seconds are each zero-padded to two digits, so 65 seconds would read
				// "01:05".
				timer.setText(String.format("%02d", seconds / 60) + ":"
						+ String.format("%02d", seconds % 60));
			}

			public void onFinish() {
				// openDialogWrong compares the timer text against "--:--" to tell a timeout from a
				// bad pick; the view is made visible because a blink may have left it hidden.
				timer.setText("--:--");
				timer.setVisibility(View.VISIBLE);
				openDialogWrong();
			}
		}.start();

	}

	/**
	 * Moves position to the next film; after the last film, position 14 becomes 15, 15 is saved,
	 * and position resets to 0, which the win dialog's Next button reads as the end of the round.
	 */
	public void setPositionNext() {
		position++;
		if (position > DialogIds.length - 1) {
			savePreferences();
			position = 0;
		}
	}

	/**
	 * Advances position_two once per pick so the next tap is judged against the film just loaded
	 * into the other set.
	 */
	public void setPosition_TwoNext() {
		position_two++;
		if (position > DialogIds.length - 1) {
			position_two = 0;
		}
	}

	/**
	 * Moves next_one forward, wrapping 14 to 15 and then back to 1, never to 0, since film
	 * numbers.get(0) was dealt at start.
	 */
	public void setNextOne() {
		next_one++;
		if (next_one > DialogIds.length - 1) {
			next_one = 1;
		}
	}

	@SuppressWarnings({ "deprecation", "static-access" })
	private void openDialogRight() {
		final Animation in = AnimationUtils.loadAnimation(this, R.anim.go_next_in);
		final Animation out = AnimationUtils.loadAnimation(this, R.anim.go_next_out);
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		dialog.setContentView(R.layout.dialog_right);
		dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
		dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		// A transparent background, so only the layout's own drawing shows over the game.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// Not cancelable, so Back cannot close it and the player must go through the Next button.
		dialog.setCancelable(false);
		// Stopping the countdown first keeps onFinish from opening the loss dialog over this one.
		myTimer.cancel();
		ImageView imgViewViod = (ImageView) dialog
				.findViewById(R.id.imageViewDialog);
		TextView textFilm = (TextView) dialog.findViewById(R.id.filmName);
		// Read before setPositionNext so the dialog shows the film just solved rather than the
		// next one.
		imgViewViod.setImageResource(DialogIds[numbers.get(position)]);
		textFilm.setText(FilmNameIds[numbers.get(position)]);
		setPositionNext();
		sp.play(soundWin, 1, 1, 0, 0, 1);
		ImageButton btnNext = (ImageButton) dialog.getWindow().findViewById(
				R.id.buttonNext);
		btnNext.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				sp.play(soundClick, 1, 1, 0, 0, 1);
				// setPositionNext has already run and wraps position to 0 after the last film.
				if (position == 0) { // if last image
					dialog.dismiss();
					openDialogEndGame();
				} else {
					dialog.dismiss();
					// Resets the timer's look because blinking may have left it red, then restarts
					// the countdown from 20 s for the film about to appear.
					timer.setTypeface(typeface);
					timer.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(
							R.dimen.time));
					timer.setTextColor(getResources().getColor(R.color.black));
					myTimer.start();
					// Shows the set that onClick has already filled with the next film, then
					// reapplies the slide animations.
					flipper.showNext();
					mediaPlayer.start();
					flipper.setInAnimation(in);
					flipper.setOutAnimation(out);
				}
			}
		});
		dialog.show();
	}

	/**
	 * Opens a full-screen enlarged copy of a long-pressed picture; the long-pressed view still
	 * reports isPressed while onLongClick runs, which is how the slot is found.
	 */
	private void openDialogZoom() {
		Integer[] Ids1 = { NationIds[images.get(0)], AvatarIds[images.get(0)],
				PrometheusIds[images.get(0)], TwilightIds[images.get(0)],
				UpIds[images.get(0)], IronManIds[images.get(0)],
				SherlockHolmesIds[images.get(0)], TitanikIds[images.get(0)],
				MissionIds[images.get(0)], SpartaIds[images.get(0)],
				WarriorIds[images.get(0)], TransformersIds[images.get(0)],
				PandaIds[images.get(0)], PotterIds[images.get(0)],
				SexIds[images.get(0)] };
		Integer[] Ids2 = { NationIds[images.get(1)], AvatarIds[images.get(1)],
				PrometheusIds[images.get(1)], TwilightIds[images.get(1)],
				UpIds[images.get(1)], IronManIds[images.get(1)],
				SherlockHolmesIds[images.get(1)], TitanikIds[images.get(1)],
				MissionIds[images.get(1)], SpartaIds[images.get(1)],
				WarriorIds[images.get(1)], TransformersIds[images.get(1)],
				PandaIds[images.get(1)], PotterIds[images.get(1)],
				SexIds[images.get(1)] };
		Integer[] Ids3 = { NationIds[images.get(2)], AvatarIds[images.get(2)],
				PrometheusIds[images.get(2)], TwilightIds[images.get(2)],
				UpIds[images.get(2)], IronManIds[images.get(2)],
				SherlockHolmesIds[images.get(2)], TitanikIds[images.get(2)],
				MissionIds[images.get(2)], SpartaIds[images.get(2)],
				WarriorIds[images.get(2)], TransformersIds[images.get(2)],
				PandaIds[images.get(2)], PotterIds[images.get(2)],
				SexIds[images.get(2)] };
		Integer[] Ids4 = { NationIds[images.get(3)], AvatarIds[images.get(3)],
				PrometheusIds[images.get(3)], TwilightIds[images.get(3)],
				UpIds[images.get(3)], IronManIds[images.get(3)],
				SherlockHolmesIds[images.get(3)], TitanikIds[images.get(3)],
				MissionIds[images.get(3)], SpartaIds[images.get(3)],
				WarriorIds[images.get(3)], TransformersIds[images.get(3)],
				PandaIds[images.get(3)], PotterIds[images.get(3)],
				SexIds[images.get(3)] };
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		dialog.setContentView(R.layout.zoom_dialog);
		dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationZoom;
		dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);

		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		ImageView imgViewViod = (ImageView) dialog
				.findViewById(R.id.imageViewZoom);

		// Slots 4..7 map to the same columns as 0..3, because both sets are filled from Ids1..Ids4
		// in order; the film comes from position, which openDialogRight advances once per correct
		// pick.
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
		// Tapping the enlarged picture closes the zoom and returns to the game with the timer
		// still running.
		imgViewViod.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				sp.play(soundClick, 1, 1, 0, 0, 1);
				dialog.dismiss();

			}
		});
		dialog.show();
	}

	/**
	 * Shown on a bad pick or a timeout: stops the timer and the hint wiggles, plays the loss sound
	 * and offers to retry or leave.
	 */
	private void openDialogWrong() {
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		dialog.setContentView(R.layout.dialog_wrong);
		dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
		dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);

		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// Not cancelable, so the only way out is one of its two buttons, both of which finish the
		// activity.
		dialog.setCancelable(false);
		myTimer.cancel();
		fifty_fyfty.clearAnimation();
		nextFrame.clearAnimation();
		addTime.clearAnimation();
		sp.play(soundLose, 1, 1, 0, 0, 1);
		TextView text_lose = (TextView) dialog.getWindow().findViewById(
				R.id.textViewLose);
		// The "--:--" text is set only by onFinish, so it tells a timeout from a bad pick.
		if (timer.getText().toString().equals("--:--")) {
			text_lose.setText(R.string.time_is_up);
		} else {
			text_lose.setText(R.string.bad_choise);
		}
		Button btnAgain = (Button) dialog.getWindow().findViewById(
				R.id.buttonAgain);
		// Again finishes with result code 11 for the caller to act on.
		btnAgain.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				sp.play(soundClick, 1, 1, 0, 0, 1);
				dialog.dismiss();
				Intent intent = new Intent();
				setResult(11, intent);
				dialog.dismiss();
				finish();
			}
		});
		Button btnExit = (Button) dialog.getWindow().findViewById(
				R.id.buttonExit);
		// Exit finishes without calling setResult, so the caller receives the default
		// RESULT_CANCELED.
		btnExit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				sp.play(soundClick, 1, 1, 0, 0, 1);
				dialog.dismiss();
				finish();
			}
		});
		dialog.show();
	}

	/**
	 * Shown after the last film is solved; plays the level-complete sound and offers the next
	 * level (result 22) or the main screen (result 2).
	 */
	private void openDialogEndGame() {
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		dialog.setContentView(R.layout.dialog_end_game);
		dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
		dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);

		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setCancelable(false);
		sp.play(soundLvlCompl, 1, 1, 0, 0, 1);
		Button btnNextLvl = (Button) dialog.findViewById(R.id.buttonNextLvl);
		btnNextLvl.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				sp.play(soundClick, 1, 1, 0, 0, 1);
				Intent intent = new Intent();
				setResult(22, intent);
				dialog.dismiss();
				finish();
			}
		});
		Button btnExitMain = (Button) dialog.getWindow().findViewById(
				R.id.buttonExitMain);
		btnExitMain.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				sp.play(soundClick, 1, 1, 0, 0, 1);
				Intent intent = new Intent();
				setResult(2, intent);
				dialog.dismiss();
				finish();
			}
		});
		dialog.show();
	}

	/**
	 * Handles taps on the eight pictures and the three hint buttons; Ids1..Ids4 and the four entry
	 * names are rebuilt on every tap from images and position_two.
	 */
	@Override
	public void onClick(View v) {
		Integer[] Ids1 = { NationIds[images.get(0)], AvatarIds[images.get(0)],
				PrometheusIds[images.get(0)], TwilightIds[images.get(0)],
				UpIds[images.get(0)], IronManIds[images.get(0)],
				SherlockHolmesIds[images.get(0)], TitanikIds[images.get(0)],
				MissionIds[images.get(0)], SpartaIds[images.get(0)],
				WarriorIds[images.get(0)], TransformersIds[images.get(0)],
				PandaIds[images.get(0)], PotterIds[images.get(0)],
				SexIds[images.get(0)] };
		Integer[] Ids2 = { NationIds[images.get(1)], AvatarIds[images.get(1)],
				PrometheusIds[images.get(1)], TwilightIds[images.get(1)],
				UpIds[images.get(1)], IronManIds[images.get(1)],
				SherlockHolmesIds[images.get(1)], TitanikIds[images.get(1)],
				MissionIds[images.get(1)], SpartaIds[images.get(1)],
				WarriorIds[images.get(1)], TransformersIds[images.get(1)],
				PandaIds[images.get(1)], PotterIds[images.get(1)],
				SexIds[images.get(1)] };
		Integer[] Ids3 = { NationIds[images.get(2)], AvatarIds[images.get(2)],
				PrometheusIds[images.get(2)], TwilightIds[images.get(2)],
				UpIds[images.get(2)], IronManIds[images.get(2)],
				SherlockHolmesIds[images.get(2)], TitanikIds[images.get(2)],
				MissionIds[images.get(2)], SpartaIds[images.get(2)],
				WarriorIds[images.get(2)], TransformersIds[images.get(2)],
				PandaIds[images.get(2)], PotterIds[images.get(2)],
				SexIds[images.get(2)] };
		Integer[] Ids4 = { NationIds[images.get(3)], AvatarIds[images.get(3)],
				PrometheusIds[images.get(3)], TwilightIds[images.get(3)],
				UpIds[images.get(3)], IronManIds[images.get(3)],
				SherlockHolmesIds[images.get(3)], TitanikIds[images.get(3)],
				MissionIds[images.get(3)], SpartaIds[images.get(3)],
				WarriorIds[images.get(3)], TransformersIds[images.get(3)],
				PandaIds[images.get(3)], PotterIds[images.get(3)],
				SexIds[images.get(3)] };
		// Entry names of the current film's four slots; a slot is the correct pick when the part
		// after the first underscore equals "wrong".
		String imageId = getResources().getResourceEntryName(
				Ids1[numbers.get(position_two)]);
		String imageId2 = getResources().getResourceEntryName(
				Ids2[numbers.get(position_two)]);
		String imageId3 = getResources().getResourceEntryName(
				Ids3[numbers.get(position_two)]);
		String imageId4 = getResources().getResourceEntryName(
				Ids4[numbers.get(position_two)]);
		// A tap during the off phase of a blink would otherwise leave the timer hidden.
		timer.setVisibility(View.VISIBLE);

		switch (v.getId()) {
		case R.id.imageView1:// switch1
			// Order matters: the dialog opens first, then the next film numbers.get(next_one) is
			// loaded into the hidden set and its caption, and only then do position_two and
			// next_one advance, so the flip in the win dialog reveals a ready set.
			sp.play(soundClick, 1, 1, 0, 0, 1);
			if (imageId.split("_")[1].equals("wrong")) {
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
		case R.id.imageView2:// switch2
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
		case R.id.imageView3:// switch3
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
		case R.id.imageView4:// switch4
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
		// Same judging for the second set, which loads the next film into views 0..3 and filmName
		// instead.
		case R.id.imageView5:// switch1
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
		case R.id.imageView6:// switch2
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
		case R.id.imageView7:// switch3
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
		case R.id.imageView8:// switch4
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
		// Blanks two of the three other slots in both sets and keeps the "wrong" slot plus one
		// other; for example if slot 2 is the "wrong" one, views 0 and 3 and their mirrors 4 and 7
		// are blanked, leaving slots 2 and 3.
		case R.id.imgBtnFifty:// fifty
			if (imageId.split("_")[1].equals("wrong")) {
				ivPhotos[1].setImageResource(R.drawable.no_picture);
				ivPhotos[3].setImageResource(R.drawable.no_picture);
				ivPhotos[5].setImageResource(R.drawable.no_picture);
				ivPhotos[7].setImageResource(R.drawable.no_picture);
			} else {
				if (imageId2.split("_")[1].equals("wrong")) {
					ivPhotos[0].setImageResource(R.drawable.no_picture);
					ivPhotos[3].setImageResource(R.drawable.no_picture);
					ivPhotos[4].setImageResource(R.drawable.no_picture);
					ivPhotos[7].setImageResource(R.drawable.no_picture);
				} else {
					if (imageId3.split("_")[1].equals("wrong")) {
						ivPhotos[0].setImageResource(R.drawable.no_picture);
						ivPhotos[1].setImageResource(R.drawable.no_picture);
						ivPhotos[4].setImageResource(R.drawable.no_picture);
						ivPhotos[5].setImageResource(R.drawable.no_picture);
					} else {
						if (imageId4.split("_")[1].equals("wrong")) {
							ivPhotos[2].setImageResource(R.drawable.no_picture);
							ivPhotos[0].setImageResource(R.drawable.no_picture);
							ivPhotos[4].setImageResource(R.drawable.no_picture);
							ivPhotos[6].setImageResource(R.drawable.no_picture);
						}
					}
				}
			}
			// One use per round: the button gets its used image, stops wiggling and is disabled.
			sp.play(soundFifty, 1, 1, 0, 0, 1);
			fifty_fyfty.setBackgroundResource(R.drawable.used_fifty);
			fifty_fyfty.clearAnimation();
			fifty_fyfty.setEnabled(false);
			break;
		case R.id.imgBtnTime:// time
			// Stops the countdown for the current film so it freezes at the shown value; the timer
			// runs again only when the win dialog's Next restarts it at 20 s.
			myTimer.cancel();
			sp.play(soundTime, 1, 1, 0, 0, 1);
			timer.setVisibility(View.VISIBLE);
			addTime.setBackgroundResource(R.drawable.used_time);
			addTime.clearAnimation();
			addTime.setEnabled(false);
			break;
		case R.id.imgBtnNextFrame:// nextFrame
			sp.play(soundHelp, 1, 1, 0, 0, 1);
			// Shakes the "wrong" slot vertically between +5 and -5 px for 40 ms per run, 16 runs
			// in total (one plus 15 repeats), about 640 ms, in both sets.
			TranslateAnimation img1 = new TranslateAnimation(0, 0, 5, -5);
			img1.setDuration(40);
			img1.setRepeatCount(15);
			if (imageId.split("_")[1].equals("wrong")) {
				ivPhotos[0].startAnimation(img1);
				ivPhotos[4].startAnimation(img1);
			} else {
				if (imageId2.split("_")[1].equals("wrong")) {
					ivPhotos[1].startAnimation(img1);
					ivPhotos[5].startAnimation(img1);
				} else {
					if (imageId3.split("_")[1].equals("wrong")) {
						ivPhotos[2].startAnimation(img1);
						ivPhotos[6].startAnimation(img1);
					} else {
						if (imageId4.split("_")[1].equals("wrong")) {
							ivPhotos[3].startAnimation(img1);
							ivPhotos[7].startAnimation(img1);
						}
					}
				}
			}
			nextFrame.setBackgroundResource(R.drawable.used_next);
			nextFrame.clearAnimation();
			nextFrame.setEnabled(false);
			break;
		}
	}

	/**
	 * Stores position under "intNumber"; it is only called from setPositionNext just before the
	 * reset, so it writes 15 after the last film.
	 */
	protected void savePreferences() {
		Editor e = mySharedPreferences.edit();
		e.putInt("intNumber", position);
		e.commit();
	}

	@Override
	public boolean onLongClick(View v) {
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
		// Returning true consumes the long press, so lifting the finger is not also a pick.
		return true;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		sp.release();
		mediaPlayer.release();
		myTimer.cancel();
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Plays the ping whenever a hint animation ends, for example when clearAnimation stops it.
		sp.play(soundId, 1, 1, 0, 0, 1);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		// Fires on each 300 ms loop of the hint wiggles, so the ping repeats as long as a wiggle
		// keeps running.
		sp.play(soundId, 1, 1, 0, 0, 1);
	}
}
