/*
 * Memory helpers that work in whole megabytes: total memory parsed from /proc/meminfo, available
 * memory from ActivityManager, and the ratio of the two.
 */
package com.quameza.memory;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UtilMem {

	private static long totalMem() {
		long Val = 0;
		RandomAccessFile reader;
		String load;
		try {
			reader = new RandomAccessFile("/proc/meminfo", "r");
			load = reader.readLine();
			reader.close();
		} catch (IOException ex) {
			return Val;
		}
		// Takes the first run of digits on the first line and divides it by 1024, so 2048000
		// becomes 2000; a read failure returns 0.
		Pattern p = Pattern.compile("\\d+");
		Matcher m = p.matcher(load);
		if (m.find()) {
			Val = Long.parseLong(m.group()) / 1024;
		}
		
		return Val;
	}
	
	private static long availMem(Context context){
	final ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
	ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
    activityManager.getMemoryInfo(mi);
    // 1048576 bytes make one megabyte, and integer division drops the remainder, so 536870912
    // becomes 512.
    long availableMegs = mi.availMem / 1048576L;
    Log.d("availMem", ""+availableMegs);
    return availableMegs;
		
	}
	public static long getTotalMem(){
		return totalMem();
	}
	
	
	public static long getAvailMem(Context c){
		return availMem(c);
	}
	public static float getMemFraction(Context c){
		long totalMem = getTotalMem();
		long availMem = getAvailMem(c);
		// For example, 512 / 2000 gives 0.256. If totalMem returned 0, the float division gives
		// Infinity, or NaN when availMem is also 0, and no exception is thrown.
		float memFrac = (float)availMem/(float)totalMem;
		
		Log.d("Frac",""+memFrac);
		
		return memFrac;
	}
}
