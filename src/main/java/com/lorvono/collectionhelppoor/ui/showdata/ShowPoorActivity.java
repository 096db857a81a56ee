/*
 * Fills the list from OrgService.getAllOrg through ShowPoorAdapter and shows the area name from
 * AccountService. init creates orgList and the adapter, and both are replaced together on reload.
 * Opening a row passes its master id with request code REFRESH_ORG_LIST. onActivityResult
 * re-queries the service only when ModifyActivity returns that same code.
 */
package com.lorvono.collectionhelppoor.ui.showdata;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvono.collectionhelppoor.R;
import com.lorvono.collectionhelppoor.core.account.AccountService;
import com.lorvono.collectionhelppoor.core.org.OrgService;
import com.lorvono.collectionhelppoor.model.OrgListResp;
import com.lorvono.collectionhelppoor.ui.BaseAppCompatActivity;

import java.util.List;

/**
 * Lists all org records for the account's area. Tapping a row opens ModifyActivity and reloads the
 * list when it returns REFRESH_ORG_LIST.
 */
public class ShowPoorActivity extends BaseAppCompatActivity implements AdapterView.OnItemClickListener {


    private TextView areaTextView;
    private ShowPoorAdapter showPoorAdapter;
    private ListView showPoorListView;

    private List<OrgListResp.OrgEntity.DataEntity> orgList;
    private OrgService orgService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_poor);

        init();


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both the request and the result code are REFRESH_ORG_LIST (1); a cancelled return (0)
        // goes to default and keeps the current list.
        if (requestCode == ModifyActivity.REFRESH_ORG_LIST) {
            switch (resultCode) {
                case ModifyActivity.REFRESH_ORG_LIST:
                    orgList = orgService.getAllOrg();
                    showPoorAdapter.setOrgList(orgList);
                    // setOrgList is followed by setAdapter, so the ListView rebuilds its rows from
                    // the freshly queried list.
                    showPoorListView.setAdapter(showPoorAdapter);
                    break;
                default:
                    break;
            }
        }
    }

    private void init() {

        initActionBar(getResources().getString(R.string.display_all_info), R.drawable.ic_back);
        orgService = OrgService.getInstance(getApplicationContext());

        // Loaded before the adapter is built, because the adapter takes the list in its
        // constructor.
        orgList = orgService.getAllOrg();
        showPoorAdapter = new ShowPoorAdapter(this, orgList);
        showPoorListView = (ListView) findViewById(R.id.org_list_view);
        areaTextView = (TextView) findViewById(R.id.area_text_view);
        showPoorListView.setAdapter(showPoorAdapter);
        showPoorListView.setOnItemClickListener(this);

        areaTextView.setText(AccountService.getInstance(getApplicationContext()).getAreaName());

    }

    @Override
    public void onClick(View v) {
        // The base class's click handling runs first; the back icon then closes this screen.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.left_image_view:
                finish();
                break;
            default:
                break;
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        OrgListResp.OrgEntity.DataEntity orgEntity = (OrgListResp.OrgEntity.DataEntity) parent.getItemAtPosition(position);
        Intent intent = new Intent(this, ModifyActivity.class);
        intent.putExtra("master_id", orgEntity.getMaster_id());
        // Started for a result so that a saved edit comes back as REFRESH_ORG_LIST and triggers
        // the reload.
        startActivityForResult(intent, ModifyActivity.REFRESH_ORG_LIST);
    }
}
