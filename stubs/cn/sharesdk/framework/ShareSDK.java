// Stand-in for ShareSDK: one Platform, with its client app's package, for each known name.
package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.Map;

public class ShareSDK {
	private static final Map<String, Platform> platforms = Map.of(
			QQ.NAME, new Platform(QQ.NAME, "com.tencent.mobileqq"),
			Wechat.NAME, new Platform(Wechat.NAME, "com.tencent.mm"),
			WechatMoments.NAME, new Platform(WechatMoments.NAME, "com.tencent.mm"),
			SinaWeibo.NAME, new Platform(SinaWeibo.NAME, "com.sina.weibo"));
	static Context context;

	/**
	 * Only keeps the context, which isClientValid uses for its package lookup, so initSDK must run
	 * before it.
	 */
	public static void initSDK(Context context) {
		ShareSDK.context = context;
	}

	public static Platform getPlatform(String name) {
		return platforms.get(name);
	}
}
