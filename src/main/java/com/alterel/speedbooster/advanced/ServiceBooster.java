/*
 * Runs on an IntentService worker thread: kills the background processes that pass the system
 * filter, then reports available memory in megabytes. The boolean "call" extra picks the report:
 * true gives a notification, and false or missing gives a toast. AlarmReceiver sets that extra
 * from stored settings.
 */
package com.alterel.speedbooster.advanced;

import android.app.ActivityManager;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.widget.Toast;

import com.quameza.memory.UtilMem;

import java.util.List;

public class ServiceBooster extends IntentService {
	private ActivityManager am;
	private List<ActivityManager.RunningAppProcessInfo> Processes;
	Storage store = new Storage();
	Boolean value;
	/**
	 * Created with the service instance on the main thread, so anything posted from onHandleIntent
	 * runs there, where a Toast can be shown.
	 */
	Handler mHandler = new Handler();

	public ServiceBooster() {
		super("ServiceBooster");
	}

	@Override
	public void onHandleIntent(Intent intent) {

		UtilMem.getAvailMem(this);
		value = intent.getBooleanExtra("call", false);

		am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		Processes = am.getRunningAppProcesses();

		// drop system processes, then kill the remaining background ones
		for (int i = 0; i < Processes.size(); i++) {
			ActivityManager.RunningAppProcessInfo info = Processes.get(i);

			if (IsSystemProcessName(info.processName)) {
				// Removing an entry shifts the next one into index i, so i-- makes the loop check
				// it instead of skipping it.
				Processes.remove(i);
				i--;
			}

		}
		for (int i = 0; i < Processes.size(); i++) {

			am.killBackgroundProcesses(Processes.get(i).processName);
		}

		long memFinal = UtilMem.getAvailMem(this);
		sendNotofication(Math.abs(memFinal));
	}

	/**
	 * Matches "system", any name starting with "com.android", and any name containing this app's
	 * own package, so the app's own processes are not killed.
	 */
	private boolean IsSystemProcessName(String processName) {
		return processName.equalsIgnoreCase("system")
				|| processName.equalsIgnoreCase("com.android.phone")
				|| processName.startsWith("com.android")
				|| processName.contains("com.alterel.speedbooster.advanced");
	}
	private void sendNotofication(long num) {

		if (value) {
			NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			Intent intent = new Intent(this, MainActivity.class);
			PendingIntent contentIntent = PendingIntent.getActivity(this, 0, intent, 0);
			Notification not = new Notification(R.drawable.ic_launcher, "Speed Meter", System.currentTimeMillis());
			not.defaults |= Notification.DEFAULT_VIBRATE;
			not.defaults |= Notification.DEFAULT_SOUND;
			not.defaults |= Notification.DEFAULT_LIGHTS;
			not.flags = Notification.FLAG_AUTO_CANCEL;
			not.setLatestEventInfo(this, "Speed Meter", num + " Free memory available", contentIntent);
			not.flags = Notification.FLAG_AUTO_CANCEL;
			// Using the fixed id 1 makes each run replace the previous notification instead of
			// adding another.
			nm.notify(1, not);
		} else {
			// onHandleIntent runs off the main thread, so the toast is handed to mHandler.
			mHandler.post(new DisplayToast(this, num + " Free memory available"));
		}

	}

	public class DisplayToast implements Runnable {
		private final Context mContext;
		String mText;

		public DisplayToast(Context mContext, String text) {
			this.mContext = mContext;
			mText = text;
		}

		@Override
		public void run() {
			Toast.makeText(mContext, mText, Toast.LENGTH_SHORT ).show();
		}
	}
}
