/*
 * Checks the background path. Both alarm receivers start ServiceBooster with the saved
 * notification flag as its "call" extra. The service stops the non-system processes and reports
 * the free memory. The Phone shadow records each stop request in place of the real activity
 * manager.
 */
package com.alterel.speedbooster.advanced;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = Phone.class)
public class BackgroundBoostTest {
	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void receiversStartTheBoosterWithTheNotificationFlag() {
		new Storage().saveNotifictions(app, true);
		new AlarmReceiver().onReceive(app, new Intent());
		// The default is the opposite of the expected value, so a missing extra fails the check.
		assertEquals(true, Phone.started(ServiceBooster.class).getBooleanExtra("call", false));

		new Storage().saveNotifictions(app, false);
		new autoReceiver().onReceive(app, new Intent());
		assertEquals(false, Phone.started(ServiceBooster.class).getBooleanExtra("call", true));
	}

	@Test
	public void boosterStopsTheNonSystemProcessesAndReportsByNotificationOrToast() {
		// The system UI process and the one named system are expected to be left running; only the
		// two example apps are stopped, in list order.
		Phone.running(Phone.process("com.android.systemui", 1), Phone.process("com.example.notes", 2),
				Phone.process("system", 3), Phone.process("com.example.mail", 4));
		Phone.free(512);
		// With call true the report is notification 1; without the extra it is a toast, and no
		// notification is posted.
		boost(new Intent().putExtra("call", true));
		assertEquals(Arrays.asList("com.example.notes", "com.example.mail"), Phone.killed);
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = shadowOf(nm).getNotification(1);
		assertEquals("512 Free memory available", shadowOf(notification).getContentText());

		nm.cancelAll();
		boost(new Intent());
		assertEquals(0, shadowOf(nm).size());
		assertEquals("512 Free memory available", ShadowToast.getTextOfLatestToast());
	}

	private static void boost(Intent intent) {
		// onHandleIntent is called directly so the work runs synchronously here; idling the main
		// looper then runs anything posted to the main thread before the checks.
		Robolectric.buildIntentService(ServiceBooster.class, intent).create().get().onHandleIntent(intent);
		shadowOf(Looper.getMainLooper()).idle();
	}
}
