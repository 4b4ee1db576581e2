/*
 * Finds a process's resident memory by scanning its status file in the proc filesystem for the
 * VmRSS line.
 */
package com.alterel.speedbooster.advanced;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * Reads the memory of running processes from the process table, /proc/&lt;pid&gt;/status.
 */
public class ProcInfomation {

	public static class PsRow {
		/** Resident memory (VmRSS) in kB. */
		public long mem;
	}

	/**
	 * Returns the row of the process with this id, or null when its status cannot be read or holds
	 * no VmRSS line.
	 */
	public PsRow getPsRow(int pid) {
		try {
			BufferedReader reader = new BufferedReader(new FileReader("/proc/" + pid + "/status"));
			try {
				String line;
				while ((line = reader.readLine()) != null) {
					if (line.startsWith("VmRSS:")) {
						PsRow row = new PsRow();
						// Strips every non-digit, so "VmRSS:    20480 kB" becomes 20480; the first
						// VmRSS line wins and ends the scan.
						row.mem = Long.parseLong(line.replaceAll("\\D", ""));
						return row;
					}
				}
			} finally {
				reader.close();
			}
		} catch (IOException e) {
		}
		// Reached when the file has no VmRSS line, or when opening or reading it throws, since the
		// catch swallows the error.
		return null;
	}
}
