/*
 * Names photo files in a "test" folder under the shared Pictures directory and writes bitmaps to a
 * path as PNG.
 */
package com.lorvono.collectionhelppoor.util;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public abstract class FileUtil {
    private static final String PHOTO_FILE_NAME = "test";

    public static Uri getOutputPhotoUri(String photoName) {
        File photoFileDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), PHOTO_FILE_NAME);
        Uri uri = null;
        // Creates the folder when missing and leaves uri null if that fails; the file is only
        // named, as IMG_ plus getNowDate plus "_" plus photoName plus ".png", not created.
        if (!photoFileDir.exists() && !photoFileDir.mkdirs()) {

        } else {
            File photoFile = new File(photoFileDir.getPath() + File.separator + "IMG_" + DateUtil.getNowDate() + "_" + photoName + ".png");
            uri = Uri.fromFile(photoFile);
        }
        return uri;
    }

    public static File getOutputPhotoFile(String photoName) {
        File photoFileDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), PHOTO_FILE_NAME);
        File photoFile = null;
        // Unlike getOutputPhotoUri this never creates the folder and adds no prefix or extension,
        // so photoName must be the full file name; a missing folder gives null.
        if (photoFileDir.exists()) {
            photoFile = new File(photoFileDir.getPath() + File.separator + photoName);
        }
        return photoFile;
    }

    public static boolean saveBitmap(String path, Bitmap bitmap) {
        boolean flag = false;
        if (path != null && bitmap != null) {
            try {
                FileOutputStream fileOutputStream = new FileOutputStream(path);
                // PNG is lossless, so Bitmap.compress ignores the quality value 50; flag becomes
                // true only after flush and close both succeed.
                bitmap.compress(Bitmap.CompressFormat.PNG, 50, fileOutputStream);
                fileOutputStream.flush();
                fileOutputStream.close();
                flag = true;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return flag;
    }
}
