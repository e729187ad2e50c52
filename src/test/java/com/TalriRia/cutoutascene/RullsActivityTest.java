/*
 * Starts the rules screen through RoomsTest.start, after giving the shadow media player info for
 * every sound. It checks that the next button turns the rules flipper to its second page and that
 * the back button finishes the activity.
 */
package com.TalriRia.cutoutascene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ViewFlipper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class RullsActivityTest {

	@Test
	public void nextTurnsThePageAndBackCloses() {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo());
		Activity a = RoomsTest.start(RullsActivity.class);
		ViewFlipper pages = a.findViewById(R.id.flipperRulls);
		a.findViewById(R.id.buttonNextRull).performClick();
		assertEquals(1, pages.getDisplayedChild());
		a.findViewById(R.id.buttonBackRulls).performClick();
		assertTrue(a.isFinishing());
	}
}
