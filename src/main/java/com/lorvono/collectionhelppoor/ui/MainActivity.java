/*
 * Acts as the launch gate. Without a login it forwards to LoginActivity and closes itself.
 * Otherwise it places MainFragment and a new SlideDrawerFragment in their containers in one
 * transaction, then wires the drawer to the DrawerLayout. The left image view opens the drawer,
 * and drawer selections need nothing from this host.
 */
package com.lorvono.collectionhelppoor.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.lorvono.collectionhelppoor.R;
import com.lorvono.collectionhelppoor.core.account.AccountService;

/**
 * 启动页与主界面
 * <p>
 * 未登录时转到登录页；已登录时显示主界面（MainFragment）与侧滑菜单（SlideDrawerFragment）
 */
public class MainActivity extends BaseAppCompatActivity implements SlideDrawerFragment.SlideDrawerCallbacks {

    /**
     * Stays null when the login check redirects, because onCreate returns before creating it.
     */
    private SlideDrawerFragment slideDrawerFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!AccountService.getInstance(getApplicationContext()).isLogin()) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            // Returning here skips the layout and the fragments, so a finishing activity never
            // builds its UI.
            return;
        }
        setContentView(R.layout.activity_main);
        initActionBar(getResources().getString(R.string.app_name), R.drawable.ic_menu);
        slideDrawerFragment = new SlideDrawerFragment();
        // commitNow runs the transaction at once, so the drawer fragment is attached before
        // setup() is called on it below.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.main_container, MainFragment.getInstance())
                .replace(R.id.slide_drawer_container, slideDrawerFragment)
                .commitNow();
        slideDrawerFragment.setup(R.id.slide_drawer_container, (DrawerLayout) findViewById(R.id.drawer_layout));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.left_image_view) {
            // Set whenever this layout exists, because it is created in the same branch that sets
            // the content view.
            slideDrawerFragment.openDrawer();
        }
    }

    /**
     * The drawer handles its rows itself, so the host has nothing more to do.
     */
    @Override
    public void onSlideDrawerItemSelected(int buttonId) {
    }
}
