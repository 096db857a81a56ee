/*
 * Drives the drawer's actions on the main screen from end to end: clearing all local tables,
 * opening the about screen, logging out, and the update check. For the update, the tests tap the
 * tile and let the background check answer. One then shows that a screen closed in the meantime
 * gets no dialog. The other accepts the offer, runs UpdateService by hand and checks that the
 * downloaded file goes to the package installer with the backend's exact bytes.
 */
package com.lorvono.collectionhelppoor;

import android.app.Application;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.widget.TextView;

import com.lorvono.collectionhelppoor.core.account.AccountService;
import com.lorvono.collectionhelppoor.core.family.FamilyService;
import com.lorvono.collectionhelppoor.core.live.LiveService;
import com.lorvono.collectionhelppoor.core.org.OrgService;
import com.lorvono.collectionhelppoor.core.reason.ReasonService;
import com.lorvono.collectionhelppoor.core.version.UpdateService;
import com.lorvono.collectionhelppoor.ui.AboutActivity;
import com.lorvono.collectionhelppoor.ui.LoginActivity;
import com.lorvono.collectionhelppoor.ui.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.atomic.AtomicBoolean;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DrawerTest extends AppTest {

    @Test
    public void clearAllAboutAndExit() throws Exception {
        logIn();
        // Pulling the area and entering one household fill both the synced and the staged tables,
        // so the clear below has rows of each kind to remove.
        MainActivity main = pullArea();
        enterHousehold("孙大海", "522627198001010079", "孙小梅", "522627198206140088");
        main.findViewById(R.id.clear_all_layout).performClick();
        confirm(main, "ClearAll");
        Application app = RuntimeEnvironment.getApplication();
        // One id entered above and one other; each is checked in both the synced and the staged
        // table of every service.
        String[] masterIds = {"522627196503120017", "522627198001010079"};
        assertEquals(0, OrgService.getInstance(app).getOrgCount());
        assertEquals(0, OrgService.getInstance(app).getTempOrgCount());
        for (String masterId : masterIds) {
            assertEquals(0, FamilyService.getInstance(app).getOrgFamily(masterId).size());
            assertEquals(0, FamilyService.getInstance(app).getTemp(masterId).size());
            assertNull(LiveService.getInstance(app).getLive(masterId));
            assertNull(LiveService.getInstance(app).getTempLive(masterId));
            assertNull(ReasonService.getInstance(app).getReason(masterId));
            assertNull(ReasonService.getInstance(app).getTempByMasterId(masterId));
        }

        // The tile only starts AboutActivity, so the test builds it from the captured intent to
        // read the version text it shows.
        main.findViewById(R.id.about_layout).performClick();
        Intent about = shadowOf(main).getNextStartedActivity();
        AboutActivity aboutActivity = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
        assertEquals("V - 1.1", text(aboutActivity, R.id.about_version_text_view));

        // Logging out must finish the main screen, start LoginActivity and clear the login state.
        main.findViewById(R.id.exit_layout).performClick();
        assertTrue(main.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertFalse(AccountService.getInstance(app).isLogin());
    }

    @Test
    public void versionAnswerAfterTheMainScreenIsClosedShowsNothing() throws Exception {
        // The tile is tapped and the screen destroyed before the version check answers.
        MainActivity main = tapAndCloseMain(R.id.update_app_layout);
        AtomicBoolean answered = new AtomicBoolean();
        // SERIAL_EXECUTOR runs AsyncTasks one after another, so once this later task runs, the
        // version check has finished and posted its result.
        AsyncTask.SERIAL_EXECUTOR.execute(() -> answered.set(true));
        waitFor(answered::get);
        // Runs the posted result; if the closed screen still accepted a dialog, one would be added
        // at this point.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(main.getSupportFragmentManager().findFragmentByTag("UpdateVersion"));
    }

    @Test
    public void newerVersionIsDownloadedAndOfferedToTheInstaller() throws Exception {
        logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.update_app_layout).performClick();
        // The check runs in the background, so the main looper is spun until the dialog appears
        // under its tag.
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("UpdateVersion") != null);
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("UpdateVersion");
        assertEquals("有最新版本是否更新", ((TextView) dialog.getDialog().findViewById(android.R.id.message)).getText().toString());
        confirm(main, "UpdateVersion");

        Application app = RuntimeEnvironment.getApplication();
        // Confirming starts UpdateService instead of downloading in place; its intent is captured
        // here.
        Intent download = shadowOf(app).getNextStartedService();
        assertEquals(UpdateService.class.getName(), download.getComponent().getClassName());
        // Activity starts recorded earlier are drained, so the next one seen after the download is
        // the installer.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // drops the screens opened before the download
        }
        // Robolectric only records started services, so the test creates this one and delivers a
        // single start command itself.
        Robolectric.buildService(UpdateService.class, download).create().startCommand(0, 1);
        // peek leaves the intent queued for the next line to take.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(install.getData().getPath());
        // The apk is saved as update.apk in the public Downloads folder, and its bytes must equal
        // the backend's file, so the whole body was written.
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "update.apk"), apk);
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/backend/update.apk")), Files.readAllBytes(apk.toPath()));
    }
}
