/*
 * Runs a chain of system and in-app screens that ends with a list of local file paths for its
 * caller. onCreate reads the options and launches the picker or the camera. onActivityResult turns
 * the reply into paths with localPaths, then finishes, sends a single image to crop or preview, or
 * returns the list. picked and cameraFile carry the state between these steps, and both are saved
 * so a reply can still be handled after the activity is rebuilt.
 */
package com.jaltetix.img_selecter.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;

import com.isseiaoki.simplecropview.CropImageView;
import com.jaltetix.comm_dealer.config.StatusBarUtil;
import com.jaltetix.comm_dealer.util.FileUtil;
import com.jaltetix.comm_dealer.util.StorageUtil;
import com.jaltetix.img_selecter.util.ImageFileUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Picks images for its caller (request 66) and returns their local paths as the "outputList"
 * extra (ArrayList&lt;String&gt;). The user picks from the system's image picker (with the camera
 * offered beside it when "ShowCamera") or, with "directCamara", takes a photo at once. Up to
 * "maxSelectNum" images; a single one can then be cropped ("EnableCrop") or looked at and confirmed
 * ("EnablePreview"). "resize" scales each image down to at most 1280 px on its longer side.
 */
public class ImageSelectorActivity extends AppCompatActivity {

    /**
     * These codes tell onActivityResult which screen replied, and 69 is the code under which the
     * crop screen's reply, carrying "outputPath", is handled.
     */
    private static final int REQUEST_PICK = 1;
    private static final int REQUEST_CAMERA = 2;
    private static final int REQUEST_PREVIEW = 3;
    private static final int REQUEST_CROP = 69;
    private static final int RESIZE_MAX_SIDE = 1280;

    private int maxSelectNum;
    private boolean showCamera, enablePreview, enableCrop, directCamera, resize;
    /**
     * Set each time cameraIntent runs, before the camera app writes the photo there; localPaths
     * reads it when the reply has no uri.
     */
    private File cameraFile;
    private ArrayList<String> picked = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        maxSelectNum = intent.getIntExtra("maxSelectNum", 1);
        showCamera = intent.getBooleanExtra("ShowCamera", false);
        enablePreview = intent.getBooleanExtra("EnablePreview", false);
        enableCrop = intent.getBooleanExtra("EnableCrop", false);
        directCamera = intent.getBooleanExtra("directCamara", false);
        resize = intent.getBooleanExtra("resize", false);
        // A restored instance takes back its saved state and does not open the picker a second
        // time, so the reply from the screen it opened before is handled with that state.
        if (savedInstanceState != null) {
            String cameraPath = savedInstanceState.getString("cameraPath");
            cameraFile = cameraPath == null ? null : new File(cameraPath);
            ArrayList<String> savedPicked = savedInstanceState.getStringArrayList("picked");
            if (savedPicked != null) {
                picked = savedPicked;
            }
            return;
        }
        openPicker();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putStringArrayList("picked", picked);
        if (cameraFile != null) {
            outState.putString("cameraPath", cameraFile.getPath());
        }
    }

    private void openPicker() {
        if (directCamera) {
            startActivityForResult(cameraIntent(), REQUEST_CAMERA);
            return;
        }
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        // Multiple selection is asked for only when more than one image is allowed, and localPaths
        // still caps the count at maxSelectNum.
        pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectNum > 1);
        Intent chooser = Intent.createChooser(pick, "选择图片");
        if (showCamera) {
            // The camera is an extra chooser entry, and building it calls cameraIntent, so
            // cameraFile is set even when a gallery image is chosen.
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{cameraIntent()});
        }
        startActivityForResult(chooser, REQUEST_PICK);
    }

    private Intent cameraIntent() {
        cameraFile = ImageFileUtil.getCameraFile(this);
        // The camera writes straight to cameraFile through the uri StatusBarUtil builds for it,
        // with read and write permission granted on that uri.
        return new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, StatusBarUtil.getFileUri(this, cameraFile))
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any cancel finishes with no result set, so the caller gets RESULT_CANCELED. The
        // exception is a cancelled preview, which clears picked and starts picking again.
        if (resultCode != RESULT_OK) {
            if (requestCode == REQUEST_PREVIEW) {
                // back from the preview: pick again
                picked.clear();
                openPicker();
            } else {
                finish();
            }
            return;
        }
        switch (requestCode) {
            case REQUEST_PICK:
            case REQUEST_CAMERA:
                // When the reply carries no uri, localPaths falls back to cameraFile, which covers
                // both the direct camera and the chooser's camera entry.
                picked = localPaths(data);
                if (picked.isEmpty()) {
                    finish();
                } else if (enableCrop && picked.size() == 1) {
                    ImageCropActivity.start(this, picked.get(0), CropImageView.CropMode.FREE);
                } else if (enablePreview && picked.size() == 1) {
                    ImagePreviewActivity.start(this, picked.get(0), REQUEST_PREVIEW);
                } else {
                    returnPicked();
                }
                break;
            case REQUEST_CROP:
                // The crop replaces the only picked image, and picked is non-empty here because it
                // was kept or restored from the pick step.
                picked.set(0, data.getStringExtra("outputPath"));
                returnPicked();
                break;
            case REQUEST_PREVIEW:
                returnPicked();
                break;
        }
    }

    /**
     * Local files of the picked images, at most maxSelectNum: the camera's file when the picker
     * returned no uri, a file uri's own path, a copy of any other uri's content.
     */
    private ArrayList<String> localPaths(Intent data) {
        ArrayList<Uri> uris = new ArrayList<>();
        if (data != null && data.getClipData() != null) {
            for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                uris.add(data.getClipData().getItemAt(i).getUri());
            }
        } else if (data != null && data.getData() != null) {
            uris.add(data.getData());
        }
        ArrayList<String> paths = new ArrayList<>();
        // The camera file counts only when it is non-empty, so a camera that was opened but wrote
        // nothing adds no path.
        if (uris.isEmpty() && cameraFile != null && cameraFile.length() > 0) {
            paths.add(cameraFile.getPath());
        }
        for (Uri uri : uris) {
            if (paths.size() >= Math.max(1, maxSelectNum)) {
                break;
            }
            try {
                // File uris are used as they are, and any other scheme is copied into the camera
                // folder. A uri that fails to copy is left out, and the others still count.
                paths.add("file".equals(uri.getScheme()) ? uri.getPath() : copyToLocal(uri));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (resize) {
            for (int i = 0; i < paths.size(); i++) {
                paths.set(i, resized(paths.get(i)));
            }
        }
        return paths;
    }

    private String copyToLocal(Uri uri) throws IOException {
        InputStream in = getContentResolver().openInputStream(uri);
        if (in == null) {
            // A null stream is treated like a failed copy, so localPaths skips this uri.
            throw new IOException("no stream for " + uri);
        }
        File file = ImageFileUtil.getCameraFile(this);
        FileUtil.copyStream(in, file);
        return file.getPath();
    }

    /**
     * A copy of the image in the scale folder, longer side at most 1280 px; the path itself when
     * it is already small enough or can't be decoded.
     */
    private String resized(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Only the size is read here. When the file can't be decoded, outWidth and outHeight stay
        // -1, so longer is -1 and the path is returned unchanged.
        BitmapFactory.decodeFile(path, options);
        int longer = Math.max(options.outWidth, options.outHeight);
        if (longer <= RESIZE_MAX_SIDE) {
            return path;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        // Takes the largest power of two that keeps the longer side at 1280 or more. For 5000 px,
        // 2500 passes with 2 and 1250 fails with 4, so inSampleSize is 2.
        while (longer / (options.inSampleSize * 2) >= RESIZE_MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap sampled = BitmapFactory.decodeFile(path, options);
        if (sampled == null) {
            return path;
        }
        // Finishes the exact fit: a 2500x1500 sampled image gives scale 0.512 and becomes
        // 1280x768. An image already within 1280 is saved as it was decoded.
        float scale = (float) RESIZE_MAX_SIDE / Math.max(sampled.getWidth(), sampled.getHeight());
        Bitmap scaled = scale < 1 ? Bitmap.createScaledBitmap(sampled, Math.round(sampled.getWidth() * scale),
                Math.round(sampled.getHeight() * scale), true) : sampled;
        String out = StorageUtil.getScaleDir(this) + new File(path).getName();
        // The copy keeps the source file name in the scale folder, and the unscaled path is
        // returned when saving fails.
        return FileUtil.saveBitmap(scaled, out) ? out : path;
    }

    private void returnPicked() {
        setResult(RESULT_OK, new Intent().putExtra("outputList", picked));
        finish();
    }
}
