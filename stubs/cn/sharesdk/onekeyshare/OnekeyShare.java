// Stand-in for ShareSDK's share panel: a share shows its post to the user instead of sending it.
package cn.sharesdk.onekeyshare;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.HashMap;

public class OnekeyShare {
	private static final String[] PLATFORMS = {SinaWeibo.NAME, QQ.NAME, Wechat.NAME, WechatMoments.NAME};
	private String text;
	private String url;
	private ShareContentCustomizeCallback customizeCallback;
	private PlatformActionListener callback;

	public void disableSSOWhenAuthorize() { }

	/**
	 * In this stub the title, title URL, image URL and site setters ignore their argument.
	 */
	public void setTitle(String title) { }

	public void setTitleUrl(String titleUrl) { }

	public void setText(String text) {
		this.text = text;
	}

	public void setImageUrl(String imageUrl) { }

	public void setUrl(String url) {
		this.url = url;
	}

	public void setSite(String site) { }

	public void setSiteUrl(String siteUrl) { }

	public void setShareContentCustomizeCallback(ShareContentCustomizeCallback customizeCallback) {
		this.customizeCallback = customizeCallback;
	}

	public void setCallback(PlatformActionListener callback) {
		this.callback = callback;
	}

	/**
	 * Unlike ShareSDK's panel, which posts to the picked platform, this stub only checks that its
	 * client is installed and toasts the text.
	 */
	public void show(Context context) {
		ShareSDK.initSDK(context);
		new Handler(context.getMainLooper()).post(() -> new AlertDialog.Builder(context)
				.setItems(PLATFORMS, (dialog, which) -> share(context, ShareSDK.getPlatform(PLATFORMS[which])))
				.show());
	}

	private void share(Context context, Platform platform) {
		Platform.ShareParams params = new Platform.ShareParams();
		params.setText(text);
		params.setUrl(url);
		customizeCallback.onShare(platform, params);
		if (!platform.isClientValid()) {
			callback.onError(platform, Platform.ACTION_SHARE,
					new IllegalStateException(platform.getName() + " is not installed"));
			return;
		}
		Toast.makeText(context, platform.getName() + ": " + params.getText(), Toast.LENGTH_LONG).show();
		callback.onComplete(platform, Platform.ACTION_SHARE, new HashMap<String, Object>());
	}
}
