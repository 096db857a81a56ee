/*
 * Base activity that fills a shared title bar. Subclasses call an initActionBar overload after
 * setContentView, which looks up the title and two image views and sets the text and any icons.
 * This class receives clicks on both images through an empty onClick that subclasses replace.
 */
package com.lorvono.collectionhelppoor.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvono.collectionhelppoor.R;

public class BaseAppCompatActivity extends AppCompatActivity implements View.OnClickListener {

    private TextView titleTextView;
    protected ImageView leftImageView;
    protected ImageView rightImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * -1 means keep whatever image the layout already shows.
     */
    protected void initActionBar(String title) {
        initActionBar(title, -1, -1);
    }

    protected void initActionBar(String title, int leftImage) {
        initActionBar(title, leftImage, -1);
    }

    protected void initActionBar(String title, int leftImage, int rightImage) {
        // Needs a layout with these three ids already set; otherwise findViewById returns null and
        // a following line throws NullPointerException.
        titleTextView = (TextView) findViewById(R.id.title_text_view);
        leftImageView = (ImageView) findViewById(R.id.left_image_view);
        rightImageView = (ImageView) findViewById(R.id.right_image_view);
        leftImageView.setOnClickListener(this);
        rightImageView.setOnClickListener(this);
        titleTextView.setText(title);
        if (leftImage != -1)
            leftImageView.setImageResource(leftImage);
        if (rightImage != -1) {
            rightImageView.setImageResource(rightImage);
        }
    }

    @Override
    public void onClick(View v) {

    }
}
