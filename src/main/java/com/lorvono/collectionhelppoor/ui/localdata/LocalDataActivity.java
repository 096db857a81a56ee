/*
 * Lists locally saved temporary organization records and lets the user edit or delete them. In
 * init, the activity asks OrgService for the temp record count. Only when that count is nonzero
 * does it hide the no-data hint, load the records, build the adapter and register a listener that
 * reloads the list after a delete. Edits started with request code 1 come back through
 * onActivityResult, which reloads the list from the service. A tap on the left image view finishes
 * the activity.
 */
package com.lorvono.collectionhelppoor.ui.localdata;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvono.collectionhelppoor.R;
import com.lorvono.collectionhelppoor.core.org.OrgService;
import com.lorvono.collectionhelppoor.model.OrgListResp;
import com.lorvono.collectionhelppoor.ui.BaseAppCompatActivity;
import com.lorvono.collectionhelppoor.ui.showdata.ModifyActivity;

import java.util.List;

public class LocalDataActivity extends BaseAppCompatActivity implements AdapterView.OnItemClickListener {
    private ListView localDataListView;
    private TextView hintNoDataTextView;
    private LocalDataAdapter localDataAdapter;
    /**
     * Holds the records last read from OrgService, and the adapter is given the same list. Each
     * reload assigns the freshly fetched list both here and to the adapter.
     */
    private List<OrgListResp.OrgEntity.DataEntity> orgList;
    /**
     * Obtained in init from OrgService.getInstance with the application context, so init has to
     * run before any reload.
     */
    private OrgService orgService;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_local_data);
        init();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the one used in onItemClick and by the adapter's edit icon; only a
        // result code of 1, set when the edit is saved, triggers a reload.
        if (requestCode == 1 && resultCode == 1) {
            orgList = orgService.getAllTempOrg();//获取所有的机构信息
            localDataAdapter.setOrgEntityList(orgList);
            // Setting the adapter again makes the ListView redraw with the new data, because
            // setOrgEntityList only swaps the reference and does not notify.
            localDataListView.setAdapter(localDataAdapter);
        }
    }

    private void init() {
        initActionBar(getResources().getString(R.string.local_data_modify), R.drawable.ic_back);
        orgService=OrgService.getInstance(getApplicationContext());
        localDataListView = (ListView) findViewById(R.id.local_data_list_view);
        hintNoDataTextView = (TextView) findViewById(R.id.hint_no_data);

        // With zero temp records the hint stays visible and no adapter or listener is created.
        if (orgService.getTempOrgCount()!=0) {
            hintNoDataTextView.setVisibility(View.GONE);
            orgList = orgService.getAllTempOrg();//获取所有的机构信息
            localDataAdapter = new LocalDataAdapter(this, this, orgList);
            localDataListView.setAdapter(localDataAdapter);
            // The adapter calls this after a record is deleted through its trash icon, so the list
            // is rebuilt from storage instead of patched in place.
            localDataAdapter.setListChangeListener(new LocalDataAdapter.ListChangeListener() {
                @Override
                public void changeList() {
                    orgList = orgService.getAllTempOrg();//重新加载列表
                    localDataAdapter.setOrgEntityList(orgList);
                    localDataListView.setAdapter(localDataAdapter);
                    // The no-data hint shows again once the last record is gone.
                    hintNoDataTextView.setVisibility(orgList.isEmpty() ? View.VISIBLE : View.GONE);
                }
            });
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.left_image_view:
                finish();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is the DataEntity that the adapter's getItem returns, and its master_id is the
        // key the edit screen receives.
        OrgListResp.OrgEntity.DataEntity orgData = (OrgListResp.OrgEntity.DataEntity) parent.getItemAtPosition(position);
        Intent localModifyIntent = new Intent(this, ModifyActivity.class);
        localModifyIntent.putExtra("master_id", orgData.getMaster_id());
        // Request code 1 routes the result back to the reload in onActivityResult.
        startActivityForResult(localModifyIntent, 1);
    }
}
