package com.lorvono.collectionhelppoor.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.IOException;

/**
 * 照片处理：读取拍摄方向、旋转与缩放
 */
public class PhotoUtil {
    /**
     * The longest side, in pixels, that a saved photo keeps.
     */
    private static final int MAX_SIDE = 480;

    /**
     * 读取照片的旋转角度
     *
     * @return 0, 90, 180 or 270; 0 when the file has no orientation or cannot be read
     */
    public static int readPictureDegree(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 把照片旋转degree度，使其正立
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int degree) {
        if (bitmap == null || degree == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * 缩放比例：最长边不超过MAX_SIDE
     *
     * @param degree the rotation already applied to bitmap; the longest side is fitted whatever it is
     */
    public static float getZoomRadio(Bitmap bitmap, int degree) {
        int side = Math.max(bitmap.getWidth(), bitmap.getHeight());
        return side > MAX_SIDE ? (float) MAX_SIDE / side : 1f;
    }

    /**
     * 按比例缩放照片
     */
    public static Bitmap zoomBitmap(Bitmap bitmap, float radio) {
        Matrix matrix = new Matrix();
        matrix.postScale(radio, radio);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
