/*
 * Shows the installed app's version name under a fixed prefix, with a back button that just
 * finishes.
 */
package com.lantanor.exchange.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.lantanor.exchange.R;

/**
 * 关于我们：应用名、版本号和一句介绍
 */
public class AboutUsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        findViewById(R.id.aboutus_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // If the lookup fails, the version label keeps the text from the layout.
        try {
            // The app looks up its own package with no flags; versionName is the name declared in
            // the manifest.
            String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            ((TextView) findViewById(R.id.aboutus_version)).setText("版本 " + version);
        } catch (PackageManager.NameNotFoundException e) {
            // 本应用的包总能找到
        }
    }
}
