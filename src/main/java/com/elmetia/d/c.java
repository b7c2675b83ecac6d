/*
 * Builds and runs a login view. It picks one of three layouts, then shows either one SNS button
 * for the type Tools.b() returns or a grid of SNS plugins that support "authorize", and it fills
 * in the last used email. Clicks on the ids listed by a() start an SNS login, start an email and
 * password login after local checks, or pass control to other controllers. Both login paths end in
 * i(Context), which calls settings.c and then settings.b. failCount and failedEmail keep their
 * values across email attempts on the same instance, and they decide when the help flow opens.
 */
package com.elmetia.d;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kryptanium.plugin.KTPlugin;
import com.kryptanium.plugin.sns.KTSNS;
import com.elmetia.core.l;
import com.elmetia.core.u_2;
import com.elmetia.k.i;
import com.elmetia.k.n;
import com.elmetia.k.o;
import com.elmetia.o.r;
import com.elmetia.tools.Tools;

import java.util.ArrayList;

/**
 * Login screen: email/password login plus SNS login buttons.
 */
public class c extends f {
	/**
	 * Counts the email logins that failed with code 150202 since the help flow last opened.
	 */
	private int failCount = 0;
	private com.elmetia.login.d settings;
	/**
	 * Holds the email of the most recent 150202 failure and stays null until the first one.
	 */
	private String failedEmail;

	public c(Context context, com.elmetia.login.d settings) {
		super(context);
		this.settings = settings;
	}

	// chooses the login layout
	@Override
	protected int b() {
		// There are three outcomes. If c.d() is true and settings.g is not 1, the layout is aY.
		// Otherwise a non-empty Tools.b() gives aX, and anything else gives aZ. The view setup
		// below tests the same conditions, so the two must change together.
		int layoutId;
		if (com.elmetia.login.c.d()
				&& settings.g != 1) {
			layoutId = com.elmetia.p.a.h.aY;
		} else if (!TextUtils
				.isEmpty(Tools.b())) {
			layoutId = com.elmetia.p.a.h.aX;
		} else {
			layoutId = com.elmetia.p.a.h.aZ;
		}
		return layoutId;
	}

	// sets up the login views
	@Override
	protected void a(Context context, View rootView) {
		super.a(context, rootView);
		// When settings.d is false the fN view is hidden, and a layout without that view is
		// skipped.
		if (!settings.d) {
			View skip = rootView
					.findViewById(com.elmetia.p.a.f.fN);
			if (skip != null) {
				skip.setVisibility(View.GONE);
			}
		}

		// The context must be an Activity because the window manager and the icon lookups need
		// one; any other context throws a ClassCastException here.
		Activity activity = (Activity) context;
		// This block runs only for the aX and aZ layouts chosen in b(), so the aY layout gets no
		// SNS setup.
		if (!com.elmetia.login.c.d()
				|| settings.g == 1) {
			// For one SNS type (layout aX), the logo and the button text come from that type's
			// localized icon and name, with the name inserted into string ez.
			if (!TextUtils.isEmpty(Tools.b())) {
				ImageView logo = rootView
						.findViewById(com.elmetia.p.a.f.cn);
				TextView snsButton = rootView
						.findViewById(com.elmetia.p.a.f.co);
				snsButton.setOnTouchListener(new com.elmetia.widget.f());
				Drawable logoDrawable = KTSNS.localizedIcon(activity,
						Tools.b(), "size_login", null);
				String name = KTSNS.localizedName(activity,
						Tools.b(), null);
				logo.setImageDrawable(logoDrawable);
				String str = r.w().getString(
						com.elmetia.p.a.j.ez);
				str = String.format(str, name);
				snsButton.setText(str);
			} else {
				// For the grid (layout aZ), cB is made visible. A row holds up to three plugins in
				// portrait, and four when the display is rotated 90 or 270 degrees.
				rootView.findViewById(com.elmetia.p.a.f.cB).setVisibility(View.VISIBLE);
				boolean land = false;
				int count = 3;
				Display display = activity.getWindowManager()
						.getDefaultDisplay();
				int rotation = display.getRotation();
				if (rotation == Surface.ROTATION_90
						|| rotation == Surface.ROTATION_270) {
					land = true;
				}
				if (land) {
					count = 4;
				}
				// When l.b() returns 0 the "China" plugin set is used; any other value selects
				// "International".
				boolean china = l.b() == 0;
				ArrayList<KTPlugin> plugins = KTSNS
						.pluginsWithActionSupported(activity, "authorize",
								china ? "China" : "International", true);
				if (plugins != null && !plugins.isEmpty()) {
					GridView gridView = rootView.findViewById(com.elmetia.p.a.f.cG);
					gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
					// The column count is the plugin count capped at the row limit, so the grid
					// fills one row; for example, 5 plugins in portrait give 3 columns.
					int plugCount = Math.min(plugins.size(), count);
					gridView.setNumColumns(plugCount);
					int itemWidth = activity.getResources().getDimensionPixelSize(
							com.elmetia.p.a.d.dr);
					// Spacing and padding scale with itemWidth. With itemWidth 60, portrait gives
					// spacing 40 and padding 15, and landscape gives spacing 30 and padding 10.
					int spacing = land ? itemWidth / 2 : itemWidth * 2 / 3;
					int verticalPadding = land ? itemWidth / 6 : itemWidth / 4;
					gridView.setVerticalSpacing(verticalPadding);
					ViewGroup parent = ((ViewGroup) gridView.getParent());
					parent.setPadding(0, verticalPadding, 0, verticalPadding);
					LinearLayout.LayoutParams params;
					int gridWidth;
					// The width leaves spacing only between items. With itemWidth 60 in portrait,
					// 3 columns give (60+40)*3-40 = 260, and a single plugin gives 60+40 = 100.
					if (plugCount > 1) {
						gridWidth = (itemWidth + spacing) * plugCount - spacing;
					} else {
						gridWidth = itemWidth + spacing;
					}
					params = new LinearLayout.LayoutParams(gridWidth,
							ViewGroup.LayoutParams.WRAP_CONTENT);
					params.gravity = Gravity.CENTER;
					gridView.setLayoutParams(params);
					gridView.setAdapter(new a(activity,
							plugins));
				} else {
					// With no plugins, cC is hidden and the grid gets no adapter.
					rootView.findViewById(com.elmetia.p.a.f.cC).setVisibility(
							View.GONE);
				}
			}
		}
		EditText emailET = rootView.findViewById(com.elmetia.p.a.f.cu);
		if (emailET != null) {
			// The email field is filled with the value core.a.d().n() returns, but only when that
			// value is non-empty; layouts without field cu skip this.
			String lastEmail = com.elmetia.core.a.d().n();
			if (!TextUtils.isEmpty(lastEmail)) {
				emailET.setText(lastEmail);
			}
		}
	}
	
	// logs in through the given SNS
	private void a(Context context, final String snsType) {
		final Activity activity = (Activity) context;
		com.elmetia.n.f.a(this, activity, snsType, new i() {

			@Override
			public void a(boolean success, int code, String description) {
				// On success a toast shows, then n.a().b() and core.a.c run and o.a().b() is
				// stored with snsType. Only after that are the listeners told through i.
				if (success) {
					com.elmetia.tools.a.a(com.elmetia.p.a.j.eG);
					n.a().b();
					com.elmetia.core.a.c(activity);
					com.elmetia.core.a.d().a(o.a().b(),snsType);
					c.this.i(activity);
				} else {
					String message;
					// Codes 150204 and 10101 map to fixed strings; any other code goes through
					// u_2.a together with the server description.
					if (code == 150204) {
						message = activity
								.getString(com.elmetia.p.a.j.dk);
					} else if (code == 10101) {
						message = activity.getString(com.elmetia.p.a.j.fi);
					} else {
						message = u_2.a(code, description);
					}
					com.elmetia.tools.a.a(message);
				}
			}
		}, settings);
	}

	// checks that email and password are filled and the password length is 6 to 18
	private boolean a(Context context, String email,
			String password) {
		// The checks stop at the first problem, so at most one toast appears, and an empty email
		// or an empty password shows the same eH message.
		boolean credentialsOK = true;
		if (email == null || email.length() < 1) {
			com.elmetia.tools.a.a(com.elmetia.p.a.j.eH);
			credentialsOK = false;
		} else if (password == null || password.length() < 1) {
			com.elmetia.tools.a.a(com.elmetia.p.a.j.eH);
			credentialsOK = false;
		} else {
			// The value Tools.a returns for the password must be from 6 to 18. For example, 5 or
			// 19 shows fV filled with 6 and 18, while 6 and 18 both pass.
			int passwordLength = Tools.a(password);
			if (passwordLength > 18 || passwordLength < 6) {
				com.elmetia.tools.a.a(String.format(context.getString(com.elmetia.p.a.j.fV), 6, 18));
				credentialsOK = false;
			}
		}
		return credentialsOK;
	}

	@Override
	public void onClick(View v) {
		// d() is cast to Activity, and each branch below matches the clicked view's id.
		final Activity context = (Activity) d();
		int viewId = v.getId();
		if (viewId == com.elmetia.p.a.f.co) {

			// The single SNS button logs in with the type from Tools.b(), the same value that
			// chose the aX layout.
			a(context, Tools.b());
		} else if (viewId == com.elmetia.p.a.f.cE) {

			// The callback of this controller calls i only on success; settings.d is passed to the
			// controller as well.
			d controller = new d(context, settings, new com.elmetia.k.f() {

				@Override
				public void a(boolean success, int code,
						Object extraData) {
					if(success){
						c.this.i(context);
					}
				}
			}, settings.d);
			a(context, controller);

		} else if (viewId == com.elmetia.p.a.f.cz) {

			// Email and password are read from the current root view when the click happens, so
			// both fields must exist in the layout on screen.
			View rootView = i();
			EditText emailView = rootView
					.findViewById(com.elmetia.p.a.f.cu);
			final String email = emailView.getEditableText().toString();
			EditText passwordView = rootView
					.findViewById(com.elmetia.p.a.f.cD);
			String password = passwordView.getEditableText().toString();
			if (a(context, email, password)) {
				final com.elmetia.n.l dialog=new com.elmetia.n.l();
				// The dialog opens before the request, and the callback closes it first, so it
				// closes whether the login succeeds or fails.
				dialog.a();
				com.elmetia.n.f.a(this, context, email, password,
						new i() {
					@Override
					public void a(boolean success,
							int code,
							String description) {
						dialog.c();
						if (success) {
							com.elmetia.tools.a.a(com.elmetia.p.a.j.eG);
							com.elmetia.core.a.c(context);
							com.elmetia.core.a.d().a(
									o.a().b(),"emal");
							c.this.i(context);

						} else {
							String toastText;
							// Only 10101 has its own string here; unlike the SNS path, 150204 goes
							// through u_2.a.
							if (code == 10101) {
								toastText = context
										.getString(com.elmetia.p.a.j.fi);
							} else {
								toastText = u_2.a(
										code, description);
							}
							// repeated failures with the same email open the help flow
							if (code == 150202) {
								// failCount counts every 150202 failure, whichever email was used,
								// and failedEmail keeps the last failing email. Example: A fails
								// (1, toast), then A fails again (2, help opens, reset to 0). Or A
								// fails, then B fails (2, failedEmail becomes B, toast), then B
								// fails (3, help opens).
								failCount = failCount + 1;
								if (email.equals(failedEmail)) {
									if (failCount >= 2) {
										com.elmetia.n.c.a(context,c.this,settings);
										failCount = 0;
									} else {
										com.elmetia.tools.a.a(toastText);
									}
								} else {
									failedEmail = email;
									com.elmetia.tools.a.a(toastText);
								}
							} else {
								com.elmetia.tools.a.a(toastText);
							}
						}
					}
				});
			}

		} else if (viewId == com.elmetia.p.a.f.cw) {

			// This controller receives settings and settings.d. The b controller below is opened
			// through b() rather than a() and is given string dH.
			com.elmetia.d.a controller = new com.elmetia.d.a(context, settings, settings.d);
			a(context, controller);

		} else if (viewId == com.elmetia.p.a.f.cB) {

			b controller = new b(context, context.getString(com.elmetia.p.a.j.dH),settings);
			b(context, controller);
		}

	}

	// ids of the clickable views
	@Override
	protected int[] a() {
		return new int[] { com.elmetia.p.a.f.co, com.elmetia.p.a.f.cm,
				com.elmetia.p.a.f.cE, com.elmetia.p.a.f.cz, com.elmetia.p.a.f.cw,
				com.elmetia.p.a.f.cB };
	}

	// notifies the listeners of a successful login
	private void i(Context context) {
		// settings.c is called first, then settings.b gets success with o.a().b().e() and no
		// error; either one is skipped when null.
		if (settings.c != null) {
			settings.c.a(context);
		}
		if (settings.b != null) {
			settings.b.onLoginResult(true, o.a().b().e(),null);
		}
	}

	@Override
	public void b(Context context) {

	}

	// skin type
	@Override
	protected int c() {

		return settings.f;
	}

	// applies the dark skin
	@Override
	protected void a(Context context, View root, int skinType) {
		// Only skin type 1 changes anything. When Tools.b() is empty, the inputs get style 0, the
		// login button style 1 and cF style 3, and the cB, cw and cy images change when they
		// exist. Logo cx changes in any layout that has it.
		if (skinType == 1) {
			if (TextUtils.isEmpty(Tools.b())) {
				View usernameET = root.findViewById(com.elmetia.p.a.f.cu);
				com.elmetia.login.c.a(context, usernameET, skinType,
						0);
				View passwordET = root.findViewById(com.elmetia.p.a.f.cD);
				com.elmetia.login.c.a(context, passwordET, skinType,
						0);
				View loginButton = root.findViewById(com.elmetia.p.a.f.cz);
				com.elmetia.login.c.a(context, loginButton, skinType,
						1);
				View registerButton = root.findViewById(com.elmetia.p.a.f.cF);
				com.elmetia.login.c.a(context, registerButton, skinType,
						3);
				ImageView imageView = root
						.findViewById(com.elmetia.p.a.f.cB);
				if (imageView != null) {
					imageView.setImageResource(com.elmetia.p.a.e.cb);
				}
				imageView = root
						.findViewById(com.elmetia.p.a.f.cw);
				if (imageView != null) {
					imageView.setImageResource(com.elmetia.p.a.e.bZ);
				}
				imageView = root
						.findViewById(com.elmetia.p.a.f.cy);
				if (imageView != null) {
					imageView.setImageResource(com.elmetia.p.a.e.bX);
				}
			}
			ImageView logo = root.findViewById(com.elmetia.p.a.f.cx);
			if (logo != null) {
				logo.setImageResource(com.elmetia.p.a.e.ca);
			}
		}
	}

	// grid of SNS login buttons
	class a extends BaseAdapter {
		Context context;
		ArrayList<KTPlugin> plugins;

		public a(Context context,
				ArrayList<KTPlugin> plugins) {
			this.context = context;
			this.plugins = plugins;
		}

		@Override
		public int getCount() {
			// A null plugin list gives an empty grid.
			return plugins == null ? 0 : plugins.size();
		}

		@Override
		public Object getItem(int position) {
			return plugins == null ? null : plugins.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// The plugin's name serves as the SNS type, both for its icon and for the login that a
			// tap starts.
			final String snsType = plugins.get(position)
					.getName(context);

			// Recycled views are reused, but the icon and the click listener are set again on
			// every call, so a reused cell always logs in with the type for its current position.
			if (convertView == null) {
				convertView = ((Activity) context)
						.getLayoutInflater().inflate(com.elmetia.p.a.h.aJ, null);
			}

			ImageView iconView = convertView.findViewById(com.elmetia.p.a.f.fc);
			Drawable iconDrawable = KTSNS.localizedIcon(context, 
					snsType, "medium", null);
			iconView.setImageDrawable(iconDrawable);
			iconView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					c.this.a(context, snsType);
				}
			});

			return convertView;
		}

	}
}
