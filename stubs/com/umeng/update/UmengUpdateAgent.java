// Stand-in for Umeng's update service: it always tells the user the installed version is the latest.
package com.umeng.update;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.widget.Toast;

public class UmengUpdateAgent {
	public static void update(Context context) {
		try {
			String version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
			new Handler(context.getMainLooper()).post(() ->
					Toast.makeText(context, "Version " + version + " is the latest", Toast.LENGTH_LONG).show());
		} catch (PackageManager.NameNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}
}
