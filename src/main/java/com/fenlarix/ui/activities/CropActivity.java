/*
 * Shows an image passed in by URI for cropping, saves the crop as a temporary JPEG in the app
 * cache and returns that file's URI to the caller. The action button starts an asynchronous save.
 * The crop view then calls onCropImageComplete, which either ends the activity with RESULT_OK or
 * offers a retry. Choosing retry goes back into selectCrop through the dialog listener.
 */
package com.fenlarix.ui.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenlarix.R;
import com.fenlarix.utils.Utils;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.IOException;

public class CropActivity extends BaseActivity implements CropImageView.OnCropImageCompleteListener {

    @BindView(R.id.img_crop)
    CropImageView mCropView;

    /**
     * Both dialog buttons share this listener. Positive retries the save; any other button
     * finishes without setting a result, so the caller sees a cancel.
     */
    private final DialogInterface.OnClickListener mDialogListener = (dialog, which) -> {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            selectCrop();
        } else finish();
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);

        mCropView.setOnCropImageCompleteListener(this);

        // The image is loaded from the intent only on first creation. On recreation it is not
        // reloaded here.
        if(savedInstanceState == null) {
            Uri uri = getIntent().getParcelableExtra(Utils.EXTRA_URI);
            mCropView.setImageUriAsync(uri);
        }

        //NavBar Styling
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
    }

    //Applies fading navigation bar styling
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Applied again each time the window regains focus, not just once.
        if (hasFocus) getWindow().getDecorView()
                .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
    }

    @OnClick(R.id.btn_action)
    void selectCrop() {
        try {
            File directory = new File(getCacheDir(), "profile");
            // Falls back to the cache root when the profile subdirectory is missing and cannot be
            // created.
            if (!directory.exists() && !directory.mkdir()) {
                directory = getCacheDir();
            }
            File file = File.createTempFile("avatar", "jpg", directory);
            Uri uri = Uri.fromFile(file);
            // Asynchronous: the outcome arrives in onCropImageComplete. The image is written as
            // JPEG at quality 90 and sized to 500 by 500.
            mCropView.saveCroppedImageAsync(uri, Bitmap.CompressFormat.JPEG, 90, 500, 500);
        } catch (IOException e) {
            // If the temp file cannot be created, the activity closes once this snackbar is
            // dismissed.
            Snackbar bar = Utils.makeSnackbar(R.color.red, Snackbar.LENGTH_SHORT, R.string.error_permission, mCropView);
            bar.addCallback(new Snackbar.Callback() {
                @Override
                public void onDismissed(Snackbar snackbar, int event) {
                    finish();
                }
            });
        }
    }

    @Override
    public void onCropImageComplete(CropImageView view, CropImageView.CropResult result) {
        if (result.isSuccessful()) {
            Intent intent = new Intent().putExtra(Utils.EXTRA_URI, result.getUri());
            setResult(RESULT_OK, intent); finish();
        } else { AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.DialogStyle);
            // Not cancelable, so the user must choose retry or cancel.
            builder.setCancelable(false).setMessage(R.string.error_crop)
                    .setNegativeButton(R.string.option_cancel, mDialogListener)
                    .setPositiveButton(R.string.option_retry, mDialogListener).show();
        }
    }
}
