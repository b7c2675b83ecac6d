package com.elmetia.open;

import java.util.ArrayList;

/**
 * One page of a leaderboard: its users ranked highest first, the board's total, and my rank and
 * score (0 when not logged in or not on the board).
 */
public class KTLeaderboardPaginator {
	private final ArrayList<KTUser> users;
	private final int total;
	private final int myRank;
	private final long myScore;

	public KTLeaderboardPaginator(ArrayList<KTUser> users, int total, int myRank, long myScore) {
		this.users = users;
		this.total = total;
		this.myRank = myRank;
		this.myScore = myScore;
	}

	public ArrayList<KTUser> getUsers() {
		return users;
	}

	public int getTotal() {
		return total;
	}

	public int getMyRank() {
		return myRank;
	}

	public long getMyScore() {
		return myScore;
	}
}
