/*
 * Shows the menu landing layout with an empty title; all content comes from the layout resource.
 */
package com.selnonex.burgerville.activity;

import android.os.Bundle;

import com.selnonex.burgerville.R;

import app.client.sdk.ui.activity.BaseActivity;

public class WLMenuLandingActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.levelup_activity_menu_landing);
        this.setTitle("");
    }

}
