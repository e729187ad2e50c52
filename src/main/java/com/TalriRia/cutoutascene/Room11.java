/*
 * Runs one timed round of a picture quiz over fifteen shuffled entries, each shown as four images
 * in four slots under a title. The image whose resource entry name has "wrong" after its first
 * underscore counts as the correct pick. onCreate fixes two shuffled orders: numbers over the
 * entries and images over the four image positions. It fills the first row and starts a 20-second
 * countdown. onClick judges a tap, opens the right or wrong dialog, and preloads the other row so
 * the ViewFlipper can slide to it. Three counters step together after each pick, and the round
 * ends through dialogs that finish the activity, mostly with result codes 111, 122 or 12.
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
 * Acts as its own click, long-click and animation listener, so each handler either dispatches on
 * the view id or reacts to any of the three helper-button animations.
 */
public class Room11 extends Activity implements OnClickListener,
						OnLongClickListener, AnimationListener {

	/**
	 * Item id passed to the billing check in onCreate; when it reports the item as purchased, the
	 * ad view is removed.
	 */
	public static final String ANDROID_MARKET_ITEM = "removeads";

	/**
	 * Eight slots in two rows of four: indices 0-3 form one flipper slide and 4-7 the other, and
	 * slot k and slot k+4 take their images from the same slot array.
	 */
	private ImageView[] ivPhotos;
	/**
	 * timer shows mm:ss of the countdown and also carries state: the text "--:--" marks that time
	 * ran out.
	 */
	TextView timer, filmName, filmName2;
	/**
	 * Shuffled order of the entries 0-14; each position counter indexes this list, so
	 * numbers.get(position) is the entry being answered.
	 */
	ArrayList<Integer> numbers;
	/**
	 * Shuffled permutation of 0-3 that decides, for every per-film array, which of its four images
	 * goes into each slot; one shuffle serves the whole round.
	 */
	ArrayList<Integer> images;
	/**
	 * Pool for short effects; each sound id below comes from load() in onCreate and is played at
	 * full volume, with no loop and at rate 1.
	 */
	SoundPool sp;
	int soundId, soundClick, soundWin, soundLvlCompl, soundLose, soundFifty,
			soundHelp, soundTime;
	String imageId, imageId2, imageId3, imageId4; // names of resources to
													// identify images
	CountDownTimer myTimer; // timer count down
	/**
	 * Toggled on each tick in the last five seconds; its value decides whether that tick shows or
	 * hides the timer.
	 */
	boolean blink; // for timer blinking
	Typeface typeface; // font for timer
	/**
	 * Set to 5000 in onCreate; onTick compares the remaining milliseconds against it.
	 */
	long timeBlinkInMilliseconds; // blink time

	/**
	 * Holds the two slides; after each right answer showNext swaps to the row that onClick has
	 * just refilled.
	 */
	ViewFlipper flipper; // slideshow

	/**
	 * Background music; in this code it starts only when the next slide is flipped in after a
	 * right answer.
	 */
	MediaPlayer mediaPlayer;
	/**
	 * Private preference file, written by savePreferences when the round wraps.
	 */
	SharedPreferences mySharedPreferences;
	public static String MY_PREF = "MY_PREF";

	/**
	 * Each helper is single use: once pressed it gets a used background, loses its animation and
	 * is disabled.
	 */
	ImageButton fifty_fyfty, nextFrame, addTime; // imageButtons 50/50, next
													// slide/add seconds
	TranslateAnimation animNext, animTime, animFifty; // animation for
														// imageButtons

	// images
	private Integer BlindSideIds[] = { R.drawable.nevidimaya_one,
			R.drawable.nevidimaya_two, R.drawable.nevidimaya_three,
			R.drawable.nevidimaya_wrong };
	/**
	 * Every per-film array lists its four drawables in a different order, so the one named with
	 * "wrong" sits at a different index. Even with images fixed for the round, the matching slot
	 * therefore changes from entry to entry.
	 */
	private Integer KeyIds[] = { R.drawable.keys_wrong, R.drawable.keys_two,
			R.drawable.keys_one, R.drawable.keys_three };
	private Integer FromDuskTillIds[] = { R.drawable.dusk_three,
			R.drawable.dusk_two, R.drawable.dusk_wrong,
			R.drawable.dusk_one };
	private Integer BadTeacherIds[] = { R.drawable.teacher_one,
			R.drawable.teacher_wrong, R.drawable.teacher_two,
			R.drawable.teacher_three };
	private Integer SuperEightIds[] = { R.drawable.supereight_wrong,
			R.drawable.supereight_three, R.drawable.supereight_two,
			R.drawable.supereight_one };
	private Integer WarmBodyIds[] = { R.drawable.bodywarm_wrong,
			R.drawable.bodywarm_three, R.drawable.bodywarm_one,
			R.drawable.bodywarm_two };
	private Integer RemboIds[] = { R.drawable.rembo_one, R.drawable.rembo_wrong,
			R.drawable.rembo_three, R.drawable.rembo_two };
	private Integer JeniffersBodyIds[] = { R.drawable.jeniffer_wrong,
			R.drawable.jeniffer_two, R.drawable.jeniffer_three,
			R.drawable.jeniffer_one };
	private Integer RevolverIds[] = { R.drawable.revolver_three,
			R.drawable.revolver_one, R.drawable.revolver_two,
			R.drawable.revolver_wrong };
	private Integer TrupNevestiIds[] = { R.drawable.trup_three,
			R.drawable.trup_two, R.drawable.trup_wrong,
			R.drawable.trup_one };
	private Integer AstralIds[] = { R.drawable.astral_one, R.drawable.astral_wrong,
			R.drawable.astral_two, R.drawable.astral_three };
	private Integer ArtistIds[] = { R.drawable.artist_wrong, R.drawable.artist_two,
			R.drawable.artist_one, R.drawable.artist_three };
	private Integer AnnaKareninaIds[] = { R.drawable.anna_three,
			R.drawable.anna_wrong, R.drawable.anna_one, R.drawable.anna_two };
	private Integer LeonIds[] = { R.drawable.leon_two, R.drawable.leon_one,
			R.drawable.leon_wrong, R.drawable.leon_three };
	private Integer HaticoIds[] = { R.drawable.hatiko_one, R.drawable.hatiko_two,
			R.drawable.hatiko_three, R.drawable.hatiko_wrong };

	// correct images
	private Integer DialogIds[] = { R.drawable.nevidimaya_wrong,
			R.drawable.keys_wrong, R.drawable.dusk_wrong,
			R.drawable.teacher_wrong, R.drawable.supereight_wrong,
			R.drawable.bodywarm_wrong, R.drawable.rembo_wrong,
			R.drawable.jeniffer_wrong, R.drawable.revolver_wrong,
			R.drawable.trup_wrong, R.drawable.astral_wrong,
			R.drawable.artist_wrong, R.drawable.anna_wrong,
			R.drawable.leon_wrong, R.drawable.hatiko_wrong };

	// wrong film names
	private Integer FilmNameIds[] = { R.string.coach_carter, R.string.gothika,
			R.string.the_evil_dead, R.string.seventeen_again,
			R.string.signs, R.string.shaun_of_the_dead, R.string.rocky,
			R.string.sorority_row, R.string.the_usual_suspects,
			R.string.frankenweenie, R.string.sinister,
			R.string.schindlers_list, R.string.the_duchess,
			R.string.wasabi, R.string.marley_and_me };

	// right film name
	private Integer FilmNameRightIds[] = { R.string.the_blind_side,
			R.string.the_sceleton_key, R.string.from_dusk_till_down,
			R.string.bad_teacher, R.string.super_eight, R.string.warm_bodies,
			R.string.first_blood, R.string.jenifers_body, R.string.revolver,
			R.string.corpse_bride, R.string.insidious, R.string.the_artist,
			R.string.anna_karenina, R.string.leon, R.string.hachi_dogs_tale };

	/**
	 * Builds the screen, the sounds and music, the three shaking helper buttons and the eight
	 * slots. It then shuffles, fills the first row with entry numbers.get(0) and starts the
	 * countdown. Every later handler relies on the lists and the timer built here.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because window features cannot be requested once
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_main);
		// Makes the hardware volume keys adjust the music stream that the sound pool plays on.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		// sounds
		sp = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
		// The returned ids are kept for play(); loading runs asynchronously, so a sound played
		// before its load completes may stay silent.
		soundId = sp.load(this, R.raw.ping, 1);
		soundClick = sp.load(this, R.raw.click, 1);
		soundWin = sp.load(this, R.raw.win, 1);
		soundLose = sp.load(this, R.raw.lose, 1);
		soundLvlCompl = sp.load(this, R.raw.lvl_compl, 1);
		soundFifty = sp.load(this, R.raw.fifty, 1);
		soundHelp = sp.load(this, R.raw.help, 1);
		soundTime = sp.load(this, R.raw.time, 1);

		// music in background when slide show
		mediaPlayer = MediaPlayer.create(this, R.raw.change_movie);
		// The launching intent must carry a "volume" string extra, or this line throws. "low"
		// mutes the music and releases the sound pool. "high" sets full volume, and any other
		// value keeps the player's default.
		String vol = getIntent().getExtras().getString("volume");
		if (vol.equals("low")) {
			mediaPlayer.setVolume(0, 0);
			sp.release();
		} else if (vol.equals("high")) {
			mediaPlayer.setVolume(1.0f, 1.0f);
		}

		// remove admob banners if ads removal was purchased
		Boolean purchased = BillingController.isPurchased(
				getApplicationContext(), ANDROID_MARKET_ITEM);
		// The Boolean is unboxed here, so a null result would throw.
		if (purchased) {
			// The ad view is removed from its container rather than hidden, so it no longer takes
			// space.
			LinearLayout adContainer = (LinearLayout) findViewById(R.id.adsConteiner);
			View admobAds = findViewById(R.id.adView);
			adContainer.removeView(admobAds);
		}

		mySharedPreferences = getSharedPreferences(MY_PREF, MODE_PRIVATE);

		// animations for flipper (transition slides)
		Animation inAnimation = AnimationUtils.loadAnimation(this,
				R.anim.go_next_in);
		// These animations are installed now and installed again after each right answer; the
		// flipper plays them every time it changes slide.
		Animation outAnimation = AnimationUtils.loadAnimation(this,
				R.anim.go_next_out);

		// time left (in milliseconds) when blinking starts
		timeBlinkInMilliseconds = 5000;

		// timer and font
		String fontPath = "fonts/digital.ttf"; // font digital
		// The digital font and size set here are applied again after each right answer, before the
		// countdown restarts.
		timer = (TextView) findViewById(R.id.timer);
		typeface = Typeface.createFromAsset(getAssets(), fontPath);
		timer.setTypeface(typeface);
		timer.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.time)); // size
																		// text
																		// timer

		// film name headers
		filmName = (TextView) findViewById(R.id.textFilmName);
		// filmName heads the slide with slots 0-3 and filmName2 the slide with slots 4-7; each is
		// rewritten when its row is refilled.
		filmName2 = (TextView) findViewById(R.id.textFilmName2);

		// flippers (transition slides)
		flipper = (ViewFlipper) findViewById(R.id.flipper);
		flipper.setInAnimation(inAnimation);
		flipper.setOutAnimation(outAnimation);

		// get current animation time (in milliseconds)
		long currAnimTime = AnimationUtils.currentAnimationTimeMillis();
		// button 50/50 animation
		fifty_fyfty = (ImageButton) findViewById(R.id.imgBtnFifty);
		// All three helper buttons share this listener and the same shake. Each moves 20 px left
		// in 300 ms and restarts forever after a 7000 ms offset; only their start times differ.
		fifty_fyfty.setOnClickListener(this);
		animFifty = new TranslateAnimation(0, -20, 0, 0);
		animFifty.setDuration(300);
		animFifty.setRepeatMode(Animation.RESTART);
		animFifty.setRepeatCount(Animation.INFINITE);
		animFifty.setStartOffset(7000);
		// Each repeat calls onAnimationRepeat, which plays the ping, so every shake can be heard.
		animFifty.setAnimationListener(this);
		// Start times are staggered by 0, 300 and 600 ms for fifty, time and next, so the buttons
		// shake one after another rather than together.
		animFifty.setStartTime(currAnimTime);
		fifty_fyfty.setAnimation(animFifty);

		// button next slide animation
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

		// button add time animation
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

		// images to choose from
		ivPhotos = new ImageView[8];
		// The order of these lookups fixes the slot index used everywhere else, with index k+4 in
		// the second row mirroring index k in the first.
		ivPhotos[0] = (ImageView) findViewById(R.id.imageView1);
		ivPhotos[1] = (ImageView) findViewById(R.id.imageView2);
		ivPhotos[2] = (ImageView) findViewById(R.id.imageView3);
		ivPhotos[3] = (ImageView) findViewById(R.id.imageView4);
		ivPhotos[4] = (ImageView) findViewById(R.id.imageView5);
		ivPhotos[5] = (ImageView) findViewById(R.id.imageView6);
		ivPhotos[6] = (ImageView) findViewById(R.id.imageView7);
		ivPhotos[7] = (ImageView) findViewById(R.id.imageView8);

		// set listeners for images
		ivPhotos[0].setOnClickListener(this);
		// Taps go to onClick, which judges the pick or runs a helper; the long presses registered
		// below go to onLongClick for the zoom dialog.
		ivPhotos[1].setOnClickListener(this);
		ivPhotos[2].setOnClickListener(this);
		ivPhotos[3].setOnClickListener(this);
		ivPhotos[4].setOnClickListener(this);
		ivPhotos[5].setOnClickListener(this);
		ivPhotos[6].setOnClickListener(this);
		ivPhotos[7].setOnClickListener(this);

		// images to zoom
		ivPhotos[0].setOnLongClickListener(this);
		ivPhotos[1].setOnLongClickListener(this);
		ivPhotos[2].setOnLongClickListener(this);
		ivPhotos[3].setOnLongClickListener(this);
		ivPhotos[4].setOnLongClickListener(this);
		ivPhotos[5].setOnLongClickListener(this);
		ivPhotos[6].setOnLongClickListener(this);
		ivPhotos[7].setOnLongClickListener(this);

		// lists with numbers and positions of images
		numbers = new ArrayList<Integer>();
		// Fifteen entries, matching the length of every per-film, dialog and title array; changing
		// the count means changing all of them together.
		for (int c = 0; c < 15; c++) {
			numbers.add(c);
		}

		images = new ArrayList<Integer>();
		for (int z = 0; z < 4; z++) {
			images.add(z);
		}

		// shuffle the both list
		Collections.shuffle(images);
		// Shuffled once; every lookup and all three counters depend on this fixed order for the
		// whole round.
		Collections.shuffle(numbers);

		// image of every film for each of the four slots, in shuffled order
		Integer Ids1[] = { BlindSideIds[images.get(0)], KeyIds[images.get(0)],
				FromDuskTillIds[images.get(0)], BadTeacherIds[images.get(0)],
				SuperEightIds[images.get(0)], WarmBodyIds[images.get(0)],
				RemboIds[images.get(0)], JeniffersBodyIds[images.get(0)],
				RevolverIds[images.get(0)], TrupNevestiIds[images.get(0)],
				AstralIds[images.get(0)], ArtistIds[images.get(0)],
				AnnaKareninaIds[images.get(0)], LeonIds[images.get(0)],
				HaticoIds[images.get(0)] };
		// Slot k's array holds, for each entry, that entry's image at index images.get(k), so the
		// four slots show all four images of an entry once each. For example, with images = [2, 0,
		// 3, 1], slot 0 gets index 2 of every per-film array and slot 1 gets index 0.
		Integer Ids2[] = { BlindSideIds[images.get(1)], KeyIds[images.get(1)],
				FromDuskTillIds[images.get(1)], BadTeacherIds[images.get(1)],
				SuperEightIds[images.get(1)], WarmBodyIds[images.get(1)],
				RemboIds[images.get(1)], JeniffersBodyIds[images.get(1)],
				RevolverIds[images.get(1)], TrupNevestiIds[images.get(1)],
				AstralIds[images.get(1)], ArtistIds[images.get(1)],
				AnnaKareninaIds[images.get(1)], LeonIds[images.get(1)],
				HaticoIds[images.get(1)] };
		Integer Ids3[] = { BlindSideIds[images.get(2)], KeyIds[images.get(2)],
				FromDuskTillIds[images.get(2)], BadTeacherIds[images.get(2)],
				SuperEightIds[images.get(2)], WarmBodyIds[images.get(2)],
				RemboIds[images.get(2)], JeniffersBodyIds[images.get(2)],
				RevolverIds[images.get(2)], TrupNevestiIds[images.get(2)],
				AstralIds[images.get(2)], ArtistIds[images.get(2)],
				AnnaKareninaIds[images.get(2)], LeonIds[images.get(2)],
				HaticoIds[images.get(2)] };
		Integer Ids4[] = { BlindSideIds[images.get(3)], KeyIds[images.get(3)],
				FromDuskTillIds[images.get(3)], BadTeacherIds[images.get(3)],
				SuperEightIds[images.get(3)], WarmBodyIds[images.get(3)],
				RemboIds[images.get(3)], JeniffersBodyIds[images.get(3)],
				RevolverIds[images.get(3)], TrupNevestiIds[images.get(3)],
				AstralIds[images.get(3)], ArtistIds[images.get(3)],
				AnnaKareninaIds[images.get(3)], LeonIds[images.get(3)],
				HaticoIds[images.get(3)] };

		// images of the first film
		ivPhotos[0].setImageResource(Ids1[numbers.get(0)]);
		// The first row shows entry numbers.get(0), which matches position 0 and position_two 0;
		// the second row is filled by the first pick using next_one.
		ivPhotos[1].setImageResource(Ids2[numbers.get(0)]);
		ivPhotos[2].setImageResource(Ids3[numbers.get(0)]);
		ivPhotos[3].setImageResource(Ids4[numbers.get(0)]);

		// visible first header film name
		filmName.setText(FilmNameRightIds[numbers.get(0)]);
		// start the timer
		myTimer = new CountDownTimer(20000, 500) { // every 0,5 sec display

			// Runs every 500 ms of a 20000 ms countdown. For example, 12750 ms left gives seconds
			// = 12 and the text "00:12".
			public void onTick(long millisUntilFinished) {
				long seconds = millisUntilFinished / 1000;

				// if less time left than the blink time
				if (millisUntilFinished < timeBlinkInMilliseconds) {
					// blink time text
					timer.setTextColor(getResources().getColor(R.color.Red));
					// Below 5000 ms the text turns red and its visibility flips on each tick, so
					// it is shown for one half-second tick and hidden for the next.
					if (blink == true) {
						timer.setVisibility(View.VISIBLE);
					} else {
						timer.setVisibility(View.INVISIBLE);
					}
					blink = !blink;
				}
				// display seconds
				timer.setText(String.format("%02d", seconds / 60) + ":"
						+ String.format("%02d", seconds % 60));
			}

			// openDialogWrong checks this "--:--" text to tell a timeout from a wrong pick, so it
			// has to be set before that call.
			public void onFinish() {
				timer.setText("--:--");
				timer.setVisibility(View.VISIBLE);
				openDialogWrong();
			}

		}.start();

	}

	/**
	 * Counters into numbers. position picks the entry for the right dialog and the zoom view.
	 * position_two picks the entry whose slot names onClick judges. next_one picks the entry
	 * preloaded into the row not on screen, and it starts at 1 because onCreate already showed
	 * entry 0.
	 */
	int position_two = 0;
	int next_one = 1;
	int position = 0;

	// loop through size of array images (forward)
	public void setPositionNext() {
		// Walks position from 0 to 14. On the step to 15 it saves preferences while position still
		// reads 15, then wraps to 0, which the right dialog's Next button reads as the end of the
		// level.
		position++;
		if (position > DialogIds.length - 1) {
			savePreferences();
			position = 0;
		}

	}

	// loop through size of array images (forward to next image on right)
	public void setPosition_TwoNext() {
		// Advances position_two so the next tap is judged against the entry on the slide that
		// comes next.
		position_two++;
		if (position > DialogIds.length - 1) {
			position_two = 0;
		}
	}

	// loop through size of array images (forward next second row on right)
	public void setNextOne() {
		// Steps next_one through 1-14 and wraps back to 1 after 14; the preloading in onClick
		// reads it before this call.
		next_one++;
		if (next_one > DialogIds.length - 1) {
			next_one = 1;
		}
	}

	// dialog right choice
	private void openDialogRight() {
		// animation slide show
		Animation inAnimation = AnimationUtils.loadAnimation(this,
				R.anim.go_next_in);
		// New animation objects are made on each call; the Next button listener captures them and
		// installs them on the flipper after showNext.
		Animation outAnimation = AnimationUtils.loadAnimation(this,
				R.anim.go_next_out);

		// Shows the success dialog for entry numbers.get(position), stops the countdown, advances
		// position and plays the win sound. The Next button then either ends the level or restarts
		// the timer and flips to the slide onClick has just filled.
		final Dialog dialog = new Dialog(Room11.this); // create dialog box
		// remove window title
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// full screen
		dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// set layout for this dialog box
		dialog.setContentView(R.layout.dialog_right);
		// set animation
		dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
		// set size
		dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		// transparent background
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// Not cancelable, so Back cannot close it and the Next button is the only way on.
		dialog.setCancelable(false);

		// Cancelling here keeps onFinish from opening the timeout dialog over the success dialog.
		myTimer.cancel(); // stop timer

		// receive link from dialog
		ImageView imgViewViod = (ImageView) dialog
				.findViewById(R.id.imageViewDialog);
		// Both lookups below must read position before setPositionNext advances it.
		TextView textFilm = (TextView) dialog.findViewById(R.id.filmName);

		// set image in dialog
		imgViewViod.setImageResource(DialogIds[numbers.get(position)]);
		// set film name
		textFilm.setText(FilmNameIds[numbers.get(position)]);

		setPositionNext();
		sp.play(soundWin, 1, 1, 0, 0, 1);

		// button "Next slide"
		ImageButton btnNext = (ImageButton) dialog.getWindow().findViewById(
				R.id.buttonNext);
		// setPositionNext has already run, so position == 0 here right after the fifteenth right
		// answer. At that point the level-complete dialog opens instead of the next slide.
		btnNext.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				sp.play(soundClick, 1, 1, 0, 0, 1);
				// if level completed
				if (position == 0) {
					// close dialog box
					dialog.dismiss();
					// open dialog box level complited
					openDialogEndGame();
				} else { // dismiss dialog and animate slides show
					// close dialog
					dialog.dismiss();
					// set visible timer on first slide
					timer.setTypeface(typeface);
					// Restores the font, the size and the black colour, undoing the red that
					// onTick set during the last five seconds of the previous slide.
					timer.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.time));
					timer.setTextColor(getResources().getColor(R.color.black));
					// timer start
					myTimer.start();
					// next slide
					flipper.showNext();
					// music start
					mediaPlayer.start();
					// slide animation
					flipper.setInAnimation(inAnimation);
					flipper.setOutAnimation(outAnimation);
				}
			}
		});
		dialog.show();
	}

	// dialog zoom image
	private void openDialogZoom() {
		// image of every film for each of the four slots, in shuffled order
		Integer Ids1[] = { BlindSideIds[images.get(0)], KeyIds[images.get(0)],
				FromDuskTillIds[images.get(0)], BadTeacherIds[images.get(0)],
				SuperEightIds[images.get(0)], WarmBodyIds[images.get(0)],
				RemboIds[images.get(0)], JeniffersBodyIds[images.get(0)],
				RevolverIds[images.get(0)], TrupNevestiIds[images.get(0)],
				AstralIds[images.get(0)], ArtistIds[images.get(0)],
				AnnaKareninaIds[images.get(0)], LeonIds[images.get(0)],
				HaticoIds[images.get(0)] };
		// Rebuilt from the same images order as in onCreate, so slot k still maps to the same
		// per-film index.
		Integer Ids2[] = { BlindSideIds[images.get(1)], KeyIds[images.get(1)],
				FromDuskTillIds[images.get(1)], BadTeacherIds[images.get(1)],
				SuperEightIds[images.get(1)], WarmBodyIds[images.get(1)],
				RemboIds[images.get(1)], JeniffersBodyIds[images.get(1)],
				RevolverIds[images.get(1)], TrupNevestiIds[images.get(1)],
				AstralIds[images.get(1)], ArtistIds[images.get(1)],
				AnnaKareninaIds[images.get(1)], LeonIds[images.get(1)],
				HaticoIds[images.get(1)] };
		Integer Ids3[] = { BlindSideIds[images.get(2)], KeyIds[images.get(2)],
				FromDuskTillIds[images.get(2)], BadTeacherIds[images.get(2)],
				SuperEightIds[images.get(2)], WarmBodyIds[images.get(2)],
				RemboIds[images.get(2)], JeniffersBodyIds[images.get(2)],
				RevolverIds[images.get(2)], TrupNevestiIds[images.get(2)],
				AstralIds[images.get(2)], ArtistIds[images.get(2)],
				AnnaKareninaIds[images.get(2)], LeonIds[images.get(2)],
				HaticoIds[images.get(2)] };
		Integer Ids4[] = { BlindSideIds[images.get(3)], KeyIds[images.get(3)],
				FromDuskTillIds[images.get(3)], BadTeacherIds[images.get(3)],
				SuperEightIds[images.get(3)], WarmBodyIds[images.get(3)],
				RemboIds[images.get(3)], JeniffersBodyIds[images.get(3)],
				RevolverIds[images.get(3)], TrupNevestiIds[images.get(3)],
				AstralIds[images.get(3)], ArtistIds[images.get(3)],
				AnnaKareninaIds[images.get(3)], LeonIds[images.get(3)],
				HaticoIds[images.get(3)] };

		// Shows a full-screen enlargement of the long-pressed slot's image for entry
		// numbers.get(position); tapping the image closes it.
		final Dialog dialog = new Dialog(Room11.this); // create dialog box
		// remove window title
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// full screen
		dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// set layout for this dialog box
		dialog.setContentView(R.layout.zoom_dialog);
		// set animation
		dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationZoom;
		// set size
		dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		// transparent background
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// receive link from dialog
		ImageView imgViewViod = (ImageView) dialog
				.findViewById(R.id.imageViewZoom);

		// set image in dialog
		if (ivPhotos[0].isPressed()) {
			// onLongClick passes no slot, so the slot is found by which view still reports pressed
			// during the long press. Slots k and k+4 share arrays, and if no slot reports pressed
			// the image is left unset.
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

		imgViewViod.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				sp.play(soundClick, 1, 1, 0, 0, 1);
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	// dialog wrong choice
	private void openDialogWrong() {

		// Ends the round after a wrong pick or a timeout: it stops the countdown and all three
		// button animations, plays the lose sound and offers play again or exit.
		final Dialog dialog = new Dialog(Room11.this); // create dialog box
		// remove window tittle
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// full screen
		dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// set layout for this dialog box
		dialog.setContentView(R.layout.dialog_wrong);
		// set animation
		dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
		// set size
		dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		// transparent background
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// Not cancelable, so the round can only leave through one of its two buttons.
		dialog.setCancelable(false);
		// Cancelling first means onFinish cannot fire while this dialog is up; the three clears
		// that follow stop the button shakes and, with them, their repeat pings.
		myTimer.cancel(); // stop timers
		// stop animation for imagrbuttons
		fifty_fyfty.clearAnimation();
		nextFrame.clearAnimation();
		addTime.clearAnimation();

		sp.play(soundLose, 1, 1, 0, 0, 1);
		// The message depends on the timer text: onFinish writes "--:--" before calling here,
		// while a wrong tap leaves the last time shown.
		TextView text_lose = (TextView) dialog.getWindow().findViewById(
				R.id.textViewLose);
		// if timer finished
		if (timer.getText().toString().equals("--:--")) {
			text_lose.setText(R.string.time_is_up);
		} else { // if wrong choise
			text_lose.setText(R.string.bad_choise);
		}

		// button Play again
		Button btnAgain = (Button) dialog.getWindow().findViewById(
				R.id.buttonAgain);
		btnAgain.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				sp.play(soundClick, 1, 1, 0, 0, 1);
				dialog.dismiss();
				Intent mIntent = new Intent();
				// Result 111 asks the caller to replay; the exit button below finishes without
				// setting a result.
				setResult(111, mIntent); // back to Main with number 111
				dialog.dismiss();
				finish(); // act finish
			}
		});

		// button Exit
		Button btnExit = (Button) dialog.getWindow().findViewById(
				R.id.buttonExit);
		btnExit.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				sp.play(soundClick, 1, 1, 0, 0, 1);
				dialog.dismiss();
				finish(); // act finish
			}
		});
		dialog.show();

	}

	// dialog level completed
	private void openDialogEndGame() {

		// Reached from the right dialog's Next button once position has wrapped to 0; it sets
		// result 122 for the next level or 12 for the main screen, then finishes.
		final Dialog dialog = new Dialog(Room11.this); // create dialog box
		// remove window title
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// full screen
		dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// set layout for this dialog box
		dialog.setContentView(R.layout.dialog_end_game);
		// set animation
		dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
		// set size
		dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		// transparent background
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setCancelable(false);

		sp.play(soundLvlCompl, 1, 1, 0, 0, 1);

		// button next level
		Button btnNextLvl = (Button) dialog.findViewById(R.id.buttonNextLvl);
		btnNextLvl.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				sp.play(soundClick, 1, 1, 0, 0, 1);
				Intent intent = new Intent();
				setResult(122, intent); // back to Main with number 122
				dialog.dismiss();
				finish(); // act finish

			}
		});
		// button exit
		Button btnExitMain = (Button) dialog.getWindow().findViewById(
				R.id.buttonExitMain);
		btnExitMain.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				sp.play(soundClick, 1, 1, 0, 0, 1);
				Intent intent = new Intent();
				setResult(12, intent); // back to Main with number 12
				dialog.dismiss();
				finish(); // act finish
			}
		});
		dialog.show();
	}

	/**
	 * Handles every tap. A slot tap judges entry numbers.get(position_two) by the name in the
	 * tapped slot's column, refills the other row with numbers.get(next_one) and advances the
	 * counters. The three helper buttons act on the same judged entry.
	 */
	@Override
	public void onClick(View v) {
		// image of every film for each of the four slots, in shuffled order
		Integer Ids1[] = { BlindSideIds[images.get(0)], KeyIds[images.get(0)],
				FromDuskTillIds[images.get(0)], BadTeacherIds[images.get(0)],
				SuperEightIds[images.get(0)], WarmBodyIds[images.get(0)],
				RemboIds[images.get(0)], JeniffersBodyIds[images.get(0)],
				RevolverIds[images.get(0)], TrupNevestiIds[images.get(0)],
				AstralIds[images.get(0)], ArtistIds[images.get(0)],
				AnnaKareninaIds[images.get(0)], LeonIds[images.get(0)],
				HaticoIds[images.get(0)] };
		Integer Ids2[] = { BlindSideIds[images.get(1)], KeyIds[images.get(1)],
				FromDuskTillIds[images.get(1)], BadTeacherIds[images.get(1)],
				SuperEightIds[images.get(1)], WarmBodyIds[images.get(1)],
				RemboIds[images.get(1)], JeniffersBodyIds[images.get(1)],
				RevolverIds[images.get(1)], TrupNevestiIds[images.get(1)],
				AstralIds[images.get(1)], ArtistIds[images.get(1)],
				AnnaKareninaIds[images.get(1)], LeonIds[images.get(1)],
				HaticoIds[images.get(1)] };
		Integer Ids3[] = { BlindSideIds[images.get(2)], KeyIds[images.get(2)],
				FromDuskTillIds[images.get(2)], BadTeacherIds[images.get(2)],
				SuperEightIds[images.get(2)], WarmBodyIds[images.get(2)],
				RemboIds[images.get(2)], JeniffersBodyIds[images.get(2)],
				RevolverIds[images.get(2)], TrupNevestiIds[images.get(2)],
				AstralIds[images.get(2)], ArtistIds[images.get(2)],
				AnnaKareninaIds[images.get(2)], LeonIds[images.get(2)],
				HaticoIds[images.get(2)] };
		Integer Ids4[] = { BlindSideIds[images.get(3)], KeyIds[images.get(3)],
				FromDuskTillIds[images.get(3)], BadTeacherIds[images.get(3)],
				SuperEightIds[images.get(3)], WarmBodyIds[images.get(3)],
				RemboIds[images.get(3)], JeniffersBodyIds[images.get(3)],
				RevolverIds[images.get(3)], TrupNevestiIds[images.get(3)],
				AstralIds[images.get(3)], ArtistIds[images.get(3)],
				AnnaKareninaIds[images.get(3)], LeonIds[images.get(3)],
				HaticoIds[images.get(3)] };

		// Resource entry names of the four candidates. split("_")[1] is the part after the first
		// underscore, so a name like keys_wrong yields "wrong" and marks its slot. Every name must
		// contain an underscore, or index 1 is out of range.
		String imageId = getResources().getResourceEntryName(
				Ids1[numbers.get(position_two)]);
		String imageId2 = getResources().getResourceEntryName(
				Ids2[numbers.get(position_two)]);
		String imageId3 = getResources().getResourceEntryName(
				Ids3[numbers.get(position_two)]);
		String imageId4 = getResources().getResourceEntryName(
				Ids4[numbers.get(position_two)]);

		// Undoes any hidden blink state, so the timer is visible once a dialog closes.
		timer.setVisibility(View.VISIBLE); // timer visible
		switch (v.getId()) {

		// if user choise image in 1st row
		case R.id.imageView1:
			sp.play(soundClick, 1, 1, 0, 0, 1);
			// Slots 0 and 4 are both judged by imageId, because both rows share the slot arrays.
			if (imageId.split("_")[1].equals("wrong")) {
				openDialogRight();
			} else {
				openDialogWrong();
			}

			// The other row is refilled while the dialog is open, so after the flip it already
			// holds the next entry; this also runs after a wrong pick.
			ivPhotos[4].setImageResource(Ids1[numbers.get(next_one)]);
			ivPhotos[5].setImageResource(Ids2[numbers.get(next_one)]);
			ivPhotos[6].setImageResource(Ids3[numbers.get(next_one)]);
			ivPhotos[7].setImageResource(Ids4[numbers.get(next_one)]);
			filmName2.setText(FilmNameRightIds[numbers.get(next_one)]);

			// Both counters move only after the refill, which must read next_one first; position
			// moves only inside openDialogRight.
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

		// if user choise image in 2row
		case R.id.imageView5:
			sp.play(soundClick, 1, 1, 0, 0, 1);
			if (imageId.split("_")[1].equals("wrong")) {
				openDialogRight();
			} else {
				openDialogWrong();
			}
			// Mirror of the first-row cases: a pick on the second slide refills slots 0-3 and
			// filmName.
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

		case R.id.imgBtnFifty:
			// Blanks two of the three non-matching slots in each row. For example, when slot 0
			// matches, slots 1 and 3 and their twins 5 and 7 become blank, leaving 0 and 2.
			if (imageId.split("_")[1].equals("wrong")) {
				ivPhotos[1].setImageResource(R.drawable.no_picture); // set
																		// no_picture
																		// to
																		// two
																		// incorrect
																		// images
																		// per row
				ivPhotos[3].setImageResource(R.drawable.no_picture);
				ivPhotos[5].setImageResource(R.drawable.no_picture);
				ivPhotos[7].setImageResource(R.drawable.no_picture);
			} else if (imageId2.split("_")[1].equals("wrong")) {
				ivPhotos[0].setImageResource(R.drawable.no_picture);
				ivPhotos[3].setImageResource(R.drawable.no_picture);
				ivPhotos[4].setImageResource(R.drawable.no_picture);
				ivPhotos[7].setImageResource(R.drawable.no_picture);
			} else if (imageId3.split("_")[1].equals("wrong")) {
				ivPhotos[0].setImageResource(R.drawable.no_picture);
				ivPhotos[1].setImageResource(R.drawable.no_picture);
				ivPhotos[4].setImageResource(R.drawable.no_picture);
				ivPhotos[5].setImageResource(R.drawable.no_picture);
			} else if (imageId4.split("_")[1].equals("wrong")) {
				// When slot 3 matches, slots 0 and 2 and their twins 4 and 6 are blanked, leaving
				// 1 and 3.
				ivPhotos[2].setImageResource(R.drawable.no_picture);
				ivPhotos[0].setImageResource(R.drawable.no_picture);
				ivPhotos[4].setImageResource(R.drawable.no_picture);
				ivPhotos[6].setImageResource(R.drawable.no_picture);
			}

			sp.play(soundFifty, 1, 1, 0, 0, 1);
			fifty_fyfty.setBackgroundResource(R.drawable.used_fifty); // set
																		// image
																		// used_fifty
																		// for
																		// used
																		// button
			fifty_fyfty.clearAnimation(); // clear animation
			// Disabling the button blocks further taps for the rest of the round.
			fifty_fyfty.setEnabled(false); // disable button
			break;

		case R.id.imgBtnTime:
			// stop timer
			myTimer.cancel(); // cancel timers
			// The countdown is not restarted here, so the current slide has no time limit; only
			// the right dialog's Next button starts the timer again.
			sp.play(soundTime, 1, 1, 0, 0, 1);
			timer.setVisibility(View.VISIBLE);
			addTime.setBackgroundResource(R.drawable.used_time);
			addTime.clearAnimation(); // clear animation
			addTime.setEnabled(false); // disable button
			break;

		case R.id.imgBtnNextFrame:
			sp.play(soundHelp, 1, 1, 0, 0, 1);
			// A vertical jitter from 5 to -5 px in 40 ms, run 16 times in all (one run plus 15
			// repeats), about 640 ms. It has no listener, so it plays no ping.
			TranslateAnimation img1 = new TranslateAnimation(0, 0, 5, -5);
			img1.setDuration(40);
			img1.setRepeatCount(15);
			// Shakes the matching slot and its twin in the other row, so the answer is marked
			// whichever slide is showing.
			if (imageId.split("_")[1].equals("wrong")) {
				ivPhotos[0].startAnimation(img1); // run animation for finded
													// images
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

	// save preferences
	protected void savePreferences() {
		// Called only from setPositionNext before position is reset, so the value stored under
		// intNumber is 15 in this flow.
		SharedPreferences.Editor editor = mySharedPreferences.edit();

		editor.putInt("intNumber", position);

		// commit writes the change before returning, on the calling thread.
		editor.commit();
	}

	// set listener long click
	@Override
	public boolean onLongClick(View v) {
		// switch case for images long click
		switch (v.getId()) {
		// All eight slots open the same zoom dialog, which finds the slot itself through
		// isPressed.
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

	// release sounds and stop timer
	@Override
	public void onDestroy() {
		// Releases both players and cancels the countdown, so no further tick or onFinish reaches
		// the finished activity.
		super.onDestroy();
		sp.release();
		mediaPlayer.release();

		myTimer.cancel();

	}

	@Override
	public void onAnimationEnd(Animation arg0) {
		// Plays the ping when an animation using this listener ends; only the three helper-button
		// shakes register it.
		sp.play(soundId, 1, 1, 0, 0, 1);
	}

	@Override
	public void onAnimationRepeat(Animation arg0) {
		// Fires after each 300 ms shake of a helper button, giving one ping per shake until the
		// animation is cleared.
		sp.play(soundId, 1, 1, 0, 0, 1);
	}

	/**
	 * Nothing is needed when an animation starts; the listener interface requires the method.
	 */
	@Override
	public void onAnimationStart(Animation arg0) {
	}

}
