/*
 * Robolectric tests for Halls and Room2. Progress is written to myCustomSharedPreferences before a
 * Halls is opened. The tests check which hall buttons show the lock, that room results unlock or
 * start halls, and that Room2 shows the chosen tile and returns its "play again" code. started
 * checks each room Halls launched and removes it from the queue, so the next check sees the next
 * launch.
 */
package com.TalriRia.cutoutascene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class HallsTest {

	/**
	 * The same application context Halls reads, so values from store are seen by the next open.
	 */
	private final Context ctx = RuntimeEnvironment.getApplication();

	@Before
	public void knowTheSounds() {
		// Gives every data source empty media info, which ShadowMediaPlayer needs before the click
		// sound can be created.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo());
	}

	private Halls open() {
		return Robolectric.buildActivity(Halls.class,
				new Intent(ctx, Halls.class).putExtra("volume", "low")).setup().get();
	}

	private static View hall(Activity a, int n) {
		return a.findViewById(a.getResources().getIdentifier("imageButtonZal" + n, "id", a.getPackageName()));
	}

	private static boolean locked(Activity a, int n) {
		int bg = shadowOf(hall(a, n).getBackground()).getCreatedFromResId();
		// Fails for any hall where the lock background and non-clickability disagree.
		assertEquals(!hall(a, n).isClickable(), bg == R.drawable.dubl_lock);
		return bg == R.drawable.dubl_lock;
	}

	private static String room(int n) {
		// For example, room(7) is Halls' package plus ".Room7".
		return n == 1 ? MainActivity.class.getName() : Halls.class.getPackage().getName() + ".Room" + n;
	}

	/** Result code of room n's "play again"; the next level of room n is code(n + 1), its exit n + 1. */
	private static int code(int n) {
		// code(1) = 11, code(2) = 22, code(10) = 100 + 0 = 100, code(14) = 144, code(15) = 155.
		return n * 10 + n % 10;
	}

	/** The room the hall has just started for a result, carrying Halls' own volume. */
	private static Intent started(Activity a, int n) {
		// Peeks first to check the intent, then takes it off the queue.
		Intent i = shadowOf(a).peekNextStartedActivityForResult().intent;
		assertEquals(room(n), i.getComponent().getClassName());
		assertEquals("low", i.getStringExtra("volume"));
		return shadowOf(a).getNextStartedActivityForResult().intent;
	}

	private void store(String key, int value) {
		ctx.getSharedPreferences("myCustomSharedPreferences", Context.MODE_PRIVATE).edit().putInt(key, value).commit();
	}

	@Test
	public void withoutProgressOnlyHallOneIsOpen() {
		Halls halls = open();
		assertFalse(locked(halls, 1));
		for (int n = 2; n <= 15; n++) {
			assertTrue("hall " + n, locked(halls, n));
		}
	}

	@Test
	public void storedProgressOpensItsHallAfterARestart() {
		// "code" holding 2 opens hall 2, and "codeN" holding N+1 opens hall N+1, so only halls 2,
		// 7 and 15 should open.
		store("code", 2);
		store("code6", 7);
		store("code14", 15);
		store("code3", 3); // hall 4 needs exactly 4
		Halls halls = open();
		for (int n = 2; n <= 15; n++) {
			assertEquals("hall " + n, n != 2 && n != 7 && n != 15, locked(halls, n));
		}
	}

	@Test
	public void eachRoomsExitUnlocksTheNextHallOnly() {
		Halls halls = open();
		for (int n = 1; n <= 14; n++) {
			hall(halls, n).performClick();
			// Room 10's exit is 11, the same number as room 1's "play again".
			shadowOf(halls).receiveResult(started(halls, n), n + 1, new Intent());
			assertFalse("hall " + (n + 1), locked(halls, n + 1));
			// An exit only unlocks; no room is started.
			assertNull(shadowOf(halls).peekNextStartedActivityForResult());
		}
		// Room 10's exit was stored as progress rather than taken as room 1's replay.
		assertEquals(11, ctx.getSharedPreferences("myCustomSharedPreferences", 0).getInt("code10", 0));
		// A fresh Halls reads the stored progress back.
		assertFalse(locked(open(), 15));
	}

	@Test
	public void eachRoomsNextLevelUnlocksAndOpensTheNextHall() {
		Halls halls = open();
		// Only hall 1 is clicked; each later room is started by Halls itself after the previous
		// room's next-level code.
		hall(halls, 1).performClick();
		for (int n = 1; n <= 14; n++) {
			shadowOf(halls).receiveResult(started(halls, n), code(n + 1), new Intent());
			assertFalse("hall " + (n + 1), locked(halls, n + 1));
		}
		// Room 14's code(15) = 155 starts room 15.
		started(halls, 15);
	}

	@Test
	public void eachRoomsPlayAgainReopensTheSameRoom() {
		// Fills progress for every hall so all 15 can be clicked.
		store("code", 2);
		for (int n = 2; n <= 14; n++) {
			store("code" + n, n + 1);
		}
		Halls halls = open();
		for (int n = 1; n <= 15; n++) {
			hall(halls, n).performClick();
			// Room 1's "play again" is 11, the same number as room 10's exit.
			shadowOf(halls).receiveResult(started(halls, n), code(n), new Intent());
			// The replay starts room n again.
			started(halls, n);
		}
	}

	private static Room2 room2() {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), Room2.class).putExtra("volume", "high");
		return Robolectric.buildActivity(Room2.class, i).setup().get();
	}

	/**
	 * Returns the first of the four tiles whose drawable name ends in "_wrong" when wrongFrame is
	 * true, or does not when it is false; it fails if none matches.
	 */
	private static ImageView tile(Activity room, boolean wrongFrame) {
		for (int id : new int[] {R.id.imageView1, R.id.imageView2, R.id.imageView3, R.id.imageView4}) {
			ImageView v = (ImageView) room.findViewById(id);
			String name = room.getResources().getResourceEntryName(shadowOf(v.getDrawable()).getCreatedFromResId());
			if (name.endsWith("_wrong") == wrongFrame) {
				return v;
			}
		}
		throw new AssertionError();
	}

	@Test
	public void room2PlaysLikeARoom() {
		Room2 room = room2();
		ImageView right = tile(room, true);
		right.performClick();
		Dialog won = ShadowDialog.getLatestDialog();
		ImageView shown = (ImageView) won.findViewById(R.id.imageViewDialog);
		// The win dialog shows the same drawable resource as the clicked tile.
		assertEquals(shadowOf(right.getDrawable()).getCreatedFromResId(),
				shadowOf(shown.getDrawable()).getCreatedFromResId());

		room = room2();
		tile(room, false).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.buttonAgain).performClick();
		// 22 is code(2), room 2's "play again".
		assertEquals(22, shadowOf(room).getResultCode());
		assertTrue(room.isFinishing());
	}
}
