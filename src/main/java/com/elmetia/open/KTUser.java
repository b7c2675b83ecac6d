package com.elmetia.open;

/**
 * A player as the SDK shows it: nickname, and on a leaderboard page its rank and score.
 */
public class KTUser {
	private final String nickname;
	private final int rank;
	private final long score;

	public KTUser(String nickname, int rank, long score) {
		this.nickname = nickname;
		this.rank = rank;
		this.score = score;
	}

	public String getNickname() {
		return nickname;
	}

	public int getRank() {
		return rank;
	}

	public long getScore() {
		return score;
	}
}
