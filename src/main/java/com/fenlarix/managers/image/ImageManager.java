/*
 * Uploads images in two ways and reports each outcome to the registered subscribers. An avatar is
 * sent straight to the image endpoint. A post image is first copied from its content URI into the
 * app cache on a background task, size-checked, turned upright from its EXIF orientation and
 * wrapped as a multipart part, then uploaded from onPostExecute. Both paths end in notifySuccess
 * or notifyFailure on the single shared instance, which the callbacks and the copy task all reach.
 */
package com.fenlarix.managers.image;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.support.media.ExifInterface;

import com.fenlarix.api.endpoints.image.ImageApi;
import com.fenlarix.common.Network;
import com.fenlarix.managers.BaseManager;
import com.fenlarix.models.image.Image;
import com.fenlarix.models.image.PostImage;
import com.fenlarix.subscribers.image.ImageSubscriber;
import com.fenlarix.utils.Utils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.Channels;
import java.nio.channels.FileChannel;
import java.nio.channels.ReadableByteChannel;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public final class ImageManager extends BaseManager<ImageSubscriber> {
    private final ImageApi mApi;

    {
        // The API proxy is built once per instance from the shared Retrofit client.
        mApi = Network.instance.getRetrofit().create(ImageApi.class);
    }

    private ImageManager() {
    }

    private static final class Holder {
        private static final ImageManager INSTANCE;

        static {
            INSTANCE = new ImageManager();
        }
    }

    public static void postAvatar(Image avatar) {
        if (avatar != null) {
            // The inner callback is created through the singleton so its notify calls reach that
            // instance's subscribers, and it keeps the avatar to hand back on either outcome.
            Holder.INSTANCE.request(Holder.INSTANCE.new AvatarCallback(avatar), Holder.INSTANCE.mApi.postAvatar(avatar));
        }
    }

    public static void postImage(Context context, PostImage image) {
        if (context != null && image != null) {
            // The resolver and cache directory are taken here on the caller's thread, so the
            // background task never needs the Context itself.
            ContentResolver resolver = context.getContentResolver();
            File cache = context.getCacheDir();
            new AsyncCopy(resolver, cache, Holder.INSTANCE, image).execute();
        }
    }

    public static void subscribe(ImageSubscriber subscriber) {
        Holder.INSTANCE.add(subscriber);
    }

    public static void unsubscribe(ImageSubscriber subscriber) {
        Holder.INSTANCE.remove(subscriber);
    }

    private void notifyFailure(Image avatar) {
        // Every subscriber loop in these managers iterates the collection from lock() and calls
        // unlock() after it; keep that pairing when adding loops.
        for (final ImageSubscriber subscriber : lock()) {
            subscriber.onImageFailure(avatar);
        }
        unlock();
    }

    private void notifySuccess(Image avatar) {
        for (final ImageSubscriber subscriber : lock()) {
            subscriber.onImageSuccess(avatar);
        }
        unlock();
    }

    private class AvatarCallback extends BaseCallback<ResponseBody> {
        private final Image mAvatar;

        private AvatarCallback(Image avatar) {
            mAvatar = avatar;
        }

        @Override
        public void onFailure(int responseCode, ResponseBody errorBody) {
            notifyFailure(mAvatar);
        }

        @Override
        public void onSuccess(ResponseBody body) {
            notifySuccess(mAvatar);
        }
    }

    private class ImageCallback extends BaseCallback<PostImage> {
        private final PostImage mImage;

        private ImageCallback(PostImage image) {
            mImage = image;
        }

        @Override
        public void onFailure(int responseCode, ResponseBody errorBody) {
            notifyFailure(mImage);
        }

        @Override
        public void onSuccess(PostImage image) {
            // The server's id and image URI are written into the caller's own PostImage, so
            // subscribers get back the same object they submitted, now filled in.
            mImage.setId(image.getId());
            mImage.setImageUri(image.getImageUri());
            notifySuccess(mImage);
        }
    }

    /**
     * Static nested class, so the task holds no implicit outer reference; it reaches the manager
     * only through mManager.
     */
    private static class AsyncCopy extends AsyncTask<Void, Void, MultipartBody.Part> {
        private final ContentResolver mResolver;
        private final File mCache;
        private final ImageManager mManager;
        private final PostImage mImage;

        private AsyncCopy(ContentResolver resolver, File cache, ImageManager manager, PostImage image) {
            mResolver = resolver;
            mCache = cache;
            mManager = manager;
            mImage = image;
        }

        @Override
        protected MultipartBody.Part doInBackground(Void... voids) {
            final InputStream input;
            final File temp;
            ReadableByteChannel source = null;
            FileChannel target = null;

            try {
                input = mResolver.openInputStream(mImage.getUri());
                // A null stream yields a null part, which onPostExecute turns into a failure
                // notice for this image.
                if (input == null) return null;
                // Wrapped at once, so the finally block closes the stream whatever fails next.
                source = Channels.newChannel(input);

                temp = File.createTempFile("img", null, mCache);

                target = new FileOutputStream(temp).getChannel();
                // Copy at most 5 MiB; images reaching that size are rejected
                target.transferFrom(source, 0, 5242880L);
                // The copy stops at 5242880 bytes, so a larger source lands at exactly that size
                // and fails this strict check: a 3 MiB photo passes, a 7 MiB one is rejected.
                if (temp.length() < 5242880L) {
                    final File rotate = rotateImage(temp);
                    // The rotated file is used when one was written, otherwise the plain copy,
                    // under the form field "attached_image".
                    final RequestBody item = RequestBody.create(MediaType.parse("image/*"), rotate);
                    return MultipartBody.Part.createFormData("attached_image", rotate.getName(), item);
                } else {
                    return null;
                }
            } catch (IOException e) {
                // An I/O error while opening, creating or copying yields null and so a failure
                // notice.
                return null;
            } finally {
                Utils.safeClose(source, target);
            }
        }

        /**
         * Writes a new upright JPEG beside the given file when EXIF asks for a 90, 180 or 270
         * degree turn and the rewrite succeeds; otherwise, including an undecodable file, other
         * orientations, I/O errors and out-of-memory, it returns the input file.
         */
        private File rotateImage(File file) {
            Bitmap bitmap = null;
            Bitmap image = null;
            BufferedOutputStream output = null;
            try {
                bitmap = decodeImage(file);
                if (bitmap == null) return file;
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();

                ExifInterface exif = new ExifInterface(file.getAbsolutePath());
                Matrix matrix = new Matrix();

                // Only the three pure rotations are handled; undefined, normal and mirrored
                // orientations fall to default and keep the original file.
                switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED)) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        matrix.setRotate(90);
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        matrix.setRotate(180);
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        matrix.setRotate(270);
                        break;
                    default:
                        return file;
                }
                File temp = File.createTempFile("img", ".jpg", file.getParentFile());
                output = new BufferedOutputStream(new FileOutputStream(temp));
                // Width and height come from the decoded bitmap, which may be downsampled, so the
                // rotated output can have fewer pixels than the source.
                image = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
                // Encodes at JPEG quality 90; if compress reports failure the unrotated file is
                // returned.
                return (image.compress(Bitmap.CompressFormat.JPEG, 90, output) ? temp : file);
            } catch (IOException | OutOfMemoryError e) {
                return file;
            } finally {
                // Both bitmaps are recycled and the stream closed on every exit path, freeing
                // their memory even after an error.
                if (bitmap != null) bitmap.recycle();
                if (image != null) image.recycle();
                Utils.safeClose(output);
            }
        }

        /**
         * Retries the decode at lower resolution each time memory runs out: inSampleSize goes 1,
         * 2, 4 up to 512, ten attempts, and a failure at 512 doubles it to 1024 and throws
         * IOException, which rotateImage answers by keeping the original file.
         */
        private Bitmap decodeImage(File file) throws IOException {
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferQualityOverSpeed = true;
            options.inSampleSize = 1;
            while (true) {
                try {
                    return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                } catch (OutOfMemoryError e) {
                    options.inSampleSize *= 2;
                    if (options.inSampleSize > 512) throw new IOException();
                }
            }
        }

        @Override
        protected void onPostExecute(MultipartBody.Part part) {
            if (part != null) {
                mManager.request(mManager.new ImageCallback(mImage), mManager.mApi.postImage(part));
            } else {
                mManager.notifyFailure(mImage);
            }
        }
    }
}
