/*
 * Runs the app's home screen: it shows how many households are synced and how many are newly
 * entered or corrected on the device, opens four other screens from tiles, and runs the sync from
 * a fifth tile. When both the temp and formal stores are empty, a sync pulls every household of
 * the account's area, then fetches each head's family members, living conditions and difficulty
 * reasons. Otherwise it uploads each temp household, and on an ErrorData reply uploads that head's
 * children, then refetches the server copy through asyncOneOrg. All network work is started as
 * tasks whose onPostExecute callbacks chain the next step, and the callbacks share the services
 * and applicationContext set up in onViewCreated. onViewCreated must therefore run before any
 * click or sync.
 */
package com.lorvono.collectionhelppoor.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvono.collectionhelppoor.R;
import com.lorvono.collectionhelppoor.core.Config;
import com.lorvono.collectionhelppoor.core.DataControlService;
import com.lorvono.collectionhelppoor.core.account.AccountService;
import com.lorvono.collectionhelppoor.core.family.FamilyService;
import com.lorvono.collectionhelppoor.core.family.GetAllOrgFamilyTask;
import com.lorvono.collectionhelppoor.core.family.SaveFamilyTask;
import com.lorvono.collectionhelppoor.core.live.GetLiveTask;
import com.lorvono.collectionhelppoor.core.live.LiveService;
import com.lorvono.collectionhelppoor.core.live.SaveLiveTask;
import com.lorvono.collectionhelppoor.core.org.GetAllOrgTask;
import com.lorvono.collectionhelppoor.core.org.GetOneOrgTask;
import com.lorvono.collectionhelppoor.core.org.OrgListParams;
import com.lorvono.collectionhelppoor.core.org.OrgService;
import com.lorvono.collectionhelppoor.core.org.SaveOrgTask;
import com.lorvono.collectionhelppoor.core.reason.GetDiseaseReasonTask;
import com.lorvono.collectionhelppoor.core.reason.GetReasonTask;
import com.lorvono.collectionhelppoor.core.reason.ReasonService;
import com.lorvono.collectionhelppoor.core.reason.SaveReasonTask;
import com.lorvono.collectionhelppoor.model.ErrorArray;
import com.lorvono.collectionhelppoor.model.ErrorData;
import com.lorvono.collectionhelppoor.model.FamilyEntity;
import com.lorvono.collectionhelppoor.model.FamilyReq;
import com.lorvono.collectionhelppoor.model.FamilyResp;
import com.lorvono.collectionhelppoor.model.LiveEntity;
import com.lorvono.collectionhelppoor.model.LiveReq;
import com.lorvono.collectionhelppoor.model.LiveResp;
import com.lorvono.collectionhelppoor.model.OrgListResp;
import com.lorvono.collectionhelppoor.model.OrgOneReq;
import com.lorvono.collectionhelppoor.model.OrgOneResp;
import com.lorvono.collectionhelppoor.model.ReasonReq;
import com.lorvono.collectionhelppoor.model.ReasonResp;
import com.lorvono.collectionhelppoor.model.SaveFamily;
import com.lorvono.collectionhelppoor.model.SaveOrgReq;
import com.lorvono.collectionhelppoor.model.reason.DiseaseReasonResp;
import com.lorvono.collectionhelppoor.ui.helpnote.HelpNoteActivity;
import com.lorvono.collectionhelppoor.ui.insertdata.InsertDataActivity;
import com.lorvono.collectionhelppoor.ui.localdata.LocalDataActivity;
import com.lorvono.collectionhelppoor.ui.showdata.ShowPoorActivity;
import com.lorvono.collectionhelppoor.util.JSONUtil;
import com.lorvono.collectionhelppoor.util.NetWorkUtil;
import com.lorvono.collectionhelppoor.util.StringUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * One onClick serves the four navigation tiles and the sync frame, and tells them apart by view
 * id.
 */
public class MainFragment extends Fragment implements View.OnClickListener {

    /**
     * Root view inflated in onCreateView; onViewCreated looks up every child view through this
     * field rather than through its own view parameter.
     */
    private View mainView;

    /**
     * 录入新数据
     */
    private RelativeLayout insertDataRelativeLayout;


    /**
     * 点击后查看帮扶户信息
     */
    private RelativeLayout displayDataRelativeLayout;

    /**
     * 显示帮扶笔记
     */
    private RelativeLayout helpPoorNoteRelativeLayout;

    /**
     * 异步数据布局
     * {@link #onClick(View)}点击后执行{@link #asyncDataControl()}
     */
    private FrameLayout asyncDataLayout;

    /**
     * 同步数据加载动画
     */
    private Animation asyncLoopAnimation;


    /**
     * 同步对象
     */
    private DataControlService dataControlService;

    /**
     * 所有户主ID
     * 用于拉取各户的家庭成员、居住情况与困难原因
     */
    private List<String> masterIdList;

    /**
     * Icon that starts spinning with asyncLoopAnimation when a sync click passes the network
     * check.
     */
    private ImageView asyncLoopImageView;

    /**
     * 显示数字的text控件
     */
    private TextView asyncedDataTextView;

    /**
     * 显示新录入的/修正数据
     */
    private TextView newAsyncDataTextView;

    /**
     * Holds the single instance handed out by getInstance; being static, it lives as long as the
     * class stays loaded.
     */
    private static MainFragment mainFragment = null;

    /**
     * These five services are fetched in onViewCreated with the application context, and the task
     * callbacks rely on them being set.
     */
    private AccountService accountService;
    private OrgService orgService;
    private LiveService liveService;
    private FamilyService familyService;
    private ReasonService reasonService;

    /**
     * The application context, which the sync callbacks use once this fragment has left its
     * activity and getActivity() is null.
     */
    private Context applicationContext;

    /**
     * 同步数量
     */
    int asyncCount;

    /**
     * 同步计数
     */
    public static int asyncCurrentCount = 0;

    /**
     * 新录入计数
     */
    public static int newCurrentCount = 0;

    /**
     * 新录入数量
     */
    int newCount;

    /**
     * Tile whose click opens LocalDataActivity.
     */
    private RelativeLayout localDataModifyLayout;

    /**
     * Creates the fragment on the first call and returns that same object on every later call.
     */
    public static MainFragment getInstance() {
        if (mainFragment == null) {
            mainFragment = new MainFragment();
        }
        return mainFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mainView = inflater.inflate(R.layout.fragment_main, container, false);
        return mainView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Wires the tiles, prepares the spin animation, gets the services, shows the starting
        // counts and then starts the counting animations. asyncCount and newCount must be read
        // before the two animation methods run, because their timer tasks count up to those
        // fields.
        super.onViewCreated(view, savedInstanceState);
        insertDataRelativeLayout = (RelativeLayout) mainView.findViewById(R.id.insert_data_layout);
        displayDataRelativeLayout = (RelativeLayout) mainView.findViewById(R.id.display_data_layout);
        helpPoorNoteRelativeLayout = (RelativeLayout) mainView.findViewById(R.id.help_poor_note_layout);
        localDataModifyLayout = (RelativeLayout) mainView.findViewById(R.id.local_data_layout);

        // All five clickable layouts share this fragment as their listener, so a new tile also
        // needs a case in onClick.
        insertDataRelativeLayout.setOnClickListener(this);
        displayDataRelativeLayout.setOnClickListener(this);
        helpPoorNoteRelativeLayout.setOnClickListener(this);
        localDataModifyLayout.setOnClickListener(this);

        asyncedDataTextView = (TextView) mainView.findViewById(R.id.async_data_text_view);
        newAsyncDataTextView = (TextView) mainView.findViewById(R.id.new_insert_text_view);

        asyncDataLayout = (FrameLayout) mainView.findViewById(R.id.async_data_layout);
        asyncDataLayout.setOnClickListener(this);

        asyncLoopImageView = (ImageView) mainView.findViewById(R.id.async_loop_image_view);

        // The animation is loaded with the activity as context; the linear interpolator set next
        // replaces the resource's own timing, so progress stays even across each turn.
        asyncLoopAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.loop_image_view);

        LinearInterpolator linearInterpolator = new LinearInterpolator();
        asyncLoopAnimation.setInterpolator(linearInterpolator);

        /**
         * 初始化查询对象
         */
        orgService = OrgService.getInstance(getActivity().getApplicationContext());
        // Each service receives the application context rather than the activity, so the
        // singletons do not keep the activity alive.
        accountService = AccountService.getInstance(getActivity().getApplicationContext());
        liveService = LiveService.getInstance(getActivity().getApplicationContext());
        familyService = FamilyService.getInstance(getActivity().getApplicationContext());
        reasonService = ReasonService.getInstance(getActivity().getApplicationContext());
        dataControlService = DataControlService.getInstance(getActivity().getApplicationContext());
        // Kept so the task callbacks can still show toasts and read resources.
        applicationContext = getActivity().getApplicationContext();

        // The synced count comes from the formal org store and the new count from the temp org
        // store. Each label is built from a prefix, the number and a suffix, so 30 formal and 4
        // temp households give the two labels with 30 and 4 in them.
        asyncCount = orgService.getOrgCount();
        asyncedDataTextView.setText(StringUtil.stringAppend("已同步", String.valueOf(asyncCount), "条"));
        newCount = orgService.getTempOrgCount();
        newAsyncDataTextView.setText(StringUtil.stringAppend("新录入修正", String.valueOf(newCount), "条"));

        /**
         * 数字随时间变化
         */
        asyncCountAndNewInsertCount();
        // Both animations start from the static counters, which nothing in this class resets to
        // zero, so a later view creation counts on from where the last one stopped.
        countNewInsertData();

        accountService = AccountService.getInstance(getActivity().getApplicationContext());
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; an unknown id does nothing.
        switch (v.getId()) {
            case R.id.async_data_layout:
                // Without a network, only the no_network toast is shown and no task starts.
                if (NetWorkUtil.isNetWork(getActivity())) {
                    asyncLoopImageView.startAnimation(asyncLoopAnimation);
                    // asyncDataControl only starts tasks and returns at once, so the counts read
                    // on the next lines are from before the sync. The callbacks call updateCount
                    // later to show the new figures.
                    asyncDataControl();
                    asyncCount = orgService.getOrgCount();
                    asyncedDataTextView.setText(StringUtil.stringAppend("已同步", String.valueOf(asyncCount), "条"));
                    newCount = orgService.getTempOrgCount();
                    newAsyncDataTextView.setText(StringUtil.stringAppend("新录入修正", String.valueOf(newCount), "条"));
                } else {
                    Toast.makeText(getActivity(), getResources().getString(R.string.no_network), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.insert_data_layout:
                // Each of the four navigation tiles starts its activity with a plain intent that
                // carries no extras.
                Intent insertData = new Intent(getActivity(), InsertDataActivity.class);
                startActivity(insertData);
                break;
            case R.id.display_data_layout:
                Intent showPoorIntent = new Intent(getActivity(), ShowPoorActivity.class);
                startActivity(showPoorIntent);
                break;
            case R.id.help_poor_note_layout:
                Intent helpNote = new Intent(getActivity(), HelpNoteActivity.class);
                startActivity(helpNote);
                break;
            case R.id.local_data_layout:
                Intent intent = new Intent(getActivity(), LocalDataActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Re-reads both store counts and writes the labels straight away, without the counting
     * animation. It is called from each reason fetch and from each refetched household, so the
     * labels follow the sync as replies arrive.
     */
    private void updateCount() {
        asyncCount = orgService.getOrgCount();
        asyncedDataTextView.setText(StringUtil.stringAppend("已同步", String.valueOf(asyncCount), "条"));
        newCount = orgService.getTempOrgCount();
        newAsyncDataTextView.setText(StringUtil.stringAppend("新录入修正", String.valueOf(newCount), "条"));
    }

    /**
     * 点击异步数据后
     * 数据管理控制
     */
    public void asyncDataControl() {
        /*
         * 此时应该是第一次拉取数据
         * 临时区与正式区均为空
         */
        if (orgService.getTempOrgCount() == 0 && orgService.getOrgCount() == 0) {
            asyncAllOrgData();
        }
        /*
         * 临时区或正式区已有数据
         * 此时之前已拉取过数据
         */
        else {
            commitData();
        }
    }

    /**
     * 拉取所在区域的所有户主信息，并拉取各户的家庭成员、居住情况与困难原因
     */
    private void asyncAllOrgData() {
        // A single GetAllOrgTask is run for the account's area, with 0 and Config.LIMIT as the
        // other two arguments; no further request follows it.
        OrgListParams orgListParams = new OrgListParams(accountService.getAreaId(), 0, Config.LIMIT);
        new GetAllOrgTask() {
            @Override
            protected void onPostExecute(OrgListResp orgListResp) {
                // The master ids are read back from orgService after the insert, not taken from
                // the response. With 10 heads, the loop starts 30 tasks, three per head, and none
                // of them waits for another.
                if (orgListResp != null) {
                    orgService.insertAllOrg(orgListResp.getOrg().getData());
                    masterIdList = orgService.getAllMasterId();
                    for (String masterId : masterIdList) {
                        asyncOrgFamilyData(masterId);
                        asyncLiveData(masterId);
                        asyncReasonData(masterId);
                    }
                } else {
                    // A null reply stores nothing and only shows a "no data added yet" toast.
                    Toast.makeText(applicationContext, "还未添加数据", Toast.LENGTH_SHORT).show();
                }
            }
        }.execute(orgListParams, getActivity().getApplicationContext());
    }

    /**
     * 异步更新户主的家庭成员
     *
     * @param masterId 户主id
     */
    private void asyncOrgFamilyData(String masterId) {
        // The request carries only the head's master_id. A reply stores the returned member list
        // through insertAllFamily, and a null reply leaves the local family data unchanged.
        FamilyReq familyReq = new FamilyReq();
        final FamilyReq.FamilyEntity familyEntity = new FamilyReq.FamilyEntity();
        familyEntity.setMaster_id(masterId);
        familyReq.setFamily(familyEntity);
        new GetAllOrgFamilyTask() {
            @Override
            protected void onPostExecute(FamilyResp familyResp) {
                super.onPostExecute(familyResp);
                if (familyResp != null) {
                    familyService.insertAllFamily(familyResp.getFamily());
                }
            }
        }.execute(familyReq, applicationContext);
    }

    /**
     * 异步更新户主的居住情况
     *
     * @param masterId 户主id
     */
    private void asyncLiveData(String masterId) {
        // Same pattern for living conditions: only master_id is set, and a non-null reply is
        // stored through saveLive.
        LiveReq liveReq = new LiveReq();
        final LiveReq.LiveEntity liveEntity = new LiveReq.LiveEntity();
        liveEntity.setMaster_id(masterId);
        liveReq.setLive(liveEntity);
        new GetLiveTask() {
            @Override
            protected void onPostExecute(LiveResp liveResp) {
                super.onPostExecute(liveResp);
                if (liveResp != null) {
                    liveService.saveLive(liveResp.getLive());
                }
            }
        }.execute(liveReq, applicationContext);
    }

    /**
     * 异步更新户主的困难原因
     *
     * @param masterId 户主id
     */
    private void asyncReasonData(String masterId) {
        // Same pattern for difficulty reasons, stored through insertReason. This callback is also
        // where the counts refresh during a full pull.
        ReasonReq reasonReq = new ReasonReq();
        final ReasonReq.ReasonEntity reasonEntity = new ReasonReq.ReasonEntity();
        reasonEntity.setMaster_id(masterId);
        reasonReq.setReason(reasonEntity);
        new GetReasonTask() {
            @Override
            protected void onPostExecute(ReasonResp reasonResp) {
                super.onPostExecute(reasonResp);
                if (reasonResp != null) {
                    reasonService.insertReason(reasonResp.getReason());
                }
                // Runs even when the reply is null, so the labels refresh once for each head's
                // reason fetch, whatever it returned.
                updateCount();
            }
        }.execute(reasonReq, applicationContext);
    }

    /**
     * 已同步数据量变化
     */
    private void asyncCountAndNewInsertCount() {
        // The Handler is built on the main thread that calls this method, so handleMessage runs
        // there. This lets the timer thread change the label, which it could not do directly,
        // since only the main thread may touch views.
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        // Shows the current static counter, so the label climbs one step per
                        // message.
                        asyncedDataTextView.setText(StringUtil.stringAppend("已同步", String.valueOf(asyncCurrentCount), "条"));
                        break;
                    default:
                        break;
                }
            }
        };
        TimerTask asyncDataTimerTask = new TimerTask() {

            @Override
            public void run() {
                // Runs on the Timer's thread: it adds one per 20 ms until the counter reaches
                // asyncCount, and sends a message after each step. With asyncCount 50 and the
                // counter at 0, the label starts moving after the 1000 ms delay and reaches 50
                // about one second later. If the counter is already at or above asyncCount, no
                // message is sent.
                while (asyncCurrentCount < asyncCount) {
                    asyncCurrentCount++;
                    try {
                        Thread.sleep(20);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    Message message = new Message();
                    // 1 is the only code this method's handler acts on; the new-entry counter uses
                    // 2.
                    message.what = 1;
                    handler.sendMessage(message);
                }
            }
        };
        Timer asyncDataTimer = new Timer();
        // The task runs once, one second after scheduling.
        asyncDataTimer.schedule(asyncDataTimerTask, 1000);
    }

    /**
     * 新增与修正数据量变化
     */
    private void countNewInsertData() {
        // Same mechanism as asyncCountAndNewInsertCount, for the new and corrected count: message
        // code 2, newCurrentCount climbing to newCount. For example, 4 new entries take about 80
        // ms after the one-second delay.
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 2:
                        newAsyncDataTextView.setText(StringUtil.stringAppend("新录入修正", String.valueOf(newCurrentCount), "条"));
                        break;
                    default:
                        break;
                }

            }
        };
        TimerTask newInsertTask = new TimerTask() {

            @Override
            public void run() {
                // newCount is read on each pass, so a value changed by updateCount while the loop
                // runs changes where it stops.
                while (newCurrentCount < newCount) {
                    newCurrentCount++;
                    try {
                        Thread.sleep(20);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    Message message = new Message();
                    message.what = 2;
                    handler.sendMessage(message);
                }
            }
        };
        Timer newInsertTimer = new Timer();
        newInsertTimer.schedule(newInsertTask, 1000);
    }

    /**
     * 当有数据需同步时
     * 1、把客户端的临时数据提交
     * 2、用服务器数据覆盖客户端数据
     */
    private void commitData() {
        // First builds one save request per temp household, then starts one save task per request,
        // without waiting between them.
        List<SaveOrgReq> saveOrgReqList = new ArrayList<>();
        List<OrgListResp.OrgEntity.DataEntity> orgList = orgService.getAllTempOrg();
        for (OrgListResp.OrgEntity.DataEntity orgDataEntity : orgList) {
            SaveOrgReq saveOrgReq = new SaveOrgReq();
            SaveOrgReq.OrgEntity orgEntity = new SaveOrgReq.OrgEntity();
            // Copies every field declared in SaveOrgReq.OrgEntity from the field with the same
            // name in the temp record. A field with no counterpart throws NoSuchFieldException,
            // which is printed, and the field keeps its default value.
            Field[] saveDataFields = SaveOrgReq.OrgEntity.class.getDeclaredFields();
            for (Field field : saveDataFields) {
                field.setAccessible(true);
                try {
                    Field orgDataField = OrgListResp.OrgEntity.DataEntity.class.getDeclaredField(field.getName());
                    orgDataField.setAccessible(true);
                    field.set(orgEntity, orgDataField.get(orgDataEntity));
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
            // user_id and area_id are set after the copy, so the signed-in account's values
            // replace whatever the temp record held. The area id is sent as a string.
            orgEntity.setUser_id(accountService.getId());
            orgEntity.setArea_id(String.valueOf(accountService.getAreaId()));
            saveOrgReq.setOrg(orgEntity);
            saveOrgReqList.add(saveOrgReq);
        }
        // Replies can come back in any order, and each callback works only with its own
        // saveOrgReq.
        for (final SaveOrgReq saveOrgReq : saveOrgReqList) {
            Log.d("saveOrgReq", JSONUtil.toJSONString(saveOrgReq));
            new SaveOrgTask() {
                boolean isCommitSuccess = true;

                @Override
                protected void onPostExecute(Object obj) {
                    super.onPostExecute(obj);
                    // No answer (a lost connection) leaves the household waiting for the next sync.
                    if (obj == null) {
                        return;
                    }

                    // The class name must equal ErrorData exactly to take this path. Here
                    // getData() from the reply is stored through insertDeleteId; it is the id that
                    // asyncOneOrg later refetches. After that, the head's temp family, reason and
                    // live records are uploaded.
                    if (obj.getClass().getName().equals(ErrorData.class.getName())) {
                        ErrorData errorData = (ErrorData) obj;
                        Log.d("errorData", JSONUtil.toJSONString(errorData));
                        orgService.insertDeleteId(String.valueOf(errorData.getData()));

                        // The master id comes from the request that was sent, so the temp children
                        // are looked up under the local id.
                        String masterId = saveOrgReq.getOrg().getMaster_id();

                        List<SaveFamily> saveFamilyList = familyService.getSaveTemp(masterId);
                        for (final SaveFamily saveFamily : saveFamilyList) {
                            Log.d("saveFamily", JSONUtil.toJSONString(saveFamily));
                            // A member whose id_number equals the head's master_id is the head's
                            // own record. It first fetches the server family list and takes its id
                            // before saving, while every other member is saved straight away.
                            if (saveFamily.getFamily().getId_number().equals(saveOrgReq.getOrg().getMaster_id())) {
                                FamilyReq familyReq = new FamilyReq();
                                FamilyReq.FamilyEntity familyEntity = new FamilyReq.FamilyEntity();
                                familyEntity.setMaster_id(saveOrgReq.getOrg().getMaster_id());
                                familyReq.setFamily(familyEntity);
                                new GetAllOrgFamilyTask() {
                                    @Override
                                    protected void onPostExecute(FamilyResp familyResp) {
                                        // A failed or empty fetch gives no id to save the head
                                        // under, so the head is not saved.
                                        if (familyResp == null || familyResp.getFamily().isEmpty()) {
                                            return;
                                        }
                                        // The id of the first member in the fetched list is
                                        // written onto the head's record. The save then goes out
                                        // under that id.
                                        FamilyEntity firstFamily = familyResp.getFamily().get(0);
                                        saveFamily.getFamily().setId(firstFamily.getId());
                                        new SaveFamilyTask() {
                                            @Override
                                            protected void onPostExecute(Object object) {
                                                // No answer (a lost connection) is not read.
                                                if (object == null) {
                                                    return;
                                                }
                                                // Only errorCode 0 is acted on here, by logging it.
                                                // No toast is shown for the head's own record.
                                                ErrorArray errorArray = (ErrorArray) object;
                                                if (errorArray.getErrorCode() == 0) {
                                                    Log.d("familyErrorArray", JSONUtil.toJSONString(object));
                                                }
                                            }
                                        }.execute(saveFamily, applicationContext);
                                    }
                                }.execute(familyReq, applicationContext);
                            } else {
                                new SaveFamilyTask() {
                                    @Override
                                    protected void onPostExecute(Object object) {
                                        super.onPostExecute(object);

                                        // No answer (a lost connection) is not read.
                                        if (object == null) {
                                            return;
                                        }
                                        ErrorArray errorArray = (ErrorArray) object;
                                        if (errorArray.getErrorCode() == 0) {
                                            Log.d("familyErrorArray", JSONUtil.toJSONString(object));
                                        } else {

                                            // The toast names the head and the member, adds the
                                            // async_fail text and the server's message, so the
                                            // user can tell which member failed.
                                            Toast.makeText(applicationContext, "户主:" + saveOrgReq.getOrg().getMaster() +
                                                    "\n家庭成员:" + saveFamily.getFamily().getReal_name() +
                                                    applicationContext.getResources().getString(R.string.async_fail) + "\n" +
                                                    errorArray.getErrorMsg(), Toast.LENGTH_SHORT).show();
                                            Log.e("familyErrorArray", JSONUtil.toJSONString(object));
                                        }
                                    }
                                }.execute(saveFamily, applicationContext);
                            }
                        }

                        // The head's temp reason record is wrapped in a ReasonResp and uploaded. A
                        // failure shows a toast with the head's name and the server message.
                        ReasonResp reasonResp = new ReasonResp();
                        ReasonResp.ReasonEntity reasonEntity = reasonService.getTempByMasterId(masterId);
                        reasonResp.setReason(reasonEntity);
                        new SaveReasonTask() {
                            @Override
                            protected void onPostExecute(Object object) {
                                super.onPostExecute(object);
                                // No answer (a lost connection) is not read.
                                if (object == null) {
                                    return;
                                }
                                ErrorArray errorArray = (ErrorArray) object;
                                if (errorArray.getErrorCode() == 0) {
                                    Log.d("reasonErrorArray", JSONUtil.toJSONString(object));
                                } else {
                                    Log.e("reasonErrorArray", JSONUtil.toJSONString(object));
                                    Toast.makeText(applicationContext, "户主:" + saveOrgReq.getOrg().getMaster() +
                                            "\n" + errorArray.getErrorMsg(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }.execute(reasonResp, applicationContext);

                        // The head's temp living record is uploaded in the same way, with the same
                        // kind of failure toast.
                        LiveResp liveResp = new LiveResp();
                        LiveEntity liveEntity = liveService.getTempLive(masterId);
                        liveResp.setLive(liveEntity);
                        new SaveLiveTask() {
                            @Override
                            protected void onPostExecute(Object object) {
                                super.onPostExecute(object);
                                // No answer (a lost connection) is not read.
                                if (object == null) {
                                    return;
                                }
                                ErrorArray errorArray = (ErrorArray) object;
                                if (errorArray.getErrorCode() == 0) {
                                    Log.d("liveErrorArray", JSONUtil.toJSONString(errorArray));
                                } else {
                                    Log.e("liveErrorArray", JSONUtil.toJSONString(errorArray));
                                    Toast.makeText(applicationContext, "户主:" + saveOrgReq.getOrg().getMaster() +
                                            "\n" + errorArray.getErrorMsg(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }.execute(liveResp, applicationContext);

                        // The family, reason and live saves above are only started here, not
                        // awaited, so asyncOneOrg begins while they may still be running.
                        // asyncOneOrg walks every id stored through insertDeleteId so far, not
                        // only the one from this response; an id leaves the table when its fetch
                        // starts, so a later save does not fetch it again.
                        if (isCommitSuccess) {
                            asyncOneOrg();
                        }
                    } else {
                        // Any reply other than ErrorData is cast to ErrorArray and reported as a
                        // failure. Nothing here removes the household from the temp store, so
                        // getAllTempOrg returns it again on the next sync and it is sent once
                        // more.
                        ErrorArray errorArray = (ErrorArray) obj;
                        isCommitSuccess = false;
                        Toast.makeText(applicationContext, "户主:" + saveOrgReq.getOrg().getMaster() + " " +
                                applicationContext.getResources().getString(R.string.async_fail) + "\n" + errorArray.getErrorMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            }.execute(saveOrgReq, getActivity().getApplicationContext());
        }
    }


    /**
     * Refetches each household whose id is stored in the delete table. Each reply replaces the
     * local copy with the server's, drops the head's temp data, fetches the three kinds of child
     * data again and refreshes the counts.
     */
    private void asyncOneOrg() {
        List<String> ids = orgService.getDeleteId();
        for (String id : ids) {
            // The id leaves delete_table as its fetch starts, not once the server copy is
            // stored, so the walk of a later save does not fetch it again.
            orgService.deleteById(id);
            final OrgOneReq orgOneReq = new OrgOneReq();
            OrgOneReq.OrgEntity orgEntity = new OrgOneReq.OrgEntity();
            orgEntity.setId(id);
            orgOneReq.setOrg(orgEntity);
            new GetOneOrgTask() {
                @Override
                protected void onPostExecute(OrgOneResp orgOneResp) {
                    super.onPostExecute(orgOneResp);
                    // No answer (a lost connection) keeps the household's waiting data.
                    if (orgOneResp == null) {
                        return;
                    }
                    // The master id comes from the server's copy. insertOrg stores that copy
                    // before deleteOneTempData clears the temp data, so both changes are in place
                    // when updateCount runs a few lines later.
                    String masterId = orgOneResp.getOrg().getMaster_id();
                    orgService.insertOrg(orgOneResp.getOrg());
                    dataControlService.deleteOneTempData(masterId);
                    /*
                     *异步家庭成员/居住情况/帮扶原因
                     */
                    asyncOrgFamilyData(masterId);
                    asyncLiveData(masterId);
                    asyncReasonData(masterId);

                    // A success toast names each refetched household, so a sync of several
                    // households shows one toast per household.
                    Toast.makeText(applicationContext, "户主:" + orgOneResp.getOrg().getMaster() + " " +
                            applicationContext.getResources().getString(R.string.async_successful), Toast.LENGTH_SHORT).show();
                    updateCount();
                }
            }.execute(orgOneReq, applicationContext);
        }
    }

    private void asyncDiseaseReason(String msterId) {
        new GetDiseaseReasonTask() {
            @Override
            protected void onPostExecute(DiseaseReasonResp diseaseReasonResp) {
                super.onPostExecute(diseaseReasonResp);
            }
        }.execute();
    }

    private void async() {

    }

    private void asyncD() {

    }
}
