/*
 * Runs one level of a picture quiz: fifteen films are taken in shuffled order, each showing four
 * tiles, and the player must tap the tile whose drawable entry name has "wrong" as its second
 * underscore-separated token before a 20-second countdown ends. The tiles sit on two pages of a
 * ViewFlipper (views 0-3 and 4-7) that take turns: when one page is answered, the other is filled
 * with the next film and is shown after the success dialog. Three counters shared by onClick, the
 * dialogs and the setters track the round being judged, the round shown in dialogs and the round
 * being preloaded. Three one-shot hint buttons, long-press zoom and result codes returned to the
 * launching activity complete the level.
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

public class Room12 extends Activity implements OnClickListener, OnLongClickListener, AnimationListener {

	/**
	 * The eight quiz tiles: indices 0-3 form one flipper page and 4-7 the other, and tile k+4
	 * always shows the same column as tile k.
	 */
	private ImageView[] ivPhotos;
	
	
	/**
	 * Each per-film array holds that film's four drawables, exactly one with an entry name ending
	 * in "_wrong", at a different slot per film; the shuffled images permutation picks which slot
	 * each tile column shows.
	 */
	private Integer[] HraniteliSnovIds =
        { R.drawable.hranitelisnov_one, R.drawable.hranitelisnov_wrong, R.drawable.hranitelisnov_two, R.drawable.hranitelisnov_three };	
	
	private Integer[] PodmenaIds =
        { R.drawable.podmena_wrong, R.drawable.podmena_two, R.drawable.podmena_one, R.drawable.podmena_three };
	
	private Integer[] DomOzeroIds =
        { R.drawable.domuozera_wrong, R.drawable.domuozera_three, R.drawable.domuozera_two, R.drawable.domuozera_one };
	
	private Integer[] ParanormalActivIds =
        { R.drawable.paranormal_two, R.drawable.paranormal_three, R.drawable.paranormal_one, R.drawable.paranormal_wrong };
	
	private Integer[] RedHoodIds =
        { R.drawable.redshapka_one, R.drawable.redshapka_three, R.drawable.redshapka_wrong, R.drawable.redshapka_two };
	
	private Integer[] DieHardIds =
        { R.drawable.diehard_one, R.drawable.diehard_wrong, R.drawable.diehard_two, R.drawable.diehard_three };
	
	private Integer[] TakenIds =
        { R.drawable.taken_one, R.drawable.taken_three, R.drawable.taken_two, R.drawable.taken_wrong };
	
	private Integer[] DevilPradaIds =
        { R.drawable.prada_wrong, R.drawable.prada_three, R.drawable.prada_two, R.drawable.prada_one };
	
	private Integer[] SleepyHollowIds =
        { R.drawable.sonnaya_one, R.drawable.sonnaya_wrong, R.drawable.sonnaya_two, R.drawable.sonnaya_three };
	
	private Integer[] KarateKidIds =
        { R.drawable.karate_wrong, R.drawable.karate_three, R.drawable.karate_two, R.drawable.karate_one };
	
	private Integer[] TouristIds =
        { R.drawable.turist_one, R.drawable.turist_three, R.drawable.turist_two, R.drawable.turist_wrong };
	
	private Integer[] GatsbyIds =
        { R.drawable.gatsbi_two, R.drawable.gatsbi_wrong, R.drawable.gatsbi_one, R.drawable.gatsbi_three };
	
	private Integer[] PaulIds =
        { R.drawable.paul_wrong, R.drawable.paul_two, R.drawable.paul_one, R.drawable.paul_three };
	
	private Integer[] LockStockIds =
        { R.drawable.karti_one, R.drawable.karti_two, R.drawable.karti_wrong, R.drawable.karti_three };
	
	private Integer[] JangoIds =
        { R.drawable.jango_wrong, R.drawable.jango_two, R.drawable.jango_one, R.drawable.jango_three };	
	
    
    /**
     * The "_wrong" drawable of each film, in the same film order as the per-film arrays, so a film
     * index from numbers selects the matching entry here and in both name arrays.
     */
    private Integer[] DialogIds = 
    	{ R.drawable.hranitelisnov_wrong, R.drawable.podmena_wrong, R.drawable.domuozera_wrong, R.drawable.paranormal_wrong,
    			R.drawable.redshapka_wrong, R.drawable.diehard_wrong, R.drawable.taken_wrong, R.drawable.prada_wrong,
    			R.drawable.sonnaya_wrong, R.drawable.karate_wrong, R.drawable.turist_wrong, R.drawable.gatsbi_wrong,
    			R.drawable.paul_wrong, R.drawable.karti_wrong, R.drawable.jango_wrong };	

    /**
     * Name shown in the success dialog, indexed by the same film index (0-14) as DialogIds.
     */
    private Integer[] FilmNameIds = 
    	{ R.string.cristmas_carol, R.string.taking_lives, R.string.the_proposal, R.string.grave_encounters, 
    			R.string.snow_white_and_the_huntsman, R.string.hudson_hawk, R.string.unknown, R.string.confessions_of_a_shopaholic, 
    			R.string.from_hell, R.string.the_spy_next_door, R.string.the_rum_diary, R.string.moulin_rouge, R.string.hot_fuzz, 
    			R.string.lucky_number_slevin, R.string.to_yuma};
    
    /**
     * Name shown above the tiles while a film is being played, again indexed by film index 0-14.
     */
    private Integer[] FilmNameRightIds = 
    	{ R.string.rise_of_the_guardians, R.string.changeling, R.string.the_lake_house, R.string.paranormal_activity,
    			R.string.red_riding_hood, R.string.die_hard, R.string.taken, R.string.the_devil_wears_prada,
    			R.string.sleepy_hollow, R.string.the_karate_kid, R.string.the_tourist, R.string.the_great_gatsby,
    			R.string.paul, R.string.lock_stock, R.string.django_unchained};
    
    /**
     * Round index used by onClick to judge a pick; it indexes numbers, not a film directly.
     */
    int position_two = 0;
    /**
     * Round index of the film preloaded onto the hidden page; it starts at 1 because round 0 is
     * loaded in onCreate.
     */
    int next_one = 1;
    /**
     * Round index shown by the success and zoom dialogs; setPositionNext wraps it to 0 after the
     * last round, which the Next button reads as the end of the level.
     */
    int position = 0;

    /**
     * Looping wiggle hints for the three help buttons; their repeats trigger the ping sound
     * through onAnimationRepeat.
     */
    TranslateAnimation animFifty;
    TranslateAnimation animNext;
    TranslateAnimation animTime;
    
    TextView filmName, filmName2, timer;
    MediaPlayer mediaPlayer;
    ImageButton fifty_fyfty, nextFrame, addTime;
    ArrayList<Integer> numbers;
    ArrayList<Integer> images;
    ViewFlipper flipper;
    
    Typeface typeface;
    
    /**
     * Shared sound effects; the int fields hold the sample ids returned by load and passed to
     * play.
     */
    SoundPool sp;
    int soundId, soundClick, soundHelp, soundFifty, soundTime, soundWin, soundLose, soundLvlCompl;
   
    /**
     * Alternates on each countdown tick in the last seconds so the timer text blinks.
     */
    boolean blink;
    /**
     * Remaining time below which the timer turns red and blinks.
     */
    long timeBlinkInMilliseconds;
    String imageId, imageId2, imageId3, imageId4;
     
    CountDownTimer countDownTimer;
    
	public static String MY_PREF = "MY_PREF";
    
    SharedPreferences mySharedPreferences;
    
    /**
     * Billing item id checked in onCreate; when owned, the ad view is removed from the layout.
     */
    public static final String ANDROID_MARKET_ITEM = "removeads";
    

    /** Called when the activity is first created. */
	@Override
    public void onCreate(Bundle savedInstanceState) {

		
        
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);
        
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        
        // Up to ten sounds can play at once on the music stream, the same stream the volume keys
        // control after setVolumeControlStream.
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
        
        // Requires the launching Intent to carry a "volume" string extra; "low" mutes the music
        // player and releases the SoundPool, "high" sets full volume, and any other value keeps
        // the defaults.
        String vol = getIntent().getExtras().getString("volume");
        
        if(vol.equals("low")){
        	mediaPlayer.setVolume(0, 0);
        	sp.release();
        } else if(vol.equals("high")){
        	mediaPlayer.setVolume(1, 1);
        }
            
        
        // Purchase state comes from the billing library's local record; only when it reports true
        // is the ad view taken out of its container.
        Boolean purchased = BillingController.isPurchased(
    			getApplicationContext(),ANDROID_MARKET_ITEM);

    		if(purchased == true){
    			LinearLayout adContainer = (LinearLayout)findViewById(R.id.adsConteiner);
    			View admobAds = findViewById(R.id.adView);
    			adContainer.removeView(admobAds);
    			
    		}
    		
    	mySharedPreferences= getSharedPreferences(MY_PREF , MODE_PRIVATE);
        
        Animation anim_in = AnimationUtils.loadAnimation(this, R.anim.go_next_in);
        Animation anim_out = AnimationUtils.loadAnimation(this, R.anim.go_next_out);

        timeBlinkInMilliseconds = 5000; // 5 seconds in milliSec
        String fontPath = "fonts/digital.ttf";

		timer = (TextView) findViewById(R.id.timer);
		typeface = Typeface.createFromAsset(getAssets(), fontPath);
		timer.setTypeface(typeface);
		timer.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.time)); 
		
        filmName = (TextView)findViewById(R.id.textFilmName);
        filmName2 = (TextView)findViewById(R.id.textFilmName2);
        
        flipper = (ViewFlipper) findViewById(R.id.flipper);

        flipper.setInAnimation(anim_in);
        flipper.setOutAnimation(anim_out);
        
   
        // One common base time keeps the three hint wiggles in a fixed phase relative to each
        // other.
        long currAnimTime = AnimationUtils.currentAnimationTimeMillis();
        
        fifty_fyfty = (ImageButton) findViewById(R.id.imgBtnFifty);
        fifty_fyfty.setOnClickListener(this);

        // Shifts the button 20 px left and back every 300 ms forever, starting after a 7000 ms
        // offset.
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
        // Starts two durations (600 ms) after the fifty-fifty hint, while the time hint starts one
        // duration (300 ms) after, so the three buttons wiggle in turn.
        animNext.setStartTime(currAnimTime+(animFifty.getDuration()*2));
        nextFrame.setAnimation(animNext);

        addTime = (ImageButton) findViewById(R.id.imgBtnTime);
        addTime.setOnClickListener(this);
        
        animTime = new TranslateAnimation(0, -20, 0, 0);
        animTime.setDuration(300);
        animTime.setRepeatMode(Animation.RESTART);  
        animTime.setRepeatCount(Animation.INFINITE);  
        animTime.setStartOffset(7000);
        animTime.setAnimationListener(this);
        animTime.setStartTime(currAnimTime+animFifty.getDuration());
        addTime.setAnimation(animTime);
        
        
        // All eight tiles share this activity as click and long-click listener; onClick and
        // onLongClick tell them apart by view id.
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
     
    	
        // numbers becomes a shuffled order of the fifteen film indices (round r plays film
        // numbers.get(r)), and images a shuffled order of the four slots (tile column k shows slot
        // images.get(k)).
        numbers = new ArrayList<Integer>();
        for (int c = 0; c <15; c++ ){
          numbers.add(c);
        }   	
        
       images = new ArrayList<Integer>();
        for (int z = 0; z <4; z++ ){
          images.add(z);
        }   	
        
        Collections.shuffle(images);
        Collections.shuffle(numbers);
        
        // Ids1..Ids4 are the four tile columns: IdsK[f] is film f's drawable in slot
        // images.get(K-1); for example, if images is [2,0,3,1], Ids1 holds each film's third
        // drawable. onClick and openDialogZoom rebuild the same arrays from the same permutation.
        final Integer[] Ids1 = {HraniteliSnovIds[images.get(0)], PodmenaIds[images.get(0)], DomOzeroIds[images.get(0)], ParanormalActivIds[images.get(0)] 
        		, RedHoodIds[images.get(0)], DieHardIds[images.get(0)], TakenIds[images.get(0)], DevilPradaIds[images.get(0)]
        				, SleepyHollowIds[images.get(0)], KarateKidIds[images.get(0)], TouristIds[images.get(0)], GatsbyIds[images.get(0)]
        						, PaulIds[images.get(0)], LockStockIds[images.get(0)], JangoIds[images.get(0)]};
        
        final Integer[] Ids2 = {HraniteliSnovIds[images.get(1)], PodmenaIds[images.get(1)], DomOzeroIds[images.get(1)], ParanormalActivIds[images.get(1)] 
        		, RedHoodIds[images.get(1)], DieHardIds[images.get(1)], TakenIds[images.get(1)], DevilPradaIds[images.get(1)]
        				, SleepyHollowIds[images.get(1)], KarateKidIds[images.get(1)], TouristIds[images.get(1)], GatsbyIds[images.get(1)]
        						, PaulIds[images.get(1)], LockStockIds[images.get(1)], JangoIds[images.get(1)]};
        
        final Integer[] Ids3 = {HraniteliSnovIds[images.get(2)], PodmenaIds[images.get(2)], DomOzeroIds[images.get(2)], ParanormalActivIds[images.get(2)] 
        		, RedHoodIds[images.get(2)], DieHardIds[images.get(2)], TakenIds[images.get(2)], DevilPradaIds[images.get(2)]
        				, SleepyHollowIds[images.get(2)], KarateKidIds[images.get(2)], TouristIds[images.get(2)], GatsbyIds[images.get(2)]
        						, PaulIds[images.get(2)], LockStockIds[images.get(2)], JangoIds[images.get(2)]};
        
        final Integer[] Ids4 = {HraniteliSnovIds[images.get(3)], PodmenaIds[images.get(3)], DomOzeroIds[images.get(3)], ParanormalActivIds[images.get(3)] 
        		, RedHoodIds[images.get(3)], DieHardIds[images.get(3)], TakenIds[images.get(3)], DevilPradaIds[images.get(3)]
        				, SleepyHollowIds[images.get(3)], KarateKidIds[images.get(3)], TouristIds[images.get(3)], GatsbyIds[images.get(3)]
        						, PaulIds[images.get(3)], LockStockIds[images.get(3)], JangoIds[images.get(3)]};
        
        // Round 0 goes onto the first page; the second page stays unfilled until the first pick.
        ivPhotos[0].setImageResource(Ids1[numbers.get(0)]);
        ivPhotos[1].setImageResource(Ids2[numbers.get(0)]);
        ivPhotos[2].setImageResource(Ids3[numbers.get(0)]);
        ivPhotos[3].setImageResource(Ids4[numbers.get(0)]);
        filmName.setText(FilmNameRightIds[numbers.get(0)]);
                
		                
		// 20 s countdown ticking every 500 ms; it is cancelled by any dialog and restarted by the
		// success dialog's Next button.
		countDownTimer = new CountDownTimer(20000, 500) { // time in milliSec	
        	
		  public void onTick(long millisUntilFinished) {
			  
		    // Integer division floors the value, so 19500 ms left shows as "00:19".
		    long seconds = millisUntilFinished / 1000;		    
			    
			    // Below 5000 ms each 500 ms tick flips visibility, giving a one-second blink
			    // cycle; the red colour is reset to black only when the next round starts.
			    if(millisUntilFinished < timeBlinkInMilliseconds){ 
					timer.setTextColor(getResources().getColor(R.color.Red));
					
			        if(blink) { 
			        	timer.setVisibility(View.VISIBLE);

			        }
			        else{
			        	timer.setVisibility(View.INVISIBLE);
			        }

			        blink = !blink; // toggle for next onTick()
			        
			    }
			    
			    // Formats whole seconds as mm:ss with two digits each, e.g. 75 s becomes "01:15".
			    timer.setText(String.format("%02d", seconds / 60) + ":" + String.format("%02d", seconds % 60));
		  }

		  // The "--:--" text is how openDialogWrong tells a timeout from a wrong pick, so it must
		  // be set before that call.
		  public void onFinish() {
			timer.setText("--:--");
			timer.setVisibility(View.VISIBLE);
			openDialogWrong();
		  }
		}.start();
		
    }
    
	/**
	 * Called once per correct answer; when position passes 14 the count of fifteen is saved and
	 * position is reset to 0, so after the last round it reads 0.
	 */
	public void setPositionNext(){
		position = position + 1;
		if (position > (DialogIds.length - 1)){
			savePreferences();
			position = 0;    		
		}
		
	}
    
    /**
     * Moves the judging round forward after each pick so the next onClick compares against the
     * film now on the other page.
     */
    public void setPosition_TwoNext(){
    	position_two = position_two + 1;
    	if (position > (DialogIds.length - 1)){
    		position_two = 0;
    	}
    	
    }
    
    /**
     * Wraps from 15 back to 1: on the last round the preload still reads a valid index, although
     * the end dialog follows instead of a flip.
     */
    public void setNextOne(){        
         next_one = next_one + 1;
         if (next_one > (DialogIds.length - 1)){
     		next_one = 1;
     	}
    	
    }
    
    /**
     * Success dialog: stops the countdown, shows the round's "_wrong" image with its FilmNameIds
     * name, advances position, and on Next either ends the level or starts the next round on the
     * flipped page.
     */
    private void openDialogRight(){
    	
        final Animation anim_in = AnimationUtils.loadAnimation(this, R.anim.go_next_in);
        final Animation anim_out = AnimationUtils.loadAnimation(this, R.anim.go_next_out);
        
    	final Dialog dialog = new Dialog(this);
    	dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    	dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    	dialog.setContentView(R.layout.dialog_right);
    	dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation; //set animation!
    	dialog.getWindow().setLayout(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// Not cancelable, so the Back key cannot skip the Next button, which is the only place the
		// countdown restarts.
		dialog.setCancelable(false);
		
		countDownTimer.cancel();
		
    	ImageView imgViewViod = (ImageView)dialog.findViewById(R.id.imageViewDialog);
    	TextView textFilm = (TextView)dialog.findViewById(R.id.filmName);   	

		// Reads position before setPositionNext moves it, so the dialog shows the round just
		// answered.
		imgViewViod.setImageResource(DialogIds[numbers.get(position)]);
    	textFilm.setText(FilmNameIds[numbers.get(position)]);  
    	
    	setPositionNext();
    	
    	sp.play(soundWin, 1, 1, 0, 0, 1);
    	

    	
    	
		// The handler relies on position having been advanced already, so setPositionNext must
		// stay before this.
		ImageButton btnNext =(ImageButton)dialog.getWindow().findViewById(R.id.buttonNext);
    	btnNext.setOnClickListener(new OnClickListener()
    	{

    		public void onClick(View v) {
    			sp.play(soundClick, 1, 1, 0, 0, 1);
				// position was already advanced by setPositionNext, which wraps it to 0 after
				// the 15th right answer: the level is over and the end dialog opens.
				if(position == 0){
					dialog.dismiss();
					
					openDialogEndGame();
					
				}else{
    				dialog.dismiss();
    				// Restores the timer style, because the last seconds of the previous round may
    				// have left it red; start() on the cancelled timer runs a fresh 20 s.
    				timer.setTypeface(typeface);
    				timer.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.time)); 
    				timer.setTextColor(getResources().getColor(R.color.black)); 
    				countDownTimer.start();
    				// Flips to the page onClick filled with the next film after this dialog
    				// opened.
    				flipper.showNext();
    			    mediaPlayer.start();
    		        flipper.setInAnimation(anim_in);
    		        flipper.setOutAnimation(anim_out);
    			}
			
  		}
    	});
    	
    	dialog.show();
    }
    
    /**
     * Long-press preview: shows the current round's drawable for whichever tile is still pressed
     * at full size, and a tap on the image closes it.
     */
    private void openDialogZoom(){
    	
    	
    	final Integer[] Ids1 = {HraniteliSnovIds[images.get(0)], PodmenaIds[images.get(0)], DomOzeroIds[images.get(0)], ParanormalActivIds[images.get(0)] 
        		, RedHoodIds[images.get(0)], DieHardIds[images.get(0)], TakenIds[images.get(0)], DevilPradaIds[images.get(0)]
        				, SleepyHollowIds[images.get(0)], KarateKidIds[images.get(0)], TouristIds[images.get(0)], GatsbyIds[images.get(0)]
        						, PaulIds[images.get(0)], LockStockIds[images.get(0)], JangoIds[images.get(0)]};
        
        final Integer[] Ids2 = {HraniteliSnovIds[images.get(1)], PodmenaIds[images.get(1)], DomOzeroIds[images.get(1)], ParanormalActivIds[images.get(1)] 
        		, RedHoodIds[images.get(1)], DieHardIds[images.get(1)], TakenIds[images.get(1)], DevilPradaIds[images.get(1)]
        				, SleepyHollowIds[images.get(1)], KarateKidIds[images.get(1)], TouristIds[images.get(1)], GatsbyIds[images.get(1)]
        						, PaulIds[images.get(1)], LockStockIds[images.get(1)], JangoIds[images.get(1)]};
        
        final Integer[] Ids3 = {HraniteliSnovIds[images.get(2)], PodmenaIds[images.get(2)], DomOzeroIds[images.get(2)], ParanormalActivIds[images.get(2)] 
        		, RedHoodIds[images.get(2)], DieHardIds[images.get(2)], TakenIds[images.get(2)], DevilPradaIds[images.get(2)]
        				, SleepyHollowIds[images.get(2)], KarateKidIds[images.get(2)], TouristIds[images.get(2)], GatsbyIds[images.get(2)]
        						, PaulIds[images.get(2)], LockStockIds[images.get(2)], JangoIds[images.get(2)]};
        
        final Integer[] Ids4 = {HraniteliSnovIds[images.get(3)], PodmenaIds[images.get(3)], DomOzeroIds[images.get(3)], ParanormalActivIds[images.get(3)] 
        		, RedHoodIds[images.get(3)], DieHardIds[images.get(3)], TakenIds[images.get(3)], DevilPradaIds[images.get(3)]
        				, SleepyHollowIds[images.get(3)], KarateKidIds[images.get(3)], TouristIds[images.get(3)], GatsbyIds[images.get(3)]
        						, PaulIds[images.get(3)], LockStockIds[images.get(3)], JangoIds[images.get(3)]};
    	
    	final Dialog dialog = new Dialog(this);
    	dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    	dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    	dialog.setContentView(R.layout.zoom_dialog);
    	dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationZoom; //set animation!
    	dialog.getWindow().setLayout(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    	

    	ImageView imgViewViod = (ImageView)dialog.findViewById(R.id.imageViewZoom);

		// During a long press the tile is still in pressed state, which is the only way this
		// method learns which tile was held; tiles 5-8 map to the same columns as 1-4.
		if(ivPhotos[0].isPressed()){
			imgViewViod.setImageResource(Ids1[numbers.get(position)]);
		} else if(ivPhotos[1].isPressed()){
			imgViewViod.setImageResource(Ids2[numbers.get(position)]);
		} else if(ivPhotos[2].isPressed()){
			imgViewViod.setImageResource(Ids3[numbers.get(position)]);
		} else if(ivPhotos[3].isPressed()){
			imgViewViod.setImageResource(Ids4[numbers.get(position)]);
		} else if(ivPhotos[4].isPressed()){
			imgViewViod.setImageResource(Ids1[numbers.get(position)]);
		} else if(ivPhotos[5].isPressed()){
			imgViewViod.setImageResource(Ids2[numbers.get(position)]);
		} else if(ivPhotos[6].isPressed()){
			imgViewViod.setImageResource(Ids3[numbers.get(position)]);
		} else if(ivPhotos[7].isPressed()){
			imgViewViod.setImageResource(Ids4[numbers.get(position)]);
		}
		   
		// The dialog stays cancelable, so Back closes it too; the countdown keeps running
		// meanwhile.
		imgViewViod.setOnClickListener(new View.OnClickListener() {
			

  			public void onClick(View view) {
  				sp.play(soundClick, 1, 1, 0, 0, 1);
  				dialog.dismiss();
  				
  			}
  		});
    	dialog.show();
    }
    
    /**
     * Failure dialog for a wrong pick or a timeout: it stops the countdown and hint wiggles, then
     * closes the activity either with result 122 (Again) or with no explicit result (Exit).
     */
    private void openDialogWrong(){
    	final Dialog dialog = new Dialog(this);
    	dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    	dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    	dialog.setContentView(R.layout.dialog_wrong); 
    	dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation; //set animation!
    	dialog.getWindow().setLayout(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);		
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// Not cancelable, so the player must choose Again or Exit.
		dialog.setCancelable(false);		
		
		// Cancelling here also keeps onFinish from calling this method again while the dialog is
		// open.
		countDownTimer.cancel();
		fifty_fyfty.clearAnimation();
		nextFrame.clearAnimation();
		addTime.clearAnimation();
		
		sp.play(soundLose, 1, 1, 0, 0, 1);
		
        TextView text_lose =(TextView) dialog.getWindow().findViewById(R.id.textViewLose); 
        // Compares against the text onFinish writes, choosing the timeout message over the
        // wrong-choice one.
        if (timer.getText().toString().equals("--:--")) { 
		text_lose.setText(R.string.time_is_up); 
        } else { 
        	text_lose.setText(R.string.bad_choise);
        }
        
		Button btnAgain = (Button)dialog.getWindow().findViewById(R.id.buttonAgain);
    	btnAgain.setOnClickListener(new OnClickListener()
    	{
    		public void onClick(View v){
				sp.play(soundClick, 1, 1, 0, 0, 1);
				
				dialog.dismiss();
   				
   			    Intent intent = new Intent();
   				setResult(122, intent);
   				dialog.dismiss();
   				// Finishing with 122 hands the retry decision to the launching activity.
   				Room12.this.finish();

    		}    			
    	});

		// Exit sets no result, so the caller receives the Activity default, RESULT_CANCELED.
		Button btnExit =(Button)dialog.getWindow().findViewById(R.id.buttonExit);
		btnExit.setOnClickListener(new OnClickListener()
    	{
    		public void onClick(View v) {
    			sp.play(soundClick, 1, 1, 0, 0, 1);
				dialog.dismiss();
				Room12.this.finish();
   		
  		}
    	});
		dialog.show();

    }
    
    /**
     * Level-complete dialog opened after the last correct answer; its buttons finish the activity
     * with result 133 or 13 for the caller to act on.
     */
    private void openDialogEndGame(){
    	final Dialog dialog = new Dialog(this);
    	dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    	dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    	dialog.setContentView(R.layout.dialog_end_game);
    	dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation; //set animation!
    	dialog.getWindow().setLayout(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);		
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setCancelable(false);
		
		sp.play(soundLvlCompl, 1, 1, 0, 0, 1);

		Button btnNextLvl = (Button)dialog.findViewById(R.id.buttonNextLvl);
		btnNextLvl.setOnClickListener(new OnClickListener()
    	{
    		public void onClick(View v){
    			sp.play(soundClick, 1, 1, 0, 0, 1);

				Intent intent = new Intent();
				setResult(133, intent);
				dialog.dismiss();
				Room12.this.finish();    
    		}    			
    	});

		
		Button btnExitMain =(Button)dialog.getWindow().findViewById(R.id.buttonExitMain);
		btnExitMain.setOnClickListener(new OnClickListener()
    	{
    		public void onClick(View v) {
    			sp.play(soundClick, 1, 1, 0, 0, 1);
    			Intent intent = new Intent();
				setResult(13, intent);
				dialog.dismiss();
				Room12.this.finish(); 
    	
  		}
    	});
		dialog.show();       
    }
    
 
    
    /**
     * Handles tile picks and the three hint buttons. The four column ids are read from the round
     * at position_two before any counter moves, so the pick is judged against the film on screen.
     */
    public void onClick(View v) {
    	
    	final Integer[] Ids1 = {HraniteliSnovIds[images.get(0)], PodmenaIds[images.get(0)], DomOzeroIds[images.get(0)], ParanormalActivIds[images.get(0)] 
        		, RedHoodIds[images.get(0)], DieHardIds[images.get(0)], TakenIds[images.get(0)], DevilPradaIds[images.get(0)]
        				, SleepyHollowIds[images.get(0)], KarateKidIds[images.get(0)], TouristIds[images.get(0)], GatsbyIds[images.get(0)]
        						, PaulIds[images.get(0)], LockStockIds[images.get(0)], JangoIds[images.get(0)]};
        
        final Integer[] Ids2 = {HraniteliSnovIds[images.get(1)], PodmenaIds[images.get(1)], DomOzeroIds[images.get(1)], ParanormalActivIds[images.get(1)] 
        		, RedHoodIds[images.get(1)], DieHardIds[images.get(1)], TakenIds[images.get(1)], DevilPradaIds[images.get(1)]
        				, SleepyHollowIds[images.get(1)], KarateKidIds[images.get(1)], TouristIds[images.get(1)], GatsbyIds[images.get(1)]
        						, PaulIds[images.get(1)], LockStockIds[images.get(1)], JangoIds[images.get(1)]};
        
        final Integer[] Ids3 = {HraniteliSnovIds[images.get(2)], PodmenaIds[images.get(2)], DomOzeroIds[images.get(2)], ParanormalActivIds[images.get(2)] 
        		, RedHoodIds[images.get(2)], DieHardIds[images.get(2)], TakenIds[images.get(2)], DevilPradaIds[images.get(2)]
        				, SleepyHollowIds[images.get(2)], KarateKidIds[images.get(2)], TouristIds[images.get(2)], GatsbyIds[images.get(2)]
        						, PaulIds[images.get(2)], LockStockIds[images.get(2)], JangoIds[images.get(2)]};
        
        final Integer[] Ids4 = {HraniteliSnovIds[images.get(3)], PodmenaIds[images.get(3)], DomOzeroIds[images.get(3)], ParanormalActivIds[images.get(3)] 
        		, RedHoodIds[images.get(3)], DieHardIds[images.get(3)], TakenIds[images.get(3)], DevilPradaIds[images.get(3)]
        				, SleepyHollowIds[images.get(3)], KarateKidIds[images.get(3)], TouristIds[images.get(3)], GatsbyIds[images.get(3)]
        						, PaulIds[images.get(3)], LockStockIds[images.get(3)], JangoIds[images.get(3)]};
    	
		// Entry names such as a "..._wrong" drawable split on "_" to a second token of "wrong";
		// this works because every quiz drawable name here has exactly one underscore.
		String imageId = getResources().getResourceEntryName(Ids1[numbers.get(position_two)]);
		String imageId2 = getResources().getResourceEntryName(Ids2[numbers.get(position_two)]);
		String imageId3 = getResources().getResourceEntryName(Ids3[numbers.get(position_two)]);
		String imageId4 = getResources().getResourceEntryName(Ids4[numbers.get(position_two)]);
		
		// Undoes a blink that may have left the timer hidden.
		timer.setVisibility(View.VISIBLE);
		
 		switch (v.getId()){
    		
    	case R.id.imageView1:

			sp.play(soundClick, 1, 1, 0, 0, 1);
    	
    		// A tile counts as correct when its drawable is the film's "_wrong" one; any numbered
    		// drawable opens the failure dialog.
    		if (imageId.split("_")[1].equals("wrong")){
    			openDialogRight();
    		} else {
    			openDialogWrong();
    		}
    		
			// Preloads the hidden page (tiles 5-8 after a pick on 1-4) with the film at next_one
			// while the dialog is shown, so the flip shows it ready.
			ivPhotos[4].setImageResource(Ids1[numbers.get(next_one)]);
			ivPhotos[5].setImageResource(Ids2[numbers.get(next_one)]);
			ivPhotos[6].setImageResource(Ids3[numbers.get(next_one)]);
			ivPhotos[7].setImageResource(Ids4[numbers.get(next_one)]);
	        filmName2.setText(FilmNameRightIds[numbers.get(next_one)]);
	        
	        // Both counters advance only after the dialogs and preload have used their current
	        // values; reordering would judge or preload the wrong round.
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
    	// Mirror of the first four cases: tiles 5-8 use the same columns, and the first page is
    	// refilled instead.
    	case R.id.imageView5:
			
			sp.play(soundClick, 1, 1, 0, 0, 1);
    		if (imageId.split("_")[1].equals("wrong")){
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
    		
    		// Finds the correct column and blanks two of the other three on both pages; e.g. if
    		// column 1 is correct, tiles 2 and 4 and their mirrors 6 and 8 are blanked. Judging
    		// still uses the Ids arrays, so blanked tiles keep their real answer.
    		if(imageId.split("_")[1].equals("wrong")){
    			
        		ivPhotos[1].setImageResource(R.drawable.no_picture);
        		ivPhotos[3].setImageResource(R.drawable.no_picture);
        		ivPhotos[5].setImageResource(R.drawable.no_picture);
        		ivPhotos[7].setImageResource(R.drawable.no_picture); 
        		
    		}else if (imageId2.split("_")[1].equals("wrong")){
    			
        		ivPhotos[0].setImageResource(R.drawable.no_picture);
        		ivPhotos[3].setImageResource(R.drawable.no_picture);
        		ivPhotos[4].setImageResource(R.drawable.no_picture);
        		ivPhotos[7].setImageResource(R.drawable.no_picture); 
        		
    		}else if (imageId3.split("_")[1].equals("wrong")){
    			
        		ivPhotos[0].setImageResource(R.drawable.no_picture);
        		ivPhotos[1].setImageResource(R.drawable.no_picture);
        		ivPhotos[4].setImageResource(R.drawable.no_picture);
        		ivPhotos[5].setImageResource(R.drawable.no_picture);
        		
    		}else if (imageId4.split("_")[1].equals("wrong")){
    			
        		ivPhotos[2].setImageResource(R.drawable.no_picture);
        		ivPhotos[0].setImageResource(R.drawable.no_picture);
        		ivPhotos[4].setImageResource(R.drawable.no_picture);
        		ivPhotos[6].setImageResource(R.drawable.no_picture);
        		
    		}
    		

			// One use only: the button gets a used background, loses its wiggle and is disabled.
			sp.play(soundFifty, 1, 1, 0, 0, 1);
			fifty_fyfty.setBackgroundResource(R.drawable.used_fifty);
			fifty_fyfty.clearAnimation();
			fifty_fyfty.setEnabled(false);
		break;
    		
    	case R.id.imgBtnTime:

    		// Cancelling stops the countdown for the rest of this round, so onFinish cannot fire;
    		// the success dialog's Next starts a new 20 s countdown.
    		countDownTimer.cancel();
			sp.play(soundTime, 1, 1, 0, 0, 1);
			timer.setVisibility(View.VISIBLE);
			addTime.setBackgroundResource(R.drawable.used_time);
			addTime.clearAnimation();
			addTime.setEnabled(false);
		break;
		
    	case R.id.imgBtnNextFrame: 
    	
			sp.play(soundHelp, 1, 1, 0, 0, 1);
			// Vertical shake from +5 to -5 px, 40 ms per run, repeated 15 times: 16 runs, about
			// 640 ms in all.
			TranslateAnimation img1 = new TranslateAnimation(0, 0, 5, -5); //x1, x2, y1, y2       			
			img1.setDuration(40);  
			img1.setRepeatCount(15); 
				// Shakes the correct column on both pages, one of which is hidden; the same
				// animation object drives both views.
				if (imageId.split("_")[1].equals("wrong")){
			    	ivPhotos[0].startAnimation(img1);
			    	ivPhotos[4].startAnimation(img1);			    	

				}else if (imageId2.split("_")[1].equals("wrong")){
			    	ivPhotos[1].startAnimation(img1);
			    	ivPhotos[5].startAnimation(img1);			    	

				}else if (imageId3.split("_")[1].equals("wrong")){
			    	ivPhotos[2].startAnimation(img1);
			    	ivPhotos[6].startAnimation(img1);			    	

				}else if (imageId4.split("_")[1].equals("wrong")){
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
     * Stores position under "intNumber"; its only caller runs it when position has just reached
     * 15, so that is the value written, and commit writes it synchronously.
     */
    protected void savePreferences()
    {    
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        editor.putInt("intNumber", position); 
        editor.commit(); 
    }
    

	
	/**
	 * Every tile opens the same zoom dialog, which itself works out which tile is pressed.
	 */
	public boolean onLongClick(View v){
    	switch(v.getId()){
    		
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

    public void onDestroy() {
        super.onDestroy();
        sp.release();
        mediaPlayer.release();
        // Cancelling the countdown keeps onFinish from opening a dialog after the activity is
        // gone.
        countDownTimer.cancel();
    }
    
    /**
     * Plays the ping when a hint animation ends, for example when its button's animation is
     * cleared.
     */
    public void onAnimationEnd(Animation animation) {


        sp.play(soundId, 1, 1, 0, 0, 1);

    }

    /**
     * Fires on every 300 ms repeat of each running hint, so up to three pings sound in a staggered
     * rhythm.
     */
    public void onAnimationRepeat(Animation animation) {
        sp.play(soundId, 1, 1, 0, 0, 1);
    }

    public void onAnimationStart(Animation animation) {
    }


}
