/*
 * Shows the items of one category, read from the tbl_items table, as pages in a ViewPager and
 * plays two audio assets for each page. onCreate builds the item list, shows page 0 and starts its
 * audio. The page-change listener then updates the texts and audio for each newly selected page.
 * player2 plays an item's ActualSound and player1 plays its Sound; when voice is enabled, the
 * Sound is chained after the ActualSound finishes. onResume switches between swipe and button
 * navigation, and after a pause it rebuilds the adapter and replays the current page. Moving past
 * the last page, with Next or by repeated overscroll, opens FinalScreen and finishes this screen.
 */
package com.pelleRix;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;
import com.pack.database.DataBaseHelper;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;

public class SecondActivity extends Activity {
	/**
	 * Next and Previous move the pager only in button mode; in swipe mode onResume hides both.
	 * repeatBtn replays the current page's Sound.
	 */
	ImageView HomeBtn, SettingBtn, Next, Previous, repeatBtn;
	TextView itemname;
	TextView FrenchName;
	/**
	 * Items in page order. The adapter, both text views and both players look items up by pager
	 * position. onCreate reads element 0, so the query must return at least one row.
	 */
	ArrayList<Details> category;

	ViewPager mViewPager;
	DataBaseHelper mydb;
	/**
	 * player1 plays an item's Sound asset and player2 its ActualSound asset. Each is released and
	 * replaced by a new MediaPlayer before it is loaded again.
	 */
	MediaPlayer player1, player2;
	/**
	 * Shared by all three playback paths; it is reopened for each play and closed as soon as
	 * setDataSource returns.
	 */
	AssetFileDescriptor afd;

	View v;

	RelativeLayout relative;
	/**
	 * Stays false until the first onPause, so onResume rebuilds the adapter and replays audio only
	 * when the screen returns, not on first launch.
	 */
	boolean isCreated = false;
	/**
	 * Counts consecutive onPageScrolled callbacks that arrive while the pager rests on the last
	 * page; any other callback resets it to 0.
	 */
	int drag = 0;
	boolean overscrollArmed = true;
	/**
	 * Set when Next lands on the last page, so that the following Next press opens FinalScreen
	 * instead.
	 */
	boolean islast = false;
	boolean flag = false;
	boolean status = false;
	ArrayList<String> categoryindexValue;
	ImageAdapter mAdapter;
	/**
	 * Points at the most recently created instance until it is destroyed.
	 */
	public static SecondActivity instance = null;

	/**
	 * Touch coordinates recorded by the swipe-mode touch listener at ACTION_DOWN and ACTION_UP.
	 */
	private float downX, upX, downY, upY;
	/**
	 * Distance in pixels a gesture must exceed along its dominant axis to count as a swipe.
	 */
	private int min_distance = 100;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		setContentView(R.layout.mainpage);

		instance = this;
		isCreated = false;
		categoryindexValue = new ArrayList<String>();
		repeatBtn = (ImageView) findViewById(R.id.Speaker1);

		// These positions must match the index that Utils.getCategory reads, since the name at
		// that index is the Category value queried. Index 4 is the one read in ID order.
		categoryindexValue.add(0, "Food");
		categoryindexValue.add(1, "Animal");
		categoryindexValue.add(2, "Alphabet");
		categoryindexValue.add(3, "Transport");
		categoryindexValue.add(4, "Numbers");
		categoryindexValue.add(5, "Colors");
		categoryindexValue.add(6, "Shapes");
		categoryindexValue.add(7, "HomeItems");
		categoryindexValue.add(8, "BodyParts");
		categoryindexValue.add(9, "OutdoorItems");
		categoryindexValue.add(10, "ArtMusic");
		categoryindexValue.add(11, "Clothing");

		player1 = new MediaPlayer();
		player2 = new MediaPlayer();
		itemname = (TextView) findViewById(R.id.TitleName);

		RelativeLayout footer = (RelativeLayout) findViewById(R.id.Footer);
		itemname.setBackgroundResource(R.drawable.txtheaderdrawable);
		itemname.setVisibility(View.GONE);
		AdView mAdView = (AdView) findViewById(R.id.adView2);
		// Non-premium users get an ad request; premium users have both the ad view and the footer
		// hidden.
		if (!Utils.isPremium(getApplicationContext())) {

			AdRequest adRequest = new AdRequest.Builder().build();

			mAdView.loadAd(adRequest);
		} else {
			mAdView.setVisibility(View.GONE);
			footer.setVisibility(View.GONE);
		}

		FrenchName = (TextView) findViewById(R.id.FrenchName);

		HomeBtn = (ImageView) findViewById(R.id.homeBtn2);
		HomeBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(SecondActivity.this, HomeScreen.class));
				finish();
			}
		});

		SettingBtn = (ImageView) findViewById(R.id.settingBtn2);
		SettingBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				startActivity(new Intent(SecondActivity.this, Setting.class));

			}
		});
		Next = (ImageView) findViewById(R.id.btnnext);
		Next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// The islast check below runs before islast is updated, so the press that reaches
				// the last page stays there. Example with 5 items: Next from page 3 lands on 4,
				// which equals size-1, so islast becomes true; the next press then finds it set
				// and opens FinalScreen.
				mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1,
						false);

				if (islast) {
					Intent intent = new Intent(SecondActivity.this,
							FinalScreen.class);
					startActivity(intent);
					finish();
					islast = false;
				}

				if (mViewPager.getCurrentItem() == (category.size() - 1)) {
					islast = true;
				}

				mViewPager.setOnPageChangeListener(mListener);

			}
		});
		Previous = (ImageView) findViewById(R.id.btnprevious);
		Previous.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clearing islast means that after stepping back, reaching the last page again
				// needs two Next presses to leave.
				mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1,
						false);
				islast = false;

			}
		});
		// Hidden at start because the pager opens on page 0.
		Previous.setVisibility(View.GONE);

		FrenchName.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				playSoundFromAssets();

			}

		});
		try
		{
			mydb= new DataBaseHelper(getApplicationContext());
		}
		catch(IOException e)
		{
			e.printStackTrace();
		}

		category = new ArrayList<Details>();
		SQLiteDatabase db = mydb.getWritableDatabase();
		// The category name is looked up by the index Utils.getCategory returns. For example,
		// index 2 queries Category = 'Alphabet'.
		String[] Select_category = { categoryindexValue.get(Utils
				.getCategory(getApplicationContext())) };
		String[] Table_selection = { "ID", "Title", "Category", "Image",
				"Sound", "ActualSound", "Word", "VideoName" };
		// Numbers keep their ID order, every other category is sorted by title
		if (Utils.getCategory(getApplicationContext()) == 4) {

			Cursor categoryVal = db.query("tbl_items", Table_selection,
					"Category=?", Select_category, null, null, "ID ASC");
			if (categoryVal != null && categoryVal.moveToFirst()) {
				while (!categoryVal.isAfterLast()) {

					Details list = new Details();

					list.setID(categoryVal
							.getInt(categoryVal.getColumnIndex("ID")));
					// Columns are swapped on purpose: Title on the item holds the Word column, and
					// LanguageText holds the Title column. So "Title ASC" in the other branch
					// orders the pages by the text shown in FrenchName.
					list.setTitle(categoryVal.getString(categoryVal
							.getColumnIndex("Word")));
					list.setCategory(categoryVal.getString(categoryVal
							.getColumnIndex("Category")));
					list.setImage(categoryVal.getString(categoryVal
							.getColumnIndex("Image")));
					list.setSound(categoryVal.getString(categoryVal
							.getColumnIndex("Sound")));
					list.setActualSound(categoryVal.getString(categoryVal
							.getColumnIndex("ActualSound")));
					list.setLanguageText(categoryVal.getString(categoryVal
							.getColumnIndex("Title")));
					list.setVideo_file(categoryVal.getString(categoryVal
							.getColumnIndex("VideoName")));

					category.add(list);
					categoryVal.moveToNext();

					// The shuffle runs after every row is added, so in random mode the final order
					// is random whatever the query's ORDER BY.
					if (Utils.isRandomOrderMode(getApplicationContext())) {
						Collections.shuffle(category);
					}
				}
			}
			categoryVal.close();
		} else {

			Cursor categoryVal = db.query("tbl_items", Table_selection,
					"Category=?", Select_category, null, null, "Title ASC");
			if (categoryVal != null && categoryVal.moveToFirst()) {
				while (!categoryVal.isAfterLast()) {

					Details list = new Details();

					list.setID(categoryVal
							.getInt(categoryVal.getColumnIndex("ID")));
					list.setTitle(categoryVal.getString(categoryVal
							.getColumnIndex("Word")));
					list.setCategory(categoryVal.getString(categoryVal
							.getColumnIndex("Category")));
					list.setImage(categoryVal.getString(categoryVal
							.getColumnIndex("Image")));
					list.setSound(categoryVal.getString(categoryVal
							.getColumnIndex("Sound")));
					list.setActualSound(categoryVal.getString(categoryVal
							.getColumnIndex("ActualSound")));
					list.setLanguageText(categoryVal.getString(categoryVal
							.getColumnIndex("Title")));
					list.setVideo_file(categoryVal.getString(categoryVal
							.getColumnIndex("VideoName")));

					category.add(list);
					categoryVal.moveToNext();

					if (Utils.isRandomOrderMode(getApplicationContext())) {
						Collections.shuffle(category);
					}
				}
			}

			categoryVal.close();
		}

		// The adapter gets the same list object, so page positions and category indices match.
		mViewPager = (ViewPager) findViewById(R.id.pager);
		mAdapter = new ImageAdapter(this, category);
		mViewPager.setAdapter(mAdapter);
		mViewPager.setCurrentItem(0, true);

		mViewPager.setOnPageChangeListener(mListener);

		System.out
				.println("French name of text from category ========================    "
						+ category.get(mViewPager.getCurrentItem())
								.getLanguageText());

		// The initial page gets its texts set here because onPageSelected is not called for the
		// first page set in onCreate.
		FrenchName.setText(category.get(mViewPager.getCurrentItem())
				.getLanguageText());

		// Only one leading zero is removed: "07" shows as "7", while "007" shows as "07".
		String text = category.get(mViewPager.getCurrentItem()).getTitle();
		if (text.startsWith("0")) {
			text = text.substring(1);
		}
		itemname.setText(text);

		// "1" marks an item without an actual sound
		if (!category.get(0).getActualSound().equals("1"))
		{
			Log.d("sound file ==     ", category.get(0).getSound());
			try {
				if(player2.isPlaying())
				{
					player2.stop();
					player2.release();
					player2 = new MediaPlayer();
				}


				// player2 is always released and replaced, even when idle, so setDataSource is
				// called on a fresh player.
				player2.release();
				player2=new MediaPlayer();
				afd = getAssets().openFd(category.get(0).getActualSound());

				player2.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(),  afd.getLength());
				afd.close();
				player2.setVolume(0.75f, 0.75f);
				player2.prepare();

				// With Sound on, the ActualSound plays, and the completion listener then plays the
				// voice if voice is also on. With Sound off, the voice plays at once. With both
				// off, nothing plays.
				if (Utils.isSound(getApplicationContext())) {
					player2.start();
				} else if (Utils.isVoice(getApplicationContext())) {
					playSoundFromAssets();
				}

				player2.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

					@Override
					public void onCompletion(MediaPlayer mp) {
						if (Utils.isVoice(getApplicationContext())) {

							playSoundFromAssets();
						}
					}
				});

			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		else if (Utils.isVoice(getApplicationContext()))
		{
			playSoundFromAssets();
		}

		repeatBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				playSoundFromAssets();
			}
		});

		super.onCreate(savedInstanceState);

		// Client for the app-indexing view action, which onStart begins and onStop ends.
		client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();

	}

	/**
	 * Shared by onCreate and the Next button. It keeps the texts, Previous visibility, overscroll
	 * counter and both players in step with the selected page.
	 */
	private ViewPager.OnPageChangeListener mListener = new ViewPager.OnPageChangeListener() {
		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			// Repeated overscroll on the last page opens the final screen
			if (positionOffset == 0 && mViewPager.getCurrentItem() == mAdapter.getCount() - 1) {

				// overscrollArmed makes the overscroll launch happen only once. onPageSelected sets it
				// back to true.
				if (drag > 3 && overscrollArmed) {
					overscrollArmed = false;
					Log.d("Positions", positionOffset + "---------"
							+ mViewPager.getCurrentItem());

					Intent intent = new Intent(SecondActivity.this,
							FinalScreen.class);
					startActivity(intent);
					finish();
				} else {
					// The launch fires on the fifth consecutive callback at rest on the last page:
					// drag goes 0, 1, 2, 3, 4, and then the check 4 > 3 passes.
					drag = drag + 1;
				}

			} else {
				// Any offset or page other than resting on the last page breaks the run, so only
				// uninterrupted overscroll counts.
				drag = 0;
			}
		}

		@Override
		public void onPageSelected(int position) {

			System.out
					.println("French name of text from category ========================    "
							+ category.get(mViewPager.getCurrentItem())
							.getLanguageText());

			FrenchName.setText(category.get(mViewPager.getCurrentItem())
					.getLanguageText());
			// Swipe mode never shows Previous. Button mode hides it only on page 0.
			if (Utils.isSwipeMode(getApplicationContext())) {
				Previous.setVisibility(View.GONE);
			} else if (position == 0) {
				Previous.setVisibility(View.GONE);
			} else {
				Previous.setVisibility(View.VISIBLE);
			}

			// Both players are stopped before the new page loads, so sounds from the previous page
			// do not overlap the new ones.
			if (player1.isPlaying()) {
				player1.stop();
				player1.release();
				player1 = new MediaPlayer();
			}
			if (player2.isPlaying())
			{
				player2.stop();
				player2.release();
				player2 = new MediaPlayer();
			}
			// Re-arming here lets a later overscroll on the last page launch FinalScreen again
			// after the user has left that page and come back.
			drag = 0;
			overscrollArmed = true;

			String text = category.get(mViewPager.getCurrentItem()).getTitle();
			if (text.startsWith("0")) {
				text = text.substring(1);
			}
			itemname.setText(text);
			// Same playback rules as in onCreate, applied to the newly selected position.
			if (!category.get(position).getActualSound().equals("1"))
			{
				Log.d("sound file ==     ", category.get(position).getSound());
				try {
					if(player2.isPlaying())
					{
						player2.stop();
						player2.release();
						player2 = new MediaPlayer();
					}

					player2.release();
					player2 = new MediaPlayer();
					afd = getAssets().openFd(category.get(position).getActualSound());

					player2.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(),  afd.getLength());
					afd.close();
					player2.setVolume(0.75f, 0.75f);
					player2.prepare();

					if (Utils.isSound(getApplicationContext())) {
						player2.start();
					} else if (Utils.isVoice(getApplicationContext())) {
						playSoundFromAssets();
					}

					player2.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

						@Override
						public void onCompletion(MediaPlayer mp) {
							if (Utils.isVoice(getApplicationContext())) {
								playSoundFromAssets();
							}
						}
					});

				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			else
			{
				if (Utils.isVoice(getApplicationContext()))
					playSoundFromAssets();
			}
		}
	};

	@Override
	protected void onResume() {

		super.onResume();

		// The title view, which shows the Word column, appears only when the English-text setting
		// is on.
		if (Utils.isEnglishText(getApplicationContext())) {
			itemname.setVisibility(View.VISIBLE);
		} else {
			itemname.setVisibility(View.GONE);
		}

		if (Utils.isSwipeMode(getApplicationContext())) {

			Next.setVisibility(View.GONE);
			Previous.setVisibility(View.GONE);
			// In swipe mode this listener replaces the pager's own dragging with fling detection.
			// Example: down at x=400, up at x=250 with little vertical movement gives deltaX=150.
			// That is more than 100 and positive, so the pager moves to the next page.
			mViewPager.setOnTouchListener(new View.OnTouchListener() {

				public boolean onTouch(View v, MotionEvent event) {
					boolean r = true;
					switch (event.getAction()) {

					case MotionEvent.ACTION_DOWN: {
						downX = event.getX();
						downY = event.getY();
						break;
					}
					case MotionEvent.ACTION_UP: {
						upX = event.getX();
						upY = event.getY();

						float deltaX = downX - upX;
						float deltaY = downY - upY;

						// swipe horizontal?
						if (Math.abs(deltaX) > Math.abs(deltaY)) {
							if (Math.abs(deltaX) > min_distance) {
								// left or right
								if (deltaX < 0) {
									this.onLeftToRightSwipe();
									r = true;
								}
								if (deltaX > 0) {
									this.onRightToLeftSwipe();
									r = true;
								}
							} else {
								// horizontal swipe too short
								r = false;
							}
						}
						// swipe vertical?
						else {

							// Vertical swipes longer than min_distance are consumed, but their
							// handlers do nothing.
							if (Math.abs(deltaY) > min_distance) {
								// top or down
								if (deltaY < 0) {

									this.onTopToBottomSwipe();
									r = true;
								}
								if (deltaY > 0) {
									this.onBottomToTopSwipe();
									r = true;
								}
							}
						}
						break;
					}

					}
					return r;
				}

				public void onLeftToRightSwipe() {

					mViewPager
							.setCurrentItem(mViewPager.getCurrentItem() - 1,
									false);
				}

				public void onRightToLeftSwipe() {

					mViewPager
							.setCurrentItem(mViewPager.getCurrentItem() + 1,
									false);

				}

				public void onTopToBottomSwipe() {

				}

				public void onBottomToTopSwipe() {

				}
			});

		} else {
			// Block manual paging; navigation goes through the buttons
			mViewPager.setOnTouchListener(new View.OnTouchListener() {

				public boolean onTouch(View v, MotionEvent event) {

					return true;
				}

			});
			Next.setVisibility(View.VISIBLE);
			if (mViewPager.getCurrentItem() == 0) {
				Previous.setVisibility(View.GONE);
			} else {
				Previous.setVisibility(View.VISIBLE);
			}

		}

		// On return from a pause, the pager gets a new adapter over the same list and is put back
		// on the saved index i, and the current page's audio restarts.
		if (isCreated) {
			int i = mViewPager.getCurrentItem();
			mAdapter = new ImageAdapter(this, category);
			mViewPager.setAdapter(mAdapter);
			mViewPager.setClipChildren(true);
			mViewPager.setOffscreenPageLimit(0);
			mViewPager.setCurrentItem(i, false);

			playCurrentItem();
		}

	}

	@Override
	protected void onPause()
	{
		// Only players that are playing are stopped and replaced. isCreated is then marked so the
		// next onResume rebuilds and replays.
		if (player1.isPlaying()) {
			player1.stop();
			player1.release();
			player1 = new MediaPlayer();
		}
		if (player2.isPlaying())
		{
			player2.stop();
			player2.release();
			player2 = new MediaPlayer();
		}
		isCreated = true;
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		player1.release();
		player2.release();
		// Cleared only when it still points at this activity, so a newer instance's reference is
		// kept.
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}

	/**
	 * Plays the current page's Sound asset on player1 without checking settings. Callers that
	 * respect the voice setting check Utils.isVoice before calling it. The FrenchName and repeat
	 * buttons call it directly.
	 */
	public void playSoundFromAssets() {

		try {
			if(player1.isPlaying())
			{
				player1.stop();
				player1.release();
				player1 = new MediaPlayer();
			}


			player1.release();
			player1 = new MediaPlayer();
			// The file name comes from the page the pager shows now, so it follows the current
			// item even when called from a completion listener.
			afd = getAssets().openFd(category.get(mViewPager.getCurrentItem()).getSound());

			player1.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(),  afd.getLength());
			afd.close();
			player1.setVolume(0.75f, 0.75f);
			player1.prepare();
			player1.start();
		}
		catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Replays the current page with the same Sound/voice rules as onPageSelected. It is used after
	 * onResume rebuilds the adapter.
	 */
	void playCurrentItem()
	{
		if (!category.get(mViewPager.getCurrentItem()).getActualSound().equals("1"))
		{
			Log.d("sound file ==     ", category.get(mViewPager.getCurrentItem()).getSound());
			try {
				if(player2.isPlaying())
				{
					player2.stop();
					player2.release();
					player2 = new MediaPlayer();
				}

				player2.release();
				player2 = new MediaPlayer();
				afd = getAssets().openFd(category.get(mViewPager.getCurrentItem()).getActualSound());

				player2.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(),  afd.getLength());
				afd.close();
				player2.setVolume(0.75f, 0.75f);
				player2.prepare();

				if (Utils.isSound(getApplicationContext())) {
					player2.start();
				} else if (Utils.isVoice(getApplicationContext())) {
					playSoundFromAssets();
				}

				player2.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

					@Override
					public void onCompletion(MediaPlayer mp) {
						if (Utils.isVoice(getApplicationContext())) {
							playSoundFromAssets();
						}
					}
				});

			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		else if (Utils.isVoice(getApplicationContext()))
		{
			playSoundFromAssets();
		}

	}

	private GoogleApiClient client;

	@Override
	public void onStart() {
		super.onStart();

		// The view action is started after connecting. onStop ends an equal action before
		// disconnecting, and that order is needed because the end call goes through the client.
		client.connect();
		Action viewAction = Action.newAction(
				Action.TYPE_VIEW,
				"Second Page",
				Uri.parse("http://host/path"),
				Uri.parse("android-app://com.pelleRix/http/host/path")

		);
		AppIndex.AppIndexApi.start(client, viewAction);
	}

	@Override
	public void onStop() {
		super.onStop();

		Action viewAction = Action.newAction(
				Action.TYPE_VIEW,
				"Second Page",
				Uri.parse("http://host/path"),
				Uri.parse("android-app://com.pelleRix/http/host/path")
		);
		AppIndex.AppIndexApi.end(client, viewAction);
		client.disconnect();
	}

	/**
	 * Decodes an asset image by name. If the asset cannot be opened or read, the IOException is
	 * printed and null is returned.
	 */
	public Bitmap getBitmapFromAssets(String fileName) {
		AssetManager am = getAssets();
		InputStream istr = null;
		Bitmap bitmap = null;
		Log.d("get bitmap*********", fileName);
		try {
			istr = new BufferedInputStream(am.open(fileName));
			bitmap = BitmapFactory.decodeStream(istr);
			istr.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	/**
	 * Current pager index, which is also the item's index in category.
	 */
	public int getPosition() {

		return mViewPager.getCurrentItem();
	}

	/**
	 * Setting the existing adapter again makes the pager rebuild its pages from the current list.
	 */
	void resetAdapter() {
		mViewPager.setAdapter(mAdapter);

	}
}
