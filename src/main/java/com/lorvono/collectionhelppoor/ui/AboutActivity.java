/*
 * Shows the app name and the version text that VersionService reports for this install, with an
 * action-bar image that closes the screen when tapped.
 */
package com.lorvono.collectionhelppoor.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lorvono.collectionhelppoor.R;
import com.lorvono.collectionhelppoor.core.version.VersionService;

/**
 * 关于应用：应用名与本地版本号
 */
public class AboutActivity extends BaseAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initActionBar and the lookups below, which find their views inside this
        // layout.
        setContentView(R.layout.activity_about);
        initActionBar(getResources().getString(R.string.about), R.drawable.ic_back);
        ((TextView) findViewById(R.id.about_app_name_text_view)).setText(R.string.app_name);
        ((TextView) findViewById(R.id.about_version_text_view)).setText(VersionService.getInstance(getApplicationContext()).getVersion());
    }

    @Override
    public void onClick(View v) {
        // Only the left image view is handled; finishing returns to whatever screen started this
        // one.
        if (v.getId() == R.id.left_image_view) {
            finish();
        }
    }
}
