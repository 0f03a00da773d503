package com.pelleRix;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * The launcher: the categories to pick from and the video download progress that MyService
 * reports.
 */
public class HomeScreen extends Activity {
	TextView txt;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home);
		txt = (TextView) findViewById(R.id.txt);

		// The list position is the index that SecondActivity looks up in categoryindexValue.
		ListView categories = (ListView) findViewById(R.id.categories);
		categories.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
				getResources().getStringArray(R.array.categories)));
		categories.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Utils.setCategory(getApplicationContext(), position);
				startActivity(new Intent(HomeScreen.this, SecondActivity.class));
			}
		});

		Utils.act = this;
		startService(new Intent(this, MyService.class));
	}

	@Override
	protected void onDestroy() {
		if (Utils.act == this) {
			Utils.act = null;
		}
		super.onDestroy();
	}

	public void setText(String text) {
		txt.setText(text);
	}
}
