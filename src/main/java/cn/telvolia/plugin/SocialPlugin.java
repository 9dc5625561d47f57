/*
 * Bridges ShareSDK social login and sharing to JavaScript. initShareSDK initializes the SDK and
 * reports whether the QQ and WeChat clients are usable. getUserInfoWithType stores its callback
 * context and origin in fields and requests a profile, which arrives later on this object's
 * listener methods. openSharePanel shows the one-key share panel with its own listener bound to
 * that call's context.
 */
package cn.telvolia.plugin;

import android.os.Handler;
import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.HashMap;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("deprecation")
public class SocialPlugin extends CordovaPlugin implements PlatformActionListener, Handler.Callback {
	/**
	 * Each getUserInfoWithType or openSharePanel call replaces this, so the listener methods below
	 * answer whichever call stored it last.
	 */
	private CallbackContext callbackContext;
	/**
	 * Origin string exactly as passed from JavaScript, echoed back unchanged in the profile JSON.
	 */
	private String origin;

	@Override
	public boolean execute(String action, JSONArray data, final CallbackContext callbackContext) throws JSONException {
		boolean retCode = true;
		System.out.println(">>>>>> execute plugin: "+action);
        if (action.equals("initShareSDK")) {
        	ShareSDK.initSDK(cordova.getActivity());
        	Platform qq = ShareSDK.getPlatform(QQ.NAME);
        	boolean isQQInstalled = false;
        	if ((qq != null) && (qq.isClientValid())) {
        		isQQInstalled = true;
            }
        	
        	Platform wx = ShareSDK.getPlatform(Wechat.NAME);
        	boolean isWechatInstalled = false;
        	if ((wx != null) && (wx.isClientValid())) {
        		isWechatInstalled = true;
            }
        	JSONObject json = new JSONObject();
        	// The flags are stored as the strings true or false, not as JSON booleans.
        	json.put("isQQInstalled", ""+isQQInstalled);
        	json.put("isWechatInstalled", ""+isWechatInstalled);
        	callbackContext.success(json);
		} else if (action.equals("getUserInfoWithType")) {
			this.callbackContext = callbackContext;
			this.origin = data.getString(0);
			// Origin is matched case-insensitively, so sina, QQ or WeChat in any letter case
			// select a platform.
			String platName = "";
			if (this.origin.equalsIgnoreCase("sina")) {
				platName = SinaWeibo.NAME;
			} else if (this.origin.equalsIgnoreCase("qq")) {
				platName = QQ.NAME;
			} else if (this.origin.equalsIgnoreCase("wechat")) {
				platName = Wechat.NAME;
			}
			Platform plat = ShareSDK.getPlatform(platName);
			plat.SSOSetting(false);
			plat.setPlatformActionListener(this);
			// The profile is delivered asynchronously to onComplete, onCancel or onError below,
			// not returned here.
			plat.showUser(null);
		} else if (action.equals("openSharePanel")) {
			this.callbackContext = callbackContext;
			String title = data.getString(0);
        	String content = data.getString(1);
        	String url = data.getString(2);
        	String imgPath = data.getString(3);
        	
        	OnekeyShare oks = new OnekeyShare();
    		oks.disableSSOWhenAuthorize();

    		oks.setTitle(title);
    		oks.setTitleUrl(url);
    		oks.setText(content);
    		oks.setImageUrl(imgPath);
    		oks.setUrl(url);
    		oks.setSite("找回APP");
    		oks.setSiteUrl("http://www.share-site.example");
    		
    		oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
    			
    			// On Sina Weibo the link is appended to the text, so text Hi with url U posts as
    			// Hi U; on WeChat Moments the text also becomes the title.
    			public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
    				if (platform.getName().equals(SinaWeibo.NAME)) {
    					String text = paramsToShare.getText();
                        paramsToShare.setText(text+" "+paramsToShare.getUrl());
                    } else if (platform.getName().equals(WechatMoments.NAME)) {
                        paramsToShare.setTitle(paramsToShare.getText());
                    }
    			}
    		});
            // This listener uses this call's own callbackContext parameter, not the field, so each
            // share reports to the call that opened the panel.
            oks.setCallback(new PlatformActionListener() {
				
				public void onError(Platform platform, int action, Throwable throwable) {
					callbackContext.error(throwable.getMessage());
				}
				
				// A cancelled share sends no result back to JavaScript.
				public void onCancel(Platform platform, int action) {
				}
				
				// Maps the platform to a fixed name for JavaScript; a platform outside these four
				// sends no result.
				public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
					if (platform.getName().equals(WechatMoments.NAME)) {
                    	callbackContext.success("wechat_timeline");
                    } else if (platform.getName().equals(SinaWeibo.NAME)) {
                    	callbackContext.success("sina_weibo");
                    } else if (platform.getName().equals(QQ.NAME)) {
                    	callbackContext.success("qq");
                    } else if (platform.getName().equals(Wechat.NAME)) {
                    	callbackContext.success("wechat_friends");
                    } 
				}
			});
            oks.show(this.cordova.getActivity());
		} else {
			retCode = false;
		}
		return retCode;
	}

	/**
	 * Claims every message as handled without acting on it.
	 */
	public boolean handleMessage(Message msg) {
		return true;
	}

	/**
	 * Only the user-info action is answered; completions for any other action send nothing.
	 */
	public void onComplete(Platform plat, int action,
			HashMap<String, Object> res) {
		System.out.println(">>>>> res:" + res.toString());
		if (action == Platform.ACTION_USER_INFOR) {
			PlatformDb platDB = plat.getDb();// 获取数平台数据DB
			// 通过DB获取各种数据
			try {
				JSONObject json = new JSONObject();
				json.put("origin", origin);
				json.put("id", platDB.getUserId());
				json.put("nickName", platDB.getUserName());	// 昵称
				json.put("avatarUrl", platDB.getUserIcon());// 头像
				json.put("gender", platDB.getUserGender());
				// unionid is added only when the platform's raw result contains it.
				if (res.containsKey("unionid")) {
					json.put("unionid", res.get("unionid"));	
				}
				callbackContext.success(json);
			} catch (Exception e) {
				e.printStackTrace();
				callbackContext.error(e.toString());
			}
		}
	}

	/**
	 * Cancel and error both fail the most recently stored callback context.
	 */
	public void onCancel(Platform plat, int action) {
		System.out.println(">>>> on cancel");
		callbackContext.error("cancel");
	}

	public void onError(Platform plat, int action, Throwable t) {
		System.out.println(">>>> on error:" + t.toString());
		callbackContext.error(t.getMessage());
	}
}
