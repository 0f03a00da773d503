package com.pelleRix;

import android.app.Activity;
import android.os.Bundle;

/**
 * Shown after the last card: the category is done.
 */
public class FinalScreen extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.finalscreen);
	}
}
