package com.elmetia.core;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.elmetia.o.r;

/**
 * The SDK's settings, from <meta-data> in the app's manifest.
 */
public class l {

	// the app's meta-data, read here only; empty when the manifest sets none
	public static Bundle a() {
		Context context = r.w();
		try {
			Bundle meta = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA).metaData;
			return meta == null ? Bundle.EMPTY : meta;
		} catch (PackageManager.NameNotFoundException e) {
			return Bundle.EMPTY;
		}
	}

	// the SDK type: 0 is "China", anything else (1 by default) "International"
	public static int b() {
		return a().getInt("com.elmetia.SDK_TYPE", 1);
	}
}
