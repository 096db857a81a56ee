/*
 * Keeps the app's version name in the private version preferences file and compares a given name
 * against it. getInstance must run before the other methods: its first call opens the preferences
 * and writes VERSION_NAME, and later calls return the same instance.
 */
package com.lorvono.collectionhelppoor.core.version;

import android.content.Context;
import android.content.SharedPreferences;

public class VersionService {

	private static final String VERSION_NAME = "V - 1.1";
	private static SharedPreferences sharedPreferences = null;
	private final static String SHARED_NAME = "version";
	private static final VersionService VERSION_SERVICE = new VersionService();

	public static VersionService getInstance(Context context) {
		if (sharedPreferences == null) {
			sharedPreferences = context.getSharedPreferences(SHARED_NAME,
					Context.MODE_PRIVATE);
			saveVersionName();
		}
		return VERSION_SERVICE;
	}

	/**
	 * 存储本地版本号信息
	 */
	public static void saveVersionName() {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("versionName", VERSION_NAME);
		editor.commit();
	}

	/**
	 * @return 存储版本名
	 */
	public String getVersion() {
		return sharedPreferences.getString("versionName", "");
	}

	/**
	 * 比较版本号
	 * 
	 * @param versionName
	 * @return 是否与本地版本号相同
	 */
	public boolean isNewVersion(String versionName) {
		// True only when the names match: with "V - 1.1" stored, "V - 1.1" gives true, while "V -
		// 1.2" or null gives false.
		return getVersion().equals(versionName);
	}

}
