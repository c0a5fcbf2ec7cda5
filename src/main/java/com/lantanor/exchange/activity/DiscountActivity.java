package com.lantanor.exchange.activity;

import android.support.v7.app.AppCompatActivity;

public class DiscountActivity extends AppCompatActivity {
}
