/*
 * Scans QR codes from the camera preview and returns a user hash to the caller. A frame processor
 * runs a barcode detector and posts the first result's text to a Handler. handleMessage parses
 * that text as a URL and, for a community link with a user parameter, finishes with RESULT_OK and
 * the hash. mHasPermission gates both starting and stopping the camera.
 */
package com.fenlarix.ui.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.ImageFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.util.SparseArray;
import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenlarix.utils.Params;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;
import com.fenlarix.R;
import com.fenlarix.repository.AnalyticsRepo;
import com.fenlarix.utils.Urls;
import com.fenlarix.utils.Utils;

import io.fotoapparat.Fotoapparat;
import io.fotoapparat.parameter.Size;
import io.fotoapparat.parameter.selector.FlashSelectors;
import io.fotoapparat.parameter.update.UpdateRequest;
import io.fotoapparat.preview.Frame;
import io.fotoapparat.preview.FrameProcessor;
import io.fotoapparat.view.CameraView;

import java.nio.ByteBuffer;

public class ConnectActivity extends BaseActivity implements Handler.Callback {

    @BindView(R.id.view_content)
    CameraView mCameraView;

    @BindView(R.id.btn_action)
    FloatingActionButton mActionButton;

    /**
     * Starts true so that devices below API 23, which skip the runtime check in onCreate, use the
     * camera straight away.
     */
    private boolean mHasPermission = true;

    /**
     * Created in onCreate, so detector results posted to it are handled on the thread that created
     * the activity.
     */
    private Handler mHandler;

    
    /**
     * Last non-matching URI reported, so the error snackbar appears once per distinct code and not
     * on every frame.
     */
    private Uri mLast;

    
    private Fotoapparat mFotoapparat;

    /**
     * The buffer and detector are created on the first frame; later frames copy their bytes into
     * that same backing array instead of allocating a new one.
     */
    private final FrameProcessor mProcessor = new FrameProcessor() {

        private BarcodeDetector mDetector;

        private ByteBuffer mBuffer;

        @Override
        public void processFrame(Frame frame) {
            if (mBuffer != null) {
                System.arraycopy(frame.image, 0, mBuffer.array(), 0, frame.image.length);
            } else {
                mBuffer = ByteBuffer.wrap(frame.image);

                mDetector = new BarcodeDetector.Builder(ConnectActivity.this).build();
            }

            Size size = frame.size;

            // Wraps the NV21 bytes, at the frame's width and height, as a vision Frame for the
            // detector.
            com.google.android.gms.vision.Frame f = new com.google.android.gms.vision.Frame.Builder().setImageData(mBuffer, size.width, size.height, ImageFormat.NV21).build();

            SparseArray<Barcode> array = mDetector.detect(f);

            // Only the first detected barcode's display value is posted, with what set to 0 and
            // the text as obj.
            if (array.size() > 0)
                Message.obtain(mHandler, 0, array.valueAt(0).displayValue).sendToTarget();
        }
    };

    @OnClick(R.id.btn_action)
    void selectAction() {
        // Selected means the torch is on: tapping while selected turns flash off and shows the
        // torch icon, otherwise it turns the torch on and shows the off icon.
        if (mActionButton.isSelected()) {
            mActionButton.setImageResource(R.drawable.ic_fab_torch);
            mActionButton.setSelected(false);

            mFotoapparat.updateParameters(UpdateRequest.builder().flash(FlashSelectors.off()).build());
        } else {
            mActionButton.setImageResource(R.drawable.ic_fab_off);
            mActionButton.setSelected(true);

            mFotoapparat.updateParameters(UpdateRequest.builder().flash(FlashSelectors.torch()).build());
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_connect);

        mFotoapparat = Fotoapparat.with(this).into(mCameraView).frameProcessor(mProcessor).build();

        mHandler = new Handler(this);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        // Only API 23 and up need a runtime grant; without one, mHasPermission turns false and the
        // camera waits for onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1)
            if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                mHasPermission = false;

                requestPermissions(new String[]{Manifest.permission.CAMERA}, 9);
            }
    }

    @Override
    protected void onStart() {
        super.onStart();

        if (mHasPermission) {
            // The torch button is shown only on devices that report a camera flash.
            if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH))
                mActionButton.show();

            mFotoapparat.start();
        }

        AnalyticsRepo.with(this).trackScreen("QR Scanner");
    }

    @Override
    protected void onStop() {
        // Stops the camera only when permission was held, matching the guarded start in onStart.
        if (mHasPermission)
            mFotoapparat.stop();

        super.onStop();
    }

    @Override
    public boolean handleMessage(Message message) {
        // Results that arrive after finishing began are ignored, since several frames may post
        // before the activity closes.
        if (!isFinishing()) {
            Uri uri = Urls.parse(message.obj.toString());

            String userHash = uri != null ? uri.getQueryParameter(Params.KEY_USER) : null;

            if (Urls.isCommunity(uri) && userHash != null) {
                setResult(RESULT_OK, new Intent().putExtra(Utils.EXTRA_USER, userHash));
                Utils.vibrate(this);
                finish();

                AnalyticsRepo.with(this).trackEvent("QR Code", "Success", "scan");
            } else if (uri != null && !uri.equals(mLast)) {
                mLast = uri;
                Utils.makeSnackbar(R.color.red, Snackbar.LENGTH_LONG, R.string.profile_error, mCameraView);
            }
        }

        return true;
    }

    @Override
    public void onRequestPermissionsResult(int request, @NonNull String[] permissions, @NonNull int[] results) {
        // An empty result means the request was cancelled
        if (results.length == 0 || results[0] != PackageManager.PERMISSION_GRANTED)
            Utils.makeSnackbar(R.color.red, Snackbar.LENGTH_SHORT, R.string.error_permission, mCameraView).addCallback(new Snackbar.Callback() {
                @Override
                public void onDismissed(Snackbar snackbar, int event) {
                    finish();
                }
            });
        else {
            // On a grant, this repeats the camera setup from onStart, which already ran while
            // permission was missing.
            mHasPermission = true;

            if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH))
                mActionButton.show();

            mFotoapparat.start();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean focused) {
        // Reapplies low-profile system UI each time the window regains focus.
        if (focused)
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
    }
}
