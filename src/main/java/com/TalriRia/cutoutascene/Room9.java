/*
 * Plays a fifteen-round picture quiz: each round shows four frames for one shuffled film, and the
 * player must tap the frame whose drawable entry name ends in "wrong" before a 20-second countdown
 * runs out. onCreate builds the frame arrays from two shuffled lists, fills the first set of four
 * image views and starts the timer. onClick judges a pick and then preloads the next film into the
 * other set of four views, which the flipper shows after a right answer. Three counters (position,
 * position_two, next_one) move on picks and must stay in step with the frames on screen. A right
 * answer opens a dialog that restarts the timer, a wrong pick or a timeout opens a dialog that
 * finishes the activity with a result code, and after the fifteenth right answer an end-game
 * dialog appears instead. Three one-use helper buttons blank two frames, stop the countdown, or
 * shake the answer.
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

public class Room9 extends Activity implements OnClickListener,
		OnLongClickListener, AnimationListener {

	/**
	 * Name of the private SharedPreferences file opened in onCreate and written by
	 * savePreferences.
	 */
	static public String MY_PREF = "MY_PREF";
	
	// Name of a marketElements
	static public final String ANDROID_MARKET_ITEM = "removeads"; // Google play
	
	/**
	 * Sound ids returned by SoundPool.load in onCreate; every effect in the activity is played
	 * through this one pool, which onDestroy releases.
	 */
	SoundPool sp;
	int soundId, soundClick, soundWin, soundLose, soundLvlCompl, soundFifty, soundHelp, soundTime;

	String imageId, imageId2, imageId3, imageId4;

	/**
	 * Two sets of four frames: indexes 0 to 3 and 4 to 7. View i and view i + 4 always draw from
	 * the same column array, so the answer column is the same in both sets.
	 */
	private ImageView[] ivPhotos;
	
	ImageButton fifty_fyfty, addTime, nextFrame;
	
	TextView filmName, timer, filmName2;
	
	TranslateAnimation animFifty, animTime, animNext;
	
	Typeface typeface;
	
	CountDownTimer myTimer;
	
	/**
	 * Flipped on every tick once fewer than timeBlinkInMilliseconds remain, so the timer text is
	 * shown on one tick and hidden on the next.
	 */
	boolean blink;
	
	SharedPreferences mySharedPreferences;
	
	  ViewFlipper flipper;
	  
	  MediaPlayer mediaPlayer; 
	  
	  /**
	   * Remaining time, in milliseconds, below which the countdown turns red and starts blinking.
	   */
	  long timeBlinkInMilliseconds;
	
	/**
	 * Each film array holds four frames of one film, and exactly one entry name has "wrong" after
	 * its first underscore. The index of that entry differs between arrays, so after the columns
	 * are chosen the answer lands in different views for different films. The films appear in the
	 * same order as in DialogIds and FilmNameRightIds, so index k means the same film in all
	 * three.
	 */
	private Integer[] AmericanPieIds = { R.drawable.pie_one, R.drawable.pie_two, R.drawable.pie_three, R.drawable.pie_wrong };
	
	private Integer[] GameIds = { R.drawable.game_one, R.drawable.game_wrong, R.drawable.game_two, R.drawable.game_three };
	
	private Integer[] SourceCodeIds = { R.drawable.ishodnikod_wrong, R.drawable.ishodnikod_one, R.drawable.ishodnikod_two, R.drawable.ishodnikod_three };
	
	private Integer[] EightBelowIds = { R.drawable.beliiplen_wrong, R.drawable.beliiplen_two, R.drawable.beliiplen_three, R.drawable.beliiplen_one };
	
	private Integer[] UpsideDownIds = { R.drawable.parall_one, R.drawable.parall_wrong, R.drawable.parall_two, R.drawable.parall_three };
	
	private Integer[] DriveIds = { R.drawable.drive_one, R.drawable.drive_two, R.drawable.drive_three, R.drawable.drive_wrong };
	
	private Integer[] BattleShipIds = { R.drawable.seabatle_one, R.drawable.seabatle_three,	R.drawable.seabatle_wrong, R.drawable.seabatle_two };
	
	private Integer[] KnightDayIds = { R.drawable.ricar_wrong, R.drawable.ricar_two, R.drawable.ricar_three, R.drawable.ricar_one };
	
	private Integer[] JacketIds = { R.drawable.jacket_one, R.drawable.jacket_two, R.drawable.jacket_three, R.drawable.jacket_wrong };
	
	private Integer[] DarkShadowsIds = { R.drawable.darkshadows_one, R.drawable.darkshadows_wrong,	R.drawable.darkshadows_two, R.drawable.darkshadows_three };
	
	private Integer[] ApocalyptoIds = { R.drawable.apocalipsis_wrong, R.drawable.apocalipsis_two, R.drawable.apocalipsis_three, R.drawable.apocalipsis_one };
	
	private Integer[] UglyTruthIds = { R.drawable.uglytrue_one, R.drawable.uglytrue_two, R.drawable.uglytrue_wrong, R.drawable.uglytrue_three };
	
	private Integer[] PlanetApesIds = { R.drawable.planetapes_one, R.drawable.planetapes_two, R.drawable.planetapes_wrong, R.drawable.planetapes_three };
	
	private Integer[] JonnyDIds = { R.drawable.jonnyd_one, R.drawable.jonnyd_wrong, R.drawable.jonnyd_two, R.drawable.jonnyd_three };
	
	private Integer[] PulpFictionIds = { R.drawable.pulp_wrong, R.drawable.pulp_two, R.drawable.pulp_three, R.drawable.pulp_one };
	
	/**
	 * Entry k is the "wrong" drawable of film k, shown big in the right-answer dialog. Its length,
	 * 15, is also the round count that the position counters wrap at.
	 */
	private Integer[] DialogIds = { R.drawable.pie_wrong, R.drawable.game_wrong, R.drawable.ishodnikod_wrong,
			R.drawable.beliiplen_wrong, R.drawable.parall_wrong, R.drawable.drive_wrong, R.drawable.seabatle_wrong,
			R.drawable.ricar_wrong, R.drawable.jacket_wrong, R.drawable.darkshadows_wrong, 
			R.drawable.apocalipsis_wrong, R.drawable.uglytrue_wrong, R.drawable.planetapes_wrong, R.drawable.jonnyd_wrong, R.drawable.pulp_wrong };
											
	/**
	 * Text shown under the DialogIds image in the right-answer dialog; entry k goes with DialogIds
	 * entry k.
	 */
	private Integer[] FilmNameIds = { R.string.road_trip, R.string.basic_instinct, R.string.vantage_point, 
			R.string.the_thing, R.string.melancholia, R.string.fracture, R.string.transformers_two, 
			R.string.vanilla_sky, R.string.king_kong, R.string.sleepy_hollow, R.string.BC, R.string.morning_glory, R.string.spider_man_three, 
			R.string.gangster_squad, R.string.the_boondock_saints };	
	
	/**
	 * Title shown above the four frames of a round; entry k names film k of the frame arrays.
	 */
	private Integer[] FilmNameRightIds = { R.string.american_pie, R.string.the_game, R.string.source_code, 
			R.string.eight_below, R.string.upside_down, R.string.drive, R.string.battleship, 
			R.string.knight_and_day, R.string.the_jacket, R.string.dark_shadows, 
			R.string.apocalypto, R.string.the_ugly_truth, R.string.rise_of_the_planet_of_the_apes, 
			R.string.public_enemies, R.string.pulp_fiction };	
		
	
		/**
		 * Shuffled indexes 0 to 14 giving the order in which films are played; counters index into
		 * this list, not into the film arrays directly.
		 */
		ArrayList<Integer> numbers;
		/**
		 * Shuffled indexes 0 to 3; images.get(c) picks which entry of every film array appears in
		 * column c for the whole activity.
		 */
		ArrayList<Integer> images;
		
		// Декларуваме integer iда първата картинка да е различна
		int position_two = 0;
		/**
		 * Index in numbers of the film to preload into the hidden set. It starts at 1 because
		 * onCreate already shows numbers.get(0), and setNextOne wraps it back to 1, not 0.
		 */
		int	next_one = 1;
		/**
		 * Index in numbers of the film whose answer dialog opens next. It only moves in
		 * setPositionNext, which runs on right answers, while position_two moves on every pick.
		 */
		int position = 0;
	
	/**
	 * Sets up the full-screen layout, sounds, ads, fonts, helper buttons and the eight frame
	 * views, then shuffles the film and column orders, shows the first film and starts the
	 * 20-second countdown. Any later method that reads numbers or images needs this to have run.
	 */
	@Override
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
				
		// The starting intent must carry a "volume" string. With "low" the transition music is
		// muted and the effect pool is released; with "high" the music plays at full volume; any
		// other value leaves the player at its default volume.
		String vol = getIntent().getExtras().getString("volume"); 
	      if (vol.equals("low")){ 
	        mediaPlayer.setVolume(0.0f, 0.0f); 
	            sp.release(); 
	        } 
	        else if (vol.equals("high")){ 
	            mediaPlayer.setVolume(1.0f, 1.0f); 
	        } 
		
				//Функция за реклама
				
				Boolean purchased = BillingController.isPurchased(getApplicationContext(), ANDROID_MARKET_ITEM) ;
				// Once the "removeads" item is recorded as purchased, the ad view is taken out of
				// its container, so no ad is laid out at all.
				if (purchased)
				{	 
					LinearLayout adContainer = (LinearLayout)findViewById(R.id.adsConteiner);
					View admobAds = findViewById(R.id.adView);
					adContainer.removeView(admobAds);
				}
		
		mySharedPreferences = getSharedPreferences(MY_PREF, MODE_PRIVATE);
		
		
		Animation in = AnimationUtils.loadAnimation(this, R.anim.go_next_in);
		Animation out = AnimationUtils.loadAnimation(this, R.anim.go_next_out);
		
		// 5 * 1000 = 5000 ms, so the last five seconds of each countdown blink in red.
		timeBlinkInMilliseconds = 5 * 1000;
		
 		String fontPath = "fonts/digital.ttf";
 		
 		timer = (TextView) findViewById(R.id.timer);
		typeface = Typeface.createFromAsset(getAssets(), fontPath);
		timer.setTypeface(typeface);
		timer.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.time));
		
 		filmName = (TextView)findViewById(R.id.textFilmName);
 		
 		filmName2 = (TextView)findViewById(R.id.textFilmName2);
 		
 		flipper = (ViewFlipper)findViewById(R.id.flipper);

 		flipper.setInAnimation(in);
 		flipper.setOutAnimation(out);
		
		// One shared base time, so the three helper animations below keep a fixed stagger between
		// them.
		long currAnimTime = AnimationUtils.currentAnimationTimeMillis();
		
		// initialize FiftyFifty Button and Animation
 		fifty_fyfty = (ImageButton)findViewById(R.id.imgBtnFifty);
 		fifty_fyfty.setOnClickListener(this);
		// Slides the button 20 px left and back every 300 ms, forever, after a 7000 ms start
		// offset; each repeat calls onAnimationRepeat, which plays the ping sound.
		animFifty = new TranslateAnimation(0, -20, 0, 0);
		animFifty.setDuration(300);
		animFifty.setRepeatMode(Animation.RESTART);
		animFifty.setRepeatCount(Animation.INFINITE);
		animFifty.setStartOffset(7000);
		animFifty.setAnimationListener(this);
		animFifty.setStartTime(currAnimTime);
		fifty_fyfty.setAnimation(animFifty);
		    
		    // initialize NextFrame Button and Animation
		    nextFrame = (ImageButton)findViewById(R.id.imgBtnNextFrame);
			nextFrame.setOnClickListener(this);
			animNext = new TranslateAnimation(0, -20, 0, 0);
			animNext.setDuration(300);
			animNext.setRepeatMode(Animation.RESTART);
			animNext.setRepeatCount(Animation.INFINITE);
			animNext.setStartOffset(7000);
			animNext.setAnimationListener(this);
			// Starts 600 ms after the fifty-fifty button, so the three buttons nudge in turn:
			// fifty-fifty, then add-time at 300 ms, then next-frame at 600 ms.
			animNext.setStartTime(currAnimTime + 600);
			nextFrame.setAnimation(animNext);
		    
		    // initialize AddTime Button and Animation
		    addTime = (ImageButton)findViewById(R.id.imgBtnTime);
		    addTime.setOnClickListener(this);
			animTime = new TranslateAnimation(0, -20, 0, 0);
			animTime.setDuration(300);
			animTime.setRepeatMode(Animation.RESTART);
			animTime.setRepeatCount(Animation.INFINITE);
			animTime.setStartOffset(7000);
			animTime.setAnimationListener(this);
			animTime.setStartTime(currAnimTime + 300);
			addTime.setAnimation(animTime);

		// Both sets share one click listener and one long-click listener; onClick and onLongClick
		// tell the views apart by id.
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
				
		// Film order: fifteen indexes, one per film array and per entry of DialogIds, FilmNameIds
		// and FilmNameRightIds.
		numbers = new ArrayList<Integer>();
		for ( int c = 0; c < 15; c++ ) {
			numbers.add(c);
		}
		
		images = new ArrayList<Integer>();
		for ( int z = 0; z < 4; z++ ) {
			images.add(z);
		}
		// Both lists are shuffled once here and never again, so the column order stays fixed while
		// only the film order differs between games.
		Collections.shuffle(images);
		Collections.shuffle(numbers);
		
		// Column arrays: Ids1[k] is film k's frame at entry images.get(0), and so on. Example:
		// with images = [3, 0, 2, 1], Ids1[0] is AmericanPieIds[3], pie_wrong, so for that film
		// the answer sits in the first view of each set. onClick and openDialogZoom rebuild these
		// same arrays from the same lists.
		Integer[] Ids1 = { AmericanPieIds[images.get(0)], GameIds[images.get(0)], SourceCodeIds[images.get(0)], EightBelowIds[images.get(0)], 
				UpsideDownIds[images.get(0)], DriveIds[images.get(0)], 
				BattleShipIds[images.get(0)], KnightDayIds[images.get(0)], JacketIds[images.get(0)], DarkShadowsIds[images.get(0)], 
				ApocalyptoIds[images.get(0)], UglyTruthIds[images.get(0)], 
				PlanetApesIds[images.get(0)], JonnyDIds[images.get(0)], PulpFictionIds[images.get(0)] };
		
		Integer[] Ids2 = { AmericanPieIds[images.get(1)], GameIds[images.get(1)], SourceCodeIds[images.get(1)], EightBelowIds[images.get(1)], 
				UpsideDownIds[images.get(1)], DriveIds[images.get(1)], 
				BattleShipIds[images.get(1)], KnightDayIds[images.get(1)], JacketIds[images.get(1)], DarkShadowsIds[images.get(1)], 
				ApocalyptoIds[images.get(1)], UglyTruthIds[images.get(1)], 
				PlanetApesIds[images.get(1)], JonnyDIds[images.get(1)], PulpFictionIds[images.get(1)] };
		
		Integer[] Ids3 = { AmericanPieIds[images.get(2)], GameIds[images.get(2)], SourceCodeIds[images.get(2)], EightBelowIds[images.get(2)], 
				UpsideDownIds[images.get(2)], DriveIds[images.get(2)], 
				BattleShipIds[images.get(2)], KnightDayIds[images.get(2)], JacketIds[images.get(2)], DarkShadowsIds[images.get(2)], 
				ApocalyptoIds[images.get(2)], UglyTruthIds[images.get(2)], 
				PlanetApesIds[images.get(2)], JonnyDIds[images.get(2)], PulpFictionIds[images.get(2)] };
		
		Integer[] Ids4 = { AmericanPieIds[images.get(3)], GameIds[images.get(3)], SourceCodeIds[images.get(3)], EightBelowIds[images.get(3)], 
				UpsideDownIds[images.get(3)], DriveIds[images.get(3)], 
				BattleShipIds[images.get(3)], KnightDayIds[images.get(3)], JacketIds[images.get(3)], DarkShadowsIds[images.get(3)], 
				ApocalyptoIds[images.get(3)], UglyTruthIds[images.get(3)], 
				PlanetApesIds[images.get(3)], JonnyDIds[images.get(3)], PulpFictionIds[images.get(3)] };

		
		// The first film, numbers.get(0), goes into views 0 to 3 with its title; views 4 to 7 stay
		// empty until the first pick fills them.
		ivPhotos[0].setImageResource(Ids1[numbers.get(0)]);
		ivPhotos[1].setImageResource(Ids2[numbers.get(0)]);
		ivPhotos[2].setImageResource(Ids3[numbers.get(0)]);
		ivPhotos[3].setImageResource(Ids4[numbers.get(0)]);	
		filmName.setText(FilmNameRightIds[numbers.get(0)]);
		
		
		// timer for countdown
		myTimer = new CountDownTimer(20000, 500) {
			
			@Override
			public void onTick(long millisUntilFinished) {
				// Example: 4600 ms left gives 4 s, below the 5000 ms threshold, so the text turns
				// red, the blink flag toggles, and "00:04" is shown.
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
				
				// Minutes and seconds, both zero-padded to two digits, e.g. 19500 ms gives 19 s
				// and "00:19".
				timer.setText(String.format("%02d", seconds / 60) + ":"
						+ String.format("%02d", seconds % 60));
			}
			
			@Override
	      public void onFinish() {
				// openDialogWrong compares the timer text with "--:--" to choose the time-is-up
				// message, so this text and that check must change together. The timer is made
				// visible again in case the last tick hid it.
				timer.setText("--:--");   
				timer.setVisibility(View.VISIBLE);
				openDialogWrong();
	      }
		}.start();
	}
	
	
	/**
	 * Advances to the next film's answer dialog. Past the last index, 14, position is 15 when
	 * savePreferences stores it, and only then is it reset to 0, which the right dialog's Next
	 * button reads as the end of the game.
	 */
	public void setPositionNext() {
		position = position + 1;
		if ( position > DialogIds.length - 1 ) {
			savePreferences();
			position = 0;
			}
	}
	
	/**
	 * Advances position_two, the index onClick uses to read the entry names of the frames now on
	 * screen.
	 */
	public void setPosition_TwoNext() {
		position_two = position_two + 1;
		if ( position > DialogIds.length - 1 ) {
			position_two = 0;
			
		}
	}

	/**
	 * Example: after 14 the counter becomes 15, which is past DialogIds.length - 1, so it goes
	 * back to 1.
	 */
	public void setNextOne() {
		next_one = next_one + 1;
		if ( next_one > DialogIds.length - 1 ) {
			next_one = 1;
			
		}
	}
	
	
	/**
	 * Shown after a right pick: stops the countdown, shows the current film's "wrong" frame with
	 * its FilmNameIds text, then advances position. Its Next button either ends the game or flips
	 * to the preloaded set and restarts the timer.
	 */
	private void openDialogRight() {
		final Animation in = AnimationUtils.loadAnimation(this, R.anim.go_next_in);
		final Animation out = AnimationUtils.loadAnimation(this, R.anim.go_next_out);
				
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		dialog.setContentView(R.layout.dialog_right);	
		dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
		dialog.getWindow().setLayout(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setCancelable(false);

	    // Cancelled before the dialog shows, so onFinish cannot fire while the dialog is open and
	    // stack a wrong-answer dialog over it.
	    myTimer.cancel();
		
	    ImageView imgViewViod = (ImageView)dialog.findViewById(R.id.imageViewDialog);
	    TextView textFilm = (TextView)dialog.findViewById(R.id.filmName);
	    
	    // Both lookups read position before setPositionNext moves it, so this dialog shows the
	    // film just answered.
	    imgViewViod.setImageResource(DialogIds[numbers.get(position)]);
	    textFilm.setText(FilmNameIds[numbers.get(position)]);
	    setPositionNext();
	    
	    
	    sp.play(soundWin, 1, 1, 0, 0, 1);
	    
		ImageButton btnNext = (ImageButton) dialog.getWindow().findViewById(R.id.buttonNext);
		btnNext.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				sp.play(soundClick, 1, 1, 0, 0, 1);
				
				// This check runs after setPositionNext has already advanced position. The
				// end-game dialog opens once position wraps to 0 after the fifteenth film.
				if ( position == 0 ) {
					dialog.dismiss();
					openDialogEndGame();
				} else {
				dialog.dismiss();						
				// Restores the black text of the timer, since the blink in onTick may have turned
				// it red.
				timer.setTypeface(typeface); 
				timer.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.time));
				timer.setTextColor(getResources().getColor(R.color.black));
				// start() on the same timer begins a fresh 20000 ms count, so any time left over
				// is not carried into the next round.
				myTimer.start();
				// Shows the set of four views that onClick already refilled with the next film.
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
	 * Shows the long-pressed frame full screen. The column is chosen by which view reports
	 * isPressed, with views 4 to 7 mapping to the same columns as 0 to 3, and the film by
	 * numbers.get(position). When no view reports pressed, no image is set.
	 */
	private void openDialogZoom() {
		
		Integer[] Ids1 = { AmericanPieIds[images.get(0)], GameIds[images.get(0)], SourceCodeIds[images.get(0)], EightBelowIds[images.get(0)], 
				UpsideDownIds[images.get(0)], DriveIds[images.get(0)], 
				BattleShipIds[images.get(0)], KnightDayIds[images.get(0)], JacketIds[images.get(0)], DarkShadowsIds[images.get(0)], 
				ApocalyptoIds[images.get(0)], UglyTruthIds[images.get(0)], 
				PlanetApesIds[images.get(0)], JonnyDIds[images.get(0)], PulpFictionIds[images.get(0)] };
		
		Integer[] Ids2 = { AmericanPieIds[images.get(1)], GameIds[images.get(1)], SourceCodeIds[images.get(1)], EightBelowIds[images.get(1)], 
				UpsideDownIds[images.get(1)], DriveIds[images.get(1)], 
				BattleShipIds[images.get(1)], KnightDayIds[images.get(1)], JacketIds[images.get(1)], DarkShadowsIds[images.get(1)], 
				ApocalyptoIds[images.get(1)], UglyTruthIds[images.get(1)], 
				PlanetApesIds[images.get(1)], JonnyDIds[images.get(1)], PulpFictionIds[images.get(1)] };
		
		Integer[] Ids3 = { AmericanPieIds[images.get(2)], GameIds[images.get(2)], SourceCodeIds[images.get(2)], EightBelowIds[images.get(2)], 
				UpsideDownIds[images.get(2)], DriveIds[images.get(2)], 
				BattleShipIds[images.get(2)], KnightDayIds[images.get(2)], JacketIds[images.get(2)], DarkShadowsIds[images.get(2)], 
				ApocalyptoIds[images.get(2)], UglyTruthIds[images.get(2)], 
				PlanetApesIds[images.get(2)], JonnyDIds[images.get(2)], PulpFictionIds[images.get(2)] };
		
		Integer[] Ids4 = { AmericanPieIds[images.get(3)], GameIds[images.get(3)], SourceCodeIds[images.get(3)], EightBelowIds[images.get(3)], 
				UpsideDownIds[images.get(3)], DriveIds[images.get(3)], 
				BattleShipIds[images.get(3)], KnightDayIds[images.get(3)], JacketIds[images.get(3)], DarkShadowsIds[images.get(3)], 
				ApocalyptoIds[images.get(3)], UglyTruthIds[images.get(3)], 
				PlanetApesIds[images.get(3)], JonnyDIds[images.get(3)], PulpFictionIds[images.get(3)] };

		
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		dialog.setContentView(R.layout.zoom_dialog);	
		dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationZoom;
		dialog.getWindow().setLayout(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));  
		
	    ImageView imgViewViod = (ImageView)dialog.findViewById(R.id.imageViewZoom);
	    
	    if( ivPhotos[0].isPressed()){
			imgViewViod.setImageResource(Ids1[numbers.get(position)]);
		} else if( ivPhotos[1].isPressed()){
			imgViewViod.setImageResource(Ids2[numbers.get(position)]);
		} else if( ivPhotos[2].isPressed()){
			imgViewViod.setImageResource(Ids3[numbers.get(position)]);
		} else if( ivPhotos[3].isPressed()){
			imgViewViod.setImageResource(Ids4[numbers.get(position)]);
		} else if( ivPhotos[4].isPressed()){
			imgViewViod.setImageResource(Ids1[numbers.get(position)]);
		} else if( ivPhotos[5].isPressed()){
			imgViewViod.setImageResource(Ids2[numbers.get(position)]);
		} else if( ivPhotos[6].isPressed()){
			imgViewViod.setImageResource(Ids3[numbers.get(position)]);
		} else if( ivPhotos[7].isPressed()){
			imgViewViod.setImageResource(Ids4[numbers.get(position)]);
		}
	    
	    // Tapping the enlarged frame closes the dialog; it has no other button.
	    imgViewViod.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View view) {
				sp.play(soundClick, 1, 1, 0, 0, 1);
				dialog.dismiss();
			}
		});
		  
	    dialog.show();
	}
	
	
	/**
	 * Shown for a wrong pick or when the countdown ends: stops the timer and the helper
	 * animations, plays the lose sound, and picks the message from the timer text. Both buttons
	 * finish the activity; only Again sets result code 99.
	 */
	private void openDialogWrong() {
				
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		dialog.setContentView(R.layout.dialog_wrong);	
		dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
		dialog.getWindow().setLayout(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setCancelable(false);
	    
	    // Cancelling here keeps a wrong pick made with time left from later reaching onFinish and
	    // opening this dialog a second time.
	    myTimer.cancel();
		
		// Clearing the infinite animations stops their repeats and with them the ping sounds
		// behind the dialog.
		fifty_fyfty.clearAnimation(); 
		nextFrame.clearAnimation();
		addTime.clearAnimation();
	    
	    sp.play(soundLose, 1, 1, 0, 0, 1);
	    
	    TextView text_lose = (TextView) dialog.getWindow().findViewById(R.id.textViewLose);

	    	// "--:--" is written only by the timer's onFinish, so this text tells a timeout apart
	    	// from a wrong pick.
	    	if (timer.getText().toString().equals("--:--")){
	    		text_lose.setText(R.string.time_is_up);	    		
	    	} else {
	    		text_lose.setText(R.string.bad_choise);  		
	    	}
	    	
		// Result code 99 goes back to the starting activity before finish.
		Button btnAgain = (Button) dialog.getWindow().findViewById(R.id.buttonAgain);
		btnAgain.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			sp.play(soundClick, 1, 1, 0, 0, 1);
			dialog.dismiss();
			Intent intent = new Intent();
			setResult(99, intent);
			dialog.dismiss();
			finish();
			}
		  });

		// Exit finishes without setting a result, so the caller gets the activity's default
		// result.
		Button btnExit = (Button) dialog.getWindow().findViewById(R.id.buttonExit);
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
	 * Shown after the last right answer: plays the level-complete sound and finishes with result
	 * code 100 for the next level or 10 for the main screen.
	 */
	private void openDialogEndGame() {
				
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		dialog.setContentView(R.layout.dialog_end_game);	
		dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
		dialog.getWindow().setLayout(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setCancelable(false);
		
	    sp.play(soundLvlCompl, 1, 1, 0, 0, 1);
	    
		Button btnNextLvl = (Button) dialog.findViewById(R.id.buttonNextLvl);
		btnNextLvl.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			sp.play(soundClick, 1, 1, 0, 0, 1);
			Intent intent = new Intent();
			setResult(100, intent);	
		    dialog.dismiss();
		    finish();
			}
		  });
		
		Button btnExitMain = (Button) dialog.getWindow().findViewById(R.id.buttonExitMain);
		btnExitMain.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			sp.play(soundClick, 1, 1, 0, 0, 1);
			Intent intent = new Intent();
			setResult(10, intent);	
			dialog.dismiss();
			finish();
			}
		  });
		
		dialog.show(); 
	}
		
	
	/**
	 * Handles a tap on any of the eight frames or three helper buttons. A frame tap judges the
	 * pick, then loads the next film into the other set and advances position_two and next_one;
	 * the order matters because the refill reads next_one before setNextOne moves it.
	 */
	@Override
	public void onClick(View v) {
		
		Integer[] Ids1 = { AmericanPieIds[images.get(0)], GameIds[images.get(0)], SourceCodeIds[images.get(0)], EightBelowIds[images.get(0)], 
				UpsideDownIds[images.get(0)], DriveIds[images.get(0)], 
				BattleShipIds[images.get(0)], KnightDayIds[images.get(0)], JacketIds[images.get(0)], DarkShadowsIds[images.get(0)], 
				ApocalyptoIds[images.get(0)], UglyTruthIds[images.get(0)], 
				PlanetApesIds[images.get(0)], JonnyDIds[images.get(0)], PulpFictionIds[images.get(0)] };
		
		Integer[] Ids2 = { AmericanPieIds[images.get(1)], GameIds[images.get(1)], SourceCodeIds[images.get(1)], EightBelowIds[images.get(1)], 
				UpsideDownIds[images.get(1)], DriveIds[images.get(1)], 
				BattleShipIds[images.get(1)], KnightDayIds[images.get(1)], JacketIds[images.get(1)], DarkShadowsIds[images.get(1)], 
				ApocalyptoIds[images.get(1)], UglyTruthIds[images.get(1)], 
				PlanetApesIds[images.get(1)], JonnyDIds[images.get(1)], PulpFictionIds[images.get(1)] };
		
		Integer[] Ids3 = { AmericanPieIds[images.get(2)], GameIds[images.get(2)], SourceCodeIds[images.get(2)], EightBelowIds[images.get(2)], 
				UpsideDownIds[images.get(2)], DriveIds[images.get(2)], 
				BattleShipIds[images.get(2)], KnightDayIds[images.get(2)], JacketIds[images.get(2)], DarkShadowsIds[images.get(2)], 
				ApocalyptoIds[images.get(2)], UglyTruthIds[images.get(2)], 
				PlanetApesIds[images.get(2)], JonnyDIds[images.get(2)], PulpFictionIds[images.get(2)] };
		
		Integer[] Ids4 = { AmericanPieIds[images.get(3)], GameIds[images.get(3)], SourceCodeIds[images.get(3)], EightBelowIds[images.get(3)], 
				UpsideDownIds[images.get(3)], DriveIds[images.get(3)], 
				BattleShipIds[images.get(3)], KnightDayIds[images.get(3)], JacketIds[images.get(3)], DarkShadowsIds[images.get(3)], 
				ApocalyptoIds[images.get(3)], UglyTruthIds[images.get(3)], 
				PlanetApesIds[images.get(3)], JonnyDIds[images.get(3)], PulpFictionIds[images.get(3)] };
		
	    	// Entry names of the four frames now on screen, read through position_two, e.g.
	    	// "pie_wrong". The pick is right when the text after the first underscore is "wrong".
	    	String imageId = getResources().getResourceEntryName(Ids1[numbers.get(position_two)]);
	    	String imageId2 = getResources().getResourceEntryName(Ids2[numbers.get(position_two)]);
	    	String imageId3 = getResources().getResourceEntryName(Ids3[numbers.get(position_two)]);
	    	String imageId4 = getResources().getResourceEntryName(Ids4[numbers.get(position_two)]); 
			// The blink in onTick may have left the timer hidden, so it is shown again before any
			// dialog opens.
			timer.setVisibility(View.VISIBLE);
			switch (v.getId()) {
		
			case R.id.imageView1:
				
				sp.play(soundClick, 1, 1, 0, 0, 1);
				
												
				// The dialog opens before the refill below; both happen for either answer.
				if (imageId.split("_")[1].equals("wrong")){
					openDialogRight();
				} else {
					openDialogWrong();
				}
				
				// Example for the first pick: next_one is 1, so views 4 to 7 get film
				// numbers.get(1); then position_two becomes 1 and next_one becomes 2.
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
												
				if (imageId2.split("_")[1].equals("wrong")){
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
												
				if (imageId3.split("_")[1].equals("wrong")){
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
												
				if (imageId4.split("_")[1].equals("wrong")){
					// Choise right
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
			case R.id.imageView5:
				
				sp.play(soundClick, 1, 1, 0, 0, 1);
												
				// View 5 shares column 1 with view 1, so it is judged by the same entry name,
				// imageId.
				if (imageId.split("_")[1].equals("wrong")){
					openDialogRight();
				} else {
					openDialogWrong();
				}
				
				// A pick in the second set refills the first set, so the two sets take turns,
				// matching each flip of the flipper.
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
												
				if (imageId2.split("_")[1].equals("wrong")){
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
												
				if (imageId3.split("_")[1].equals("wrong")){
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
												
				if (imageId4.split("_")[1].equals("wrong")){
					// Choise right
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
			// Each helper button disables itself and clears its animation after one use, so it
			// runs at most once per activity.
			case R.id.imgBtnFifty:
				
				// Blanks two wrong columns on both pages, keeping the answer and one other: column
				// 2, or column 3 when 2 is the answer, or column 1 when 3 is. The hidden page is
				// refilled before it is shown again, so blanking it has no lasting effect.
				if (imageId.split("_")[1].equals("wrong")){
					ivPhotos[1].setImageResource(R.drawable.no_picture);
					ivPhotos[3].setImageResource(R.drawable.no_picture);
					ivPhotos[5].setImageResource(R.drawable.no_picture);
					ivPhotos[7].setImageResource(R.drawable.no_picture);
				
				} else if (imageId2.split("_")[1].equals("wrong")){
					ivPhotos[0].setImageResource(R.drawable.no_picture);
					ivPhotos[3].setImageResource(R.drawable.no_picture);
					ivPhotos[4].setImageResource(R.drawable.no_picture);
					ivPhotos[7].setImageResource(R.drawable.no_picture);
			
				} else if (imageId3.split("_")[1].equals("wrong")){
					ivPhotos[0].setImageResource(R.drawable.no_picture);
					ivPhotos[1].setImageResource(R.drawable.no_picture);
					ivPhotos[4].setImageResource(R.drawable.no_picture);
					ivPhotos[5].setImageResource(R.drawable.no_picture);
				
				} else if (imageId4.split("_")[1].equals("wrong")){
					ivPhotos[2].setImageResource(R.drawable.no_picture);
					ivPhotos[0].setImageResource(R.drawable.no_picture);
					ivPhotos[4].setImageResource(R.drawable.no_picture);
					ivPhotos[6].setImageResource(R.drawable.no_picture);
		
				}
				
				// Both sets are blanked, since the answer column is the same in views i and i + 4.
				sp.play(soundFifty, 1, 1, 0, 0, 1);
				fifty_fyfty.setBackgroundResource(R.drawable.used_fifty);
				fifty_fyfty.clearAnimation();
				fifty_fyfty.setEnabled(false);
				break;
		
			case R.id.imgBtnTime:
				
				// Cancelling freezes the countdown at its current value for the rest of this
				// round; the next right answer restarts it from 20 s.
				myTimer.cancel();
				
				sp.play(soundTime, 1, 1, 0, 0, 1);
				
				timer.setVisibility(View.VISIBLE);
				
				addTime.setBackgroundResource(R.drawable.used_time);
				addTime.clearAnimation();
				addTime.setEnabled(false);
				break;
			
				case R.id.imgBtnNextFrame:
				
				sp.play(soundHelp, 1, 1, 0, 0, 1);
				
				 // Moves the frame from 5 px down to 5 px up, 40 ms a run; a repeat count of 15
				 // gives 16 runs, 640 ms in all.
				 TranslateAnimation	img1 = new TranslateAnimation(0, 0, 5, -5);
		 		img1.setDuration(40);
		 		img1.setRepeatCount(15);
		 						
				// The shake goes to the answer column in both sets, found by the same "wrong" test
				// as a pick.
				if (imageId.split("_")[1].equals("wrong")){
					ivPhotos[0].startAnimation(img1);
					ivPhotos[4].startAnimation(img1);

				} else if (imageId2.split("_")[1].equals("wrong")){
					ivPhotos[1].startAnimation(img1);
					ivPhotos[5].startAnimation(img1);

				} else if (imageId3.split("_")[1].equals("wrong")){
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
				
			default:
			break;
			}
	}

	
	/**
	 * Stores the current position under "intNumber" with a blocking commit. setPositionNext calls
	 * it just before resetting position, so the stored value is 15.
	 */
	protected void savePreferences() {
		// обект класс за записване във SharedPreferences
		SharedPreferences.Editor editor = mySharedPreferences.edit();
	    // запис на int променливата в SharedPreferences под ключ "intNumber"
	    editor.putInt("intNumber", position);   
	    
	      			// запис на записаните данни
	     editor.commit();
	 }

	/**
	 * Opens the zoom dialog for any of the eight frames; other ids do nothing.
	 */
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
	
	/**
	 * Frees the sound pool and the media player and cancels the countdown, so onFinish cannot open
	 * a dialog after the activity is gone.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		sp.release();
		mediaPlayer.release();
		myTimer.cancel();
	}


	@Override
	public void onAnimationStart(Animation animation) {}


	/**
	 * Plays the ping sound when an animation that uses this listener ends.
	 */
	@Override
	public void onAnimationEnd(Animation animation) {
		sp.play(soundId, 1, 1, 0, 0, 1);
		
	}


	/**
	 * Plays the ping sound on every repeat of the three helper button animations.
	 */
	@Override
	public void onAnimationRepeat(Animation animation) {
		sp.play(soundId, 1, 1, 0, 0, 1);
	}

}
