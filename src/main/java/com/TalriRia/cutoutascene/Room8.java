/*
 * Runs one timed round of a picture quiz. Fifteen items are shown in shuffled order, each as four
 * frames, and the player must tap the one frame whose drawable name ends in "wrong" before a 20 s
 * countdown runs out. The screen is a two-page ViewFlipper: while the player answers on one page,
 * onClick loads the next item into the other page, and the right-answer dialog then flips to it.
 * Three counters advance with each pick and index into the shuffled item order. A wrong pick or a
 * timeout ends the round with a dialog that finishes the activity, and fifteen right picks lead to
 * an end dialog instead.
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
 * One instance serves as the click, long-click and animation listener for every view it registers,
 * so the callbacks tell events apart by view id.
 */
public class Room8 extends Activity implements OnClickListener,
		OnLongClickListener, AnimationListener {

	/**
	 * The code treats ivPhotos 0–3 with filmName and ivPhotos 4–7 with filmName2 as two sets that
	 * take turns: the hidden set is refilled while the shown one is answered.
	 */
	ViewFlipper flipper;
	SharedPreferences mySharedPreferences;
	/**
	 * Name of the private preferences file that savePreferences writes to.
	 */
	public static String MY_PREF = "MY_PREF";
	TextView timer;
	CountDownTimer myTimer;
	private ImageView[] ivPhotos;
	TextView filmName, filmName2;
	ImageButton fifty_fyfty, nextFrame, addTime;
	MediaPlayer mediaPlayer;
	/**
	 * Sample ids returned by sp.load; they can only be played through sp.
	 */
	int soundId, soundFifty, soundHelp, soundTime, soundClick, soundWin,
			soundLose, soundLvlCompl;
	SoundPool sp;
	TranslateAnimation animFifty, animNext, animTime;

	/**
	 * numbers is the shuffled order of the 15 item indexes. images is a shuffled order of the four
	 * columns, and the same order is applied to every item.
	 */
	ArrayList<Integer> numbers, images;
	/**
	 * Flipped on every tick in the last five seconds, so the timer text alternates between shown
	 * and hidden.
	 */
	boolean blink;
	long timeBlinkInMilliseconds;
	Typeface typeface;

	/**
	 * Each item array holds four drawables, and exactly one of them is named with the "_wrong"
	 * suffix. The pick test reads split("_")[1], so the part before the first underscore must not
	 * contain an underscore itself.
	 */
	private Integer[] OtverzhenIds = { R.drawable.lesmis_one,
			R.drawable.lesmis_wrong, R.drawable.lesmis_two,
			R.drawable.lesmis_three };
	private Integer[] AlisaIds = { R.drawable.alisa_wrong,
			R.drawable.alisa_three, R.drawable.alisa_one, R.drawable.alisa_two };
	private Integer[] PrestigeIds = { R.drawable.prestige_one,
			R.drawable.prestige_two, R.drawable.prestige_three,
			R.drawable.prestige_wrong };
	private Integer[] GreenMilerIds = { R.drawable.greenmile_three,
			R.drawable.greenmile_two, R.drawable.greenmile_wrong,
			R.drawable.greenmile_one };
	private Integer[] BlackHawkIds = { R.drawable.blackhawk_wrong,
			R.drawable.blackhawk_two, R.drawable.blackhawk_three,
			R.drawable.blackhawk_one };
	private Integer[] KillBillIds = { R.drawable.killbill_two,
			R.drawable.killbill_three, R.drawable.killbill_wrong,
			R.drawable.killbill_one };
	private Integer[] WitchSeasonIds = { R.drawable.vedmi_one,
			R.drawable.vedmi_wrong, R.drawable.vedmi_three,
			R.drawable.vedmi_two };
	private Integer[] GattacaIds = { R.drawable.gattaka_wrong,
			R.drawable.gattaka_two, R.drawable.gattaka_three,
			R.drawable.gattaka_one };
	private Integer[] IceAgeIds = { R.drawable.iceage_wrong,
			R.drawable.iceage_two, R.drawable.iceage_three,
			R.drawable.iceage_one };
	private Integer[] UnderworldIds = { R.drawable.underworld_one,
			R.drawable.underworld_two, R.drawable.underworld_three,
			R.drawable.underworld_wrong };
	private Integer[] BodyLiesIds = { R.drawable.bodyoflies_two,
			R.drawable.bodyoflies_one, R.drawable.bodyoflies_wrong,
			R.drawable.bodyoflies_three };
	private Integer[] GhostWriterIds = { R.drawable.prizrak_one,
			R.drawable.prizrak_wrong, R.drawable.prizrak_two,
			R.drawable.prizrak_three };
	private Integer[] IamFourIds = { R.drawable.iamfour_wrong,
			R.drawable.iamfour_three, R.drawable.iamfour_two,
			R.drawable.iamfour_one };
	private Integer[] PandorumIds = { R.drawable.pandorum_three,
			R.drawable.pandorum_two, R.drawable.pandorum_wrong,
			R.drawable.pandorum_one };
	private Integer[] SnatchIds = { R.drawable.snatch_one,
			R.drawable.snatch_two, R.drawable.snatch_three,
			R.drawable.snatch_wrong };

	/**
	 * Index i holds the "_wrong" frame of the i-th item array above, in the same order as
	 * Ids1..Ids4, so the right-answer dialog can show the frame that was the correct pick.
	 */
	private Integer[] DialogIds = { R.drawable.lesmis_wrong,
			R.drawable.alisa_wrong, R.drawable.prestige_wrong,
			R.drawable.greenmile_wrong, R.drawable.blackhawk_wrong,
			R.drawable.killbill_wrong, R.drawable.vedmi_wrong,
			R.drawable.gattaka_wrong, R.drawable.iceage_wrong,
			R.drawable.underworld_wrong, R.drawable.bodyoflies_wrong,
			R.drawable.prizrak_wrong, R.drawable.iamfour_wrong,
			R.drawable.pandorum_wrong, R.drawable.snatch_wrong };

	/**
	 * Indexed by item number in the same order as the frame arrays. Both name arrays need exactly
	 * one entry per item, matching the hard-coded count of 15 in onCreate.
	 */
	private Integer[] FilmNameIds = { R.string.swenney_todd,
			R.string.oz_the_great_and_powerful, R.string.van_helsing,
			R.string.forrest_gump, R.string.the_hurt_locker,
			R.string.ninja_assassin, R.string.hansel_gretel,
			R.string.equilibrium, R.string.finding_nemo, R.string.blade,
			R.string.blood_diamond, R.string.the_ides_of_march,
			R.string.jumper, R.string.promet, R.string.rocknrolla };

	private Integer[] FilmNameRightIds = { R.string.les_miserables,
			R.string.alice_in_wonderland, R.string.the_prestige,
			R.string.the_green_mile, R.string.black_hawk_down,
			R.string.kill_bill, R.string.season_of_the_witch, R.string.gattaka,
			R.string.ice_age, R.string.underworld, R.string.body_of_lies,
			R.string.the_gost_writer, R.string.iam_number_four,
			R.string.pandorum, R.string.snatch };

	String imageId, imageId2, imageId3, imageId4;
	/**
	 * Item slot whose four frames are tested by the next pick. It advances after every pick.
	 */
	int position_two = 0;
	/**
	 * Item slot to load into the hidden set. It starts at 1 because onCreate already shows
	 * numbers.get(0).
	 */
	int next_one = 1;
	/**
	 * Item slot shown by the right-answer and zoom dialogs. It advances only on a right answer.
	 */
	int position = 0;

	/**
	 * When the 15th right answer takes position from 14 to 15, savePreferences runs before the
	 * reset, so the stored value is 15 and position then becomes 0. openDialogRight's Next button
	 * reads that 0 as the end of the round.
	 */
	public void setPositionNext() {
		position++;
		if (position > DialogIds.length - 1) {
			savePreferences();
			position = 0;
		}
	}

	public void setPosition_TwoNext() {
		position_two++;
		if (position > DialogIds.length - 1) {
			position_two = 0;
		}
	}

	/**
	 * Wraps to 1, not 0: the sequence runs 13, 14, then 1. numbers.get(0) is therefore never
	 * loaded a second time.
	 */
	public void setNextOne() {
		next_one++;
		if (next_one > DialogIds.length - 1) {
			next_one = 1;
		}
	}

	/**
	 * Billing item id checked in onCreate to decide whether the ad view is removed.
	 */
	public static final String ANDROID_MARKET_ITEM = "removeads";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_main);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		// Allows at most 10 sounds to play at once on the music stream.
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

		// The launching intent must carry a "volume" string. If it has no extras or no such key,
		// this line or the next throws a NullPointerException.
		String vol = getIntent().getExtras().getString("volume");
		// "low" mutes the flip music and releases the sound pool, "high" sets full volume, and any
		// other value leaves the player's default volume.
		if (vol.equals("low")) {
			mediaPlayer.setVolume(0, 0);
			sp.release();
		} else if (vol.equals("high"))
			mediaPlayer.setVolume(1, 1);

		// When the item is owned, the ad view is taken out of its container before anything else
		// is laid out.
		Boolean purchased = BillingController.isPurchased(
				getApplicationContext(), ANDROID_MARKET_ITEM);
		if (purchased == true) {
			LinearLayout adContainer = (LinearLayout) findViewById(R.id.adsConteiner);
			View admobAds = findViewById(R.id.adView);
			adContainer.removeView(admobAds);
		}

		mySharedPreferences = getSharedPreferences(MY_PREF, Context.MODE_PRIVATE);

		Animation in = AnimationUtils.loadAnimation(this, R.anim.go_next_in);
		Animation out = AnimationUtils.loadAnimation(this, R.anim.go_next_out);

		// Last stretch of the countdown, in milliseconds, during which the timer turns red and
		// blinks.
		timeBlinkInMilliseconds = 5 * 1000;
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

		// One shared base time lets the three button shakes be offset from each other.
		long currAnimTime = AnimationUtils.currentAnimationTimeMillis();

		fifty_fyfty = (ImageButton) findViewById(R.id.imgBtnFifty);
		fifty_fyfty.setOnClickListener(this);
		animFifty = new TranslateAnimation(0, -20, 0, 0);
		animFifty.setDuration(300);
		animFifty.setRepeatMode(Animation.RESTART);
		animFifty.setRepeatCount(Animation.INFINITE);
		// The first shake begins after 7000 ms. Each shake moves 20 px left
		// over 300 ms and repeats without end, and every repeat plays the ping through
		// onAnimationRepeat.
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
		// With the 7000 ms start offset, the shakes begin at 7000 ms for fifty, 7300 ms for time
		// and 7600 ms for next, so the three buttons shake one after another and do not ping at
		// the same moment.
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

		// Only the first eight ids are wired; the two sets of four views are handled by index
		// below.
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

		// A long press opens the zoom dialog for that frame.
		ivPhotos[0].setOnLongClickListener(this);
		ivPhotos[1].setOnLongClickListener(this);
		ivPhotos[2].setOnLongClickListener(this);
		ivPhotos[3].setOnLongClickListener(this);
		ivPhotos[4].setOnLongClickListener(this);
		ivPhotos[5].setOnLongClickListener(this);
		ivPhotos[6].setOnLongClickListener(this);
		ivPhotos[7].setOnLongClickListener(this);

		numbers = new ArrayList<Integer>();

		// The item count is hard-coded here; it must equal the length of every item and name
		// array.
		for (int c = 0; c < 15; c++) {
			numbers.add(c);
		}

		images = new ArrayList<Integer>();

		for (int z = 0; z < 4; z++) {
			images.add(z);
		}

		// Example: with images = [2,0,3,1], Ids1 takes index 2 of every array and Ids4 takes index
		// 1. For the first array, whose "_wrong" frame is at index 1, the correct answer therefore
		// lands in column 4.
		Collections.shuffle(images);
		Collections.shuffle(numbers);

		// This column construction is repeated in openDialogZoom and onClick. All copies must stay
		// identical, or the frame being checked will not be the frame on screen.
		Integer Ids1[] = { OtverzhenIds[images.get(0)], AlisaIds[images.get(0)],
				PrestigeIds[images.get(0)], GreenMilerIds[images.get(0)],
				BlackHawkIds[images.get(0)], KillBillIds[images.get(0)],
				WitchSeasonIds[images.get(0)], GattacaIds[images.get(0)],
				IceAgeIds[images.get(0)], UnderworldIds[images.get(0)],
				BodyLiesIds[images.get(0)], GhostWriterIds[images.get(0)],
				IamFourIds[images.get(0)], PandorumIds[images.get(0)],
				SnatchIds[images.get(0)] };

		Integer Ids2[] = { OtverzhenIds[images.get(1)], AlisaIds[images.get(1)],
				PrestigeIds[images.get(1)], GreenMilerIds[images.get(1)],
				BlackHawkIds[images.get(1)], KillBillIds[images.get(1)],
				WitchSeasonIds[images.get(1)], GattacaIds[images.get(1)],
				IceAgeIds[images.get(1)], UnderworldIds[images.get(1)],
				BodyLiesIds[images.get(1)], GhostWriterIds[images.get(1)],
				IamFourIds[images.get(1)], PandorumIds[images.get(1)],
				SnatchIds[images.get(1)] };

		Integer Ids3[] = { OtverzhenIds[images.get(2)], AlisaIds[images.get(2)],
				PrestigeIds[images.get(2)], GreenMilerIds[images.get(2)],
				BlackHawkIds[images.get(2)], KillBillIds[images.get(2)],
				WitchSeasonIds[images.get(2)], GattacaIds[images.get(2)],
				IceAgeIds[images.get(2)], UnderworldIds[images.get(2)],
				BodyLiesIds[images.get(2)], GhostWriterIds[images.get(2)],
				IamFourIds[images.get(2)], PandorumIds[images.get(2)],
				SnatchIds[images.get(2)] };

		Integer Ids4[] = { OtverzhenIds[images.get(3)], AlisaIds[images.get(3)],
				PrestigeIds[images.get(3)], GreenMilerIds[images.get(3)],
				BlackHawkIds[images.get(3)], KillBillIds[images.get(3)],
				WitchSeasonIds[images.get(3)], GattacaIds[images.get(3)],
				IceAgeIds[images.get(3)], UnderworldIds[images.get(3)],
				BodyLiesIds[images.get(3)], GhostWriterIds[images.get(3)],
				IamFourIds[images.get(3)], PandorumIds[images.get(3)],
				SnatchIds[images.get(3)] };

		// The first item goes into the first set of views; the second set is filled on the first
		// pick.
		ivPhotos[0].setImageResource(Ids1[numbers.get(0)]);
		ivPhotos[1].setImageResource(Ids2[numbers.get(0)]);
		ivPhotos[2].setImageResource(Ids3[numbers.get(0)]);
		ivPhotos[3].setImageResource(Ids4[numbers.get(0)]);

		filmName.setText(FilmNameRightIds[numbers.get(0)]);

		// The countdown lasts 20 s and ticks every 500 ms.
		myTimer = new CountDownTimer(1000 * 20, 500) {
			public void onTick(long millisUntilFinished) {
				// Integer division truncates the remaining time, so 19500 ms shows as "00:19".
				long seconds = millisUntilFinished / 1000;
				// Example: at 4500 ms left the text turns red and its visibility flips on each 500
				// ms tick, which makes it blink once per second. The red colour stays until the
				// Next button in openDialogRight sets it back to black.
				if (millisUntilFinished < timeBlinkInMilliseconds) {
					timer.setTextColor(getResources().getColor(R.color.Red));

					if (blink) {
						timer.setVisibility(View.VISIBLE);
					} else {
						timer.setVisibility(View.INVISIBLE);
					}

					blink = !blink;
				}

				timer.setText(String.format("%02d", seconds / 60) + ":"
						+ String.format("%02d", seconds % 60));

			}

			public void onFinish() {
				// openDialogWrong compares the text with this exact string to choose the time-up
				// message, so the two must change together.
				timer.setText("--:--");
				timer.setVisibility(View.VISIBLE);
				// A timeout is handled the same way as a wrong pick.
				openDialogWrong();
			}
		}.start();
	}

	/**
	 * Stops the countdown and shows the answer frame and caption for item slot position, then
	 * advances position. The Next button either ends the round or resumes on the page that was
	 * loaded in advance.
	 */
	private void openDialogRight() {
		Animation in = AnimationUtils.loadAnimation(this, R.anim.go_next_in);
		Animation out = AnimationUtils.loadAnimation(this, R.anim.go_next_out);

		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		dialog.setContentView(R.layout.dialog_right);
		dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
		dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// Non-cancelable, so the back key cannot close it; only its button leaves it.
		dialog.setCancelable(false);

		myTimer.cancel();

		ImageView imgViewViod = (ImageView) dialog
				.findViewById(R.id.imageViewDialog);
		TextView textFilm = (TextView) dialog.findViewById(R.id.filmName);

		// Both lookups use position before setPositionNext advances it.
		imgViewViod.setImageResource(DialogIds[numbers.get(position)]);
		textFilm.setText(FilmNameIds[numbers.get(position)]);

		setPositionNext();

		sp.play(soundWin, 1, 1, 0, 0, 1);

		ImageButton btnNext = (ImageButton) dialog.getWindow().findViewById(
				R.id.buttonNext);
		btnNext.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				sp.play(soundClick, 1, 1, 0, 0, 1);
				// This branch is true once position wraps to 0 after the increment, that is, after
				// the 15th right answer. Otherwise the next steps undo the red blink styling,
				// restart the full 20 s countdown and flip to the page that onClick preloaded.
				if (position == 0) {
					dialog.dismiss();
					openDialogEndGame();
				} else {
					dialog.dismiss();

					timer.setTypeface(typeface);
					timer.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.time));
					timer.setTextColor(getResources().getColor(R.color.black));

					myTimer.start();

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
	 * Shows a full-screen copy of the frame under the long press. It finds that frame by checking
	 * which of the eight views reports itself pressed. Views 4–7 map to the same columns as views
	 * 0–3. If no view reports pressed, the zoom image keeps its layout default. A tap on the image
	 * closes the dialog.
	 */
	private void openDialogZoom() {
		Integer Ids1[] = { OtverzhenIds[images.get(0)], AlisaIds[images.get(0)],
				PrestigeIds[images.get(0)], GreenMilerIds[images.get(0)],
				BlackHawkIds[images.get(0)], KillBillIds[images.get(0)],
				WitchSeasonIds[images.get(0)], GattacaIds[images.get(0)],
				IceAgeIds[images.get(0)], UnderworldIds[images.get(0)],
				BodyLiesIds[images.get(0)], GhostWriterIds[images.get(0)],
				IamFourIds[images.get(0)], PandorumIds[images.get(0)],
				SnatchIds[images.get(0)] };

		Integer Ids2[] = { OtverzhenIds[images.get(1)], AlisaIds[images.get(1)],
				PrestigeIds[images.get(1)], GreenMilerIds[images.get(1)],
				BlackHawkIds[images.get(1)], KillBillIds[images.get(1)],
				WitchSeasonIds[images.get(1)], GattacaIds[images.get(1)],
				IceAgeIds[images.get(1)], UnderworldIds[images.get(1)],
				BodyLiesIds[images.get(1)], GhostWriterIds[images.get(1)],
				IamFourIds[images.get(1)], PandorumIds[images.get(1)],
				SnatchIds[images.get(1)] };

		Integer Ids3[] = { OtverzhenIds[images.get(2)], AlisaIds[images.get(2)],
				PrestigeIds[images.get(2)], GreenMilerIds[images.get(2)],
				BlackHawkIds[images.get(2)], KillBillIds[images.get(2)],
				WitchSeasonIds[images.get(2)], GattacaIds[images.get(2)],
				IceAgeIds[images.get(2)], UnderworldIds[images.get(2)],
				BodyLiesIds[images.get(2)], GhostWriterIds[images.get(2)],
				IamFourIds[images.get(2)], PandorumIds[images.get(2)],
				SnatchIds[images.get(2)] };

		Integer Ids4[] = { OtverzhenIds[images.get(3)], AlisaIds[images.get(3)],
				PrestigeIds[images.get(3)], GreenMilerIds[images.get(3)],
				BlackHawkIds[images.get(3)], KillBillIds[images.get(3)],
				WitchSeasonIds[images.get(3)], GattacaIds[images.get(3)],
				IceAgeIds[images.get(3)], UnderworldIds[images.get(3)],
				BodyLiesIds[images.get(3)], GhostWriterIds[images.get(3)],
				IamFourIds[images.get(3)], PandorumIds[images.get(3)],
				SnatchIds[images.get(3)] };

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

		// The pressed state is read during the long-click callback, while the finger is still
		// down.
		if (ivPhotos[0].isPressed())
			imgViewViod.setImageResource(Ids1[numbers.get(position)]);
		else if (ivPhotos[1].isPressed())
			imgViewViod.setImageResource(Ids2[numbers.get(position)]);
		else if (ivPhotos[2].isPressed())
			imgViewViod.setImageResource(Ids3[numbers.get(position)]);
		else if (ivPhotos[3].isPressed())
			imgViewViod.setImageResource(Ids4[numbers.get(position)]);
		else if (ivPhotos[4].isPressed())
			imgViewViod.setImageResource(Ids1[numbers.get(position)]);
		else if (ivPhotos[5].isPressed())
			imgViewViod.setImageResource(Ids2[numbers.get(position)]);
		else if (ivPhotos[6].isPressed())
			imgViewViod.setImageResource(Ids3[numbers.get(position)]);
		else if (ivPhotos[7].isPressed())
			imgViewViod.setImageResource(Ids4[numbers.get(position)]);

		imgViewViod.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				sp.play(soundClick, 1, 1, 0, 0, 1);
				dialog.dismiss();
			}
		});

		dialog.show();

	}

	/**
	 * Cancels the countdown, stops the three button shakes so their pings end, and plays the lose
	 * sound. Both buttons finish the activity.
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
		dialog.setCancelable(false);

		myTimer.cancel();

		fifty_fyfty.clearAnimation();
		nextFrame.clearAnimation();
		addTime.clearAnimation();

		sp.play(soundLose, 1, 1, 0, 0, 1);

		TextView text_lose = (TextView) dialog.getWindow().findViewById(
				R.id.textViewLose);
		// Only onFinish sets "--:--", so a wrong pick made before the time runs out gets the
		// bad-choice message.
		if (timer.getText().toString().equals("--:--")) {
			text_lose.setText(R.string.time_is_up);
		} else {
			text_lose.setText(R.string.bad_choise);
		}

		Button btnAgain = (Button) dialog.getWindow()
				.findViewById(R.id.buttonAgain);
		btnAgain.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				sp.play(soundClick, 1, 1, 0, 0, 1);
				dialog.dismiss();

				Intent intent = new Intent();
				// Result code 88 reports that the player pressed the again button.
				setResult(88, intent);
				dialog.dismiss();
				finish();
			}
		});

		Button btnExit = (Button) dialog.getWindow()
				.findViewById(R.id.buttonExit);
		// Finishes without calling setResult, so the caller receives RESULT_CANCELED unless a
		// result was set earlier.
		btnExit.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				sp.play(soundClick, 1, 1, 0, 0, 1);
				dialog.dismiss();
				finish();
			}
		});

		dialog.show();
	}

	/**
	 * Shown after the 15th right answer. The next-level button returns result 99 and the main-menu
	 * button returns 9.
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
		btnNextLvl.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				sp.play(soundClick, 1, 1, 0, 0, 1);
				Intent intent = new Intent();
				setResult(99, intent);
				dialog.dismiss();
				finish();
			}
		});

		Button btnExitMain = (Button) dialog.getWindow().findViewById(
				R.id.buttonExitMain);
		btnExitMain.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				sp.play(soundClick, 1, 1, 0, 0, 1);
				Intent intent = new Intent();
				setResult(9, intent);
				dialog.dismiss();
				finish();
			}
		});

		dialog.show();
	}

	/**
	 * Rebuilds the four columns and reads the names of the four frames for item slot position_two,
	 * then handles the frame taps and the three help buttons by view id.
	 */
	@Override
	public void onClick(View v) {

		Integer Ids1[] = { OtverzhenIds[images.get(0)], AlisaIds[images.get(0)],
				PrestigeIds[images.get(0)], GreenMilerIds[images.get(0)],
				BlackHawkIds[images.get(0)], KillBillIds[images.get(0)],
				WitchSeasonIds[images.get(0)], GattacaIds[images.get(0)],
				IceAgeIds[images.get(0)], UnderworldIds[images.get(0)],
				BodyLiesIds[images.get(0)], GhostWriterIds[images.get(0)],
				IamFourIds[images.get(0)], PandorumIds[images.get(0)],
				SnatchIds[images.get(0)] };

		Integer Ids2[] = { OtverzhenIds[images.get(1)], AlisaIds[images.get(1)],
				PrestigeIds[images.get(1)], GreenMilerIds[images.get(1)],
				BlackHawkIds[images.get(1)], KillBillIds[images.get(1)],
				WitchSeasonIds[images.get(1)], GattacaIds[images.get(1)],
				IceAgeIds[images.get(1)], UnderworldIds[images.get(1)],
				BodyLiesIds[images.get(1)], GhostWriterIds[images.get(1)],
				IamFourIds[images.get(1)], PandorumIds[images.get(1)],
				SnatchIds[images.get(1)] };

		Integer Ids3[] = { OtverzhenIds[images.get(2)], AlisaIds[images.get(2)],
				PrestigeIds[images.get(2)], GreenMilerIds[images.get(2)],
				BlackHawkIds[images.get(2)], KillBillIds[images.get(2)],
				WitchSeasonIds[images.get(2)], GattacaIds[images.get(2)],
				IceAgeIds[images.get(2)], UnderworldIds[images.get(2)],
				BodyLiesIds[images.get(2)], GhostWriterIds[images.get(2)],
				IamFourIds[images.get(2)], PandorumIds[images.get(2)],
				SnatchIds[images.get(2)] };

		Integer Ids4[] = { OtverzhenIds[images.get(3)], AlisaIds[images.get(3)],
				PrestigeIds[images.get(3)], GreenMilerIds[images.get(3)],
				BlackHawkIds[images.get(3)], KillBillIds[images.get(3)],
				WitchSeasonIds[images.get(3)], GattacaIds[images.get(3)],
				IceAgeIds[images.get(3)], UnderworldIds[images.get(3)],
				BodyLiesIds[images.get(3)], GhostWriterIds[images.get(3)],
				IamFourIds[images.get(3)], PandorumIds[images.get(3)],
				SnatchIds[images.get(3)] };

		// the frame whose resource name has the "wrong" suffix is the correct pick
		String imageId = getResources().getResourceEntryName(
				Ids1[numbers.get(position_two)]);
		String imageId2 = getResources().getResourceEntryName(
				Ids2[numbers.get(position_two)]);
		String imageId3 = getResources().getResourceEntryName(
				Ids3[numbers.get(position_two)]);
		String imageId4 = getResources().getResourceEntryName(
				Ids4[numbers.get(position_two)]);

		timer.setVisibility(View.VISIBLE);

		// Each frame tap opens the result dialog first, while position still names the current
		// item. It then loads item next_one into the other set of views and advances both
		// counters. Example, first tap on imageView1: slot 0 is checked, slot 1 is loaded into
		// views 4–7, then position_two becomes 1 and next_one becomes 2.
		switch (v.getId()) {
		case R.id.imageView1:
			sp.play(soundClick, 1, 1, 0, 0, 1);

			if (imageId.split("_")[1].equals("wrong"))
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
		// Taps on the second set test the same column as the matching view in the first set, so
		// view 5 checks column 1, and they refill the first set.
		case R.id.imageView5:
			sp.play(soundClick, 1, 1, 0, 0, 1);
			if (imageId.split("_")[1].equals("wrong"))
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

		// Blanks two of the three incorrect columns on both pages, leaving the correct column and
		// one other. Example: if column 1 is correct, columns 2 and 4 (views 1, 3, 5 and 7) are
		// blanked. The button is then disabled for the rest of the activity.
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

		// Cancels the countdown for the current item and disables the button. The timer starts
		// again at 20 s only through the Next button of openDialogRight.
		case R.id.imgBtnTime:
			myTimer.cancel();

			sp.play(soundTime, 1, 1, 0, 0, 1);
			timer.setVisibility(View.VISIBLE);
			addTime.setBackgroundResource(R.drawable.used_time);
			addTime.clearAnimation();
			addTime.setEnabled(false);
			break;

		// Shakes the correct column on both pages vertically between +5 and −5 px. A repeat count
		// of 15 gives 16 runs of 40 ms, about 640 ms in all. Both views share one animation
		// object.
		case R.id.imgBtnNextFrame:
			sp.play(soundHelp, 1, 1, 0, 0, 1);

			TranslateAnimation img1 = new TranslateAnimation(0, 0, 5, -5);
			img1.setDuration(40);
			img1.setRepeatCount(15);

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
	 * Writes position under "intNumber"; commit() writes the value synchronously before returning.
	 */
	protected void savePreferences() {
		SharedPreferences.Editor editor = mySharedPreferences.edit();
		editor.putInt("intNumber", position);
		editor.commit();

	}

	/**
	 * All eight frame views route to the same zoom dialog, which works out the pressed view
	 * itself.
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
	 * Cancelling the timer prevents onFinish from opening a dialog after the activity is
	 * destroyed.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		sp.release();
		mediaPlayer.release();
		myTimer.cancel();
	}

	/**
	 * Plays the ping when an animation ends. Only the three button shakes register this listener,
	 * so the hint shake of the frames stays silent.
	 */
	@Override
	public void onAnimationEnd(Animation arg0) {
		sp.play(soundId, 1, 1, 0, 0, 1);
	}

	/**
	 * With a 300 ms duration and infinite restarts, each shaking button pings about three times a
	 * second until its animation is cleared.
	 */
	@Override
	public void onAnimationRepeat(Animation arg0) {
		sp.play(soundId, 1, 1, 0, 0, 1);
	}

	@Override
	public void onAnimationStart(Animation arg0) {
	}
}
