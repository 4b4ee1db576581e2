/*
 * Opens the boost screen against a fixed process list. It checks that the screen stops only the
 * ordinary apps, shows the finished text, reveals the butt view and toasts the free memory.
 * ServiceBooster is expected to start only once the timer flag is saved.
 */
package com.alterel.speedbooster.advanced;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = Phone.class)
public class BoostTest {

	@Test
	public void stopsTheNonSystemProcessesThenStartsTheBoosterWhenTimeIsOn() {
		// The system process, com.android.phone and this app's own package are expected to be
		// spared.
		Phone.running(Phone.process("com.example.notes", 101), Phone.process("system", 102),
				Phone.process("com.android.phone", 103), Phone.process("com.alterel.speedbooster.advanced", 104),
				Phone.process("com.example.mail", 105));
		Phone.free(512);
		Speed speed = boost();

		assertEquals(Arrays.asList("com.example.notes", "com.example.mail"), Phone.killed);
		assertEquals("Speed Boosting Completed Successfully...",
				((TextView) speed.findViewById(R.id.text)).getText().toString());
		assertEquals(View.VISIBLE, speed.findViewById(R.id.butt).getVisibility());
		assertEquals("512 Free memory available", ShadowToast.getTextOfLatestToast());
		assertNull(Phone.started(ServiceBooster.class));

		new Storage().saveTimer(speed, true);
		boost();
		assertNotNull(Phone.started(ServiceBooster.class));
	}

	private Speed boost() {
		// The screen does its work in an AsyncTask; running it on the calling thread and then
		// idling the main looper lets the result arrive before the checks.
		Phone.runTasksAtOnce();
		Speed speed = Robolectric.buildActivity(Speed.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return speed;
	}
}
