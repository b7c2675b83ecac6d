/*
 * Shows one global leaderboard in pages of EACH_PAGE_COUNT entries, with the player's own rank and
 * score above the list. On start, if the player is logged in, the locally saved score for this
 * leaderboard is reported first and the first page loads when the report answers; otherwise the
 * first page loads at once. A footer button requests each next page and adds it to the list, and
 * startIndex holds the offset of the last page requested. The login button opens the account login
 * and, on success, runs the same report-then-reload path.
 */
package com.jaldalio.elmetia;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.jaldalio.runner.R;
import com.elmetia.open.KTAccountManager;
import com.elmetia.open.KTError;
import com.elmetia.open.KTLeaderboard;
import com.elmetia.open.KTLeaderboardPaginator;
import com.elmetia.open.ElmeTia;
import com.elmetia.open.KTUser;

import java.util.ArrayList;

public class LeaderbaordListActivity extends MyActivity {

	private ListView listview;
	private LayoutInflater mInflater;
	private ArrayList<KTUser> mUsers = new ArrayList<KTUser>();
	private MyBaseAdapter adapter = new MyBaseAdapter();
	/**
	 * Moved forward before each next-page request, moved back when that request fails, and reset
	 * to 0 by a successful reload.
	 */
	private int startIndex = 0;
	private View footView, body;
	private TextView moreButton;
	private ProgressBar bottomProgress;
	private TextView title, myRank, myScore, totalView, login;
	private int EACH_PAGE_COUNT = 20;
	private String leaderboardId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.my_leaderbaord);
		mInflater = LayoutInflater.from(this);

		body = findViewById(R.id.body);
		// The body stays hidden until a load returns at least one user.
		body.setVisibility(View.GONE);

		title = findViewById(R.id.title);
		myRank = findViewById(R.id.myRank);
		myScore = findViewById(R.id.myScore);
		totalView = findViewById(R.id.total);
		login = findViewById(R.id.login);

		String titleName = getIntent().getStringExtra("leaderboardName");
		// The id arrives as an int extra and is kept as a string; without the extra it becomes
		// "0".
		leaderboardId = getIntent().getIntExtra("leaderboardID", 0) + "";

		findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		title.setText(titleName);

		login.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				KTAccountManager.showLoginView(true,new KTAccountManager.KTLoginListener(){

					@Override
					public void onLoginResult(boolean success, KTUser user,
							KTError error) {
						if(success){
							// The report starts a full refresh, so the list is reloaded with the
							// new user's rank and score.
							reportScore(leaderboardId);
							reprotAll();
						}else{
							Toast.makeText(LeaderbaordListActivity.this, error.description, Toast.LENGTH_SHORT).show();
						}
						
					}
					
				});
				

			}
		});

		listview = findViewById(R.id.listview);

		// Inflated against the list to get its layout params but not attached; it is added as a
		// footer before the adapter is set.
		footView = mInflater.inflate(R.layout.footer_pullable_list, listview,
				false);
		bottomProgress = footView.findViewById(R.id.bottomProgress);
		moreButton = footView.findViewById(R.id.moreButton);
		moreButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The page is requested first, then the button is replaced by the spinner;
				// showButton in the callback switches them back after success or failure.
				requestNextPage();
				showProgress();
			}
		});
		moreButton.setVisibility(View.VISIBLE);
		listview.addFooterView(footView);
		listview.setAdapter(adapter);

		// logged-in users upload their saved score before the list is loaded
		if (KTAccountManager.isLoggedIn())
			reportScore(leaderboardId);
		else
			refreshLeaderboard(true);
	}

	private void requestNextPage() {
		// For example, starting at 0, the first "more" asks for entries from 20 and the next from
		// 40; a failed request returns to the previous offset.
		startIndex = startIndex + EACH_PAGE_COUNT;
		refreshLeaderboard(false);
	}

	private void showProgress() {
		moreButton.setVisibility(View.GONE);
		bottomProgress.setVisibility(View.VISIBLE);
	}

	private void showButton() {
		moreButton.setVisibility(View.VISIBLE);
		bottomProgress.setVisibility(View.GONE);
	}

	/**
	 * Loads a page of the global leaderboard.
	 * 
	 * @param isRefresh
	 *            true to reload from the first entry and replace the list
	 */
	private void refreshLeaderboard(final boolean isRefresh) {
		final int pageStart;
		if (isRefresh) {
			pageStart = 0;// if is refresh start index = 0
			// Only full reloads show the overlay, and page loads use the footer spinner instead;
			// the callback sends the close message in both cases.
			startDialogProgressHandler.sendEmptyMessage(0);
		} else {
			pageStart = startIndex;
		}		
		KTLeaderboard.globalLeaderboard(leaderboardId, pageStart,
				EACH_PAGE_COUNT, new KTLeaderboard.OnGetLeaderboardListener() {

					@Override
					public void onGetLeaderboardResult(boolean isSuccess,
							String leaderboardId,
							KTLeaderboardPaginator leaderboard, KTError error) {
						Context context = LeaderbaordListActivity.this;
						if (isSuccess) {
							ArrayList<KTUser> users = leaderboard.getUsers();
							// An empty page only shows a toast, and the list, the labels and
							// startIndex stay as they were.
							if (users.size() == 0) {
								Toast.makeText(context, context.getString(R.string.no_leaderboard),
										Toast.LENGTH_SHORT).show();
							} else {
								// A reload replaces the list and resets the offset, so the next
								// "more" starts again at 20.
								if (isRefresh) { // is refresh
									mUsers.clear();
									startIndex = 0;
								}
								mUsers.addAll(users);
								adapter.notifyDataSetChanged();
								body.setVisibility(View.VISIBLE);
								totalView.setText(getResources().getString(
										R.string.all)
										+ leaderboard.getTotal()
										+ getResources().getString(
												R.string.players));
								// The rank and score labels follow the login state at the moment
								// the page arrives, and the score gets an "m" suffix.
								if (KTAccountManager.isLoggedIn()) {
									login.setVisibility(View.GONE);
									myRank.setText(getResources().getString(
											R.string.my_rank)
											+ leaderboard.getMyRank());
									myScore.setText(getResources().getString(
											R.string.score)
											+ leaderboard.getMyScore()
											+ "m");
									myScore.setVisibility(View.VISIBLE);
								} else {
									login.setVisibility(View.VISIBLE);
									myRank.setText(getResources().getString(
											R.string.not_login));
									myScore.setVisibility(View.GONE);
								}
							}

							// The footer disappears once the loaded count reaches the total; for
							// example, a total of 45 hides it after pages of 20, 20 and 5, and
							// nothing here shows it again.
							if (leaderboard.getTotal() <= mUsers.size()) {
								footView.setVisibility(View.GONE);
							}

						} else {
							// a failed page is asked for again by the next "more"
							if (!isRefresh) {
								startIndex = startIndex - EACH_PAGE_COUNT;
							}
							Toast.makeText(
									context,
									getResources().getString(
											R.string.fail_get_leaderboard),
									Toast.LENGTH_SHORT).show();
						}
						// Runs after both success and failure.
						showButton();
						closeProgressHandler.sendEmptyMessage(0);
					}
				});
	}

	/**
	 * Reports the locally saved score, then reloads the leaderboard whatever the report's outcome.
	 * 
	 * @param id
	 */
	public void reportScore(String id) {
		// The overlay opened here is closed by the callback of the refresh that the report's
		// result starts.
		startDialogProgressHandler.sendEmptyMessage(0);
		SharedPreferences sf = getSharedPreferences("score_info",
				Context.MODE_PRIVATE);
		// If no score has been saved yet, 0 is reported.
		int lastScore = sf.getInt("leaderboard_" + id, 0);
		KTLeaderboard.reportScore(lastScore, id,
				new KTLeaderboard.OnReportScoreListener() {

					@Override
					public void onReportScoreResult(boolean success, String leaderboardId,
							long score, KTError error) {
						refreshLeaderboard(true);
					}
				});
	}

	public void reprotAll() {
	}

	/**
	 * 
	 * @param id
	 * @param value
	 */
	public void saveScore(String id, int value) {
		// Writes to the same file and key that reportScore reads; commit writes synchronously, and
		// its result is ignored.
		SharedPreferences sf = getSharedPreferences("score_info",
				Context.MODE_PRIVATE);
		sf.edit().putInt("leaderboard_" + id, value).commit();
	}

	public class MyBaseAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return mUsers.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			View view = mInflater.inflate(
					R.layout.leaderboard_listview_layout2, parent, false);
			TextView name = view.findViewById(R.id.name);
			TextView score = view.findViewById(R.id.score);
			// Positions beyond mUsers keep the row's inflated texts.
			if (position < mUsers.size()) {
				name.setText(mUsers.get(position).getRank() + ": "
						+ mUsers.get(position).getNickname());
				score.setText(String.valueOf(mUsers.get(position).getScore())
						+ "m");
			}
			view.setTag(3);
			return view;
		}
	}

	@Override
	public void onPause() {
		instance = null;
		ElmeTia.onPause(this);
		super.onPause();
	}

	private static LeaderbaordListActivity instance;

	@Override
	public void onResume() {

		instance = this;
		super.onResume();
		ElmeTia.onResume(this);
	}

}
