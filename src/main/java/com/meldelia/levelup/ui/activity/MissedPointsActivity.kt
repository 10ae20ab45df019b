/*
 * Lets a user claim missed points. A text field and a next button get listeners, and
 * onActivityResult carries the flow from a picked location to a submitted claim. A location result
 * builds a MissedPointsClaim from the location and the entered text and launches it for result. A
 * successful submit finishes this activity with RESULT_OK.
 */
package com.meldelia.levelup.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.meldelia.levelup.core.model.Location;
import com.meldelia.levelup.ui.databinding.LevelupActivityFaqMissedPointsBinding;

import app.core.ui.data.location.LocationResultContract as LocationPicker;
import app.client.sdk.navigation.destination.MissedPointsClaim;
import app.client.sdk.ui.activity.BaseActivity;
import app.client.sdk.ui.activity.MissedPointsNextClickListener;
import app.client.sdk.ui.activity.MissedPointsTextClickListener;
import app.levelup.sdk.ui.base.navigation.intent.launcher.ActivityLauncher as ClaimNavigator;
import com.meldelia.levelup.ui.util.LoaderIdProvider;

open class MissedPointsActivity : BaseActivity() {

    lateinit var binding: LevelupActivityFaqMissedPointsBinding

    /**
     * Reads through binding, so it is only usable after onCreate has set it.
     */
    private val missedPointsText: EditText get() = binding.pointsText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LevelupActivityFaqMissedPointsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.also {
            it.title = null
            it.elevation = 0f
        }

        missedPointsText.setOnClickListener(MissedPointsTextClickListener(this))

        binding.nextButton.setOnClickListener(MissedPointsNextClickListener(this))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when {
            requestCode == MissedPointsActivity.LOCATION_REQUEST_CODE && resultCode == Activity.RESULT_OK -> {
                // An OK location result must carry the Location extra; with no data or no extra,
                // the !! throws.
                val location = data?.let { it.getParcelableExtra<Location>(LocationPicker.EXTRA_LOCATION) }!!
                val request = MissedPointsClaim(location, missedPointsText.text.toString())

                ClaimNavigator.from(this).startForResult(request, MissedPointsActivity.SUBMIT_REQUEST_CODE)
            }
            requestCode == MissedPointsActivity.SUBMIT_REQUEST_CODE && resultCode == Activity.RESULT_OK -> {
                // Hands back this activity's own launching intent, not the claim result's data.
                setResult(resultCode, intent)
                finish()
            }
            else -> {
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    companion object {
        /**
         * Internal so code elsewhere in the module can start the location pick with it, while the
         * submit code stays private to this class.
         */
        internal val LOCATION_REQUEST_CODE = LoaderIdProvider.nextId()
        private val SUBMIT_REQUEST_CODE = LoaderIdProvider.nextId()
    }
}
