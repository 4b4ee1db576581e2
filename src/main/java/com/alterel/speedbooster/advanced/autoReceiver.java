/*
 * On any broadcast it receives, starts ServiceBooster with the saved notifications flag as the
 * boolean extra "call"; any exception is printed and otherwise ignored.
 */
package com.alterel.speedbooster.advanced;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class autoReceiver extends BroadcastReceiver {

	Storage store = new Storage();
	Boolean value;

	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			Intent i = new Intent(context, ServiceBooster.class);
			value = store.getNotifictions(context);
			i.putExtra("call", value);
			context.startService(i);

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
