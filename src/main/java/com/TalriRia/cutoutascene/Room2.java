/*
 * Runs one timed level of a picture quiz. Fifteen films come in shuffled order, each shown as four
 * pictures in one of two on-screen frames, and the player must tap the picture whose resource name
 * ends in "_wrong" before a 20-second countdown runs out. onCreate shuffles the film order
 * (numbers) and the picture-to-slot mapping (images), fills the first frame and starts the timer.
 * Each tap in onClick judges the current film, loads the next film into the hidden frame and
 * advances position_two and next_one. A right pick opens a dialog that advances position and flips
 * frames, a wrong pick or a timeout opens the lose dialog, and three of the four exit buttons set
 * a result code before finish.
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
import android.view.Window;
import android.view.WindowManager.LayoutParams;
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
 * The activity listens to its own clicks and long clicks on the eight picture views and the three
 * hint buttons, and to the hint buttons' animations, so all input goes through onClick,
 * onLongClick and the animation callbacks.
 */
public class Room2 extends Activity implements View.OnClickListener, View.OnLongClickListener, Animation.AnimationListener {

	ImageButton fifty_fyfty; // 50/50 ImgBtn
	ImageButton nextFrame; // next frame ImgBtn
	ImageButton addTime; // add time ImgBtn
	ViewFlipper flipper; // winner frame
	TextView filmName; // FilmName textView
	TextView filmName2; // FilmName_Two textView
	TextView timer; // timer
	Typeface typeface; // font for timer
	CountDownTimer myTimer; // my timer
	long timeBlinkInMilliseconds; // start blinking when 5 s. left
	/**
	 * Flipped on each tick in the last five seconds, and its value decides whether that tick shows
	 * or hides the timer. It starts false, so the first such tick hides the text.
	 */
	boolean blink; // is blinked?

	/**
	 * Holds the short effects. It is released in onDestroy, and also in onCreate when the volume
	 * extra is "low".
	 */
	SoundPool sp;
	/**
	 * Background melody, started each time the Next button flips to a new frame. For low volume it
	 * is muted, not released.
	 */
	MediaPlayer mediaPlayer;

	/**
	 * Each sound field holds the handle that sp.load returned in onCreate and that sp.play takes
	 * later; soundId is the ping played from the hint animation callbacks.
	 */
	int soundId;
	int soundClick;
	int soundWin;
	int soundLose;
	int soundLvlCompl;
	int soundFifty;
	int soundHelp;
	int soundTime;
	
	/**
	 * Endless sideways nudges on the three hint buttons. Each one is cleared when its button is
	 * used or when the lose dialog opens.
	 */
	TranslateAnimation animFifty;
	TranslateAnimation animNext;
	TranslateAnimation animTime;
	
	String imageId;
	String imageId2;
	String imageId3;
	String imageId4;

	/**
	 * Preference file MY_PREF, opened in onCreate; savePreferences writes the "intNumber" key to
	 * it once the last film has been passed.
	 */
	SharedPreferences mySharedPreferences;
	public static String MY_PREF = "MY_PREF";
	/**
	 * Item id checked through BillingController in onCreate; when it has been bought, the ad view
	 * is removed.
	 */
	public static final String ANDROID_MARKET_ITEM = "removeads";

	/*
	 * IMAGES ID For All LVLs.
	 */

	// LVL One
	private ImageView[] ivPhotos; // Массив компонентов ImageView (фото)
	/**
	 * Each film array holds that film's four pictures, and exactly one of them has a name ending
	 * in "_wrong" at a slot that differs from film to film. Every array must keep exactly four
	 * entries, since images holds the indices 0 to 3 into each of them.
	 */
	private Integer[] LegendIds = { R.drawable.legend_one,
			R.drawable.legend_three,
			R.drawable.legend_wrong,
			R.drawable.legend_two,};
	private Integer[] TerminatorIds = { R.drawable.terminator_two,
			R.drawable.terminator_wrong,
			R.drawable.terminator_one,
			R.drawable.terminator_three,};
	private Integer[] DaysLaterIds = { R.drawable.daysletter_wrong,
			R.drawable.daysletter_one,
			R.drawable.daysletter_three,
			R.drawable.daysletter_two,};
	private Integer[] PiratesIds = { R.drawable.pirates_one,
			R.drawable.pirates_two,
			R.drawable.pirates_three,
			R.drawable.pirates_wrong,};
	private Integer[] InTimeIds = { R.drawable.time_three,
			R.drawable.time_one,
			R.drawable.time_wrong,
			R.drawable.time_two,};
	private Integer[] TroyIds = { R.drawable.troy_wrong,
			R.drawable.troy_two,
			R.drawable.troy_three,
			R.drawable.troy_one,};
	private Integer[] WorldWarIds = { R.drawable.worldwar_one,
			R.drawable.worldwar_wrong,
			R.drawable.worldwar_two,
			R.drawable.worldwar_three,};
	private Integer[] HulkIds = { R.drawable.hulk_two,
			R.drawable.hulk_three,
			R.drawable.hulk_one,
			R.drawable.hulk_wrong,};
	private Integer[] MatrixIds = { R.drawable.matrix_one,
			R.drawable.matrix_two,
			R.drawable.matrix_wrong,
			R.drawable.matrix_three,};
	private Integer[] PrinceIds = { R.drawable.prince_wrong,
			R.drawable.prince_three,
			R.drawable.prince_one,
			R.drawable.prince_two,};
	private Integer[] HomeAloneIds = { R.drawable.homealone_three,
			R.drawable.homealone_wrong,
			R.drawable.homealone_two,
			R.drawable.homealone_one,};
	private Integer[] ButterflyIds = { R.drawable.butterfly_one,
			R.drawable.butterfly_three,
			R.drawable.butterfly_two,
			R.drawable.butterfly_wrong,};
	private Integer[] RangoIds = { R.drawable.rango_wrong,
			R.drawable.rango_one,
			R.drawable.rango_two,
			R.drawable.rango_three,};
	private Integer[] ElementIds = { R.drawable.element_two,
			R.drawable.element_one,
			R.drawable.element_wrong,
			R.drawable.element_three,};
	private Integer[] AdrenalinIds = { R.drawable.adrenalin_one,
			R.drawable.adrenalin_wrong,
			R.drawable.adrenalin_three,
			R.drawable.adrenalin_two,};


	/**
	 * The "_wrong" picture of each film, in the same film order as LegendIds through AdrenalinIds,
	 * so numbers.get(position) picks the winning picture that the right-answer dialog shows.
	 */
	private Integer[] DialogIds = { R.drawable.legend_wrong,
			R.drawable.terminator_wrong,
			R.drawable.daysletter_wrong,
			R.drawable.pirates_wrong,
			R.drawable.time_wrong,
			R.drawable.troy_wrong,
			R.drawable.worldwar_wrong,
			R.drawable.hulk_wrong,
			R.drawable.matrix_wrong,
			R.drawable.prince_wrong,
			R.drawable.homealone_wrong,
			R.drawable.butterfly_wrong,
			R.drawable.rango_wrong,
			R.drawable.element_wrong,
			R.drawable.adrenalin_wrong,};

	/**
	 * Caption in the right-answer dialog. It is indexed by the same film number as DialogIds and
	 * FilmNameRightIds, so all three arrays must keep the same 15-entry order.
	 */
	private Integer[] FilmNameIds = { R.string.the_book_of_eli,
			R.string.predator,
			R.string.down_of_the_dead,
			R.string.the_three_musketeer,
			R.string.the_island,
			R.string.alexander,
			R.string.district_nine,
			R.string.time_travel_wife,
			R.string.the_devils_advocate,
			R.string.conan,
			R.string.problem_child,
			R.string.just_married,
			R.string.puss_in_boots,
			R.string.men_in_black,
			R.string.transporter,};

	/**
	 * Caption set over a frame when that film's pictures are loaded into it.
	 */
	private Integer[] FilmNameRightIds = { R.string.i_am_legend,
			R.string.terminator,
			R.string.days_later,
			R.string.pirates_of_the_caribbean,
			R.string.in_time,
			R.string.troy,
			R.string.war_of_the_world,
			R.string.hulk,
			R.string.the_matrix,
			R.string.prince_of_persia,
			R.string.home_alone,
			R.string.the_butterfly_effect,
			R.string.rango,
			R.string.the_fifth_element,
			R.string.crank,};

	// LVL One
	ArrayList<Integer> numbers, images;

	/**
	 * position_two is the film that onClick judges, next_one the film loaded into the hidden frame
	 * after a pick, and position the count of right picks, used by the dialogs and the zoom.
	 * next_one starts one ahead because onCreate has already shown numbers.get(0).
	 */
	int position_two = 0, next_one = 1, position = 0;

	/**
	 * Called once for each right pick. After the fifteenth, position is 15, which is greater than
	 * DialogIds.length - 1 = 14, so 15 is saved under "intNumber" and then position wraps to 0.
	 * The Next button reads that 0 as the end of the level.
	 */
	public void setPositionNext() {
		position++;
		if (position > DialogIds.length - 1) {
			savePreferences();
			position = 0;
		}
	}

	/**
	 * Advances the film judged by the next tap. onClick calls it only after it has used
	 * position_two and loaded the following film.
	 */
	public void setPosition_TwoNext() {
		position_two++;
		if (position > DialogIds.length - 1) {
			position_two = 0;
		}
	}

	/**
	 * Wraps to 1, not 0: from 14 it goes to 15 and then back to 1, because film numbers.get(0) was
	 * shown first by onCreate.
	 */
	public void setNextOne() {
		next_one++;
		if (next_one > DialogIds.length-1) {
			next_one = 1;
		}
	}

	/**
	 * Dialog Winner
	 */
	private void openDialogRight() {

		// Loaded for each dialog and set on the flipper after showNext, so they apply to the flip
		// that follows.
		final Animation in = AnimationUtils.loadAnimation(this, R.anim.go_next_in); // Вытаскиваем из папки anim файл go_next_in.xml
		final Animation out = AnimationUtils.loadAnimation(this, R.anim.go_next_out); // Вытаскиваем из папки anim файл go_next_out.xml
		// Full screen, transparent and not cancelable, so the player leaves it only through Next,
		// and the cancelled timer stays stopped until then.
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); // убираем заголовок
		dialog.getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN,
				LayoutParams.FLAG_FULLSCREEN);
		dialog.setContentView(R.layout.dialog_right); // выводим в качестве
														// диалогового окна-
														// dialog_right

		dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation; // анимация dialog
		dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT); // полно экранный режим dialog`а
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); // убираем фон dialog
		dialog.setCancelable(false); // невозможно закрыть dialog

		// Приостанавливаем таймер
		myTimer.cancel();

		// Поиск view в dialog`е
		ImageView imgViewViod = (ImageView) dialog
				.findViewById(R.id.imageViewDialog);
		TextView textFilm = (TextView) dialog.findViewById(R.id.filmName);
		// Read before setPositionNext so that the picture and caption belong to the film just
		// answered, not the next one.
		imgViewViod.setImageResource(DialogIds[numbers.get(position)]);
		textFilm.setText(FilmNameIds[numbers.get(position)]);
		setPositionNext();

		// Start sound winner
		sp.play(soundWin, 1, 1, 0, 0, 1);

		// Кнопка Next
		ImageButton btnNext = (ImageButton) dialog.getWindow().findViewById(
				R.id.buttonNext);
		btnNext.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Проверяем все ли вопросы пройдены
				sp.play(soundClick, 1, 1, 0, 0, 1);
				// position was already advanced in openDialogRight, so this is true after the
				// fifteenth correct pick (setPositionNext wraps position to 0).
				if (position == 0) {
					// End of the level: the timer stays cancelled and the end-game dialog takes
					// over.
					dialog.dismiss();
					openDialogEndGame();
				} else {
					dialog.dismiss();
					// onTick turns the timer red in the last five seconds, so this restores its
					// font, size and black colour before the countdown restarts from the full 20
					// seconds.
					timer.setTypeface(typeface);
					timer.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
							.getDimension(R.dimen.time));
					timer.setTextColor(getResources().getColor(R.color.black));
					myTimer.start();
					// onClick filled the hidden frame with the next film before this dialog could
					// be answered, so the frame is ready when it flips into view.
					flipper.showNext(); // листаем фрейм
					mediaPlayer.start();
					flipper.setInAnimation(in);
					flipper.setOutAnimation(out);
				}
			}
		});

		dialog.show(); // показываем dialog
	}

	/**
	 * DialogZoom
	 */
	private void openDialogZoom() {
		// Rebuilt from images and the film arrays in the same order as in onCreate, so Ids1 to
		// Ids4 name the pictures the frames actually show.
		Integer[] Ids1 = { LegendIds[images.get(0)],
				TerminatorIds[images.get(0)],
				DaysLaterIds[images.get(0)],
				PiratesIds[images.get(0)],
				InTimeIds[images.get(0)],
				TroyIds[images.get(0)],
				WorldWarIds[images.get(0)],
				HulkIds[images.get(0)],
				MatrixIds[images.get(0)],
				PrinceIds[images.get(0)],
				HomeAloneIds[images.get(0)],
				ButterflyIds[images.get(0)],
				RangoIds[images.get(0)],
				ElementIds[images.get(0)],
				AdrenalinIds[images.get(0)], };

		Integer[] Ids2 = { LegendIds[images.get(1)],
				TerminatorIds[images.get(1)],
				DaysLaterIds[images.get(1)],
				PiratesIds[images.get(1)],
				InTimeIds[images.get(1)],
				TroyIds[images.get(1)],
				WorldWarIds[images.get(1)],
				HulkIds[images.get(1)],
				MatrixIds[images.get(1)],
				PrinceIds[images.get(1)],
				HomeAloneIds[images.get(1)],
				ButterflyIds[images.get(1)],
				RangoIds[images.get(1)],
				ElementIds[images.get(1)],
				AdrenalinIds[images.get(1)], };

		Integer[] Ids3 = { LegendIds[images.get(2)],
				TerminatorIds[images.get(2)],
				DaysLaterIds[images.get(2)],
				PiratesIds[images.get(2)],
				InTimeIds[images.get(2)],
				TroyIds[images.get(2)],
				WorldWarIds[images.get(2)],
				HulkIds[images.get(2)],
				MatrixIds[images.get(2)],
				PrinceIds[images.get(2)],
				HomeAloneIds[images.get(2)],
				ButterflyIds[images.get(2)],
				RangoIds[images.get(2)],
				ElementIds[images.get(2)],
				AdrenalinIds[images.get(2)], };

		Integer[] Ids4 = { LegendIds[images.get(3)],
				TerminatorIds[images.get(3)],
				DaysLaterIds[images.get(3)],
				PiratesIds[images.get(3)],
				InTimeIds[images.get(3)],
				TroyIds[images.get(3)],
				WorldWarIds[images.get(3)],
				HulkIds[images.get(3)],
				MatrixIds[images.get(3)],
				PrinceIds[images.get(3)],
				HomeAloneIds[images.get(3)],
				ButterflyIds[images.get(3)],
				RangoIds[images.get(3)],
				ElementIds[images.get(3)],
				AdrenalinIds[images.get(3)], };
		// Unlike the result dialogs, this one is cancelable and does not pause the timer, so the
		// countdown keeps running while a picture is enlarged.
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); // убираем заголовок
		dialog.getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN,
				LayoutParams.FLAG_FULLSCREEN);
		dialog.setContentView(R.layout.zoom_dialog); // выводим в качестве
														// диалогового окна

		dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationZoom; // анимация dialog (изменение размера)
		dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT); // полно экранный режим dialog`а
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); // убираем фон dialog

		// Поиск view в dialog`е
		ImageView imgViewViod = (ImageView) dialog
				.findViewById(R.id.imageViewZoom);

		// isPressed finds the view being long-pressed, which is still held when onLongClick runs.
		// ivPhotos[i] and ivPhotos[i+4] show the same slot in the two frames, so both map to
		// Ids(i+1). If no view reports pressed, the dialog opens with no image set.
		if (ivPhotos[0].isPressed() ) { // first column
			// Indexed by position, the count of right picks. A wrong pick ends the level through
			// the lose dialog, so while play goes on this names the same film as position_two.
			imgViewViod.setImageResource(Ids1[numbers.get(position)]);
		} else if (ivPhotos[1].isPressed() ) {
			imgViewViod.setImageResource(Ids2[numbers.get(position)]);
		} else if (ivPhotos[2].isPressed() ) {
			imgViewViod.setImageResource(Ids3[numbers.get(position)]);
		} else if (ivPhotos[3].isPressed() ) {
			imgViewViod.setImageResource(Ids4[numbers.get(position)]);
		} else if (ivPhotos[4].isPressed() ) { // second on-screen column
			imgViewViod.setImageResource(Ids1[numbers.get(position)]);
		} else if (ivPhotos[5].isPressed() ) {
			imgViewViod.setImageResource(Ids2[numbers.get(position)]);
		} else if (ivPhotos[6].isPressed() ) {
			imgViewViod.setImageResource(Ids3[numbers.get(position)]);
		} else if (ivPhotos[7].isPressed() ) {
			imgViewViod.setImageResource(Ids4[numbers.get(position)]);
		}
		// Tapping the enlarged picture plays the click and closes the dialog.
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
	 * Dialog Lose
	 */
	private void openDialogWrong() {
		// Not cancelable, so the player must choose Again or Exit, and both of them finish the
		// activity.
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); // убираем заголовок
		dialog.getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN,
				LayoutParams.FLAG_FULLSCREEN);
		dialog.setContentView(R.layout.dialog_wrong); // выводим в качестве
														// диалогового окна

		dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation; // анимация dialog
		dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT); // полно экранный режим dialog`а
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); // убираем фон dialog
		dialog.setCancelable(false); // невозможно закрыть dialog

		// Приостанавливаем таймер
		myTimer.cancel();
		// Stops the endless nudges of the three hint buttons while the lose dialog is up.
		fifty_fyfty.clearAnimation();
		nextFrame.clearAnimation();
		addTime.clearAnimation();
		
		// Start sound lose
		sp.play(soundLose, 1, 1, 0, 0, 1);

		// Выясняем причину проигрыша
		TextView text_lose = (TextView) dialog.getWindow().findViewById(
				R.id.textViewLose);
		// Only onFinish writes "--:--", so this text separates a timeout from a wrong tap, which
		// leaves the last countdown value on screen.
		if (timer.getText().toString().equals("--:--")) {
			text_lose.setText(R.string.time_is_up);
		} else {
			text_lose.setText(R.string.bad_choise);
		}

		// Кнопка Again
		Button btnAgain = (Button) dialog.getWindow().findViewById(
				R.id.buttonAgain);
		btnAgain.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				sp.play(soundClick, 1, 1, 0, 0, 1);
				Intent intent = new Intent();
				// Result codes for the launching activity: 22 play again here, and 33 next level
				// or 3 exit to main in the end-game dialog. The Exit button sets none, so the
				// activity keeps its default result.
				setResult(22, intent); // выходим с результатом, 22 play again
				dialog.dismiss();
				finish(); // закрываем основное activity
			}
		});

		// Кнопка ExitMain
		Button btnExit = (Button) dialog.getWindow().findViewById(
				R.id.buttonExit);
		btnExit.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				sp.play(soundClick, 1, 1, 0, 0, 1);
				dialog.dismiss();
				finish(); // закрываем основное activity
			}
		});

		dialog.show(); // показываем dialog

	}

	/**
	 * Dialog EndGame
	 */
	private void openDialogEndGame() {
		// Opened only by the right-answer dialog's Next button once position has wrapped to 0
		// after all fifteen films, with the countdown already cancelled.
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); // убираем заголовок
		dialog.getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN,
				LayoutParams.FLAG_FULLSCREEN);
		dialog.setContentView(R.layout.dialog_end_game); // выводим в качестве
															// диалогового окна

		dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation; // анимация dialog
		dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT); // полно экранный режим dialog`а
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); // убираем фон dialog
		dialog.setCancelable(false); // невозможно закрыть dialog

		// Start sound lvlCompl
		sp.play(soundLvlCompl, 1, 1, 0, 0, 1);

		// Кнопка Next LVL
		Button btnNextLvl = (Button) dialog.findViewById(R.id.buttonNextLvl);
		btnNextLvl.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				sp.play(soundClick, 1, 1, 0, 0, 1);
				Intent intent = new Intent();
				setResult(33, intent); // выходим со следующ.уровнем 33
				dialog.dismiss();
				finish(); // закрываем основное activity
			}
		});

		// Кнопка ExitMain
		Button btnExitMain = (Button) dialog.getWindow().findViewById(
				R.id.buttonExitMain);
		btnExitMain.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				sp.play(soundClick, 1, 1, 0, 0, 1);
				Intent intent = new Intent();
				setResult(3, intent); // выходим на главное activity, 3 ExitMain
				dialog.dismiss();
				finish(); // закрываем основное activity
			}
		});

		dialog.show(); // показываем dialog

	}

	// Picture click listener
	public void onClick(View v) {
		// Rebuilt on every tap in the same order as in onCreate, so each IdsN holds the picture
		// that its slot shows for any film.
		Integer[] Ids1 = { LegendIds[images.get(0)],
				TerminatorIds[images.get(0)],
				DaysLaterIds[images.get(0)],
				PiratesIds[images.get(0)],
				InTimeIds[images.get(0)],
				TroyIds[images.get(0)],
				WorldWarIds[images.get(0)],
				HulkIds[images.get(0)],
				MatrixIds[images.get(0)],
				PrinceIds[images.get(0)],
				HomeAloneIds[images.get(0)],
				ButterflyIds[images.get(0)],
				RangoIds[images.get(0)],
				ElementIds[images.get(0)],
				AdrenalinIds[images.get(0)], };

		Integer[] Ids2 = { LegendIds[images.get(1)],
				TerminatorIds[images.get(1)],
				DaysLaterIds[images.get(1)],
				PiratesIds[images.get(1)],
				InTimeIds[images.get(1)],
				TroyIds[images.get(1)],
				WorldWarIds[images.get(1)],
				HulkIds[images.get(1)],
				MatrixIds[images.get(1)],
				PrinceIds[images.get(1)],
				HomeAloneIds[images.get(1)],
				ButterflyIds[images.get(1)],
				RangoIds[images.get(1)],
				ElementIds[images.get(1)],
				AdrenalinIds[images.get(1)], };

		Integer[] Ids3 = { LegendIds[images.get(2)],
				TerminatorIds[images.get(2)],
				DaysLaterIds[images.get(2)],
				PiratesIds[images.get(2)],
				InTimeIds[images.get(2)],
				TroyIds[images.get(2)],
				WorldWarIds[images.get(2)],
				HulkIds[images.get(2)],
				MatrixIds[images.get(2)],
				PrinceIds[images.get(2)],
				HomeAloneIds[images.get(2)],
				ButterflyIds[images.get(2)],
				RangoIds[images.get(2)],
				ElementIds[images.get(2)],
				AdrenalinIds[images.get(2)], };

		Integer[] Ids4 = { LegendIds[images.get(3)],
				TerminatorIds[images.get(3)],
				DaysLaterIds[images.get(3)],
				PiratesIds[images.get(3)],
				InTimeIds[images.get(3)],
				TroyIds[images.get(3)],
				WorldWarIds[images.get(3)],
				HulkIds[images.get(3)],
				MatrixIds[images.get(3)],
				PrinceIds[images.get(3)],
				HomeAloneIds[images.get(3)],
				ButterflyIds[images.get(3)],
				RangoIds[images.get(3)],
				ElementIds[images.get(3)],
				AdrenalinIds[images.get(3)], };

		// Entry names of the judged film's four pictures, indexed by position_two. They are
		// computed before the switch because the pick cases, the 50/50 button and the hint button
		// all test them. These locals hide the fields of the same names.
		String imageId = getResources().getResourceEntryName(
				Ids1[numbers.get(position_two)]);
		String imageId2 = getResources().getResourceEntryName(
				Ids2[numbers.get(position_two)]);
		String imageId3 = getResources().getResourceEntryName(
				Ids3[numbers.get(position_two)]);
		String imageId4 = getResources().getResourceEntryName(
				Ids4[numbers.get(position_two)]);

		// Any tap makes the timer visible again, in case a blinking tick hid it.
		timer.setVisibility(View.VISIBLE);		

		// проверяем нажатую картинку
		switch (v.getId()) {
		case R.id.imageView1:
			sp.play(soundClick, 1, 1, 0, 0, 1);
			// Entry names split on "_": "legend_wrong" gives "wrong" and "legend_one" gives "one".
			// The "_wrong" picture wins and every other picture loses. Every drawable in the film
			// arrays needs an underscore in its name, or index 1 throws.
			if (imageId.split("_")[1].equals("wrong")) {
				openDialogRight();
			} else {
				openDialogWrong();
			}
			// After judging, the second frame (views 5 to 8) gets film numbers.get(next_one),
			// ready for the flip that the right-answer dialog performs. This also runs after a
			// wrong pick, beneath the lose dialog.
			ivPhotos[4].setImageResource(Ids1[numbers.get(next_one)]);
			ivPhotos[5].setImageResource(Ids2[numbers.get(next_one)]);
			ivPhotos[6].setImageResource(Ids3[numbers.get(next_one)]);
			ivPhotos[7].setImageResource(Ids4[numbers.get(next_one)]);
			filmName2.setText(FilmNameRightIds[numbers.get(next_one)]);
			// Both counters advance after the loads above, so those loads use the old next_one.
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
		// Second frame: views 5 to 8 hold the same slots as views 1 to 4, so they test the same
		// names and then refill the first frame with the next film.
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

		// Blanks two slots that do not win in both frames, keeping the winning slot and one other.
		// For example, a winner in Ids1 blanks Ids2 and Ids4 (views 2, 4, 6 and 8) and leaves Ids1
		// and Ids3. The hidden frame is refilled by the next pick before it is shown, so blanking
		// it has no visible effect.
		case R.id.imgBtnFifty: // кнопка 50/50
			if (imageId.split("_")[1].equals("wrong")) {
				ivPhotos[1].setImageResource(R.drawable.no_picture); // устанавливаем
																		// пустышку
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

			// Start fiftysound
			sp.play(soundFifty, 1, 1, 0, 0, 1);

			// Each hint button works once per level: it is marked as used, its nudge stops and it
			// is disabled.
			fifty_fyfty.setBackgroundResource(R.drawable.used_fifty);
			fifty_fyfty.clearAnimation();
			fifty_fyfty.setEnabled(false);
			break;
		// Stops the countdown for the rest of this film. Only the right-answer dialog's Next
		// button restarts it from 20 seconds, so the current film can no longer time out.
		case R.id.imgBtnTime: // кнопка Time
			// Приостанавиливаем таймер
			myTimer.cancel();

			// Start timesound
			sp.play(soundTime, 1, 1, 0, 0, 1);
			timer.setVisibility(View.VISIBLE); // таймер будет виден до конца игры

			addTime.setBackgroundResource(R.drawable.used_time);
			addTime.clearAnimation();
			addTime.setEnabled(false);
			break;
		case R.id.imgBtnNextFrame: // кнопка NextFrame

			// Start NextFrame sound
			sp.play(soundHelp, 1, 1, 0, 0, 1);
			// Vertical shake from 5 px down to 5 px up, 40 ms per run and repeated 15 times after
			// the first, so 16 runs of about 640 ms in all. One animation instance is shared by
			// both views of the winning slot.
			TranslateAnimation img1 = new TranslateAnimation(0, 0, 5, -5);
			img1.setDuration(40);
			img1.setRepeatCount(15);
			// Only the winning slot shakes, in both frames, as the hint.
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

	// Записываем данные для сохранения
	protected void savePreferences() {
		// Its only caller is setPositionNext, when position is 15. commit writes synchronously,
		// before position is reset to 0.
		SharedPreferences.Editor editor = mySharedPreferences.edit();
		// Сохраняем введенные значения
		editor.putInt("intNumber", position);
		editor.commit();
	}

	// OnLongClickListener
	public boolean onLongClick(View v) {

		// Every picture view opens the same zoom dialog, and openDialogZoom itself finds the held
		// view through isPressed.
		switch (v.getId()) {
		case R.id.imageView1: // first column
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
		case R.id.imageView5: // second on-screen column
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
		// Cancelling the timer here keeps onFinish from opening the lose dialog after the activity
		// has been destroyed.
		super.onDestroy();
		sp.release();
		mediaPlayer.release();
		myTimer.cancel();		
	}	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// No Title
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Full Screen
		getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN,
				LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.activity_main);
		
		// Set Volume control
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		// Подгружаем звуки
		sp = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
		// Every sound loads with priority 1 into a pool of up to 10 streams on the music stream,
		// which the volume keys control.
		soundId = sp.load(this, R.raw.ping, 1);
		soundClick = sp.load(this, R.raw.click, 1);
		soundWin = sp.load(this, R.raw.win, 1);
		soundLose = sp.load(this, R.raw.lose, 1);
		soundLvlCompl = sp.load(this, R.raw.lvl_compl, 1);
		soundFifty = sp.load(this, R.raw.fifty, 1);
		soundHelp = sp.load(this, R.raw.help, 1);
		soundTime = sp.load(this, R.raw.time, 1);

		// Фоновова мелодия
		mediaPlayer = MediaPlayer.create(this, R.raw.change_movie);
		
		// Достаём значение с Intent
		Bundle arguments = getIntent().getExtras();
		// The launching intent must carry a "volume" string extra: without it getString returns
		// null and equals throws. "low" mutes the melody and releases the pool, "high" plays the
		// melody at full volume, and any other value keeps the players' defaults.
		String vol = arguments.getString("volume");
		if (vol.equals("low")) {
			mediaPlayer.setVolume(0, 0);
			sp.release();
		} else if (vol.equals("high")) {
			mediaPlayer.setVolume(1, 1);
		}
		
		// When the ad-removal item has been bought, the ad view is removed from its container.
		Boolean purchased = BillingController
				.isPurchased(getApplicationContext(), ANDROID_MARKET_ITEM);
		if (purchased) {
			LinearLayout adContainer = (LinearLayout) findViewById(R.id.adsConteiner);
			View admobAds = findViewById(R.id.adView);
			adContainer.removeView(admobAds);
		}

		mySharedPreferences = getSharedPreferences(MY_PREF, MODE_PRIVATE);

		// Create timer
		final Animation in = AnimationUtils.loadAnimation(this, R.anim.go_next_in);
		final Animation out = AnimationUtils.loadAnimation(this, R.anim.go_next_out);
		// 5000 ms, the value onTick compares millisUntilFinished against.
		timeBlinkInMilliseconds = 5 * 1000;
		final String fontPath = "fonts/digital.ttf";
		timer = (TextView) findViewById(R.id.timer);
		// The digital font is kept in typeface so the right-answer dialog can restore it when it
		// restarts the timer.
		typeface = Typeface.createFromAsset(getAssets(), fontPath);
		timer.setTypeface(typeface);
		timer.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.time));

		filmName = (TextView) findViewById(R.id.textFilmName); // Film Name
																// First
																// column
		filmName2 = (TextView) findViewById(R.id.textFilmName2); // Film Name
																	// Second
																	// column
		flipper = (ViewFlipper) findViewById(R.id.flipper); // фрейм с
															// мини-играми
		flipper.setInAnimation(in);
	    flipper.setOutAnimation(out);		

		// анимация для 3 кнопок (0 - стоять, -20 сдвинуться влево)
		long currAnimTime = AnimationUtils.currentAnimationTimeMillis();

		// 50/50 Button
		fifty_fyfty = (ImageButton) findViewById(R.id.imgBtnFifty); // 50/50
		fifty_fyfty.setOnClickListener(this);
		// Slides 20 px left and snaps back every 300 ms without end, after a 7 s start offset. The
		// three buttons start 300 ms apart (fifty at currAnimTime, time at +300, next frame at
		// +600), so they nudge one after another.
		animFifty = new TranslateAnimation(0, -20, 0, 0);
		animFifty.setDuration(300);
		animFifty.setRepeatMode(Animation.RESTART);
		animFifty.setRepeatCount(Animation.INFINITE);
		animFifty.setStartOffset(7000);
		// With this activity as the listener, each repeat plays the ping through
		// onAnimationRepeat.
		animFifty.setAnimationListener(this);
		animFifty.setStartTime(currAnimTime);
		fifty_fyfty.setAnimation(animFifty);

		// NextFrame Button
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

		// AddTime Button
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

		// Масив элементов ImageView
		ivPhotos = new ImageView[8];
		// Views 1 to 4 form the first frame and views 5 to 8 the second. Index i and i+4 show the
		// same IdsN slot, as the trailing numbers mark.
		ivPhotos[0] = (ImageView) findViewById(R.id.imageView1); // 1
		ivPhotos[1] = (ImageView) findViewById(R.id.imageView2); // 2
		ivPhotos[2] = (ImageView) findViewById(R.id.imageView3); // 3
		ivPhotos[3] = (ImageView) findViewById(R.id.imageView4); // 4
		ivPhotos[4] = (ImageView) findViewById(R.id.imageView5); // 1
		ivPhotos[5] = (ImageView) findViewById(R.id.imageView6); // 2
		ivPhotos[6] = (ImageView) findViewById(R.id.imageView7); // 3
		ivPhotos[7] = (ImageView) findViewById(R.id.imageView8); // 4

		// Слушатель ImageView
		ivPhotos[0].setOnClickListener(this);
		ivPhotos[1].setOnClickListener(this);
		ivPhotos[2].setOnClickListener(this);
		ivPhotos[3].setOnClickListener(this);
		ivPhotos[4].setOnClickListener(this);
		ivPhotos[5].setOnClickListener(this);
		ivPhotos[6].setOnClickListener(this);
		ivPhotos[7].setOnClickListener(this);
		//
		ivPhotos[0].setOnLongClickListener(this);
		ivPhotos[1].setOnLongClickListener(this);
		ivPhotos[2].setOnLongClickListener(this);
		ivPhotos[3].setOnLongClickListener(this);
		ivPhotos[4].setOnLongClickListener(this);
		ivPhotos[5].setOnLongClickListener(this);
		ivPhotos[6].setOnLongClickListener(this);
		ivPhotos[7].setOnLongClickListener(this);

		// Сгенерировать случайно число
		numbers = new ArrayList<Integer>();

		// numbers holds 0 to 14, one value for each slot of the 15-entry arrays, and after
		// shuffling it gives the film order. images holds 0 to 3 for the four pictures of a film.
		for (int c = 0; c < 15; c++) {
			numbers.add(c);
		}

		images = new ArrayList<Integer>();

		for (int z = 0; z < 4; z++) {
			images.add(z);
		}
		// Shuffled once per launch of the activity, so each launch gets a new film order and a new
		// slot mapping.
		Collections.shuffle(images); // перемешиваем
		Collections.shuffle(numbers);

		// images is a shuffled 0..3, so each IdsN takes the same slot from every film array. For
		// one film, Ids1..Ids4 together hold all four of its pictures, exactly one of them
		// "_wrong". For example, images = [2,0,3,1] puts LegendIds[2] (legend_wrong) into Ids1.
		// These arrays are rebuilt the same way in onClick and openDialogZoom, so the build order
		// must stay identical or the column checked differs from the column shown.
		Integer[] Ids1 = { LegendIds[images.get(0)],
				TerminatorIds[images.get(0)],
				DaysLaterIds[images.get(0)],
				PiratesIds[images.get(0)],
				InTimeIds[images.get(0)],
				TroyIds[images.get(0)],
				WorldWarIds[images.get(0)],
				HulkIds[images.get(0)],
				MatrixIds[images.get(0)],
				PrinceIds[images.get(0)],
				HomeAloneIds[images.get(0)],
				ButterflyIds[images.get(0)],
				RangoIds[images.get(0)],
				ElementIds[images.get(0)],
				AdrenalinIds[images.get(0)], };

		Integer[] Ids2 = { LegendIds[images.get(1)],
				TerminatorIds[images.get(1)],
				DaysLaterIds[images.get(1)],
				PiratesIds[images.get(1)],
				InTimeIds[images.get(1)],
				TroyIds[images.get(1)],
				WorldWarIds[images.get(1)],
				HulkIds[images.get(1)],
				MatrixIds[images.get(1)],
				PrinceIds[images.get(1)],
				HomeAloneIds[images.get(1)],
				ButterflyIds[images.get(1)],
				RangoIds[images.get(1)],
				ElementIds[images.get(1)],
				AdrenalinIds[images.get(1)], };

		Integer[] Ids3 = { LegendIds[images.get(2)],
				TerminatorIds[images.get(2)],
				DaysLaterIds[images.get(2)],
				PiratesIds[images.get(2)],
				InTimeIds[images.get(2)],
				TroyIds[images.get(2)],
				WorldWarIds[images.get(2)],
				HulkIds[images.get(2)],
				MatrixIds[images.get(2)],
				PrinceIds[images.get(2)],
				HomeAloneIds[images.get(2)],
				ButterflyIds[images.get(2)],
				RangoIds[images.get(2)],
				ElementIds[images.get(2)],
				AdrenalinIds[images.get(2)], };

		Integer[] Ids4 = { LegendIds[images.get(3)],
				TerminatorIds[images.get(3)],
				DaysLaterIds[images.get(3)],
				PiratesIds[images.get(3)],
				InTimeIds[images.get(3)],
				TroyIds[images.get(3)],
				WorldWarIds[images.get(3)],
				HulkIds[images.get(3)],
				MatrixIds[images.get(3)],
				PrinceIds[images.get(3)],
				HomeAloneIds[images.get(3)],
				ButterflyIds[images.get(3)],
				RangoIds[images.get(3)],
				ElementIds[images.get(3)],
				AdrenalinIds[images.get(3)], };

		// Only the first frame is filled here, with film numbers.get(0). The second frame stays
		// empty until the first pick loads numbers.get(1) into it.
		ivPhotos[0].setImageResource(Ids1[numbers.get(0)]);
		ivPhotos[1].setImageResource(Ids2[numbers.get(0)]);
		ivPhotos[2].setImageResource(Ids3[numbers.get(0)]);
		ivPhotos[3].setImageResource(Ids4[numbers.get(0)]);
		filmName.setText(FilmNameRightIds[numbers.get(0)]);


		// Таймер
		myTimer = new CountDownTimer(20000, 500) {

			@Override
			public void onTick(long millisUntilFinished) {
				// Whole seconds left, rounded down: 12,400 ms gives 12 and shows "00:12". Ticks
				// come 500 ms apart, so each second's value is usually written twice.
				long seconds = millisUntilFinished / 1000;
				// последние секунды до конца игры
				if (millisUntilFinished < timeBlinkInMilliseconds) {
					// красим таймер в красный
					timer.setTextColor(getResources().getColor(R.color.Red));
					// мигаем таймером
					if (blink) {
						// Toggled on every 500 ms tick, so below five seconds the text vanishes
						// and comes back about once a second.
						timer.setVisibility(View.VISIBLE);
					} else {
						timer.setVisibility(View.INVISIBLE);
					}
					blink = !blink; // переключаем видимость таймера ИНАЧЕ
									// свистопляска

				}
				// запись на экран
				timer.setText(String.format("%02d", seconds / 60) + ":"
						+ String.format("%02d", seconds % 60));

			}

			@Override
			public void onFinish() {
				// openDialogWrong recognises a timeout by this exact text, so the two must match.
				// The timer is also made visible in case the last tick hid it.
				timer.setText("--:--");
				timer.setVisibility(View.VISIBLE);
				openDialogWrong();
			}

		};
		myTimer.start();// запускаем таймер

	}

	@Override
	public void onAnimationEnd(Animation animation) {
			// Reached through the hint buttons' animations, which this activity listens to; the
			// ping also plays when one of them ends.
			sp.play(soundId, 1, 1, 0, 0, 1);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
			// Runs on each 300 ms repeat of every running hint animation, so the ping keeps
			// sounding until that button's animation is cleared.
			sp.play(soundId, 1, 1, 0, 0, 1);			
	}

	@Override
	public void onAnimationStart(Animation animation) {
		
	}

}
