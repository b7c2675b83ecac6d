/*
 * Resource-id table. Each field takes the value of the app's R field it is set from, grouped by
 * kind: d (dimensions), e (drawables), f (view ids), h (layouts) and j (strings). Renaming or
 * removing one of those resources breaks compilation here.
 */
package com.elmetia.p;

import com.jaldalio.runner.R;

/**
 * The SDK's resource ids, as the app's R holds them.
 */
public final class a {

	/**
	 * One dimension id.
	 */
	public static final class d {
		public static final int dr = R.dimen.kryptanium_user_login_sns_icon_size_w;
	}

	/**
	 * Four drawable ids of the standalone login.
	 */
	public static final class e {
		public static final int bX = R.drawable.kryptanium_standalone_login_arrow_right;
		public static final int bZ = R.drawable.kryptanium_standalone_login_help;
		public static final int ca = R.drawable.kryptanium_standalone_login_ktlogo;
		public static final int cb = R.drawable.kryptanium_standalone_login_tip;
	}

	/**
	 * View ids are bare ints, so nothing ties one to the layout it is looked up in.
	 */
	public static final class f {
		public static final int cm = R.id.kryptanium_login_cancel;
		public static final int cn = R.id.kryptanium_login_channel_imageview;
		public static final int co = R.id.kryptanium_login_channel_imageview_textview;
		public static final int cu = R.id.kryptanium_login_email;
		public static final int cw = R.id.kryptanium_login_forget_password;
		public static final int cx = R.id.kryptanium_login_ktlogo;
		public static final int cy = R.id.kryptanium_login_linkarrow_right;
		public static final int cz = R.id.kryptanium_login_login_button;
		public static final int cB = R.id.kryptanium_login_message_info;
		public static final int cC = R.id.kryptanium_login_other_logintypes;
		public static final int cD = R.id.kryptanium_login_password;
		public static final int cE = R.id.kryptanium_login_register_button;
		public static final int cF = R.id.kryptanium_login_register_link;
		public static final int cG = R.id.kryptanium_login_sns_grid;
		public static final int fc = R.id.kryptanium_shareto_sns_item_icon;
		public static final int fN = R.id.kryptanium_top_layout;
	}

	/**
	 * Layout ids to inflate.
	 */
	public static final class h {
		public static final int aJ = R.layout.kryptanium_shareto_sns_item;
		public static final int aX = R.layout.kryptanium_user_login_channel;
		public static final int aY = R.layout.kryptanium_user_login_game;
		public static final int aZ = R.layout.kryptanium_user_login_layout;
	}

	/**
	 * String ids; fV holds the same id as R.string.s_kt_pwd_lenth_err, which the register screen
	 * formats with 6 and 18.
	 */
	public static final class j {
		public static final int dk = R.string.s_kt_input_password_format_error;
		public static final int dH = R.string.s_kt_elmetia_introduce;
		public static final int eG = R.string.s_kt_login_success;
		public static final int eH = R.string.s_kt_login_text_error;
		public static final int ez = R.string.s_kt_login_channel_text;
		public static final int fi = R.string.s_kt_net_error;
		public static final int fV = R.string.s_kt_pwd_lenth_err;
	}
}
