/*
 * Runs one round of a picture game over fifteen film entries in shuffled order. Each entry has
 * four pictures, and the pick that counts as right is the one whose drawable name ends in
 * "_wrong". onCreate builds the shuffled order, fills the first row of four pictures and starts a
 * 20-second countdown. onClick judges a pick by its resource name, loads the next entry into the
 * other row, and opens the right or wrong dialog; the right dialog's button flips rows and
 * restarts the countdown. The hint buttons, long-press zoom and dialogs share the index fields
 * position, position_two and next_one, and the round ends by finishing the activity with a result
 * code for the caller.
 */
package com.TalriRia.cutoutascene;

import android.annotation.SuppressLint;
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
 * The activity is its own click, long-click and animation listener, so every picture slot and hint
 * button is handled by the switch statements in onClick and onLongClick, and every hint wobble by
 * the animation callbacks at the end.
 */
@SuppressLint({ "NewApi", "ResourceAsColor" })
public class Room10 extends Activity implements OnClickListener,
		OnLongClickListener, AnimationListener {
	
	// Wobble animations for the three one-use hint buttons; each is created once in onCreate and
	// removed with clearAnimation when its button is used or the round is lost.
	TranslateAnimation animFifty, animNext, animTime;
	ImageButton fifty_fyfty, nextFrame, addTime;

	// Eight slots in two rows of four: indices 0-3 and 4-7. Slot k and slot k+4 always read the
	// same Ids list, so either row can show the same entry.
	private ImageView[] ivPhotos;
	// Four pictures of one entry, exactly one named with "_wrong". Each array places that picture
	// at a different index, so one shuffled column index sends the odd picture to different slots
	// for different entries: index 0 here gives grazdanin_one but gives monstro_wrong in
	// MonstroIds.
	private Integer[] GrazhdaninIds = { R.drawable.grazdanin_one,
			R.drawable.grazdanin_wrong, R.drawable.grazdanin_two,
			R.drawable.grazdanin_three };
	private Integer[] MonstroIds = { R.drawable.monstro_wrong,
			R.drawable.monstro_two, R.drawable.monstro_one,
			R.drawable.monstro_three };
	private Integer[] BatmanBeginsIds = { R.drawable.batmanbegins_one,
			R.drawable.batmanbegins_two, R.drawable.batmanbegins_three,
			R.drawable.batmanbegins_wrong };
	private Integer[] RealSteelIds = { R.drawable.realsteel_three,
			R.drawable.realsteel_two, R.drawable.realsteel_wrong,
			R.drawable.realsteel_one };
	private Integer[] ArgoIds = { R.drawable.argo_wrong, R.drawable.argo_three,
			R.drawable.argo_two, R.drawable.argo_one };
	private Integer[] ShatterIslandIds = { R.drawable.ostrov_one,
			R.drawable.ostrov_wrong, R.drawable.ostrov_two,
			R.drawable.ostrov_three };
	private Integer[] SolarisIds = { R.drawable.solaris_one,
			R.drawable.solaris_two, R.drawable.solaris_three,
			R.drawable.solaris_wrong };
	private Integer[] PrisonBreakIds = { R.drawable.pobeg_one,
			R.drawable.pobeg_two, R.drawable.pobeg_three,
			R.drawable.pobeg_wrong };
	private Integer[] CastAwayIds = { R.drawable.izgoi_wrong,
			R.drawable.izgoi_three, R.drawable.izgoi_two, R.drawable.izgoi_one };
	private Integer[] FourteenEightIds = { R.drawable.otel_one,
			R.drawable.otel_two, R.drawable.otel_wrong, R.drawable.otel_three };
	private Integer[] AlphaDogIds = { R.drawable.alfadog_one,
			R.drawable.alfadog_wrong, R.drawable.alfadog_two,
			R.drawable.alfadog_three };
	private Integer[] FiftyFiftyIds = { R.drawable.jiznprekrasna_one,
			R.drawable.jiznprekrasna_two, R.drawable.jiznprekrasna_three,
			R.drawable.jiznprekrasna_wrong };
	private Integer[] InterviewVampireIds = { R.drawable.interview_wrong,
			R.drawable.interview_one, R.drawable.interview_two,
			R.drawable.interview_three };
	private Integer[] MillionareIds = { R.drawable.millioner_one,
			R.drawable.millioner_wrong, R.drawable.millioner_two,
			R.drawable.millioner_three };
	private Integer[] DragonTatooIds = { R.drawable.tatudragon_one,
			R.drawable.tatudragon_two, R.drawable.tatudragon_wrong,
			R.drawable.tatudragon_three };

	// The "_wrong" picture of each entry, indexed by entry number 0-14 in the same order used to
	// build Ids1 to Ids4. The right dialog shows it.
	private Integer[] DialogIds = { R.drawable.grazdanin_wrong,//0
			R.drawable.monstro_wrong,//1
			R.drawable.batmanbegins_wrong,//2
			R.drawable.realsteel_wrong,//3
			R.drawable.argo_wrong,//4
			R.drawable.ostrov_wrong,//5
			R.drawable.solaris_wrong,//6
			R.drawable.pobeg_wrong,//7
			R.drawable.izgoi_wrong,//8
			R.drawable.otel_wrong,//9
			R.drawable.alfadog_wrong,//10
			R.drawable.jiznprekrasna_wrong,//11
			R.drawable.interview_wrong,//12
			R.drawable.millioner_wrong,//13
			R.drawable.tatudragon_wrong };//14

	// Text shown under the odd picture in the right dialog. It is indexed by entry number exactly
	// like DialogIds, so the two arrays must keep the same order and length.
	private Integer[] FilmNameIds = { 
			R.string.the_next_three_days, //0
			R.string.the_mist, //1
			R.string.the_amazing_spider_man, //2
			R.string.ironman, //3
			R.string.zero_dark_thirty, //4 
			R.string.the_aviator,
			R.string.mission_to_mars, //6
			R.string.resident_evil_afterlife, //7 
			R.string.the_terminal, //8
			R.string.identity, //9
			R.string.into_the_wild, 
			R.string.premium_rush, //11 
			R.string.twilight, //12
			R.string.my_name_is_khan, //13
			R.string.red_dragon}; //14
	
	// Title shown over a row while that entry's four pictures are displayed. It uses the same
	// entry order as DialogIds.
	private Integer[] FilmNameRightIds = { 
			R.string.law_abiding_citizen, //0
			R.string.cloverfield, //1
			R.string.batman_begins, //2
			R.string.real_steel, //3
			R.string.argo, //4 
			R.string.shutter_island,
			R.string.solaris, //6
			R.string.prison_break, //7 
			R.string.cast_away, //8
			R.string.fourteen_zero_eight, //9
			R.string.alpha_dog, 
			R.string.fifty_fifty_movie, //11 
			R.string.interview_with_the_vampire, //12
			R.string.slumdog_millionare, //13
			R.string.the_girl_with_the_dragon_tatoo}; //14
	
	// Index into numbers of the entry whose pictures are being judged. onClick reads resource
	// names at this index and advances it once per pick.
	int position_two = 0;
	// Index into numbers of the entry loaded into the row that is not showing. It starts one ahead
	// of position_two.
	int next_one = 1;
	
	// Index into numbers used by the right dialog and the zoom. It advances inside
	// openDialogRight, and its wrap back to 0 is what the Next button reads as the end of the
	// round.
	int position = 0;

	CountDownTimer myTimer;
	TextView timer, filmName, filmName2;
	// Flipped on every tick in the last five seconds to alternate the timer between visible and
	// invisible.
	boolean blink;
	// Remaining time, in milliseconds, below which the timer turns red and starts blinking.
	long timeBlinkInMilliseconds;
	
	SharedPreferences mySharedPreferences;
	// Name of the private preference file that savePreferences writes to.
	public static String MY_PREF = "MY_PREF";
	
	ViewFlipper flipper;
	Typeface typeface;
	// numbers holds the entry order, a shuffle of 0-14; images holds the column order, a shuffle
	// of 0-3.
	ArrayList<Integer> numbers;
	ArrayList<Integer> images;
	
	SoundPool sp;
	MediaPlayer mediaPlayer;
	// Sample ids returned by SoundPool.load and passed later to sp.play.
	int soundId, soundClick, soundWin, soundLose, soundLvlCompl,
	soundFifty, soundHelp, soundTime;
	
	String imageId, imageId2, imageId3, imageId4;
	
	// Product id looked up through BillingController; when it is purchased, the ad view is
	// removed.
	public static final String ANDROID_MARKET_ITEM = "removeads";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.activity_main);
		
		// The volume keys then adjust the music stream, which both the SoundPool and the
		// MediaPlayer use.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		// Up to 10 sounds can play at once on the music stream.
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
        
        // The launching intent must carry a "volume" string extra, or the equals call below
        // throws. "low" mutes the player and releases the pool, "high" sets full volume, and any
        // other value leaves the defaults.
        Bundle bundle = getIntent().getExtras();
        String vol = bundle.getString("volume");
        
        if(vol.equals("low")){        	
        	mediaPlayer.setVolume(0, 0);
        	sp.release();
		}
        else if (vol.equals("high")){
        	mediaPlayer.setVolume(1, 1);
        }
		
		 /*IAB Controller*/
		Boolean purchased =  BillingController.isPurchased(getApplicationContext(), ANDROID_MARKET_ITEM);
		// Removes the ad view from its container only when the item has been purchased.
		if(purchased){
			LinearLayout adContainer = (LinearLayout) findViewById(R.id.adsConteiner);     
	        View admobAds = findViewById(R.id.adView);
	        
	        adContainer.removeView(admobAds);
		}

		// Opens the file where savePreferences stores the count of entries reached.
		mySharedPreferences = getSharedPreferences(MY_PREF, MODE_PRIVATE);		

		// The same slide-in and slide-out pair is loaded again in openDialogRight and set on the
		// flipper before each row change.
		Animation in = AnimationUtils.loadAnimation(this, R.anim.go_next_in);
		Animation out = AnimationUtils.loadAnimation(this, R.anim.go_next_out);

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

		// One base time is shared so the three hint wobbles keep fixed offsets from each other.
		long currAnimTime = AnimationUtils.currentAnimationTimeMillis();
		
		fifty_fyfty = (ImageButton) findViewById(R.id.imgBtnFifty);
		fifty_fyfty.setOnClickListener(this);

		// Shifts the button 20 px left over 300 ms and restarts, forever, after a 7-second delay.
		// With start times of base, base+600 and base+300 for the three buttons, they wobble in
		// turn, and each repeat plays the ping sound through onAnimationRepeat.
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

		// The click and long-click listeners on all eight slots route every pick to onClick and
		// every long press to onLongClick.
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

		// Fifteen entries, matching the length of every per-entry array; a larger count would
		// index past those arrays.
		numbers = new ArrayList<Integer>();

		for (int c = 0; c < 15; c++) {
			numbers.add(c);
		}

		// One index for each of the four pictures of an entry.
		images = new ArrayList<Integer>();
		for (int z = 0; z < 4; z++) {
			images.add(z);
		}

		// Because images is a permutation of 0-3, the four columns together show all four pictures
		// of each entry, each one exactly once.
		Collections.shuffle(images);// shuffle reordering numbers in images
		Collections.shuffle(numbers);

		// Ids1 to Ids4 take, for every entry, the picture at column images.get(k). For example,
		// with images = [2,0,3,1], Ids2 uses index 0, so Ids2[1] is monstro_wrong. If
		// numbers.get(0) is 1, slots 2 and 6 then hold the right pick.
		Integer[] Ids1 = {GrazhdaninIds[images.get(0)],
				MonstroIds[images.get(0)], BatmanBeginsIds[images.get(0)],
				RealSteelIds[images.get(0)], ArgoIds[images.get(0)],
				ShatterIslandIds[images.get(0)], SolarisIds[images.get(0)],
				PrisonBreakIds[images.get(0)], CastAwayIds[images.get(0)],
				FourteenEightIds[images.get(0)], AlphaDogIds[images.get(0)],
				FiftyFiftyIds[images.get(0)], InterviewVampireIds[images.get(0)], 
				MillionareIds[images.get(0)], DragonTatooIds[images.get(0)]};

		Integer[] Ids2 = {GrazhdaninIds[images.get(1)],
				MonstroIds[images.get(1)], BatmanBeginsIds[images.get(1)],
				RealSteelIds[images.get(1)], ArgoIds[images.get(1)],
				ShatterIslandIds[images.get(1)], SolarisIds[images.get(1)],
				PrisonBreakIds[images.get(1)], CastAwayIds[images.get(1)],
				FourteenEightIds[images.get(1)], AlphaDogIds[images.get(1)],
				FiftyFiftyIds[images.get(1)], InterviewVampireIds[images.get(1)], 
				MillionareIds[images.get(1)], DragonTatooIds[images.get(1)]};

		Integer[] Ids3 = {GrazhdaninIds[images.get(2)],
				MonstroIds[images.get(2)], BatmanBeginsIds[images.get(2)],
				RealSteelIds[images.get(2)], ArgoIds[images.get(2)],
				ShatterIslandIds[images.get(2)], SolarisIds[images.get(2)],
				PrisonBreakIds[images.get(2)], CastAwayIds[images.get(2)],
				FourteenEightIds[images.get(2)], AlphaDogIds[images.get(2)],
				FiftyFiftyIds[images.get(2)], InterviewVampireIds[images.get(2)], 
				MillionareIds[images.get(2)], DragonTatooIds[images.get(2)]};

		Integer[] Ids4 = {GrazhdaninIds[images.get(3)],
				MonstroIds[images.get(3)], BatmanBeginsIds[images.get(3)],
				RealSteelIds[images.get(3)], ArgoIds[images.get(3)],
				ShatterIslandIds[images.get(3)], SolarisIds[images.get(3)],
				PrisonBreakIds[images.get(3)], CastAwayIds[images.get(3)],
				FourteenEightIds[images.get(3)], AlphaDogIds[images.get(3)],
				FiftyFiftyIds[images.get(3)], InterviewVampireIds[images.get(3)], 
				MillionareIds[images.get(3)], DragonTatooIds[images.get(3)]};

		// Row one shows the entry at index 0 of numbers, the same index position_two and position
		// start at. Row two stays empty until the first pick.
		ivPhotos[0].setImageResource(Ids1[numbers.get(0)]);
		ivPhotos[1].setImageResource(Ids2[numbers.get(0)]);
		ivPhotos[2].setImageResource(Ids3[numbers.get(0)]);
		ivPhotos[3].setImageResource(Ids4[numbers.get(0)]);
		
		filmName.setText(FilmNameRightIds[numbers.get(0)]);

		// Counts down 20 seconds and ticks every 500 ms. CountDownTimer.start later restarts it
		// from the full 20 seconds.
		myTimer = new CountDownTimer(20000, 500) {

			public void onTick(long millisUntilFinished) {
				long seconds = millisUntilFinished / 1000;

				// For example, 4500 ms left is below 5000, so the text turns red. Each 500 ms tick
				// then alternates between visible and invisible, roughly one blink per second.
				if (millisUntilFinished < timeBlinkInMilliseconds) {
					timer.setTextColor(getResources().getColor(R.color.Red));
					
					if (blink) {
						timer.setVisibility(View.VISIBLE);
					} else {
						timer.setVisibility(View.INVISIBLE);
					}
					blink = !blink;
				}
				
				// Formats the time as minutes:seconds. For example, 19500 ms gives 19 seconds,
				// shown as "00:19"; 65000 ms would show "01:05".
				timer.setText(String.format("%02d", seconds / 60) + ":"
						+ String.format("%02d", seconds % 60));
				
			}

			// The text is set to "--:--" before openDialogWrong is called, because openDialogWrong
			// compares the text with that string to choose the time-up message.
			public void onFinish() {
				timer.setText("--:--");
				timer.setVisibility(View.VISIBLE);
				openDialogWrong();
			}
		}.start();

	}

	// Called once per right pick. Past the last index (14), it saves and then resets, so the
	// stored value is 15; the 0 that follows tells the Next button to end the round.
	public void setPositionNext(){
		position++;
		if (position > (DialogIds.length-1)) {
			savePreferences();
			position = 0;
		}		
	}
	
	// Advances the judged index once per pick, keeping it in step with position during normal
	// play.
	public void setPosition_TwoNext(){
		position_two++;
		if (position > (DialogIds.length-1)) {
			position_two = 0;
		}		
	}
	
	// Wraps to 1, not 0. For example, 14 becomes 15, which is past the last index, and is reset to
	// 1.
	public void setNextOne(){
		next_one++;
		if (next_one > (DialogIds.length-1)) {
			next_one = 1;
		}		
	}
	
	// Shows the odd picture and its caption for the entry at position, then advances position. Its
	// Next button either ends the round or flips to the row that onClick has just filled and
	// restarts the countdown.
	private void openDialogRight() {
		final Animation in = AnimationUtils.loadAnimation(this, R.anim.go_next_in);
		final Animation out = AnimationUtils.loadAnimation(this, R.anim.go_next_out);

		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		dialog.setContentView(R.layout.dialog_right);
		dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
		dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setCancelable(false);

		// Stops the countdown so onFinish cannot open the wrong dialog on top of this one.
		myTimer.cancel();

		ImageView imgViewViod = (ImageView) dialog.findViewById(R.id.imageViewDialog);
		TextView textFilm = (TextView) dialog.findViewById(R.id.filmName);
		
		// Reads position before setPositionNext advances it, so the dialog shows the entry that
		// was just answered.
		imgViewViod.setImageResource(DialogIds[numbers.get(position)]);
		textFilm.setText(FilmNameIds[numbers.get(position)]);
		setPositionNext();
		
		sp.play(soundWin, 1, 1, 0, 0, 1);

		ImageButton btnNext = (ImageButton) dialog.getWindow().findViewById(R.id.buttonNext);
		btnNext.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {				
				
				sp.play(soundClick, 1, 1, 0, 0, 1);

				// position was already advanced above and wraps to 0 after the fifteenth right
				// answer. The end-game dialog then opens instead of the timer restarting.
				if (position == 0) {					
					dialog.dismiss();
					openDialogEndGame();
				} else {
					dialog.dismiss();
					// Restores the timer's normal look, because the last-seconds blink may have
					// left it red.
					timer.setTypeface(typeface);
					timer.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.time));
					timer.setTextColor(getResources().getColor(R.color.black));
					// Restarts the countdown from the full 20 seconds for the next entry.
					myTimer.start();
					// Shows the row that onClick already loaded with the next entry.
					flipper.showNext();
					mediaPlayer.start();
					flipper.setInAnimation(in);
					flipper.setOutAnimation(out);
				}

			}
		});

		dialog.show();
	}

	// Builds the same column lists as onCreate from the shuffled images, then shows the pressed
	// slot's picture for the entry at position in a full-screen dialog.
	private void openDialogZoom() {

		Integer[] Ids1 = {GrazhdaninIds[images.get(0)],
				MonstroIds[images.get(0)], BatmanBeginsIds[images.get(0)],
				RealSteelIds[images.get(0)], ArgoIds[images.get(0)],
				ShatterIslandIds[images.get(0)], SolarisIds[images.get(0)],
				PrisonBreakIds[images.get(0)], CastAwayIds[images.get(0)],
				FourteenEightIds[images.get(0)], AlphaDogIds[images.get(0)],
				FiftyFiftyIds[images.get(0)], InterviewVampireIds[images.get(0)], 
				MillionareIds[images.get(0)], DragonTatooIds[images.get(0)]};

		Integer[] Ids2 = {GrazhdaninIds[images.get(1)],
				MonstroIds[images.get(1)], BatmanBeginsIds[images.get(1)],
				RealSteelIds[images.get(1)], ArgoIds[images.get(1)],
				ShatterIslandIds[images.get(1)], SolarisIds[images.get(1)],
				PrisonBreakIds[images.get(1)], CastAwayIds[images.get(1)],
				FourteenEightIds[images.get(1)], AlphaDogIds[images.get(1)],
				FiftyFiftyIds[images.get(1)], InterviewVampireIds[images.get(1)], 
				MillionareIds[images.get(1)], DragonTatooIds[images.get(1)]};

		Integer[] Ids3 = {GrazhdaninIds[images.get(2)],
				MonstroIds[images.get(2)], BatmanBeginsIds[images.get(2)],
				RealSteelIds[images.get(2)], ArgoIds[images.get(2)],
				ShatterIslandIds[images.get(2)], SolarisIds[images.get(2)],
				PrisonBreakIds[images.get(2)], CastAwayIds[images.get(2)],
				FourteenEightIds[images.get(2)], AlphaDogIds[images.get(2)],
				FiftyFiftyIds[images.get(2)], InterviewVampireIds[images.get(2)], 
				MillionareIds[images.get(2)], DragonTatooIds[images.get(2)]};

		Integer[] Ids4 = {GrazhdaninIds[images.get(3)],
				MonstroIds[images.get(3)], BatmanBeginsIds[images.get(3)],
				RealSteelIds[images.get(3)], ArgoIds[images.get(3)],
				ShatterIslandIds[images.get(3)], SolarisIds[images.get(3)],
				PrisonBreakIds[images.get(3)], CastAwayIds[images.get(3)],
				FourteenEightIds[images.get(3)], AlphaDogIds[images.get(3)],
				FiftyFiftyIds[images.get(3)], InterviewVampireIds[images.get(3)], 
				MillionareIds[images.get(3)], DragonTatooIds[images.get(3)]};

		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		dialog.setContentView(R.layout.zoom_dialog);
		dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationZoom;
		dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		ImageView imgViewViod = (ImageView) dialog
				.findViewById(R.id.imageViewZoom);

		// The long-click callback does not pass the view in here, so the pressed slot is found
		// through isPressed. Slots k and k+4 map to the same list, and if no slot reports pressed,
		// the image is left unset.
		if (ivPhotos[0].isPressed()) {
			imgViewViod.setImageResource(Ids1[numbers.get(position)]);
		}

		else if (ivPhotos[1].isPressed()) {
			imgViewViod.setImageResource(Ids2[numbers.get(position)]);
		}

		else if (ivPhotos[2].isPressed()) {
			imgViewViod.setImageResource(Ids3[numbers.get(position)]);
		}

		else if (ivPhotos[3].isPressed()) {
			imgViewViod.setImageResource(Ids4[numbers.get(position)]);
		}

		else if (ivPhotos[4].isPressed()) {
			imgViewViod.setImageResource(Ids1[numbers.get(position)]);
		}

		else if (ivPhotos[5].isPressed()) {
			imgViewViod.setImageResource(Ids2[numbers.get(position)]);
		}

		else if (ivPhotos[6].isPressed()) {
			imgViewViod.setImageResource(Ids3[numbers.get(position)]);
		}

		else if (ivPhotos[7].isPressed()) {
			imgViewViod.setImageResource(Ids4[numbers.get(position)]);
		}

		// A tap on the enlarged picture closes the dialog; the countdown keeps running behind it.
		imgViewViod.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				sp.play(soundClick, 1, 1, 0, 0, 1);
				
				dialog.dismiss();
			}
		});

		dialog.show();
	}

	// Stops the countdown and the hint wobbles, explains the loss, and offers to retry or exit;
	// both choices finish the activity.
	private void openDialogWrong() {

		final Dialog dialog = new Dialog(this);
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

		// "--:--" is written only by onFinish, so this branch separates a timeout from a wrong
		// pick.
		if (timer.getText().toString().equals("--:--")) {
			text_lose.setText(R.string.time_is_up);
		} else {
			text_lose.setText(R.string.bad_choise);
		}

		Button btnAgain = (Button) dialog.getWindow()
				.findViewById(R.id.buttonAgain);
		btnAgain.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				sp.play(soundClick, 1, 1, 0, 0, 1);
				
				dialog.dismiss();
				Intent intent = new Intent();
				// Result code 100 asks the caller to retry. Finishing the activity hands control
				// back to the caller.
				setResult(100, intent);
				dialog.dismiss();
				finish();
			}

		});

		Button btnExit = (Button) dialog.getWindow()
				.findViewById(R.id.buttonExit);
		btnExit.setOnClickListener(new OnClickListener() {
		
			@Override
			public void onClick(View v) {
				sp.play(soundClick, 1, 1, 0, 0, 1);
				
				dialog.dismiss();
				// Finishes without setResult, so the caller receives the Activity default result,
				// RESULT_CANCELED.
				finish();
			}
		});

		dialog.show();
	}

	// Shown once position wraps to 0 after the fifteenth right pick. It cannot be cancelled, and
	// each of its buttons returns its own result code.
	private void openDialogEndGame() {

		final Dialog dialog = new Dialog(this);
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

		sp.play(soundLvlCompl, 1, 1, 0, 0, 1);

		Button btnNextLvl = (Button) dialog.findViewById(R.id.buttonNextLvl);
		btnNextLvl.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				sp.play(soundClick, 1, 1, 0, 0, 1);
				
				Intent intent = new Intent();
				// Result code 111 asks the caller to go to the next level.
				setResult(111, intent);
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
				// Result code 11 asks the caller to return to the main screen.
				setResult(11, intent);
				dialog.dismiss();
				finish();
			}

		});

		dialog.show();
	}

	// Handles picks in both rows and the three hint buttons. Every branch judges the entry at
	// position_two by the resource entry names of its four pictures.
	@Override
	public void onClick(View v) {

		Integer[] Ids1 = {GrazhdaninIds[images.get(0)],
				MonstroIds[images.get(0)], BatmanBeginsIds[images.get(0)],
				RealSteelIds[images.get(0)], ArgoIds[images.get(0)],
				ShatterIslandIds[images.get(0)], SolarisIds[images.get(0)],
				PrisonBreakIds[images.get(0)], CastAwayIds[images.get(0)],
				FourteenEightIds[images.get(0)], AlphaDogIds[images.get(0)],
				FiftyFiftyIds[images.get(0)], InterviewVampireIds[images.get(0)], 
				MillionareIds[images.get(0)], DragonTatooIds[images.get(0)]};

		Integer[] Ids2 = {GrazhdaninIds[images.get(1)],
				MonstroIds[images.get(1)], BatmanBeginsIds[images.get(1)],
				RealSteelIds[images.get(1)], ArgoIds[images.get(1)],
				ShatterIslandIds[images.get(1)], SolarisIds[images.get(1)],
				PrisonBreakIds[images.get(1)], CastAwayIds[images.get(1)],
				FourteenEightIds[images.get(1)], AlphaDogIds[images.get(1)],
				FiftyFiftyIds[images.get(1)], InterviewVampireIds[images.get(1)], 
				MillionareIds[images.get(1)], DragonTatooIds[images.get(1)]};

		Integer[] Ids3 = {GrazhdaninIds[images.get(2)],
				MonstroIds[images.get(2)], BatmanBeginsIds[images.get(2)],
				RealSteelIds[images.get(2)], ArgoIds[images.get(2)],
				ShatterIslandIds[images.get(2)], SolarisIds[images.get(2)],
				PrisonBreakIds[images.get(2)], CastAwayIds[images.get(2)],
				FourteenEightIds[images.get(2)], AlphaDogIds[images.get(2)],
				FiftyFiftyIds[images.get(2)], InterviewVampireIds[images.get(2)], 
				MillionareIds[images.get(2)], DragonTatooIds[images.get(2)]};

		Integer[] Ids4 = {GrazhdaninIds[images.get(3)],
				MonstroIds[images.get(3)], BatmanBeginsIds[images.get(3)],
				RealSteelIds[images.get(3)], ArgoIds[images.get(3)],
				ShatterIslandIds[images.get(3)], SolarisIds[images.get(3)],
				PrisonBreakIds[images.get(3)], CastAwayIds[images.get(3)],
				FourteenEightIds[images.get(3)], AlphaDogIds[images.get(3)],
				FiftyFiftyIds[images.get(3)], InterviewVampireIds[images.get(3)], 
				MillionareIds[images.get(3)], DragonTatooIds[images.get(3)]};

		// Example: for grazdanin_wrong, split("_")[1] is "wrong". The test depends on each name
		// having the form prefix_suffix, with no underscore inside the prefix.
		String imageId = getResources().getResourceEntryName(Ids1[numbers.get(position_two)]);
		String imageId2 = getResources().getResourceEntryName(Ids2[numbers.get(position_two)]);
		String imageId3 = getResources().getResourceEntryName(Ids3[numbers.get(position_two)]);
		String imageId4 = getResources().getResourceEntryName(Ids4[numbers.get(position_two)]);
		
		// Makes sure the timer is shown, in case a blink left it invisible.
		timer.setVisibility(View.VISIBLE);
		
		switch (v.getId()) {

		case R.id.imageView1:
			
			sp.play(soundClick, 1, 1, 0, 0, 1);
	
			// Picking the "_wrong" picture is the right answer; any other picture loses the round.
			if (imageId.split("_")[1].equals("wrong")) {
				openDialogRight();
			} else {
				openDialogWrong();
			}

			// Loads the next entry into row two now; it becomes visible when the right dialog's
			// Next button calls flipper.showNext. After a wrong pick the activity finishes, so
			// this loading has no visible effect.
			ivPhotos[4].setImageResource(Ids1[numbers.get(next_one)]);
			ivPhotos[5].setImageResource(Ids2[numbers.get(next_one)]);
			ivPhotos[6].setImageResource(Ids3[numbers.get(next_one)]);
			ivPhotos[7].setImageResource(Ids4[numbers.get(next_one)]);

			filmName2.setText(FilmNameRightIds[numbers.get(next_one)]);
			// Both indices advance after the row is loaded, so the next pick is judged on the
			// entry that was just placed.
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
			
			
		// Picks from row two mirror row one: the same column test, but this branch reloads row one
		// and its title.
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

		// Blanks two of the three pictures that are not the odd one, in both rows, leaving the odd
		// picture and one other. For example, if column 1 holds "_wrong", slots 2 and 4 (indices
		// 1, 3, 5 and 7) are blanked. The hidden row is reloaded on the next pick anyway.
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
			
			// Marks the hint as used and disables it, so it works once per round.
			fifty_fyfty.setBackgroundResource(R.drawable.used_fifty);
			fifty_fyfty.clearAnimation();
			fifty_fyfty.setEnabled(false);
			break;

		case R.id.imgBtnTime:

			// Stops the countdown for the current entry. The timer keeps its last text until
			// openDialogRight restarts it at 20 seconds.
			myTimer.cancel();
			sp.play(soundTime, 1, 1, 0, 0, 1);
			timer.setVisibility(View.VISIBLE);
			addTime.setBackgroundResource(R.drawable.used_time);
			addTime.clearAnimation();
			addTime.setEnabled(false);
			break;

		case R.id.imgBtnNextFrame:

			
			sp.play(soundHelp, 1, 1, 0, 0, 1);
			
			// Shakes vertically between +5 px and -5 px, 40 ms per run with 15 repeats, giving 16
			// runs or about 640 ms.
			TranslateAnimation img1 = new TranslateAnimation(0, 0, 5, -5);
			img1.setDuration(40);
			img1.setRepeatCount(15);

			// Shakes the odd picture in both rows, so it is marked whichever row is showing.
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

	// Called only from setPositionNext, just before position resets, so it stores 15 under
	// "intNumber". commit writes synchronously.
	protected void savePreferences(){
	      SharedPreferences.Editor editor = mySharedPreferences.edit();
	      
	      editor.putInt("intNumber", position);	     
	      editor.commit();
	   }

	// A long press on any of the eight slots opens the zoom dialog. openDialogZoom finds the slot
	// again through isPressed.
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
	// Releases both audio players and stops the countdown, so onFinish cannot open a dialog after
	// the activity is gone.
	@Override
	public void onDestroy() {
		super.onDestroy();

		sp.release();
		mediaPlayer.release();
		myTimer.cancel();
	}

	// Plays the ping when a hint wobble ends, for example when its animation is cleared.
	@Override
	public void onAnimationEnd(Animation arg0) {

		sp.play(soundId, 1, 1, 0, 0, 1);

	}

	// Plays the ping on every repeat, that is every 300 ms for each hint button still wobbling.
	@Override
	public void onAnimationRepeat(Animation arg0) {

		sp.play(soundId, 1, 1, 0, 0, 1);

	}

	// Nothing is needed at start: the sound plays only on repeat and end.
	@Override
	public void onAnimationStart(Animation arg0) {

	}

}
