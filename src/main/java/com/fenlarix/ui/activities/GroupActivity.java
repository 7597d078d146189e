/*
 * Shows one group's header and a paged feed of its topics, keyed by the group id taken from the
 * launching Intent. onCreate wires the views, subscribes to GroupManager and GroupFeedManager
 * under that id, and then either starts a new feed request or restores saved feed state. The
 * managers report back through onUpdate, onFeedSuccess and onFeedFailure. The shared mIsPaging
 * flag tells those callbacks whether they end a next-page load or a full load or refresh.
 * onDestroy unsubscribes under the same id and detaches the adapter.
 */
package com.fenlarix.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenlarix.R;
import com.fenlarix.common.Network;
import com.fenlarix.managers.feed.GroupFeedManager;
import com.fenlarix.managers.group.GroupManager;
import com.fenlarix.managers.profile.ProfileManager;
import com.fenlarix.models.group.Group;
import com.fenlarix.parsers.NumberParser;
import com.fenlarix.repository.AnalyticsRepo;
import com.fenlarix.subscribers.feed.FeedSubscriber;
import com.fenlarix.subscribers.group.GroupSubscriber;
import com.fenlarix.ui.adapters.GroupRecyclerAdapter;
import com.fenlarix.ui.creates.NewTopicCreate;
import com.fenlarix.ui.dialogs.JoinDialog;
import com.fenlarix.ui.hybrids.TopicHybrid;
import com.fenlarix.ui.views.AppBarListener;
import com.fenlarix.ui.views.ProgressView;
import com.fenlarix.utils.Utils;

public class GroupActivity extends BaseActivity implements FeedSubscriber, GroupSubscriber, SwipeRefreshLayout.OnRefreshListener {
	
	@BindView(R.id.view_header)
	AppBarLayout mAppBar;
	
	@BindView(R.id.img_group)
	ImageView mAvatarImage;
	
	@BindView(R.id.btn_lock)
	ImageView mLockIcon;
	
	@BindView(R.id.view_progress)
	ProgressView mProgressView;
	
	@BindView(R.id.view_recycler)
	RecyclerView mRecyclerView;
	
	@BindView(R.id.view_refresh)
	SwipeRefreshLayout mRefreshView;
	
	@BindView(R.id.btn_follow)
	TextView mFollowButton;
	
	@BindView(R.id.txt_followers)
	TextView mFollowers;
	
	@BindView(R.id.txt_name)
	TextView mNameText;
	
	@BindView(R.id.txt_toolbar)
	TextView mToolbarText;
	
	@BindView(R.id.view_toolbar)
	Toolbar mToolbar;
	
	private GroupRecyclerAdapter mAdapter;
	/**
	 * Shared by the scroll listener, which reads item positions from it, and by selectToolbar,
	 * which scrolls it to the top.
	 */
	private LinearLayoutManager mLayout;
	
	private Group mGroup;
	private String mGroupId;
	/**
	 * Set true only when the scroll listener gets true from requestNext, and cleared by the next
	 * feed success or failure. While it is true, pull-to-refresh is refused.
	 */
	private boolean mIsPaging;
	
	private final RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
		@Override
		public void onScrolled(RecyclerView view, int dx, int dy) {
			// Fires only on downward scrolls. Math.max keeps the cutoff at zero when fewer items
			// are loaded than THRESHOLD_PAGE. If THRESHOLD_PAGE were 5 with 40 items, a page is
			// requested once the last visible position passes 35. requestNext is checked last, so
			// it is called only after every other condition holds.
			if (dy > 0 && !mIsPaging && !mRefreshView.isRefreshing() && mLayout.findLastVisibleItemPosition()
					> Math.max(mLayout.getItemCount() - Utils.THRESHOLD_PAGE, 0) && GroupFeedManager.requestNext(mGroupId)) {
				mIsPaging = true;
				// Reads the page number after requestNext has run, so the tracked screen name
				// includes the page just requested.
				AnalyticsRepo.with(GroupActivity.this)
						.trackScreen(String.format("Group Feed | %s | %s", mGroupId, GroupFeedManager.getPage(mGroupId)));
			}
		}
	};
	
	@OnClick(R.id.btn_action)
	void selectAction() {
		// A locked group shows the locked snackbar instead of opening topic creation.
		if (mGroup != null && mGroup.isLocked()) {
			selectLock();
			return;
		}
		if (ProfileManager.isLoggedIn()) {
			// REQUEST_TOPIC must match the check in onActivityResult.
			startActivityForResult(new Intent(this, NewTopicCreate.class).putExtra(Utils.EXTRA_GROUP, mGroupId),
					Utils.REQUEST_TOPIC);
		} else {
			new JoinDialog(this).show();
		}
	}
	
	@OnClick(R.id.btn_follow)
	void selectFollow() {
		// mGroup stays null until onUpdate receives a non-null group, so taps before then are
		// ignored.
		if (mGroup == null) {
			return;
		}
		if (ProfileManager.isLoggedIn()) {
			// Requests the opposite of the current follow state. mGroup is not changed here, so
			// the event label below still reads the state from before the tap.
			GroupManager.postFollow(!mGroup.isFollowed(), mGroupId);
			Utils.vibrate(this);
			AnalyticsRepo.with(this)
					.trackEvent("Group Feed", mGroup.isFollowed() ? "Unfollow" : "Follow", "click",
							Utils.safeParse(mGroupId));
		} else {
			new JoinDialog(this).show();
		}
	}
	
	@OnClick(R.id.btn_lock)
	void selectLock() {
		// The snackbar is anchored on the app bar, the same view used for error messages in
		// onFeedFailure.
		Utils.makeSnackbar(0, Snackbar.LENGTH_SHORT, R.string.group_locked, mAppBar);
	}
	
	@OnClick(R.id.view_toolbar)
	void selectToolbar() {
		// Expanding the app bar first means the header is shown again along with the top of the
		// list.
		mAppBar.setExpanded(true);
		Utils.scrollToTop(mLayout, mRecyclerView);
	}
	
	@Override
	protected void onActivityResult(int request, int result, Intent data) {
		super.onActivityResult(request, result, data);
		// Only a successful topic creation opens TopicHybrid. The creation screen's extras are
		// copied over, and EXTRA_CREATE is added to them.
		if (request == Utils.REQUEST_TOPIC && result == RESULT_OK) {
			Bundle extras = data.getExtras();
			Intent intent = new Intent(this, TopicHybrid.class);
			if (extras != null) {
				intent.putExtras(extras);
			}
			intent.putExtra(Utils.EXTRA_CREATE, true);
			startActivity(intent);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstance) {
		super.onCreate(savedInstance);
		setContentView(R.layout.activity_group);
		
		setSupportActionBar(mToolbar);
		
		// This id is the key for every manager subscription, request, save and restore in this
		// activity.
		mGroupId = getIntent().getStringExtra(Utils.EXTRA_GROUP);
		mAdapter = new GroupRecyclerAdapter(mGroupId);
		mLayout = new LinearLayoutManager(this);
		mAppBar.addOnOffsetChangedListener(new AppBarListener(mToolbarText, mAvatarImage));
		// Stays disabled until the first onFeedSuccess.
		mFollowButton.setEnabled(false);
		mRecyclerView.addOnScrollListener(mScrollListener);
		mRecyclerView.setAdapter(mAdapter);
		mRecyclerView.setHasFixedSize(true);
		mRecyclerView.setLayoutManager(mLayout);
		mRefreshView.setColorSchemeResources(R.color.colorPrimary);
		mRefreshView.setOnRefreshListener(this);
		
		// Subscribing before the first request below lets the feed callbacks reach this activity.
		GroupManager.subscribe(mGroupId, this);
		GroupFeedManager.subscribe(mGroupId, this);
		
		// Shows any group GroupManager already holds; onUpdate ignores null.
		onUpdate(GroupManager.getGroup(mGroupId));
		
		// A fresh start shows the progress view and requests the first page. A recreated activity
		// restores the saved feed and calls onFeedSuccess itself to enable follow and refresh the
		// adapter actions.
		if (savedInstance == null) {
			mProgressView.start();
			GroupFeedManager.requestNew(mGroupId);
		} else {
			GroupFeedManager.restore(savedInstance, mGroupId);
			onFeedSuccess();
		}
	}
	
	@Override
	protected void onDestroy() {
		// Detaches the adapter before the manager subscriptions are removed.
		mRecyclerView.setAdapter(null);
		GroupManager.unsubscribe(mGroupId, this);
		GroupFeedManager.unsubscribe(mGroupId, this);
		// Cancels any pending Picasso load into the avatar view.
		Network.with(this).getPicasso().cancelRequest(mAvatarImage);
		super.onDestroy();
	}
	
	@Override
	protected void onPause() {
		ProfileManager.save();
		super.onPause();
	}
	
	@Override
	protected void onSaveInstanceState(Bundle savedInstance) {
		// Saves under the same id that onCreate passes to restore.
		GroupFeedManager.save(savedInstance, mGroupId);
		super.onSaveInstanceState(savedInstance);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		AnalyticsRepo.with(this).trackScreen(String.format("Group Feed | %s", mGroupId));
	}
	
	@Override
	public void onFeedFailure(int code) {
		// A failed page load only calls setLoadOffset(false) on the adapter. A failed full load
		// stops both spinners and shows the error on the app bar.
		if (mIsPaging) {
			mAdapter.setLoadOffset(false);
		} else {
			mProgressView.stop();
			mRefreshView.setRefreshing(false);
			showError(code, mAppBar);
		}
		mIsPaging = false;
	}
	
	@Override
	public void onFeedUpdate() {
	}
	
	@Override
	public void onFeedSuccess() {
		// Spinners and the follow button are touched only when a full load finishes, not when a
		// page finishes.
		if (!mIsPaging) {
			mFollowButton.setEnabled(true);
			mProgressView.stop();
			mRefreshView.setRefreshing(false);
		}
		mIsPaging = false;
		mAdapter.updateActions();
	}
	
	@Override
	public void onRefresh() {
		// Refuses a refresh while paging or while the first-load progress view is visible, and
		// cancels the pull spinner.
		if (mIsPaging || mProgressView.isVisible()) {
			mRefreshView.setRefreshing(false);
		} else {
			mAdapter.setLoadOffset(false);
			GroupFeedManager.requestNew(mGroupId);
			AnalyticsRepo.with(this).trackEvent("Group Feed", "Refresh", "click", Utils.safeParse(mGroupId));
		}
	}
	
	@Override
	public void onUpdate(Group group) {
		if (group == null) {
			return;
		}
		mGroup = group;
		// The plural form is chosen from the raw member count, while the displayed number is the
		// formatted text from NumberParser.parse.
		String follow = getResources().getQuantityString(R.plurals.group_follow, mGroup.getMembers(), NumberParser.parse(mGroup.getMembers()));
		mFollowers.setText(follow);
		mNameText.setText(mGroup.getName());
		mToolbarText.setText(mGroup.getName());
		if (mGroup.isFollowed()) {
			mFollowButton.setSelected(true);
			mFollowButton.setText(R.string.option_unfollow);
		} else {
			mFollowButton.setSelected(false);
			mFollowButton.setText(R.string.option_follow);
		}
		// This branch only makes the lock icon visible.
		if (mGroup.isLocked()) {
			mLockIcon.setVisibility(View.VISIBLE);
		}
		Network.with(this).getPicasso().load(mGroup.getImageUri()).noFade().noPlaceholder().into(mAvatarImage);
	}
}
