// Stand-in for Android-Image-Cropper's CropImageView (com.theartofdev.edmodo:android-image-cropper, not served on Maven Central): shows an image under a square crop window the user drags, and saves the crop.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.support.media.ExifInterface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The crop window is the largest square of the image (EXIF rotation applied); dragging moves it along the long
 * side. Loading and saving decode the uri off the main thread.
 */
public class CropImageView extends ImageView {

    public interface OnCropImageCompleteListener {
        void onCropImageComplete(CropImageView view, CropResult result);
    }

    /**
     * Only the save uri and whether an error occurred are kept; the library's result also gives
     * the bitmap, the error itself, the crop rectangle and the rotation.
     */
    public static class CropResult {
        private final Uri mUri;
        private final Exception mError;

        CropResult(Uri uri, Exception error) {
            mUri = uri;
            mError = error;
        }

        public boolean isSuccessful() {
            return mError == null;
        }

        public Uri getUri() {
            return mUri;
        }
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Paint mShade = new Paint();
    private final Paint mBorder = new Paint();
    private OnCropImageCompleteListener mListener;
    private Uri mImageUri;
    /** Where the window sits along the image's long side: 0 at the start, 1 at the end. */
    private float mOffset = 0.5f;
    private float mTouch;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        mShade.setColor(0x99000000);
        mBorder.setColor(Color.WHITE);
        mBorder.setStyle(Paint.Style.STROKE);
        mBorder.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setOnCropImageCompleteListener(OnCropImageCompleteListener listener) {
        mListener = listener;
    }

    public void setImageUriAsync(Uri uri) {
        mImageUri = uri;
        new Thread(() -> {
            Bitmap bitmap;
            try {
                // A decode failure here just shows no image, with no callback, whereas the library
                // reports it through its OnSetImageUriCompleteListener.
                bitmap = decode(uri, 1024);
            } catch (IOException e) {
                bitmap = null;
            }
            final Bitmap image = bitmap;
            mHandler.post(() -> {
                if (uri.equals(mImageUri)) setImageBitmap(image);
            });
        }).start();
    }

    /** Crops the window out of the full image, scales it to reqWidth x reqHeight and writes it to saveUri. */
    public void saveCroppedImageAsync(Uri saveUri, Bitmap.CompressFormat format, int quality, int reqWidth, int reqHeight) {
        final Uri source = mImageUri;
        final float offset = mOffset;
        new Thread(() -> {
            Exception error = null;
            // A file uri is written straight to its file; any other goes through the content resolver.
            try (OutputStream output = "file".equals(saveUri.getScheme()) ? new FileOutputStream(saveUri.getPath())
                    : getContext().getContentResolver().openOutputStream(saveUri)) {
                final Bitmap image = decode(source, Math.max(reqWidth, reqHeight));
                final int side = Math.min(image.getWidth(), image.getHeight());
                final int x = Math.round((image.getWidth() - side) * offset), y = Math.round((image.getHeight() - side) * offset);
                // The square is stretched to exactly reqWidth x reqHeight, enlarging small crops
                // too, whereas the library by default only shrinks the crop to fit inside those
                // bounds and keeps its aspect ratio.
                final Bitmap crop = Bitmap.createScaledBitmap(Bitmap.createBitmap(image, x, y, side, side), reqWidth, reqHeight, true);
                if (output == null || !crop.compress(format, quality, output)) throw new IOException("Cannot write " + saveUri);
            } catch (Exception e) {
                error = e;
            }
            final CropResult result = new CropResult(saveUri, error);
            mHandler.post(() -> {
                if (mListener != null) mListener.onCropImageComplete(this, result);
            });
        }).start();
    }

    /** Decodes the uri upright, sampled down while its short side stays at least minSide. */
    private Bitmap decode(Uri uri, int minSide) throws IOException {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream input = getContext().getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(input, null, options);
        }
        final int side = Math.min(options.outWidth, options.outHeight);
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        while (side / (options.inSampleSize * 2) >= minSide) options.inSampleSize *= 2;
        final Bitmap bitmap;
        final int degrees;
        try (InputStream input = getContext().getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(input, null, options);
        }
        try (InputStream input = getContext().getContentResolver().openInputStream(uri)) {
            degrees = new ExifInterface(input).getRotationDegrees();
        }
        if (bitmap == null) throw new IOException("Cannot decode " + uri);
        final Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return degrees == 0 ? bitmap : Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** The image's bounds on screen, or null without an image. */
    private RectF imageBounds() {
        if (getDrawable() == null) return null;
        final RectF bounds = new RectF(0, 0, getDrawable().getIntrinsicWidth(), getDrawable().getIntrinsicHeight());
        getImageMatrix().mapRect(bounds);
        bounds.offset(getPaddingLeft(), getPaddingTop());
        return bounds;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final RectF image = imageBounds();
        if (image == null) return;
        final float side = Math.min(image.width(), image.height());
        final float left = image.left + (image.width() - side) * mOffset, top = image.top + (image.height() - side) * mOffset;
        canvas.drawRect(image.left, image.top, image.right, top, mShade);
        canvas.drawRect(image.left, top + side, image.right, image.bottom, mShade);
        canvas.drawRect(image.left, top, left, top + side, mShade);
        canvas.drawRect(left + side, top, image.right, top + side, mShade);
        canvas.drawRect(left, top, left + side, top + side, mBorder);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final RectF image = imageBounds();
        if (image == null) return false;
        final boolean wide = image.width() > image.height();
        final float position = wide ? event.getX() : event.getY();
        // Any move anywhere on the view drags the window, and only along the long side; the
        // library moves or resizes the window only when the touch starts on it or on its edges.
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            final float free = Math.abs(image.width() - image.height());
            mOffset = free > 0 ? Math.max(0, Math.min(1, mOffset + (position - mTouch) / free)) : 0.5f;
            invalidate();
        }
        mTouch = position;
        return true;
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        final Bundle state = new Bundle();
        state.putParcelable("super", super.onSaveInstanceState());
        state.putParcelable("uri", mImageUri);
        state.putFloat("offset", mOffset);
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        final Bundle bundle = (Bundle) state;
        super.onRestoreInstanceState(bundle.getParcelable("super"));
        mOffset = bundle.getFloat("offset", 0.5f);
        if (bundle.getParcelable("uri") != null) setImageUriAsync(bundle.getParcelable("uri"));
    }
}
