/*
 * Runs a step-by-step sign-up. Continue moves from NameFragment to GdrpFragment, ImageFragment,
 * JobFragment and InterestFragment, each move allowed only when the current step's
 * onContinuePressed returns true. After the last step the NewUser is posted. Create success logs
 * in with its email and password. Login success uploads the avatar if an image uri was chosen, and
 * a successful upload finishes with RESULT_OK. mFragment tracks the current step and is saved
 * under FRAGMENT_TAG. A login failure finishes with RESULT_FIRST_USER.
 */
package com.fenlarix.ui.activities;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;

import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenlarix.R;
import com.fenlarix.managers.image.ImageManager;
import com.fenlarix.managers.profile.ProfileManager;
import com.fenlarix.managers.user.NewUserManager;
import com.fenlarix.models.image.Image;
import com.fenlarix.models.user.NewUser;
import com.fenlarix.repository.AnalyticsRepo;
import com.fenlarix.subscribers.image.ImageSubscriber;
import com.fenlarix.subscribers.profile.ProfileSubscriber;
import com.fenlarix.subscribers.topic.CreateSubscriber;
import com.fenlarix.ui.dialogs.ProgressDialog;
import com.fenlarix.ui.fragments.BaseJoinFragment;
import com.fenlarix.ui.fragments.GdrpFragment;
import com.fenlarix.ui.fragments.ImageFragment;
import com.fenlarix.ui.fragments.InterestFragment;
import com.fenlarix.ui.fragments.JobFragment;
import com.fenlarix.ui.fragments.NameFragment;

import com.fenlarix.utils.Utils;
import java.lang.ref.WeakReference;

public class JoinActivity extends BaseActivity implements ImageSubscriber, CreateSubscriber, ProfileSubscriber {
	
	/**
	 * Used in goBack to show all of mButtonViews again after a step is popped.
	 */
	private static final ButterKnife.Setter<View, Boolean> VISIBLE = (view, value, index) -> view
			.setVisibility(value ? View.VISIBLE : View.GONE);
	/**
	 * Used both as the tag in the replace transaction and as the key for the fragment in saved
	 * state.
	 */
	private static final String FRAGMENT_TAG = "join";
	
	@BindViews({R.id.btn_back, R.id.btn_continue, R.id.btn_dismiss})
	View[] mButtonViews;
	
	private Image mAvatar;
	private NewUser mNewUser;
	
	/**
	 * Held weakly, so get() can return null and each use checks or tolerates that.
	 */
	private WeakReference<ProgressDialog> mDialog;
	private WeakReference<BaseJoinFragment> mFragment;
	
	/**
	 * Retry posts the same Image object again, so the identity checks in the image callbacks still
	 * match. Cancel treats the upload as done.
	 */
	private final DialogInterface.OnClickListener mUploadListener = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			if (which == DialogInterface.BUTTON_POSITIVE) {
				ImageManager.postAvatar(mAvatar);
			} else {
				onImageSuccess(mAvatar);
			}
		}
	};
	
	@OnClick(R.id.btn_continue)
	void selectContinue() {
		BaseJoinFragment fragment = mFragment.get();
		// The final else runs for InterestFragment, and for any step class not named above, and
		// submits the user.
		if (fragment != null && fragment.onContinuePressed()) {
			if (fragment.getClass() == NameFragment.class) {
				replaceFragment(new GdrpFragment());
			} else if (fragment.getClass() == GdrpFragment.class) {
				replaceFragment(new ImageFragment());
			} else if (fragment.getClass() == ImageFragment.class) {
				replaceFragment(new JobFragment());
			} else if (fragment.getClass() == JobFragment.class) {
				replaceFragment(new InterestFragment());
			} else {
				ProgressDialog dialog = new ProgressDialog(this);
				dialog.show();
				mDialog = new WeakReference<>(dialog);
				// Subscribes before posting so the create callbacks reach this activity.
				NewUserManager.subscribe(this);
				NewUserManager.postUser(mNewUser);
			}
		}
	}
	
	@OnClick(R.id.btn_dismiss)
	void selectDismiss() {
		finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstance) {
		super.onCreate(savedInstance);
		setContentView(R.layout.activity_join);
		
		// Runs on every creation. On a fresh start the result is replaced by a new NewUser that
		// carries the email extra.
		mNewUser = NewUserManager.restore(savedInstance);
		
		if (savedInstance == null) {
			BaseJoinFragment fragment = new NameFragment();
			mFragment = new WeakReference<>(fragment);
			mNewUser = new NewUser();
			mNewUser.setEmail(getIntent().getStringExtra(Utils.EXTRA_EMAIL));
			replaceFragment(fragment);
		}
	}
	
	@Override
	protected void onDestroy() {
		if (mDialog != null && mDialog.get() != null) {
			mDialog.get().dismiss();
		}
		ImageManager.unsubscribe(this);
		ProfileManager.unsubscribe(this);
		NewUserManager.unsubscribe(this);
		super.onDestroy();
	}
	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstance) {
		super.onRestoreInstanceState(savedInstance);
		// The weak reference does not survive recreation, so the step fragment is read back from
		// the bundle under FRAGMENT_TAG.
		BaseJoinFragment fragment = (BaseJoinFragment) getSupportFragmentManager().getFragment(savedInstance, FRAGMENT_TAG);
		mFragment = new WeakReference<>(fragment);
	}
	
	@Override
	protected void onSaveInstanceState(Bundle savedInstance) {
		NewUserManager.save(savedInstance, mNewUser);
		getSupportFragmentManager().putFragment(savedInstance, FRAGMENT_TAG, mFragment.get());
		super.onSaveInstanceState(savedInstance);
	}
	
	@Override
	@OnClick(R.id.btn_back)
	public void onBackPressed() {
		BaseJoinFragment fragment = mFragment.get();
		// On the first step, or with no tracked fragment, back leaves the flow. Otherwise it is
		// handled only while no progress dialog is showing, so back does nothing during
		// submission.
		if (fragment == null || fragment.getClass() == NameFragment.class) {
			finish();
		} else if (mDialog == null || mDialog.get() == null || !mDialog.get().isShowing()) {
			fragment.onBackPressed();
			goBack();
		}
	}
	
	private void goBack() {
		// super pops one back-stack entry, or finishes if none is left. The top fragment is then
		// found again by tag to update mFragment.
		super.onBackPressed();
		if (!isFinishing()) {
			BaseJoinFragment fragment = (BaseJoinFragment) getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
			mFragment = new WeakReference<>(fragment);
			ButterKnife.apply(mButtonViews, VISIBLE, true);
		}
	}
	
	@Override
	public void onCreateFailure(String message) {
		if (mDialog.get() != null) mDialog.get().dismiss();
		new AlertDialog.Builder(this, R.style.DialogStyle)
				.setCancelable(false)
				.setMessage(message)
				.setPositiveButton(R.string.option_ok, null)
				.show();
	}
	
	@Override
	public void onCreateSuccess(String id) {
		// Logs in with the credentials collected on mNewUser.
		String email = mNewUser.getEmail();
		String password = mNewUser.getPassword();
		ProfileManager.subscribe(this);
		ProfileManager.postProfile(email, password);
	}
	
	@Override
	public void onImageFailure(Image image) {
		// Compares by identity, so failures for any other image are ignored.
		if (mAvatar == image) {
			new AlertDialog.Builder(this, R.style.DialogStyle)
					.setCancelable(false)
					.setMessage(R.string.error_upload)
					.setNegativeButton(R.string.option_cancel, mUploadListener)
					.setPositiveButton(R.string.option_retry, mUploadListener)
					.show();
		}
	}
	
	@Override
	public void onImageSuccess(Image image) {
		if (mAvatar == image) {
			ImageManager.unsubscribe(this);
			// Copies the chosen image uri into the profile settings before finishing.
			ProfileManager.getSettings().setImageUri(mNewUser.getImageUri());
			setResult(RESULT_OK);
			finish();
			AnalyticsRepo.with(this).trackEvent("Registration", "Submit");
		}
	}
	
	@Override
	public void onLoginFailure() {
		setResult(RESULT_FIRST_USER);
		finish();
	}
	
	@Override
	public void onLoginSuccess() {
		// With no image uri, mAvatar is still null, and onImageSuccess(null) passes its null ==
		// null check and finishes.
		if (mNewUser.getImageUri() == null) {
			onImageSuccess(mAvatar);
		} else {
			mAvatar = new Image(mNewUser.getImageUri());
			ImageManager.subscribe(this);
			ImageManager.postAvatar(mAvatar);
		}
	}
	
	private void replaceFragment(BaseJoinFragment fragment) {
		mFragment = new WeakReference<>(fragment);
		// The first step enters with no animation (0); later steps fade in. Each replace is added
		// to the back stack so that goBack can pop it.
		int enter = fragment.getClass() != NameFragment.class ? R.anim.fade_in_scale : 0;
		getSupportFragmentManager()
				.beginTransaction()
				.setCustomAnimations(enter, R.anim.fade_out_slide, R.anim.fade_in_slide, R.anim.fade_out_scale)
				.replace(R.id.view_content, fragment, FRAGMENT_TAG)
				.addToBackStack(null)
				.commit();
	}
	
	/**
	 * Gives the step fragments the NewUser that this activity saves and finally posts.
	 */
	public NewUser getNewUser() {
		return mNewUser;
	}
}
