/*
 * Activity whose only work is to set Layout.levelup_activity_reward as its content after the base
 * class's onCreate has run.
 */
package com.meldelia.levelup.ui.screen.rewards.view;

import android.os.Bundle;

import app.ui.resources.generated.Layout;
import app.client.sdk.ui.activity.BaseActivity;

public final class RewardActivity extends BaseActivity {
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(Layout.levelup_activity_reward);
	}
}
