// Stand-in for a ShareSDK platform: its sign-in reports the account kept in its PlatformDb.
package cn.sharesdk.framework;

import android.content.pm.PackageManager;

import java.util.HashMap;

public class Platform {
	public static final int ACTION_USER_INFOR = 8;
	public static final int ACTION_SHARE = 9;
	private final String name;
	private final String clientPackage;
	private final PlatformDb db = new PlatformDb();
	private PlatformActionListener listener;

	Platform(String name, String clientPackage) {
		this.name = name;
		this.clientPackage = clientPackage;
	}

	public String getName() {
		return name;
	}

	public PlatformDb getDb() {
		return db;
	}

	public boolean isClientValid() {
		try {
			ShareSDK.context.getPackageManager().getPackageInfo(clientPackage, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public void SSOSetting(boolean disable) { }

	public void setPlatformActionListener(PlatformActionListener listener) {
		this.listener = listener;
	}

	/**
	 * ShareSDK fetches the account from the platform's service; this stub ignores account and
	 * answers from the PlatformDb fields, failing when none were put.
	 */
	public void showUser(String account) {
		if (db.fields.isEmpty()) {
			listener.onError(this, ACTION_USER_INFOR, new IllegalStateException("No account on " + name));
		} else {
			listener.onComplete(this, ACTION_USER_INFOR, new HashMap<String, Object>(db.fields));
		}
	}

	public static class ShareParams {
		private String text;
		private String url;

		public void setTitle(String title) { }

		public String getText() {
			return text;
		}

		public void setText(String text) {
			this.text = text;
		}

		public String getUrl() {
			return url;
		}

		public void setUrl(String url) {
			this.url = url;
		}
	}
}
