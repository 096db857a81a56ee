/*
 * Follows a sick member's photo from the disease-reason dialog through the camera and the preview
 * screen. It checks that the shown image is turned upright and that the file written back is
 * smaller. The test plays the camera itself: it writes a landscape JPEG with a rotate-90 EXIF tag
 * to the output path in the capture intent, then returns RESULT_OK. Native graphics mode gives
 * real pixel decoding and encoding, so the sizes checked are true ones.
 */
package com.lorvono.collectionhelppoor;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvono.collectionhelppoor.ui.PhotoPreviewActivity;
import com.lorvono.collectionhelppoor.ui.insertdata.InsertDataActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoTest extends AppTest {

    /**
     * The device's media store, which files a file:// camera output and hands back its Uri, for
     * an app targeting SDK 22.
     */
    public static class MediaStoreProvider extends ContentProvider {
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void sickMembersPhotoIsShownUprightAndSavedSmaller() throws Exception {
        // Registered under the media store authority before any activity starts, so media-store
        // calls made during the test reach this provider.
        Robolectric.buildContentProvider(MediaStoreProvider.class).create(MediaStore.AUTHORITY);
        logIn();
        // The last argument is the member's health, a serious illness, which is why she is
        // expected to be the only row in the disease list.
        InsertDataActivity insert = startHousehold("孙大海", "522627198001010079", "孙小梅", "522627198206140088", "患有大病");
        insert.findViewById(R.id.has_disease).performClick();
        // Idling commits the dialog fragment so it can be found by its "DiseaseReason" tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) insert.getSupportFragmentManager().findFragmentByTag("DiseaseReason");
        ListView sick = dialog.getDialog().findViewById(R.id.disease_reason_list);
        assertEquals(1, sick.getAdapter().getCount());
        View row = sick.getAdapter().getView(0, null, sick);
        assertEquals("孙小梅", ((TextView) row.findViewById(R.id.real_name_text_view)).getText().toString());

        row.findViewById(R.id.catch_photo).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(insert).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The test writes what a camera would to the path the app chose in EXTRA_OUTPUT.
        String path = ((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath();
        FileOutputStream out = new FileOutputStream(path);
        // A 2400x1200 landscape image, saved as JPEG at quality 90.
        Bitmap.createBitmap(2400, 1200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        ExifInterface exif = new ExifInterface(path);
        // With the rotate-90 tag, showing the image upright means swapping its sides to 1200x2400.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        shadowOf(insert).receiveResult(camera.intent, Activity.RESULT_OK, null);

        Intent preview = shadowOf(insert).getNextStartedActivity();
        PhotoPreviewActivity photo = Robolectric.buildActivity(PhotoPreviewActivity.class, preview).setup().get();
        Bitmap shown = ((BitmapDrawable) ((ImageView) photo.findViewById(R.id.photo_image_view)).getDrawable()).getBitmap();
        // 300x600 is the rotated 1200x2400 at a quarter of each side: 1200/4 = 300 and 2400/4 =
        // 600.
        assertEquals(300, shown.getWidth());
        assertEquals(600, shown.getHeight());
        // The confirm button is expected to write the reduced image back over the camera file.
        photo.findViewById(R.id.right_image_view).performClick();
        // BitmapFactory ignores EXIF orientation, so the 240x480 portrait size shows the rotation
        // is in the saved pixels. That size is a fifth of each rotated side: 1200/5 = 240 and
        // 2400/5 = 480.
        Bitmap saved = BitmapFactory.decodeStream(new FileInputStream(path));
        assertEquals(240, saved.getWidth());
        assertEquals(480, saved.getHeight());
    }
}
