/*
 * Runs one level of a guess-the-frame game. Fifteen films come up in random order; each shows four
 * frames in a row under the film's name, and the player taps one before a 20-second countdown runs
 * out. onCreate shuffles the film order (numbers) and one column order shared by every film
 * (images), fills the first row and starts the timer. onClick judges a tap by whether that frame's
 * drawable name has "wrong" after its underscore, then loads the next film into the hidden second
 * row so openDialogRight can flip to it. A wrong tap or a time-out opens a dialog that finishes
 * with result 66 or leaves the result unset; after the fifteenth right tap an end dialog finishes
 * with 77 or 7. Three one-use helper buttons blank two columns, stop the clock or shake the right
 * column, and a long press opens a zoomed copy of a frame.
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
 * The activity is its own click, long-click and animation listener. Every frame view and helper
 * button reports to onClick and onLongClick, and the repeat and end callbacks of the three helper
 * wiggles play the ping sound here.
 */
public class Room6 extends Activity implements OnClickListener,OnLongClickListener,AnimationListener{
	 /**
	  * Shows the countdown as mm:ss. It turns red and blinks in the last five seconds, and reads
	  * "--:--" once time is up; openDialogWrong reads that text to choose its message.
	  */
	 TextView timer;
	 /**
	  * Labels the first row (ivPhotos 0–3). filmName2 labels the second row (4–7). Each label is
	  * set at the same moment its row is loaded.
	  */
	 TextView filmName;
	 TextView filmName2;
	 /**
	  * The three helper buttons. Each is disabled and gets a "used" background after its first
	  * tap, so a helper works once per activity.
	  */
	 ImageButton nextFrame;
	 ImageButton addTime;
	 ImageButton fifty_fyfty;
	/**
	 * Holds the two rows of frames. Only one row is visible; showNext in openDialogRight reveals
	 * the row that onClick has just preloaded.
	 */
	ViewFlipper flipper;
	 TranslateAnimation animTime;
	 TranslateAnimation animFifty;
	 TranslateAnimation animNext;
	 /**
	  * Index into numbers of the film whose frames onClick judges. It starts at 0 to match the row
	  * that onCreate fills, and every tap advances it.
	  */
	 int position_two = 0;
	 /**
	  * Index into numbers of the film loaded into the hidden row after each tap. It starts at 1
	  * because film numbers.get(0) is already showing, and setNextOne wraps it back to 1 rather
	  * than 0.
	  */
	 int next_one = 1;
	 /**
	  * Eight frame views: 0–3 form the first row and 4–7 the second. Column k in either row always
	  * draws from the column array Ids(k+1).
	  */
	 private ImageView ivPhotos[];
	 /**
	  * The 20-second round clock. Both result dialogs and the time helper cancel it; the Next
	  * button of openDialogRight starts it again from the full 20 seconds.
	  */
	 CountDownTimer myTimer;
	 /**
	  * Index into numbers of the film used by the right-answer dialog and the zoom dialog. Only
	  * setPositionNext advances it, that is only after a right tap; its return to 0 marks the end
	  * of the level.
	  */
	 int position = 0;
	 SharedPreferences mySharedPreferences;										
	 public static String MY_PREF = "MY_PREF";
	 MediaPlayer mediaPlayer; 
	 /**
	  * Remaining-time threshold, in milliseconds, below which onTick turns the timer red and
	  * starts blinking it.
	  */
	 long timeBlinkInMilliseconds; 
	 /**
	  * Flipped on every tick below the threshold. It starts false, so the first such tick hides
	  * the timer text.
	  */
	 boolean blink;
	 Typeface typeface;
	 /**
	  * One pool with up to 10 simultaneous streams. The int fields below are the load handles that
	  * sp.play takes.
	  */
	 SoundPool sp;
	 int soundId;
	 int soundClick;
	 int soundLvlCompl;
	 int soundWin;
	 int soundLose;
	 int soundFifty;
	 int soundHelp;
	 int soundTime;
	 String imageId;
	 String imageId2;
	 String imageId3;
	 String imageId4;
	 /**
	  * A permutation of 0–14 that gives the order films are played in. Its values index all
	  * fifteen-entry arrays below.
	  */
	 ArrayList<Integer> numbers;
	 /**
	  * A permutation of 0–3 that gives, for each on-screen column, which entry of a film's
	  * four-entry array that column shows. The same mapping applies to every film.
	  */
	 ArrayList<Integer> images;
	 
	 /**
	  * Product id passed to BillingController.isPurchased in onCreate; when it reports true, the
	  * ad view is removed from the layout.
	  */
	 public static final String ANDROID_MARKET_ITEM = "removeads";                                  
	 
	 /**
	  * Each film array holds four frame drawables, and exactly one of them is named with "_wrong".
	  * That entry sits at a different index in different arrays, so the right column changes from
	  * film to film. The film order Lost…Gladiator used in the Ids arrays matches DialogIds,
	  * FilmNameIds and FilmNameRightIds index for index.
	  */
	 private Integer[]LostIds ={
			 	R.drawable.lost_three,
				R.drawable.lost_two,
				R.drawable.lost_one,
				R.drawable.lost_wrong
				};
			 
	 	private Integer[]JohnCarterIds ={
			 	R.drawable.jhoncarter_one,
				R.drawable.jhoncarter_wrong,
				R.drawable.jhoncarter_two,
				R.drawable.jhoncarter_three
				};
	 	
	 	private Integer[]REDIds ={
			 	R.drawable.red_wrong,
				R.drawable.red_two,
				R.drawable.red_three,
				R.drawable.red_one
				};
	 
	 	private Integer[]PredatorIds ={
			 	R.drawable.predator_wrong,
				R.drawable.predator_three,
				R.drawable.predator_one,
				R.drawable.predator_two
				};
	 
	 	private Integer[]HouseIds ={
			 	R.drawable.hause_one,
				R.drawable.hause_two,
				R.drawable.hause_wrong,
				R.drawable.hause_three
				};

	 	
	 
	 	private Integer[]AtlasIds  ={
			 	R.drawable.atlas_one,
				R.drawable.atlas_wrong,
				R.drawable.atlas_two,
				R.drawable.atlas_three
				};
	 	
	 	
	 	private Integer[]NachaloIds  ={
			 	R.drawable.nachalo_two,
				R.drawable.nachalo_one,
				R.drawable.nachalo_three,
				R.drawable.nachalo_wrong
				};
	 
	 	private Integer[]SinCityIds  ={
			 	R.drawable.sinsity_one,
				R.drawable.sinsity_two,
				R.drawable.sinsity_three,
				R.drawable.sinsity_wrong
				};
	 	
	 	private Integer[]KickAssIds  ={
			 	R.drawable.kickass_wrong,
				R.drawable.kickass_two,
				R.drawable.kickass_one,
				R.drawable.kickass_three
				};

	 	
	 	private Integer[]SunshineIds  ={
			 	R.drawable.peklo_three,
				R.drawable.peklo_wrong,
				R.drawable.peklo_two,
				R.drawable.peklo_one
				};

	 	
	 	private Integer[]JackReacherIds  ={
			 	R.drawable.jeckricher_one,
				R.drawable.jeckricher_two,
				R.drawable.jeckricher_wrong,
				R.drawable.jeckricher_three
				};
	 	
	 	private Integer[]BeowulfIds  ={
			 	R.drawable.beowolf_wrong,
				R.drawable.beowolf_two,
				R.drawable.beowolf_one,
				R.drawable.beowolf_three
				};
	 	
	 	private Integer[]SaltIds  ={
			 	R.drawable.solt_one,
				R.drawable.solt_two,
				R.drawable.solt_three,
				R.drawable.solt_wrong
				};
	 	
	 	private Integer[]DragMeIds  ={
			 	R.drawable.dragme_two,
				R.drawable.dragme_wrong,
				R.drawable.dragme_three,
				R.drawable.dragme_one
				};
	 	
	 	private Integer[]GladiatorIds  ={
			 	R.drawable.gladiator_two,
				R.drawable.gladiator_one,
				R.drawable.gladiator_wrong,
				R.drawable.gladiator_three
				};
	 	
	 	
	 /**
	  * For film i, DialogIds[i] is that film's "_wrong" drawable, shown large when the player
	  * picks right. Its length of 15 also sets the wrap limit of the counters.
	  */
	 private Integer[]DialogIds ={
			R.drawable.lost_wrong,
			R.drawable.jhoncarter_wrong,
			R.drawable.red_wrong,
			R.drawable.predator_wrong,
			R.drawable.hause_wrong,
			R.drawable.atlas_wrong,
			R.drawable.nachalo_wrong,
			R.drawable.sinsity_wrong,
			R.drawable.kickass_wrong,
			R.drawable.peklo_wrong,
			R.drawable.jeckricher_wrong,
			R.drawable.beowolf_wrong,
			R.drawable.solt_wrong,
			R.drawable.dragme_wrong,
			R.drawable.gladiator_wrong
			};
	 
	 /**
	  * Titles shown in the right-answer dialog, indexed by the same film number as DialogIds. They
	  * are separate from the row labels.
	  */
	 private Integer[]FilmNameIds ={
			R.string.cast_away,
			R.string.predators,
			R.string.cop_out,
			R.string.alien,
			R.string.scrubs,
			R.string.the_tree_of_live,
			R.string.shutter_island,
			R.string.angela,
			R.string.superhero_movie,
			R.string.event_horizon,
			R.string.shooter,
			R.string.solomon_kane,
			R.string.the_tourist,
			R.string.the_unborn,
			R.string.robin_hood
			}; 
	 
	 /**
	  * Row labels: filmName or filmName2 gets the entry at the film number of the row being
	  * loaded.
	  */
	 private Integer[]FilmNameRightIds ={
				R.string.lost,
				R.string.john_carter,
				R.string.red,
				R.string.predator,
				R.string.house,
				R.string.cloud_atlas,
				R.string.inception,
				R.string.sin_city,
				R.string.kick_ass,
				R.string.sunshine,
				R.string.jack_reacher,
				R.string.beowulf,
				R.string.salt,
				R.string.drag_me_to_hell,
				R.string.gladiator
				};
             
	 /**
	  * Called once for each right tap. After index 14 the counter reaches 15; that value is saved
	  * first, then reset to 0. Trace: 14 → 15 → saved as 15 → 0, and the Next button reads the 0
	  * as "level finished".
	  */
	 public void setPositionNext() {
		position++;
		 if(position>DialogIds.length-1) {
			 savePreferences();
			 position=0;
		 }
		}
	 
	  /**
	   * Called after every tap, so the next onClick judges the film that was just preloaded into
	   * the other row.
	   */
	  public void setPosition_TwoNext() {
		position_two++;
		if(position>DialogIds.length-1) {
			 position_two=0;
		 }
	  }
	  
	  /**
	   * Trace of the wrap: 14 → 15 → 1. Film numbers.get(0) is not loaded again into the hidden
	   * row.
	   */
	  public void setNextOne() {
		 next_one++;
		 if(next_one>DialogIds.length-1) {
			  next_one=1;
		  }
	  }

    /**
     * Builds the screen, sounds and helper wiggles, deals the first film into the first row and
     * starts the clock. The second row stays unfilled until the first tap.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) { 
        super.onCreate(savedInstanceState);
        // A window feature must be requested before setContentView adds content, or Android
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);
        
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // load returns a handle right away while decoding continues in the background, so the
        // handles can be stored before the sounds are ready.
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
        
        // The launching intent must carry a "volume" string extra; without the extras bundle or
        // that key, the lines below throw a NullPointerException.
        Bundle extras = getIntent().getExtras();
		String vol =  extras.getString("volume");
		  // "low" mutes the change-movie player and releases the pool, so the effects go quiet.
		  // "high" sets full volume. Any other value keeps the defaults.
		  if(vol.equals("low")){
	        	mediaPlayer.setVolume(0f, 0f);
	        	sp.release();
	        }else if(vol.equals("high")){
	        	mediaPlayer.setVolume(1f, 1f);
	        }
		   Boolean purchased = BillingController.isPurchased(getApplicationContext(), ANDROID_MARKET_ITEM);
	        
	        // When the ad-removal item is owned, the ad view is taken out of its container.
	        if(purchased){
	        LinearLayout adContainer = (LinearLayout) findViewById(R.id.adsConteiner);
	        View admobAds = findViewById(R.id.adView);
	        adContainer.removeView(admobAds);
	        }
		
		mySharedPreferences = getSharedPreferences(MY_PREF, Context.MODE_PRIVATE);
		Animation in_next = AnimationUtils.loadAnimation(this, R.anim.go_next_in);
        Animation out_next = AnimationUtils.loadAnimation(this, R.anim.go_next_out);
        // 20 seconds per film with a tick every 500 ms, so the text refreshes twice a second and
        // blinking toggles each half second.
        long millisInFuture = 20000;
		long countDownInterval = 500;
		timeBlinkInMilliseconds = 5000;
		String path = "fonts/digital.ttf";
		 
        timer = 
        	(TextView) findViewById(R.id.timer);
        typeface = Typeface.createFromAsset(getAssets(), path);		
	 	timer.setTypeface(typeface);
        timer.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.time));
        filmName = 
           	(TextView) findViewById(R.id.textFilmName);
        filmName2 = 
               (TextView) findViewById(R.id.textFilmName2);
        flipper = 
         	(ViewFlipper) findViewById(R.id.flipper);
        flipper.setInAnimation(in_next);
        flipper.setOutAnimation(out_next);
        // All three wiggles share one base time. Their offsets of 0, 300 and 600 ms make them run
        // one after another instead of in step.
        long currAnimTime = AnimationUtils.currentAnimationTimeMillis( );
        
         fifty_fyfty = 
     	(ImageButton) findViewById(R.id.imgBtnFifty);
         fifty_fyfty.setOnClickListener(this);	
         // Shifts the button 20 px left over 300 ms and restarts without end once a 7-second
         // offset has passed. Because this activity is the listener, each repeat plays the ping.
         animFifty = new TranslateAnimation(0, -20, 0, 0);
		 animFifty.setDuration(300);
		 animFifty.setRepeatMode(Animation.RESTART);
		 animFifty.setRepeatCount(Animation.INFINITE);
		 animFifty.setStartOffset(7000);
		 animFifty.setAnimationListener(this);
		 animFifty.setStartTime(currAnimTime);
		 fifty_fyfty.setAnimation(animFifty);
		 
        
		 nextFrame = 
			     (ImageButton) findViewById(R.id.imgBtnNextFrame);
		 nextFrame.setOnClickListener(this);
		 animNext = new TranslateAnimation(0, -20, 0, 0);
		 animNext.setDuration(300);
		 animNext.setRepeatMode(Animation.RESTART);
		 animNext.setRepeatCount(Animation.INFINITE);
		 animNext.setStartOffset(7000);
		 animNext.setAnimationListener(this);
		 animNext.setStartTime(currAnimTime+600);
		 nextFrame.setAnimation(animNext);
		 
		 addTime = 
			     (ImageButton) findViewById(R.id.imgBtnTime);
		 addTime.setOnClickListener(this);	
		 animTime = new TranslateAnimation(0, -20, 0, 0);
		 animTime.setDuration(300);
		 animTime.setRepeatMode(Animation.RESTART);
		 animTime.setRepeatCount(Animation.INFINITE);
		 animTime.setStartOffset(7000);
		 animTime.setAnimationListener(this);
		 animTime.setStartTime(currAnimTime+300);
		 addTime.setAnimation(animTime);
		 
          // Every frame answers both a tap (to judge it) and a long press (to zoom it).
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
		  
		  // Film indexes 0–14, one for each entry of the fifteen-film arrays.
		  numbers = new ArrayList<Integer>();
			 for(int c=0;c<15;++c)
				 numbers.add(c);
		  
		  images = new ArrayList<Integer>();
		  for(int z=0;z<4;++z)
			  images.add(z);
		  
		  // Two independent shuffles: one for which frame variant each column shows, one for the
		  // order the films are played in.
		  Collections.shuffle(images);
		  Collections.shuffle(numbers);
		  
		  // Ids1–Ids4 are the four on-screen columns, each listing one frame per film. Example: if
		  // images is [2,0,3,1], Lost (film 0) gives Ids1 lost_one, Ids2 lost_three, Ids3
		  // lost_wrong and Ids4 lost_two, so for Lost the third column is right.
		  final Integer[]Ids1={
				 	LostIds[images.get(0)], 
					JohnCarterIds[images.get(0)], 
					REDIds[images.get(0)], 
					PredatorIds[images.get(0)],
					HouseIds[images.get(0)], 
					AtlasIds[images.get(0)],  
					NachaloIds[images.get(0)], 
					SinCityIds[images.get(0)], 
					KickAssIds[images.get(0)], 
					SunshineIds[images.get(0)], 
				    JackReacherIds[images.get(0)], 
				    BeowulfIds[images.get(0)], 
				    SaltIds[images.get(0)], 
                    DragMeIds[images.get(0)], 
                    GladiatorIds[images.get(0)] 
					}; 
		  
		  final Integer[]Ids2={
				 	LostIds[images.get(1)], 
					JohnCarterIds[images.get(1)], 
					REDIds[images.get(1)], 
					PredatorIds[images.get(1)],
					HouseIds[images.get(1)], 
					AtlasIds[images.get(1)],  
					NachaloIds[images.get(1)], 
					SinCityIds[images.get(1)], 
					KickAssIds[images.get(1)], 
					SunshineIds[images.get(1)], 
				    JackReacherIds[images.get(1)], 
				    BeowulfIds[images.get(1)], 
				    SaltIds[images.get(1)], 
                    DragMeIds[images.get(1)], 
                    GladiatorIds[images.get(1)] 
					}; 
		  
		  final Integer[]Ids3={
				 	LostIds[images.get(2)], 
					JohnCarterIds[images.get(2)], 
					REDIds[images.get(2)], 
					PredatorIds[images.get(2)],
					HouseIds[images.get(2)], 
					AtlasIds[images.get(2)],  
					NachaloIds[images.get(2)], 
					SinCityIds[images.get(2)], 
					KickAssIds[images.get(2)], 
					SunshineIds[images.get(2)], 
				    JackReacherIds[images.get(2)], 
				    BeowulfIds[images.get(2)], 
				    SaltIds[images.get(2)], 
                    DragMeIds[images.get(2)], 
                    GladiatorIds[images.get(2)] 
					}; 
		  final Integer[]Ids4={
				  	LostIds[images.get(3)], 
					JohnCarterIds[images.get(3)], 
					REDIds[images.get(3)], 
					PredatorIds[images.get(3)],
					HouseIds[images.get(3)], 
					AtlasIds[images.get(3)],  
					NachaloIds[images.get(3)], 
					SinCityIds[images.get(3)], 
					KickAssIds[images.get(3)], 
					SunshineIds[images.get(3)], 
				    JackReacherIds[images.get(3)], 
				    BeowulfIds[images.get(3)], 
				    SaltIds[images.get(3)], 
                    DragMeIds[images.get(3)], 
                    GladiatorIds[images.get(3)] 
					}; 
        
		  // Only the first row is dealt here. The first tap fills the second row with film
		  // numbers.get(1).
		  ivPhotos[0].setImageResource(Ids1[numbers.get(0)]);
		  ivPhotos[1].setImageResource(Ids2[numbers.get(0)]);
		  ivPhotos[2].setImageResource(Ids3[numbers.get(0)]);
		  ivPhotos[3].setImageResource(Ids4[numbers.get(0)]);
		
		  filmName.setText(FilmNameRightIds[numbers.get(0)]);
	
		myTimer = new CountDownTimer(millisInFuture, countDownInterval) {

			@Override
			public void onTick(long millisUntilFinished) {
				// Whole seconds left come from integer division. Example: 19500 ms → 19 → "00:19";
				// at 4500 ms the value is below the 5000 ms threshold, so the text also turns red.
				long seconds = millisUntilFinished /1000;
				     if (millisUntilFinished<timeBlinkInMilliseconds)
		             {
			               timer.setTextColor(getResources().getColor(R.color.Red));
			               
			               // Below the threshold the visibility alternates on each 500 ms tick,
			               // which makes the timer blink once per second.
			               if (blink)                                              
			               {         
			               timer.setVisibility(View.VISIBLE);                
			               } 
			               else                                                    
			               {
			               timer.setVisibility(View.INVISIBLE); 
			               }
			               blink = !blink;
		                  }

		             timer.setText(String.format("%02d", seconds / 60) + ":"
		             		+ String.format("%02d", seconds % 60));   
			            }
	
			@Override
			public void onFinish() {
				// "--:--" is the marker that openDialogWrong checks. The timer is made visible
				// again in case the blink left it hidden.
				timer.setText ("--:--");
				timer.setVisibility(View.VISIBLE);
				openDialogWrong();
			}
			
		}.start();	
    }
    
    /**
     * Shows the right-answer dialog for the film at position, then advances position. Its Next
     * button either ends the level or starts the next film.
     */
    private void openDialogRight(){
    	
        Animation in_dialog = AnimationUtils.loadAnimation(this, R.anim.go_next_in);
        Animation out_dialog = AnimationUtils.loadAnimation(this, R.anim.go_next_out);
        final Dialog dialog = new Dialog(this);
    	dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		dialog.setContentView(R.layout.dialog_right);
		dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
		dialog.getWindow().setLayout(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setCancelable(false);
		
		// Cancelling first keeps the clock from reaching onFinish and opening the lose dialog on
		// top of this one.
		myTimer.cancel();
			
		ImageView imgViewViod = (ImageView) dialog.findViewById(R.id.imageViewDialog);
		TextView textFilm = (TextView) dialog.findViewById(R.id.filmName);
		
		// Read before setPositionNext, so the dialog shows the film just answered and not the next
		// one.
		imgViewViod.setImageResource(DialogIds[numbers.get(position)]);
		textFilm.setText(FilmNameIds[numbers.get(position)]);
	
		setPositionNext();
			sp.play(soundWin, 1f, 1f, 0, 0, 1f);
			
	        ImageButton btnNext = (ImageButton) dialog.getWindow().findViewById(R.id.buttonNext);
			 btnNext.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					sp.play(soundClick, 1f, 1f, 0, 0, 1f);
					// setPositionNext has already run, so when position wraps to 0 this ends the
					// level instead of flipping rows.
					if(position == 0){
						dialog.dismiss();
						openDialogEndGame();
								
			          } else{
					    dialog.dismiss();
					    timer.setTypeface(typeface);
				        timer.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.time));
				        timer.setTextColor(getResources().getColor(R.color.black));
					    myTimer.start();
					    flipper.showNext();
					    mediaPlayer.start();
					    // Animations set after showNext take effect from the next flip.
					    flipper.setInAnimation(in_dialog);
			            flipper.setOutAnimation(out_dialog);
			          }	
				}
					  
			});	
			dialog.show();
    } 
    
    /**
     * Opens a full-screen enlarged copy of the frame being long-pressed. It rebuilds the same
     * column arrays and finds the view that still reports pressed state when the long press fires;
     * both rows map column by column to Ids1–Ids4. The image comes from the film at position, and
     * the clock keeps running while the zoom is open.
     */
    private void openDialogZoom(){
    	final Integer[]Ids1={
			 	LostIds[images.get(0)], 
				JohnCarterIds[images.get(0)], 
				REDIds[images.get(0)], 
				PredatorIds[images.get(0)],
				HouseIds[images.get(0)], 
				AtlasIds[images.get(0)],  
				NachaloIds[images.get(0)], 
				SinCityIds[images.get(0)], 
				KickAssIds[images.get(0)], 
				SunshineIds[images.get(0)], 
			    JackReacherIds[images.get(0)], 
			    BeowulfIds[images.get(0)], 
			    SaltIds[images.get(0)], 
                DragMeIds[images.get(0)], 
                GladiatorIds[images.get(0)] 
				}; 
	  
	  final Integer[]Ids2={
			 	LostIds[images.get(1)], 
				JohnCarterIds[images.get(1)], 
				REDIds[images.get(1)], 
				PredatorIds[images.get(1)],
				HouseIds[images.get(1)], 
				AtlasIds[images.get(1)],  
				NachaloIds[images.get(1)], 
				SinCityIds[images.get(1)], 
				KickAssIds[images.get(1)], 
				SunshineIds[images.get(1)], 
			    JackReacherIds[images.get(1)], 
			    BeowulfIds[images.get(1)], 
			    SaltIds[images.get(1)], 
                DragMeIds[images.get(1)], 
                GladiatorIds[images.get(1)] 
				}; 
		        
	  final Integer[]Ids3={
			 	LostIds[images.get(2)], 
				JohnCarterIds[images.get(2)], 
				REDIds[images.get(2)], 
				PredatorIds[images.get(2)],
				HouseIds[images.get(2)], 
				AtlasIds[images.get(2)],  
				NachaloIds[images.get(2)], 
				SinCityIds[images.get(2)], 
				KickAssIds[images.get(2)], 
				SunshineIds[images.get(2)], 
			    JackReacherIds[images.get(2)], 
			    BeowulfIds[images.get(2)], 
			    SaltIds[images.get(2)], 
                DragMeIds[images.get(2)], 
                GladiatorIds[images.get(2)] 
				}; 
        
	  final Integer[]Ids4={
			  	LostIds[images.get(3)], 
				JohnCarterIds[images.get(3)], 
				REDIds[images.get(3)], 
				PredatorIds[images.get(3)],
				HouseIds[images.get(3)], 
				AtlasIds[images.get(3)],  
				NachaloIds[images.get(3)], 
				SinCityIds[images.get(3)], 
				KickAssIds[images.get(3)], 
				SunshineIds[images.get(3)], 
			    JackReacherIds[images.get(3)], 
			    BeowulfIds[images.get(3)], 
			    SaltIds[images.get(3)], 
                DragMeIds[images.get(3)], 
                GladiatorIds[images.get(3)] 
				}; 
	    
    	final Dialog dialog = new Dialog(this);
    	dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		dialog.setContentView(R.layout.zoom_dialog);
		dialog.getWindow().getAttributes().windowAnimations = 
	    R.style.DialogAnimationZoom;
		dialog.getWindow().setLayout(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		
		ImageView imgViewViod = (ImageView) dialog.findViewById(R.id.imageViewZoom);
		
		if(ivPhotos[0].isPressed())
			imgViewViod.setImageResource(Ids1[numbers.get(position)]);
		  else if(ivPhotos[1].isPressed())
			imgViewViod.setImageResource(Ids2[numbers.get(position)]);
		  else if(ivPhotos[2].isPressed())
			imgViewViod.setImageResource(Ids3[numbers.get(position)]);
		  else if(ivPhotos[3].isPressed())
		    imgViewViod.setImageResource(Ids4[numbers.get(position)]);
		  else if(ivPhotos[4].isPressed())
			imgViewViod.setImageResource(Ids1[numbers.get(position)]);
		  else if(ivPhotos[5].isPressed())
			imgViewViod.setImageResource(Ids2[numbers.get(position)]);
		  else if(ivPhotos[6].isPressed())
			imgViewViod.setImageResource(Ids3[numbers.get(position)]);
		  else if(ivPhotos[7].isPressed())
		    imgViewViod.setImageResource(Ids4[numbers.get(position)]);
		  
		// A tap on the enlarged picture closes the dialog. The dialog is cancelable, so the back
		// key also closes it.
		imgViewViod.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				sp.play(soundClick, 1f, 1f, 0, 0, 1f);
				dialog.dismiss();
			}
		});
		
		dialog.show();
    }
    /**
     * Shows the loss dialog. It stops the clock and the helper wiggles so no more pings play. It
     * cannot be cancelled, so only its two buttons close it, and both finish the activity.
     */
    private void openDialogWrong(){
       final Dialog dialog = new Dialog(this);
    	dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		dialog.setContentView(R.layout.dialog_wrong);
		dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
		dialog.getWindow().setLayout(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setCancelable(false);

		myTimer.cancel();
		fifty_fyfty.clearAnimation();
	    nextFrame.clearAnimation();
	    addTime.clearAnimation();
		sp.play(soundLose, 1f, 1f, 0, 0, 1f);
		
TextView text_lose = (TextView) dialog.getWindow().findViewById(R.id.textViewLose);

// Only onFinish writes "--:--". A wrong tap leaves a time on the timer and therefore shows the
// bad-choice message.
if(timer.getText().toString().equals("--:--"))
text_lose.setText(R.string.time_is_up);
else
text_lose.setText(R.string.bad_choise);

        Button btnAgain = (Button) dialog.getWindow().findViewById(R.id.buttonAgain);
		// Again finishes with result code 66 for the activity that started this one.
		btnAgain.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				sp.play(soundClick, 1f, 1f, 0, 0, 1f);	
				dialog.dismiss();
			    Intent intent = new Intent();
			    setResult(66, intent);
				dialog.dismiss();
				finish();
			}
		});
	    
		Button btnExit = (Button) dialog.getWindow().findViewById(R.id.buttonExit);	
		    // Exit finishes without setting a result, so the caller gets Activity's default
		    // RESULT_CANCELED.
		    btnExit.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					sp.play(soundClick, 1f, 1f, 0, 0, 1f);	
					dialog.dismiss();
				    finish();
				}
			});
		dialog.show();
    }
    
    /**
     * Reached only from the Next button of the right-answer dialog, once position has wrapped
     * after all fifteen films. It cannot be cancelled and finishes with 77 for the next level or 7
     * for the main screen.
     */
    private void openDialogEndGame(){
    final Dialog dialog = new Dialog(this);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
			WindowManager.LayoutParams.FLAG_FULLSCREEN);
	dialog.setContentView(R.layout.dialog_end_game);
	dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
	dialog.getWindow().setLayout(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);	
	dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	dialog.setCancelable(false);
	sp.play(soundLvlCompl, 1f, 1f, 0, 0, 1f);
	
		Button btnNextLvl = (Button) dialog.findViewById(R.id.buttonNextLvl);
		btnNextLvl.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				sp.play(soundClick, 1f, 1f, 0, 0, 1f);
	    	    Intent intent = new Intent();
			    setResult(77, intent);
	    		dialog.dismiss();
		        finish();
			}
		});
		Button btnExitMain = (Button) dialog.getWindow().findViewById(R.id.buttonExitMain);
		btnExitMain.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				sp.play(soundClick, 1f, 1f, 0, 0, 1f);
				Intent intent = new Intent();
			    setResult(7, intent);
			    dialog.dismiss();
			    finish();
			}
		});
			dialog.show();

    }

	/**
	 * Handles taps on frames and helper buttons. A frame tap judges the current film, shows the
	 * matching dialog, then loads the next film into the other row and advances position_two and
	 * next_one.
	 */
	@Override
	public void onClick(View v) {
		
		final Integer[]Ids1={
			 	LostIds[images.get(0)], 
				JohnCarterIds[images.get(0)], 
				REDIds[images.get(0)], 
				PredatorIds[images.get(0)],
				HouseIds[images.get(0)], 
				AtlasIds[images.get(0)],  
				NachaloIds[images.get(0)], 
				SinCityIds[images.get(0)], 
				KickAssIds[images.get(0)], 
				SunshineIds[images.get(0)], 
			    JackReacherIds[images.get(0)], 
			    BeowulfIds[images.get(0)], 
			    SaltIds[images.get(0)], 
                DragMeIds[images.get(0)], 
                GladiatorIds[images.get(0)] 
				}; 
	  
	  final Integer[]Ids2={
			 	LostIds[images.get(1)], 
				JohnCarterIds[images.get(1)], 
				REDIds[images.get(1)], 
				PredatorIds[images.get(1)],
				HouseIds[images.get(1)], 
				AtlasIds[images.get(1)],  
				NachaloIds[images.get(1)], 
				SinCityIds[images.get(1)], 
				KickAssIds[images.get(1)], 
				SunshineIds[images.get(1)], 
			    JackReacherIds[images.get(1)], 
			    BeowulfIds[images.get(1)], 
			    SaltIds[images.get(1)], 
                DragMeIds[images.get(1)], 
                GladiatorIds[images.get(1)] 
				}; 
		        
	  final Integer[]Ids3={
			 	LostIds[images.get(2)], 
				JohnCarterIds[images.get(2)], 
				REDIds[images.get(2)], 
				PredatorIds[images.get(2)],
				HouseIds[images.get(2)], 
				AtlasIds[images.get(2)],  
				NachaloIds[images.get(2)], 
				SinCityIds[images.get(2)], 
				KickAssIds[images.get(2)], 
				SunshineIds[images.get(2)], 
			    JackReacherIds[images.get(2)], 
			    BeowulfIds[images.get(2)], 
			    SaltIds[images.get(2)], 
                DragMeIds[images.get(2)], 
                GladiatorIds[images.get(2)] 
				}; 
        
	  final Integer[]Ids4={
			  	LostIds[images.get(3)], 
				JohnCarterIds[images.get(3)], 
				REDIds[images.get(3)], 
				PredatorIds[images.get(3)],
				HouseIds[images.get(3)], 
				AtlasIds[images.get(3)],  
				NachaloIds[images.get(3)], 
				SinCityIds[images.get(3)], 
				KickAssIds[images.get(3)], 
				SunshineIds[images.get(3)], 
			    JackReacherIds[images.get(3)], 
			    BeowulfIds[images.get(3)], 
			    SaltIds[images.get(3)], 
                DragMeIds[images.get(3)], 
                GladiatorIds[images.get(3)] 
				}; 
	    
       // The four frame names for the film being judged, one per column. Example:
       // "lost_wrong".split("_")[1] is "wrong", while "lost_one" gives "one". Each name needs at
       // least one underscore, or index 1 is out of bounds.
       String imageId = getResources().getResourceEntryName(Ids1[numbers.get(position_two)]);    
       String imageId2 = getResources().getResourceEntryName(Ids2[numbers.get(position_two)]);
       String imageId3 = getResources().getResourceEntryName(Ids3[numbers.get(position_two)]);
       String imageId4 = getResources().getResourceEntryName(Ids4[numbers.get(position_two)]);
       // Undoes a blink that may have left the timer hidden.
       timer.setVisibility(View.VISIBLE);      
	
       // the frame whose resource name ends in "_wrong" is the right answer
		 switch(v.getId())
		 {
		   // The result dialog is opened before the hidden row is loaded and the counters move;
		   // the dialog appears after this handler returns. Trace of the first tap: row two gets
		   // film numbers.get(1) and filmName2 is set, then position_two becomes 1 and next_one
		   // becomes 2.
		   case R.id.imageView1: sp.play(soundClick, 1f, 1f, 0, 0, 1f);
		                         if(imageId.split("_")[1].equals("wrong"))
                                   openDialogRight(); else openDialogWrong(); 
		                         ivPhotos[4].setImageResource(Ids1[numbers.get(next_one)]);
		                         ivPhotos[5].setImageResource(Ids2[numbers.get(next_one)]);
		                         ivPhotos[6].setImageResource(Ids3[numbers.get(next_one)]);
		                         ivPhotos[7].setImageResource(Ids4[numbers.get(next_one)]);
		                         
		                         filmName2.setText(FilmNameRightIds[numbers.get(next_one)]);
                                 setPosition_TwoNext();
                                 setNextOne();
                                 break;
                 
           case R.id.imageView2: sp.play(soundClick, 1f, 1f, 0, 0, 1f);
                                 if(imageId2.split("_")[1].equals("wrong"))
                                  openDialogRight(); else openDialogWrong();
							     ivPhotos[4].setImageResource(Ids1[numbers.get(next_one)]);
							     ivPhotos[5].setImageResource(Ids2[numbers.get(next_one)]);
                                 ivPhotos[6].setImageResource(Ids3[numbers.get(next_one)]);
                                 ivPhotos[7].setImageResource(Ids4[numbers.get(next_one)]);
							     filmName2.setText(FilmNameRightIds[numbers.get(next_one)]);
                                 setPosition_TwoNext();
                                 setNextOne();
                                 break; 
                                 
           case R.id.imageView3: sp.play(soundClick, 1f, 1f, 0, 0, 1f);
                                 if(imageId3.split("_")[1].equals("wrong"))
                                   openDialogRight();else openDialogWrong();
                                 ivPhotos[4].setImageResource(Ids1[numbers.get(next_one)]);
							     ivPhotos[5].setImageResource(Ids2[numbers.get(next_one)]);
							     ivPhotos[6].setImageResource(Ids3[numbers.get(next_one)]);
							     ivPhotos[7].setImageResource(Ids4[numbers.get(next_one)]);
							     filmName2.setText(FilmNameRightIds[numbers.get(next_one)]);
                                 setPosition_TwoNext();
                                 setNextOne();
                                 break;
                                 
           case R.id.imageView4: sp.play(soundClick, 1f, 1f, 0, 0, 1f);
                                 if(imageId4.split("_")[1].equals("wrong"))
                                   openDialogRight(); else openDialogWrong();
							     ivPhotos[4].setImageResource(Ids1[numbers.get(next_one)]);
							     ivPhotos[5].setImageResource(Ids2[numbers.get(next_one)]);
							     ivPhotos[6].setImageResource(Ids3[numbers.get(next_one)]);
							     ivPhotos[7].setImageResource(Ids4[numbers.get(next_one)]);
							     filmName2.setText(FilmNameRightIds[numbers.get(next_one)]);
                                 setPosition_TwoNext();
                                 setNextOne();
                                 break; 
                                 
           // Second-row frames are judged with the same column names as the first row and reload
           // the first row, so the two rows take turns holding the next film.
           case R.id.imageView5: sp.play(soundClick, 1f, 1f, 0, 0, 1f);
                                 if(imageId.split("_")[1].equals("wrong"))
                                   openDialogRight(); else openDialogWrong();
							     ivPhotos[0].setImageResource(Ids1[numbers.get(next_one)]);
							     ivPhotos[1].setImageResource(Ids2[numbers.get(next_one)]);
							     ivPhotos[2].setImageResource(Ids3[numbers.get(next_one)]);
							     ivPhotos[3].setImageResource(Ids4[numbers.get(next_one)]);
							     filmName.setText(FilmNameRightIds[numbers.get(next_one)]);
                                 setPosition_TwoNext();
                                 setNextOne();
                                 break; 
                                 
           case R.id.imageView6: sp.play(soundClick, 1f, 1f, 0, 0, 1f);
                                 if(imageId2.split("_")[1].equals("wrong"))
                                   openDialogRight(); else openDialogWrong();
							     ivPhotos[0].setImageResource(Ids1[numbers.get(next_one)]);
							     ivPhotos[1].setImageResource(Ids2[numbers.get(next_one)]);
							     ivPhotos[2].setImageResource(Ids3[numbers.get(next_one)]);
							     ivPhotos[3].setImageResource(Ids4[numbers.get(next_one)]);
							     filmName.setText(FilmNameRightIds[numbers.get(next_one)]);
                                 setPosition_TwoNext();
                                 setNextOne();
                                 break; 
                                 
           case R.id.imageView7: sp.play(soundClick, 1f, 1f, 0, 0, 1f);
                                 if(imageId3.split("_")[1].equals("wrong"))
                                   openDialogRight(); else openDialogWrong();
							     ivPhotos[0].setImageResource(Ids1[numbers.get(next_one)]);
							     ivPhotos[1].setImageResource(Ids2[numbers.get(next_one)]);
							     ivPhotos[2].setImageResource(Ids3[numbers.get(next_one)]);
							     ivPhotos[3].setImageResource(Ids4[numbers.get(next_one)]);
							     filmName.setText(FilmNameRightIds[numbers.get(next_one)]);
                                 setPosition_TwoNext();
                                 setNextOne();
                                 break; 
                                 
           case R.id.imageView8: sp.play(soundClick, 1f, 1f, 0, 0, 1f);
                                 if(imageId4.split("_")[1].equals("wrong"))
                                   openDialogRight(); else openDialogWrong();
							     ivPhotos[0].setImageResource(Ids1[numbers.get(next_one)]);
							     ivPhotos[1].setImageResource(Ids2[numbers.get(next_one)]);
							     ivPhotos[2].setImageResource(Ids3[numbers.get(next_one)]);
							     ivPhotos[3].setImageResource(Ids4[numbers.get(next_one)]);
							     filmName.setText(FilmNameRightIds[numbers.get(next_one)]);
                                 setPosition_TwoNext();
                                 setNextOne();
                                 break; 
                                 
           // Keeps the right column and one other in both rows. Right column 1 → blank 2 and 4; 2
           // → blank 1 and 4; 3 → blank 1 and 2; 4 → blank 1 and 3. The hidden row is changed too,
           // but the next tap reloads it.
           case R.id.imgBtnFifty :
			                      
				                  if(imageId.split("_")[1].equals("wrong")) {
			             		     ivPhotos[1].setImageResource(R.drawable.no_picture);
			          		         ivPhotos[3].setImageResource(R.drawable.no_picture);
			          		         ivPhotos[5].setImageResource(R.drawable.no_picture);
			          		         ivPhotos[7].setImageResource(R.drawable.no_picture);
			          		         }
				 
				                  else if(imageId2.split("_")[1].equals("wrong")) {
			             		     ivPhotos[0].setImageResource(R.drawable.no_picture);
			          		         ivPhotos[3].setImageResource(R.drawable.no_picture);
			          		         ivPhotos[4].setImageResource(R.drawable.no_picture);
			          		         ivPhotos[7].setImageResource(R.drawable.no_picture);
			          		         }
				
				                  else if(imageId3.split("_")[1].equals("wrong")) {
			             		     ivPhotos[0].setImageResource(R.drawable.no_picture);
			          		         ivPhotos[1].setImageResource(R.drawable.no_picture);
			          		         ivPhotos[4].setImageResource(R.drawable.no_picture);
			          		         ivPhotos[5].setImageResource(R.drawable.no_picture);
			          		         }
				 
				                  else if(imageId4.split("_")[1].equals("wrong")) {
			             		     ivPhotos[2].setImageResource(R.drawable.no_picture);
			          		         ivPhotos[0].setImageResource(R.drawable.no_picture);
			          		         ivPhotos[4].setImageResource(R.drawable.no_picture);
			          		         ivPhotos[6].setImageResource(R.drawable.no_picture);
			          		         }
	                                  // The sound plays and the button is disabled even if no name
	                                  // matched above.
	                                  sp.play(soundFifty, 1f, 1f, 0, 0, 1f);
		          		              fifty_fyfty.setBackgroundResource(R.drawable.used_fifty);
		          		              fifty_fyfty.clearAnimation();
		          		              fifty_fyfty.setEnabled(false);
				                      break;
				 
		   // Stops the countdown for the rest of the current film instead of adding time. The next
		   // Next in openDialogRight restarts it at 20 seconds.
		   case R.id.imgBtnTime :                 
	                                  myTimer.cancel();
	                                  sp.play(soundTime, 1f, 1f, 0, 0, 1f);
	                                  timer.setVisibility(View.VISIBLE);
	                                  addTime.setBackgroundResource(R.drawable.used_time);
	                                  addTime.clearAnimation();
	                                  addTime.setEnabled(false);
	                                  break;
	                                  
			case R.id.imgBtnNextFrame :
				                      sp.play(soundHelp, 1f, 1f, 0, 0, 1f);
				                      // Moves from 5 px down to 5 px up over 40 ms and repeats 15
				                      // times, so it runs 16 times, about 640 ms in all. The same
				                      // animation object is started on the right column in both
				                      // rows.
				                      TranslateAnimation img1 = new TranslateAnimation(0, 0, 5, -5);
		                              img1.setDuration(40);
		                              img1.setRepeatCount(15);
			                          if(imageId.split("_")[1].equals("wrong")) {
			                        	  ivPhotos[0].startAnimation(img1);
			                        	  ivPhotos[4].startAnimation(img1);}
			                          else if(imageId2.split("_")[1].equals("wrong")) {
			                        	  ivPhotos[1].startAnimation(img1);
			                        	  ivPhotos[5].startAnimation(img1);}
			                          else if(imageId3.split("_")[1].equals("wrong")) {
			                        	  ivPhotos[2].startAnimation(img1);
			                        	  ivPhotos[6].startAnimation(img1);}
			                          else if(imageId4.split("_")[1].equals("wrong")) {
			                        	  ivPhotos[3].startAnimation(img1);
			                        	  ivPhotos[7].startAnimation(img1);}
			                          nextFrame.setBackgroundResource(R.drawable.used_next);
			                          nextFrame.clearAnimation();
			                          nextFrame.setEnabled(false);
			                          break;
		 }
	}

	/**
	 * Stores position under "intNumber". It is called only from setPositionNext at the wrap, when
	 * position is 15, and commit writes before it returns.
	 */
	protected void savePreferences(){
		SharedPreferences.Editor myEditor = mySharedPreferences.edit();
		myEditor.putInt("intNumber", position);	
		myEditor.commit();
	}

	/**
	 * All eight frames open the same zoom dialog; openDialogZoom itself works out which view is
	 * pressed.
	 */
	@Override
	public boolean onLongClick(View v) {
		switch(v.getId())
		 {
		  case R.id.imageView1 : openDialogZoom();
		                         break;
		  case R.id.imageView2 : openDialogZoom();
		                         break;
		  case R.id.imageView3 : openDialogZoom();
                                 break;
		  case R.id.imageView4 : openDialogZoom();
                                 break;
		  case R.id.imageView5 : openDialogZoom();
                                 break;
		  case R.id.imageView6 : openDialogZoom();
                                 break;
		  case R.id.imageView7 : openDialogZoom();
                                 break;
		  case R.id.imageView8 : openDialogZoom();
                                 break;
		 }	
		    // Returning true consumes the long press, so lifting the finger is not also a pick.
		    return true;
	}
	
	/**
	 * Cancelling the clock keeps onFinish from opening a dialog after the activity has gone.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		sp.release();
		mediaPlayer.release();
		myTimer.cancel();
       }
	
	/**
	 * End and repeat callbacks of the helper wiggles, which this activity listens to, play the
	 * ping. The wiggles repeat without end, so each cycle gives a ping until clearAnimation stops
	 * it.
	 */
	@Override
	public void onAnimationEnd(Animation animation) {
		sp.play(soundId, 1f, 1f, 0, 0, 1f);
		
	}
	@Override
	public void onAnimationRepeat(Animation animation) {
		sp.play(soundId, 1f, 1f, 0, 0, 1f);
		
	}
	/**
	 * Nothing needs doing when a wiggle starts.
	 */
	@Override
	public void onAnimationStart(Animation animation) {
	
	}	
}
