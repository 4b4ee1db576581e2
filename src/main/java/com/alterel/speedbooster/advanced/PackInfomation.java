/*
 * Takes one snapshot of installed applications when constructed and finds entries by process name,
 * so apps installed later need a new instance.
 */
package com.alterel.speedbooster.advanced;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.List;

public class PackInfomation {
	private List<ApplicationInfo> appList;

	public PackInfomation(Context ctx) {
		appList = ctx.getApplicationContext().getPackageManager().getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES);
	}

	public ApplicationInfo getInfo(String prog) {
		if (prog != null)
			for (ApplicationInfo appinfo : appList) {
				// Linear scan that returns the first match, or null when prog is null or nothing
				// matches.
				if (prog.equals(appinfo.processName))
					return appinfo;
			}
		return null;
	}

}
