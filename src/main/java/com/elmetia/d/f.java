package com.elmetia.d;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

/**
 * Base of the SDK's screens: a layout shown in a Dialog over the current activity.
 */
public abstract class f implements View.OnClickListener {
	private final Context context;
	private View root;
	private Dialog dialog;

	public f(Context context) {
		this.context = context;
	}

	// a dialog without title to hold a screen
	public static Dialog e(Context context) {
		Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		return dialog;
	}

	// the layout
	protected abstract int b();

	// ids of the clickable views
	protected abstract int[] a();

	// wires each clickable view that the layout has to onClick
	protected void a(Context context, View rootView) {
		for (int id : a()) {
			View view = rootView.findViewById(id);
			if (view != null) {
				view.setOnClickListener(this);
			}
		}
	}

	// skin type
	protected int c() {
		return 0;
	}

	// applies the skin
	protected void a(Context context, View root, int skinType) {
	}

	public View i() {
		return root;
	}

	public Context d() {
		return context;
	}

	// called when a screen shown over this one has closed
	public void b(Context context) {
	}

	// shows this screen in the dialog
	public void a(Dialog dialog) {
		this.dialog = dialog;
		root = LayoutInflater.from(context).inflate(b(), null);
		a(context, root);
		a(context, root, c());
		dialog.setContentView(root);
		if (!dialog.isShowing()) {
			dialog.show();
		}
	}

	// shows next in place of this screen
	public void a(Context context, f next) {
		next.a(dialog);
	}

	// shows next over this screen; closing next comes back here
	public void b(final Context context, f next) {
		Dialog dialog = e(context);
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dismissed) {
				b(context);
			}
		});
		next.a(dialog);
	}

	// closes this screen
	public void h() {
		dialog.dismiss();
	}
}
