/*
 * Robolectric tests of the leaderboard activity, driven through the Screens helpers. Each test
 * resets, seeds boards, opens the activity on one, and checks rows, footer paging, the my-rank
 * header, toasts and the login button. The assertions pin pages of 20 up to the board's total.
 * They also pin the ranking, highest score first. On an N-player seeded board, rank r shows player
 * N+1−r at 10m per player number. Finally, a logged-in open reports the saved best score before
 * the board loads.
 */
package com.jaldalio.elmetia;

import static com.jaldalio.elmetia.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.elmetia.k.o;
import com.elmetia.server.Backend;
import com.jaldalio.runner.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class LeaderboardTest {

	@Before
	public void setUp() {
		reset();
	}

	@Test
	public void launcherShowsBoardZeroRankedWithTotalAndNotLoggedIn() {
		// Three players on board "0", and open(null) shows that board: rank 1 is player3 with 30m,
		// rank 3 is player1 with 10m.
		seed("0", 3);
		LeaderbaordListActivity activity = open(null);
		assertEquals(3, rows(activity));
		assertEquals("1: player3 | 30m", row(activity, 0));
		assertEquals("3: player1 | 10m", row(activity, 2));
		assertEquals("All: 3 players", text(activity.getWindow().getDecorView(), R.id.total));
		// Without a session the header reads "Not logged in", the login button shows and the score
		// is hidden.
		assertEquals("Not logged in", text(activity.getWindow().getDecorView(), R.id.myRank));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.login).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.myScore).getVisibility());
	}

	@Test
	public void spinnerShowsWhileRefreshLoadsAndHidesAfter() {
		seed("5", 2);
		logIn("me@x.org");
		LeaderbaordListActivity activity = open(5);
		activity.reportScore("5");
		// runOneTask runs just one queued main-looper task, catching the refresh midway with the
		// spinner up; idle() then lets the rest finish.
		shadowOf(Looper.getMainLooper()).runOneTask();
		assertEquals(View.VISIBLE, activity.progressBar.getVisibility());
		idle();
		assertEquals(View.INVISIBLE, activity.progressBar.getVisibility());
		// Two seeded rows plus the logged-in account's reported score give 3.
		assertEquals(3, rows(activity));
	}

	@Test
	public void moreAppendsNextPagesAndFooterHidesAtTotal() {
		seed("7", 45);
		LeaderbaordListActivity activity = open(7);
		View footer = activity.findViewById(R.id.moreButton);
		assertEquals(20, rows(activity));
		// While the next page loads, the footer button is hidden and the bottom progress is shown.
		footer.performClick();
		assertEquals(View.GONE, footer.getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.bottomProgress).getVisibility());
		idle();
		assertEquals(40, rows(activity));
		// Rank 21 of 45 is player 45−20=25, with 250m.
		assertEquals("21: player25 | 250m", row(activity, 20));
		assertEquals(View.VISIBLE, footer.getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.bottomProgress).getVisibility());
		// The third page brings the rows to 45, the board's total, so the footer's parent is
		// hidden.
		footer.performClick();
		idle();
		assertEquals(45, rows(activity));
		assertEquals(View.GONE, ((View) footer.getParent()).getVisibility());
	}

	@Test
	public void emptyBoardToastsAndBackCloses() {
		LeaderbaordListActivity activity = open(8);
		// Board 8 is never seeded, so it loads empty.
		assertEquals("No scores on this leaderboard yet", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, activity.findViewById(R.id.body).getVisibility());
		activity.findViewById(R.id.back).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void newPlayerOnEmptyBoardSignsUpFromTopBarAndIsRanked() {
		LeaderbaordListActivity activity = open(null);
		// The score is saved while logged out; after sign-up it is reported, so newbie ranks 1st
		// with 40m.
		activity.saveScore("0", 40);
		assertTrue(activity.findViewById(R.id.login).isShown());
		register(activity, "new@x.org", "newbie");
		assertEquals(1, rows(activity));
		assertEquals("1: newbie | 40m", row(activity, 0));
		assertEquals(View.GONE, activity.findViewById(R.id.login).getVisibility());
	}

	@Test
	public void failedNextPageToastsAndMoreAsksForItAgain() {
		// a server that loses the first request for a later page, as on a network error
		ReflectionHelpers.setStaticField(Backend.class, "instance", new Backend() {
			boolean lost;

			@Override
			public synchronized Reply<Page> leaderboard(String board, int start, int count, int accountId) {
				// The lost flag sends only the first later-page request (start > 0) out with start
				// −1; every other request passes through unchanged.
				if (start > 0 && !lost) {
					lost = true;
					return super.leaderboard(board, -1, count, accountId);
				}
				return super.leaderboard(board, start, count, accountId);
			}
		});
		seed("9", 25);
		LeaderbaordListActivity activity = open(9);
		View more = activity.findViewById(R.id.moreButton);
		more.performClick();
		idle();
		// The failed page toasts, keeps the 20 rows already shown and leaves more visible for a
		// retry.
		assertEquals("Could not load the leaderboard", ShadowToast.getTextOfLatestToast());
		assertEquals(20, rows(activity));
		assertEquals(View.VISIBLE, more.getVisibility());
		more.performClick();
		idle();
		assertEquals(25, rows(activity));
		// With 25 players, rank 21 is player 25−20=5, with 50m.
		assertEquals("21: player5 | 50m", row(activity, 20));
	}

	@Test
	public void loggedInOpenWhoseReportFailsStillLoadsBoard() {
		seed("6", 2);
		// a session of an account that the server doesn't know: it refuses the report
		o.a().a(new com.elmetia.k.a(99, "gone@x.org", "gone"));
		LeaderbaordListActivity activity = open(6);
		// The spinner is down and the board loaded even though the report was refused.
		assertEquals(View.INVISIBLE, activity.progressBar.getVisibility());
		assertEquals(2, rows(activity));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.body).getVisibility());
	}

	@Test
	public void loggedInOpenReportsSavedBestScoreThenShowsMyRank() {
		seed("3", 3);
		logIn("me@x.org");
		// The first open saves 25 to board 3, and the second open reports it: 30 > 25 > 20 puts me
		// at rank 2.
		open(3).saveScore("3", 25);
		LeaderbaordListActivity activity = open(3);
		assertEquals("My rank: 2", text(activity.getWindow().getDecorView(), R.id.myRank));
		assertEquals("Score: 25m", text(activity.getWindow().getDecorView(), R.id.myScore));
		assertEquals(View.GONE, activity.findViewById(R.id.login).getVisibility());
		assertEquals("2: me | 25m", row(activity, 1));
		// a lower saved score leaves the best on the board
		activity.saveScore("3", 5);
		activity = open(3);
		assertEquals("Score: 25m", text(activity.getWindow().getDecorView(), R.id.myScore));
		// 3 seeded players plus me make 4.
		assertEquals("All: 4 players", text(activity.getWindow().getDecorView(), R.id.total));
	}
}
