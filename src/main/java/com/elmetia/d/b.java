/*
 * Info page in its own dialog. The base class inflates the layout and wires the close button, then
 * the override puts the given title in the title bar.
 */
package com.elmetia.d;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jaldalio.runner.R;

/**
 * Info page, shown over the login with the given title.
 */
public class b extends f {
	private final String title;

	public b(Context context, String title, com.elmetia.login.d settings) {
		super(context);
		this.title = title;
	}

	@Override
	protected int b() {
		return R.layout.kryptanium_info_page;
	}

	@Override
	protected int[] a() {
		return new int[] { R.id.kryptanium_info_page_close };
	}

	@Override
	protected void a(Context context, View rootView) {
		super.a(context, rootView);
		((TextView) rootView.findViewById(R.id.kryptanium_titlebar_title)).setText(title);
	}

	@Override
	public void onClick(View v) {
		// Dismisses this page's own dialog only, so the screen it was shown over stays up.
		h();
	}
}
