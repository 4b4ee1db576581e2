/*
 * Opens the boost, task list and settings screens in turn and checks that each one's banner, found
 * by the ad id, has a SpeedListener as its ad listener.
 */
package com.alterel.speedbooster.advanced;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

	@Test
	public void eachScreenLoadsItsBannerThroughSpeedListener() {
		Class<?>[] screens = { Speed.class, Tasklist.class, Setting.class };
		for (Class<?> screen : screens) {
			// setup drives the activity through create, start and resume, so the banner is wired
			// before the check.
			Activity activity = Robolectric.buildActivity(screen.asSubclass(Activity.class)).setup().get();
			assertTrue(((AdView) activity.findViewById(R.id.ad)).getAdListener() instanceof SpeedListener);
		}
	}
}
