/*
 * Screen with no behaviour of its own beyond showing the activity_release_video layout when
 * created.
 */
package com.lantanor.exchange.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.lantanor.exchange.R;

public class ReleaseVideoActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_video);
    }
}
