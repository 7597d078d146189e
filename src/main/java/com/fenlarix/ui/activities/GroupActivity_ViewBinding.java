/*
 * Binds GroupActivity's annotated fields and click handlers to views found under a root view. The
 * root is either one passed in or the activity's decor view. Each required view is looked up by
 * id; ButterKnife's findRequired calls throw if the view is absent or has the wrong type. Four
 * views get debounced click listeners that call selectLock, selectFollow, selectToolbar and
 * selectAction. unbind nulls every field and removes those listeners. The view fields keep the
 * clickable views so unbind can reach them.
 */
package com.fenlarix.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlarix.R;
import com.fenlarix.ui.views.ProgressView;

public class GroupActivity_ViewBinding implements Unbinder {
	private GroupActivity target;
	
	private View view2131296331;
	private View view2131296341;
	private View view2131296311;
	private View view2131296705;
	
	@UiThread
	public GroupActivity_ViewBinding(GroupActivity target) {
		// Uses the decor view as the root, so all bound ids must appear somewhere in the
		// activity's window.
		this(target, target.getWindow().getDecorView());
	}
	
	@UiThread
	public GroupActivity_ViewBinding(final GroupActivity target, View source) {
		this.target = target;
		
		View view;
		target.mAppBar = Utils.findRequiredViewAsType(source, R.id.view_header, "field 'mAppBar'", AppBarLayout.class);
		target.mAvatarImage = Utils.findRequiredViewAsType(source, R.id.img_group, "field 'mAvatarImage'", ImageView.class);
		// btn_lock is both a field and a click target, so it is found once and then cast, and the
		// same view gets the listener.
		view = Utils.findRequiredView(source, R.id.btn_lock, "field 'mLockIcon' and method 'selectLock'");
		target.mLockIcon = Utils.castView(view, R.id.btn_lock, "field 'mLockIcon'", ImageView.class);
		view2131296341 = view;
		// DebouncingOnClickListener is ButterKnife's listener that drops rapid repeat clicks
		// before calling doClick.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View source) {
				target.selectLock();
			}
		});
		target.mProgressView = Utils.findRequiredViewAsType(source, R.id.view_progress, "field 'mProgressView'", ProgressView.class);
		target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.view_recycler, "field 'mRecyclerView'", RecyclerView.class);
		target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.view_refresh, "field 'mRefreshView'", SwipeRefreshLayout.class);
		view = Utils.findRequiredView(source, R.id.btn_follow, "field 'mFollowButton' and method 'selectFollow'");
		target.mFollowButton = Utils.castView(view, R.id.btn_follow, "field 'mFollowButton'", TextView.class);
		view2131296331 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View source) {
				target.selectFollow();
			}
		});
		target.mFollowers = Utils.findRequiredViewAsType(source, R.id.txt_followers, "field 'mFollowers'", TextView.class);
		target.mNameText = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'mNameText'", TextView.class);
		target.mToolbarText = Utils.findRequiredViewAsType(source, R.id.txt_toolbar, "field 'mToolbarText'", TextView.class);
		view = Utils.findRequiredView(source, R.id.view_toolbar, "field 'mToolbar' and method 'selectToolbar'");
		target.mToolbar = Utils.castView(view, R.id.view_toolbar, "field 'mToolbar'", Toolbar.class);
		view2131296705 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View source) {
				target.selectToolbar();
			}
		});
		// btn_action has no field in the activity. It is kept here only so unbind can remove its
		// listener.
		view2131296311 = Utils.findRequiredView(source, R.id.btn_action, "method 'selectAction'");
		view2131296311.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View source) {
				target.selectAction();
			}
		});
	}
	
	@Override
	@CallSuper
	public void unbind() {
		GroupActivity target = this.target;
		// A second unbind throws, because target was cleared by the first.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;
		
		target.mAppBar = null;
		target.mAvatarImage = null;
		target.mLockIcon = null;
		target.mProgressView = null;
		target.mRecyclerView = null;
		target.mRefreshView = null;
		target.mFollowButton = null;
		target.mFollowers = null;
		target.mNameText = null;
		target.mToolbarText = null;
		target.mToolbar = null;
		
		// Removing the listeners drops their references to the activity through the captured
		// target.
		view2131296341.setOnClickListener(null);
		view2131296341 = null;
		view2131296331.setOnClickListener(null);
		view2131296331 = null;
		view2131296705.setOnClickListener(null);
		view2131296705 = null;
		view2131296311.setOnClickListener(null);
		view2131296311 = null;
	}
}
