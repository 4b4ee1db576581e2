/*
 * Checks the launcher screen's memory line and that each of its three buttons starts the matching
 * screen.
 */
package com.alterel.speedbooster.advanced;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.quameza.memory.UtilMem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	@Test
	public void showsFreeMemoryAndOpensTheThreeScreens() {
		// A quarter of the total in MB makes the fraction about 0.25, which rounds to 25%.
		Phone.free(UtilMem.getTotalMem() / 4);

		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();

		assertEquals("25% free of " + UtilMem.getTotalMem() + " MB",
				((TextView) home.findViewById(R.id.meminfo)).getText().toString());
		int[] buttons = { R.id.boost, R.id.tasklist, R.id.setting };
		Class<?>[] screens = { Speed.class, Tasklist.class, Setting.class };
		for (int i = 0; i < buttons.length; i++) {
			// Each click queues one started activity, and getNextStartedActivity takes them in
			// order, so index i pairs button with screen.
			home.findViewById(buttons[i]).performClick();
			assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		}
	}
}
