/*
 * Cordova plugin that routes JavaScript calls by action name; checkUpdate asks the Umeng update
 * agent to check for an update against the current activity.
 */
package cn.telvolia.plugin;

import com.umeng.update.UmengUpdateAgent;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

public class AutoUpdate extends CordovaPlugin {
	
	@Override
	public boolean execute(String action, JSONArray data, CallbackContext callbackContext) throws JSONException {
		boolean retCode = true;
    	if (action.equals("initUmeng")) {
			data.getString(0);
		}
		else if (action.equals("checkUpdate")) {
			UmengUpdateAgent.update(cordova.getActivity());
		} else {
			// Returning false tells Cordova the action is unknown.
			retCode = false;
		}
		return retCode;
	}

}
