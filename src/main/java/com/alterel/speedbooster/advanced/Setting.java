/*
 * Settings screen whose four check boxes are loaded from and saved to Storage. The hourly box
 * schedules AlarmReceiver every hour, and the auto box schedules autoReceiver every twelve hours.
 * The notification box's stored value later chooses notification or toast in ServiceBooster. The
 * timer box's stored value makes Speed start ServiceBooster after a boost. An ad banner is loaded
 * on create and destroyed on destroy.
 */
package com.alterel.speedbooster.advanced;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Calendar;

public class Setting extends Activity implements CompoundButton.OnCheckedChangeListener {

	private CheckBox check1hour;
	private CheckBox checkauto;
	private CheckBox checkcont;
	private CheckBox notifiy;
	Storage store = new Storage();
	Boolean value;
	Boolean valuehour;
	Boolean auto;
	Boolean automatic;
	Boolean notifiyvalue;
	private AdView mAdView;
	int myProgress;
	Boolean newvalue = false;
	LinearLayout layouts;
	ProgressBar progress;
	String deviceid;
	ActivityManager am;
	SharedPreferences appPreferences;
	Boolean first = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_setting);

		check1hour = (CheckBox) findViewById(R.id.secondChecKBox_id);
		checkauto = (CheckBox) findViewById(R.id.ChecKBox_id);
		checkcont = (CheckBox) findViewById(R.id.thirdChecKBox_id);
		notifiy = (CheckBox) findViewById(R.id.notChecKBox_id);
		// Listeners are attached before the stored states are applied, so each setChecked(true)
		// below fires onCheckedChanged, which saves the value again and reschedules the matching
		// alarm.
		check1hour.setOnCheckedChangeListener(this);
		checkauto.setOnCheckedChangeListener(this);
		checkcont.setOnCheckedChangeListener(this);
		notifiy.setOnCheckedChangeListener(this);

		value = store.getTimer(this);
		valuehour = store.gethour(this);
		auto = store.getauto(this);
		automatic = store.getautoautomatic(this);
		notifiyvalue = store.getNotifictions(this);

		if (value) {
			checkcont.setChecked(true);
		}
		if (valuehour) {
			check1hour.setChecked(true);
		}
		if (auto) {
			checkauto.setChecked(true);
		}
		if (notifiyvalue) {
			notifiy.setChecked(true);
		}

		mAdView = (AdView) findViewById(R.id.ad);
		mAdView.setAdListener(new SpeedListener(this));
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

		am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Stored values are applied again on resume, but only true values are pushed to the boxes,
		// so a false stored value leaves a box as it is.
		value = store.getTimer(this);
		valuehour = store.gethour(this);
		auto = store.getauto(this);
		notifiyvalue = store.getNotifictions(this);
		if (value) {
			checkcont.setChecked(true);
		}
		if (valuehour) {
			check1hour.setChecked(true);
		}
		if (auto) {
			checkauto.setChecked(true);
		}

		if (notifiyvalue) {
			notifiy.setChecked(true);
		}
	}

	@Override
	protected void onDestroy() {
		mAdView.destroy();
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		System.gc();
		finish();
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		first = false;

		// The code does not look at buttonView; it saves and applies every box whose state equals
		// isChecked. For example, unchecking the hourly box while the auto box is also unchecked
		// saves false for both and cancels both alarms.
		if (check1hour.isChecked() == isChecked) {
			store.savehour(this, isChecked);
			onehour(isChecked);
		}
		
		if (notifiy.isChecked() == isChecked) {
			store.saveNotifictions(this, isChecked);
		}

		if (checkcont.isChecked() == isChecked) {
			store.saveTimer(this, isChecked);
		}

		if (checkauto.isChecked() == isChecked) {
			store.saveauto(this, isChecked);
			auto(isChecked);

		}

	}

	private void onehour(Boolean on) {
		// get a Calendar object with current time
		Calendar cal = Calendar.getInstance();
		// add 1 hour to the calendar object
		cal.add(Calendar.HOUR, 1);
		Intent intent = new Intent(this, AlarmReceiver.class);
		// With request code 0 and FLAG_UPDATE_CURRENT, each call yields the same PendingIntent, so
		// cancel matches the alarm set earlier. It stays separate from the auto alarm because its
		// target receiver class differs.
		PendingIntent sender = PendingIntent.getBroadcast(this, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		// Get the AlarmManager service
		AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
		// An unchecked box cancels the alarm.
		if (!on) {
			am.cancel(sender);
			return;
		}
		// RTC_WAKEUP wakes the device; the first run comes in one hour, then every hour.
		// Rescheduling replaces the earlier alarm for this PendingIntent.
		am.setRepeating(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(),
				AlarmManager.INTERVAL_HOUR, sender);

	}

	private void auto(Boolean on) {
		// get a Calendar object with current time
		Calendar cal = Calendar.getInstance();
		// add 2 seconds to the calendar object
		cal.add(Calendar.SECOND, 2);

		Intent intent = new Intent(this, autoReceiver.class);
		PendingIntent sender = PendingIntent.getBroadcast(this, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);

		// Get the AlarmManager service
		AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
		if (!on) {
			am.cancel(sender);
			return;
		}
		// First run after 2 s, then every 12 hours.
		am.setRepeating(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(),
				AlarmManager.INTERVAL_HALF_DAY, sender);

	}
}
