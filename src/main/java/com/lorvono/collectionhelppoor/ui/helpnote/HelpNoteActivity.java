/*
 * Fetches the log entries for the signed-in account and lists them in a ListView through
 * HelpNoteAdapter. init sets up the action bar, the views and the AccountService. initContent then
 * builds a request filtered by the account's area id and user id and runs GetDailyListTask. When
 * the task returns, its callback installs a new adapter if data arrived and shows a hint view
 * while no list has been received. Tapping the left action-bar icon closes the screen.
 */
package com.lorvono.collectionhelppoor.ui.helpnote;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvono.collectionhelppoor.R;
import com.lorvono.collectionhelppoor.core.Daily.GetDailyListTask;
import com.lorvono.collectionhelppoor.core.account.AccountService;
import com.lorvono.collectionhelppoor.model.DailyReq;
import com.lorvono.collectionhelppoor.model.DailyResp;
import com.lorvono.collectionhelppoor.ui.BaseAppCompatActivity;
import com.lorvono.collectionhelppoor.util.NetWorkUtil;

import java.util.List;

/**
 * 帮扶日志
 */
public class HelpNoteActivity extends BaseAppCompatActivity {
    private ListView dailyListView;
    private TextView hintTextView;
    /**
     * Holds the last list received from the server. It stays null until a response carries a data
     * list, and it keeps the old list when a later response has none.
     */
    private List<DailyResp.DailyEntity.DataEntity> dataEntityList;
    private AccountService accountService;

    private HelpNoteAdapter helpNoteAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_note);
        // init must run before initContent, because initContent and the task callback use the
        // views and the accountService that init assigns.
        init();
        if (NetWorkUtil.isNetWork(this)) {
            initContent();
        } else {
            Toast.makeText(this, getResources().getString(R.string.no_network), Toast.LENGTH_SHORT).show();
        }
        initContent();
    }

    private void init() {
        initActionBar(
                getResources().getString(R.string.help_poor_note),
                R.drawable.ic_back,
                R.drawable.ic_write_log
        );
        dailyListView = (ListView) findViewById(R.id.daily_list_view);
        hintTextView = (TextView) findViewById(R.id.hint_no_data);
        hintTextView.setVisibility(View.GONE);
        accountService = AccountService.getInstance(getApplicationContext());
    }

    private void initContent() {
        // Builds the request as nested entities: DailyReq wraps a DailyEntity, whose FindEntity
        // filters by the account's area id and user id.
        DailyReq dailyReq = new DailyReq();
        DailyReq.DailyEntity dailyEntity = new DailyReq.DailyEntity();
        DailyReq.DailyEntity.FindEntity findEntity = new DailyReq.DailyEntity.FindEntity();
        findEntity.setArea_id(accountService.getAreaId());
        findEntity.setUser_id(accountService.getId());
        dailyEntity.setFind(findEntity);
        dailyReq.setDaily(dailyEntity);

        new GetDailyListTask() {
            @Override
            protected void onPostExecute(DailyResp dailyResp) {
                super.onPostExecute(dailyResp);
                // A null response, or one without a data list (the adapter needs a list), leaves
                // the current adapter in place. A non-null one is expected to carry a non-null
                // getDaily().
                if (dailyResp != null && dailyResp.getDaily().getData() != null) {
                    dataEntityList = dailyResp.getDaily().getData();
                    helpNoteAdapter = new HelpNoteAdapter(HelpNoteActivity.this, dataEntityList);
                    dailyListView.setAdapter(helpNoteAdapter);
                }
                // The hint is decided by the field, not by this response. Once any list has
                // arrived, a later response without data keeps the old rows and the hint stays
                // hidden. An empty list also counts as data and hides the hint.
                if (dataEntityList==null){
                    hintTextView.setVisibility(View.VISIBLE);
                }else {
                    hintTextView.setVisibility(View.GONE);
                }
            }
        }.execute(dailyReq, getApplicationContext());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // The left action-bar icon, set to ic_back in init, closes the screen. Other ids need
            // nothing here because super.onClick has already handled them.
            case R.id.left_image_view:
                finish();
                break;
            default:
                break;
        }
    }
}
