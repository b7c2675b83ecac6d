/*
 * Leaderboard API over Backend. Each call makes its request at once on the caller's thread, then
 * passes r.a a Runnable that turns the reply into the listener's result. Failures carry u_2's
 * text: the reply's description, or the generic code message when that is empty.
 */
package com.elmetia.open;

import com.elmetia.core.u_2;
import com.elmetia.k.o;
import com.elmetia.o.r;
import com.elmetia.server.Backend;

import java.util.ArrayList;

/**
 * Leaderboards: pages of a global board, and score reports of the logged-in account. Listeners
 * are called on the main thread.
 */
public class KTLeaderboard {

	public interface OnGetLeaderboardListener {
		void onGetLeaderboardResult(boolean isSuccess, String leaderboardId,
				KTLeaderboardPaginator leaderboard, KTError error);
	}

	public interface OnReportScoreListener {
		void onReportScoreResult(boolean success, String leaderboardId, long score,
				KTError error);
	}

	// asks for count users from start, ranked highest first
	public static void globalLeaderboard(final String leaderboardId, int start, int count,
			final OnGetLeaderboardListener listener) {
		com.elmetia.k.a account = o.a().b();
		// Sends 0 as the account id when there is no session.
		final Backend.Reply<Backend.Page> reply = Backend.get().leaderboard(leaderboardId,
				start, count, account == null ? 0 : account.a);
		r.a(new Runnable() {
			@Override
			public void run() {
				if (reply.code != 0) {
					listener.onGetLeaderboardResult(false, leaderboardId, null,
							new KTError(u_2.a(reply.code, reply.description)));
					return;
				}
				Backend.Page page = reply.data;
				ArrayList<KTUser> users = new ArrayList<KTUser>();
				// Entries are copied in the order the backend gave them; nothing is sorted here.
				for (Backend.Entry entry : page.entries) {
					users.add(new KTUser(entry.nickname, entry.rank, entry.score));
				}
				listener.onGetLeaderboardResult(true, leaderboardId, new KTLeaderboardPaginator(
						users, page.total, page.myRank, page.myScore), null);
			}
		});
	}

	// reports a score of the logged-in account; the board keeps its best
	public static void reportScore(final long score, final String leaderboardId,
			final OnReportScoreListener listener) {
		com.elmetia.k.a account = o.a().b();
		// A null reply stands for no session: no request is made, and the Runnable reports "Not
		// logged in".
		final Backend.Reply<Void> reply = account == null ? null
				: Backend.get().reportScore(account.a, leaderboardId, score);
		r.a(new Runnable() {
			@Override
			public void run() {
				if (reply == null) {
					listener.onReportScoreResult(false, leaderboardId, score,
							new KTError("Not logged in"));
				} else if (reply.code != 0) {
					listener.onReportScoreResult(false, leaderboardId, score,
							new KTError(u_2.a(reply.code, reply.description)));
				} else {
					// On success the listener gets the score as passed in, not the best the board
					// kept.
					listener.onReportScoreResult(true, leaderboardId, score, null);
				}
			}
		});
	}
}
