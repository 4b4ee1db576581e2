/*
 * Checks the settings screen. Each of its four boxes saves a flag in Storage, and the hour and
 * auto boxes set repeating alarms. A reopened screen shows the saved checks, and unticking clears
 * both the flags and the alarms.
 */
package com.alterel.speedbooster.advanced;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.widget.CheckBox;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {

	@Test
	public void eachBoxSavesItsFlagAndTheHourAndAutoBoxesArmAndCancelTheirAlarms() {
		Setting setting = Robolectric.buildActivity(Setting.class).setup().get();
		Storage store = new Storage();
		int[] boxes = { R.id.secondChecKBox_id, R.id.ChecKBox_id, R.id.thirdChecKBox_id, R.id.notChecKBox_id };
		for (int box : boxes) {
			setting.findViewById(box).performClick();
		}
		assertTrue(store.gethour(setting) && store.getauto(setting) && store.getTimer(setting)
				&& store.getNotifictions(setting));

		Map<String, Long> intervals = new HashMap<String, Long>();
		AlarmManager alarms = (AlarmManager) setting.getSystemService(Context.ALARM_SERVICE);
		for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
			// Keying by receiver class makes the check independent of the order in which the
			// alarms were set; a second alarm for the same receiver would overwrite the first.
			intervals.put(shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName(), alarm.interval);
		}
		// 60*60*1000 is 3600000 ms, one hour, for AlarmReceiver; the auto receiver repeats every
		// 43200000 ms, twelve hours.
		assertEquals(Long.valueOf(60 * 60 * 1000L), intervals.get(AlarmReceiver.class.getName()));
		assertEquals(Long.valueOf(12 * 60 * 60 * 1000L), intervals.get(autoReceiver.class.getName()));

		// A fresh instance shows the checks come back from Storage, not from the old screen's
		// views.
		Setting reopened = Robolectric.buildActivity(Setting.class).setup().get();
		for (int box : boxes) {
			assertTrue(((CheckBox) reopened.findViewById(box)).isChecked());
		}

		for (int box : boxes) {
			reopened.findViewById(box).performClick();
		}
		assertFalse(store.gethour(reopened) || store.getauto(reopened) || store.getTimer(reopened)
				|| store.getNotifictions(reopened));
		// An empty list means each alarm was cancelled, not just its flag cleared.
		assertTrue(shadowOf(alarms).getScheduledAlarms().isEmpty());
	}
}
