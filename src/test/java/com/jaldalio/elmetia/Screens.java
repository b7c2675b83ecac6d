package com.jaldalio.elmetia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.elmetia.k.o;
import com.elmetia.server.Backend;
import com.jaldalio.runner.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** Test helpers: a fresh backend and session, players on a board, and the screens' views. */
final class Screens {

	static void reset() {
		ReflectionHelpers.setStaticField(Backend.class, "instance", new Backend());
		o.a().a(null);
	}

	// players p1..pN with scores 10, 20, ... on the board
	static void seed(String board, int players) {
		for (int i = 1; i <= players; i++) {
			Backend.Account account = Backend.get().signUp("p" + i + "@x.org", "player" + i, "secret" + i).data;
			Backend.get().reportScore(account.id, board, i * 10L);
		}
	}

	// an account "me" that is logged in
	static void logIn(String email) {
		Backend.Account me = Backend.get().signUp(email, "me", "secret0").data;
		o.a().a(new com.elmetia.k.a(me.id, me.email, me.nickname));
	}

	// the SDK settings that the manifest's meta-data would give
	static void settings(Bundle meta) {
		Context context = RuntimeEnvironment.getApplication();
		shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName())
				.applicationInfo.metaData = meta;
	}

	static LeaderbaordListActivity open(Integer board) {
		// as the launcher starts it: the manifest's MAIN/LAUNCHER activity
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		if (board != null) {
			intent.putExtra("leaderboardID", board).putExtra("leaderboardName", "Board " + board);
		}
		LeaderbaordListActivity activity = Robolectric.buildActivity(LeaderbaordListActivity.class, intent)
				.setup().get();
		idle();
		return activity;
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	// the login dialog, opened from the leaderboard's login button
	static Dialog openLogin(LeaderbaordListActivity activity) {
		activity.findViewById(R.id.login).performClick();
		idle();
		return ShadowDialog.getLatestDialog();
	}

	// signs up on the register screen, opened from the login
	static Dialog register(LeaderbaordListActivity activity, String email, String nickname) {
		Dialog login = openLogin(activity);
		click(login, R.id.kryptanium_login_register_button);
		type(login, R.id.kryptanium_user_register_email, email);
		type(login, R.id.kryptanium_user_register_nickname, nickname);
		type(login, R.id.kryptanium_user_register_password, "secret0");
		click(login, R.id.kryptanium_user_register_button);
		return login;
	}

	static void type(Dialog dialog, int id, String text) {
		((EditText) dialog.findViewById(id)).setText(text);
	}

	static void click(Dialog dialog, int id) {
		dialog.findViewById(id).performClick();
		idle();
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	// the rows of the list, as "name | score"
	static String row(LeaderbaordListActivity activity, int position) {
		ListView list = activity.findViewById(R.id.listview);
		View view = list.getAdapter().getView(position, null, list);
		return text(view, R.id.name) + " | " + text(view, R.id.score);
	}

	static int rows(LeaderbaordListActivity activity) {
		ListView list = activity.findViewById(R.id.listview);
		return list.getAdapter().getCount() - list.getFooterViewsCount();
	}
}
