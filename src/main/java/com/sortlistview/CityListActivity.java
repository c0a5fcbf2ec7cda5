package com.sortlistview;

import android.support.v7.app.AppCompatActivity;

public class CityListActivity extends AppCompatActivity {
}
