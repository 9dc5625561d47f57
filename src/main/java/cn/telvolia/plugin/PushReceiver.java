package cn.telvolia.plugin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.igexin.sdk.PushManager;

/**
 * Hands the push service's client id to the page as the token, and its messages as pushes.
 */
public class PushReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		String clientId = intent.getStringExtra(PushManager.EXTRA_CLIENT_ID);
		if (clientId != null) {
			PushPlugin.handleToken(clientId);
		}
		String payload = intent.getStringExtra(PushManager.EXTRA_PAYLOAD);
		if (payload != null) {
			PushPlugin.handlePush(payload);
		}
	}
}
