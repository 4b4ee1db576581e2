/*
 * Drives the task list screen over a fixed set of installed apps and running processes. It checks
 * which rows appear and what memory they show. It also checks how the per-row close button, the
 * row checks, the select-all box and the kill button stop apps. Every scan runs at once through
 * Phone.runTasksAtOnce, and row() idles and lays out the list before any row is read.
 */
package com.alterel.speedbooster.advanced;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Arrays;
import java.util.concurrent.Executor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = Phone.class)
public class TasklistTest {
	private Tasklist tasks;
	private ListView list;

	@Before
	public void open() {
		Phone.install("com.example.notes", "com.example.notes", "Notes");
		Phone.install("com.example.mail", "com.example.mail", "Mail");
		Phone.install("com.example.maps", "com.example.maps", "Maps");
		// Notes gets this JVM's own pid, so its status file exists and a size in MB is expected.
		// Mail and Maps use pid 0, which has no status file, giving "Memory unknown".
		Phone.running(Phone.process("system", 1), Phone.process("com.example.notes", (int) ProcessHandle.current().pid()),
				Phone.process("com.alterel.speedbooster.advanced", 1),
				Phone.process("com.example.mail", 0), Phone.process("com.example.ghost", 2),
				Phone.process("com.android.settings", 3), Phone.process("com.example.maps", 0));
		Phone.runTasksAtOnce();
		tasks = Robolectric.buildActivity(Tasklist.class).setup().get();
		list = (ListView) tasks.findViewById(R.id.listquestion);
	}

	@Test
	public void listsInstalledAppsAndStopsOneTheCheckedOrAll() {
		// Only Notes, Mail and Maps are expected, in that order: the system process, this app, the
		// uninstalled ghost and com.android.settings give no row.
		assertEquals(3, list.getCount());
		assertEquals("Notes", text(row(0), R.id.application_name));
		assertTrue(text(row(0), R.id.application_size).endsWith(" MB"));
		assertEquals("Mail", text(row(1), R.id.application_name));
		assertEquals("Memory unknown", text(row(1), R.id.application_size));

		// With nothing checked, the kill button only toasts.
		tasks.findViewById(R.id.kill).performClick();
		assertEquals("Select atleast one item", ShadowToast.getTextOfLatestToast());

		// The close button stops Mail at once; Notes, checked afterwards, goes with the kill
		// button, hence the order in killed.
		row(1).findViewById(R.id.close).performClick();
		row(0).findViewById(R.id.ChecKBox_id).performClick();
		tasks.findViewById(R.id.kill).performClick();
		assertEquals(Arrays.asList("com.example.mail", "com.example.notes"), Phone.killed);
		assertEquals(1, list.getCount());
		assertEquals("Maps", text(row(0), R.id.application_name));

		// Found on the activity rather than on a row, this box is expected to check every
		// remaining row.
		tasks.findViewById(R.id.ChecKBox_id).performClick();
		tasks.findViewById(R.id.kill).performClick();
		assertEquals("com.example.maps", Phone.killed.get(2));
		assertEquals(0, list.getCount());
	}

	@Test
	public void rowMenuKillsTheAppAndDropsItsRow() {
		// Maps is checked before Mail's row is killed from its menu, so afterwards the check must
		// have moved up with Maps to index 1.
		row(2).findViewById(R.id.ChecKBox_id).performClick();
		row(1).performClick();
		AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
		// Item 1 of the menu is Kill.
		shadowOf(menu).clickOnItem(1);

		assertEquals(Arrays.asList("com.example.mail"), Phone.killed);
		assertEquals(2, list.getCount());
		assertEquals("Maps", text(row(1), R.id.application_name));
		tasks.findViewById(R.id.kill).performClick();
		assertEquals(Arrays.asList("com.example.mail", "com.example.maps"), Phone.killed);
	}

	@Test
	public void checkStatesFollowTheirRows() {
		// Mail is checked, then Notes above it is closed; the check must follow Mail up to index
		// 0.
		row(1).findViewById(R.id.ChecKBox_id).performClick();
		row(0).findViewById(R.id.close).performClick();
		tasks.findViewById(R.id.kill).performClick();
		assertEquals(Arrays.asList("com.example.notes", "com.example.mail"), Phone.killed);

		// Select-all on, then off, with a layout between, must leave nothing checked. The one row
		// is then checked by hand, and that check must survive refresh and a new layout.
		tasks.findViewById(R.id.ChecKBox_id).performClick();
		row(0);
		tasks.findViewById(R.id.ChecKBox_id).performClick();
		row(0).findViewById(R.id.ChecKBox_id).performClick();
		tasks.refresh();
		row(0);
		tasks.findViewById(R.id.kill).performClick();
		assertEquals(Arrays.asList("com.example.notes", "com.example.mail", "com.example.maps"), Phone.killed);
	}

	@Test
	public void killAndSelectAllWaitForTheScan() {
		// An executor that drops every command keeps the scan from ever finishing.
		ShadowPausedAsyncTask.overrideExecutor(new Executor() {
			@Override
			public void execute(Runnable command) {
			}
		});
		Tasklist loading = Robolectric.buildActivity(Tasklist.class).setup().get();
		loading.findViewById(R.id.ChecKBox_id).performClick();
		// Both buttons are expected to do nothing while the list is still empty; killed was
		// cleared by running in open.
		loading.findViewById(R.id.kill).performClick();
		assertTrue(Phone.killed.isEmpty());
	}

	private View row(int position) {
		// Idling first lets posted scan results and list updates reach the adapter.
		shadowOf(Looper.getMainLooper()).idle();
		// ListView builds row views only during layout, so the list is measured and laid out at a
		// fixed 480 by 800, tall enough for these few rows; the child index then equals the
		// adapter position.
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 800);
		return list.getChildAt(position);
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}
}
