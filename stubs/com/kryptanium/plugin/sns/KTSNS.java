/*
 * Stand-in for the SNS sign-in services, which are outside this project: a few SNS types for
 * each set, a plain placeholder icon each, and an authorization that gives a stable identity per
 * type on this device (kept in the app's preferences) instead of asking the SNS.
 */
package com.kryptanium.plugin.sns;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;

import com.kryptanium.plugin.KTPlugin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class KTSNS {
	// the SNS types of each set
	static final Map<String, String[]> SETS = new HashMap<String, String[]>();
	private static final Map<String, String> NAMES = new HashMap<String, String>();

	static {
		SETS.put("China", new String[] { "sinaweibo", "qq", "weixin" });
		SETS.put("International", new String[] { "facebook", "twitter", "google", "line" });
		NAMES.put("sinaweibo", "Sina Weibo");
		NAMES.put("qq", "QQ");
		NAMES.put("weixin", "WeChat");
		NAMES.put("facebook", "Facebook");
		NAMES.put("twitter", "Twitter");
		NAMES.put("google", "Google");
		NAMES.put("line", "LINE");
	}

	// the plugins of the set that support the action; every one here supports "authorize"
	public static ArrayList<KTPlugin> pluginsWithActionSupported(Context context, String action,
			String set, boolean availableOnly) {
		ArrayList<KTPlugin> plugins = new ArrayList<KTPlugin>();
		String[] types = SETS.get(set);
		if ("authorize".equals(action) && types != null) {
			for (String type : types) {
				plugins.add(new KTPlugin(type));
			}
		}
		return plugins;
	}

	// the icon of the type (drawable sns_<type>), or null for an unknown type
	public static Drawable localizedIcon(Context context, String type, String size, Locale locale) {
		int id = context.getResources().getIdentifier("sns_" + type, "drawable",
				context.getPackageName());
		return id == 0 ? null : context.getDrawable(id);
	}

	public static String localizedName(Context context, String type, Locale locale) {
		String name = NAMES.get(type);
		return name == null ? type : name;
	}

	// the identity of this device's user on the SNS, or null for an unknown type
	public static String authorize(Context context, String type) {
		if (!NAMES.containsKey(type)) {
			return null;
		}
		SharedPreferences preferences = context.getSharedPreferences("ktsns", Context.MODE_PRIVATE);
		String identity = preferences.getString(type, null);
		if (identity == null) {
			identity = UUID.randomUUID().toString();
			preferences.edit().putString(type, identity).apply();
		}
		return identity;
	}
}
