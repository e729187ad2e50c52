/*
 * Holds the helpers the other room tests share and sweeps through every room. The helpers start a
 * room with a volume extra, read the four tiles of the visible flipper page, name each tile by the
 * resource entry of its drawable, find the odd column, fetch the showing dialog, hold a finger on
 * a view and compute the play-again code. For each room the sweep first checks that a long press
 * only zooms and that losing returns that room's again code. It then clears the room's
 * preferences, picks the odd frame for 15 films in a row and checks the codes from the end dialog.
 */
package com.TalriRia.cutoutascene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Every room in the build: its films and its result codes. */
@RunWith(RobolectricTestRunner.class)
public class RoomsTest {

	/** The rooms in the build. */
	static final Class<?>[] ROOMS = { MainActivity.class, Room2.class, Room3.class, Room4.class, Room5.class,
			Room6.class, Room7.class, Room8.class, Room9.class, Room10.class, Room11.class,
			Room12.class, Room13.class, Room14.class, Room15.class };
	/**
	 * Tile ids of flipper page 0.
	 */
	static final int[] ROW1 = { R.id.imageView1, R.id.imageView2, R.id.imageView3, R.id.imageView4 };
	/**
	 * Tile ids of flipper page 1; tiles() uses them for any displayed child other than 0.
	 */
	static final int[] ROW2 = { R.id.imageView5, R.id.imageView6, R.id.imageView7, R.id.imageView8 };

	@Before
	public void media() {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo());
	}

	@SuppressWarnings("unchecked")
	static Activity start(Class<?> room) {
		// Rooms are given the same "volume" extra that MainMenu sends; "high" is the value it
		// sends when sound is checked.
		Intent intent = new Intent().putExtra("volume", "high");
		// The cast is unchecked, so every class passed in must be an Activity.
		return Robolectric.buildActivity((Class<Activity>) room, intent).setup().get();
	}

	/** The four tiles of the flipper page on screen. */
	static ImageView[] tiles(Activity a) {
		ViewFlipper flipper = a.findViewById(R.id.flipper);
		int[] ids = flipper.getDisplayedChild() == 0 ? ROW1 : ROW2;
		ImageView[] t = new ImageView[4];
		for (int i = 0; i < 4; i++) {
			t[i] = a.findViewById(ids[i]);
		}
		return t;
	}

	static String name(ImageView v) {
		// Robolectric remembers the resource id a drawable was made from; its entry name is, for
		// example, no_picture or a name ending in _wrong.
		return v.getResources().getResourceEntryName(shadowOf(v.getDrawable()).getCreatedFromResId());
	}

	/** Checks the tiles show four frames of one film and returns the column of its one `_wrong` frame. */
	static int wrongColumn(ImageView[] t) {
		// The film is the part before the first underscore; for a name such as abc_2 that is abc,
		// and every tile must share it.
		String film = name(t[0]).split("_")[0];
		Set<String> frames = new HashSet<String>();
		int wrong = -1;
		for (int i = 0; i < 4; i++) {
			String n = name(t[i]);
			assertEquals(n, film, n.split("_")[0]);
			// Set.add returns false on a duplicate, so the same frame shown twice fails here.
			assertTrue(n + " shows once", frames.add(n));
			// If several names end in _wrong, the last such column is kept.
			if (n.endsWith("_wrong")) {
				wrong = i;
			}
		}
		// wrong stays -1 when no tile ends in _wrong.
		assertTrue(film + " has a _wrong frame", wrong >= 0);
		return wrong;
	}

	static Dialog dialog() {
		// getLatestDialog returns null if no dialog has been made, and the next line then throws.
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(d.isShowing());
		return d;
	}

	static void click(Dialog d, int id) {
		d.findViewById(id).performClick();
	}

	/** A finger held on the view for a second, then lifted. */
	static void hold(View v) {
		long down = SystemClock.uptimeMillis();
		// ACTION_DOWN at the current uptime, at (1, 1) within the view.
		v.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0));
		// Letting a second pass on the main looper fires the long-press callback before the finger
		// lifts.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// ACTION_UP keeps the down time and uses the advanced uptime, so the gesture lasts one
		// second.
		v.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
		// Runs whatever the up event posted to the main looper.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Play again: 11, 22 … 99, then 100, 111 … 155 (NOTES.md). */
	static int again(int room) {
		// From room 10 on, 10 is taken off 11 × room: room 10 gives 110 - 10 = 100 and room 12
		// gives 132 - 10 = 122, while room 9 gives 99.
		return room < 10 ? 11 * room : 11 * room - 10;
	}

	@Test
	public void everyRoomPlaysItsFilmsAndReturnsItsCodes() {
		for (Class<?> room : ROOMS) {
			// The number follows the four letters of "Room", so Room12 gives 12; MainActivity is
			// room 1.
			int n = room == MainActivity.class ? 1 : Integer.parseInt(room.getSimpleName().substring(4));
			Activity a = start(room);
			// The neighbouring column, wrapping 3 to 0, is never the odd frame.
			ImageView other = tiles(a)[(wrongColumn(tiles(a)) + 1) % 4];
			// Lifting the finger after a long press only zooms; it picks nothing.
			hold(other);
			// After hold(), the latest dialog is the zoom.
			assertNotNull(room.getSimpleName(), dialog().findViewById(R.id.imageViewZoom));
			// A plain click on the same tile is a wrong pick, which opens the lose dialog.
			other.performClick();
			click(dialog(), R.id.buttonAgain);
			assertEquals(room.getSimpleName(), again(n), shadowOf(a).getResultCode());
			assertTrue(a.isFinishing());

			a = start(room);
			// Clearing the room's preferences makes the film count start at 0, so the loop below
			// reaches the end of the room.
			SharedPreferences prefs = a.getSharedPreferences(MainActivity.MY_PREF, 0);
			prefs.edit().clear().commit();
			Set<String> films = new HashSet<String>();
			// Fifteen films per room; films.add fails if any odd frame comes back, so no film
			// repeats.
			for (int film = 0; film < 15; film++) {
				// The tiles are read again on every pass, because Next flips between the two
				// pages.
				ImageView picked = tiles(a)[wrongColumn(tiles(a))];
				String frame = name(picked);
				assertTrue(frame + " comes once", films.add(frame));
				picked.performClick();
				Dialog right = dialog();
				assertEquals(room.getSimpleName(), frame, name(right.findViewById(R.id.imageViewDialog)));
				click(right, R.id.buttonNext);
			}
			// intNumber must count all 15 films that were played.
			assertEquals(room.getSimpleName(), 15, prefs.getInt("intNumber", 0));
			Dialog end = dialog();
			assertNotNull(end.findViewById(R.id.buttonExitMain));
			// Room 15 is the last: it has no next level, and its end music plays on a loop until
			// Exit stops it and leaves RESULT_CANCELED.
			if (n == 15) {
				assertEquals(View.GONE, end.findViewById(R.id.buttonNextLvl).getVisibility());
				assertTrue(((Room15) a).mediaPlayerEndGame.isPlaying());
				assertTrue(((Room15) a).mediaPlayerEndGame.isLooping());
				click(end, R.id.buttonExitMain);
				assertEquals(Activity.RESULT_CANCELED, shadowOf(a).getResultCode());
				assertFalse(((Room15) a).mediaPlayerEndGame.isPlaying());
			} else {
				// Exit returns the number of the next room, for example 4 from room 3.
				click(end, R.id.buttonExitMain);
				assertEquals(room.getSimpleName(), n + 1, shadowOf(a).getResultCode());
				// Next level then overwrites that result with the next room's again code: from
				// room 3 it is 44.
				click(end, R.id.buttonNextLvl);
				assertEquals(room.getSimpleName(), again(n + 1), shadowOf(a).getResultCode());
			}
			assertTrue(a.isFinishing());
		}
	}
}
