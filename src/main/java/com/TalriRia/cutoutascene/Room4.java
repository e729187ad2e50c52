/*
 * Runs one round of an odd-frame quiz: fifteen films come up in shuffled order, each as four
 * frames of which exactly one does not belong, and the player must tap that frame before a
 * 20-second countdown ends. onCreate shuffles the film order and the frame columns, fills the
 * first group of four image views and starts the timer. onClick checks the tapped slot, opens the
 * right or wrong dialog and loads the next film into the other group of views, which the right
 * dialog's Next button flips into view. While play goes on, position and position_two stay equal
 * and next_one runs one ahead, all three advanced by each pick. The round ends through the wrong
 * or end-game dialogs, which report result codes to the caller, and the progress count is saved to
 * shared preferences when all fifteen are solved.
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
 * Acts as its own click, long-click and animation listener, so each handler below switches on the
 * view id or reacts to any of the three hint-button animations alike.
 */
public class Room4 extends Activity implements OnClickListener, OnLongClickListener, AnimationListener{
	
	/**
	 * Holds the short effects loaded in onCreate; each play call below uses full volume, no loop
	 * and normal rate.
	 */
	SoundPool sp;
	int soundId;
	int soundClick;
	int soundWin;
	int soundLose;
	int soundLvlCompl;
	int soundFifty;
	int soundHelp;
	int soundTime;
	/**
	 * Index into numbers of the film whose answer dialog is shown; only a right answer advances
	 * it, and it wraps from 15 back to 0.
	 */
	int position = 0;
	/**
	 * Index into numbers of the film on screen, used by onClick to look up the resource names of
	 * the four slots.
	 */
	int position_two = 0;
	/**
	 * Index into numbers of the film to preload into the hidden group of views; starts at 1
	 * because the film at index 0 is loaded in onCreate.
	 */
	int next_one = 1;
	String imageId;
	String imageId2;
	String imageId3;
	String imageId4;
	ImageButton nextFrame;
	TranslateAnimation animNext;
  	ImageButton fifty_fyfty;
	TranslateAnimation animFifty;
  	ImageButton addTime;
	TranslateAnimation animTime;
	ViewFlipper flipper;
	MediaPlayer mediaPlayer;
	boolean blink;
	/**
	 * Remaining time below which the countdown turns red and blinks.
	 */
	long timeBlinkInMilliseconds;
	CountDownTimer myTimer;
	TextView timer;
	TextView filmName;
	TextView filmName2;
	Typeface typeface;
	/**
	 * Item id passed to the billing library; when it counts as purchased, the ad view is removed
	 * in onCreate.
	 */
	public static final String ANDROID_MARKET_ITEM = "removeads";
	SharedPreferences mySharedPreferences;
	/**
	 * Name of the private preferences file that savePreferences writes to.
	 */
	public static String MY_PREF = "MY_PREF"; 
	
	/**
	 * Holds 0 to 3 in shuffled order, choosing which entry of every per-film array goes to slots 1
	 * to 4, so the odd frame's slot differs between rounds.
	 */
	ArrayList<Integer> images;
	/**
	 * Holds the film indexes 0 to 14 in shuffled order; numbers.get(i) is the film shown for the
	 * i-th question.
	 */
	ArrayList<Integer> numbers;
	
    /**
     * Slots 0 to 3 form one group of four frames and slots 4 to 7 the other; slot k and slot k+4
     * always show the same column of the tables built from images.
     */
    private ImageView[] ivPhotos;
    /**
     * Each per-film array holds four frame resources, exactly one of whose entry names ends in
     * "_wrong"; that entry's index differs between films, and the fifteen arrays are read in this
     * order, so film index k means the k-th array here.
     */
    private Integer[] PussInBootsIds = { R.drawable.kotvsapogah_one, R.drawable.kotvsapogah_wrong, R.drawable.kotvsapogah_two, R.drawable.kotvsapogah_three } ;
    private Integer[] BusterdsIds = { R.drawable.busterds_one, R.drawable.busterds_two, R.drawable.busterds_wrong, R.drawable.busterds_three } ;
    private Integer[] GameOfThronesIds = { R.drawable.gameofthrones_wrong, R.drawable.gameofthrones_one, R.drawable.gameofthrones_two, R.drawable.gameofthrones_three } ;
    private Integer[] SpiderManIds = { R.drawable.spiderman_one, R.drawable.spiderman_two, R.drawable.spiderman_three, R.drawable.spiderman_wrong } ;
    private Integer[] LifePiIds = { R.drawable.pi_one, R.drawable.pi_two, R.drawable.pi_wrong, R.drawable.pi_three } ;
    private Integer[] BlackSwanIds = { R.drawable.blackswan_wrong, R.drawable.blackswan_one, R.drawable.blackswan_three, R.drawable.blackswan_two } ;
    private Integer[] LimitessIds = { R.drawable.limitess_one, R.drawable.limitess_two, R.drawable.limitess_wrong, R.drawable.limitess_three } ;
    private Integer[] FriendsIds = { R.drawable.friends_one, R.drawable.friends_two, R.drawable.friends_three, R.drawable.friends_wrong } ;
    private Integer[] DistrictIds = { R.drawable.raion_one, R.drawable.raion_wrong, R.drawable.raion_two, R.drawable.raion_three } ;
    private Integer[] ResidentEvilIds = { R.drawable.residentevil_wrong, R.drawable.residentevil_one, R.drawable.residentevil_two, R.drawable.residentevil_three } ;
    private Integer[] StarTrekIds = { R.drawable.startrack_one, R.drawable.startrack_wrong, R.drawable.startrack_two, R.drawable.startrack_three } ;
    private Integer[] WatchmenIds = { R.drawable.watchman_one, R.drawable.watchman_two, R.drawable.watchman_wrong, R.drawable.watchman_three } ;
    private Integer[] StarWarsIds = { R.drawable.starwars_one, R.drawable.starwars_two, R.drawable.starwars_three, R.drawable.starwars_wrong } ;
    private Integer[] AvengersIds = { R.drawable.avengers_wrong, R.drawable.avengers_one, R.drawable.avengers_two, R.drawable.avengers_three } ;
    private Integer[] WantedIds = { R.drawable.wanted_one, R.drawable.wanted_wrong, R.drawable.wanted_two, R.drawable.wanted_three } ;
    
    /**
     * Holds the "_wrong" frame of each film in the same film order as the per-film arrays, shown
     * in the right-answer dialog.
     */
    private Integer[] DialogIds = { R.drawable.kotvsapogah_wrong, R.drawable.busterds_wrong, R.drawable.gameofthrones_wrong, R.drawable.spiderman_wrong, R.drawable.pi_wrong, R.drawable.blackswan_wrong, R.drawable.limitess_wrong, R.drawable.friends_wrong, R.drawable.raion_wrong, R.drawable.residentevil_wrong, R.drawable.startrack_wrong, R.drawable.watchman_wrong, R.drawable.starwars_wrong, R.drawable.avengers_wrong, R.drawable.wanted_wrong} ;
    
    /**
     * Title strings indexed by the same film number as DialogIds; the right-answer dialog shows
     * the one matching the odd frame.
     */
    private Integer[] FilmNameIds = { R.string.shrek, R.string.valkyrie, R.string.black_death, R.string.daredevil, R.string.kon_tiki, R.string.paris_love_you, R.string.wall_street, R.string.the_big_bang, R.string.battleship, R.string.ultraviolet, R.string.the_chronicles_of_riddick, R.string.xman_first_class, R.string.serenity, R.string.capitain_america, R.string.mr_mrs_smith } ;
    /**
     * Title shown above the four frames, indexed by the same film number as the per-film arrays.
     */
    private Integer[] FilmNameRightIds = { R.string.puss_in_boots, R.string.inglourious_basterds, R.string.game_of_thrones, R.string.spider_man, R.string.life_of_pi, R.string.black_swan, R.string.limitless, R.string.friends, R.string.district_nine, R.string.resident_evil, R.string.star_trek, R.string.watchmen, R.string.starwars, R.string.avengers, R.string.wanted } ;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE); 							//убираем заголовок 
        getWindow().setFlags 													//убираем статус-бар 
        (WindowManager.LayoutParams.FLAG_FULLSCREEN, 							//убираем статус-бар 
        WindowManager.LayoutParams.FLAG_FULLSCREEN); 							//убираем статус-бар
        // Both groups of image views, the flipper, the timer and the hint buttons all come from
        // this one layout, so every findViewById below depends on it.
        setContentView(R.layout.activity_main);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // Allows up to ten overlapping streams on the music stream, which the volume keys control
        // because of the line above.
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
        // The caller must put a "volume" string extra in the intent: getExtras returns null when
        // there are no extras, and a missing key gives a null vol, so either case throws here.
        String vol = getIntent().getExtras().getString("volume");
        // "low" mutes the flipper sound and releases the effect pool, "high" sets full volume, and
        // any other value keeps the player's default volume.
        if (vol.equals("low")) {
     	   mediaPlayer.setVolume(0, 0);
     	   sp.release();
        } else {
       	if (vol.equals("high")) {
       		mediaPlayer.setVolume(1, 1);
        	}
        }
        // Checks the stored purchase state for the ad-removal item; when it is true, the ad view
        // is taken out of its container.
        Boolean purchased = BillingController.isPurchased(getApplicationContext(), ANDROID_MARKET_ITEM);
    	if (purchased) {
    		LinearLayout adContainer = (LinearLayout)findViewById(R.id.adsConteiner); 
    		View admobAds = findViewById(R.id.adView);
    		adContainer.removeView(admobAds);
    		}
    	mySharedPreferences = getSharedPreferences(MY_PREF, Context.MODE_PRIVATE);
        Animation in = AnimationUtils.loadAnimation(this, R.anim.go_next_in); 
        Animation out = AnimationUtils.loadAnimation(this, R.anim.go_next_out); 
        // With the 500 ms tick below, this gives the last five seconds about ten ticks of
        // blinking.
        timeBlinkInMilliseconds = 5000; 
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
        // One reference time is shared by the three hint-button animations, so their start offsets
        // of 0, 300 and 600 ms stay staggered relative to each other.
        long currAnimTime = AnimationUtils.currentAnimationTimeMillis();
        //начало кнопки 50/50
        fifty_fyfty = (ImageButton) findViewById(R.id.imgBtnFifty);
        fifty_fyfty.setOnClickListener(this);
	    // Shifts the button 20 pixels left and back every 300 ms, endlessly, starting 7 seconds
	    // after the reference time; each repeat plays the ping through onAnimationRepeat.
	    animFifty = new TranslateAnimation(0, -20, 0, 0);
	    animFifty.setDuration(300);
	    animFifty.setRepeatMode(Animation.RESTART);
	    animFifty.setRepeatCount(Animation.INFINITE);
	    animFifty.setStartOffset(7000);
	    animFifty.setAnimationListener(this); 
	    animFifty.setStartTime(currAnimTime );
	    fifty_fyfty.setAnimation(animFifty);
	    //конец кнопки 50/50
	    //начало кнопки помощи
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
	    //конец кнопки помощи
	    //начало кнопки добавить время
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
	    //конец кнопки добавить время

        ivPhotos = new ImageView[8]; 
        // Slots 1 to 4 are read as imageView1 to imageView4 and slots 5 to 8 as imageView5 to
        // imageView8; onClick and onLongClick depend on this order.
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
        // Each slot also takes long presses, which open the zoomed view instead of counting as a
        // pick.
        ivPhotos[0].setOnLongClickListener(this);
        ivPhotos[1].setOnLongClickListener(this);
        ivPhotos[2].setOnLongClickListener(this);
        ivPhotos[3].setOnLongClickListener(this);
        ivPhotos[4].setOnLongClickListener(this);
        ivPhotos[5].setOnLongClickListener(this);
        ivPhotos[6].setOnLongClickListener(this);
        ivPhotos[7].setOnLongClickListener(this);
        // Film indexes 0 to 14, one for each per-film array.
        numbers = new ArrayList<Integer>(); 
        for(int c=0; c<15; c++) {
        	numbers.add(c);
        }
        images = new ArrayList<Integer>(); 
        for(int z=0; z<4; z++) {
        	images.add(z);
        }
        // Both lists are shuffled once here and never changed after, so every later rebuild of
        // Ids1 to Ids4 gives the same tables.
        Collections.shuffle(images);
        Collections.shuffle(numbers);
        // Ids1[k] is film k's frame at column images.get(0); for example, if images is [2, 0, 3,
        // 1], then Ids1 takes entry 2 of every per-film array and Ids4 takes entry 1, so the odd
        // frame sits in whichever slot's column holds its index.
        Integer[] Ids1 = {PussInBootsIds[images.get(0)], BusterdsIds[images.get(0)], GameOfThronesIds[images.get(0)], SpiderManIds[images.get(0)], LifePiIds[images.get(0)], BlackSwanIds[images.get(0)], LimitessIds[images.get(0)], FriendsIds[images.get(0)], DistrictIds[images.get(0)], ResidentEvilIds[images.get(0)], StarTrekIds[images.get(0)], WatchmenIds[images.get(0)], StarWarsIds[images.get(0)], AvengersIds[images.get(0)], WantedIds[images.get(0)]};
        Integer[] Ids2 = {PussInBootsIds[images.get(1)], BusterdsIds[images.get(1)], GameOfThronesIds[images.get(1)], SpiderManIds[images.get(1)], LifePiIds[images.get(1)], BlackSwanIds[images.get(1)], LimitessIds[images.get(1)], FriendsIds[images.get(1)], DistrictIds[images.get(1)], ResidentEvilIds[images.get(1)], StarTrekIds[images.get(1)], WatchmenIds[images.get(1)], StarWarsIds[images.get(1)], AvengersIds[images.get(1)], WantedIds[images.get(1)]};
        Integer[] Ids3 = {PussInBootsIds[images.get(2)], BusterdsIds[images.get(2)], GameOfThronesIds[images.get(2)], SpiderManIds[images.get(2)], LifePiIds[images.get(2)], BlackSwanIds[images.get(2)], LimitessIds[images.get(2)], FriendsIds[images.get(2)], DistrictIds[images.get(2)], ResidentEvilIds[images.get(2)], StarTrekIds[images.get(2)], WatchmenIds[images.get(2)], StarWarsIds[images.get(2)], AvengersIds[images.get(2)], WantedIds[images.get(2)]};
        Integer[] Ids4 = {PussInBootsIds[images.get(3)], BusterdsIds[images.get(3)], GameOfThronesIds[images.get(3)], SpiderManIds[images.get(3)], LifePiIds[images.get(3)], BlackSwanIds[images.get(3)], LimitessIds[images.get(3)], FriendsIds[images.get(3)], DistrictIds[images.get(3)], ResidentEvilIds[images.get(3)], StarTrekIds[images.get(3)], WatchmenIds[images.get(3)], StarWarsIds[images.get(3)], AvengersIds[images.get(3)], WantedIds[images.get(3)]};
        // Shows the first film, numbers.get(0), in slots 1 to 4; slots 5 to 8 are filled only
        // after the first pick.
        ivPhotos[0].setImageResource(Ids1[numbers.get(0)]); 
        ivPhotos[1].setImageResource(Ids2[numbers.get(0)]);
        ivPhotos[2].setImageResource(Ids3[numbers.get(0)]);
        ivPhotos[3].setImageResource(Ids4[numbers.get(0)]);
        filmName.setText(FilmNameRightIds[numbers.get(0)]);
        
		// Counts 20 seconds in 500 ms ticks; the right dialog's Next button restarts it from 20
		// seconds for each new film.
		myTimer =  new CountDownTimer(20000 , 500) {
			
			@Override
			public void onTick( long millisUntilFinished) {
				// For example, 4600 ms left gives 4 seconds, shown as "00:04", and since 4600 is
				// under 5000 the text is red and blinking.
				long seconds = millisUntilFinished / 1000;
				if (millisUntilFinished < timeBlinkInMilliseconds) { 
					timer.setTextColor(getResources().getColor(R.color.Red)); 
					// blink starts false, so the first tick under five seconds hides the text, and
					// after that visibility alternates on every tick.
					if (blink) 
						timer.setVisibility(View.VISIBLE);
					else
						timer.setVisibility(View.INVISIBLE);
					blink = !blink; 
				}
				timer.setText(String.format("%02d", seconds / 60) + ":"
						+ String.format("%02d", seconds % 60));

			}

			@Override
			public void onFinish() {
				// openDialogWrong compares the timer text with "--:--" to choose the time-up
				// message, so this text and that check must stay the same.
				timer.setText("--:--");
				timer.setVisibility(View.VISIBLE);
				openDialogWrong();
				
			}
		}.start();
    }
    
    /**
     * Advances position after a right answer; after the fifteenth answer position becomes 15,
     * which is past the last index 14, so progress is saved and position wraps to 0, the value the
     * Next button checks to end the round.
     */
    public void setPositionNext () {
 	   position ++;
 	   if (position > DialogIds.length - 1) {
 		   // Runs before the reset, so the value saved is 15, not 0.
 		   savePreferences();
       	  	position = 0;
     }
    }
    
    
    /**
     * Moves position_two one step so that onClick checks the film just preloaded; each pick in
     * onClick calls it once, after the preload.
     */
    public void setPosition_TwoNext () {
  	   position_two ++;
  	   if (position > DialogIds.length -1) {
        	  position_two = 0;
      }
     }
    
    /**
     * Moves the preload index one step and wraps it to 1 after 14, the last film index.
     */
    public void setNextOne () {
   	   next_one ++;
   	   if (next_one > DialogIds.length -1) {
         	  next_one = 1;
       }
      }
    
    /**
     * Shows the odd frame and its title for the film just solved, advances position, and on Next
     * either flips to the preloaded film with a fresh countdown or, after the fifteenth film,
     * opens the end-game dialog.
     */
    private void openDialogRight() { 
    	Animation in = AnimationUtils.loadAnimation(this, R.anim.go_next_in); 
        Animation out = AnimationUtils.loadAnimation(this, R.anim.go_next_out);
    	Dialog dialog = new Dialog(Room4.this); 
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); 			
		dialog.getWindow().setFlags 									
		(WindowManager.LayoutParams.FLAG_FULLSCREEN, 					
		WindowManager.LayoutParams.FLAG_FULLSCREEN);					
		dialog.setContentView(R.layout.dialog_right); 					
		dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation; 
		dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		dialog.getWindow().setBackgroundDrawable(  
		new ColorDrawable(Color.TRANSPARENT));
		// Without this the back key could close the dialog and leave the game with no running
		// timer and no way to continue.
		dialog.setCancelable(false);  									
		// Stops the countdown so it cannot reach onFinish and open the wrong dialog on top of this
		// one.
		myTimer.cancel();
    	ImageView imgViewViod = (ImageView) dialog.findViewById(R.id.imageViewDialog);
    	TextView textFilm = (TextView) dialog.findViewById(R.id.filmName);
    	// position has not been advanced yet at this point, so it still names the film just
    	// solved.
    	imgViewViod.setImageResource(DialogIds[numbers.get(position)]);
    	textFilm.setText(FilmNameIds[numbers.get(position)]);
    	// Advancing here rather than in the Next handler lets that handler tell the last film
    	// apart by position being 0.
    	setPositionNext();
    	sp.play(soundWin, 1, 1, 0, 0, 1);
		ImageButton btnNext = (ImageButton) dialog.getWindow().findViewById(R.id.buttonNext); 
		btnNext.setOnClickListener(new OnClickListener() { 			
		@Override													
		public void onClick(View v) {   								
		sp.play(soundClick, 1, 1, 0, 0, 1);
		// position was already advanced above. It wraps to 0 after the fifteenth correct answer,
		// and the end-game dialog opens instead of another film.
		if (position == 0) {
		dialog.dismiss();
		openDialogEndGame();	}
		else {
		dialog.dismiss();
		// Undoes what the last ticks of the countdown may have changed: the red text colour is set
		// back to black before the timer starts again.
		timer.setTypeface(typeface);
		timer.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.time));
		timer.setTextColor(getResources().getColor(R.color.black));
		myTimer.start();
		// The hidden group of views was refilled in onClick when the pick was made, so the flipper
		// brings in the next film and not the old one.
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
     * Rebuilds the same four column tables as onClick and shows an enlarged copy of the
     * long-pressed frame; tapping the enlarged image closes it.
     */
    private void openDialogZoom() {    		
        Integer[] Ids1 = {PussInBootsIds[images.get(0)], BusterdsIds[images.get(0)], GameOfThronesIds[images.get(0)], SpiderManIds[images.get(0)], LifePiIds[images.get(0)], BlackSwanIds[images.get(0)], LimitessIds[images.get(0)], FriendsIds[images.get(0)], DistrictIds[images.get(0)], ResidentEvilIds[images.get(0)], StarTrekIds[images.get(0)], WatchmenIds[images.get(0)], StarWarsIds[images.get(0)], AvengersIds[images.get(0)], WantedIds[images.get(0)]};
        Integer[] Ids2 = {PussInBootsIds[images.get(1)], BusterdsIds[images.get(1)], GameOfThronesIds[images.get(1)], SpiderManIds[images.get(1)], LifePiIds[images.get(1)], BlackSwanIds[images.get(1)], LimitessIds[images.get(1)], FriendsIds[images.get(1)], DistrictIds[images.get(1)], ResidentEvilIds[images.get(1)], StarTrekIds[images.get(1)], WatchmenIds[images.get(1)], StarWarsIds[images.get(1)], AvengersIds[images.get(1)], WantedIds[images.get(1)]};
        Integer[] Ids3 = {PussInBootsIds[images.get(2)], BusterdsIds[images.get(2)], GameOfThronesIds[images.get(2)], SpiderManIds[images.get(2)], LifePiIds[images.get(2)], BlackSwanIds[images.get(2)], LimitessIds[images.get(2)], FriendsIds[images.get(2)], DistrictIds[images.get(2)], ResidentEvilIds[images.get(2)], StarTrekIds[images.get(2)], WatchmenIds[images.get(2)], StarWarsIds[images.get(2)], AvengersIds[images.get(2)], WantedIds[images.get(2)]};
        Integer[] Ids4 = {PussInBootsIds[images.get(3)], BusterdsIds[images.get(3)], GameOfThronesIds[images.get(3)], SpiderManIds[images.get(3)], LifePiIds[images.get(3)], BlackSwanIds[images.get(3)], LimitessIds[images.get(3)], FriendsIds[images.get(3)], DistrictIds[images.get(3)], ResidentEvilIds[images.get(3)], StarTrekIds[images.get(3)], WatchmenIds[images.get(3)], StarWarsIds[images.get(3)], AvengersIds[images.get(3)], WantedIds[images.get(3)]};
     	Dialog dialog = new Dialog(Room4.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);       //удаляем заголовок
        dialog.getWindow().setFlags									//чтобы скрыть статус-бар
        (WindowManager.LayoutParams.FLAG_FULLSCREEN,				//чтобы скрыть статус-бар
        WindowManager.LayoutParams.FLAG_FULLSCREEN);				//чтобы скрыть статус-бар
        dialog.setContentView(R.layout.zoom_dialog); 
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationZoom;
		dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		dialog.getWindow().setBackgroundDrawable( 
		new ColorDrawable(Color.TRANSPARENT));
     	ImageView imgViewViod = (ImageView) dialog.findViewById(R.id.imageViewZoom);
    	// No view is passed in, so the slot is found through isPressed, which is still true for
    	// the view being long-pressed while its handler runs.
    	if (ivPhotos[0].isPressed()) {
    		imgViewViod.setImageResource(Ids1[numbers.get(position)]); }
    	else { 
    		if (ivPhotos[1].isPressed()) { 
    			imgViewViod.setImageResource(Ids2[numbers.get(position)]); } 
    		else { 
    			if (ivPhotos[2].isPressed()) {
    				imgViewViod.setImageResource(Ids3[numbers.get(position)]); }
    			else { 
    				if (ivPhotos[3].isPressed()) { 
    					imgViewViod.setImageResource(Ids4[numbers.get(position)]); }
    				else { 
    					// Slots 5 to 8 use the same column tables as slots 1 to 4.
    					if (ivPhotos[4].isPressed()) {
    						imgViewViod.setImageResource(Ids1[numbers.get(position)]); }
    					else { 
    						if (ivPhotos[5].isPressed()) { 
    							imgViewViod.setImageResource(Ids2[numbers.get(position)]); }
    						else { 
    							if (ivPhotos[6].isPressed()) {
    								imgViewViod.setImageResource(Ids3[numbers.get(position)]); }
    							else { 
    								if (ivPhotos[7].isPressed()) {
    									imgViewViod.setImageResource(Ids4[numbers.get(position)]); }
    							}
    						}
    					}
    				}
    			}
    		}
    	}
        // Only a tap on the image closes the dialog this way; since setCancelable is not called,
        // the back key can close it too.
        imgViewViod.setOnClickListener(new View.OnClickListener() { 
            public void onClick(View view) {
            	sp.play(soundClick, 1, 1, 0, 0, 1);
                dialog.dismiss();
            }
        });
        dialog.show();
    }
    
    /**
     * Ends play after a wrong pick or when time runs out: it stops the countdown and the
     * hint-button animations and lets the player retry or leave.
     */
    private void openDialogWrong() {
    	Dialog dialog = new Dialog(Room4.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); 			//убираем заголовок
		dialog.getWindow().setFlags 									//убираем статус-бар
		(WindowManager.LayoutParams.FLAG_FULLSCREEN, 					//убираем статус-бар
		WindowManager.LayoutParams.FLAG_FULLSCREEN);					//убираем статус-бар
		dialog.setContentView(R.layout.dialog_wrong); 
		dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation; 
		dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		dialog.getWindow().setBackgroundDrawable( 
		new ColorDrawable(Color.TRANSPARENT));
		dialog.setCancelable(false);  									//отключаем кнопку назад
		myTimer.cancel();
		// Clearing the animations also stops their repeat callbacks, so the ping no longer plays
		// behind the dialog.
		fifty_fyfty.clearAnimation();
		nextFrame.clearAnimation();
		addTime.clearAnimation();
		sp.play(soundLose, 1, 1, 0, 0, 1);
		TextView text_lose = (TextView) dialog.getWindow().findViewById(R.id.textViewLose);
		// Reads the "--:--" text that onFinish writes, which is how a timeout is told apart from a
		// wrong tap.
		if (timer.getText().toString().equals("--:--")){
			text_lose.setText(R.string.time_is_up);
		}else{
			text_lose.setText(R.string.bad_choise);
		}
		Button btnAgain = (Button) dialog.getWindow().findViewById(R.id.buttonAgain); 
		btnAgain.setOnClickListener(new OnClickListener() { 			//кнопка играть еще раз
		@Override													
		public void onClick(View v) { 
		sp.play(soundClick, 1, 1, 0, 0, 1);
		Intent intent = new Intent();
		// Result code 44 asks the caller to play again; Exit below finishes without setting a
		// result.
		setResult(44, intent);
		dialog.dismiss();
		finish();
	
}
});
		Button btnExit = (Button) dialog.getWindow().findViewById(R.id.buttonExit); 
		btnExit.setOnClickListener(new OnClickListener() { 			//кнопка выхода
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
 * Shown after the fifteenth right answer; both buttons finish the activity, one with result code
 * 55 and the other with 5, so the caller can tell them apart.
 */
private void openDialogEndGame() {
    Dialog dialog = new Dialog(Room4.this); 
	dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); 			//убираем заголовок
	dialog.getWindow().setFlags 									//убираем статус-бар
	(WindowManager.LayoutParams.FLAG_FULLSCREEN, 					//убираем статус-бар
	WindowManager.LayoutParams.FLAG_FULLSCREEN);					//убираем статус-бар
	dialog.setContentView(R.layout.dialog_end_game); 
	dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation; 
	//это файл стилей dialog-а, если хотим применить какой-то эффект при его появлении и т.п.
	dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	dialog.getWindow().setBackgroundDrawable( 
	new ColorDrawable(Color.TRANSPARENT));
	dialog.setCancelable(false);  									//отключаем кнопку назад
	sp.play(soundLvlCompl, 1, 1, 0, 0, 1);
	Button btnNextLvl = (Button) dialog.findViewById(R.id.buttonNextLvl); 
	btnNextLvl.setOnClickListener(new OnClickListener() { 			//кнопка перехода на следующий уровень
	@Override													
	public void onClick(View v) { 
	sp.play(soundClick, 1, 1, 0, 0, 1);
	Intent intent = new Intent();
    // Result code 55 means going on to the next level.
    setResult(55, intent);
	dialog.dismiss();
	finish();
}
});
	Button btnExitMain = (Button) dialog.getWindow().findViewById(R.id.buttonExitMain); 
	btnExitMain.setOnClickListener(new OnClickListener() { 			//кнопка выхода
		@Override													
		public void onClick(View v) { 
		sp.play(soundClick, 1, 1, 0, 0, 1);
		Intent intent = new Intent();
        // Result code 5 means going back to the main screen.
        setResult(5, intent);
		dialog.dismiss();
		finish();
}
});
	dialog.show();	
}

	/**
	 * Handles taps on the eight frame slots and on the three hint buttons; the column tables and
	 * resource names for the film on screen are rebuilt on each call.
	 */
	@Override
	public void onClick(View v) { 
        Integer[] Ids1 = {PussInBootsIds[images.get(0)], BusterdsIds[images.get(0)], GameOfThronesIds[images.get(0)], SpiderManIds[images.get(0)], LifePiIds[images.get(0)], BlackSwanIds[images.get(0)], LimitessIds[images.get(0)], FriendsIds[images.get(0)], DistrictIds[images.get(0)], ResidentEvilIds[images.get(0)], StarTrekIds[images.get(0)], WatchmenIds[images.get(0)], StarWarsIds[images.get(0)], AvengersIds[images.get(0)], WantedIds[images.get(0)]};
        Integer[] Ids2 = {PussInBootsIds[images.get(1)], BusterdsIds[images.get(1)], GameOfThronesIds[images.get(1)], SpiderManIds[images.get(1)], LifePiIds[images.get(1)], BlackSwanIds[images.get(1)], LimitessIds[images.get(1)], FriendsIds[images.get(1)], DistrictIds[images.get(1)], ResidentEvilIds[images.get(1)], StarTrekIds[images.get(1)], WatchmenIds[images.get(1)], StarWarsIds[images.get(1)], AvengersIds[images.get(1)], WantedIds[images.get(1)]};
        Integer[] Ids3 = {PussInBootsIds[images.get(2)], BusterdsIds[images.get(2)], GameOfThronesIds[images.get(2)], SpiderManIds[images.get(2)], LifePiIds[images.get(2)], BlackSwanIds[images.get(2)], LimitessIds[images.get(2)], FriendsIds[images.get(2)], DistrictIds[images.get(2)], ResidentEvilIds[images.get(2)], StarTrekIds[images.get(2)], WatchmenIds[images.get(2)], StarWarsIds[images.get(2)], AvengersIds[images.get(2)], WantedIds[images.get(2)]};
        Integer[] Ids4 = {PussInBootsIds[images.get(3)], BusterdsIds[images.get(3)], GameOfThronesIds[images.get(3)], SpiderManIds[images.get(3)], LifePiIds[images.get(3)], BlackSwanIds[images.get(3)], LimitessIds[images.get(3)], FriendsIds[images.get(3)], DistrictIds[images.get(3)], ResidentEvilIds[images.get(3)], StarTrekIds[images.get(3)], WatchmenIds[images.get(3)], StarWarsIds[images.get(3)], AvengersIds[images.get(3)], WantedIds[images.get(3)]};
   		// The entry names of the four slots for the film at position_two; the checks below read
   		// the text after the first underscore.
   		String imageId = getResources().getResourceEntryName(Ids1[numbers.get(position_two)]);
   		String imageId2 = getResources().getResourceEntryName(Ids2[numbers.get(position_two)]);
   		String imageId3 = getResources().getResourceEntryName(Ids3[numbers.get(position_two)]);
   		String imageId4 = getResources().getResourceEntryName(Ids4[numbers.get(position_two)]);
   		// The countdown may have left the text hidden mid-blink, so it is made visible again
   		// before any dialog opens.
   		timer.setVisibility(View.VISIBLE);
   		//верный ответ - лишний кадр, имя ресурса которого оканчивается на "_wrong"
		switch (v.getId()) {
		
		case R.id.imageView1:
       	sp.play(soundClick, 1, 1, 0, 0, 1);
		// For an entry name such as "x_wrong", split("_")[1] is "wrong", so this slot holds the
		// odd frame and the pick is right; "x_one" gives "one" and a wrong pick.
		if (imageId.split("_")[1].equals("wrong")) {	
  			openDialogRight();
		}else {
   			openDialogWrong();  
   		}
   		// Preloads the next film into slots 5 to 8 while slots 1 to 4 are showing; the right
   		// dialog's Next button later flips to them.
   		ivPhotos[4].setImageResource(Ids1[numbers.get(next_one)]); 
   		ivPhotos[5].setImageResource(Ids2[numbers.get(next_one)]);
   		ivPhotos[6].setImageResource(Ids3[numbers.get(next_one)]);
   		ivPhotos[7].setImageResource(Ids4[numbers.get(next_one)]);
   		filmName2.setText(FilmNameRightIds[numbers.get(next_one)]);
   		// Both indexes move after the preload, so the preload reads next_one before it is
   		// advanced.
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
		case R.id.imageView5:
		sp.play(soundClick, 1, 1, 0, 0, 1);
		// Slot 5 shares column 1 with slot 1, so it is checked against the same entry name.
		if (imageId.split("_")[1].equals("wrong")) {	
  			openDialogRight();
		}else {
   			openDialogWrong();  
   		}
   		// A pick in the second group refills slots 1 to 4 with the next film, so the two groups
   		// take turns.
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
		// Blanks the same two non-odd columns in both groups; the hidden group is refilled by the
		// next pick before the flipper shows it, so blanking it does no harm.
		case R.id.imgBtnFifty: 
		// For example, if column 1 holds the odd frame, columns 2 and 4 are blanked, leaving slot
		// 1 and slot 3 to choose from.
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
      		}else { 
      			if (imageId3.split("_")[1].equals("wrong")) {
      				ivPhotos[0].setImageResource(R.drawable.no_picture);
      				ivPhotos[1].setImageResource(R.drawable.no_picture);
      				ivPhotos[4].setImageResource(R.drawable.no_picture);
      				ivPhotos[5].setImageResource(R.drawable.no_picture);
      			}else { 
    				if (imageId4.split("_")[1].equals("wrong")) {
    					ivPhotos[2].setImageResource(R.drawable.no_picture);
    					ivPhotos[0].setImageResource(R.drawable.no_picture);
    					ivPhotos[4].setImageResource(R.drawable.no_picture);
    					ivPhotos[6].setImageResource(R.drawable.no_picture);
         				}
         			}
            	}
        	}
        	sp.play(soundFifty, 1, 1, 0, 0, 1);
        	// Each hint can be used once per round: its button shows the used image, stops its
        	// animation and is disabled.
        	fifty_fyfty.setBackgroundResource(R.drawable.used_fifty);
        	fifty_fyfty.clearAnimation();
        	fifty_fyfty.setEnabled(false);
		break;
   		case R.id.imgBtnTime: 
   		// Cancelling stops the countdown for the rest of this film; the right dialog's Next button
   		// starts it again from 20 seconds.
   		myTimer.cancel();
   		sp.play(soundTime, 1, 1, 0, 0, 1);
		timer.setVisibility(View.VISIBLE);
		addTime.setBackgroundResource(R.drawable.used_time);
		addTime.clearAnimation();
		addTime.setEnabled(false );
		break;
		// Shakes the odd frame in both groups so the player can see which one it is.
		case R.id.imgBtnNextFrame: 
	    sp.play(soundHelp, 1, 1, 0, 0, 1);
   		// Moves the view from 5 to -5 pixels vertically in 40 ms runs; a repeat count of 15 gives
   		// 16 runs, about 640 ms in all.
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
      		}else { 
      			if (imageId3.split("_")[1].equals("wrong")) {
      				ivPhotos[2].startAnimation(img1);
      				ivPhotos[6].startAnimation(img1);
      			}else { 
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
	 * Stores the progress count under "intNumber"; setPositionNext calls it only when all fifteen
	 * films are solved, when position is 15.
	 */
	protected void savePreferences(){
		Editor editor = mySharedPreferences.edit();
		// The key "intNumber" must match whatever code reads this file under the same name.
		editor.putInt("intNumber", position);
		editor.commit();
		
	}
	
	@Override
	public boolean onLongClick(View v) {
	    // Every frame slot opens the same zoom dialog, which finds the pressed slot on its own.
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
	 * Frees the sound pool and media player and cancels the countdown, so no tick or onFinish runs
	 * against views of a destroyed activity.
	 */
	@Override
	public void onDestroy(){
	    super.onDestroy();                             
	    sp.release();
	    mediaPlayer.release();
	    myTimer.cancel(); 
	}

	/**
	 * Shared by the three hint-button animations: the ping plays on every repeat and at the end,
	 * and the staggered start times space the three buttons' pings apart.
	 */
	@Override
	public void onAnimationEnd(Animation animation) {
	  sp.play(soundId, 1, 1, 0, 0, 1);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	 sp.play(soundId, 1, 1, 0, 0, 1);
	}

	@Override
	public void onAnimationStart(Animation animation) {}
}
