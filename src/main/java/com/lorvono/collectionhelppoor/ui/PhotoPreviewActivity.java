/*
 * Shows a photo picked by the "photoName" extra, decoded at reduced size and turned by the angle
 * PhotoUtil reads from the file, and lets the user save it or close the screen. init runs from
 * onCreate and fills photoPath, degree and bitmap. onClick later reads those three fields: the
 * right action-bar button scales the bitmap and writes it back to the same path it was read from,
 * and the left button finishes the activity.
 */
package com.lorvono.collectionhelppoor.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.lorvono.collectionhelppoor.R;
import com.lorvono.collectionhelppoor.util.FileUtil;
import com.lorvono.collectionhelppoor.util.PhotoUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class PhotoPreviewActivity extends BaseAppCompatActivity implements View.OnClickListener {

    private ImageView previewImageView;
    private String photoPath;
    private Bitmap bitmap;
    /**
     * Angle read from the photo file in init, kept because onClick passes it to getZoomRadio as
     * well.
     */
    int degree;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_preview);
        init();
    }

    private void init() {
        initActionBar(getString(R.string.preview_photo), R.drawable.ic_cross, R.drawable.ic_checkmark);
        previewImageView = (ImageView) findViewById(R.id.photo_image_view);
        if (getIntent().getExtras() != null) {
            String photoName = (String) getIntent().getExtras().get("photoName");
            File photoFile = FileUtil.getOutputPhotoFile(photoName);
            photoPath = photoFile.getPath();
            degree = PhotoUtil.readPictureDegree(photoPath);
            // inSampleSize 4 divides each side by four, so a 4000x3000 file decodes to 1000x750,
            // one sixteenth of the pixels.
            BitmapFactory.Options options = new BitmapFactory.Options();
            //图片大小为原来的1/4
            options.inSampleSize = 4;
            FileInputStream fis;
            try {
                fis = new FileInputStream(photoFile);
                Bitmap decodedBitmap = BitmapFactory.decodeStream(fis, null, options);
                fis.close();
                // The field holds the rotated bitmap, not the decoded one, so the later save
                // starts from the rotated pixels.
                bitmap = PhotoUtil.rotateBitmap(decodedBitmap, degree);
                previewImageView.setImageBitmap(bitmap);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onClick(View v) {
        // The base activity's handler runs first, then this one picks the action by button id.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.left_image_view:
                finish();
                break;
            case R.id.right_image_view:
                // The ratio comes from the preview bitmap and the stored angle, and the scaled
                // result overwrites the file at photoPath, the same file init decoded.
                float radio = PhotoUtil.getZoomRadio(bitmap, degree);
                Bitmap zoomBitmap = PhotoUtil.zoomBitmap(bitmap, radio);
                FileUtil.saveBitmap(photoPath, zoomBitmap);
                Toast.makeText(this, getString(R.string.save_photo_success), Toast.LENGTH_SHORT).show();

                break;
        }
    }
}
