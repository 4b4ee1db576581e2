/*
 * Persists five boolean settings in one private SharedPreferences file named by KEY, with each
 * get/save pair bound to one fixed key: TIME, NOTI, VAL, AUTO and AUTOmatic. Every getter returns
 * false when its key has never been saved, and every getter also leaves the opened preferences in
 * the public savedSession field. ClearSession wipes all five at once.
 */
package com.alterel.speedbooster.advanced;

import android.content.Context;
import android.content.SharedPreferences;

public class Storage {

	private static final String DELETE = "dfds";
	private String KEY;

	public SharedPreferences savedSession;

	public boolean getTimer(Context act) {
		savedSession = act.getSharedPreferences(KEY, Context.MODE_PRIVATE);
		return savedSession.getBoolean("TIME", false);
	}

	public void saveTimer(Context act, boolean timer) {
		SharedPreferences.Editor sEdit = act.getSharedPreferences(KEY, Context.MODE_PRIVATE).edit();
		sEdit.putBoolean("TIME", timer);
		// commit writes synchronously, so the value is on disk when the method returns, at the
		// cost of blocking the calling thread.
		sEdit.commit();
	}

	/**
	 * Removes all values from the saved session.
	 * 
	 * @param act
	 */
	public void ClearSession(Context act) {
		// After clearing, each getter falls back to its default of false.
		SharedPreferences.Editor sEdit = act.getSharedPreferences(KEY, Context.MODE_PRIVATE).edit();
		sEdit.clear();
		sEdit.commit();
	}

	public boolean getNotifictions(Context act) {
		savedSession = act.getSharedPreferences(KEY, Context.MODE_PRIVATE);
		return savedSession.getBoolean("NOTI", false);
	}

	public void saveNotifictions(Context act, boolean notifications) {
		SharedPreferences.Editor sEdit = act.getSharedPreferences(KEY, Context.MODE_PRIVATE).edit();
		sEdit.putBoolean("NOTI", notifications);
		sEdit.commit();
	}

	public boolean gethour(Context act) {
		savedSession = act.getSharedPreferences(KEY, Context.MODE_PRIVATE);
		return savedSession.getBoolean("VAL", false);
	}

	public void savehour(Context act, boolean hourvalue) {
		SharedPreferences.Editor sEdit = act.getSharedPreferences(KEY, Context.MODE_PRIVATE).edit();
		sEdit.putBoolean("VAL", hourvalue);
		sEdit.commit();
	}

	public boolean getauto(Context act) {
		savedSession = act.getSharedPreferences(KEY, Context.MODE_PRIVATE);
		return savedSession.getBoolean("AUTO", false);
	}

	public void saveauto(Context act, boolean auto) {
		SharedPreferences.Editor sEdit = act.getSharedPreferences(KEY, Context.MODE_PRIVATE).edit();
		sEdit.putBoolean("AUTO", auto);
		sEdit.commit();

	}

	/**
	 * Keys are case-sensitive, so AUTOmatic is stored apart from AUTO.
	 */
	public boolean getautoautomatic(Context act) {
		savedSession = act.getSharedPreferences(KEY, Context.MODE_PRIVATE);
		return savedSession.getBoolean("AUTOmatic", false);
	}

	public void saveautoautomatic(Context act, boolean automatic) {
		SharedPreferences.Editor sEdit = act.getSharedPreferences(KEY, Context.MODE_PRIVATE).edit();
		sEdit.putBoolean("AUTOmatic", automatic);
		sEdit.commit();

	}

}
