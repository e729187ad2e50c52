/*
 * Runs single rounds of MainActivity, the first room, under Robolectric. Before each test the room
 * is started fresh, its four visible tiles are read and the column of the frame whose resource
 * name ends in _wrong is found, all through the RoomsTest helpers. Each test then clicks a tile or
 * a hint button and checks the latest dialog, the flipper page, the tile drawables or the
 * activity's result code. The media info provider must be set before the room starts, so the
 * shadow media player has info for every sound the room loads.
 */
package com.TalriRia.cutoutascene;

import static com.TalriRia.cutoutascene.RoomsTest.dialog;
import static com.TalriRia.cutoutascene.RoomsTest.name;
import static com.TalriRia.cutoutascene.RoomsTest.start;
import static com.TalriRia.cutoutascene.RoomsTest.tiles;
import static com.TalriRia.cutoutascene.RoomsTest.wrongColumn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.time.Duration;

import net.robotmedia.billing.BillingController;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Room 1: a round, its hints, the zoom and the ads. Its result codes are in RoomsTest. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * The room under test, started again before every test.
	 */
	Activity a;
	/**
	 * The four tiles of the page on screen, in column order 0 to 3.
	 */
	ImageView[] t;
	/**
	 * Column (0 to 3) of the odd frame, which is the right answer.
	 */
	int wrong;

	@Before
	public void startRound() {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo());
		a = start(MainActivity.class);
		t = tiles(a);
		wrong = wrongColumn(t);
	}

	String loseText() {
		// dialog() asserts that the latest dialog is showing, so this fails if no lose dialog has
		// appeared.
		return ((TextView) dialog().findViewById(R.id.textViewLose)).getText().toString();
	}

	@Test
	public void wrongFrameOpensRightDialogAndNextShowsNextFilm() {
		String title = ((TextView) a.findViewById(R.id.textFilmName)).getText().toString();
		// Picking the _wrong frame is the right choice, and the dialog it opens repeats that
		// frame.
		t[wrong].performClick();
		Dialog right = dialog();
		assertEquals(name(t[wrong]), name(right.findViewById(R.id.imageViewDialog)));
		right.findViewById(R.id.buttonNext).performClick();
		// Next flips to page 1, whose tiles and title (textFilmName2) belong to the next film.
		assertEquals(1, ((ViewFlipper) a.findViewById(R.id.flipper)).getDisplayedChild());
		assertNotEquals(title, ((TextView) a.findViewById(R.id.textFilmName2)).getText().toString());
		ImageView[] next = tiles(a);
		// tiles(a) now reads the second row, because the flipper shows child 1.
		assertNotEquals(name(t[wrong]), name(next[wrongColumn(next)]));
	}

	@Test
	public void otherFrameIsBadChoiceAndAgainReturns11() {
		// Adding 1 modulo 4 picks a neighbouring column, wrapping 3 to 0, so it is never the odd
		// frame.
		t[(wrong + 1) % 4].performClick();
		assertEquals(a.getString(R.string.bad_choise), loseText());
		dialog().findViewById(R.id.buttonAgain).performClick();
		// 11 is the play-again code for room 1 (11 × 1).
		assertEquals(11, shadowOf(a).getResultCode());
		assertTrue(a.isFinishing());
	}

	@Test
	public void timeRunsOutAfter20Seconds() {
		// Waiting 21 seconds, one past the 20-second limit, lets the countdown run out on the main
		// looper.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));
		assertEquals(a.getString(R.string.time_is_up), loseText());
	}

	@Test
	public void fiftyFiftyBlanksTwoOtherColumns() {
		String frame = name(t[wrong]);
		a.findViewById(R.id.imgBtnFifty).performClick();
		int blank = 0;
		for (ImageView v : t) {
			// A blanked tile shows the no_picture drawable.
			blank += name(v).equals("no_picture") ? 1 : 0;
		}
		assertEquals(2, blank);
		// The odd frame is never blanked, so the answer stays on screen.
		assertEquals(frame, name(t[wrong]));
	}

	@Test
	public void stopTimeCancelsTheCountdown() {
		a.findViewById(R.id.imgBtnTime).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));
		// No dialog has been made at all, so the stopped countdown never fired.
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void shakeAnimatesTheWrongColumnOnly() {
		a.findViewById(R.id.imgBtnNextFrame).performClick();
		for (int i = 0; i < 4; i++) {
			// True at exactly the odd column; all other tiles have no animation.
			assertEquals(i == wrong, t[i].getAnimation() != null);
		}
	}

	@Test
	public void longPressZoomsThePressedFrame() {
		// Adding 2 modulo 4 picks a column that is not the odd one. The tile is marked pressed
		// first, as a finger would leave it, and the zoom dialog must show this tile's frame.
		ImageView held = t[(wrong + 2) % 4];
		held.setPressed(true);
		held.performLongClick();
		assertEquals(name(held), name(dialog().findViewById(R.id.imageViewZoom)));
	}

	@Test
	public void adsGoOnlyOnceRemoveAdsIsPurchased() {
		assertNotNull(a.findViewById(R.id.adView));
		// The recorded purchase is read when a room starts, so only the newly started room drops
		// the ad view; its container stays in the layout.
		BillingController.recordPurchase(RuntimeEnvironment.getApplication(), "removeads");
		Activity paid = start(MainActivity.class);
		assertNull(paid.findViewById(R.id.adView));
		assertNotNull(paid.findViewById(R.id.adsConteiner));
	}
}
