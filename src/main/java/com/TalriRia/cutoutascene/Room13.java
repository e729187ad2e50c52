/*
 * Runs one timed level of a picture quiz: fifteen films are shown in shuffled order, each as four
 * images, and the player must tap the image whose drawable entry name ends in "_wrong". onCreate
 * shuffles the film order and the image columns, fills the first bank of four views and starts a
 * 20-second countdown. onClick judges a pick by the resource entry name, opens the right or wrong
 * dialog and preloads the next film into the hidden bank of the ViewFlipper. The counters
 * position, position_two and next_one are shared by the dialogs and the pick handler, and they
 * advance in the order onClick sets. The level ends with finish, after setResult codes that tell
 * the caller the outcome.
 */
package com.TalriRia.cutoutascene;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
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
 * Acts as the click, long-click and animation listener for its own views, so each callback
 * switches on the view id or reacts to any hint-button animation.
 */
public class Room13 extends Activity implements OnClickListener,
		OnLongClickListener, AnimationListener {
	/**
	 * Index into numbers of the film whose pick is judged in onClick; it is advanced by one after
	 * each pick.
	 */
	int position_two = 0;
	/**
	 * Index into numbers of the film preloaded into the hidden bank; it starts at 1 because
	 * onCreate loads entry 0, and it wraps back to 1 rather than 0.
	 */
	int next_one = 1;
	/**
	 * Index into numbers of the current film for the right dialog and the zoom view; only correct
	 * picks advance it, and its wrap to 0 is what ends the level.
	 */
	int position = 0;
	TextView timer;

	/**
	 * Toggled on each countdown tick in the last seconds, so the timer text is shown and hidden in
	 * turn every 500 ms.
	 */
	boolean blink;
	/**
	 * Remaining time below which the timer turns red and blinks.
	 */
	long timeBlinkInMilliseconds;

	/**
	 * Two banks of four views, indices 0 to 3 and 4 to 7, which the flipper alternates; view k and
	 * view k+4 both show column k+1 (Ids1 to Ids4) of their film.
	 */
	private ImageView[] ivPhotos;
	/**
	 * Holds the two banks; showNext swaps them after each correct pick.
	 */
	ViewFlipper flipper;
	/**
	 * Shared by onCreate, the dialogs, the time hint and onDestroy, which all start or cancel this
	 * one countdown.
	 */
	CountDownTimer myTimer;
	/**
	 * Each film array holds four drawables, exactly one with the "_wrong" suffix, at an index that
	 * varies between films. All fifteen arrays are read with the same shuffled column number.
	 */
	private Integer[] SimpsonsIds = { R.drawable.simpsons_wrong,
			R.drawable.simpsons_two, R.drawable.simpsons_three,
			R.drawable.simpsons_one };
	
	private Integer[] WomanBlackIds = { R.drawable.womanblack_one,
			R.drawable.womanblack_three, R.drawable.womanblack_wrong,
			R.drawable.womanblack_two };
	private Integer[] OzGreatIds = { R.drawable.oz_wrong,
			R.drawable.oz_three, R.drawable.oz_one,
			R.drawable.oz_two };
	private Integer[] SevenPsihIds = { R.drawable.psihopati_one,
			R.drawable.psihopati_two, R.drawable.psihopati_three,
			R.drawable.psihopati_wrong };
	private Integer[] BlowIds = { R.drawable.blow_one,
			R.drawable.blow_two, R.drawable.blow_wrong,
			R.drawable.blow_three };
	private Integer[] RingIds = { R.drawable.zvonok_wrong,
			R.drawable.zvonok_three, R.drawable.zvonok_two,
			R.drawable.zvonok_one };
	private Integer[] HappeningIds = { R.drawable.happining_one,
			R.drawable.happining_wrong, R.drawable.happining_two,
			R.drawable.happining_three };
	private Integer[] RainManIds = { R.drawable.rainman_one,
			R.drawable.rainman_wrong, R.drawable.rainman_two,
			R.drawable.rainman_three };
	private Integer[] MeansWarIds = { R.drawable.zhacitwar_one,
			R.drawable.zhacitwar_three, R.drawable.zhacitwar_two,
			R.drawable.zhacitwar_wrong };
	private Integer[] SupernaturalsIds = { R.drawable.supernatural_one,
			R.drawable.supernatural_two, R.drawable.supernatural_three,
			R.drawable.supernatural_wrong };
	private Integer[] RioIds = { R.drawable.rio_one,
			R.drawable.rio_wrong, R.drawable.rio_three,
			R.drawable.rio_two };
	private Integer[] AviatorIds = { R.drawable.aviator_one,
			R.drawable.aviator_two, R.drawable.aviator_wrong,
			R.drawable.aviator_three };
	private Integer[] GrimmIds = { R.drawable.grimm_one,
			R.drawable.grimm_wrong, R.drawable.grimm_two,
			R.drawable.grimm_three };
	private Integer[] VendettaIds = { R.drawable.vendetta_wrong,
			R.drawable.vendetta_three, R.drawable.vendetta_two,
			R.drawable.vendetta_one };
	private Integer[] WrestlerIds = { R.drawable.restler_one,
			R.drawable.restler_wrong, R.drawable.restler_two,
			R.drawable.restler_three };

	/**
	 * The "_wrong" drawable of each film, in the same film order as the Ids columns; the right
	 * dialog shows it.
	 */
	private Integer[] DialogIds = { 
			R.drawable.simpsons_wrong,		
			R.drawable.womanblack_wrong,
			R.drawable.oz_wrong,
			R.drawable.psihopati_wrong,
			R.drawable.blow_wrong,
			R.drawable.zvonok_wrong,
			R.drawable.happining_wrong,
			R.drawable.rainman_wrong,
			R.drawable.zhacitwar_wrong,
			R.drawable.supernatural_wrong,
			R.drawable.rio_wrong,
			R.drawable.aviator_wrong,
			R.drawable.grimm_wrong,
			R.drawable.vendetta_wrong,
			R.drawable.restler_wrong };

	/**
	 * Titles parallel to DialogIds; the right dialog shows the title at the same shuffled index as
	 * its image.
	 */
	private Integer[] FilmNameIds = { R.string.futurama,
			R.string.dead_silence, R.string.stardust,
			R.string.in_bruges, R.string.lord_of_war,
			R.string.the_grudge, R.string.carriers,
			R.string.i_am_sam, R.string.the_bounty_hunter,
			R.string.ten_inch_hero, R.string.madagaskar,
			R.string.the_beach, R.string.mirror_mirror,
			R.string.the_dark_knight,R.string.cinderella_man };
	
	/**
	 * Titles shown above each film's four images, in the same film order as the other tables.
	 */
	private Integer[] FilmNameRightIds = { R.string.the_simpsons_movie,
			R.string.the_woman_in_black, R.string.oz_the_great_and_powerful,
			R.string.seven_psychopaths, R.string.blow,
			R.string.the_ring, R.string.the_happening,
			R.string.rain_man, R.string.this_means_war,
			R.string.supernatural, R.string.rio,
			R.string.the_aviator, R.string.the_brothers_grimm,
			R.string.v_for_vendetta, R.string.the_wrestler };

	/**
	 * Shuffled film indices 0 to 14; numbers.get(i) is the film played at step i.
	 */
	ArrayList<Integer> numbers;
	/**
	 * Shuffled column indices 0 to 3; images.get(k) picks which element of every film array goes
	 * into view k of each bank.
	 */
	ArrayList<Integer> images;

	SharedPreferences mySharedPreferences;
	/**
	 * Name of the preferences file in which savePreferences stores the count reached.
	 */
	public static String MY_PREF = "MY_PREF";

	/**
	 * Idle wiggle animations for the three hint buttons; each is cleared when its button is used
	 * or when the wrong dialog opens.
	 */
	TranslateAnimation animFifty = null;
	TranslateAnimation animNext = null;
	TranslateAnimation animTime = null;

	String imageId;
	String imageId2;
	String imageId3;
	String imageId4;

	ImageButton fifty_fyfty;
	ImageButton nextFrame;
	ImageButton addTime;
	TextView filmName;
	TextView filmName2;

	/**
	 * Billing item id; when it is owned, onCreate removes the ad view.
	 */
	public static final String ANDROID_MARKET_ITEM = "removeads";

	/**
	 * Sound ids come from load and are passed to play; soundId is the ping played by the hint
	 * wiggles.
	 */
	SoundPool sp;
	MediaPlayer mediaPlayer;
	int soundId;
	int soundClick;
	int soundWin;
	int soundLose;
	int soundLvlCompl;
	int soundFifty;
	int soundHelp;
	int soundTime;

	/**
	 * Digital font loaded once in onCreate and applied again to the timer when a new film starts.
	 */
	Typeface typeface;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The title bar must be turned off before setContentView, or requestWindowFeature throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_main);

		// Volume keys then control the music stream that both the sound pool and the media player
		// use.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		// Up to ten sounds may play at once; each load returns the id that play takes later.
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
		// The launching intent must carry a "volume" string extra; without extras or that key this
		// code throws a NullPointerException. "low" mutes the media player and releases the whole
		// sound pool, "high" sets full volume, and any other value keeps the defaults.
		Bundle myExtras = getIntent().getExtras();
		String vol = myExtras.getString("volume");
		if (vol.equals("low")) {
			mediaPlayer.setVolume(0,0);
			sp.release();
		}else if (vol.equals("high")) {
			mediaPlayer.setVolume(1,1);
		}

		final Boolean purchased = BillingController
				.isPurchased(getApplicationContext(), ANDROID_MARKET_ITEM);

		// When the ad-removal item is owned, the ad view is taken out of its container so it uses
		// no space.
		if (purchased) {

			LinearLayout adContainer = (LinearLayout) findViewById(R.id.adsConteiner);
			View admobAds = findViewById(R.id.adView);
			adContainer.removeView(admobAds);
		}

		mySharedPreferences = getSharedPreferences(MY_PREF, Context.MODE_PRIVATE);

		// The same in and out animations are set again in the right dialog after each flip.
		Animation in = AnimationUtils.loadAnimation(Room13.this,
				R.anim.go_next_in);
		Animation out = AnimationUtils.loadAnimation(Room13.this,
				R.anim.go_next_out);

		// Of the 20000 ms countdown, the last 5000 ms are shown in red and blinking.
		timeBlinkInMilliseconds = 5000; // time for start blinking

		String fontPath = "fonts/digital.ttf";

		timer = (TextView) findViewById(R.id.timer);
		typeface = Typeface.createFromAsset(getAssets(), fontPath);
		timer.setTypeface(typeface);
		// getDimension returns pixels, so the size is given in pixel units and setTextSize does
		// not scale it a second time.
		timer.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.time));

		filmName = (TextView) findViewById(R.id.textFilmName);
		filmName2 = (TextView) findViewById(R.id.textFilmName2);

		flipper = (ViewFlipper) findViewById(R.id.flipper);
		flipper.setInAnimation(in);
		flipper.setOutAnimation(out);

		// One shared base time staggers the three hint wiggles: fifty at 0 ms, time at +300 ms and
		// next frame at +600 ms, so they move one after another.
		long currAnimTime = AnimationUtils.currentAnimationTimeMillis();

		fifty_fyfty = (ImageButton) findViewById(R.id.imgBtnFifty);
		fifty_fyfty.setOnClickListener(this);
		// Waits 7000 ms, then slides 20 px left over 300 ms and restarts without end; the listener
		// plays the ping sound when it repeats.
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

		// All eight views share this activity's onClick, which tells them apart by id.
		for (int i = 0; i < ivPhotos.length; i++) {
			ivPhotos[i].setOnClickListener(this);
		}

		// A long press on any image opens the zoomed view instead of picking it.
		ivPhotos[0].setOnLongClickListener(this);
		ivPhotos[1].setOnLongClickListener(this);
		ivPhotos[2].setOnLongClickListener(this);
		ivPhotos[3].setOnLongClickListener(this);
		ivPhotos[4].setOnLongClickListener(this);
		ivPhotos[5].setOnLongClickListener(this);
		ivPhotos[6].setOnLongClickListener(this);
		ivPhotos[7].setOnLongClickListener(this);

		// numbers gets one index per title and images one per column; shuffling both gives a
		// random film order and a random column layout for each level.
		numbers = new ArrayList<Integer>();
		for (int c = 0; c < FilmNameIds.length; c++)
			numbers.add(c);
		images = new ArrayList<Integer>();
		for (int z = 0; z < 4; z++)
			images.add(z);
		Collections.shuffle(images);
		Collections.shuffle(numbers);
		 
		// Ids1[f] is element images.get(0) of film f's array. With images = [2,0,3,1], Ids1 takes
		// element 2 of each film, so for film 1 it holds womanblack_wrong and imageView1 or
		// imageView5 is the right pick for that film.
		final Integer[] Ids1 = { SimpsonsIds[images.get(0)],
				WomanBlackIds[images.get(0)],
				OzGreatIds[images.get(0)],
				SevenPsihIds[images.get(0)],
				BlowIds[images.get(0)],
				RingIds[images.get(0)],
				HappeningIds[images.get(0)],
				RainManIds[images.get(0)],
				MeansWarIds[images.get(0)],
				SupernaturalsIds[images.get(0)],
				RioIds[images.get(0)],
				AviatorIds[images.get(0)],
				GrimmIds[images.get(0)],
				VendettaIds[images.get(0)],
				WrestlerIds[images.get(0)] };
 
		// Ids2 to Ids4 take elements images.get(1) to images.get(3); since images is a
		// permutation, the four columns hold each film's four images once each.
		final Integer[] Ids2 = { SimpsonsIds[images.get(1)],
				WomanBlackIds[images.get(1)],
				OzGreatIds[images.get(1)],
				SevenPsihIds[images.get(1)],
				BlowIds[images.get(1)],
				RingIds[images.get(1)],
				HappeningIds[images.get(1)],
				RainManIds[images.get(1)],
				MeansWarIds[images.get(1)],
				SupernaturalsIds[images.get(1)],
				RioIds[images.get(1)],
				AviatorIds[images.get(1)],
				GrimmIds[images.get(1)],
				VendettaIds[images.get(1)],
				WrestlerIds[images.get(1)] };
		final Integer[] Ids3 = { SimpsonsIds[images.get(2)],
				WomanBlackIds[images.get(2)],
				OzGreatIds[images.get(2)],
				SevenPsihIds[images.get(2)],
				BlowIds[images.get(2)],
				RingIds[images.get(2)],
				HappeningIds[images.get(2)],
				RainManIds[images.get(2)],
				MeansWarIds[images.get(2)],
				SupernaturalsIds[images.get(2)],
				RioIds[images.get(2)],
				AviatorIds[images.get(2)],
				GrimmIds[images.get(2)],
				VendettaIds[images.get(2)],
				WrestlerIds[images.get(2)] };
		final Integer[] Ids4 = { SimpsonsIds[images.get(3)],
				WomanBlackIds[images.get(3)],
				OzGreatIds[images.get(3)],
				SevenPsihIds[images.get(3)],
				BlowIds[images.get(3)],
				RingIds[images.get(3)],
				HappeningIds[images.get(3)],
				RainManIds[images.get(3)],
				MeansWarIds[images.get(3)],
				SupernaturalsIds[images.get(3)],
				RioIds[images.get(3)],
				AviatorIds[images.get(3)],
				GrimmIds[images.get(3)],
				VendettaIds[images.get(3)],
				WrestlerIds[images.get(3)] }; 

		// The first bank shows the film at numbers.get(0); the second bank stays empty until the
		// first pick preloads it.
		ivPhotos[0].setImageResource(Ids1[numbers.get(0)]);
		ivPhotos[1].setImageResource(Ids2[numbers.get(0)]);
		ivPhotos[2].setImageResource(Ids3[numbers.get(0)]);
		ivPhotos[3].setImageResource(Ids4[numbers.get(0)]);
		filmName.setText(FilmNameRightIds[numbers.get(0)]);

		// Counts down 20 s with a tick every 500 ms; every dialog and the time hint cancel it, and
		// start runs it again from the full 20 s when the next film is shown.
		myTimer = new CountDownTimer(20000, 500) {

			@Override
			public void onTick(long millisUntilFinished) {
				// Whole seconds left, rounded down and shown as mm:ss; for 19500 ms this gives 19
				// and the text "00:19".
				final long seconds = millisUntilFinished / 1000;
				// In the last 5 s each tick sets the text red and flips its visibility, so it
				// blinks every 500 ms.
				if (millisUntilFinished < timeBlinkInMilliseconds) {
					timer.setTextColor(getResources().getColor(R.color.Red));
					if (blink) {
						timer.setVisibility(View.VISIBLE);
					} else {

						timer.setVisibility(View.INVISIBLE);
					}
					blink = !blink; // toggle
				}
				timer.setText(String.format("%02d", seconds / 60) + ":"
						+ String.format("%02d", seconds % 60));
			}

			@Override
			public void onFinish() {
				// "--:--" has to be set before openDialogWrong, which reads it to show the time-up
				// message instead of the wrong-choice one.
				timer.setText("--:--");
				timer.setVisibility(View.VISIBLE);

				openDialogWrong();
			}
		}.start();

	}

	/**
	 * Advances the right-dialog index; when it passes the last film (15 > 14) it stores 15 under
	 * "intNumber" and wraps to 0, which the next button reads as the end of the level.
	 */
	public void setPositionNext() {
		position += 1;
		// for last position
		if (position > DialogIds.length - 1)
		// save shared position
		{			
			savePreferences();
			position = 0;// jump to the first
		}
	}

	/**
	 * Advances the index that onClick uses to judge the following pick.
	 */
	public void setPosition_TwoNext() {
		position_two += 1;
		// for last position
		if (position > DialogIds.length - 1)
		{			
			position_two = 0; // jump to the first
		}
	}

	/**
	 * Advances the preload index and wraps it to 1 after 14, so entry 0, which was shown first, is
	 * skipped.
	 */
	public void setNextOne() {
		next_one += 1;
		// for last position
		if (next_one > DialogIds.length - 1)
			next_one = 1;
	}

	/**
	 * Shown after a correct pick: stops the countdown, shows the current film's "_wrong" image and
	 * title, then advances position before its button is pressed. It cannot be cancelled, so play
	 * goes on only through its button.
	 */
	private void openDialogRight() {

		Animation in = AnimationUtils.loadAnimation(Room13.this,
				R.anim.go_next_in);
		Animation out = AnimationUtils.loadAnimation(Room13.this,
				R.anim.go_next_out);
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		dialog.setContentView(R.layout.dialog_right);
		dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
		dialog.getWindow().setLayout(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setCancelable(false);
		// Stopping the countdown here keeps onFinish from opening the wrong dialog on top of this
		// one.
		myTimer.cancel();
		
		ImageView imgViewViod = (ImageView) dialog
				.findViewById(R.id.imageViewDialog);
		TextView textFilm = (TextView) dialog.findViewById(R.id.filmName);
		// Image and title are read before setPositionNext moves position on to the next film.
		imgViewViod.setImageResource(DialogIds[numbers.get(
				position)]);
		textFilm.setText(FilmNameIds[numbers.get(position)]);
		setPositionNext();
		sp.play(soundWin, 1, 1, 0, 0, 1);

		ImageButton btnNext = (ImageButton) dialog.getWindow().findViewById(
				R.id.buttonNext);
		btnNext.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				sp.play(soundClick, 1, 1, 0, 0, 1);
				// setPositionNext has already run and wraps position to 0 after the fifteenth
				// correct answer; then the level ends instead of showing another film.
				if (position == 0) {
					dialog.dismiss();
					openDialogEndGame();
				}

				else {
					dialog.dismiss();
					// The timer may have turned red while blinking, so font, size and black colour
					// are set back before the countdown restarts.
					timer.setTypeface(typeface);
					timer.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(
							R.dimen.time));
					timer.setTextColor(getResources().getColor(
							R.color.black));
					myTimer.start();
					// Flips to the bank that onClick has just loaded with the next film and plays
					// the change sound.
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
	 * Opens a full-screen enlarged copy of the long-pressed image, found by which of the eight
	 * views reports itself pressed; view k+4 maps to the same column as view k. It reads position,
	 * which matches position_two while play continues, since both advance once per correct pick.
	 * The countdown keeps running, and tapping the image closes the dialog.
	 */
	private void openDialogZoom() {

		final Integer[] Ids1 = { SimpsonsIds[images.get(0)],
				WomanBlackIds[images.get(0)],
				OzGreatIds[images.get(0)],
				SevenPsihIds[images.get(0)],
				BlowIds[images.get(0)],
				RingIds[images.get(0)],
				HappeningIds[images.get(0)],
				RainManIds[images.get(0)],
				MeansWarIds[images.get(0)],
				SupernaturalsIds[images.get(0)],
				RioIds[images.get(0)],
				AviatorIds[images.get(0)],
				GrimmIds[images.get(0)],
				VendettaIds[images.get(0)],
				WrestlerIds[images.get(0)] };
 
		final Integer[] Ids2 = { SimpsonsIds[images.get(1)],
				WomanBlackIds[images.get(1)],
				OzGreatIds[images.get(1)],
				SevenPsihIds[images.get(1)],
				BlowIds[images.get(1)],
				RingIds[images.get(1)],
				HappeningIds[images.get(1)],
				RainManIds[images.get(1)],
				MeansWarIds[images.get(1)],
				SupernaturalsIds[images.get(1)],
				RioIds[images.get(1)],
				AviatorIds[images.get(1)],
				GrimmIds[images.get(1)],
				VendettaIds[images.get(1)],
				WrestlerIds[images.get(1)] };
		final Integer[] Ids3 = { SimpsonsIds[images.get(2)],
				WomanBlackIds[images.get(2)],
				OzGreatIds[images.get(2)],
				SevenPsihIds[images.get(2)],
				BlowIds[images.get(2)],
				RingIds[images.get(2)],
				HappeningIds[images.get(2)],
				RainManIds[images.get(2)],
				MeansWarIds[images.get(2)],
				SupernaturalsIds[images.get(2)],
				RioIds[images.get(2)],
				AviatorIds[images.get(2)],
				GrimmIds[images.get(2)],
				VendettaIds[images.get(2)],
				WrestlerIds[images.get(2)] };
		final Integer[] Ids4 = { SimpsonsIds[images.get(3)],
				WomanBlackIds[images.get(3)],
				OzGreatIds[images.get(3)],
				SevenPsihIds[images.get(3)],
				BlowIds[images.get(3)],
				RingIds[images.get(3)],
				HappeningIds[images.get(3)],
				RainManIds[images.get(3)],
				MeansWarIds[images.get(3)],
				SupernaturalsIds[images.get(3)],
				RioIds[images.get(3)],
				AviatorIds[images.get(3)],
				GrimmIds[images.get(3)],
				VendettaIds[images.get(3)],
				WrestlerIds[images.get(3)] };

		final Dialog dialog = new Dialog(Room13.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		dialog.setContentView(R.layout.zoom_dialog);
		dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationZoom;
		dialog.getWindow().setLayout(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		ImageView imgViewViod = (ImageView) dialog
				.findViewById(R.id.imageViewZoom);

		// If no view reports itself pressed, the dialog opens with no image set.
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
	 * Shown on a wrong pick and on timeout: stops the countdown and the hint wiggles, plays the
	 * lose sound and picks its message from the timer text. It cannot be cancelled, and both of
	 * its buttons end the activity.
	 */
	private void openDialogWrong() {
		
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		dialog.setContentView(R.layout.dialog_wrong);
		dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
		dialog.getWindow().setLayout(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setCancelable(false);

		myTimer.cancel();
		fifty_fyfty.clearAnimation();
		nextFrame.clearAnimation();
		addTime.clearAnimation();

		sp.play(soundLose, 1, 1, 0, 0, 1);

		TextView text_lose = (TextView) dialog.getWindow().findViewById(
				R.id.textViewLose);
		// onFinish is the only place that sets "--:--", so any other text means the player picked
		// a wrong image.
		if (timer.getText().toString().equals("--:--"))
			text_lose.setText(R.string.time_is_up);
		else
			text_lose.setText(R.string.bad_choise);

		Button btnAgain = (Button) dialog.getWindow().findViewById(
				R.id.buttonAgain);
		btnAgain.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				sp.play(soundClick, 1, 1, 0, 0, 1);
				dialog.dismiss();

				 // The retry button returns result 133; the exit button below finishes without
				 // setting a result.
				 Intent intent = new Intent(); 

		         setResult(133, intent); 

		            dialog.dismiss();

		            finish(); 
			}
		});

		Button btnExit = (Button) dialog.getWindow().findViewById(
				R.id.buttonExit);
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
	 * Shown after the fifteenth correct pick; its buttons end the activity with result 144 for the
	 * next-level button and 14 for the exit button.
	 */
	private void openDialogEndGame() {

		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		dialog.setContentView(R.layout.dialog_end_game);
		dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
		dialog.getWindow().setLayout(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setCancelable(false);
		sp.play(soundLvlCompl, 1, 1, 0, 0, 1);

		Button btnNextLvl = (Button) dialog.findViewById(R.id.buttonNextLvl);
		btnNextLvl.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				sp.play(soundClick, 1, 1, 0, 0, 1);
				
				 Intent intent = new Intent(); 

		         setResult(144, intent); 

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

		         setResult(14, intent); 

		            dialog.dismiss();

		            finish(); 
				
			}
		});
		dialog.show();
	}

	/**
	 * Handles picks and hints. The four entry names are taken for the film at position_two before
	 * any counter moves. A pick opens a dialog, loads the other bank with the film at next_one and
	 * then advances both counters. Dialog.show returns at once, so the preload and the counter
	 * updates run before the dialog's button is pressed.
	 */
	@Override
	public void onClick(View v) {
		final Integer[] Ids1 = { SimpsonsIds[images.get(0)],
				WomanBlackIds[images.get(0)],
				OzGreatIds[images.get(0)],
				SevenPsihIds[images.get(0)],
				BlowIds[images.get(0)],
				RingIds[images.get(0)],
				HappeningIds[images.get(0)],
				RainManIds[images.get(0)],
				MeansWarIds[images.get(0)],
				SupernaturalsIds[images.get(0)],
				RioIds[images.get(0)],
				AviatorIds[images.get(0)],
				GrimmIds[images.get(0)],
				VendettaIds[images.get(0)],
				WrestlerIds[images.get(0)] };

		final Integer[] Ids2 = { SimpsonsIds[images.get(1)],
				WomanBlackIds[images.get(1)],
				OzGreatIds[images.get(1)],
				SevenPsihIds[images.get(1)],
				BlowIds[images.get(1)],
				RingIds[images.get(1)],
				HappeningIds[images.get(1)],
				RainManIds[images.get(1)],
				MeansWarIds[images.get(1)],
				SupernaturalsIds[images.get(1)],
				RioIds[images.get(1)],
				AviatorIds[images.get(1)],
				GrimmIds[images.get(1)],
				VendettaIds[images.get(1)],
				WrestlerIds[images.get(1)] };
		final Integer[] Ids3 = { SimpsonsIds[images.get(2)],
				WomanBlackIds[images.get(2)],
				OzGreatIds[images.get(2)],
				SevenPsihIds[images.get(2)],
				BlowIds[images.get(2)],
				RingIds[images.get(2)],
				HappeningIds[images.get(2)],
				RainManIds[images.get(2)],
				MeansWarIds[images.get(2)],
				SupernaturalsIds[images.get(2)],
				RioIds[images.get(2)],
				AviatorIds[images.get(2)],
				GrimmIds[images.get(2)],
				VendettaIds[images.get(2)],
				WrestlerIds[images.get(2)] };
		final Integer[] Ids4 = { SimpsonsIds[images.get(3)],
				WomanBlackIds[images.get(3)],
				OzGreatIds[images.get(3)],
				SevenPsihIds[images.get(3)],
				BlowIds[images.get(3)],
				RingIds[images.get(3)],
				HappeningIds[images.get(3)],
				RainManIds[images.get(3)],
				MeansWarIds[images.get(3)],
				SupernaturalsIds[images.get(3)],
				RioIds[images.get(3)],
				AviatorIds[images.get(3)],
				GrimmIds[images.get(3)],
				VendettaIds[images.get(3)],
				WrestlerIds[images.get(3)] };
 

		// Picks compare the text between the first and second underscore with "wrong"; an entry
		// name with no underscore would throw ArrayIndexOutOfBoundsException.
		String imageId = getResources().getResourceEntryName(
				Ids1[numbers.get(position_two)]);
		String imageId2 = getResources().getResourceEntryName(
				Ids2[numbers.get(position_two)]);
		String imageId3 = getResources().getResourceEntryName(
				Ids3[numbers.get(position_two)]);
		String imageId4 = getResources().getResourceEntryName(
				Ids4[numbers.get(position_two)]);
 

		// Brings back a timer that a blink may have left hidden.
		timer.setVisibility(View.VISIBLE);

		switch (v.getId()) {
		case R.id.imageView1:
			sp.play(soundClick, 1, 1, 0, 0, 1);

			// The "_wrong" image is the right answer, so a match opens the right dialog.
			if (imageId.split("_")[1].equals("wrong"))
				openDialogRight();
			else
				openDialogWrong();

			// A pick in the first bank loads the second bank and its title with the film at
			// next_one; the flipper shows it after the right dialog.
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
			if (imageId2.split("_")[1].equals("wrong"))
				openDialogRight();
			else
				openDialogWrong();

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
			if (imageId3.split("_")[1].equals("wrong"))
				openDialogRight();
			else
				openDialogWrong();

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
			if (imageId4.split("_")[1].equals("wrong"))
				openDialogRight();
			else
				openDialogWrong();

			ivPhotos[4].setImageResource(Ids1[numbers.get(next_one)]);
			ivPhotos[5].setImageResource(Ids2[numbers.get(next_one)]);
			ivPhotos[6].setImageResource(Ids3[numbers.get(next_one)]);
			ivPhotos[7].setImageResource(Ids4[numbers.get(next_one)]);
			filmName2.setText(FilmNameRightIds[numbers.get(next_one)]);
			
			setPosition_TwoNext();
			setNextOne();

			break;
		case R.id.imageView5:
			sp.play(soundClick, 1, 1, 0, 0, 1);
			// The second bank uses the same columns, so imageView5 is judged by imageId just as
			// imageView1 is.
			if (imageId.split("_")[1].equals("wrong"))
				openDialogRight();
			else
				openDialogWrong();

			// A pick in the second bank reloads the first bank, so the two banks keep taking
			// turns.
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
			if (imageId2.split("_")[1].equals("wrong"))
				openDialogRight();
			else
				openDialogWrong();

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
			if (imageId3.split("_")[1].equals("wrong"))
				openDialogRight();
			else
				openDialogWrong();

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
			if (imageId4.split("_")[1].equals("wrong"))
				openDialogRight();
			else
				openDialogWrong();

			ivPhotos[0].setImageResource(Ids1[numbers.get(next_one)]);
			ivPhotos[1].setImageResource(Ids2[numbers.get(next_one)]);
			ivPhotos[2].setImageResource(Ids3[numbers.get(next_one)]);
			ivPhotos[3].setImageResource(Ids4[numbers.get(next_one)]);
			filmName.setText(FilmNameRightIds[numbers.get(next_one)]);
			setPosition_TwoNext();
			setNextOne();

			break;
		// Blanks two of the three other images in both banks, keeping the answer and one other.
		// When column 2 is the answer, views 0, 3, 4 and 7 are blanked, and views 1 and 2 stay in
		// the first bank. The button is then disabled, so this hint works once per level.
		case R.id.imgBtnFifty:

			if (imageId.split("_")[1].equals("wrong")) {
				ivPhotos[1].setImageResource(R.drawable.no_picture);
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
		// The countdown is stopped and not restarted, so the current film has no time limit until
		// the next film restarts the timer from 20 s.
		case R.id.imgBtnTime:
			myTimer.cancel();
			sp.play(soundTime, 1, 1, 0, 0, 1);
			// Shows the timer in case the stop caught it in a hidden blink phase.
			timer.setVisibility(View.VISIBLE);
			addTime.setBackgroundResource(R.drawable.used_time);
			addTime.clearAnimation();
			addTime.setEnabled(false);
			break;
		case R.id.imgBtnNextFrame:
			sp.play(soundHelp, 1, 1, 0, 0, 1);
			// Shakes between +5 and -5 px vertically, 40 ms per run over 16 runs (one plus 15
			// repeats), about 640 ms in all.
			TranslateAnimation img1 = new TranslateAnimation(0, 0, 5, -5);
			img1.setDuration(40);
			img1.setRepeatCount(15);
			// Shakes the answer's view in both banks, because it is not tracked which bank is
			// showing.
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
	 * Writes the current position under "intNumber". In this class it runs only from
	 * setPositionNext at the wrap, when position is 15. commit writes synchronously before it
	 * returns.
	 */
	protected void savePreferences() {

		SharedPreferences.Editor editor = mySharedPreferences.edit();
		editor.putInt("intNumber", position);
		editor.commit();

	}

	@Override
	public boolean onLongClick(View v) {
		// Every image view opens the zoom dialog; openDialogZoom works out which one from its
		// pressed state.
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
		// Releases the sounds and the player and cancels the countdown, so onFinish cannot open a
		// dialog after the activity is gone.
		super.onDestroy();
		sp.release();
		mediaPlayer.release();
		myTimer.cancel();
	}

	@Override
	public void onAnimationEnd(Animation arg0) {
		// Each hint wiggle plays the ping sound when it ends, and again below on each repeat.
		sp.play(soundId, 1, 1, 0, 0, 1);
	}

	@Override
	public void onAnimationRepeat(Animation arg0) {
		sp.play(soundId, 1, 1, 0, 0, 1);
	}

	/**
	 * Nothing needs to happen when a wiggle starts.
	 */
	@Override
	public void onAnimationStart(Animation animation) {
	}

}
