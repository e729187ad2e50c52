/*
 * Runs one round of a picture quiz over fifteen films. For each film, four frames are shown, and
 * the player must tap the one frame whose drawable name carries the "wrong" marker. onCreate
 * shuffles the film order and the slot order once. Three counters (position, position_two,
 * next_one) then walk the shuffled order while onClick judges a tap, preloads the next film into
 * the idle group of views and opens a result dialog. A 20-second CountDownTimer per film opens the
 * losing dialog when it runs out, and three one-use helper buttons blank two frames, shake the
 * answer or stop the clock. The round ends by finishing the activity, and three of its dialog
 * buttons set a result code for the caller first.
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
 * Handles taps and long presses on the eight frame views, taps on the three helper buttons, and
 * repeats and ends of the helper buttons' nudge animations.
 */
public class Room7 extends Activity implements View.OnClickListener,
		View.OnLongClickListener, Animation.AnimationListener {

	/**
	 * Title of the film shown in views 0 to 3. filmName2 plays the same part for views 4 to 7.
	 */
	TextView filmName;
	/**
	 * Permutation of 0 to 3 that maps each of the four slots to an index inside every film's
	 * four-entry array. It is shuffled once, so every film in the round uses the same slot
	 * mapping.
	 */
	ArrayList<Integer> images;
	/**
	 * Permutation of 0 to 14 that gives the play order of the films. Its values index DialogIds,
	 * FilmNameIds, FilmNameRightIds and the per-film arrays alike.
	 */
	ArrayList<Integer> numbers;
	/**
	 * Eight frame views in two groups of four. Views 0 to 3 go with filmName and views 4 to 7 with
	 * filmName2, and view k and view k+4 always show the same slot column (Ids1 to Ids4). A pick
	 * in one group reloads the other group.
	 */
	private ImageView[] ivPhotos;
	MediaPlayer mediaPlayer;
	SoundPool sp;
	/**
	 * Remaining-time threshold below which onTick turns the clock red and makes it blink. onCreate
	 * sets it to 5000 ms.
	 */
	long timeBlinkInMilliseconds;
	/**
	 * Toggled on each tick under the threshold. It starts false, so the first such tick hides the
	 * clock.
	 */
	boolean blink;
	TextView timer;
	Typeface typeface;
	/**
	 * Countdown for the current film. Both result dialogs and the time button cancel it, and the
	 * Next button in the right-pick dialog restarts it.
	 */
	CountDownTimer myTimer;
	ViewFlipper flipper;
	/**
	 * Endless sideways nudges on the three helper buttons. Their listener is this activity, which
	 * plays the ping sound.
	 */
	TranslateAnimation animNext;
	TranslateAnimation animFifty;
	TranslateAnimation animTime;
	ImageButton fifty_fyfty;
	ImageButton nextFrame;
	ImageButton addTime;
	TextView filmName2;
	String imageId;
	String imageId2;
	String imageId3;
	String imageId4;
	
	/**
	 * Sample ids returned by SoundPool.load. Each one is only meaningful to the pool sp that
	 * loaded it.
	 */
	int soundWin ;
	int soundLose;
	int soundLvlCompl;
	int soundFifty;
	int soundHelp ;
	int soundTime ;
	int soundId ;
	int soundClick ;
	// in-app item that removes the AdMob ads
	public static final String ANDROID_MARKET_ITEM = "removeads";
	//add to sharedPreferences
	public static String MY_PREF = "MY_PREF";
	/**
	 * Preferences file opened in onCreate and written by savePreferences.
	 */
	SharedPreferences mySharedPreferences;

	
	/**
	 * Each film has four frames, and in each array exactly one entry is named with the "_wrong"
	 * suffix; tapping that frame counts as the right pick. Every film array must keep exactly four
	 * entries, because images holds indexes 0 to 3. The wrong entry sits at a different index from
	 * film to film, so one shared slot mapping still moves it around the screen.
	 */
	private Integer[] DexterIds = {R.drawable.dexter_wrong, R.drawable.dexter_three,
			                    R.drawable.dexter_one, R.drawable.dexter_two}; 
	
	private Integer[] DreddIds = {R.drawable.dredd_three, R.drawable.dredd_wrong,
			                    R.drawable.dredd_two, R.drawable.dredd_one};
	
	private Integer[] DeathRaceIds = {R.drawable.deathrace_two, R.drawable.deathrace_three,
			                    R.drawable.deathrace_one, R.drawable.deathrace_wrong};
	
	private Integer[] WeeksLaterIds = {R.drawable.weeksletter_one, R.drawable.weeksletter_two,
			                    R.drawable.weeksletter_wrong, R.drawable.weeksletter_three};
	
	private Integer[] DragonIds = {R.drawable.drakon_three, R.drawable.drakon_wrong,
			                    R.drawable.drakon_two, R.drawable.drakon_one};
	
	private Integer[] NaGraniIds = {R.drawable.nagrani_wrong, R.drawable.nagrani_three,
			                    R.drawable.nagrani_two, R.drawable.nagrani_one};
	
	
	private Integer[] HobbitIds = {R.drawable.hobbit_two, R.drawable.hobbit_three,
			                    R.drawable.hobbit_wrong, R.drawable.hobbit_one};
	
	private Integer[] HungerGameIds = {R.drawable.golodgame_one, R.drawable.golodgame_two,
			                    R.drawable.golodgame_three, R.drawable.golodgame_wrong};
	
	private Integer[] ForsazhIds = {R.drawable.forsazh_two, R.drawable.forsazh_three,
			                    R.drawable.forsazh_wrong, R.drawable.forsazh_one};
	
	private Integer[] MoonIds = {R.drawable.luna_wrong, R.drawable.luna_one,
			                    R.drawable.luna_two, R.drawable.luna_three};
	
	private Integer[] ClashTitansIds = {R.drawable.bitvatitanov_three, R.drawable.bitvatitanov_wrong,
			                    R.drawable.bitvatitanov_one, R.drawable.bitvatitanov_two};

	
	private Integer[] IRobotIds = {R.drawable.robot_one, R.drawable.robot_wrong,
			                    R.drawable.robot_two, R.drawable.robot_three};
	
	
	private Integer[] HangoverIds = {R.drawable.malchishnik_one, R.drawable.malchishnik_three,
			                    R.drawable.malchishnik_wrong, R.drawable.malchishnik_two};
	
    private Integer[] SkyfallIds =   {R.drawable.skyfall_wrong, R.drawable.skyfall_three,
			                    R.drawable.skyfall_two, R.drawable.skyfall_one};
	
    private Integer[] KindomHavenIds = {R.drawable.kindom_three, R.drawable.kindom_wrong,
			                    R.drawable.kindom_one, R.drawable.kindom_two};
    
    
    /**
     * The wrong-marked frame of each film, in the same film order that Ids1 to Ids4 use.
     * openDialogRight shows the entry for the film just solved.
     */
    private Integer[] DialogIds = {R.drawable.dexter_wrong, R.drawable.dredd_wrong, R.drawable.deathrace_wrong,
    		          R.drawable.weeksletter_wrong, R.drawable.drakon_wrong, R.drawable.nagrani_wrong,
    		          R.drawable.hobbit_wrong, R.drawable.golodgame_wrong, R.drawable.forsazh_wrong,
    		          R.drawable.luna_wrong, R.drawable.bitvatitanov_wrong, R.drawable.robot_wrong,
    		          R.drawable.malchishnik_wrong, R.drawable.skyfall_wrong, R.drawable.kindom_wrong};
    
    /**
     * Text shown next to that frame in the right-pick dialog. It is indexed by the same film
     * number, so it must keep the same order and length of 15.
     */
    private Integer[] FilmNameIds = {R.string.gamer, R.string.lockout, R.string.crank_high_voltage,
    		                         R.string.resident_evil_extinction, R.string.ronal_barbaren, R.string.the_bank_job,
    		                         R.string.jack_the_giant_slayer, R.string.xman_first_class, R.string.xxx,
    		                         R.string.apollo_eighteen, R.string.percy_jackson, R.string.surrogates,
    		                         R.string.what_happens_in_vegas, R.string.the_bourne_legacy, R.string.king_arthur};
    
    /**
     * Title shown while the film's frames are in play, again in the same film order as every other
     * film table.
     */
    private Integer[] FilmNameRightIds = {R.string.dexter, R.string.dredd, R.string.death_race,
    		                                    R.string.weeks_later, R.string.how_to_train_your_dragon, R.string.man_on_a_ledge,
    		                                    R.string.the_hobbit, R.string.the_hunger_games, R.string.the_fust_and_the_furious,
    		                                    R.string.moon, R.string.clash_of_the_titans, R.string.i_robot,
    		                                    R.string.the_hangover, R.string.skyfall, R.string.kindom_of_haven};
	// the number of position
	int position_two = 0;
	/**
	 * Index into numbers of the film to preload into the idle group. It starts at 1 because
	 * onCreate already shows numbers.get(0).
	 */
	int next_one = 1;
	/**
	 * Index into numbers of the film used by openDialogRight and openDialogZoom. It advances only
	 * on a right pick.
	 */
	int position = 0;
	
	// set position to the next one
		public void setPositionNext() {
	     // After the fifteenth right pick, position goes from 14 to 15. savePreferences stores
	     // that 15, and only then does position reset to 0. The Next handler in openDialogRight
	     // reads that 0 as the end of the round.
	     position++;
	   if (position > DialogIds.length-1) {
	    	 savePreferences();
		 position = 0;}
			
	           }
	
		/**
		 * position_two is the index into numbers of the film that onClick judges. It advances
		 * after every tap on a frame and wraps from 15 to 0, the same way position does.
		 */
		public void setPosition_TwoNext(){
			 position_two++;
			 if (position_two > DialogIds.length-1){
				 position_two=0;
			 }
			 
		}
		/**
		 * Wraps to 1, not 0. When it passes 14 it becomes 1, so it never points at index 0 again,
		 * the film onCreate showed first.
		 */
		public void setNextOne(){
			next_one++;
			 if (next_one > DialogIds.length-1){
			next_one = 1;}
		}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before setContentView, so this order
		// must stay.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_main);
		// The hardware volume keys then control the music stream, which the SoundPool below is
		// also built on.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		//SoundPool for sounds
		sp = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
		// The pool plays at most ten streams at once. Each load returns the id that later play
		// calls use.
		soundId = sp.load(this, R.raw.ping, 1);
		soundClick=sp.load(this, R.raw.click, 1);
		soundWin = sp.load(this, R.raw.win, 1);
		soundLose=sp.load(this,R.raw.lose, 1);
		soundLvlCompl=sp.load(this,R.raw.lvl_compl, 1);
		soundFifty = sp.load(this,R.raw.fifty, 1);
		soundHelp=sp.load(this,R.raw.help, 1);
		soundTime=sp.load(this,R.raw.time, 1);
		// Plays the film-change sound each time the Next button flips to the other group.
		mediaPlayer = MediaPlayer.create(this, R.raw.change_movie);
		// The launching intent must carry a "volume" string extra; without extras or that key,
		// vol.equals throws. "low" mutes the player and releases the sound pool, "high" sets full
		// volume, and any other value leaves the player at its default volume.
		final String vol = getIntent().getExtras().getString(
				"volume");
		if (vol.equals("low")) {
			mediaPlayer.setVolume(0, 0);
			sp.release();
		} else if (vol.equals("high")) {
			mediaPlayer.setVolume(1, 1);
		}
		//check for RemoveAds button if pressed to remove AdMobAds
		Boolean purchased = BillingController.isPurchased(getApplicationContext(),
				ANDROID_MARKET_ITEM);
		// When the item is owned, the ad view is taken out of its container, so no ad is laid out.
		if (purchased) {
			LinearLayout adContainer = (LinearLayout) findViewById(R.id.adsConteiner);
			View admobAds = findViewById(R.id.adView);
			adContainer.removeView(admobAds);
		}
		
		// savePreferences writes to this file.
		mySharedPreferences = getSharedPreferences(MY_PREF, MODE_PRIVATE);
		// Page-change animations for the flipper. openDialogRight installs fresh copies after each
		// flip.
		Animation in = AnimationUtils.loadAnimation(this, R.anim.go_next_in);
		Animation out = AnimationUtils.loadAnimation(this, R.anim.go_next_out);
		timeBlinkInMilliseconds = 5000;
		String fontPath = "fonts/digital.ttf";
		timer = (TextView) findViewById(R.id.timer);
		typeface = Typeface.createFromAsset(getAssets(), fontPath);
		timer.setTypeface(typeface);
		// getDimension already returns pixels, so COMPLEX_UNIT_PX keeps the size from being scaled
		// a second time.
		timer.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.time));
		filmName = (TextView) findViewById(R.id.textFilmName);
		filmName2 = (TextView) findViewById(R.id.textFilmName2);

		flipper = (ViewFlipper) findViewById(R.id.flipper);
		flipper.setInAnimation(in);
		flipper.setOutAnimation(out);

		// One shared base time lets the three button animations be staggered. The fifty button
		// starts at base, the time button at base + 300 ms and the next-frame button at base + 600
		// ms, so the buttons nudge one after another.
		long currAnimTime = AnimationUtils.currentAnimationTimeMillis();
		// animation for buttons
		// fifty_fifty button animation
		fifty_fyfty = (ImageButton) findViewById(R.id.imgBtnFifty);
		fifty_fyfty.setOnClickListener(this);
		// Slides the button from its place to 20 px left over 300 ms. It then restarts from its
		// place, forever, after a 7-second start offset. Each repeat calls onAnimationRepeat,
		// which plays the ping.
		animFifty = new TranslateAnimation(0, -20, 0, 0);
		animFifty.setDuration(300);
		animFifty.setRepeatMode(Animation.RESTART);
		animFifty.setRepeatCount(Animation.INFINITE);
		animFifty.setStartOffset(7000);
		animFifty.setAnimationListener(this);
		animFifty.setStartTime(currAnimTime);
		// setAnimation attaches the animation without starting it at once. It runs from the start
		// time set above when the view is drawn.
		fifty_fyfty.setAnimation(animFifty);

		// next frame button animation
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
		// add time button animation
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
		// setting listeners to imageViews
		ivPhotos = new ImageView[8];

		// Views 0 to 3 form the first group and 4 to 7 the second. The layout ids must exist, or
		// the later listener calls throw.
		ivPhotos[0] = (ImageView) findViewById(R.id.imageView1);
		ivPhotos[1] = (ImageView) findViewById(R.id.imageView2);
		ivPhotos[2] = (ImageView) findViewById(R.id.imageView3);
		ivPhotos[3] = (ImageView) findViewById(R.id.imageView4);
		ivPhotos[4] = (ImageView) findViewById(R.id.imageView5);
		ivPhotos[5] = (ImageView) findViewById(R.id.imageView6);
		ivPhotos[6] = (ImageView) findViewById(R.id.imageView7);
		ivPhotos[7] = (ImageView) findViewById(R.id.imageView8);

		// A tap goes to onClick and is judged as a pick. A long press goes to onLongClick and
		// opens the zoom.
		ivPhotos[0].setOnClickListener(this);
		ivPhotos[1].setOnClickListener(this);
		ivPhotos[2].setOnClickListener(this);
		ivPhotos[3].setOnClickListener(this);
		ivPhotos[4].setOnClickListener(this);
		ivPhotos[5].setOnClickListener(this);
		ivPhotos[6].setOnClickListener(this);
		ivPhotos[7].setOnClickListener(this);
		// Long presses on every frame view land in onLongClick, which opens the enlarged view.
		ivPhotos[0].setOnLongClickListener(this);
		ivPhotos[1].setOnLongClickListener(this);
		ivPhotos[2].setOnLongClickListener(this);
		ivPhotos[3].setOnLongClickListener(this);
		ivPhotos[4].setOnLongClickListener(this);
		ivPhotos[5].setOnLongClickListener(this);
		ivPhotos[6].setOnLongClickListener(this);
		ivPhotos[7].setOnLongClickListener(this);
		// fill list "numbers" with numbers
		numbers = new ArrayList<Integer>();
		// The bound 15 must equal the number of films (DialogIds.length), because these values
		// index every film table.
		for (int c = 0; c < 15; c++) {
		  numbers.add(c);
         }
		
		// Adding images to Arraylist "images"
		images = new ArrayList<Integer>();
		// One index per slot, 0 to 3, matching the four entries in each film array.
		for (int z = 0; z < 4; z++) {
			images.add(z);
		}

		// shuffling images
		Collections.shuffle(images);

		// After the shuffle, numbers.get(i) is the film used for the i-th turn.
		Collections.shuffle(numbers);
		// Each of Ids1 to Ids4 lists one drawable per film for one slot: slot k takes index
		// images.get(k-1) from every film array. Example: with images [2,0,3,1], slot 1 shows
		// entry 2 of each film, slot 2 entry 0, slot 3 entry 3 and slot 4 entry 1, so each film's
		// four frames appear once each. openDialogZoom and onClick rebuild the same arrays, since
		// images is not changed after this point.
		Integer[] Ids1 = {DexterIds[images.get(0)], DreddIds[images.get(0)],
				DeathRaceIds[images.get(0)], WeeksLaterIds[images.get(0)], DragonIds[images.get(0)],
				NaGraniIds[images.get(0)], HobbitIds[images.get(0)], HungerGameIds[images.get(0)],
				ForsazhIds[images.get(0)], MoonIds[images.get(0)], ClashTitansIds[images.get(0)],
				IRobotIds[images.get(0)], HangoverIds[images.get(0)], SkyfallIds[images.get(0)],
				KindomHavenIds[images.get(0)]};
		
		Integer[] Ids2 = {DexterIds[images.get(1)], DreddIds[images.get(1)],
				DeathRaceIds[images.get(1)], WeeksLaterIds[images.get(1)], DragonIds[images.get(1)],
				NaGraniIds[images.get(1)], HobbitIds[images.get(1)], HungerGameIds[images.get(1)],
				ForsazhIds[images.get(1)], MoonIds[images.get(1)], ClashTitansIds[images.get(1)],
				IRobotIds[images.get(1)], HangoverIds[images.get(1)], SkyfallIds[images.get(1)],
				KindomHavenIds[images.get(1)]};
		
		Integer[] Ids3 = {DexterIds[images.get(2)], DreddIds[images.get(2)],
				DeathRaceIds[images.get(2)], WeeksLaterIds[images.get(2)], DragonIds[images.get(2)],
				NaGraniIds[images.get(2)], HobbitIds[images.get(2)], HungerGameIds[images.get(2)],
				ForsazhIds[images.get(2)], MoonIds[images.get(2)], ClashTitansIds[images.get(2)],
				IRobotIds[images.get(2)], HangoverIds[images.get(2)], SkyfallIds[images.get(2)],
				KindomHavenIds[images.get(2)]};
		
		Integer[] Ids4 = {DexterIds[images.get(3)], DreddIds[images.get(3)],
				DeathRaceIds[images.get(3)], WeeksLaterIds[images.get(3)], DragonIds[images.get(3)],
				NaGraniIds[images.get(3)], HobbitIds[images.get(3)], HungerGameIds[images.get(3)],
				ForsazhIds[images.get(3)], MoonIds[images.get(3)], ClashTitansIds[images.get(3)],
				IRobotIds[images.get(3)], HangoverIds[images.get(3)], SkyfallIds[images.get(3)],
				KindomHavenIds[images.get(3)]};

		// Shows the first film in views 0 to 3. The second group stays unfilled until the first
		// pick loads it.
		ivPhotos[0].setImageResource(Ids1[numbers.get(0)]);
		ivPhotos[1].setImageResource(Ids2[numbers.get(0)]);
		ivPhotos[2].setImageResource(Ids3[numbers.get(0)]);
		ivPhotos[3].setImageResource(Ids4[numbers.get(0)]);
		filmName.setText(FilmNameRightIds[numbers.get(0)]);

		// setting timer
		myTimer = new CountDownTimer(20 * 1000, 500) {

			// Called about every 500 ms with the time left. Integer division truncates, so 12,400
			// ms gives 12 seconds, shown as "00:12".
			public void onTick(long millisUntilFinished) {
				long seconds = millisUntilFinished / 1000;
				// Below 5000 ms the text turns red and its visibility flips on each tick, so the
				// clock blinks about once a second. onClick and the time button make it visible
				// again.
				if (millisUntilFinished < timeBlinkInMilliseconds) {
					timer.setTextColor(getResources().getColor(
							R.color.Red));
					if (blink) {
						timer.setVisibility(View.VISIBLE);
					} else {
						timer.setVisibility(View.INVISIBLE);
					}
					blink = !blink;
				}
				// Minutes and seconds are padded to two digits. With a 20-second limit the minutes
				// part is always "00".
				timer.setText(String.format("%02d", seconds / 60) + ":"
						+ String.format("%02d", seconds % 60));
			}

			// "--:--" is also the marker that openDialogWrong checks to choose the time-up
			// message, so the two strings must change together.
			public void onFinish() {
				timer.setText("--:--");
				timer.setVisibility(View.VISIBLE);
				openDialogWrong();
			}
		}.start();
	}
	
	// dialog for right pick
	private void openDialogRight() {
		// Fresh flipper animations, installed after showNext below.
		Animation in = AnimationUtils.loadAnimation(this, R.anim.go_next_in);
		Animation out = AnimationUtils.loadAnimation(this, R.anim.go_next_out);
		final Dialog dialog = new Dialog(this);
		// The window feature must be requested before setContentView, as in onCreate.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		dialog.setContentView(R.layout.dialog_right);
		// The dialog's own animation style is set, its window is stretched to the full screen, and
		// its background is made transparent so only the layout's own drawing shows over the game.
		dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
		dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// Not cancelable, so the back key cannot close it and the Next button is the only way on.
		dialog.setCancelable(false);
		// Stops the countdown so onFinish cannot open the losing dialog over this one.
		myTimer.cancel();
		ImageView imgViewViod = (ImageView) dialog.findViewById(R.id.imageViewDialog);
		TextView textFilm = (TextView) dialog.findViewById(R.id.filmName);
		// numbers.get(position) is the film just solved. It must be read before setPositionNext
		// moves position on.
		imgViewViod.setImageResource(DialogIds[numbers.get(position)]);
		textFilm.setText(FilmNameIds[numbers.get(position)]);
				// Advancing here, while the dialog is being built, is what lets the Next handler
				// see 0 after the last film.
				setPositionNext();
				// The play arguments are left and right volume 1, priority 0, loop 0 (play once)
				// and rate 1 (normal speed).
				sp.play(soundWin, 1, 1, 0, 0, 1);
		// button and animation action
		ImageButton btnNext = (ImageButton) dialog.getWindow().findViewById(
				R.id.buttonNext);
		btnNext.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				sp.play(soundClick, 1, 1, 0, 0, 1);
				// position has already been advanced by setPositionNext above. The end-game dialog
				// therefore opens when it wraps to 0, which is on the fifteenth right pick.
				if (position==0){
					dialog.dismiss();
					openDialogEndGame();
				}else{	
				dialog.dismiss();
				// Restores the clock's look, which blinking may have changed: same typeface and
				// size, and black text in place of red.
				timer.setTypeface(typeface);
				timer.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.time));
				timer.setTextColor(getResources().getColor(
						R.color.black));
				// start() runs the countdown again from the full 20 seconds.
				myTimer.start();
				// Shows the other group, which onClick has already loaded with the next film.
				flipper.showNext();
				mediaPlayer.start();
				
				flipper.setInAnimation(in);
				flipper.setOutAnimation(out);
			}
		}
		});
		dialog.show();
	}

	// dialog for image zoom
	private void openDialogZoom() {
		// Same per-slot arrays as in onCreate, rebuilt from the unchanged images permutation.
		Integer[] Ids1 = {DexterIds[images.get(0)], DreddIds[images.get(0)],
				DeathRaceIds[images.get(0)], WeeksLaterIds[images.get(0)], DragonIds[images.get(0)],
				NaGraniIds[images.get(0)], HobbitIds[images.get(0)], HungerGameIds[images.get(0)],
				ForsazhIds[images.get(0)], MoonIds[images.get(0)], ClashTitansIds[images.get(0)],
				IRobotIds[images.get(0)], HangoverIds[images.get(0)], SkyfallIds[images.get(0)],
				KindomHavenIds[images.get(0)]};
		
		Integer[] Ids2 = {DexterIds[images.get(1)], DreddIds[images.get(1)],
				DeathRaceIds[images.get(1)], WeeksLaterIds[images.get(1)], DragonIds[images.get(1)],
				NaGraniIds[images.get(1)], HobbitIds[images.get(1)], HungerGameIds[images.get(1)],
				ForsazhIds[images.get(1)], MoonIds[images.get(1)], ClashTitansIds[images.get(1)],
				IRobotIds[images.get(1)], HangoverIds[images.get(1)], SkyfallIds[images.get(1)],
				KindomHavenIds[images.get(1)]};
		
		Integer[] Ids3 = {DexterIds[images.get(2)], DreddIds[images.get(2)],
				DeathRaceIds[images.get(2)], WeeksLaterIds[images.get(2)], DragonIds[images.get(2)],
				NaGraniIds[images.get(2)], HobbitIds[images.get(2)], HungerGameIds[images.get(2)],
				ForsazhIds[images.get(2)], MoonIds[images.get(2)], ClashTitansIds[images.get(2)],
				IRobotIds[images.get(2)], HangoverIds[images.get(2)], SkyfallIds[images.get(2)],
				KindomHavenIds[images.get(2)]};
		
		Integer[] Ids4 = {DexterIds[images.get(3)], DreddIds[images.get(3)],
				DeathRaceIds[images.get(3)], WeeksLaterIds[images.get(3)], DragonIds[images.get(3)],
				NaGraniIds[images.get(3)], HobbitIds[images.get(3)], HungerGameIds[images.get(3)],
				ForsazhIds[images.get(3)], MoonIds[images.get(3)], ClashTitansIds[images.get(3)],
				IRobotIds[images.get(3)], HangoverIds[images.get(3)], SkyfallIds[images.get(3)],
				KindomHavenIds[images.get(3)]};
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Uses the zoom layout and a separate animation style. The dialog stays cancelable, so
		// back also closes it.
		dialog.setContentView(R.layout.zoom_dialog);
		dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationZoom;
		dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		ImageView imgViewViod = (ImageView) dialog.findViewById(R.id.imageViewZoom);
		// Finds the long-pressed slot through isPressed. View k and view k+4 map to the same Ids
		// array. The film comes from position, the counter that advances on right picks. If no
		// view reports pressed, no image is set.
		if (ivPhotos[0].isPressed()) {
			imgViewViod.setImageResource(Ids1[numbers.get(position)]);
		} else if (ivPhotos[1].isPressed()) {
			imgViewViod.setImageResource(Ids2[numbers.get(position)]);
		} else if (ivPhotos[2].isPressed()) {
			imgViewViod.setImageResource(Ids3[numbers.get(position)]);
		} else if (ivPhotos[3].isPressed()) {
			imgViewViod.setImageResource(Ids4[numbers.get(position)]);
		}else if (ivPhotos[4].isPressed()) {
			imgViewViod.setImageResource(Ids1[numbers.get(position)]);
		} else if (ivPhotos[5].isPressed()) {
			imgViewViod.setImageResource(Ids2[numbers.get(position)]);
		} else if (ivPhotos[6].isPressed()) {
			imgViewViod.setImageResource(Ids3[numbers.get(position)]);
		} else if (ivPhotos[7].isPressed()) {
			imgViewViod.setImageResource(Ids4[numbers.get(position)]);
		}

		// Tapping the enlarged frame closes the dialog.
		imgViewViod.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				sp.play(soundClick, 1, 1, 0, 0, 1);
				dialog.dismiss();

			}
		});

		dialog.show();
	}

	// dialog for wrong pick
	private void openDialogWrong() {
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		dialog.setContentView(R.layout.dialog_wrong);
		dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
		dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// Not cancelable, so only Again or Exit leaves it.
		dialog.setCancelable(false);
		// Stops the countdown when the dialog comes from a tap. When it comes from onFinish, the
		// timer has already run out.
		myTimer.cancel();
		// Stops the helper nudges, and with them their ping sounds, while the dialog is up.
		fifty_fyfty.clearAnimation();
		nextFrame.clearAnimation();
		addTime.clearAnimation();
		//setup play sound lose
		sp.play(soundLose, 1, 1, 0, 0, 1);
		TextView text_lose = (TextView) dialog.getWindow().findViewById(R.id.textViewLose);
			// Only onFinish writes "--:--". A wrong tap while time remains shows the bad-choice
			// text instead.
			if (timer.getText().toString().equals("--:--")){
				text_lose.setText(R.string.time_is_up);
			}else {
				text_lose.setText(R.string.bad_choise);}
		
		
		// Again sets result code 77 and finishes, leaving the next step to the activity that
		// started this one.
		Button btnAgain = (Button) dialog.getWindow().findViewById(R.id.buttonAgain);
		btnAgain.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				sp.play(soundClick, 1, 1, 0, 0, 1);
				dialog.dismiss();
				Intent intent = new Intent();
				setResult(77, intent);
				dialog.dismiss();
				finish();
			}
		});

		// Exit finishes without calling setResult, so the caller receives RESULT_CANCELED.
		Button btnExit = (Button) dialog.getWindow().findViewById(R.id.buttonExit);
		btnExit.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				sp.play(soundClick, 1, 1, 0, 0, 1);
				dialog.dismiss();
				finish();
			}
		});

		dialog.show();

	}
	//DialogEndGame
	private void openDialogEndGame(){
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		dialog.setContentView(R.layout.dialog_end_game);
		dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
		dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setCancelable(false);
		// Plays the level-complete sound once as the dialog is set up.
		sp.play(soundLvlCompl, 1, 1, 0, 0, 1);
		// Next level sets result code 88 and finishes.
		Button btnNextLvl = (Button) dialog.findViewById(R.id.buttonNextLvl);
		btnNextLvl.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				sp.play(soundClick, 1, 1, 0, 0, 1);
				Intent intent = new Intent();
				setResult(88, intent);
				dialog.dismiss();
				finish();				
			}
			
		});
		// Exit to main sets result code 8 and finishes.
		Button btnExitMain = (Button) dialog.getWindow().findViewById(R.id.buttonExitMain);
		btnExitMain.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				sp.play(soundClick, 1, 1, 0, 0, 1);
				Intent intent = new Intent();
				setResult(8, intent);
				dialog.dismiss();
				finish();
			}
		});

		dialog.show();
	}


	@Override
	public void onClick(View v) {
		
		// Rebuilds the four per-slot arrays on each click. They match onCreate's because images
		// does not change.
		Integer[] Ids1 = {DexterIds[images.get(0)], DreddIds[images.get(0)],
				DeathRaceIds[images.get(0)], WeeksLaterIds[images.get(0)], DragonIds[images.get(0)],
				NaGraniIds[images.get(0)], HobbitIds[images.get(0)], HungerGameIds[images.get(0)],
				ForsazhIds[images.get(0)], MoonIds[images.get(0)], ClashTitansIds[images.get(0)],
				IRobotIds[images.get(0)], HangoverIds[images.get(0)], SkyfallIds[images.get(0)],
				KindomHavenIds[images.get(0)]};
		
		Integer[] Ids2 = {DexterIds[images.get(1)], DreddIds[images.get(1)],
				DeathRaceIds[images.get(1)], WeeksLaterIds[images.get(1)], DragonIds[images.get(1)],
				NaGraniIds[images.get(1)], HobbitIds[images.get(1)], HungerGameIds[images.get(1)],
				ForsazhIds[images.get(1)], MoonIds[images.get(1)], ClashTitansIds[images.get(1)],
				IRobotIds[images.get(1)], HangoverIds[images.get(1)], SkyfallIds[images.get(1)],
				KindomHavenIds[images.get(1)]};
		
		Integer[] Ids3 = {DexterIds[images.get(2)], DreddIds[images.get(2)],
				DeathRaceIds[images.get(2)], WeeksLaterIds[images.get(2)], DragonIds[images.get(2)],
				NaGraniIds[images.get(2)], HobbitIds[images.get(2)], HungerGameIds[images.get(2)],
				ForsazhIds[images.get(2)], MoonIds[images.get(2)], ClashTitansIds[images.get(2)],
				IRobotIds[images.get(2)], HangoverIds[images.get(2)], SkyfallIds[images.get(2)],
				KindomHavenIds[images.get(2)]};
		
		Integer[] Ids4 = {DexterIds[images.get(3)], DreddIds[images.get(3)],
				DeathRaceIds[images.get(3)], WeeksLaterIds[images.get(3)], DragonIds[images.get(3)],
				NaGraniIds[images.get(3)], HobbitIds[images.get(3)], HungerGameIds[images.get(3)],
				ForsazhIds[images.get(3)], MoonIds[images.get(3)], ClashTitansIds[images.get(3)],
				IRobotIds[images.get(3)], HangoverIds[images.get(3)], SkyfallIds[images.get(3)],
				KindomHavenIds[images.get(3)]};
		
		// getResourceEntryName gives the bare drawable name. split("_")[1] is the text after the
		// first underscore, so every drawable name must contain an underscore with the marker in
		// that second part. Both groups use these same names, since view k and view k+4 share a
		// column.
		String imageId = getResources().getResourceEntryName(Ids1[numbers.get(position_two)]);
		String imageId2 = getResources().getResourceEntryName(Ids2[numbers.get(position_two)]);
		String imageId3=getResources().getResourceEntryName(Ids3[numbers.get(position_two)]);
		String imageId4=getResources().getResourceEntryName(Ids4[numbers.get(position_two)]);
		
		// Blinking may have hidden the clock, so any click shows it again.
		timer.setVisibility(View.VISIBLE);
		switch (v.getId()) {
//-------------------------------------------------------START IMAGEVIEW    
		// checking images for right or wrong pictures		
		case R.id.imageView1:
			   sp.play(soundClick, 1, 1, 0, 0, 1);
           // Tapping the wrong-marked frame is the right pick. show() returns at once, so the
           // reload below runs behind the open dialog.
           if  (imageId.split("_")[1].equals("wrong")){
           openDialogRight();
           }else{
           openDialogWrong();
           }
			
           // Loads film numbers.get(next_one) into views 4 to 7 and filmName2, ready for the flip.
           // This also replaces any no_picture left there by the fifty button.
           ivPhotos[4].setImageResource(Ids1[numbers.get(next_one)]);
           ivPhotos[5].setImageResource(Ids2[numbers.get(next_one)]);
           ivPhotos[6].setImageResource(Ids3[numbers.get(next_one)]);
           ivPhotos[7].setImageResource(Ids4[numbers.get(next_one)]);
           filmName2.setText(FilmNameRightIds[numbers.get(next_one)]);
           // The counters advance after they are read. On the first tap, film numbers.get(0) is
           // judged and numbers.get(1) is loaded; then position_two becomes 1 and next_one 2, so
           // the next tap judges the film just loaded.
           setPosition_TwoNext();
           setNextOne();
			break;

		case R.id.imageView2:
			sp.play(soundClick, 1, 1, 0, 0, 1);
           if  (imageId2.split("_")[1].equals("wrong")){
           openDialogRight();
           }else{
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
           if  (imageId3.split("_")[1].equals("wrong")){
           openDialogRight();
           }else{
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
           if  (imageId4.split("_")[1].equals("wrong")){
           openDialogRight();
           }else{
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
			
			
          case R.id.imageView5 :
        	  sp.play(soundClick, 1, 1, 0, 0, 1);
        	  // View 5 shares slot 1's column, so it is judged by the same name, imageId.
        	  if  (imageId.split("_")[1].equals("wrong")){
                     openDialogRight();
                     }else{
                     openDialogWrong();
                     }
			
           // A pick in the second group reloads the first group and filmName with the next film.
           ivPhotos[0].setImageResource(Ids1[numbers.get(next_one)]);
           ivPhotos[1].setImageResource(Ids2[numbers.get(next_one)]);
           ivPhotos[2].setImageResource(Ids3[numbers.get(next_one)]);
           ivPhotos[3].setImageResource(Ids4[numbers.get(next_one)]);
           filmName.setText(FilmNameRightIds[numbers.get(next_one)]);
           setPosition_TwoNext();
           setNextOne();
        	   break;
        	   
          case R.id.imageView6 :
        	  sp.play(soundClick, 1, 1, 0, 0, 1);
        	  if  (imageId2.split("_")[1].equals("wrong")){
                     openDialogRight();
                     }else{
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
        	   
          case R.id.imageView7 :
        	  sp.play(soundClick, 1, 1, 0, 0, 1);
        	  if  (imageId3.split("_")[1].equals("wrong")){
                     openDialogRight();
                     }else{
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
        	   
          case R.id.imageView8 :
        	  sp.play(soundClick, 1, 1, 0, 0, 1);
        	  if  (imageId4.split("_")[1].equals("wrong")){
                     openDialogRight();
                     }else{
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
//---------------------------------------------------------END IMAGEVIEW        	  
        	   
//---------------------------------------------------------START BUTTONS  
		case R.id.imgBtnFifty:
			// Keeps the wrong-marked frame and one other, and blanks the other two in both groups.
			// Example: if slot 1 is wrong, views 1, 3, 5 and 7 are blanked, leaving slots 1 and 3.
			// At most one branch matches, because each film has one wrong frame.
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
			// The used background, the stopped nudge and the disabled state make each helper
			// usable once per activity instance.
			fifty_fyfty.setBackgroundResource(R.drawable.used_fifty);
			fifty_fyfty.clearAnimation();
			fifty_fyfty.setEnabled(false);
			break;

		case R.id.imgBtnTime:
			// Cancelling stops the countdown for the current film. The Next button starts it again
			// at 20 seconds.
			myTimer.cancel();
			sp.play(soundTime, 1, 1, 0, 0, 1);
			timer.setVisibility(View.VISIBLE);
			addTime.setBackgroundResource(R.drawable.used_time);
			addTime.clearAnimation();
			addTime.setEnabled(false);
			break;

		case R.id.imgBtnNextFrame:
			sp.play(soundHelp, 1, 1, 0, 0, 1);
			// A vertical shake from +5 px to -5 px, 40 ms per pass. It repeats 15 times, giving 16
			// passes, about 640 ms. The same animation runs on view k and view k+4 of the answer's
			// column. No listener is set on it, so it plays no ping.
			TranslateAnimation img1 = new TranslateAnimation(0, 0, 5, -5);
			img1.setDuration(40);
			img1.setRepeatCount(15);
			if (imageId.split("_")[1].equals("wrong")){
				ivPhotos[0].startAnimation(img1);
				ivPhotos[4].startAnimation(img1);
			} else if (imageId2.split("_")[1].equals("wrong")){
				ivPhotos[1].startAnimation(img1);
				ivPhotos[5].startAnimation(img1);
			} else if  (imageId3.split("_")[1].equals("wrong")){
				ivPhotos[2].startAnimation(img1);
				ivPhotos[6].startAnimation(img1);
			} else if (imageId4.split("_")[1].equals("wrong")){
				ivPhotos[3].startAnimation(img1);
				ivPhotos[7].startAnimation(img1);
			}
			nextFrame.setBackgroundResource(R.drawable.used_next);
			nextFrame.clearAnimation();
			nextFrame.setEnabled(false);
			break;
 //-------------------------------------------------------END BUTTONS           
		default:
			break;
	     }
	
         
}
	// write to the sharedPreferences next int
  
		protected void savePreferences() {
			// In this class the only caller is setPositionNext, after position passes 14, so
			// "intNumber" receives 15. commit writes the value before it returns.
			SharedPreferences.Editor editor = mySharedPreferences.edit();
			editor.putInt("intNumber", position);
			editor.commit();
		}

	@Override
	public boolean onLongClick(View v) {
		// Every frame view leads to openDialogZoom, which works out the slot from the press state.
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

		default:
			break;
		}

		// Returning true consumes the long press, so lifting the finger is not also a pick.
		return true;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Frees the pool and the player. Cancelling the timer keeps onFinish from opening a dialog
		// after the activity is gone.
		sp.release();
		mediaPlayer.release();
		myTimer.cancel();
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Plays the ping when a helper nudge animation ends. Only the three button animations have
		// this listener.
		sp.play(soundId, 1, 1, 0, 0, 1);

	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		// Each pass of an endless nudge plays the ping, until clearAnimation stops it.
		sp.play(soundId, 1, 1, 0, 0, 1);

	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

}
