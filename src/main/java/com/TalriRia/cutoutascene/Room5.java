/*
 * Runs one level of a picture quiz. For each of fifteen films, taken in shuffled order, four
 * pictures are shown, and the player must tap the one picture whose drawable entry name has
 * "wrong" as its second underscore-separated part, before a 20-second countdown runs out. onCreate
 * shuffles the film order (numbers) and the slot order (images), fills frames 0-3 and starts the
 * timer. onClick then judges each tap, opens the right or wrong dialog, preloads the next film
 * into the other set of four frames and advances the shared counters position_two and next_one.
 * Three hint buttons can each be used once: one hides two pictures, one stops the clock and one
 * shakes the odd picture. The activity finishes through its dialogs, passing result code 55, 66 or
 * 6 to the caller where one is set.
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
 * Acts as its own click, long-click and animation listener, so every frame, hint button and hint
 * shake reports back to the methods below.
 */
public class Room5 extends Activity implements OnClickListener,
		OnLongClickListener, AnimationListener {
	/**
	 * Count of correct picks in this level, and the index into numbers of the film that
	 * openDialogRight and openDialogZoom show. openDialogRight reads it before setPositionNext
	 * advances it.
	 */
	int position = 0;
	/**
	 * Index into numbers of the film that onClick tests the tapped picture against. It is advanced
	 * after every pick, right or wrong.
	 */
	int position_two = 0;
	/**
	 * Index into numbers of the film preloaded into the set of frames not being answered. It
	 * starts at 1 because onCreate loads film numbers.get(0) first.
	 */
	int next_one = 1;
	/**
	 * Per-film countdown. It is cancelled when the right or wrong dialog opens or the time hint is
	 * used, and the right dialog's Next button starts it again from the full 20 seconds.
	 */
	CountDownTimer myTimer;
	String imageId, imageId2, imageId3, imageId4;

	/**
	 * Short effects. Every play call here uses full left and right volume, priority 0, no loop and
	 * rate 1.
	 */
	SoundPool sp;
    int soundId, soundClick, soundWin, soundLose, soundLvlCompl, soundHelp,
            soundTime, soundFifty;

	/**
	 * Hint buttons. Each one is disabled after its first use, so each hint works once per
	 * activity.
	 */
	ImageButton fifty_fyfty;
	ImageButton nextFrame;
	ImageButton addTime;

	/**
	 * filmName titles frames 0-3 and filmName2 titles frames 4-7.
	 */
	TextView filmName;
	TextView filmName2;
	TextView timer;
	TranslateAnimation animFifty;
	TranslateAnimation animNext;
	TranslateAnimation animTime;
	/**
	 * The right dialog's Next button calls showNext, so its in and out animations play once per
	 * answered film.
	 */
	ViewFlipper flipper;
	/**
	 * Eight frames in two sets, 0-3 and 4-7. A pick in one set reloads the other with the next
	 * film. Frame k and frame k+4 always draw the same column (Ids1..Ids4 for k = 0..3), which is
	 * why the hint and zoom code treats them as a pair.
	 */
	private ImageView[] ivPhotos;
	/**
	 * Remaining time below which the countdown turns red and blinks: 5000 ms is the last five
	 * seconds of each film.
	 */
	long timeBlinkInMilliseconds;
	/**
	 * Toggled on every tick inside the blink window, so the timer switches between visible and
	 * invisible on each 500 ms tick.
	 */
	boolean blink;

    /**
     * Shuffled permutation of 0-3 that says which index of each film's array is drawn in columns 1
     * to 4. The same permutation holds for every film in the level. Example: with images =
     * [3,0,2,1], column 1 shows ThorIds[3], which is thor_wrong.
     */
    ArrayList<Integer> images;
    /**
     * Shuffled permutation of the film indices 0-14 that fixes the play order. position,
     * position_two and next_one all index into it.
     */
    ArrayList<Integer> numbers;

   /**
    * Product id passed to BillingController to decide whether the ad view is removed.
    */
   public static final String ANDROID_MARKET_ITEM = "removeads";

    /**
     * Each film has four drawables, and exactly one of them has "wrong" after its first
     * underscore; that one is the correct pick. Its index differs between films, so after the
     * images shuffle the odd picture can land in any column.
     */
    private Integer[] ThorIds = { R.drawable.thor_one, R.drawable.thor_two,
            R.drawable.thor_three, R.drawable.thor_wrong };
    private Integer[] ScreamIds={ R.drawable.scream_one, R.drawable.scream_wrong,
            R.drawable.scream_two, R.drawable.scream_three };
    private Integer[] TermunatorTwoIds = { R.drawable.terminatortwo_wrong,
            R.drawable.terminatortwo_one, R.drawable.terminatortwo_two,
            R.drawable.terminatortwo_three };
    private Integer[] LooperIds = { R.drawable.looper_one,
            R.drawable.looper_wrong, R.drawable.looper_two, R.drawable.looper_three };
    private Integer[] RiseOfCobraIds = { R.drawable.cobra_one, R.drawable.cobra_two,
            R.drawable.cobra_wrong, R.drawable.cobra_three };
    private Integer[] OceansElevenIds = { R.drawable.oushen_one, R.drawable.oushen_two,
            R.drawable.oushen_three, R.drawable.oushen_wrong };
    private Integer[] SherlockIds = { R.drawable.sherlock_two, R.drawable.sherlock_wrong,
            R.drawable.sherlock_one, R.drawable.sherlock_three };
    private Integer[] DorianGrayIds = { R.drawable.dorian_one, R.drawable.dorian_two,
            R.drawable.dorian_wrong, R.drawable.dorian_three };

    private Integer[] WalleIds = { R.drawable.walli_wrong, R.drawable.walli_three,
            R.drawable.walli_two, R.drawable.walli_one };
    private Integer[] LegionIds = { R.drawable.legion_wrong, R.drawable.legion_three,
            R.drawable.legion_two, R.drawable.legion_one };
    private Integer[] IntouchablesIds = { R.drawable.untouch_two, R.drawable.untouch_wrong,
            R.drawable.untouch_one, R.drawable.untouch_three };
    private Integer[] FinalDestinationIds = { R.drawable.punkt_one, R.drawable.punkt_two,
            R.drawable.punkt_wrong, R.drawable.punkt_three };
    private Integer[] BraveIds = { R.drawable.hrabraya_wrong, R.drawable.hrabraya_one,
            R.drawable.hrabraya_two, R.drawable.hrabraya_three };
    private Integer[] MisfitsIds ={ R.drawable.misfits_three, R.drawable.misfits_two,
            R.drawable.misfits_one ,R.drawable.misfits_wrong};
    private Integer[] ProjectIds ={ R.drawable.projectx_one, R.drawable.projectx_two,
            R.drawable.projectx_wrong, R.drawable.projectx_three};

    /**
     * Odd picture of each film, in the same film order as the arrays that build Ids1..Ids4, so
     * DialogIds[i] belongs to film i. Its length of 15 also bounds position and next_one.
     */
    private Integer[]DialogIds={R.drawable.thor_wrong,R.drawable.scream_wrong,R.drawable.terminatortwo_wrong,
    R.drawable.looper_wrong,R.drawable.cobra_wrong,R.drawable.oushen_wrong,R.drawable.sherlock_wrong,
    R.drawable.dorian_wrong, R.drawable.walli_wrong,R.drawable.legion_wrong,R.drawable.untouch_wrong,
    R.drawable.punkt_wrong,R.drawable.hrabraya_wrong, R.drawable.misfits_wrong, R.drawable.projectx_wrong};

    /**
     * Title shown in the right dialog beside DialogIds[i], indexed by the same film index.
     */
    private Integer[]FilmNameIds={R.string.john_carter,R.string.scary_movie,R.string.commando,
    R.string.twelve_monkeys,R.string.the_ateam,R.string.twenty_one,R.string.star_trek_into_darkness,
    R.string.perfume, R.string.nine,R.string.priest,R.string.inside_im_dancing,R.string.the_eye,R.string.tangled,
    R.string.shameless, R.string.twentyone_and_over};

    /**
     * Title set into filmName or filmName2 above a set of frames, indexed by film index. All
     * 15-entry arrays must keep the same film order or titles and pictures will drift apart.
     */
    private Integer[]FilmNameRightIds={R.string.thor,R.string.scream,R.string.terminator_judgment_day,
    R.string.looper,R.string.the_rise_of_cobra,R.string.oceans_eleven,R.string.sherlock,
    R.string.dorian_gray, R.string.walle,R.string.legion,R.string.intouchables, R.string.final_distination,
    R.string.brave, R.string.misfits, R.string.projectx};

	/**
	 * Plays the change_movie clip each time the right dialog moves on to the next film.
	 */
	MediaPlayer mediaPlayer;
	Typeface typeface;

	/**
	 * Private preferences file that savePreferences writes to when the level is completed.
	 */
	SharedPreferences mySharedPreferences;
	public static String MY_PREF = "MY_PREF";

	/**
	 * Precondition: the launching intent must carry a "volume" string extra. If getExtras()
	 * returns null, or the key is absent, the call to vol.equals throws NullPointerException.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, otherwise requestWindowFeature
		// throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_main);
		// Makes the hardware volume keys adjust the music stream that the SoundPool plays on.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		// up to 10 simultaneous streams on the music stream
		sp = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
		// Loading is asynchronous; the returned ids are kept for the play calls throughout the
		// activity.
		soundId = sp.load(this, R.raw.ping, 1);
		soundClick = sp.load(this, R.raw.click, 1);
		soundWin = sp.load(this, R.raw.win, 1);
		soundLose = sp.load(this, R.raw.lose, 1);
		soundLvlCompl = sp.load(this, R.raw.lvl_compl, 1);
		soundFifty = sp.load(this, R.raw.fifty, 1);
		soundHelp = sp.load(this, R.raw.help, 1);
		soundTime = sp.load(this, R.raw.time, 1);

		// MediaPlayer.create returns an already prepared player, so start() can be called later
		// without prepare().
		mediaPlayer = MediaPlayer.create(this, R.raw.change_movie);
		String vol = getIntent().getExtras().getString("volume");
		// "low" silences the clip and releases the pool, "high" sets full volume, and any other
		// value leaves the defaults.
		if (vol.equals("low")) {
			mediaPlayer.setVolume(0, 0);
			sp.release();
		} else if (vol.equals("high")) {
			mediaPlayer.setVolume(1, 1);
		}

        //Removing ads
        Boolean purchased = BillingController.isPurchased(getApplicationContext(), ANDROID_MARKET_ITEM);
        // The Boolean is unboxed here. When the item is reported as purchased, the ad view is
        // detached from its container.
        if (purchased) {
            LinearLayout adContainer = (LinearLayout) findViewById(R.id.adsConteiner);
            View admobAds = findViewById(R.id.adView);
            adContainer.removeView(admobAds);
        }

		mySharedPreferences = getSharedPreferences(MY_PREF, MODE_PRIVATE);

		// The same slide animations are loaded again in openDialogRight for later flips.
		Animation in = AnimationUtils
				.loadAnimation(this, R.anim.go_next_in);
		Animation out = AnimationUtils.loadAnimation(this,
				R.anim.go_next_out);

		timeBlinkInMilliseconds = 5000;

		String fontPath = "fonts/digital.ttf";
		timer = (TextView) findViewById(R.id.timer);
		typeface = Typeface.createFromAsset(getAssets(), fontPath);
		timer.setTypeface(typeface);
		// getDimension already returns pixels, so the size is applied in COMPLEX_UNIT_PX to avoid
		// scaling it twice.
		timer.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.time));
		filmName = (TextView) findViewById(R.id.textFilmName);
		filmName2 = (TextView) findViewById(R.id.textFilmName2);

		flipper = (ViewFlipper) findViewById(R.id.flipper);
		flipper.setInAnimation(in);
		flipper.setOutAnimation(out);

		// One shared base time for all three hints, so their shakes are staggered: fifty at +0 ms,
		// time at +300 ms and next frame at +600 ms.
		long currAnimTime = AnimationUtils.currentAnimationTimeMillis(); // анимация

		fifty_fyfty = (ImageButton) findViewById(R.id.imgBtnFifty);
		fifty_fyfty.setOnClickListener(this);
		// Each hint slides 20 px left over 300 ms and restarts forever after a 7000 ms start
		// offset. Because this activity is the listener, onAnimationRepeat plays the ping on each
		// restart.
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

		// Frames 0-3 are the first set and 4-7 the second. Every frame gets both the tap listener,
		// which makes a pick, and the long-press listener, which opens the zoom.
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

        // The bound of 15 must match the length of DialogIds, FilmNameIds, FilmNameRightIds and
        // the film arrays, or numbers.get(...) indexes past them.
        numbers = new ArrayList<Integer>();
        for (int c = 0; c < 15; c++)
            numbers.add(c);

        images = new ArrayList<Integer>();
        for (int z = 0; z < 4; z++)
            images.add(z);
        // Two independent shuffles: images fixes the columns once for the whole level, and numbers
        // fixes the film order.
        Collections.shuffle(images);

        Collections.shuffle(numbers);

        // IdsK[f] is film f's drawable at index images.get(K-1). The same four arrays are rebuilt
        // in openDialogZoom and onClick; they match this one because images never changes after
        // this point.
        Integer[] Ids1 = { ThorIds[images.get(0)],
                    ScreamIds[images.get(0)],
                    TermunatorTwoIds[images.get(0)],
                    LooperIds[images.get(0)],
                    RiseOfCobraIds[images.get(0)],
                    OceansElevenIds[images.get(0)],
                    SherlockIds[images.get(0)],
                    DorianGrayIds[images.get(0)],
                    WalleIds[images.get(0)],
                    LegionIds[images.get(0)],
                    IntouchablesIds[images.get(0)],
                    FinalDestinationIds[images.get(0)],
                    BraveIds[images.get(0)],
                    MisfitsIds[images.get(0)],
                    ProjectIds[images.get(0)] };

        Integer[] Ids2 = { ThorIds[images.get(1)],
                    ScreamIds[images.get(1)],
                    TermunatorTwoIds[images.get(1)],
                    LooperIds[images.get(1)],
                    RiseOfCobraIds[images.get(1)],
                    OceansElevenIds[images.get(1)],
                    SherlockIds[images.get(1)],
                    DorianGrayIds[images.get(1)],
                    WalleIds[images.get(1)],
                    LegionIds[images.get(1)],
                    IntouchablesIds[images.get(1)],
                    FinalDestinationIds[images.get(1)],
                    BraveIds[images.get(1)],
                    MisfitsIds[images.get(1)],
                    ProjectIds[images.get(1)] };

        Integer[] Ids3 = {ThorIds[images.get(2)],
                    ScreamIds[images.get(2)],
                    TermunatorTwoIds[images.get(2)],
                    LooperIds[images.get(2)],
                    RiseOfCobraIds[images.get(2)],
                    OceansElevenIds[images.get(2)],
                    SherlockIds[images.get(2)],
                    DorianGrayIds[images.get(2)],
                    WalleIds[images.get(2)],
                    LegionIds[images.get(2)],
                    IntouchablesIds[images.get(2)],
                    FinalDestinationIds[images.get(2)],
                    BraveIds[images.get(2)],
                    MisfitsIds[images.get(2)],
                    ProjectIds[images.get(2)] };

        Integer[] Ids4 = { ThorIds[images.get(3)],
                    ScreamIds[images.get(3)],
                    TermunatorTwoIds[images.get(3)],
                    LooperIds[images.get(3)],
                    RiseOfCobraIds[images.get(3)],
                    OceansElevenIds[images.get(3)],
                    SherlockIds[images.get(3)],
                    DorianGrayIds[images.get(3)],
                    WalleIds[images.get(3)],
                    LegionIds[images.get(3)],
                    IntouchablesIds[images.get(3)],
                    FinalDestinationIds[images.get(3)],
                    BraveIds[images.get(3)],
                    MisfitsIds[images.get(3)],
                    ProjectIds[images.get(3)] };

        // Film numbers.get(0) fills frames 0-3. Frames 4-7 keep their layout image until the first
        // pick loads film numbers.get(next_one) into them.
        ivPhotos[0].setImageResource(Ids1[numbers.get(0)]);
        ivPhotos[1].setImageResource(Ids2[numbers.get(0)]);
        ivPhotos[2].setImageResource(Ids3[numbers.get(0)]);
        ivPhotos[3].setImageResource(Ids4[numbers.get(0)]);

        filmName.setText(FilmNameRightIds[numbers.get(0)]);

        // Runs for 20000 ms and ticks every 500 ms.
        myTimer = new CountDownTimer(20000, 500) {

			@Override
			public void onTick(long millisUntilFinished) {
				// format the textview to show the easily readable format

				long seconds = millisUntilFinished / 1000;
				// Example: 4500 ms left gives seconds = 4, so the timer shows 00:04 in red and
				// flips its visibility; 19500 ms gives 00:19 with no blinking.
				if (millisUntilFinished < timeBlinkInMilliseconds) {
					timer.setTextColor(getResources().getColor(R.color.Red));
					if (blink) {
						timer.setVisibility(View.VISIBLE);
					} else {
						timer.setVisibility(View.INVISIBLE);
					}
					blink = !blink; // Toggle variable
				}
				timer.setText(String.format("%02d", seconds / 60) + ":"
						+ String.format("%02d", seconds % 60));

			}

			@Override
			public void onFinish() {
				// The text is set to "--:--" before openDialogWrong runs, because that method
				// compares the timer text with it to pick the time-is-up message. Visibility is
				// forced on because blinking may have left the timer hidden.
				timer.setText("--:--");
				timer.setVisibility(View.VISIBLE);
				openDialogWrong();
			}
		}.start();
	}

	/**
	 * Advances the correct-pick count. After the fifteenth correct pick position becomes 15, so
	 * savePreferences stores 15 and position then wraps to 0. The right dialog's Next button reads
	 * that 0 as "level complete".
	 */
	public void setPositionNext() {

		position++;

		if (position > DialogIds.length - 1) {
			savePreferences();
			position = 0;
		}
	}

	/**
	 * Advances the film index that onClick tests the next tap against.
	 */
	public void setPosition_TwoNext() {

		position_two++;

		if (position > DialogIds.length - 1) {

			position_two = 0;
		}
	}

	/**
	 * Advances the preloaded film index, wrapping to 1 rather than 0. Example: 14 becomes 15,
	 * which exceeds 14, so it becomes 1.
	 */
	public void setNextOne() {

		next_one++;

		if (next_one > DialogIds.length - 1) {

			next_one = 1;
		}
	}

	/**
	 * Shows the odd picture and title of film numbers.get(position), then advances position.
	 * show() returns at once, so onClick carries on after this call and preloads the other set of
	 * frames while the dialog is open. Cancelling the timer here stops onFinish from opening the
	 * wrong dialog on top of this one.
	 */
	private void openDialogRight() {
		Animation in = AnimationUtils
				.loadAnimation(this, R.anim.go_next_in);
		Animation out=AnimationUtils.loadAnimation(this,
				R.anim.go_next_out);
		final Dialog dialog = new Dialog(Room5.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		dialog.setContentView(R.layout.dialog_right);
		dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
		dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// Not cancelable, so Back cannot close it; the only way on is the Next button.
		dialog.setCancelable(false);
		myTimer.cancel();
		ImageView imgViewViod = (ImageView) dialog
				.findViewById(R.id.imageViewDialog);
        TextView textFilm = (TextView) dialog.findViewById(R.id.filmName);

        // Read before setPositionNext so the dialog shows the film that was just answered.
        imgViewViod.setImageResource(DialogIds[numbers.get(position)]);
        textFilm.setText(FilmNameIds[numbers.get(position)]);

        setPositionNext();

		sp.play(soundWin, 1, 1, 0, 0, 1);

		ImageButton btnNext = (ImageButton) dialog.getWindow().findViewById(
				R.id.buttonNext);
		btnNext.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				sp.play(soundClick, 1, 1, 0, 0, 1);

				// position has already been advanced, so it wraps to 0 after the fifteenth correct
				// pick. At that point the end-of-level dialog replaces the next film.
				if (position == 0) {
					dialog.dismiss();

					openDialogEndGame();

				} else {
					dialog.dismiss();
					// Restores the timer's font, size and colour after the blink window turned it
					// red. It then restarts the countdown from 20 seconds and flips to the frames
					// that onClick already filled.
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
	 * Shows an enlarged copy of the long-pressed frame, using film numbers.get(position). The
	 * pressed frame is found with isPressed(), which is still true while the long press is being
	 * handled. Frames k and k+4 map to the same column. If no frame reports pressed, the dialog
	 * keeps the layout's default image.
	 */
	private void openDialogZoom() {
        Integer[] Ids1 = { ThorIds[images.get(0)],
                    ScreamIds[images.get(0)],
                    TermunatorTwoIds[images.get(0)],
                    LooperIds[images.get(0)],
                    RiseOfCobraIds[images.get(0)],
                    OceansElevenIds[images.get(0)],
                    SherlockIds[images.get(0)],
                    DorianGrayIds[images.get(0)],
                    WalleIds[images.get(0)],
                    LegionIds[images.get(0)],
                    IntouchablesIds[images.get(0)],
                    FinalDestinationIds[images.get(0)],
                    BraveIds[images.get(0)],
                    MisfitsIds[images.get(0)],
                    ProjectIds[images.get(0)] };

        Integer[] Ids2 = { ThorIds[images.get(1)],
                    ScreamIds[images.get(1)],
                    TermunatorTwoIds[images.get(1)],
                    LooperIds[images.get(1)],
                    RiseOfCobraIds[images.get(1)],
                    OceansElevenIds[images.get(1)],
                    SherlockIds[images.get(1)],
                    DorianGrayIds[images.get(1)],
                    WalleIds[images.get(1)],
                    LegionIds[images.get(1)],
                    IntouchablesIds[images.get(1)],
                    FinalDestinationIds[images.get(1)],
                    BraveIds[images.get(1)],
                    MisfitsIds[images.get(1)],
                    ProjectIds[images.get(1)] };

        Integer[] Ids3 = {ThorIds[images.get(2)],
                    ScreamIds[images.get(2)],
                    TermunatorTwoIds[images.get(2)],
                    LooperIds[images.get(2)],
                    RiseOfCobraIds[images.get(2)],
                    OceansElevenIds[images.get(2)],
                    SherlockIds[images.get(2)],
                    DorianGrayIds[images.get(2)],
                    WalleIds[images.get(2)],
                    LegionIds[images.get(2)],
                    IntouchablesIds[images.get(2)],
                    FinalDestinationIds[images.get(2)],
                    BraveIds[images.get(2)],
                    MisfitsIds[images.get(2)],
                    ProjectIds[images.get(2)] };

        Integer[] Ids4 = { ThorIds[images.get(3)],
                    ScreamIds[images.get(3)],
                    TermunatorTwoIds[images.get(3)],
                    LooperIds[images.get(3)],
                    RiseOfCobraIds[images.get(3)],
                    OceansElevenIds[images.get(3)],
                    SherlockIds[images.get(3)],
                    DorianGrayIds[images.get(3)],
                    WalleIds[images.get(3)],
                    LegionIds[images.get(3)],
                    IntouchablesIds[images.get(3)],
                    FinalDestinationIds[images.get(3)],
                    BraveIds[images.get(3)],
                    MisfitsIds[images.get(3)],
                    ProjectIds[images.get(3)] };

		final Dialog dialog = new Dialog(Room5.this);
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
		// Tapping the enlarged image closes the zoom. This dialog stays cancelable, so Back also
		// closes it.
		imgViewViod.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				sp.play(soundClick, 1, 1, 0, 0, 1);// playing sound
				dialog.dismiss();

			}
		});

		dialog.show();
	}

	/**
	 * Shown on a wrong pick or a timeout. It stops the countdown and the three hint shakes before
	 * showing the verdict, and only Again or Exit can close it.
	 */
	private void openDialogWrong() {

		final Dialog dialog = new Dialog(Room5.this);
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

		sp.play(soundLose, 1, 1, 0, 0, 1); // playing sound

		TextView text_lose = (TextView) dialog.getWindow().findViewById(
				R.id.textViewLose);
		// "--:--" is written only by the timer's onFinish, so this text separates a timeout from a
		// wrong tap.
		if (timer.getText().toString().equals("--:--")) {
			text_lose.setText(R.string.time_is_up);
		} else
			text_lose.setText(R.string.bad_choise);

		Button btnAgain = (Button) dialog.getWindow().findViewById(
				R.id.buttonAgain);
		btnAgain.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sp.play(soundClick, 1, 1, 0, 0, 1);

				dialog.dismiss();
				Intent intent = new Intent();
				setResult(55, intent); // Result value 55 (button restart
										// level)
				dialog.dismiss();
				finish(); // Ending current activity

			}

		});

		// Exit finishes without calling setResult, so the caller receives the default
		// RESULT_CANCELED.
		Button btnExit = (Button) dialog.getWindow().findViewById(
				R.id.buttonExit);
		btnExit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sp.play(soundClick, 1, 1, 0, 0, 1);

				dialog.dismiss();
				finish(); // Ending current activity

			}
		});

		dialog.show();
	}

	/**
	 * Reached from the right dialog's Next button once position has wrapped to 0 after fifteen
	 * correct picks; the countdown was already cancelled there. Each button reports the player's
	 * choice through the result code noted beside it, then finishes.
	 */
	private void openDialogEndGame() {
		final Dialog dialog = new Dialog(Room5.this);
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

		// Not cancelable above, so the level can only be left through one of the two buttons.
		sp.play(soundLvlCompl, 1, 1, 0, 0, 1);// playing sound

		Button btnNextLvl = (Button) dialog.findViewById(R.id.buttonNextLvl);

		btnNextLvl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sp.play(soundClick, 1, 1, 0, 0, 1);

				Intent intent = new Intent();
				setResult(66, intent); // Result value 66 (button play
										// further)
				dialog.dismiss();
				finish(); // Ending current activity

			}

		});

		Button btnExitMain = (Button) dialog.getWindow().findViewById(
				R.id.buttonExitMain);
		btnExitMain.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sp.play(soundClick, 1, 1, 0, 0, 1);

				Intent intent = new Intent();
				setResult(6, intent); // Result value 6 (button exit to
										// main
										// menu)
				dialog.dismiss();
				finish(); // Ending current activity

			}

		});

		dialog.show();
	}

	/**
	 * Handles taps on the eight frames and the three hint buttons. A tapped frame's column is
	 * judged by its drawable entry name for film numbers.get(position_two):
	 * "thor_wrong".split("_")[1] is "wrong", which is a right pick, while "thor_two" gives "two",
	 * a wrong one. Every entry name needs an underscore, or the [1] lookup throws.
	 */
	@Override
	public void onClick(View v) {

        Integer[] Ids1 = { ThorIds[images.get(0)],
                    ScreamIds[images.get(0)],
                    TermunatorTwoIds[images.get(0)],
                    LooperIds[images.get(0)],
                    RiseOfCobraIds[images.get(0)],
                    OceansElevenIds[images.get(0)],
                    SherlockIds[images.get(0)],
                    DorianGrayIds[images.get(0)],
                    WalleIds[images.get(0)],
                    LegionIds[images.get(0)],
                    IntouchablesIds[images.get(0)],
                    FinalDestinationIds[images.get(0)],
                    BraveIds[images.get(0)],
                    MisfitsIds[images.get(0)],
                    ProjectIds[images.get(0)] };


        Integer[] Ids2 = { ThorIds[images.get(1)],
                    ScreamIds[images.get(1)],
                    TermunatorTwoIds[images.get(1)],
                    LooperIds[images.get(1)],
                    RiseOfCobraIds[images.get(1)],
                    OceansElevenIds[images.get(1)],
                    SherlockIds[images.get(1)],
                    DorianGrayIds[images.get(1)],
                    WalleIds[images.get(1)],
                    LegionIds[images.get(1)],
                    IntouchablesIds[images.get(1)],
                    FinalDestinationIds[images.get(1)],
                    BraveIds[images.get(1)],
                    MisfitsIds[images.get(1)],
                    ProjectIds[images.get(1)] };


        Integer[] Ids3 = {ThorIds[images.get(2)],
                    ScreamIds[images.get(2)],
                    TermunatorTwoIds[images.get(2)],
                    LooperIds[images.get(2)],
                    RiseOfCobraIds[images.get(2)],
                    OceansElevenIds[images.get(2)],
                    SherlockIds[images.get(2)],
                    DorianGrayIds[images.get(2)],
                    WalleIds[images.get(2)],
                    LegionIds[images.get(2)],
                    IntouchablesIds[images.get(2)],
                    FinalDestinationIds[images.get(2)],
                    BraveIds[images.get(2)],
                    MisfitsIds[images.get(2)],
                    ProjectIds[images.get(2)] };


        Integer[] Ids4 = { ThorIds[images.get(3)],
                    ScreamIds[images.get(3)],
                    TermunatorTwoIds[images.get(3)],
                    LooperIds[images.get(3)],
                    RiseOfCobraIds[images.get(3)],
                    OceansElevenIds[images.get(3)],
                    SherlockIds[images.get(3)],
                    DorianGrayIds[images.get(3)],
                    WalleIds[images.get(3)],
                    LegionIds[images.get(3)],
                    IntouchablesIds[images.get(3)],
                    FinalDestinationIds[images.get(3)],
                    BraveIds[images.get(3)],
                    MisfitsIds[images.get(3)],
                    ProjectIds[images.get(3)] };


        // Entry names of the four columns for the film being answered. Only their second
        // underscore-separated part is used below.
        String imageId = getResources().getResourceEntryName(
                    Ids1[numbers.get(position_two)]);
        String imageId2 = getResources().getResourceEntryName(
                    Ids2[numbers.get(position_two)]);
        String imageId3 = getResources().getResourceEntryName(
                    Ids3[numbers.get(position_two)]);
        String imageId4 = getResources().getResourceEntryName(
                    Ids4[numbers.get(position_two)]);

		// Forced visible because the blink may have hidden the timer at the moment of the tap.
		timer.setVisibility(View.VISIBLE);


		switch (v.getId()) {

		// Frames 0-3 answer the film titled in filmName. After the verdict dialog opens, frames
		// 4-7 and filmName2 are loaded with film numbers.get(next_one), so the right dialog's
		// showNext reveals them.
		case R.id.imageView1: {
			sp.play(soundClick, 1, 1, 0, 0, 1);// playing sound

			if (imageId.split("_")[1].equals("wrong")) {
				openDialogRight();
			} else {
				openDialogWrong();
			}

            // Example: with next_one = 1 and numbers = [7, 2, ...], frames 4-7 load film 2, then
            // position_two goes from 0 to 1 and next_one from 1 to 2.
            ivPhotos[4].setImageResource(Ids1[numbers.get(next_one)]);
            ivPhotos[5].setImageResource(Ids2[numbers.get(next_one)]);
            ivPhotos[6].setImageResource(Ids3[numbers.get(next_one)]);
            ivPhotos[7].setImageResource(Ids4[numbers.get(next_one)]);

            filmName2.setText(FilmNameRightIds[numbers.get(next_one)]);

			setPosition_TwoNext();
			setNextOne();

			break;
		}
		case R.id.imageView2: {
			sp.play(soundClick, 1, 1, 0, 0, 1);// playing sound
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
		}

		case R.id.imageView3: {
			sp.play(soundClick, 1, 1, 0, 0, 1);// playing sound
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
		}

		case R.id.imageView4: {
			sp.play(soundClick, 1, 1, 0, 0, 1);// playing sound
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
		}

		// Frames 4-7 mirror the cases for frames 0-3 with the sets swapped. Frame k+4 is tested
		// with the same column name as frame k, and frames 0-3 with filmName are reloaded.
		case R.id.imageView5: {
			sp.play(soundClick, 1, 1, 0, 0, 1);// playing sound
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
		}
		case R.id.imageView6: {
			sp.play(soundClick, 1, 1, 0, 0, 1);// playing sound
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
		}

		case R.id.imageView7: {
			sp.play(soundClick, 1, 1, 0, 0, 1);// playing sound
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
		}

		case R.id.imageView8: {
			sp.play(soundClick, 1, 1, 0, 0, 1);// playing sound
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
		}

		// Blanks two columns that do not hold the odd picture, on both sets, so two pictures
		// remain. Example: odd picture in column 3 blanks frames 0, 1, 4 and 5 (columns 1 and 2),
		// leaving columns 3 and 4. The check uses position_two's film, which is the one being
		// answered.
		case R.id.imgBtnFifty: {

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
			sp.play(soundFifty, 1, 1, 0, 0, 1);// playing sound

			// Marks the button as used, stops its shake and disables it, so it cannot fire again.
			fifty_fyfty.setBackgroundResource(R.drawable.used_fifty);

			fifty_fyfty.clearAnimation();
			fifty_fyfty.setEnabled(false);
			break;
		}

		// Stops the countdown for the current film only. The right dialog's Next button starts it
		// again from 20 seconds.
		case R.id.imgBtnTime: {
			myTimer.cancel();
			sp.play(soundTime, 1, 1, 0, 0, 1);
			timer.setVisibility(View.VISIBLE);
			addTime.setBackgroundResource(R.drawable.used_time);

			addTime.clearAnimation();
			addTime.setEnabled(false);
			break;
		}

		case R.id.imgBtnNextFrame: {
			sp.play(soundHelp, 1, 1, 0, 0, 1); // playing sound

			// shake the frames that hold the odd one out
			TranslateAnimation img1 = new TranslateAnimation(0, 0, 5, -5);
			// Moves between 5 and -5 px vertically for 40 ms, 16 times in all (once plus 15
			// repeats), which takes about 640 ms. It has no listener, so it plays no ping.
			img1.setDuration(40);
			img1.setRepeatCount(15);

			// The same animation is started on the odd column's frame in both sets, so the shake
			// shows whichever set is on screen.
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
	}

	/**
	 * Writes position under "intNumber". setPositionNext calls this only when position has just
	 * reached 15, so the stored value is 15. commit() writes synchronously.
	 */
	protected void savePreferences() {
		// store int number value into editor
		SharedPreferences.Editor editor = mySharedPreferences.edit();
		editor.putInt("intNumber", position);
		editor.commit();
	}

	/**
	 * Returning true consumes the long press, so lifting the finger is not also a pick.
	 */
	@Override
	public boolean onLongClick(View v) {

		// All eight frames lead to the same zoom; openDialogZoom itself works out which frame is
		// pressed.
		switch (v.getId()) {

		case R.id.imageView1: {
			openDialogZoom();

			break;
		}

		case R.id.imageView2: {
			openDialogZoom();

			break;
		}

		case R.id.imageView3: {
			openDialogZoom();

			break;
		}
		case R.id.imageView4: {
			openDialogZoom();

			break;
		}

		case R.id.imageView5: {
			openDialogZoom();

			break;
		}

		case R.id.imageView6: {
			openDialogZoom();

			break;
		}
		case R.id.imageView7: {
			openDialogZoom();

			break;
		}
		case R.id.imageView8: {
			openDialogZoom();

			break;
		}

		}

		return true;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Cancelling the timer stops any later onTick or onFinish, so no dialog is opened for the
		// destroyed activity.
		sp.release();
		mediaPlayer.release();

		myTimer.cancel();

	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Listened to only by the three hint shakes, so this ping belongs to them alone.
		sp.play(soundId, 1, 1, 0, 0, 1);// playing sound
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		// Each 300 ms restart of a hint shake plays the ping, so the hint buttons sound while they
		// wiggle.
		sp.play(soundId, 1, 1, 0, 0, 1);// playing sound
	}

}
