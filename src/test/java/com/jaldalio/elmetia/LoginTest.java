/*
 * Robolectric tests of the login flow opened from the leaderboard. setUp seeds board 4 with three
 * players and opens it. The local logIn fills the email and password of a login dialog and presses
 * login. The tests follow the login, register and forgot-password screens inside that one dialog,
 * and the info page in a second dialog. They check toasts, the session in o, and what the board
 * shows afterwards.
 */
package com.jaldalio.elmetia;

import static com.jaldalio.elmetia.Screens.*;
import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import com.elmetia.k.o;
import com.elmetia.server.Backend;
import com.jaldalio.runner.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
	private LeaderbaordListActivity board;

	@Before
	public void setUp() {
		reset();
		seed("4", 3);
		board = open(4);
	}

	/**
	 * Returns the dialog so a test can check whether it closed or which screen it holds.
	 */
	private Dialog logIn(String email, String password) {
		Dialog login = openLogin(board);
		type(login, R.id.kryptanium_login_email, email);
		type(login, R.id.kryptanium_login_password, password);
		click(login, R.id.kryptanium_login_login_button);
		return login;
	}

	@Test
	public void emailLoginClosesRemembersAndBoardReportsSavedScore() {
		// The account is made straight on the backend, then 35 is saved while logged out; the
		// login reports it, and 35 > 30 gives rank 1.
		Backend.get().signUp("me@x.org", "me", "secret0");
		board.saveScore("4", 35);
		Dialog login = logIn("me@x.org", "secret0");
		assertEquals("Logged in", ShadowToast.getTextOfLatestToast());
		assertFalse(login.isShowing());
		assertEquals("My rank: 1", text(board.getWindow().getDecorView(), R.id.myRank));
		assertEquals("Score: 35m", text(board.getWindow().getDecorView(), R.id.myScore));
		assertEquals(View.GONE, board.findViewById(R.id.login).getVisibility());
		// Reopening the login shows the email that core.a stored at login.
		assertEquals("me@x.org", text(openLogin(board).getWindow().getDecorView(), R.id.kryptanium_login_email));
	}

	@Test
	public void emptyFieldsAndPasswordLengthBoundsAreRefused() {
		// An empty email or password is refused with a toast before any request.
		logIn("", "secret0");
		assertEquals("Please enter your email and password", ShadowToast.getTextOfLatestToast());
		logIn("me@x.org", "");
		assertEquals("Please enter your email and password", ShadowToast.getTextOfLatestToast());
		// 5 and 19 characters fall outside 6 to 18.
		logIn("me@x.org", "12345");
		assertEquals("The password must have 6 to 18 characters", ShadowToast.getTextOfLatestToast());
		logIn("me@x.org", "1234567890123456789");
		assertEquals("The password must have 6 to 18 characters", ShadowToast.getTextOfLatestToast());
		// both bounds are let through to the backend
		logIn("me@x.org", "123456");
		assertEquals("No account with this email", ShadowToast.getTextOfLatestToast());
		logIn("me@x.org", "123456789012345678");
		assertEquals("No account with this email", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void secondWrongPasswordForAnEmailOffersRetrieval() {
		Backend.get().signUp("a@x.org", "a", "secret0");
		Backend.get().signUp("b@x.org", "b", "secret0");
		Dialog login = openLogin(board);
		type(login, R.id.kryptanium_login_email, "a@x.org");
		type(login, R.id.kryptanium_login_password, "wrong00");
		click(login, R.id.kryptanium_login_login_button);
		assertEquals("Wrong password", ShadowToast.getTextOfLatestToast());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		// another email starts the count for that email
		type(login, R.id.kryptanium_login_email, "b@x.org");
		click(login, R.id.kryptanium_login_login_button);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(2, ShadowToast.shownToastCount());
		click(login, R.id.kryptanium_login_login_button);
		AlertDialog retrieve = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull(retrieve);
		retrieve.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		// OK swapped the forgot-password screen into the same dialog, so its email field is found
		// in login.
		assertNotNull(login.findViewById(R.id.kryptanium_users_forget_password_email));
	}

	@Test
	public void registerSignsUpAndLogsIn() {
		Dialog login = register(board, "new@x.org", "newbie");
		// Sign-up closes the login and leaves newbie in the session.
		assertFalse(login.isShowing());
		assertEquals("newbie", o.a().b().e().getNickname());
		// The new account is ranked after the three seeded players.
		assertEquals("My rank: 4", text(board.getWindow().getDecorView(), R.id.myRank));
		// Logging in with secret0 returns code 0, so the sign-up stored that password.
		assertEquals(0, Backend.get().login("new@x.org", "secret0").code);
	}

	@Test
	public void registerRefusesTakenEmailAndGoesBack() {
		Dialog login = register(board, "p1@x.org", "again");
		assertEquals("This email is already registered", ShadowToast.getTextOfLatestToast());
		assertNull(o.a().b());
		click(login, R.id.kryptanium_register_back2login);
		// The back link puts the login screen back in the same dialog.
		assertNotNull(login.findViewById(R.id.kryptanium_login_login_button));
	}

	@Test
	public void forgotPasswordConfirmsKnownEmailOnly() {
		Dialog login = openLogin(board);
		click(login, R.id.kryptanium_login_forget_password);
		type(login, R.id.kryptanium_users_forget_password_email, "p2@x.org");
		click(login, R.id.kryptanium_forget_button);
		assertEquals("Check your email to reset your password", ShadowToast.getTextOfLatestToast());
		type(login, R.id.kryptanium_users_forget_password_email, "nobody@x.org");
		click(login, R.id.kryptanium_forget_button);
		assertEquals("No account with this email", ShadowToast.getTextOfLatestToast());
		click(login, R.id.kryptanium_forgetpassword_back2login);
		assertNotNull(login.findViewById(R.id.kryptanium_login_email));
	}

	@Test
	public void infoPageShowsOverLoginAndCloses() {
		Dialog login = openLogin(board);
		assertEquals(View.VISIBLE, login.findViewById(R.id.kryptanium_login_message_info).getVisibility());
		click(login, R.id.kryptanium_login_message_info);
		// The info page opens in a second dialog over the login.
		Dialog info = ShadowDialog.getLatestDialog();
		assertNotSame(login, info);
		assertEquals("About your game account", text(info.getWindow().getDecorView(), R.id.kryptanium_titlebar_title));
		// Close dismisses only the info dialog, and the login stays up.
		click(info, R.id.kryptanium_info_page_close);
		assertFalse(info.isShowing());
		assertTrue(login.isShowing());
	}

	@Test
	public void backKeyLeavesClosableLoginWithFailure() {
		Dialog login = openLogin(board);
		// The login is closable, so back cancels it. The cancel listener hands the board a
		// failure, and the assertion expects that description as the toast. The session stays
		// empty.
		login.onBackPressed();
		idle();
		assertFalse(login.isShowing());
		assertEquals("Login closed before logging in", ShadowToast.getTextOfLatestToast());
		assertNull(o.a().b());
	}
}
