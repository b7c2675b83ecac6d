package com.elmetia.login;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import com.elmetia.core.l;
import com.jaldalio.runner.R;

/**
 * The login's look: the game layout setting and skin 1.
 */
public class c {

	// whether the game layout is used
	public static boolean d() {
		return l.a().getBoolean("com.elmetia.GAME_LAYOUT", false);
	}

	// styles a field (kind 0), button (1) or link (3) for skin 1; a null view is skipped
	public static void a(Context context, View view, int skinType, int kind) {
		if (view == null || skinType != 1) {
			return;
		}
		if (kind == 0) {
			GradientDrawable background = new GradientDrawable();
			background.setColor(context.getColor(R.color.kryptanium_standalone_login_input_bg));
			background.setStroke(2, context.getColor(R.color.kryptanium_standalone_login_input_border));
			view.setBackground(background);
			((TextView) view).setTextColor(context.getColor(R.color.kryptanium_standalone_login_input_text));
			((TextView) view).setHintTextColor(context.getColor(R.color.kryptanium_standalone_login_label_text));
		} else if (kind == 1) {
			view.setBackgroundColor(context.getColor(R.color.kryptanium_standalone_login_button_bg));
			((TextView) view).setTextColor(context.getColor(R.color.kryptanium_standalone_login_button_text));
		} else if (kind == 3) {
			((TextView) view).setTextColor(context.getColor(R.color.kryptanium_standalone_login_link_text));
		}
	}
}
