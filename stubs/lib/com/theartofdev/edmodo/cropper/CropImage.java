// Stand-in for Android-Image-Cropper's CropImage (com.theartofdev.edmodo:android-image-cropper, not served on Maven Central): the image source chooser.
package com.theartofdev.edmodo.cropper;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Parcelable;
import android.provider.MediaStore;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public final class CropImage {

    private CropImage() {
    }

    /**
     * A chooser over the camera apps (writing to the capture uri) and the gallery apps (image/*), one intent per
     * app; the documents app is left out unless includeDocuments.
     */
    public static Intent getPickImageChooserIntent(Context context, CharSequence title, boolean includeDocuments, boolean includeCamera) {
        final PackageManager manager = context.getPackageManager();
        final List<Intent> intents = new ArrayList<>();
        final Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, getCaptureImageOutputUri(context));
        final Intent gallery = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        if (includeCamera && (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || !declares(context, Manifest.permission.CAMERA)
                || context.checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)) {
            for (ResolveInfo info : manager.queryIntentActivities(camera, 0)) {
                intents.add(new Intent(camera).setClassName(info.activityInfo.packageName, info.activityInfo.name));
            }
        }
        // Unlike the library, this stub has no ACTION_PICK fallback: Android-Image-Cropper lists
        // the ACTION_PICK image apps when no app answers GET_CONTENT.
        for (ResolveInfo info : manager.queryIntentActivities(gallery, 0)) {
            if (includeDocuments || !info.activityInfo.name.equals("com.android.documentsui.DocumentsActivity")) {
                intents.add(new Intent(gallery).setClassName(info.activityInfo.packageName, info.activityInfo.name));
            }
        }
        final Intent target = intents.isEmpty() ? gallery : intents.remove(intents.size() - 1);
        return Intent.createChooser(target, title).putExtra(Intent.EXTRA_INITIAL_INTENTS, intents.toArray(new Parcelable[0]));
    }

    /** The picked image's uri, or the capture uri when the camera answered (no data, or its action). */
    public static Uri getPickImageResultUri(Context context, Intent data) {
        final boolean camera = data == null || data.getData() == null || MediaStore.ACTION_IMAGE_CAPTURE.equals(data.getAction());
        return camera ? getCaptureImageOutputUri(context) : data.getData();
    }

    /** Whether reading the uri needs READ_EXTERNAL_STORAGE: not granted, and the uri cannot be opened without it. */
    public static boolean isReadExternalStoragePermissionsRequired(Context context, Uri uri) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        try (InputStream stream = context.getContentResolver().openInputStream(uri)) {
            return stream == null;
        } catch (Exception e) {
            return true;
        }
    }

    private static Uri getCaptureImageOutputUri(Context context) {
        final File directory = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        return Uri.fromFile(new File(directory, "pickImageResult.jpeg"));
    }

    private static boolean declares(Context context, String permission) {
        try {
            final String[] permissions = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
            for (String p : permissions != null ? permissions : new String[0]) {
                if (p.equals(permission)) return true;
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return false;
    }
}
