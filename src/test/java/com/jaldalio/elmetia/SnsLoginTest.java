/*
 * Robolectric tests of the login dialog's sign-in area, as opened from the leaderboard activity:
 * the SNS grid and its columns, the empty-set case, a locked channel, the game layout and skin 1.
 * Each test starts from a fresh backend and session, with players p1 and p2 scoring 10 and 20 on
 * board "6". The meta Bundle is installed as the app's meta-data before the activity opens.
 * Because the same Bundle object is installed, a test can put settings into it later and reopen
 * the dialog to see their effect.
 */
package com.jaldalio.elmetia;

import static com.jaldalio.elmetia.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Surface;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.elmetia.k.o;
import com.elmetia.server.Backend;
import com.jaldalio.runner.R;
import com.kryptanium.plugin.sns.KTSNS;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SnsLoginTest {
	private LeaderbaordListActivity board;
	private final Bundle meta = new Bundle();

	@Before
	public void setUp() {
		reset();
		seed("6", 2);
		settings(meta);
		board = open(6);
	}

	@After
	public void tearDown() {
		// Removes the meta-data so a later test's app does not start with this test's settings.
		settings(null);
	}

	private GridView grid(Dialog login) {
		return (GridView) login.findViewById(R.id.kryptanium_login_sns_grid);
	}

	/**
	 * Builds a fresh cell view for the adapter position and returns its icon child, which is the
	 * view that takes the click.
	 */
	private View icon(GridView grid, int position) {
		return grid.getAdapter().getView(position, null, grid).findViewById(R.id.kryptanium_shareto_sns_item_icon);
	}

	@Test
	public void snsIconLogsInOnceAndFindsTheSameAccountAgain() {
		Dialog login = openLogin(board);
		// Position 0 of the default four-type set is "facebook", which matches the login type
		// stored in "elmetia_account" below.
		icon(grid(login), 0).performClick();
		idle();
		assertEquals("Logged in", ShadowToast.getTextOfLatestToast());
		assertFalse(login.isShowing());
		assertEquals("My rank: 3", text(board.getWindow().getDecorView(), R.id.myRank));
		Context context = RuntimeEnvironment.getApplication();
		assertEquals("facebook", context.getSharedPreferences("elmetia_account", 0).getString("type", null));
		int account = o.a().b().a;
		// Clears only the session. KTSNS.authorize then reads the identity kept in its "ktsns"
		// preferences, so Backend.snsLogin finds the existing "facebook:<identity>" key and
		// returns the same id instead of creating an account.
		o.a().a(null);
		icon(grid(openLogin(board)), 0).performClick();
		idle();
		assertEquals(account, o.a().b().a);
		assertEquals("All: 3 players", text(board.getWindow().getDecorView(), R.id.total));
	}

	@Test
	public void gridShowsTheSetOfTheSdkTypeInThreeOrFourColumns() {
		GridView grid = grid(openLogin(board));
		// Four entries matches the International set in KTSNS. Portrait gives 3 columns, and
		// ROTATION_90 gives 4.
		assertEquals(4, grid.getAdapter().getCount());
		assertEquals(3, grid.getNumColumns());
		assertNotNull(((ImageView) icon(grid, 3)).getDrawable());
		shadowOf(board.getWindowManager().getDefaultDisplay()).setRotation(Surface.ROTATION_90);
		assertEquals(4, grid(openLogin(board)).getNumColumns());
		// With SDK_TYPE 0 the expected grid is KTSNS's China set, three types led by sinaweibo.
		// The dialog is reopened because the grid is read when it is built.
		meta.putInt("com.elmetia.SDK_TYPE", 0);
		grid = grid(openLogin(board));
		assertEquals(3, grid.getAdapter().getCount());
		assertEquals("sinaweibo", ((com.kryptanium.plugin.KTPlugin) grid.getAdapter().getItem(0)).getName(board));
	}

	@Test
	public void noPluginHidesTheSnsArea() {
		// SETS is a static map that stays alive for the rest of the run. The old International
		// array is restored in finally so later tests still see four plugins even if an assertion
		// fails.
		Map<String, String[]> sets = ReflectionHelpers.getStaticField(KTSNS.class, "SETS");
		String[] international = sets.put("International", new String[0]);
		try {
			Dialog login = openLogin(board);
			assertEquals(View.GONE, login.findViewById(R.id.kryptanium_login_other_logintypes).getVisibility());
		} finally {
			sets.put("International", international);
		}
	}

	@Test
	public void lockedChannelShowsItsButtonThatLogsIn() {
		// The expected nickname "WeChat" is KTSNS's display name for weixin.
		meta.putString("com.elmetia.LOGIN_CHANNEL", "weixin");
		Dialog login = openLogin(board);
		assertNull(login.findViewById(R.id.kryptanium_login_sns_grid));
		assertNotNull(((ImageView) login.findViewById(R.id.kryptanium_login_channel_imageview)).getDrawable());
		assertEquals("Log in with WeChat", text(login.getWindow().getDecorView(), R.id.kryptanium_login_channel_imageview_textview));
		click(login, R.id.kryptanium_login_channel_imageview_textview);
		assertFalse(login.isShowing());
		assertEquals("WeChat", o.a().b().e().getNickname());
	}

	@Test
	public void gameLayoutHasNoSnsAndLogsInByEmail() {
		meta.putBoolean("com.elmetia.GAME_LAYOUT", true);
		// Creates the account directly in the backend, using the same password that the email form
		// receives below.
		Backend.get().signUp("me@x.org", "me", "secret0");
		Dialog login = openLogin(board);
		assertNull(login.findViewById(R.id.kryptanium_login_other_logintypes));
		type(login, R.id.kryptanium_login_email, "me@x.org");
		type(login, R.id.kryptanium_login_password, "secret0");
		click(login, R.id.kryptanium_login_login_button);
		assertFalse(login.isShowing());
		assertEquals("me", o.a().b().e().getNickname());
	}

	@Test
	public void skinOneRestylesFieldsButtonLinkAndImages() {
		meta.putInt("com.elmetia.SKIN_TYPE", 1);
		Dialog login = openLogin(board);
		Context context = RuntimeEnvironment.getApplication();
		EditText email = (EditText) login.findViewById(R.id.kryptanium_login_email);
		assertEquals(context.getColor(R.color.kryptanium_standalone_login_input_text), email.getCurrentTextColor());
		View button = login.findViewById(R.id.kryptanium_login_login_button);
		assertEquals(context.getColor(R.color.kryptanium_standalone_login_button_bg),
				((ColorDrawable) button.getBackground()).getColor());
		assertEquals(context.getColor(R.color.kryptanium_standalone_login_link_text),
				((TextView) login.findViewById(R.id.kryptanium_login_register_link)).getCurrentTextColor());
		ImageView info = (ImageView) login.findViewById(R.id.kryptanium_login_message_info);
		// getCreatedFromResId checks which resource the image was loaded from, not only that an
		// image is set.
		assertEquals(R.drawable.kryptanium_standalone_login_tip, shadowOf(info.getDrawable()).getCreatedFromResId());
		ImageView logo = (ImageView) login.findViewById(R.id.kryptanium_login_ktlogo);
		assertEquals(R.drawable.kryptanium_standalone_login_ktlogo, shadowOf(logo.getDrawable()).getCreatedFromResId());
	}
}
