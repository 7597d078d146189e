package com.fenlarix.ui.fragments;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenlarix.R;
import com.fenlarix.common.Network;
import com.fenlarix.repository.AnalyticsRepo;
import com.fenlarix.ui.activities.CropActivity;
import com.fenlarix.utils.Utils;
import com.theartofdev.edmodo.cropper.CropImage;

import static android.app.Activity.RESULT_OK;

/**
 * Third registration step, optional: picks an image (camera or gallery), crops it in CropActivity and keeps the
 * cropped file's uri on the new user, for the avatar upload after sign-up.
 */
public class ImageFragment extends BaseJoinFragment {

    @BindView(R.id.img_user) ImageView mAvatarImage;

    /** The picked image, kept while the permission request or the crop is under way. */
    private Uri mUri;

    @OnClick(R.id.img_user)
    void selectImage() {
        final Context context = getContext();
        if (context != null) {
            startActivityForResult(CropImage.getPickImageChooserIntent(context, getString(R.string.option_source), false, true), Utils.REQUEST_CHOOSER);
        }
    }

    private void startCrop() {
        startActivityForResult(new Intent(getContext(), CropActivity.class).putExtra(Utils.EXTRA_URI, mUri), Utils.REQUEST_CROP);
        if (getActivity() != null) {
            getActivity().overridePendingTransition(0, 0);
        }
    }

    private void showImage() {
        final Uri uri = getNewUser().getImageUri();
        if (uri != null && getContext() != null) {
            Network.with(getContext()).getPicasso().load(uri).noPlaceholder().into(mAvatarImage);
        }
    }

    @Override
    public void onActivityResult(int request, int result, Intent intent) {
        if (request == Utils.REQUEST_CHOOSER && result == RESULT_OK && getContext() != null) {
            mUri = CropImage.getPickImageResultUri(getContext(), intent);
            if (CropImage.isReadExternalStoragePermissionsRequired(getContext(), mUri)) {
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, Utils.REQUEST_CROP);
            } else {
                startCrop();
            }
        } else if (request == Utils.REQUEST_CROP && result == RESULT_OK) {
            getNewUser().setImageUri(intent.getParcelableExtra(Utils.EXTRA_URI));
            showImage();
        }
    }

    @Override
    public void onRequestPermissionsResult(int request, @NonNull String[] permissions, @NonNull int[] results) {
        if (results.length > 0 && results[0] == PackageManager.PERMISSION_GRANTED) {
            startCrop();
        } else {
            Utils.makeSnackbar(R.color.red, Snackbar.LENGTH_LONG, R.string.error_permission, mAvatarImage);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        showImage();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            mUri = savedInstanceState.getParcelable("uri");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_image, container, false);
    }

    @Override
    public void onDestroyView() {
        if (getContext() != null) {
            Network.with(getContext()).getPicasso().cancelRequest(mAvatarImage);
        }
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("uri", mUri);
    }

    @Override
    public void onStart() {
        super.onStart();
        final Context context = getContext();
        if (context != null) {
            AnalyticsRepo.with(context).trackScreen("Registration | 3");
        }
    }

    @Override
    public boolean onContinuePressed() {
        // The image is optional: without one, sign-up finishes without an avatar upload.
        return true;
    }
}
