package com.gu.baidumaploc.activity;

import android.support.v7.app.AppCompatActivity;

public class LocationActivity extends AppCompatActivity {
}
