package com.zhihu.matisse;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for Matisse (com.zhihu.matisse.Matisse), written for this app with only the members it
 * calls. Instead of its own gallery it starts the system's image picker (several images when more
 * than one may be chosen) or, with capture(true), the camera, and turns the result into file paths.
 */
public final class Matisse {

    /** State of the last forResult, read back by obtainPathResult. */
    private static Context sContext;
    private static File sCaptureFile;
    private static int sMaxSelectable;

    private final Activity mActivity;
    private Set<MimeType> mMimeTypes;
    private boolean mCapture;
    private int mMaxSelectable = 1;

    private Matisse(Activity activity) {
        mActivity = activity;
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity);
    }

    public Matisse choose(Set<MimeType> mimeTypes) {
        mMimeTypes = mimeTypes;
        return this;
    }

    /** true: take a new photo with the camera instead of choosing existing images. */
    public Matisse capture(boolean enable) {
        mCapture = enable;
        return this;
    }

    public Matisse maxSelectable(int maxSelectable) {
        mMaxSelectable = maxSelectable;
        return this;
    }

    public void forResult(int requestCode) {
        sContext = mActivity.getApplicationContext();
        sMaxSelectable = mMaxSelectable;
        Intent intent;
        if (mCapture) {
            // The camera hands back its picture as the "data" bitmap; obtainPathResult writes it here.
            sCaptureFile = new File(mActivity.getCacheDir(), "capture_" + System.currentTimeMillis() + ".jpg");
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        } else {
            sCaptureFile = null;
            String[] mimeTypes = new String[mMimeTypes.size()];
            int i = 0;
            for (MimeType mimeType : mMimeTypes) {
                mimeTypes[i++] = mimeType.mMimeTypeName;
            }
            intent = new Intent(Intent.ACTION_GET_CONTENT)
                    .setType("image/*")
                    .addCategory(Intent.CATEGORY_OPENABLE)
                    .putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, mMaxSelectable > 1);
        }
        mActivity.startActivityForResult(intent, requestCode);
    }

    /**
     * The chosen images as file paths, at most maxSelectable of them: file Uris give their path,
     * content Uris the MediaStore file or else a copy in the cache dir, a camera bitmap the capture
     * file. Images that can't be read are left out.
     */
    public static List<String> obtainPathResult(Intent data) {
        List<String> paths = new ArrayList<>();
        ClipData clipData = data.getClipData();
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount() && paths.size() < sMaxSelectable; i++) {
                addPath(paths, clipData.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            addPath(paths, data.getData());
        } else if (sCaptureFile != null && data.getParcelableExtra("data") != null) {
            Bitmap bitmap = data.getParcelableExtra("data");
            try (OutputStream out = new FileOutputStream(sCaptureFile)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                paths.add(sCaptureFile.getAbsolutePath());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return paths;
    }

    private static void addPath(List<String> paths, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            paths.add(uri.getPath());
            return;
        }
        try (Cursor cursor = sContext.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null && new File(cursor.getString(0)).canRead()) {
                paths.add(cursor.getString(0));
                return;
            }
        } catch (Exception e) {
            // Providers without a DATA column: the stream is copied below.
        }
        try (InputStream in = sContext.getContentResolver().openInputStream(uri)) {
            File file = File.createTempFile("pick_", ".jpg", sContext.getCacheDir());
            try (OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
            }
            paths.add(file.getAbsolutePath());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
