/*
 * Alarm broadcasts start ServiceBooster and pass the stored notification setting as the "call"
 * extra, which decides whether the result is shown as a notification or a toast.
 */
package com.alterel.speedbooster.advanced;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AlarmReceiver extends BroadcastReceiver {
	
	Storage store = new Storage();
	Boolean value;
	@Override
	public void onReceive(Context context, Intent intent) {
		
		try{
			Intent i = new Intent(context, ServiceBooster.class);
			value = store.getNotifictions(context);
			i.putExtra("call", value);
			context.startService(i);
		}
		catch(Exception e){
			e.printStackTrace();
		}
		
	}
	

}
