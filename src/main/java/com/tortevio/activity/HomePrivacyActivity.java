/*
 * Privacy gate shown before the home screen: it shows the protocol dialog, and only when the
 * dialog's callback runs does it initialise the application's SDKs, open HomeActivity, and finish
 * itself.
 */
package com.tortevio.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.util.UserProtocolTool;

import com.tortevio.MainApplication;
import com.tortevio.R;

/**
 * 隐私模式页面
 */
public class HomePrivacyActivity extends AppCompatActivity {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, HomePrivacyActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_privacy);
        UserProtocolTool.showProtocolDialog(this, view -> {
            ((MainApplication) getApplication()).initSdks();
            // finish runs after HomeActivity is started, so Back from the home screen does not
            // return to this page.
            HomeActivity.start(this);
            finish();
        });
    }
}
