/*
 * Starts the Getui push SDK and relays push tokens and messages into the web page. The register
 * action stores two JavaScript function names and the web view in static fields, so the static
 * handleToken and handlePush methods can later build a javascript: call and send it. Nothing is
 * sent before register has run.
 */
package cn.telvolia.plugin;

import com.igexin.sdk.PushManager;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.json.JSONArray;
import org.json.JSONException;

public class PushPlugin extends CordovaPlugin {
	public static final String TAG = "PushPlugin";
	private static String tokenHandler;
	private static String pushHandler;
	private CallbackContext callbackContext;
	private static CordovaWebView gWebView;

	@Override
	public boolean execute(String action, JSONArray data,
			CallbackContext callbackContext) throws JSONException {
		boolean retCode = true;
		System.out.println(">>>>>> execute push plugin: "+action);
		if (action.equals("initGetuiSDK")) {
			PushManager.getInstance().initialize(this.cordova.getActivity());
		} else {
			if (action.equals("register")) {
				gWebView = webView;
				tokenHandler = data.getString(0);
				pushHandler = data.getString(1);
			}
			// Any action other than initGetuiSDK succeeds only if it is register.
			retCode = action.equals("register");
		}
		return retCode;
	}

	public static void handleToken(String token) {
		String jsStr = "javascript:" + tokenHandler + "('" + escapeJs(token) + "');";
		if (tokenHandler != null && gWebView != null) {
			gWebView.sendJavascript(jsStr);
		}
	}

	public static void handlePush(String pushContent) {
		String jsStr = "javascript:" + pushHandler + "('" + escapeJs(pushContent) + "');";
		if (tokenHandler != null && gWebView != null) {
			gWebView.sendJavascript(jsStr);
		}
	}

	// Escapes a value so it stays inside a single-quoted JavaScript string literal
	private static String escapeJs(String value) {
		if (value == null) {
			return null;
		}
		// Backslashes are doubled first so the backslashes added for quotes and line breaks are
		// not doubled again; for example it's becomes it\'s.
		return value.replace("\\", "\\\\")
				.replace("'", "\\'")
				.replace("\n", "\\n")
				.replace("\r", "\\r")
				.replace("\u2028", "\\u2028")
				.replace("\u2029", "\\u2029");
	}
}
