/*
 * Shows how much memory is free and routes three buttons to the boost, task list and settings
 * screens. onCreate wires the buttons once through open, and onResume rewrites the memory line
 * each time the screen comes back to the front, so the figure is fresh after returning from
 * another screen.
 */
package com.alterel.speedbooster.advanced;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.quameza.memory.UtilMem;

/**
 * The launcher screen: free memory, and the way to the boost, the task list and the settings.
 */
public class MainActivity extends Activity {
	private TextView meminfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		meminfo = (TextView) findViewById(R.id.meminfo);
		open(R.id.boost, Speed.class);
		open(R.id.tasklist, Tasklist.class);
		open(R.id.setting, Setting.class);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A fraction of 0.25 gives 25, so with a total of 2048 the line reads "25% free of 2048
		// MB".
		meminfo.setText(Math.round(UtilMem.getMemFraction(this) * 100) + "% free of "
				+ UtilMem.getTotalMem() + " MB");
	}

	private void open(int id, final Class<?> screen) {
		findViewById(id).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(MainActivity.this, screen));
			}
		});
	}
}
