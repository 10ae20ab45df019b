/*
 * Answers the developer menu in two roles: as its navigation handler it shows the menu list, and
 * as the environment rows' callback it starts the switcher. The picked environment travels as an
 * EnvironmentExtra, which IntentExtras puts under a key made from its class, so the switcher reads
 * it back with IntentExtras.getExtra(intent, EnvironmentExtra.class).
 */
package app.android.core.ui.screen.developer.menu.view;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.meldelia.levelup.ui.architecture.router.DeveloperMenuViewModel;
import com.meldelia.levelup.ui.screen.developer.menu.view.DeveloperMenuFragment;
import com.meldelia.levelup.ui.screen.developer.menu.view.EnvironmentSwitcherActivity;

import app.android.core.environment.Environment;
import app.android.core.ui.screen.developer.menu.environment.EnvironmentAdapterCallback;
import app.android.core.ui.screen.developer.menu.state.navigation.DeveloperMenuNavigationState;
import app.android.core.util.intent.EnvironmentExtra;
import app.android.core.util.intent.IntentExtras;
import app.ui.resources.generated.Id;

/**
 * Opens what the developer menu asks for: its list in the activity's content, and the environment
 * switcher for a picked environment.
 */
public final class DeveloperMenuNavigationRouter
        implements DeveloperMenuViewModel<Object>, EnvironmentAdapterCallback {

    @NonNull
    private final FragmentActivity activity;

    public DeveloperMenuNavigationRouter(@NonNull final FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void navigate(final Object navigation) {
        // Any other navigation object, null included, is ignored.
        if (navigation instanceof DeveloperMenuNavigationState) {
            // replace swaps out any fragment already in the content view, so repeated navigation
            // leaves one menu; the transaction is not added to the back stack.
            activity.getSupportFragmentManager().beginTransaction()
                    .replace(Id.levelup_activity_content, new DeveloperMenuFragment())
                    .commit();
        }
    }

    @Override
    public void onEnvironmentSelected(@NonNull final Environment environment) {
        activity.startActivity(IntentExtras.putExtra(
                new Intent(activity, EnvironmentSwitcherActivity.class), new EnvironmentExtra(environment)));
    }
}
