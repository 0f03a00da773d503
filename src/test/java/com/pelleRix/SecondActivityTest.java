/*
 * Drives SecondActivity through Robolectric. It covers paging by buttons and by swipes, the text
 * of each card, the hand-off to FinalScreen, the order of the two media players, the ad footer,
 * app indexing, and the home and settings buttons. Each test stores a category index through
 * Utils.setCategory before the activity is built, then reads the screen through the activity's
 * fields.
 */
package com.pelleRix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.appindexing.AppIndex;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SecondActivityTest {
	private final Context app = RuntimeEnvironment.getApplication();

	@Before
	public void mediaIsKnown() {
		// Every source lasts 500 ms, so a sound has ended once the looper is advanced past that;
		// the timings in the playback test rest on it.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
	}

	/**
	 * setup runs create, start and resume, so the category is stored first.
	 */
	private ActivityController<SecondActivity> open(int category) {
		Utils.setCategory(app, category);
		return Robolectric.buildActivity(SecondActivity.class).setup();
	}

	private static String shown(SecondActivity cards) {
		// Joins the card's two texts with a bar, so one compare checks both, as in leche|milk.
		return cards.FrenchName.getText() + "|" + cards.itemname.getText();
	}

	/**
	 * A down and an up event at the same moment and height, differing only in x; from 300 to 100
	 * is a move to the left.
	 */
	private static void swipe(SecondActivity cards, float fromX, float toX) {
		long now = SystemClock.uptimeMillis();
		cards.mViewPager.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, 200, 0));
		cards.mViewPager.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, toX, 200, 0));
	}

	@Test
	public void showsACategoryByTitleAndNumbersByIdWithTheLeadingZeroDropped() {
		// Category 0 holds three cards, in the order leche|milk, manzana|apple, pan|bread.
		SecondActivity food = open(0).get();
		assertEquals(3, food.mAdapter.getCount());
		assertEquals("leche|milk", shown(food));
		ImageView page = (ImageView) food.mViewPager.getChildAt(0);
		// A bitmap on the first page shows that the asset image was loaded.
		assertNotNull(((BitmapDrawable) page.getDrawable()).getBitmap());

		SecondActivity numbers = open(4).get();
		// In category 4 the English text is a number, shown as 1 and then 2.
		assertEquals("uno|1", shown(numbers));
		numbers.Next.performClick();
		assertEquals("dos|2", shown(numbers));
	}

	@Test
	public void buttonsPageThroughAndTheLastCardLeadsToTheFinalScreen() {
		SecondActivity cards = open(0).get();
		// Previous is hidden on the first card and shows once past it.
		assertEquals(View.GONE, cards.Previous.getVisibility());
		cards.Next.performClick();
		assertEquals("manzana|apple", shown(cards));
		assertEquals(View.VISIBLE, cards.Previous.getVisibility());
		cards.Previous.performClick();
		assertEquals("leche|milk", shown(cards));

		cards.Next.performClick();
		cards.Next.performClick();
		assertEquals("pan|bread", shown(cards));
		cards.Previous.performClick();
		// Going back from the last card and forward again starts nothing; only Next pressed on the
		// last card opens FinalScreen and finishes this screen.
		cards.Next.performClick();
		assertEquals("pan|bread", shown(cards));
		assertNull(shadowOf(cards).getNextStartedActivity());
		cards.Next.performClick();
		Intent last = shadowOf(cards).getNextStartedActivity();
		assertEquals(FinalScreen.class.getName(), last.getComponent().getClassName());
		assertTrue(cards.isFinishing());

		FinalScreen done = Robolectric.buildActivity(FinalScreen.class, last).setup().get();
		// The done message is taken as the first child of FinalScreen's content view.
		TextView message = (TextView) ((ViewGroup) done.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(done.getString(R.string.category_done), message.getText().toString());
	}

	@Test
	public void swipeModePagesBySwipesOnly() {
		// Stored before the activity is built, so both buttons are hidden from the start.
		Utils.prefs(app).edit().putBoolean(Utils.SWIPE_MODE, true).commit();
		SecondActivity cards = open(0).get();
		assertEquals(View.GONE, cards.Next.getVisibility());
		assertEquals(View.GONE, cards.Previous.getVisibility());

		// A 200-pixel move to the left goes forward, a 50-pixel move does not page, and a move to
		// the right goes back.
		swipe(cards, 300, 100);
		assertEquals("manzana|apple", shown(cards));
		swipe(cards, 300, 250);
		assertEquals("manzana|apple", shown(cards));
		swipe(cards, 100, 300);
		assertEquals("leche|milk", shown(cards));
	}

	@Test
	public void playsTheActualSoundThenTheVoiceAndReplaysOnTapAndReturn() {
		// Category 1 starts with a card that has two sounds; per the test's name, player2 plays
		// the actual sound first while the voice on player1 waits.
		ActivityController<SecondActivity> controller = open(1);
		SecondActivity cards = controller.get();
		assertTrue(cards.player2.isPlaying());
		assertFalse(cards.player1.isPlaying());

		// 600 ms is past the 500 ms duration, so the first sound has ended and the voice has
		// begun.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		assertFalse(cards.player2.isPlaying());
		assertTrue(cards.player1.isPlaying());

		MediaPlayer voice = cards.player1;
		// Tapping the word builds a new voice player and plays it, rather than restarting the old
		// one.
		cards.FrenchName.performClick();
		assertTrue(cards.player1 != voice && cards.player1.isPlaying());

		// Pausing and stopping halts the voice; coming back starts player2's sound again.
		controller.pause().stop();
		assertFalse(cards.player1.isPlaying());
		controller.start().resume();
		assertTrue(cards.player2.isPlaying());

		// After 1200 ms both sounds have ended. Next must release the old sound player at once,
		// and the old voice player only after another 600 ms of looper time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
		MediaPlayer endedSound = cards.player2, endedVoice = cards.player1;
		cards.Next.performClick();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(endedSound).getState());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(endedVoice).getState());
	}

	@Test
	public void aFreeUserGetsAnAdRequestAndAPremiumUserNoFooter() {
		SecondActivity free = open(0).get();
		// The stub AdView only keeps the request it was given, so a non-null request means loadAd
		// was called.
		assertNotNull(((AdView) free.findViewById(R.id.adView2)).request);
		assertEquals(View.VISIBLE, free.findViewById(R.id.Footer).getVisibility());

		// With the premium flag set, no ad is requested and the footer is gone.
		Utils.prefs(app).edit().putBoolean(Utils.PREMIUM, true).commit();
		SecondActivity premium = open(0).get();
		assertNull(((AdView) premium.findViewById(R.id.adView2)).request);
		assertEquals(View.GONE, premium.findViewById(R.id.Footer).getVisibility());
	}

	@Test
	public void startsTheIndexingViewOnStartAndEndsItOnStop() {
		// started is static in the stub and outlives earlier tests, so it is emptied before
		// counting.
		AppIndex.AppIndexApi.started.clear();
		ActivityController<SecondActivity> controller = open(0);
		assertEquals(1, AppIndex.AppIndexApi.started.size());
		// Stopping must end the same action that start added, which leaves the list empty.
		controller.pause().stop();
		assertTrue(AppIndex.AppIndexApi.started.isEmpty());
	}

	@Test
	public void homeAndSettingsButtonsOpenTheirScreens() {
		SecondActivity cards = open(0).get();
		cards.SettingBtn.performClick();
		assertEquals(Setting.class.getName(), shadowOf(cards).getNextStartedActivity().getComponent().getClassName());
		cards.HomeBtn.performClick();
		// The home button opens HomeScreen and also finishes the cards screen.
		assertEquals(HomeScreen.class.getName(), shadowOf(cards).getNextStartedActivity().getComponent().getClassName());
		assertTrue(cards.isFinishing());
	}
}
