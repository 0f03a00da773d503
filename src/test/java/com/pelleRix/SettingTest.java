/*
 * Checks that Setting shows and stores the preferences, and that SecondActivity follows them. A
 * cards screen built before a change picks it up after a stop and restart, and turning the sound
 * off changes which player starts.
 */
package com.pelleRix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {

	@Before
	public void mediaIsKnown() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
	}

	@Test
	public void aChangedSettingIsStoredAndTheCardsScreenFollowsIt() {
		// No category is stored, so Utils.getCategory gives its default, index 0.
		ActivityController<SecondActivity> controller = Robolectric.buildActivity(SecondActivity.class).setup();
		SecondActivity cards = controller.get();
		assertEquals(View.VISIBLE, cards.itemname.getVisibility());
		assertEquals(View.VISIBLE, cards.Next.getVisibility());

		Setting setting = Robolectric.buildActivity(Setting.class).setup().get();
		CheckBox englishText = (CheckBox) setting.findViewById(R.id.englishText);
		CheckBox swipeMode = (CheckBox) setting.findViewById(R.id.swipeMode);
		// Both boxes start at Utils' defaults: English text on, swipe mode off.
		assertTrue(englishText.isChecked());
		assertFalse(swipeMode.isChecked());
		// Each click flips its box, and the box's listener commits the new value at once.
		englishText.performClick();
		swipeMode.performClick();
		assertFalse(Utils.isEnglishText(setting));
		assertTrue(Utils.isSwipeMode(setting));

		// The screen built earlier is taken through stop, restart and resume; the test expects the
		// English name hidden and both buttons gone afterwards.
		controller.pause().stop().restart().start().resume();
		assertEquals(View.GONE, cards.itemname.getVisibility());
		assertEquals(View.GONE, cards.Next.getVisibility());
		assertEquals(View.GONE, cards.Previous.getVisibility());
	}

	@Test
	public void withTheSoundOffTheVoicePlaysAtOnce() {
		Setting setting = Robolectric.buildActivity(Setting.class).setup().get();
		((CheckBox) setting.findViewById(R.id.sound)).performClick();
		// Category 1 is the one whose first card plays two sounds.
		Utils.setCategory(setting, 1);

		SecondActivity cards = Robolectric.buildActivity(SecondActivity.class).setup().get();
		// With the sound off, player2 stays silent and the voice on player1 starts at once,
		// without the 500 ms wait.
		assertFalse(cards.player2.isPlaying());
		assertTrue(cards.player1.isPlaying());
	}
}
