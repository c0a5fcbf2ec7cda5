package com.lantanor.exchange.activity;

import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class InsertAdActivity extends AppCompatActivity {
    ImageView insertadJumpurl;
    TextView insertadJumphome;

    public void onViewClicked(View view) {
    }
}
