/*
 * Keeps the phone's state for the tests: it sets the running processes, free memory and installed
 * apps on Robolectric's shadows, and swaps AsyncTask's executor. Registered as a shadow through
 * @Config, it replaces killBackgroundProcesses, so a stop request only adds a package name to
 * killed. The tests compare killed as an ordered list.
 */
package com.alterel.speedbooster.advanced;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executor;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Test helper: the phone's running processes and installed apps, and the ActivityManager's shadow
 * that records every process that the app asks to stop.
 */
@Implements(ActivityManager.class)
public class Phone extends ShadowActivityManager {
	/**
	 * Static and shared by every test; running clears it, so a test must call running before it
	 * counts stops.
	 */
	static final List<String> killed = new ArrayList<String>();

	@Implementation
	protected void killBackgroundProcesses(String packageName) {
		killed.add(packageName);
	}

	static ActivityManager.RunningAppProcessInfo process(String name, int pid) {
		ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
		info.processName = name;
		info.pid = pid;
		return info;
	}

	static void running(ActivityManager.RunningAppProcessInfo... processes) {
		killed.clear();
		shadowOf(activityManager()).setProcesses(new ArrayList<ActivityManager.RunningAppProcessInfo>(Arrays.asList(processes)));
	}

	/** Runs each AsyncTask's background work at once, on the thread that executes it. */
	static void runTasksAtOnce() {
		ShadowPausedAsyncTask.overrideExecutor(new Executor() {
			@Override
			public void execute(Runnable command) {
				// Runs the background step inside execute itself; the tests still idle the main
				// looper so anything posted back to it runs.
				command.run();
			}
		});
	}

	static void free(long megs) {
		ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
		// Free memory is given in MB and stored in bytes, 1024 times 1024 per MB: 512 becomes
		// 536870912.
		info.availMem = megs * 1048576L;
		shadowOf(activityManager()).setMemoryInfo(info);
	}

	static void install(String packageName, String processName, String label) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = packageName;
		// The process name is set apart from the package name, so a test can install an app whose
		// process is, for example, com.example.mail:sync.
		info.applicationInfo.processName = processName;
		// loadLabel returns this label when it is set, which gives the row titles in the task
		// list.
		info.applicationInfo.nonLocalizedLabel = label;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
	}

	/** The last start of this service, or null; the ads library also binds services of its own. */
	static Intent started(Class<?> service) {
		Intent found = null;
		for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getAllStartedServices()) {
			// Intents without a component are skipped, and a later match replaces an earlier one,
			// so the last start wins.
			if (intent.getComponent() != null && intent.getComponent().getClassName().equals(service.getName())) {
				found = intent;
			}
		}
		return found;
	}

	static ActivityManager activityManager() {
		return (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
	}
}
