/*
 * A small replacement of the EasyPhotos library's album screen, written from the app's callers: a
 * window-less activity that hands the choice to the system's image picker (ACTION_GET_CONTENT, several
 * images when the count allows), offering the camera beside it when asked and the FileProvider
 * authority serves this app. Each picked image is copied into the cache so that it has a file path; the
 * already selected photos come first, and the result holds at most `count` Photos under
 * EasyPhotos.RESULT_PHOTOS.
 */
package com.huantansheng.easyphotos.ui;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class EasyPhotosActivity extends Activity {

    public static final String EXTRA_SHOW_CAMERA = "easyPhotosShowCamera";
    public static final String EXTRA_AUTHORITY = "easyPhotosFileProviderAuthority";
    public static final String EXTRA_COUNT = "easyPhotosCount";
    public static final String EXTRA_SELECTED = "easyPhotosSelected";

    private static final int REQUEST_PICK = 1;
    private static final String STATE_CAMERA_FILE = "cameraFile";

    private File cameraFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            String path = savedInstanceState.getString(STATE_CAMERA_FILE);
            cameraFile = path == null ? null : new File(path);
            return;
        }
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType("image/*");
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        // The system picker cannot cap how many images are chosen, so any beyond count are dropped
        // only after picking; the library's album stops the selection at the count instead.
        pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getIntExtra(EXTRA_COUNT, 1) > 1);
        Intent chooser = Intent.createChooser(pick, null);
        Intent camera = getIntent().getBooleanExtra(EXTRA_SHOW_CAMERA, false) ? cameraIntent() : null;
        if (camera != null) {
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{camera});
        }
        startActivityForResult(chooser, REQUEST_PICK);
    }

    private Intent cameraIntent() {
        String authority = getIntent().getStringExtra(EXTRA_AUTHORITY);
        if (authority == null || getPackageManager().resolveContentProvider(authority, 0) == null) {
            return null;
        }
        File dir = new File(getCacheDir(), "easyPhotos");
        dir.mkdirs();
        cameraFile = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        Uri output = FileProvider.getUriForFile(this, authority, cameraFile);
        Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        camera.putExtra(MediaStore.EXTRA_OUTPUT, output);
        camera.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return camera;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (cameraFile != null) {
            outState.putString(STATE_CAMERA_FILE, cameraFile.getAbsolutePath());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) {
            return;
        }
        if (resultCode != RESULT_OK) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        int count = getIntent().getIntExtra(EXTRA_COUNT, 1);
        ArrayList<Photo> photos = new ArrayList<>();
        ArrayList<Photo> selected = getIntent().getParcelableArrayListExtra(EXTRA_SELECTED);
        if (selected != null) {
            photos.addAll(selected);
        }
        List<Uri> picked = pickedUris(data);
        if (picked.isEmpty() && cameraFile != null && cameraFile.length() > 0) {
            photos.add(new Photo(cameraFile.getName(), Uri.fromFile(cameraFile), cameraFile.getAbsolutePath(), "image/jpeg"));
        }
        for (Uri uri : picked) {
            Photo photo = copyToCache(uri);
            if (photo != null) {
                photos.add(photo);
            }
        }
        while (photos.size() > count) {
            photos.remove(photos.size() - 1);
        }
        Intent result = new Intent();
        result.putParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS, photos);
        setResult(RESULT_OK, result);
        finish();
    }

    private static List<Uri> pickedUris(Intent data) {
        List<Uri> uris = new ArrayList<>();
        if (data == null) {
            return uris;
        }
        ClipData clipData = data.getClipData();
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                if (clipData.getItemAt(i).getUri() != null) {
                    uris.add(clipData.getItemAt(i).getUri());
                }
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        return uris;
    }

    /**
     * The picked content is copied into the app cache and the copy's path is returned, unlike the
     * library, whose Photo path points at the image's own file on the device.
     */
    private Photo copyToCache(Uri uri) {
        ContentResolver resolver = getContentResolver();
        String type = resolver.getType(uri);
        String extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
        if (type == null) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        } else {
            extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
        }
        File dir = new File(getCacheDir(), "easyPhotos");
        dir.mkdirs();
        File file = new File(dir, "IMG_" + System.nanoTime() + "." + (extension == null || extension.isEmpty() ? "jpg" : extension));
        try (InputStream in = resolver.openInputStream(uri)) {
            if (in == null) {
                return null;
            }
            try (OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
        } catch (IOException e) {
            file.delete();
            return null;
        }
        String name = uri.getLastPathSegment();
        return new Photo(name == null ? file.getName() : name, uri, file.getAbsolutePath(), type);
    }
}
