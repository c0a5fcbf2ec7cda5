package com.sortlistview;

import android.support.v7.app.AppCompatActivity;

public class UserListActivity extends AppCompatActivity {
}
