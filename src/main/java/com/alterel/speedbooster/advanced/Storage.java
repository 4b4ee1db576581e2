package com.alterel.speedbooster.advanced;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Boolean flags kept in one private SharedPreferences file named by KEY. Each flag has a get and
 * save pair and reads false until first saved.
 */
public class Storage {

	private static final String DELETE = "dfds";
	private String KEY;

	public SharedPreferences savedSession;

	public boolean getTimer(Context act) {
		savedSession = act.getSharedPreferences(KEY, Context.MODE_PRIVATE);
		boolean msession = savedSession.getBoolean("TIME", false);
		return msession;
	}

	public void saveTimer(Context act, boolean msessionid) {
		SharedPreferences savedSession;
		savedSession = act.getSharedPreferences(KEY, Context.MODE_PRIVATE);
		SharedPreferences.Editor sEdit = savedSession.edit();
		sEdit.putBoolean("TIME", msessionid);
		// commit() writes synchronously, so the flag is stored before saveTimer returns, and the
		// calling thread waits for the disk write.
		sEdit.commit();
	}

	/**
	 * Removes all values from the saved session.
	 * 
	 * @param act
	 */
	public void ClearSession(Context act) {
		// Clears every flag in the file, not only one, so all getters return false afterwards.
		SharedPreferences SharedPreflocal = act.getSharedPreferences(KEY, Context.MODE_PRIVATE);
		SharedPreferences.Editor sEdit = SharedPreflocal.edit();
		sEdit.clear();
		sEdit.commit();
	}

	public boolean getNotifictions(Context act) {
		// Getters also reassign the public savedSession field, so it holds whichever file was read
		// most recently.
		savedSession = act.getSharedPreferences(KEY, Context.MODE_PRIVATE);
		boolean msession = savedSession.getBoolean("NOTI", false);
		return msession;
	}

	public void saveNotifictions(Context act, boolean hourvalue) {
		SharedPreferences savedSession;
		savedSession = act.getSharedPreferences(KEY, Context.MODE_PRIVATE);
		SharedPreferences.Editor sEdit = savedSession.edit();
		sEdit.putBoolean("NOTI", hourvalue);
		sEdit.commit();
	}

	public boolean gethour(Context act) {
		savedSession = act.getSharedPreferences(KEY, Context.MODE_PRIVATE);
		boolean msession = savedSession.getBoolean("VAL", false);
		return msession;
	}

	public void savehour(Context act, boolean hourvalue) {
		SharedPreferences savedSession;
		savedSession = act.getSharedPreferences(KEY, Context.MODE_PRIVATE);
		SharedPreferences.Editor sEdit = savedSession.edit();
		sEdit.putBoolean("VAL", hourvalue);
		sEdit.commit();
	}

	public boolean getauto(Context act) {
		savedSession = act.getSharedPreferences(KEY, Context.MODE_PRIVATE);
		boolean msession = savedSession.getBoolean("AUTO", false);
		return msession;
	}

	public void saveauto(Context act, boolean auto) {
		SharedPreferences savedSession;
		savedSession = act.getSharedPreferences(KEY, Context.MODE_PRIVATE);
		SharedPreferences.Editor sEdit = savedSession.edit();
		sEdit.putBoolean("AUTO", auto);
		sEdit.commit();

	}

	public boolean getautoautomatic(Context act) {
		savedSession = act.getSharedPreferences(KEY, Context.MODE_PRIVATE);
		boolean msession = savedSession.getBoolean("AUTOmatic", false);
		return msession;
	}

	public void saveautoautomatic(Context act, boolean automatic) {
		SharedPreferences savedSession;
		savedSession = act.getSharedPreferences(KEY, Context.MODE_PRIVATE);
		SharedPreferences.Editor sEdit = savedSession.edit();
		sEdit.putBoolean("AUTOmatic", automatic);
		sEdit.commit();

	}

}
