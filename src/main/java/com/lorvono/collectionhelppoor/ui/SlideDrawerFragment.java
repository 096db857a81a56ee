/*
 * Builds the side drawer menu, shows the logged-in account's login name and area, and handles its
 * four rows: clear stored data after a confirm dialog, check for an app update in the background,
 * open the about screen, and log out. The host activity must implement SlideDrawerCallbacks,
 * because onAttach casts its context to that type. setup must be called with the drawer's
 * container id and DrawerLayout. Until then, openDrawer, closeDrawer and selectItem skip the
 * drawer step, because mDrawerLayout is null.
 */
package com.lorvono.collectionhelppoor.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvono.collectionhelppoor.R;
import com.lorvono.collectionhelppoor.core.DataControlService;
import com.lorvono.collectionhelppoor.core.account.AccountService;
import com.lorvono.collectionhelppoor.core.family.FamilyService;
import com.lorvono.collectionhelppoor.core.org.OrgService;
import com.lorvono.collectionhelppoor.core.version.UpdateService;
import com.lorvono.collectionhelppoor.core.version.VersionInfoTask;
import com.lorvono.collectionhelppoor.core.version.VersionService;
import com.lorvono.collectionhelppoor.model.AccountResp;
import com.lorvono.collectionhelppoor.model.Version;
import com.lorvono.collectionhelppoor.ui.dialog.ClearAllDialog;
import com.lorvono.collectionhelppoor.ui.dialog.UpdateVersionDialog;
import com.lorvono.collectionhelppoor.util.NetWorkUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment(侧滑菜单)
 */
public class SlideDrawerFragment extends Fragment implements View.OnClickListener {

    private DrawerLayout mDrawerLayout;
    private ActionBarDrawerToggle mActionBarDrawerToggle;
    private View mFragmentContainerView;

    private RelativeLayout slideDrawerLayout;
    /**
     * Each id must name a LinearLayout in main_slide, because onCreateView casts every found view
     * to that type; the order here is the order of linearLayoutList.
     */
    private int[] slideButtons=new int[]{R.id.clear_all_layout,R.id.update_app_layout,R.id.about_layout,R.id.exit_layout};
    private List<LinearLayout> linearLayoutList;
    private SlideDrawerCallbacks myCallbacks;
    private AccountService accountService;
    private TextView accountTextView;
    private TextView areaTextView;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        slideDrawerLayout = (RelativeLayout) inflater.inflate(R.layout.main_slide, container, false);
        //账户相关信息
        accountService=AccountService.getInstance(getActivity().getApplicationContext());
        accountTextView=(TextView)slideDrawerLayout.findViewById(R.id.account_text_view);
        areaTextView=(TextView)slideDrawerLayout.findViewById(R.id.area_text_view);

        linearLayoutList = new ArrayList<>();
        // Each row gets this fragment as its click listener, so all four rows go to onClick below.
        for (int i = 0; i<slideButtons.length; i++) {
            LinearLayout linearLayout = (LinearLayout) slideDrawerLayout.findViewById(slideButtons[i]);
            linearLayout.setOnClickListener(this);
            linearLayoutList.add(linearLayout);
        }
        // The account text is filled once per view creation, so a later account change shows only
        // when the view is built again.
        AccountResp.AccountEntity accountEntity= accountService.getAccount();
        accountTextView.setText(accountEntity.getLogin_name());
        areaTextView.setText(accountEntity.getArea_name());
        return slideDrawerLayout;
    }

    /**
     * Keeps the drawer's container view and layout for openDrawer and closeDrawer; the toggle uses
     * the app name for both its open and close descriptions.
     */
    public void setup(int fragmentId, DrawerLayout drawerLayout) {
        mFragmentContainerView = getActivity().findViewById(fragmentId);
        mDrawerLayout = drawerLayout;

        // 设置阴影(在掩饰drawer层时显示的阴影)
        mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);

        mActionBarDrawerToggle=new ActionBarDrawerToggle(getActivity(),mDrawerLayout,R.string.app_name,R.string.app_name);

    }

    /**
     * Closes the drawer first, then passes the row id to the host. Each step is skipped when setup
     * has not run or the fragment is detached.
     */
    private void selectItem(int buttonId) {
        if (mDrawerLayout != null) {
            mDrawerLayout.closeDrawer(mFragmentContainerView);
        }
        if (myCallbacks != null) {
            myCallbacks.onSlideDrawerItemSelected(buttonId);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host activity does not implement SlideDrawerCallbacks.
        myCallbacks = (SlideDrawerCallbacks) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that selectItem stops calling a host that is no longer attached.
        myCallbacks = null;
    }

    @Override
    public void onClick(View v) {
        Intent intent=null;
        switch (v.getId()){
            case R.id.clear_all_layout: //清空数据
                // The clear listener is set through a static method before the dialog is shown;
                // stored data is cleared only inside that callback, through the application
                // context.
                ClearAllDialog.setClearListener(new ClearAllDialog.ClearListener() {
                    @Override
                    public void clearAll() {
                        DataControlService dataControlService = DataControlService.getInstance(getActivity().getApplicationContext());
                        dataControlService.clearAll();
                    }
                });
                ClearAllDialog.show(getActivity());
                break;
            case R.id.update_app_layout: //应用更新（仅仅对于android）
                // Without a network connection no task starts and nothing is shown.
                if (NetWorkUtil.isNetWork(getActivity())) {
                    new VersionInfoTask() {
                        @Override
                        protected void onPostExecute(Version version) {
                            super.onPostExecute(version);
                            // A null result, or an answer that comes after the drawer has left
                            // its activity, shows no dialog.
                            if (version != null && getActivity() != null) {
                                // The server's Android version name is checked by VersionService,
                                // and the result goes into the dialog's static isNewVersion before
                                // show, because UpdateVersionDialog.build reads that field when it
                                // builds its message.
                                boolean isNew = VersionService.getInstance(getActivity()).isNewVersion(version.getAndroid().getVersionName());
                                // Declared final so the update callback below can capture the
                                // download address.
                                final String downURL = version.getAndroid().getVersionUrl();
                                UpdateVersionDialog.isNewVersion = isNew;
                                UpdateVersionDialog.setUpdateListener(new UpdateVersionDialog.UpdateListener() {
                                    @Override
                                    public void update() {
                                        // Starts UpdateService with the download address in the
                                        // "downURL" extra.
                                        Intent intent = new Intent(getActivity(), UpdateService.class);
                                        intent.putExtra("downURL", downURL);
                                        getActivity().startService(intent);
                                    }
                                });
                                UpdateVersionDialog.show(getActivity());
                            }
                        }
                    }.execute();
                }

                break;
            case R.id.about_layout: //关于应用
                // The drawer is closed before the about screen starts.
                intent=new Intent(getActivity(),AboutActivity.class);
                closeDrawer();
                startActivity(intent);
                break;
            case R.id.exit_layout: //退出系统
                exit();
                break;
        }
    }

    /**
     * @功能：退出登录
     */
    private void exit() {
        //退出登录时，将帐号，机构，户主信息清空
        AccountService accountService=AccountService.getInstance(getActivity().getApplicationContext());
        OrgService.getInstance(getActivity().getApplicationContext());
        FamilyService.getInstance(getActivity().getApplicationContext());
        // Stored data is cleared first, then the account is logged out, both before the screen
        // changes.
        DataControlService dataControlService = DataControlService.getInstance(getActivity().getApplicationContext());
        dataControlService.clearAll();
        accountService.loginOut();

        // finish only schedules the end of the activity, so getActivity still returns it for
        // building the login intent on the next line.
        getActivity().finish();
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        startActivity(intent);
    }

    /**
     * The host activity implements this and receives the id of the selected menu row.
     */
    public interface SlideDrawerCallbacks {
        void onSlideDrawerItemSelected(int buttonId);
    }
    /**
     * Does nothing until setup has supplied the DrawerLayout.
     */
    public void openDrawer(){
        if (mDrawerLayout != null) {
            mDrawerLayout.openDrawer(mFragmentContainerView);
        }
    }
    public void closeDrawer(){
        if (mDrawerLayout != null) {
            mDrawerLayout.closeDrawer(mFragmentContainerView);
        }
    }

}
