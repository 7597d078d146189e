/*
 * Turns a user's community profile link into a QR code bitmap and hands it to subscribers. getCode
 * works on one shared instance: when it is given a user that differs from the last one, it records
 * that user, clears the cached bitmap and starts a background task to encode the link. It returns
 * whatever bitmap is cached at that moment, so the first call for a new user returns null. The
 * task draws the code off the main thread. When it finishes, it publishes the result only if the
 * manager's user still equals the user the task was started for.
 */
package com.fenlarix.managers.profile;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.annotation.ColorInt;
import android.support.v4.content.ContextCompat;

import com.fenlarix.utils.Params;
import com.fenlarix.utils.Paths;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.fenlarix.R;
import com.fenlarix.managers.BaseManager;
import com.fenlarix.models.user.User;
import com.fenlarix.subscribers.profile.ConnectSubscriber;
import com.fenlarix.utils.Urls;

public final class ConnectManager extends BaseManager<ConnectSubscriber>
{
    /**
     * Bitmap for mUser; reset to null whenever a new user arrives and set only after a matching
     * task succeeds.
     */
    private Bitmap mBitmap;
    /**
     * User that the cached or pending bitmap belongs to; comparing against it with equals decides
     * whether a new encode starts.
     */
    private User mUser;

    private ConnectManager() { }

    /**
     * Fetches a Bitmap (if available) representing a QR Code.
     * Returns the cached Bitmap, or null if none exists yet.
     * 1. New code only generated for new users.
     * 2. Same code returned if user never change.
     */
    public static Bitmap getCode(Context context, User user)
    {
        ConnectManager mgr = Holder.INSTANCE;

        // A null context or user, or a user equal to the current one, skips generation and just
        // returns the cache, so two calls with equal users start only one task.
        if (context != null && user != null && !user.equals(mgr.mUser))
        {
            mgr.mUser = user;
            mgr.mBitmap = null;

            // Colors and pixel size are resolved here because the task receives only plain ints
            // and keeps no Context.
            int back = ContextCompat.getColor(context, R.color.white);
            int fore = ContextCompat.getColor(context, R.color.greyDarkText);
            int size = context.getResources().getDimensionPixelSize(
                    R.dimen.profile_code_size);

            // The QR content is the community users URL with the display name appended as a path
            // segment and the user id as a query parameter.
            Uri.Builder builder = Urls.getCommunity(Paths.USERS).buildUpon()
                    .appendPath(user.getDisplayName())
                    .appendQueryParameter(Params.KEY_USER, user.getId());

            new AsyncLoad(back, fore, size, user).execute(builder.toString());
        }

        // Right after a task starts, this is null; the finished bitmap arrives through
        // ConnectSubscriber.onUpdate.
        return mgr.mBitmap;
    }

    public static void subscribe(ConnectSubscriber subscriber)
    {
        Holder.INSTANCE.add(subscriber);
    }

    public static void unsubscribe(ConnectSubscriber subscriber)
    {
        Holder.INSTANCE.remove(subscriber);
    }

    /**
     * Keeps the render settings and the user captured at start so a late result can be matched
     * against the manager's current user.
     */
    private static final class AsyncLoad extends AsyncTask<String, Void, Bitmap>
    {
        private final int mBack;
        private final int mFore;
        private final int mSize;
        private final User mUser;

        private AsyncLoad(@ColorInt int back, @ColorInt int fore, int size, User user)
        {
            mBack = back;
            mFore = fore;
            mSize = size;
            mUser = user;
        }

        @Override
        protected Bitmap doInBackground(String... params)
        {
            QRCodeWriter writer = new QRCodeWriter();
            BitMatrix matrix;

            try
            {
                // A WriterException makes the task return null, which onPostExecute treats as
                // failure.
                matrix = writer.encode(params[0], BarcodeFormat.QR_CODE, mSize, mSize);
            }
            catch (WriterException ignore)
            {
                return null;
            }

            Bitmap bmp = Bitmap.createBitmap(mSize, mSize, Bitmap.Config.RGB_565);

            // Each cell is copied pixel by pixel with x = i and y = j: set bits get the foreground
            // color and clear bits the background.
            for (int i = 0; i < mSize; i++)
            {
                for (int j = 0; j < mSize; j++)
                {
                    bmp.setPixel(i, j, matrix.get(i, j) ? mFore : mBack);
                }
            }

            return bmp;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap)
        {
            ConnectManager mgr = Holder.INSTANCE;

            // Clearing mUser on failure makes the next getCode call with the same user look new,
            // so it retries the encode.
            if (bitmap == null)
            {
                mgr.mUser = null;
            }
            else if (mUser.equals(mgr.mUser))
            {
                // Reached only when this task's user still equals the manager's; a result for a
                // user that was since replaced is dropped.
                for (ConnectSubscriber sub : mgr.lock())
                {
                    sub.onUpdate(bitmap);
                }

                // Cached only on success, so later getCode calls for the same user return this
                // bitmap without encoding again.
                mgr.mBitmap = bitmap;
                mgr.unlock();
            }
        }
    }

    /**
     * Lazy holder: INSTANCE is created when Holder is first touched, and JVM class initialization
     * makes that happen once.
     */
    private static final class Holder
    {
        private static final ConnectManager INSTANCE = new ConnectManager();
    }
}
