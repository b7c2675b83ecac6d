/*
 * Stand-in for the SDK's backend server, which is outside this project: one in-process class
 * that keeps accounts and leaderboards in memory. The SDK calls it where it would send a request.
 */
package com.elmetia.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Backend {
	public static final int INVALID_REQUEST = 150101;
	public static final int UNKNOWN_ACCOUNT = 150201;
	public static final int WRONG_PASSWORD = 150202;
	public static final int EMAIL_TAKEN = 150203;

	/** An answer: code 0 and its data, or the failure's code and description. */
	public static class Reply<T> {
		public final int code;
		public final String description;
		public final T data;

		Reply(int code, String description, T data) {
			this.code = code;
			this.description = description;
			this.data = data;
		}
	}

	public static class Account {
		public final int id;
		public final String email;
		public final String nickname;
		private final String password;

		Account(int id, String email, String nickname, String password) {
			this.id = id;
			this.email = email;
			this.nickname = nickname;
			this.password = password;
		}
	}

	public static class Entry {
		public final int rank;
		public final String nickname;
		public final long score;

		Entry(int rank, String nickname, long score) {
			this.rank = rank;
			this.nickname = nickname;
			this.score = score;
		}
	}

	/** A page of a board, its total, and the asking account's rank and score (0 if absent). */
	public static class Page {
		public final List<Entry> entries;
		public final int total;
		public final int myRank;
		public final long myScore;

		Page(List<Entry> entries, int total, int myRank, long myScore) {
			this.entries = entries;
			this.total = total;
			this.myRank = myRank;
			this.myScore = myScore;
		}
	}

	private static Backend instance = new Backend();

	public static Backend get() {
		return instance;
	}

	// accounts by id - 1
	private final List<Account> accounts = new ArrayList<Account>();
	private final Map<String, Account> byEmail = new HashMap<String, Account>();
	private final Map<String, Account> bySns = new HashMap<String, Account>();
	// each board: account id to best score, in the order first reported
	private final Map<String, Map<Integer, Long>> boards = new HashMap<String, Map<Integer, Long>>();

	private static <T> Reply<T> ok(T data) {
		return new Reply<T>(0, null, data);
	}

	private static <T> Reply<T> fail(int code, String description) {
		return new Reply<T>(code, description, null);
	}

	private Account create(String email, String nickname, String password) {
		Account account = new Account(accounts.size() + 1, email, nickname, password);
		accounts.add(account);
		return account;
	}

	public synchronized Reply<Account> signUp(String email, String nickname, String password) {
		if (byEmail.containsKey(email)) {
			return fail(EMAIL_TAKEN, "This email is already registered");
		}
		Account account = create(email, nickname, password);
		byEmail.put(email, account);
		return ok(account);
	}

	public synchronized Reply<Account> login(String email, String password) {
		Account account = byEmail.get(email);
		if (account == null) {
			return fail(UNKNOWN_ACCOUNT, "No account with this email");
		}
		if (!account.password.equals(password)) {
			return fail(WRONG_PASSWORD, "Wrong password");
		}
		return ok(account);
	}

	// logs an SNS identity in, creating its account the first time
	public synchronized Reply<Account> snsLogin(String snsType, String identity, String nickname) {
		if (identity == null) {
			return fail(INVALID_REQUEST, "The SNS did not authorize the login");
		}
		String key = snsType + ":" + identity;
		Account account = bySns.get(key);
		if (account == null) {
			account = create(null, nickname, null);
			bySns.put(key, account);
		}
		return ok(account);
	}

	// a reset mail goes to a known email
	public synchronized Reply<Account> resetPassword(String email) {
		if (!byEmail.containsKey(email)) {
			return fail(UNKNOWN_ACCOUNT, "No account with this email");
		}
		return ok(null);
	}

	// the board keeps the account's best score
	public synchronized Reply<Void> reportScore(int accountId, String board, long score) {
		if (accountId < 1 || accountId > accounts.size() || board == null) {
			return fail(INVALID_REQUEST, "Invalid score report");
		}
		Map<Integer, Long> scores = boards.get(board);
		if (scores == null) {
			scores = new LinkedHashMap<Integer, Long>();
			boards.put(board, scores);
		}
		Long best = scores.get(accountId);
		if (best == null || score > best) {
			scores.put(accountId, score);
		}
		return ok(null);
	}

	// count entries from start, ranked highest first; ties keep the order first reported
	public synchronized Reply<Page> leaderboard(String board, int start, int count, int accountId) {
		if (board == null || start < 0 || count < 1) {
			return fail(INVALID_REQUEST, "Invalid leaderboard request");
		}
		List<Map.Entry<Integer, Long>> ranked = new ArrayList<Map.Entry<Integer, Long>>();
		Map<Integer, Long> scores = boards.get(board);
		if (scores != null) {
			ranked.addAll(scores.entrySet());
		}
		ranked.sort((x, y) -> Long.compare(y.getValue(), x.getValue()));
		List<Entry> entries = new ArrayList<Entry>();
		int myRank = 0;
		long myScore = 0;
		for (int i = 0; i < ranked.size(); i++) {
			Account account = accounts.get(ranked.get(i).getKey() - 1);
			long score = ranked.get(i).getValue();
			if (account.id == accountId) {
				myRank = i + 1;
				myScore = score;
			}
			if (i >= start && i < start + count) {
				entries.add(new Entry(i + 1, account.nickname, score));
			}
		}
		return ok(new Page(entries, ranked.size(), myRank, myScore));
	}
}
