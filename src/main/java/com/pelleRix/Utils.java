package com.pelleRix;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's stored settings, kept in the default SharedPreferences, and the screen that MyService
 * reports its download progress to.
 */
public class Utils {

	public static final String CATEGORY = "category";
	public static final String SOUND = "sound";
	public static final String VOICE = "voice";
	public static final String ENGLISH_TEXT = "english_text";
	public static final String SWIPE_MODE = "swipe_mode";
	public static final String RANDOM_ORDER = "random_order";
	/**
	 * The purchase flag. Nothing in the app sets it: there is no billing here.
	 */
	public static final String PREMIUM = "premium";

	/**
	 * The screen that MyService reports its progress to; HomeScreen sets it, and clears it when it is
	 * destroyed.
	 */
	public static Activity act;

	static SharedPreferences prefs(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context);
	}

	/**
	 * The picked category's index in SecondActivity's categoryindexValue list.
	 */
	public static int getCategory(Context context) {
		return prefs(context).getInt(CATEGORY, 0);
	}

	public static void setCategory(Context context, int index) {
		prefs(context).edit().putInt(CATEGORY, index).commit();
	}

	public static boolean isSound(Context context) {
		return prefs(context).getBoolean(SOUND, true);
	}

	public static boolean isVoice(Context context) {
		return prefs(context).getBoolean(VOICE, true);
	}

	public static boolean isEnglishText(Context context) {
		return prefs(context).getBoolean(ENGLISH_TEXT, true);
	}

	public static boolean isSwipeMode(Context context) {
		return prefs(context).getBoolean(SWIPE_MODE, false);
	}

	public static boolean isRandomOrderMode(Context context) {
		return prefs(context).getBoolean(RANDOM_ORDER, false);
	}

	public static boolean isPremium(Context context) {
		return prefs(context).getBoolean(PREMIUM, false);
	}
}
