// Stand-in for Getui's push service: it broadcasts this install's client id to the app; a test sends
// pushes the same way, as EXTRA_PAYLOAD.
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

public class PushManager {
	public static final String ACTION = "com.igexin.sdk.action.PUSH";
	public static final String EXTRA_CLIENT_ID = "clientid";
	public static final String EXTRA_PAYLOAD = "payload";
	private static final PushManager INSTANCE = new PushManager();

	public static PushManager getInstance() {
		return INSTANCE;
	}

	public void initialize(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("getui", Context.MODE_PRIVATE);
		String clientId = prefs.getString(EXTRA_CLIENT_ID, null);
		if (clientId == null) {
			clientId = UUID.randomUUID().toString();
			prefs.edit().putString(EXTRA_CLIENT_ID, clientId).apply();
		}
		context.sendBroadcast(new Intent(ACTION).setPackage(context.getPackageName())
				.putExtra(EXTRA_CLIENT_ID, clientId));
	}
}
