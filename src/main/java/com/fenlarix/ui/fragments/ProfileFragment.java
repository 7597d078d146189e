package com.fenlarix.ui.fragments;

import static android.app.Activity.RESULT_OK;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.fenlarix.R;
import com.fenlarix.common.Network;
import com.fenlarix.managers.image.ImageManager;
import com.fenlarix.managers.profile.ConnectManager;
import com.fenlarix.managers.profile.ProfileManager;
import com.fenlarix.managers.topic.SavedManager;
import com.fenlarix.managers.topic.SubscribedManager;
import com.fenlarix.managers.user.UserManager;
import com.fenlarix.models.image.Image;
import com.fenlarix.models.user.User;
import com.fenlarix.repository.AnalyticsRepo;
import com.fenlarix.subscribers.image.ImageSubscriber;
import com.fenlarix.subscribers.user.UserSubscriber;
import com.fenlarix.ui.activities.CropActivity;
import com.fenlarix.ui.activities.SettingActivity;
import com.fenlarix.ui.adapters.ProfileRecyclerAdapter;
import com.fenlarix.ui.dialogs.ConnectDialog;
import com.fenlarix.ui.dialogs.UserDialog;
import com.fenlarix.ui.viewHolders.BaseViewHolder;
import com.fenlarix.ui.views.AppBarListener;
import com.fenlarix.utils.Utils;
import com.theartofdev.edmodo.cropper.CropImage;

/**
 * Fragment class for viewing user's profile. Displays user information and provides the ability to
 * edit the profile image, view and connect with users, and edit user settings.
 */
public class ProfileFragment extends BaseTabFragment implements ImageSubscriber, SwipeRefreshLayout.OnRefreshListener,
		UserSubscriber {
	/** Recycler view adapter for displaying default profile options **/
	private ProfileRecyclerAdapter mAdapter;

	/* User image object to manage avatar selection state. */
	private Image                  mAvatar;

	/* Application bar view for animation resizing and updates. */
	@BindView (R.id.view_header) AppBarLayout mAppBar;

	/* Image view frame for animation resizing and updates. */
	@BindView (R.id.view_avatar) View         mAvatarFrame;

	/* Profile picture for switching between default and user avatar. */
	@BindView (R.id.img_user) ImageView mAvatarImage;

	/* Primary color used for updating the status bar for this fragment. */
	@BindColor (R.color.blueDarkText) int mBlueColor;

	/** Recycler view reference for displaying default options. **/
	@BindView (R.id.view_recycler) RecyclerView mRecyclerView;

	/* References swipe down refresh for updating the user profile. */
	@BindView (R.id.view_refresh) SwipeRefreshLayout mRefreshView;

	/* User display name text view in the toolbar. */
	@BindView (R.id.txt_toolbar) TextView mToolbarText;

	/* Uri reference to the saved or selected image. */
	private Uri    mUri;

	/* User identifier for requesting user updates. */
	private String mUserId;

	/* User name, display name and job text views for updating. */
	@BindViews ({
			            R.id.txt_name,
			            R.id.txt_display,
			            R.id.txt_job
	            }) TextView[] mUserTexts;

	/**
	 * Listener for retrying failed image uploads.
	 */
	private final DialogInterface.OnClickListener mEditListener = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(final DialogInterface dialog, final int which) {
			// Retries with the same Image object, so the identity checks in onImageSuccess and
			// onImageFailure still match it.
			ImageManager.postAvatar(mAvatar);
		}
	};

	/**
	 * OnClick binding of the connect button for viewing connections and adding new
	 * connections.
	 */
	@OnClick (R.id.btn_connect) void selectConnect() {
		new ConnectDialog(this).show();
	}

	/**
	 * OnClick binding of the setting button for starting the settings activity.
	 */
	@OnClick (R.id.btn_setting) void selectSetting() {
		startActivity(new Intent(getContext(), SettingActivity.class));
	}

	/**
	 * OnClick binding of the user image for changing the user avatar.
	 */
	@OnClick (R.id.img_user) void selectUser() {
		/* If the context exists, initialize the option dialog for selecting the new image. */
		if (getContext() != null) {
			/* Initialize the image source chooser and start it. */
			final String   title  = getString(R.string.option_source);
			// REQUEST_CHOOSER marks the image source chooser result in onActivityResult.
			startActivityForResult(CropImage.getPickImageChooserIntent(getContext(), title, false, true), Utils.REQUEST_CHOOSER);

			/* Track the selection of the avatar from the profile screen. */
			AnalyticsRepo.with(getContext()).trackEvent("Profile", "Select Avatar");
		}
	}

	/**
	 * Calls back after the chooser, camera, gallery intent has closed, returning the uri to the
	 * image.
	 */
	@Override
	public void onActivityResult(final int request, final int result, final Intent intent) {
		// Request codes: REQUEST_CHOOSER is the source chooser, REQUEST_CONNECT returns a saved
		// user id, and REQUEST_CROP is the cropped image from CropActivity. Results that are not
		// RESULT_OK are ignored.
		if (request == Utils.REQUEST_CHOOSER && result == RESULT_OK && getContext() != null) {
			/* If the context exists, handle the result from choosing the image source. */
			mUri = CropImage.getPickImageResultUri(getContext(), intent);

			/* Request the read permission if it is required for the selected image. */
			if (CropImage.isReadExternalStoragePermissionsRequired(getContext(), mUri)) {
				// mUri is kept in a field because the crop is only started later from
				// onRequestPermissionsResult, once permission is granted. Code 201 is not checked
				// there.
				requestPermissions(new String[] { Manifest.permission.READ_EXTERNAL_STORAGE }, 201);
			} else if (getActivity() != null) {
				/* Start the crop activity without a transition. */
				startActivityForResult(new Intent(getContext(), CropActivity.class)
						                       .putExtra(Utils.EXTRA_URI, mUri), Utils.REQUEST_CROP);
				// Passing 0, 0 suppresses the enter and exit animations for the crop screen.
				getActivity().overridePendingTransition(0, 0);
			}
		} else if (request == Utils.REQUEST_CONNECT && result == RESULT_OK) {
			/* Show the user options dialog for the selected saved user. */
			new UserDialog(getContext(), intent.getStringExtra(Utils.EXTRA_USER)).show();
		} else if (request == Utils.REQUEST_CROP && result == RESULT_OK) {
			/* Save the avatar image and request the upload. */
			mAvatar = new Image(intent.<Uri> getParcelableExtra(Utils.EXTRA_URI));
			// Subscribes before posting so a quick success or failure callback is not missed. Only
			// onImageSuccess and onDestroyView unsubscribe, so after a failure the subscription
			// stays for the retry.
			ImageManager.subscribe(this);
			ImageManager.postAvatar(mAvatar);
		}
	}

	/**
	 * Call to setup fragment and initialize adapters.
	 *
	 * @param bundle which is passed to the parent
	 */
	@Override
	public void onCreate(final Bundle bundle) {
		super.onCreate(bundle);

		/* Initialize the adapter for the recycler view. */
		mAdapter = new ProfileRecyclerAdapter();
	}

	/**
	 * Called to initialize the fragment view. Inflates the view.
	 *
	 * @param inflater  to inflate fragment view
	 * @param group     which is the parent of the view
	 * @param bundle    which is an unused parameter
	 * @return fragment which was inflated
	 */
	@Override
	public View onCreateView(@NonNull final LayoutInflater inflater, final ViewGroup group,
	                         final Bundle bundle) {
		/* Inflate the profile fragment view. */
		return inflater.inflate(R.layout.fragment_profile, group, false);
	}

	/**
	 * Called when the fragment view is destroyed. Clears the adapter of the recycler view,
	 * unsubscribes from updates and cancels the avatar request.
	 */
	@Override
	public void onDestroyView() {
		// Detaching the adapter lets the adapter made in onCreate outlive the view without holding
		// the old RecyclerView.
		mRecyclerView.setAdapter(null);
		ImageManager.unsubscribe(this);
		UserManager.unsubscribe(this);
		if (getContext() != null) {
				// A pending avatar load would otherwise write into an ImageView whose bindings are
				// about to be released.
				Network.with(getContext()).getPicasso().cancelRequest(mAvatarImage);
		}
		// Cleanup happens before the super call, while the bound views are still set.
		super.onDestroyView();
	}

	/**
	 * Raises an alert dialog if the upload for the application does not succeed. Prompts the user
	 * to retry the avatar upload.
	 *
	 * @param image which was not properly uploaded
	 */
	@Override
	public void onImageFailure(final Image image) {
		/* Raise upload failure dialog on failure. */
		if (mAvatar == image && this.getContext() != null) {
			/* Show error dialog for raising exceptions with retry option. */
			new AlertDialog.Builder(getContext(), R.style.DialogStyle)
					.setMessage(R.string.error_upload)
					.setNegativeButton(R.string.option_cancel, null)
					.setPositiveButton(R.string.option_retry, mEditListener).show();
		}
	}

	/**
	 * Updates the users avatar location and updates the profile avatar.
	 *
	 * @param image with the avatar location
	 */
	@Override
	public void onImageSuccess(final Image image) {
		/* If the image exists and is the avatar edit, update the avatar. */
		if (mAvatar == image && getContext() != null) {
			/* Unsubscribe from image manager and update the user image. */
			ImageManager.unsubscribe(this);
			// Loads the local cropped uri, not the server copy, so the new avatar shows without
			// another fetch.
			Network.with(getContext()).getPicasso().load(mAvatar.getUri()).noPlaceholder()
					.into(mAvatarImage);
		}
	}

	/**
	 * Triggered by swipe refresh. Runs refresh updates and also tracks screen refresh events.
	 */
	@Override
	public void onRefresh() {
		/* Request the user update. */
		UserManager.requestUser(mUserId);

		/* If the context exists, track profile refresh events through analytics. */
		if (getContext() != null) {
			// Only the analytics call needs the context; the refresh request above is sent either
			// way.
			AnalyticsRepo.with(getContext()).trackEvent("Profile", "Refresh");
		}
	}

	/**
	 * Starts the crop activity if the permission was granted, else raises an error snackbar.
	 *
	 * @param request to cross-reference process
	 * @param results if the permission was granted
	 */
	@Override
	public void
	onRequestPermissionsResult(final int request, @NonNull final String[] permissions,
	                           @NonNull final int[] results) {
		/* If the results are valid, start the crop activity else display an error message. */
		if (results.length > 0 && results[0] == PackageManager.PERMISSION_GRANTED && getActivity() != null) {
			startActivityForResult(new Intent(getContext(), CropActivity.class)
					                       .putExtra(Utils.EXTRA_URI, mUri), Utils.REQUEST_CROP);
			getActivity().overridePendingTransition(0, 0);
		} else {
			// A denied or cancelled request (empty results) and a missing activity all end in the
			// same permission error.
			Utils.makeSnackbar(R.color.red, Snackbar.LENGTH_LONG, R.string.error_permission, mAppBar);
		}
	}

	/**
	 * Saves the state of the application before it is killed. This allows information to be
	 * persisted
	 * through application kills.
	 *
	 * @param save bundle which persists through application kills
	 */
	@Override
	public void onSaveInstanceState(@NonNull final Bundle save) {
		/* Save the user object in the bundle. */
		UserManager.save(save);
		// The user state goes into the bundle before the superclass saves its own state.
		super.onSaveInstanceState(save);
	}

	/**
	 * Initializes texts based on the users saved profile data.
	 *
	 * @param user with the profile information
	 */
	@Override
	public void onUpdate(final User user) {
		/* If the user is valid, update the view. */
		if (user != null && ProfileManager.getId().equals(user.getId())) {
			/* Update the user display name. */
			mToolbarText.setText(user.getName());
			// Stops the swipe spinner only when a matching profile update arrives; a failed
			// request leaves it running.
			mRefreshView.setRefreshing(false);

			/* Display the user name. */
			mUserTexts[0].setText(user.getName());

			/* Display the user display name. */
			mUserTexts[1].setText(user.getDisplayName());

			/* Display the job and the location, whichever exist. */
			if (!Utils.isEmpty(user.getJob()) && !Utils.isEmpty(user.getLocation())) {
				// Job and location are joined with the profile_info format only when both are
				// present. If neither is present the location is shown, which then may be empty.
				final String format = getString(R.string.profile_info);
				mUserTexts[2].setText(String.format(format, user.getJob(), user.getLocation()));
			} else if (!Utils.isEmpty(user.getJob())) {
				mUserTexts[2].setText(user.getJob());
			} else {
				mUserTexts[2].setText(user.getLocation());
			}

			// Called before the context check below, so it can receive a null context.
			ConnectManager.getCode(getContext(), user);

			/* If the context exists, load the user avatar. */
			if (getContext() != null) {
					// noPlaceholder keeps the current avatar visible until the new image arrives
					// instead of blanking it.
					Network.with(getContext()).getPicasso().load(user.getImageUri()).noPlaceholder()
							.into(mAvatarImage);
			}
		}
	}

	/**
	 * Sets up the app bar, refresh and recycler views and subscribes to user updates. If the
	 * fragment was backed up, restores state from the bundle, else shows the stored user.
	 *
	 * @param view          inflated fragment
	 * @param savedInstance bundle which persists through application kills
	 */
	@Override
	public void onViewCreated(@NonNull final View view, final Bundle savedInstance) {
		// The user id is read again on every view creation, so a change of signed-in profile is
		// picked up.
		super.onViewCreated(view, savedInstance);

		/* Initialize and save the identifier for requests. */
		mUserId = ProfileManager.getId();

		/* Initialize the recycler view to display the default options. */
		mAppBar.addOnOffsetChangedListener(new AppBarListener(mToolbarText, mAvatarFrame));
		mRefreshView.setColorSchemeResources(R.color.colorPrimary);
		mRefreshView.setOnRefreshListener(this);
		mRecyclerView.setAdapter(mAdapter);
		// Fixed size is allowed because the options list does not change the RecyclerView's own
		// size.
		mRecyclerView.setHasFixedSize(true);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

		/* Subscribe to user data. */
		UserManager.subscribe(this);

		// After a process kill the user comes from the bundle; otherwise the cached user is shown
		// at once and may be null, which onUpdate ignores.
		if (savedInstance != null) {
			/* Restore user state from the bundle. */
			UserManager.restore(savedInstance);
		} else {
			/* Initialize with the user object gathered from the user manager. */
			onUpdate(UserManager.getUser(mUserId));
		}
	}

	/**
	 * Triggers updates to the saved topics, the subscribed check and the user.
	 */
	@Override
	public void runUpdates() {
		/* Update all saved and user lists. */
		SavedManager.requestSaved();
		// Unlike onRefresh, this also refreshes the saved topics and the subscribed check.
		SubscribedManager.requestCheck();
		UserManager.requestUser(mUserId);
	}

	/**
	 * Scrolls view to top of feed.
	 */
	@Override
	public void scrollToTop() {
		// Expands the app bar too, or the header would stay collapsed when the list reaches the
		// top.
		mAppBar.setExpanded(true);
		mRecyclerView.smoothScrollToPosition(0);
	}

	/**
	 * Updates status bar to the blue primary color.
	 */
	@Override
	public void select() {
		/* Notify the view holder at the first option position if the recycler view exists. */
		if (mRecyclerView != null) {
			// Position 1 is the first option row. It is null if that row is not laid out, and the
			// cast assumes the adapter's holders extend BaseViewHolder.
			final RecyclerView.ViewHolder holder =
					mRecyclerView.findViewHolderForAdapterPosition(1);
			if (holder != null) {
				((BaseViewHolder) holder).onAttach();
			}
		}

		/* Update the status bar to the primary color. */
		updateStatusBar(false, mBlueColor);

		/* If the context exists, track the profile in analytics. */
		if (getContext() != null) {
			AnalyticsRepo.with(getContext()).trackScreen("Profile");
		}
	}
}
