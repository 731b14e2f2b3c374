/*
 * Reports this app's network receive traffic by looking up its own UID through the package manager
 * and querying TrafficStats. A helper formats byte counts as B to TB strings. The singleton needs
 * init with a Context before getRxBytes or getRxPackets is called.
 */
package com.bradaza.cmswsplayer.tools;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.TrafficStats;

public class TrafficStatsManager {
	private static TrafficStatsManager trafficStatsManager;
	private Context context;

	public void init(Context context) {
		if (this.context == null) {
			this.context = context;
		}
	}

	public static synchronized TrafficStatsManager getInstance() {
		if (trafficStatsManager == null) {
			trafficStatsManager = new TrafficStatsManager();
		}
		return trafficStatsManager;
	}

	/**
	 * Returns -1 when the package lookup throws, and that -1 is handed to TrafficStats as it is.
	 */
	private int getAppUid() {
		final PackageManager pm = context.getPackageManager();
		try {
			int uid = pm.getApplicationInfo(context.getPackageName(), 0).uid;
			return uid;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return -1;
	}

	public String getRxBytes() {
		return byteToHuman(TrafficStats.getUidRxBytes(getAppUid()));
	}

	public long getRxPackets() {
		return TrafficStats.getUidRxPackets(getAppUid());
	}

	public static String byteToHuman(long byteCount) {
		double data = byteCount;
		int count = 0;
		// Divides by 1024 only while the value is above 1024, so 1024 stays "1024.0 B" while 1536
		// becomes "1.5 KB". Negative input skips the loop.
		while (data > 1024) {
			count++;
			data /= 1024;
		}
		// Truncates to two decimals rather than rounding, so 1.23987 becomes 1.23.
		data = (int) (data * 100);
		data = data / 100;
		switch (count) {
			case 0:
				return data + " B";
			case 1:
				return data + " KB";
			case 2:
				return data + " MB";
			case 3:
				return data + " GB";
			case 4:
				return data + " TB";
		}
		// Reached only after five or more divisions, that is, for values past the TB range.
		return null;
	}
}
