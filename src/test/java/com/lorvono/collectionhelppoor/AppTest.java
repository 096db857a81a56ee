package com.lorvono.collectionhelppoor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvono.collectionhelppoor.core.family.FamilyService;
import com.lorvono.collectionhelppoor.core.live.LiveService;
import com.lorvono.collectionhelppoor.core.org.OrgService;
import com.lorvono.collectionhelppoor.core.reason.ReasonService;
import com.lorvono.collectionhelppoor.model.FamilyEntity;
import com.lorvono.collectionhelppoor.ui.LoginActivity;
import com.lorvono.collectionhelppoor.ui.MainActivity;
import com.lorvono.collectionhelppoor.ui.insertdata.FamilyActivity;
import com.lorvono.collectionhelppoor.ui.insertdata.InsertDataActivity;
import com.lorvono.collectionhelppoor.util.ClientUtil;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Protocol;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import backend.PoorBackend;
import okio.Buffer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests that run the app: one backend stand-in per test JVM (unless -Dpoor.api.base
 * names a running one), reset to its seed before each test, and the app's static singletons
 * cleared, since Robolectric keeps a class's statics from one test to the next.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    static final String ACCOUNT = "cun01";
    static final String PASSWD = "123456";
    private static PoorBackend backend;
    private static ActivityController<InsertDataActivity> inserting;

    private static final String[] STATICS = {
            "core.account.AccountService#accountService", "core.account.AccountService#sharedPreferences",
            "core.org.OrgService#orgService", "core.reason.ReasonService#reasonService",
            "core.live.LiveService#liveService", "core.family.FamilyService#familyService",
            "core.DataControlService#dataControlService", "core.version.VersionService#sharedPreferences",
            "ui.MainFragment#mainFragment", "ui.MainFragment#asyncCurrentCount", "ui.MainFragment#newCurrentCount",
            "ui.insertdata.HouseholdFragment#householdFragment", "ui.insertdata.FamilyFragment#familyFragment",
            "ui.insertdata.PoorReasonFragment#poorReasonFragment", "ui.insertdata.InsertDataActivity#photoName",
            "util.ClientResolve#count"};

    @Before
    public void freshApp() throws Exception {
        if (backend == null && System.getProperty("poor.api.base") == null) {
            backend = PoorBackend.start(0, "stubs/backend/seed.json");
            System.setProperty("poor.api.base", backend.baseUrl());
        }
        if (backend != null) {
            backend.reset();
        }
        for (String name : STATICS) {
            String[] parts = name.split("#");
            Field field = Class.forName("com.lorvono.collectionhelppoor." + parts[0]).getDeclaredField(parts[1]);
            field.setAccessible(true);
            field.set(null, field.getType() == int.class ? (Object) 0 : null);
        }
        httpClient().interceptors().clear();
    }

    private static OkHttpClient httpClient() throws Exception {
        Field field = ClientUtil.class.getDeclaredField("client");
        field.setAccessible(true);
        return (OkHttpClient) field.get(null);
    }

    /**
     * Makes the app's HTTP client answer a failure, without asking the backend, to the first
     * count requests whose url holds path and whose body holds part. Returns the urls of all the
     * requests that match.
     */
    static List<String> failRequests(String path, String part, int count) throws Exception {
        List<String> urls = new ArrayList<>();
        httpClient().interceptors().add(chain -> {
            Request request = chain.request();
            Buffer body = new Buffer();
            request.body().writeTo(body);
            if (!request.urlString().contains(path) || !body.readUtf8().contains(part)) {
                return chain.proceed(request);
            }
            urls.add(request.urlString());
            if (urls.size() > count) {
                return chain.proceed(request);
            }
            return new Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200)
                    .body(ResponseBody.create(null, "{\"errorCode\":1,\"errorMsg\":\"失败\",\"data\":[]}")).build();
        });
        return urls;
    }

    /**
     * Runs the main looper until condition holds; AsyncTasks work on real threads and post their
     * results to it.
     */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 1200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(25);
        }
        fail("timed out");
    }

    /**
     * Types the account and password into the login screen and taps login.
     */
    static LoginActivity typeLogin(String account, String passwd) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edit_text_user_name)).setText(account);
        ((EditText) login.findViewById(R.id.edit_text_pass)).setText(passwd);
        login.findViewById(R.id.login_layout).performClick();
        return login;
    }

    /**
     * Logs the seed's village account in through the login screen.
     */
    static void logIn() throws Exception {
        final LoginActivity login = typeLogin(ACCOUNT, PASSWD);
        waitFor(() -> login.isFinishing());
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Taps the OK button of the dialog shown under tag.
     */
    static void confirm(FragmentActivity activity, String tag) {
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        dialog.getDialog().findViewById(android.R.id.button1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Fills FamilyActivity, started for a result from host, saves it and hands its result back.
     */
    static void addMember(Activity host, String name, String idNumber, String healthy) {
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        FamilyActivity family = Robolectric.buildActivity(FamilyActivity.class, started.intent).setup().get();
        type(family, R.id.name_edit_text, name);
        type(family, R.id.nation_edit_text, "汉族");
        type(family, R.id.relation_edit_text, "配偶");
        type(family, R.id.id_number_edit_view, idNumber);
        type(family, R.id.school_edit_text, "非在校生");
        type(family, R.id.education_edit_text, "小学");
        type(family, R.id.healthy_edit_text, healthy);
        type(family, R.id.workforce_edit_text, "普通劳动力");
        type(family, R.id.workforce_statues_edit_text, "其他");
        type(family, R.id.workforce_hours_edit_text, "6");
        saveMember(host, started, family);
    }

    /**
     * Opens the member list of a correction screen, taps the member at position and saves it
     * under a new name, leaving every other field as the form filled it.
     */
    static void renameMember(Activity host, int position, String name) {
        host.findViewById(R.id.family_display_layout).performClick();
        ListView members = host.findViewById(R.id.family_list_view);
        members.performItemClick(null, position, members.getAdapter().getItemId(position));
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        FamilyActivity family = Robolectric.buildActivity(FamilyActivity.class, started.intent).setup().get();
        type(family, R.id.name_edit_text, name);
        saveMember(host, started, family);
    }

    private static void saveMember(Activity host, ShadowActivity.IntentForResult started, FamilyActivity family) {
        family.findViewById(R.id.right_image_view).performClick();
        Intent result = shadowOf(family).getResultIntent();
        shadowOf(host).receiveResult(started.intent, shadowOf(family).getResultCode(), result);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The names of a household's members staged in temp_family, in row order.
     */
    static List<String> tempMembers(String masterId) {
        List<String> names = new ArrayList<>();
        for (FamilyEntity member : FamilyService.getInstance(RuntimeEnvironment.getApplication()).getTemp(masterId)) {
            names.add(member.getReal_name());
        }
        return names;
    }

    /**
     * Starts InsertDataActivity and goes through the head, one more member and any further
     * name and ID number pairs in more to the poverty reasons step.
     */
    static InsertDataActivity startHousehold(String master, String masterId, String member, String memberId, String healthy,
                                             String... more) {
        inserting = Robolectric.buildActivity(InsertDataActivity.class).setup();
        InsertDataActivity insert = inserting.get();
        type(insert, R.id.master_name_edit_text, master);
        type(insert, R.id.id_number_edit_text, masterId);
        type(insert, R.id.phone_edit_text, "13812345678");
        type(insert, R.id.bank_edit_text, "农村信用社");
        type(insert, R.id.bank_account_edit_text, "6228480012345678");
        insert.findViewById(R.id.next_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        insert.findViewById(R.id.add_family_button).performClick();
        addMember(insert, member, memberId, healthy);
        for (int i = 0; i < more.length; i += 2) {
            insert.findViewById(R.id.add_family_button).performClick();
            addMember(insert, more[i], more[i + 1], healthy);
        }
        insert.findViewById(R.id.next_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return insert;
    }

    /**
     * Enters a household through InsertDataActivity: the head, the members, a reason and the
     * farmland, then finishes and confirms.
     */
    static InsertDataActivity enterHousehold(String master, String masterId, String member, String memberId, String... more) {
        InsertDataActivity insert = startHousehold(master, masterId, member, memberId, "健康", more);
        type(insert, R.id.farmlands_edit_text, "3.5");
        insert.findViewById(R.id.has_land).performClick();
        insert.findViewById(R.id.finish_layout).performClick();
        confirm(insert, "Finish");
        // A finished screen is destroyed, as on a device, so the next entry can take its fragments.
        inserting.pause().stop().destroy();
        return insert;
    }

    /**
     * Taps the sync tile of the main screen with empty tables and waits until the area's three
     * households are stored with their members, living conditions and reasons.
     */
    static MainActivity pullArea() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.async_data_layout).performClick();
        waitFor(AppTest::areaPulled);
        return main;
    }

    /**
     * Logs in, taps the view id on the main screen and closes that screen before the work the
     * tap started has answered.
     */
    static MainActivity tapAndCloseMain(int id) throws Exception {
        logIn();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(id).performClick();
        main.pause().stop().destroy();
        return main.get();
    }

    /**
     * Whether the area's three households are stored with their members, living conditions and
     * reasons.
     */
    static boolean areaPulled() {
        Context app = RuntimeEnvironment.getApplication();
        List<String> masterIds = OrgService.getInstance(app).getAllMasterId();
        for (String masterId : masterIds) {
            if (FamilyService.getInstance(app).getOrgFamily(masterId).size() != 2
                    || LiveService.getInstance(app).getLive(masterId) == null
                    || ReasonService.getInstance(app).getReason(masterId) == null) {
                return false;
            }
        }
        return masterIds.size() == 3;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
