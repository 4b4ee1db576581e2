/*
 * Wraps one running process and fills in its owner, label and memory step by step from
 * PackInfomation and ProcInfomation. fetchApplicationInfo must run before fetchPackageInfo, which
 * reads the match it stored. Until the fetch calls run, the getters return null.
 */
package com.alterel.speedbooster.advanced;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * One running process as Tasklist shows it: the installed app that owns it, its label and its
 * memory row.
 */
public class Processdetails {
	private Context ctx;
	private ActivityManager.RunningAppProcessInfo runinfo;
	private ApplicationInfo appinfo;
	private String title;
	private String packageName;
	private ProcInfomation.PsRow psrow;

	public Processdetails(Context ctx, ActivityManager.RunningAppProcessInfo runinfo) {
		this.ctx = ctx;
		this.runinfo = runinfo;
	}

	public void fetchApplicationInfo(PackInfomation packageinfo) {
		appinfo = packageinfo.getInfo(runinfo.processName);
	}

	/**
	 * When no installed app matched, title and package name stay null and isGoodProcess reports
	 * false.
	 */
	public void fetchPackageInfo() {
		if (appinfo != null) {
			packageName = appinfo.packageName;
			title = appinfo.loadLabel(ctx.getPackageManager()).toString();
		}
	}

	/**
	 * Looks up by pid, so a pid without a readable status file leaves the row null.
	 */
	public void fetchPsRow(ProcInfomation pinfo) {
		psrow = pinfo.getPsRow(runinfo.pid);
	}

	/** True when an installed app owns the process. */
	public boolean isGoodProcess() {
		return appinfo != null;
	}

	public String getTitle() {
		return title;
	}

	public String getPackageName() {
		return packageName;
	}

	public ApplicationInfo getAppinfo() {
		return appinfo;
	}

	public ProcInfomation.PsRow getPsrow() {
		return psrow;
	}
}
