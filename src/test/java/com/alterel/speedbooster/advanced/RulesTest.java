/*
 * Checks three rules of the helpers. Storage keeps its flags independent until ClearSession.
 * PackInfomation matches apps by process name. UtilMem takes the total from /proc/meminfo and the
 * free amount from the activity manager.
 */
package com.alterel.speedbooster.advanced;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.pm.ApplicationInfo;

import com.quameza.memory.UtilMem;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {
	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void storageKeepsEachFlagApartUntilClearSession() {
		Storage store = new Storage();
		store.saveauto(app, true);
		store.saveautoautomatic(app, true);
		assertTrue(store.getauto(app) && store.getautoautomatic(app));
		// Setting the two auto flags must leave the other three at false.
		assertFalse(store.gethour(app) || store.getTimer(app) || store.getNotifictions(app));

		store.ClearSession(app);
		assertFalse(store.getauto(app) || store.getautoautomatic(app));
	}

	@Test
	public void packInfomationFindsAppsByProcessNameOnly() {
		Phone.install("com.example.notes", "com.example.notes", "Notes");
		Phone.install("com.example.mail", "com.example.mail:sync", "Mail");
		PackInfomation packages = new PackInfomation(app);

		ApplicationInfo info = packages.getInfo("com.example.mail:sync");
		assertEquals("com.example.mail", info.packageName);
		// The bare package name of an app whose process is com.example.mail:sync finds nothing,
		// and null is expected to give null rather than throw.
		assertNull(packages.getInfo("com.example.mail"));
		assertNull(packages.getInfo(null));
	}

	@Test
	public void utilMemReadsTotalFromProcMeminfoAndFreeFromActivityManager() throws Exception {
		// Reads the host's real file, so the expected total depends on the machine running the
		// test: "MemTotal: 16384000 kB" keeps 16384000 and divides to 16000 MB.
		String first = Files.readAllLines(Paths.get("/proc/meminfo")).get(0);
		long total = Long.parseLong(first.replaceAll("\\D", "")) / 1024;
		Phone.free(512);

		assertEquals(total, UtilMem.getTotalMem());
		assertEquals(512, UtilMem.getAvailMem(app));
		// 512 MB free over that total, with a small tolerance for float rounding.
		assertEquals(512f / total, UtilMem.getMemFraction(app), 0.0001f);
	}
}
