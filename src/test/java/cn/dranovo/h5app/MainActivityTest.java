/*
 * Runs the app's Cordova plugins inside Robolectric, with stubbed push, share and update services
 * behind them. Each test gets a freshly started MainActivity and calls plugins straight through
 * the plugin manager with exec. Plugin answers are read from the answer field, and pushes and
 * update notices are read from the web view's evaluated scripts and the latest toast.
 */
package cn.dranovo.h5app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.JsPromptResult;
import android.webkit.WebView;

import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;

import com.igexin.sdk.PushManager;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.PluginResult;
import org.apache.cordova.engine.SystemWebView;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private static final String PAGE = "file:///android_asset/www/index.html";
	/**
	 * JUnit makes a new instance for each test, so every test starts its own activity; the Cordova
	 * web view is taken from the view with id 100.
	 */
	private final CordovaWebView webView = ((SystemWebView) Robolectric.buildActivity(MainActivity.class)
			.setup().get().findViewById(100)).getCordovaWebView();
	private final WebView view = (WebView) webView.getView();
	private String answer;
	/**
	 * Keeps only the latest result's message, so each assertion reads whatever the last call
	 * answered; a string result arrives JSON-quoted, as in "\"sina_weibo\"".
	 */
	private final CallbackContext callback = new CallbackContext("cb", webView) {
		@Override
		public void sendPluginResult(PluginResult result) {
			answer = result.getMessage();
		}
	};

	/**
	 * Returns whether the plugin accepted the action; malformed args make the JSONArray
	 * constructor throw JSONException.
	 */
	private boolean exec(String service, String action, String args) throws JSONException {
		boolean taken = webView.getPluginManager().getPlugin(service).execute(action, new JSONArray(args), callback);
		// Runs work the plugin posted to the main thread (toasts, dialogs, scripts) so that it
		// exists before the test asserts.
		shadowOf(Looper.getMainLooper()).idle();
		return taken;
	}

	@Test
	public void startLoadsThePageAndRegistersThePlugins() throws Exception {
		assertEquals(PAGE, shadowOf(view).getLastLoadedUrl());
		for (String service : new String[] {"AutoUpdate", "PushPlugin", "SocialPlugin"}) {
			assertNotNull(webView.getPluginManager().getPlugin(service));
		}
		// open throws IOException when the asset is not packaged, which fails the test; close only
		// releases the stream.
		view.getContext().getAssets().open("www/index.html").close();
		view.getContext().getAssets().open("www/cordova.js").close();
	}

	@Test
	public void checkUpdateShowsTheInstalledVersionAsTheLatest() throws Exception {
		assertTrue(exec("AutoUpdate", "checkUpdate", "[]"));
		// The stub update agent builds this from the installed versionName, here 1.0.
		assertEquals("Version 1.0 is the latest", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void initUmengNeedsAKeyAndOtherActionsAreUnknown() throws Exception {
		assertTrue(exec("AutoUpdate", "initUmeng", "[\"key\"]"));
		// An empty argument array throws JSONException instead of returning false, while an
		// unknown action returns false.
		assertThrows(JSONException.class, () -> exec("AutoUpdate", "initUmeng", "[]"));
		assertFalse(exec("AutoUpdate", "update", "[]"));
	}

	@Test
	public void tokenAndPushReachTheRegisteredHandlers() throws Exception {
		// cordova.js's bridge mode: scripts are evaluated in the web view
		shadowOf(view).getWebChromeClient().onJsPrompt(view, PAGE, "", "gap_init:3", new JsPromptResult(r -> {}));
		// The two arguments name the page functions for tokens and pushes; initGetuiSDK makes the
		// stub broadcast the client id, which PushReceiver passes on as the token.
		assertTrue(exec("PushPlugin", "register", "[\"onToken\", \"onPush\"]"));
		exec("PushPlugin", "initGetuiSDK", "[]");
		// The stub saves a random client id under "clientid" in the "getui" preferences, so it is
		// read back here to build the expected script.
		String clientId = view.getContext().getSharedPreferences("getui", 0).getString("clientid", null);
		assertEquals("javascript:onToken('" + clientId + "');", shadowOf(view).getLastEvaluatedJavascript());

		// Sends a push the way the stub service would, addressed to this app's package.
		view.getContext().sendBroadcast(new Intent(PushManager.ACTION).setPackage(view.getContext().getPackageName())
				.putExtra(PushManager.EXTRA_PAYLOAD, "it's \\\n"));
		shadowOf(Looper.getMainLooper()).idle();
		// The quote, backslash and newline of the payload arrive in the script as \', \\ and \n,
		// so the string literal stays valid JavaScript.
		assertEquals("javascript:onPush('it\\'s \\\\\\n');", shadowOf(view).getLastEvaluatedJavascript());
	}

	@Test
	public void initShareSDKTellsWhichClientsAreInstalled() throws Exception {
		// Only WeChat's package is installed, so QQ reports "false"; the flags are strings, not
		// booleans.
		shadowOf(view.getContext().getPackageManager()).addPackage("com.tencent.mm");
		exec("SocialPlugin", "initShareSDK", "[]");
		assertEquals("{\"isQQInstalled\":\"false\",\"isWechatInstalled\":\"true\"}", answer);
	}

	@Test
	public void getUserInfoAnswersTheSignedInAccount() throws Exception {
		// Fields put in a stub platform's PlatformDb act as its signed-in account; userID,
		// nickname and icon come back as id, nickName and avatarUrl.
		PlatformDb qq = ShareSDK.getPlatform("QQ").getDb();
		qq.put("userID", "42");
		qq.put("nickname", "Li");
		qq.put("icon", "i.png");
		qq.put("gender", "m");
		exec("SocialPlugin", "getUserInfoWithType", "[\"qq\"]");
		assertEquals("{\"origin\":\"qq\",\"id\":\"42\",\"nickName\":\"Li\",\"avatarUrl\":\"i.png\",\"gender\":\"m\"}", answer);

		ShareSDK.getPlatform("Wechat").getDb().put("unionid", "u7");
		exec("SocialPlugin", "getUserInfoWithType", "[\"wechat\"]");
		assertEquals("u7", new JSONObject(answer).getString("unionid"));
		// No fields were put for SinaWeibo, so the stub's sign-in fails and its message comes back
		// as the JSON-quoted answer.
		exec("SocialPlugin", "getUserInfoWithType", "[\"sina\"]");
		assertEquals("\"No account on SinaWeibo\"", answer);
	}

	@Test
	public void sharingAnswersThePickedPlatformOrTheError() throws Exception {
		shadowOf(view.getContext().getPackageManager()).addPackage("com.sina.weibo");
		String args = "[\"T\", \"Hello\", \"http://x\", \"i.png\"]";
		exec("SocialPlugin", "openSharePanel", args);
		// The stub panel lists SinaWeibo, QQ, Wechat, WechatMoments in that order, so item 0 is
		// SinaWeibo and item 2 is Wechat.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		assertEquals("\"sina_weibo\"", answer);
		// The toast carries the URL after the message, so the text handed to the share holds both.
		assertEquals("SinaWeibo: Hello http://x", ShadowToast.getTextOfLatestToast());

		exec("SocialPlugin", "openSharePanel", args);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
		// Only the Weibo package was added, so the Wechat share fails and its error becomes the
		// answer.
		assertEquals("\"Wechat is not installed\"", answer);
	}
}
