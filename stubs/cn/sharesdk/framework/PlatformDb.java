// Stand-in for ShareSDK's store of a platform's signed-in account; a sign-in (here a test) puts it.
package cn.sharesdk.framework;

import java.util.HashMap;

public class PlatformDb {
	final HashMap<String, String> fields = new HashMap<>();

	public void put(String key, String value) {
		fields.put(key, value);
	}

	public String getUserId() {
		return fields.get("userID");
	}

	public String getUserName() {
		return fields.get("nickname");
	}

	public String getUserIcon() {
		return fields.get("icon");
	}

	public String getUserGender() {
		return fields.get("gender");
	}
}
