/*
 * Builds the dialog a Tasklist row opens, acting on that row's process through the screen's shared
 * list, adapter and activity manager.
 */
package com.alterel.speedbooster.advanced;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;

public class Util {

	/**
	 * The menu of a tapped Tasklist row: switch to the app, or kill it and drop its row.
	 */
	public static Dialog getTaskMenuDialog(final Tasklist tasklist, final Processdetails dp) {
		AlertDialog.Builder builder = new AlertDialog.Builder(tasklist);
		builder.setTitle(dp.getTitle());
		builder.setItems(new CharSequence[] { "Switch to", "Kill" }, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Item 0 is "Switch to"; any other item, here only "Kill", stops the package.
				if (which == 0) {
					Intent launch = tasklist.getPackageManager().getLaunchIntentForPackage(dp.getPackageName());
					// The package manager gives no launch intent for a package without a launcher
					// entry, so nothing starts.
					if (launch != null) {
						tasklist.startActivity(launch);
					}
				} else {
					tasklist.am.killBackgroundProcesses(dp.getPackageName());
					int position = tasklist.listdp.indexOf(dp);
					tasklist.listdp.remove(position);
					// The check state at the same index is dropped too, so the checks below shift
					// up with their rows.
					tasklist.adapterfirst.dropCheckState(position);
					tasklist.refresh();
				}
			}
		});
		builder.setNegativeButton("Cancel", null);
		return builder.create();
	}
}
