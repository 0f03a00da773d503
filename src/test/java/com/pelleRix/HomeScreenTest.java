/*
 * Checks HomeScreen under Robolectric. Opening it puts it in Utils.act and starts MyService, and
 * its list holds twelve categories. Clicking the fifth, Numbers, opens SecondActivity on its first
 * card.
 */
package com.pelleRix;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

	@Test
	public void opensWithTheCategoriesStartsTheSyncAndAPickOpensThatCategory() {
		HomeScreen home = Robolectric.buildActivity(HomeScreen.class).setup().get();

		assertEquals(home, Utils.act);
		assertEquals(MyService.class.getName(),
				shadowOf(home.getApplication()).getNextStartedService().getComponent().getClassName());

		ListView categories = (ListView) home.findViewById(R.id.categories);
		// Index 4 is also the value stored through Utils.setCategory for SecondActivity to use.
		assertEquals(12, categories.getAdapter().getCount());
		assertEquals("Numbers", categories.getAdapter().getItem(4));

		// Gives every data source a 500 ms duration and no preparation delay, since Robolectric's
		// media player shadow needs media info for each source the cards screen plays.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
		categories.performItemClick(null, 4, 4);
		Intent opened = shadowOf(home).getNextStartedActivity();
		assertEquals(SecondActivity.class.getName(), opened.getComponent().getClassName());
		// The intent that HomeScreen started is reused, so the cards screen opens as the click
		// would open it.
		SecondActivity cards = Robolectric.buildActivity(SecondActivity.class, opened).setup().get();
		assertEquals("uno", cards.FrenchName.getText().toString());
	}
}
