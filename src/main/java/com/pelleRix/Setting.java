/*
 * Binds five checkboxes to five boolean preferences by position. TOGGLES, KEYS and the stored
 * array must follow one order, so that entry i of each names the same setting. Each box starts at
 * its stored value, using Utils' defaults when unset, and writes its key back on every change.
 */
package com.pelleRix;

import android.app.Activity;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;

/**
 * One toggle per stored setting; each shows the stored value and stores a change at once.
 */
public class Setting extends Activity {

	/**
	 * Adding a setting means adding it at the same index here, in KEYS and in stored.
	 */
	private static final int[] TOGGLES = { R.id.sound, R.id.voice, R.id.englishText,
			R.id.swipeMode, R.id.randomOrder };
	private static final String[] KEYS = { Utils.SOUND, Utils.VOICE, Utils.ENGLISH_TEXT,
			Utils.SWIPE_MODE, Utils.RANDOM_ORDER };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting);

		boolean[] stored = { Utils.isSound(this), Utils.isVoice(this), Utils.isEnglishText(this),
				Utils.isSwipeMode(this), Utils.isRandomOrderMode(this) };
		for (int i = 0; i < TOGGLES.length; i++) {
			final String key = KEYS[i];
			CheckBox toggle = (CheckBox) findViewById(TOGGLES[i]);
			// The box is checked before the listener is attached, so showing the stored value
			// writes nothing back.
			toggle.setChecked(stored[i]);
			toggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton button, boolean checked) {
					// commit writes synchronously, so a screen opened right after reads the new
					// value.
					Utils.prefs(getApplicationContext()).edit().putBoolean(key, checked).commit();
				}
			});
		}
	}
}
