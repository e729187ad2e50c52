/*
 * Runs a timed picture quiz. For each of fifteen films, taken in a shuffled order, four images are
 * laid out in shuffled columns and the player taps one while a 20-second countdown runs; three
 * one-use hint buttons and a long-press zoom are also offered. Every tap goes to onClick. It
 * rebuilds the column tables from the shuffled lists, judges the tapped image by its resource
 * entry name, opens a result dialog and preloads the next film into the other group of four views
 * inside the ViewFlipper. The counters position, position_two and next_one are shared by onClick
 * and the dialogs, and they move only through the three setters. After a right pick, its dialog's
 * Next button flips to the preloaded group; after a wrong pick or a timeout, the dialog's buttons
 * finish the activity; after fifteen right picks, the end-game dialog opens.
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
 * Serves as its own listener for taps and long presses on the eight image views and the hint
 * buttons, and for the repeats and ends of the hint-button nudge animations.
 */
public class Room15 extends Activity implements OnClickListener,
		OnLongClickListener, AnimationListener {

	/**
	 * Pool of short effects. Each int below is the sample id that load returns in onCreate, and
	 * that id is what later calls to play pass.
	 */
	SoundPool sp;
	int soundId;
	int soundClick;
	int soundWin;
	int soundLose;
	int soundFifty;
	int soundHelp;
	int soundTime;
	
	/**
	 * Index into numbers for the film shown in the group being answered. onClick reads it to name
	 * the four images before any counter moves, then advances it after each pick.
	 */
	int position_two = 0;
	/**
	 * Index into numbers for the film preloaded into the hidden group. It starts at 1 because
	 * onCreate already puts numbers.get(0) on screen.
	 */
	int next_one = 1;
	
	/**
	 * Three one-use hint buttons. Once one is used, its background is swapped, its nudge animation
	 * is cleared and it is disabled.
	 */
	ImageButton fifty_fyfty;
	ImageButton addTime;
	ImageButton nextFrame;
	
	/**
	 * Nudge animations for the three hint buttons. They share one start time in onCreate and are
	 * offset so they move one after another.
	 */
	TranslateAnimation animFifty;
	TranslateAnimation animNext;
	TranslateAnimation animTime;
	
	/**
	 * mediaPlayer plays the transition sound on each flip to the next film; mediaPlayerEndGame
	 * plays the looping music of the end-game dialog.
	 */
	MediaPlayer mediaPlayer;
	MediaPlayer mediaPlayerEndGame;
	
	/**
	 * Per-film countdown. It is cancelled by every result dialog and by the time hint, and
	 * restarted by the right dialog's Next button.
	 */
	CountDownTimer myTimer;
    TextView timer;
    /**
     * Remaining time below which the clock turns red and blinks. onCreate sets it to 5000, so this
     * covers the last five seconds.
     */
    long timeBlinkInMilliseconds; 
    /**
     * Toggled on every tick inside the blink window, so the clock is shown on one 500 ms tick and
     * hidden on the next.
     */
    boolean blink; 
    
    /**
     * Name of the private preferences file that savePreferences writes to.
     */
    public static String MY_PREF = "MY_PREF";
    SharedPreferences mySharedPreferences;
    
    /**
     * Index into numbers for the film that the right-answer and zoom dialogs show. It wraps to 0
     * after fifteen right picks, and the Next button takes that 0 as the signal to end the game.
     */
    int position = 0;
    
    String imageId;
	String imageId2;
	String imageId3;
	String imageId4;
    
    /**
     * numbers holds 0 to 14 in shuffled order, which is the film sequence. images holds 0 to 3
     * shuffled, and gives for each screen column the index used in every film's four-image array.
     */
    ArrayList<Integer> numbers;
    ArrayList<Integer> images;
   
   Typeface typeface;

    ViewFlipper flipper;
    /**
     * Eight views in two groups of four, 0 to 3 and 4 to 7. View i and view i+4 show the same
     * column, so every column check covers one view in each group.
     */
    private ImageView[] ivPhotos;
    
    /**
     * Four images per film. onClick counts a pick as right when the image's resource entry name
     * reads wrong after its first underscore, and each array here holds one such entry. The order
     * inside an array does not matter, because images decides which column each index lands in.
     */
    private Integer[] BenBattonIds = {
    		R.drawable.batton_wrong,
			R.drawable.batton_two,
			R.drawable.batton_one,
			R.drawable.batton_three
		};
    
    private Integer[] HugoIds = {
    		R.drawable.hranitel_one,
			R.drawable.hranitel_wrong,
			R.drawable.hranitel_three,
			R.drawable.hranitel_two
		};
    
    private Integer[] CowboysAliensIds = {
    		R.drawable.covboys_wrong,
			R.drawable.covboys_three,
			R.drawable.covboys_one,
			R.drawable.covboys_two
		};
    
    private Integer[] NaKruchkeIds = {
			R.drawable.nakruchke_one,
			R.drawable.nakruchke_two,
			R.drawable.nakruchke_three,
			R.drawable.nakruchke_wrong
		};
    
    private Integer[] PoimaiMenyaIds = {
			R.drawable.catchme_one,
			R.drawable.catchme_two,
			R.drawable.catchme_wrong,
			R.drawable.catchme_three
		};
    
    private Integer[] MonsterCorpIds = {
			R.drawable.monstrcorp_one,
			R.drawable.monstrcorp_wrong,
			R.drawable.monstrcorp_two,
			R.drawable.monstrcorp_three
		};
    
    private Integer[] NeverBackIds = {
			R.drawable.nikogdanes_wrong,
			R.drawable.nikogdanes_two,
			R.drawable.nikogdanes_one,
			R.drawable.nikogdanes_three
		};
    
    private Integer[] SmokinAcesIds = {
			R.drawable.tuz_one,
			R.drawable.tuz_two,
			R.drawable.tuz_three,
			R.drawable.tuz_wrong
		};
    
    private Integer[] PianistIds = {
			R.drawable.pianist_wrong,
			R.drawable.pianist_one,
			R.drawable.pianist_three,
			R.drawable.pianist_two
		};
    
    private Integer[] MillionBabyIds = {
			R.drawable.malishka_one,
			R.drawable.malishka_two,
			R.drawable.malishka_wrong,
			R.drawable.malishka_three
		};
    
    private Integer[] GhostBustersIds = {
			R.drawable.ghostbusters_one,
			R.drawable.ghostbusters_wrong,
			R.drawable.ghostbusters_two,
			R.drawable.ghostbusters_three
		};
    
    private Integer[] ZarajenieIds = {
			R.drawable.zaraza_one,
			R.drawable.zaraza_two,
			R.drawable.zaraza_three,
			R.drawable.zaraza_wrong
		};
    
    private Integer[] WolverineIds = {
			R.drawable.rosomaha_wrong,
			R.drawable.rosomaha_two,
			R.drawable.rosomaha_three,
			R.drawable.rosomaha_one
		};
    
    private Integer[] CellIds = {
			R.drawable.kletka_one,
			R.drawable.kletka_two,
			R.drawable.kletka_three,
			R.drawable.kletka_wrong
		};
    
    private Integer[] CruelIntentionIds = {
			R.drawable.cruel_one,
			R.drawable.cruel_two,
			R.drawable.cruel_three,
			R.drawable.cruel_wrong
		};
    
    /**
     * Image shown in the right-answer dialog. It is indexed by the same film number as the film
     * arrays, the Ids tables and both name arrays, so row k must refer to the same film in all of
     * them. Adding a film means adding a row to each of these and raising the loop bound of 15 in
     * onCreate.
     */
    private Integer[] DialogIds = {
			R.drawable.batton_wrong,
			R.drawable.hranitel_wrong,
			R.drawable.covboys_wrong,
			R.drawable.nakruchke_wrong,
			R.drawable.catchme_wrong,
			R.drawable.monstrcorp_wrong,
			R.drawable.nikogdanes_wrong,
			R.drawable.tuz_wrong,
			R.drawable.pianist_wrong,
			R.drawable.malishka_wrong,
			R.drawable.ghostbusters_wrong,
			R.drawable.zaraza_wrong,
			R.drawable.rosomaha_wrong,
			R.drawable.kletka_wrong,
			R.drawable.cruel_wrong
		};
    
    /**
     * Title shown in the right-answer dialog next to the DialogIds image, row for row.
     */
    private Integer[] FilmNameIds = {
    	R.string.meet_joe_black,
		R.string.city_of_ember,
		R.string.indiana_jones,
		R.string.abduction,
		R.string.road_to_perdition,
		R.string.hotel_transylvania,
		R.string.fighting,
		R.string.running_scared,
		R.string.the_reader,
		R.string.the_contract,
		R.string.evolution,
		R.string.blindness,
		R.string.swordfish,
		R.string.the_fall,
		R.string.wild_things
		};
    
    /**
     * Title shown under each group of four as the film the pick is about. Like the other arrays,
     * it is indexed directly by values from numbers.
     */
    private Integer[] FilmNameRightIds = {
    	R.string.the_curious_case_of_benjamin_button,
		R.string.hugo,
		R.string.cowboys_aliens,
		R.string.eagle_eye,
		R.string.catch_me_if_you_can,
		R.string.monsters_inc,
		R.string.never_back_down,
		R.string.smokin_aces,
		R.string.the_pianist,
		R.string.million_dollar_baby,
		R.string.ghost_busters,
		R.string.contagion,
		R.string.wolverine,
		R.string.the_cell,
		R.string.cruel_intentions
		};
    
    TextView filmName;
    TextView filmName2;
    
	/**
	 * Billing item id checked in onCreate. When it is reported as purchased, the ad view is
	 * removed from its container.
	 */
	public static final String ANDROID_MARKET_ITEM = "removeads";
    
	/**
	 * Builds the screen, sounds and hint buttons and the shuffled film order, shows the first film
	 * in views 0 to 3, and starts the countdown. The launching intent must carry a string extra
	 * named volume, because it is read without a check.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features have to be requested before setContentView, so this order matters.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_main);
		
		// Lets the hardware volume keys adjust the music stream, which is the stream the sound
		// pool is created on.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
	
		// Allows up to ten samples to play at once on the music stream. The last argument is the
		// sample-rate quality, left at 0.
		sp = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
		
		soundId = sp.load(this, R.raw.ping, 1);
		soundClick = sp.load(this, R.raw.click, 1);
		soundWin = sp.load(this, R.raw.win, 1);
		soundLose = sp.load(this, R.raw.lose, 1);
		soundFifty = sp.load(this, R.raw.fifty, 1);
		soundHelp = sp.load(this, R.raw.help, 1);
		soundTime = sp.load(this, R.raw.time, 1);
		
		mediaPlayer = MediaPlayer.create(this, R.raw.change_movie);
		mediaPlayerEndGame = MediaPlayer.create(this, R.raw.end_game); 
		
		// Only two values are handled. low silences both players and releases the sound pool; high
		// sets both players to full volume; any other value leaves the players' default volume.
		String vol = getIntent().getExtras().getString("volume");

		if(vol.equals("low")){
			mediaPlayer.setVolume(0, 0);
			mediaPlayerEndGame.setVolume(0, 0);
			sp.release();
		} else if(vol.equals("high")){
			mediaPlayer.setVolume(1, 1);
			mediaPlayerEndGame.setVolume(1, 1);
		}
		
		// Asks the billing library whether the item in ANDROID_MARKET_ITEM is owned; the result
		// decides whether the ad view stays.
		Boolean purchased = BillingController.isPurchased(getApplicationContext(), ANDROID_MARKET_ITEM);
		
		if (purchased){
			
			// The ad view is detached from its LinearLayout container, so it is gone from the
			// layout for this activity.
			LinearLayout adContainer = (LinearLayout)findViewById(R.id.adsConteiner);
		   	 
		   	View admobAds = findViewById(R.id.adView);

		   	adContainer.removeView(admobAds);
		}
		
		mySharedPreferences = getSharedPreferences(MY_PREF, Context.MODE_PRIVATE);
		
		
		 // Slide animations for moving between the two groups. openDialogRight loads them again
		 // for each flip.
		 Animation in = AnimationUtils.loadAnimation(this, R.anim.go_next_in);
         Animation out = AnimationUtils.loadAnimation(this, R.anim.go_next_out);
         
         // The red blink starts once fewer than 5000 ms remain.
         timeBlinkInMilliseconds = 5000;
         
         String fontPath = "fonts/digital.ttf";
				
		    
		 timer = (TextView)findViewById(R.id.timer);
		 typeface = Typeface.createFromAsset(getAssets(), fontPath); 
		 timer.setTypeface(typeface);
		 // getDimension returns pixels, so the size is applied in px units to keep it from being
		 // scaled a second time.
		 timer.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.time));
		    
		 filmName = (TextView)findViewById(R.id.textFilmName);	
		 filmName2 = (TextView)findViewById(R.id.textFilmName2);	
		    
         flipper = (ViewFlipper) findViewById(R.id.flipper);
         flipper.setInAnimation (in);
         flipper.setOutAnimation (out);
         
        
 		// One shared start time lets the three nudges run in phase. The fifty button starts at the
 		// base time, the time button 300 ms later and the next button 600 ms later, each after a
 		// 7000 ms offset.
 		long currAnimTime = AnimationUtils.currentAnimationTimeMillis();
 		
 		fifty_fyfty = (ImageButton) findViewById(R.id.imgBtnFifty); 
 	    fifty_fyfty.setOnClickListener(this);
 	        
 	    // Slides the button 20 px to the left over 300 ms and restarts with no end. Each repeat
 	    // calls onAnimationRepeat, which plays the ping sample.
 	    animFifty = new TranslateAnimation(0, -20, 0, 0);
 	    animFifty.setDuration(300);
 	    animFifty.setRepeatMode(TranslateAnimation.RESTART);
 	    animFifty.setRepeatCount(TranslateAnimation.INFINITE);
 	    animFifty.setStartOffset(7000);  
 	    animFifty.setAnimationListener(this);
 	    animFifty.setStartTime(currAnimTime);
 	    fifty_fyfty.setAnimation(animFifty);
 	    
 	    nextFrame = (ImageButton) findViewById(R.id.imgBtnNextFrame); 
 	    nextFrame.setOnClickListener(this);

 	        
 	    animNext = new TranslateAnimation(0, -20, 0, 0);
 	    animNext.setDuration(300);
 	    animNext.setRepeatMode(TranslateAnimation.RESTART);
 	    animNext.setRepeatCount(TranslateAnimation.INFINITE);
 	    animNext.setStartOffset(7000);  
 	    animNext.setAnimationListener(this);
 	    animNext.setStartTime(currAnimTime + 600);
 	    nextFrame.setAnimation(animNext);
 	        
 	    addTime = (ImageButton) findViewById(R.id.imgBtnTime); 
 	    addTime.setOnClickListener(this);
 	     
 	    animTime = new TranslateAnimation(0, -20, 0, 0);
 	    animTime.setDuration(300);
 	    animTime.setRepeatMode(TranslateAnimation.RESTART);
 	    animTime.setRepeatCount(TranslateAnimation.INFINITE);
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
		
		// Short taps on all eight views go to onClick, and long presses go to onLongClick.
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
		
		
		numbers = new ArrayList<Integer>();
		
		// The bound 15 must equal the length of the film-title arrays and of the Ids tables,
		// because values from numbers index them directly.
		for (int c = 0; c < 15; c++) {
			numbers.add(c);
		}
		
		images = new ArrayList<Integer>();
		
		for (int z = 0; z < 4; z++) {
			images.add(z);
		}
        
        // Shuffling images fixes, once per activity, which image index each column shows for every
        // film. For example, images [2,0,3,1] puts index 2 of each film array in column 0.
        // Shuffling numbers fixes the film order.
        Collections.shuffle(images);
		Collections.shuffle(numbers);
		
		// Column tables: Ids1[f] is film f's image for column 0, Ids2 for column 1, and so on.
		// onClick and openDialogZoom rebuild the same four tables from the same lists, which are
		// only shuffled here, so all copies agree.
		Integer[] Ids1 = {
				BenBattonIds[images.get(0)],
				HugoIds[images.get(0)],
				CowboysAliensIds[images.get(0)],
				NaKruchkeIds[images.get(0)],
				PoimaiMenyaIds[images.get(0)],
				MonsterCorpIds[images.get(0)],
				NeverBackIds[images.get(0)],
				SmokinAcesIds[images.get(0)],
				PianistIds[images.get(0)],
				MillionBabyIds[images.get(0)],
				GhostBustersIds[images.get(0)],
				ZarajenieIds[images.get(0)],
				WolverineIds[images.get(0)],
				CellIds[images.get(0)],
				CruelIntentionIds[images.get(0)]
		};
		
		Integer[] Ids2 = {
				BenBattonIds[images.get(1)],
				HugoIds[images.get(1)],
				CowboysAliensIds[images.get(1)],
				NaKruchkeIds[images.get(1)],
				PoimaiMenyaIds[images.get(1)],
				MonsterCorpIds[images.get(1)],
				NeverBackIds[images.get(1)],
				SmokinAcesIds[images.get(1)],
				PianistIds[images.get(1)],
				MillionBabyIds[images.get(1)],
				GhostBustersIds[images.get(1)],
				ZarajenieIds[images.get(1)],
				WolverineIds[images.get(1)],
				CellIds[images.get(1)],
				CruelIntentionIds[images.get(1)]
		};
		
		Integer[] Ids3 = {
				BenBattonIds[images.get(2)],
				HugoIds[images.get(2)],
				CowboysAliensIds[images.get(2)],
				NaKruchkeIds[images.get(2)],
				PoimaiMenyaIds[images.get(2)],
				MonsterCorpIds[images.get(2)],
				NeverBackIds[images.get(2)],
				SmokinAcesIds[images.get(2)],
				PianistIds[images.get(2)],
				MillionBabyIds[images.get(2)],
				GhostBustersIds[images.get(2)],
				ZarajenieIds[images.get(2)],
				WolverineIds[images.get(2)],
				CellIds[images.get(2)],
				CruelIntentionIds[images.get(2)]
		};
		
		Integer[] Ids4 = {
				BenBattonIds[images.get(3)],
				HugoIds[images.get(3)],
				CowboysAliensIds[images.get(3)],
				NaKruchkeIds[images.get(3)],
				PoimaiMenyaIds[images.get(3)],
				MonsterCorpIds[images.get(3)],
				NeverBackIds[images.get(3)],
				SmokinAcesIds[images.get(3)],
				PianistIds[images.get(3)],
				MillionBabyIds[images.get(3)],
				GhostBustersIds[images.get(3)],
				ZarajenieIds[images.get(3)],
				WolverineIds[images.get(3)],
				CellIds[images.get(3)],
				CruelIntentionIds[images.get(3)]
		};
		
		// The first film goes into group one. Group two is filled on the first pick, with
		// numbers.get(next_one).
		ivPhotos[0].setImageResource(Ids1[numbers.get(0)]);
		ivPhotos[1].setImageResource(Ids2[numbers.get(0)]);
		ivPhotos[2].setImageResource(Ids3[numbers.get(0)]);
		ivPhotos[3].setImageResource(Ids4[numbers.get(0)]);
		filmName.setText(FilmNameRightIds[numbers.get(0)]);
		
        
		// Counts down 20000 ms with a tick every 500 ms. Worked case: a tick at 12400 ms left
		// gives 12 seconds, shown as 00:12; once fewer than 5000 ms remain, the text turns red and
		// blinks.
		myTimer = new CountDownTimer(20000, 500) {
			@Override
			public void onTick(long millisUntilFinished) {
				// Integer division truncates, so 4600 ms left is shown as 00:04.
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

				timer.setText(String.format("%02d", seconds / 60)
						+ ":" + String.format("%02d", seconds % 60));
			}

			// Writes the --:-- marker before calling openDialogWrong, which reads it to pick the
			// time-up message; swapping these two steps would show the bad-pick text instead.
			public void onFinish() {
				timer.setText("--:--");
				timer.setVisibility(View.VISIBLE);
				openDialogWrong();
			}
		}.start();	
	}
	
	/**
	 * Advances position after a right pick. Worked case: on the fifteenth right pick it goes from
	 * 14 to 15, which exceeds DialogIds.length - 1 = 14, so 15 is saved to preferences and
	 * position resets to 0.
	 */
	public void setPositionNext(){
		position++;
    	if(position > DialogIds.length - 1){
    		savePreferences();
    		position = 0;
    	}
		
	}
	
	/**
	 * Advances position_two after every pick in onClick, so the next call to onClick judges the
	 * film that was preloaded.
	 */
	public void setPosition_TwoNext(){
		position_two++;
    	if(position > DialogIds.length - 1){
    		position_two = 0;
    	}	
	}

	/**
	 * Advances next_one after every pick. Past 14 it goes back to 1, not 0.
	 */
	public void setNextOne(){
		next_one++;
    	if(next_one > DialogIds.length - 1){
    		next_one = 1;
    	}	
	}

	
	/**
	 * Shows the right-answer dialog for the film at position, stops the clock and advances
	 * position, so the Next button sees the updated value.
	 */
	private void openDialogRight() {

		 Animation in = AnimationUtils.loadAnimation(this, R.anim.go_next_in);
         Animation out = AnimationUtils.loadAnimation(this, R.anim.go_next_out);

		final Dialog dialog = new Dialog(Room15.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		dialog.setContentView(R.layout.dialog_right);
		// The window animation style is set on the window attributes before show, so the dialog
		// opens with it.
		dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
		dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setCancelable(false);

		// Stops the countdown so onFinish cannot fire while the dialog is open. Next restarts it
		// from the full 20 seconds.
		myTimer.cancel();

	
		ImageView imgViewViod = (ImageView) dialog.findViewById(R.id.imageViewDialog);
		TextView textFilm = (TextView) dialog.findViewById(R.id.filmName);
		

		// Reads position before setPositionNext moves it, so the dialog shows the film that was
		// just answered.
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

				// position was already advanced above, so the end dialog opens once it wraps to 0,
				// that is, after fifteen correct picks.
				if (position == 0) {
					dialog.dismiss();
					openDialogEndGame();
				} else {
					dialog.dismiss();
					// Resets the font and size, and the black color that the blink window may have
					// turned red, before the new countdown begins.
					timer.setTypeface(typeface);
					timer.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.time));
					timer.setTextColor(getResources().getColor(R.color.black));
					// start begins a fresh 20000 ms countdown for the next film.
					myTimer.start();
					// Reveals the group that onClick preloaded, then plays the transition sound.
					flipper.showNext();
					mediaPlayer.start();
					// Sets the slide animations on the flipper again, from this call's own freshly
					// loaded copies.
					flipper.setInAnimation (in);
			        flipper.setOutAnimation (out);
				}

			}

		});

		dialog.show();
	}

	/**
	 * Shows a full-screen copy of the long-pressed image; tapping the copy closes it. The column
	 * of the pressed view picks the table, so view 5 is column 1 and uses Ids2. The film comes
	 * from position, not from position_two.
	 */
	private void openDialogZoom() {

		Integer[] Ids1 = {
				BenBattonIds[images.get(0)],
				HugoIds[images.get(0)],
				CowboysAliensIds[images.get(0)],
				NaKruchkeIds[images.get(0)],
				PoimaiMenyaIds[images.get(0)],
				MonsterCorpIds[images.get(0)],
				NeverBackIds[images.get(0)],
				SmokinAcesIds[images.get(0)],
				PianistIds[images.get(0)],
				MillionBabyIds[images.get(0)],
				GhostBustersIds[images.get(0)],
				ZarajenieIds[images.get(0)],
				WolverineIds[images.get(0)],
				CellIds[images.get(0)],
				CruelIntentionIds[images.get(0)]
		};

		Integer[] Ids2 = {
				BenBattonIds[images.get(1)],
				HugoIds[images.get(1)],
				CowboysAliensIds[images.get(1)],
				NaKruchkeIds[images.get(1)],
				PoimaiMenyaIds[images.get(1)],
				MonsterCorpIds[images.get(1)],
				NeverBackIds[images.get(1)],
				SmokinAcesIds[images.get(1)],
				PianistIds[images.get(1)],
				MillionBabyIds[images.get(1)],
				GhostBustersIds[images.get(1)],
				ZarajenieIds[images.get(1)],
				WolverineIds[images.get(1)],
				CellIds[images.get(1)],
				CruelIntentionIds[images.get(1)]
		};

		Integer[] Ids3 = {
				BenBattonIds[images.get(2)],
				HugoIds[images.get(2)],
				CowboysAliensIds[images.get(2)],
				NaKruchkeIds[images.get(2)],
				PoimaiMenyaIds[images.get(2)],
				MonsterCorpIds[images.get(2)],
				NeverBackIds[images.get(2)],
				SmokinAcesIds[images.get(2)],
				PianistIds[images.get(2)],
				MillionBabyIds[images.get(2)],
				GhostBustersIds[images.get(2)],
				ZarajenieIds[images.get(2)],
				WolverineIds[images.get(2)],
				CellIds[images.get(2)],
				CruelIntentionIds[images.get(2)]
		};

		Integer[] Ids4 = {
				BenBattonIds[images.get(3)],
				HugoIds[images.get(3)],
				CowboysAliensIds[images.get(3)],
				NaKruchkeIds[images.get(3)],
				PoimaiMenyaIds[images.get(3)],
				MonsterCorpIds[images.get(3)],
				NeverBackIds[images.get(3)],
				SmokinAcesIds[images.get(3)],
				PianistIds[images.get(3)],
				MillionBabyIds[images.get(3)],
				GhostBustersIds[images.get(3)],
				ZarajenieIds[images.get(3)],
				WolverineIds[images.get(3)],
				CellIds[images.get(3)],
				CruelIntentionIds[images.get(3)]
		};
		
		// custom dialog
		final Dialog dialog = new Dialog(Room15.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		dialog.setContentView(R.layout.zoom_dialog);
		dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationZoom;
		dialog.getWindow().setLayout(
				LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		
		ImageView imgViewViod = (ImageView) dialog
				.findViewById(R.id.imageViewZoom);
		
		// Finds the target by testing each view's pressed state in turn. If none reports pressed,
		// no image is set and the dialog opens with an empty view.
		if(ivPhotos[0].isPressed()){
			imgViewViod.setImageResource(Ids1[numbers.get(position)]);
		}else if(ivPhotos[1].isPressed()){
			imgViewViod.setImageResource(Ids2[numbers.get(position)]);
		}else if(ivPhotos[2].isPressed()){
			imgViewViod.setImageResource(Ids3[numbers.get(position)]);
		}else if(ivPhotos[3].isPressed()){
			imgViewViod.setImageResource(Ids4[numbers.get(position)]);
	
		}else if(ivPhotos[4].isPressed()){
			imgViewViod.setImageResource(Ids1[numbers.get(position)]);
		}else if(ivPhotos[5].isPressed()){
			imgViewViod.setImageResource(Ids2[numbers.get(position)]);
		}else if(ivPhotos[6].isPressed()){
			imgViewViod.setImageResource(Ids3[numbers.get(position)]);
		}else if(ivPhotos[7].isPressed()){
			imgViewViod.setImageResource(Ids4[numbers.get(position)]);
		}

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
	 * Shows the loss dialog. It stops the clock and the three hint nudges, plays the lose sample,
	 * and words the message according to whether onFinish left --:-- on the clock.
	 */
	private void openDialogWrong() {

		// custom dialog
		final Dialog dialog = new Dialog(Room15.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		dialog.setContentView(R.layout.dialog_wrong);
		dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
		dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setCancelable(false);

		myTimer.cancel();
		fifty_fyfty.clearAnimation();
		nextFrame.clearAnimation();
		addTime.clearAnimation();
		
		sp.play(soundLose, 1, 1, 0, 0, 1);

		TextView text_lose = (TextView) dialog.getWindow().findViewById(
				R.id.textViewLose);
		
		// The clock text is the only sign of a timeout here, so any other text is reported as a
		// bad pick.
		if(timer.getText().toString().equals("--:--")){
			text_lose.setText(R.string.time_is_up);
		} else {
			text_lose.setText(R.string.bad_choise);
		}
		

		Button btnAgain = (Button) dialog.getWindow().findViewById(
				R.id.buttonAgain);

		btnAgain.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				sp.play(soundClick, 1, 1, 0, 0, 1);

				dialog.dismiss();
				// Again finishes with result code 155 for the launching activity; Exit below
				// finishes without calling setResult.
				Intent intent=new Intent();setResult(155, intent); 
				dialog.dismiss();finish();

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
	 * Shows the final dialog after fifteen right picks and starts the end-game music. Its exit
	 * button is the only way out, since the dialog cannot be cancelled.
	 */
	private void openDialogEndGame() {

		// custom dialog
		final Dialog dialog = new Dialog(Room15.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		dialog.setContentView(R.layout.dialog_end_game);
		dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
		dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setCancelable(false);

		
		mediaPlayerEndGame.start();
		// The music loops until the exit button stops it.
		mediaPlayerEndGame.setLooping(true);

		TextView textEndGame = (TextView) dialog.findViewById(R.id.textEndGame);

		textEndGame.setText(R.string.end_game);

		Button btnNextLvl = (Button) dialog.findViewById(R.id.buttonNextLvl);
		// The next-level button in this layout is hidden, so exit is the only action offered.
		btnNextLvl.setVisibility(View.GONE);

		Button btnExitMain = (Button) dialog.getWindow().findViewById(
				R.id.buttonExitMain);

		btnExitMain.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				sp.play(soundClick, 1, 1, 0, 0, 1);
				mediaPlayerEndGame.stop();
				dialog.dismiss();
				finish();

			}

		});

		dialog.show();
	}
	
	/**
	 * Handles picks and hint buttons. It first rebuilds the column tables and reads the entry
	 * names of the four images for numbers.get(position_two), before any counter moves, then
	 * branches on the id of the tapped view.
	 */
	@Override
	public void onClick(View v) {

		Integer[] Ids1 = {
				BenBattonIds[images.get(0)],
				HugoIds[images.get(0)],
				CowboysAliensIds[images.get(0)],
				NaKruchkeIds[images.get(0)],
				PoimaiMenyaIds[images.get(0)],
				MonsterCorpIds[images.get(0)],
				NeverBackIds[images.get(0)],
				SmokinAcesIds[images.get(0)],
				PianistIds[images.get(0)],
				MillionBabyIds[images.get(0)],
				GhostBustersIds[images.get(0)],
				ZarajenieIds[images.get(0)],
				WolverineIds[images.get(0)],
				CellIds[images.get(0)],
				CruelIntentionIds[images.get(0)]
		};

		Integer[] Ids2 = {
				BenBattonIds[images.get(1)],
				HugoIds[images.get(1)],
				CowboysAliensIds[images.get(1)],
				NaKruchkeIds[images.get(1)],
				PoimaiMenyaIds[images.get(1)],
				MonsterCorpIds[images.get(1)],
				NeverBackIds[images.get(1)],
				SmokinAcesIds[images.get(1)],
				PianistIds[images.get(1)],
				MillionBabyIds[images.get(1)],
				GhostBustersIds[images.get(1)],
				ZarajenieIds[images.get(1)],
				WolverineIds[images.get(1)],
				CellIds[images.get(1)],
				CruelIntentionIds[images.get(1)]
		};

		Integer[] Ids3 = {
				BenBattonIds[images.get(2)],
				HugoIds[images.get(2)],
				CowboysAliensIds[images.get(2)],
				NaKruchkeIds[images.get(2)],
				PoimaiMenyaIds[images.get(2)],
				MonsterCorpIds[images.get(2)],
				NeverBackIds[images.get(2)],
				SmokinAcesIds[images.get(2)],
				PianistIds[images.get(2)],
				MillionBabyIds[images.get(2)],
				GhostBustersIds[images.get(2)],
				ZarajenieIds[images.get(2)],
				WolverineIds[images.get(2)],
				CellIds[images.get(2)],
				CruelIntentionIds[images.get(2)]
		};

		Integer[] Ids4 = {
				BenBattonIds[images.get(3)],
				HugoIds[images.get(3)],
				CowboysAliensIds[images.get(3)],
				NaKruchkeIds[images.get(3)],
				PoimaiMenyaIds[images.get(3)],
				MonsterCorpIds[images.get(3)],
				NeverBackIds[images.get(3)],
				SmokinAcesIds[images.get(3)],
				PianistIds[images.get(3)],
				MillionBabyIds[images.get(3)],
				GhostBustersIds[images.get(3)],
				ZarajenieIds[images.get(3)],
				WolverineIds[images.get(3)],
				CellIds[images.get(3)],
				CruelIntentionIds[images.get(3)]
		};
		
		// Entry names look like batton_two. Splitting on the underscore, element 1 is two, so that
		// pick opens the wrong dialog, while batton_wrong gives wrong and opens the right dialog.
		String imageId = getResources().getResourceEntryName(Ids1[numbers.get(position_two)]);
		
		String imageId2 = getResources().getResourceEntryName(Ids2[numbers.get(position_two)]);
		
		String imageId3 = getResources().getResourceEntryName(Ids3[numbers.get(position_two)]);
		
		String imageId4 = getResources().getResourceEntryName(Ids4[numbers.get(position_two)]);
		

		// Undoes a hidden blink frame so the clock is visible behind the dialog.
		timer.setVisibility(View.VISIBLE);

		switch (v.getId()) {
		case R.id.imageView1:
			sp.play(soundClick, 1, 1, 0, 0, 1);

			// imageView1 is column 0, so it is judged by imageId.
			if (imageId.split("_")[1]
					.equals("wrong")) {
				openDialogRight();
			} else {
				openDialogWrong();
			}
			
			// Preloads the next film into the hidden group now, so it is ready when the Next
			// button flips. The counters move only after the check above has used position_two.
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

			if (imageId2.split("_")[1]
					.equals("wrong")) {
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

			if (imageId3.split("_")[1]
					.equals("wrong")) {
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

			if (imageId4.split("_")[1]
					.equals("wrong")) {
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

			// Views 5 to 8 are judged by the same column names as views 1 to 4, but they preload
			// group one instead of group two.
			if (imageId.split("_")[1]
					.equals("wrong")) {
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

			if (imageId2.split("_")[1]
					.equals("wrong")) {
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

			if (imageId3.split("_")[1]
					.equals("wrong")) {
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

			if (imageId4.split("_")[1]
					.equals("wrong")) {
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

			// The fifty-fifty hint keeps the wrong-named column and one other, and blanks the rest
			// in both groups. For example, with wrong in column 1 it blanks columns 0 and 3,
			// leaving 1 and 2.
			if (imageId.split("_")[1]
					.equals("wrong")) {

				ivPhotos[1].setImageResource(R.drawable.no_picture);
				ivPhotos[3].setImageResource(R.drawable.no_picture);
				ivPhotos[5].setImageResource(R.drawable.no_picture);
				ivPhotos[7].setImageResource(R.drawable.no_picture);
				
			} else if (imageId2.split("_")[1]
					.equals("wrong")) {

				ivPhotos[0].setImageResource(R.drawable.no_picture);
				ivPhotos[3].setImageResource(R.drawable.no_picture);
				ivPhotos[4].setImageResource(R.drawable.no_picture);
				ivPhotos[7].setImageResource(R.drawable.no_picture);

			} else if (imageId3.split("_")[1]
					.equals("wrong")) {

				ivPhotos[0].setImageResource(R.drawable.no_picture);
				ivPhotos[1].setImageResource(R.drawable.no_picture);
				ivPhotos[4].setImageResource(R.drawable.no_picture);
				ivPhotos[5].setImageResource(R.drawable.no_picture);

			} else if (imageId4.split("_")[1]
					.equals("wrong")) {

				ivPhotos[2].setImageResource(R.drawable.no_picture);
				ivPhotos[0].setImageResource(R.drawable.no_picture);
				ivPhotos[4].setImageResource(R.drawable.no_picture);
				ivPhotos[6].setImageResource(R.drawable.no_picture);
			}

			sp.play(soundFifty, 1, 1, 0, 0, 1);

			// The background is swapped to the used look and the nudge cleared, so the button no
			// longer draws attention.
			fifty_fyfty.setBackgroundResource(R.drawable.used_fifty);
			fifty_fyfty.clearAnimation();
			// Disabling the button prevents a second use for the rest of this activity.
			fifty_fyfty.setEnabled(false);
			break;
			
		case R.id.imgBtnTime:
			
			// Cancelling stops both the ticks and onFinish, so the clock holds its last shown
			// value until the right dialog's Next button starts a new countdown.
			myTimer.cancel();
			
			sp.play(soundTime, 1, 1, 0, 0, 1);
			
			timer.setVisibility(View.VISIBLE);
			addTime.setBackgroundResource(R.drawable.used_time);
			addTime.clearAnimation();
			addTime.setEnabled(false);
			break;
			
		case R.id.imgBtnNextFrame:
			
			sp.play(soundHelp, 1, 1, 0, 0, 1);

			// Shakes both views of the wrong-named column 5 px up and down. With 40 ms per pass
			// and 15 repeats there are 16 passes, about 640 ms.
			TranslateAnimation img1 = new TranslateAnimation(0, 0, 5, -5);
			img1.setDuration(40);
			img1.setRepeatCount(15);

			if (imageId.split("_")[1]
					.equals("wrong")) {

				ivPhotos[0].startAnimation(img1);
				ivPhotos[4].startAnimation(img1);

			} else if (imageId2.split("_")[1]
					.equals("wrong")) {

				ivPhotos[1].startAnimation(img1);
				ivPhotos[5].startAnimation(img1);

			} else if (imageId3.split("_")[1]
					.equals("wrong")) {

				ivPhotos[2].startAnimation(img1);
				ivPhotos[6].startAnimation(img1);

			} else if (imageId4.split("_")[1]
					.equals("wrong")) {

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
	 * Stores position under the key intNumber. Its only caller is setPositionNext, at the moment
	 * position has reached 15.
	 */
	protected void savePreferences(){
		SharedPreferences.Editor editor = mySharedPreferences.edit(); // получаем объект Editor
	        
		editor.putInt("intNumber", position); // записываем параметр
		    
        editor.commit();  // сохраняем измения
	    }

	/**
	 * Opens the zoom dialog for a long press on any of the eight image views; the pressed view is
	 * found inside openDialogZoom.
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
	 * Releases the sound pool and both players, and cancels the countdown so onFinish cannot open
	 * a dialog after the activity is gone.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		sp.release();
		mediaPlayer.release();
		mediaPlayerEndGame.release();
        myTimer.cancel();
	}
	
	 /**
	  * Plays the ping sample when any of the three nudge animations ends.
	  */
	 public void onAnimationEnd(Animation animation) {
	        
		sp.play(soundId, 1, 1, 0, 0, 1);

	    }

	    /**
	     * Plays the ping on every repeat of each nudge, about every 300 ms for each button still
	     * animating.
	     */
	    public void onAnimationRepeat(Animation animation) {
	    	
		sp.play(soundId, 1, 1, 0, 0, 1);

	    }

	    public void onAnimationStart(Animation animation) {}
}
