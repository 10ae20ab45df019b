/*
 * Switches the app to the environment named in the launching intent's extra. onCreate reads the
 * target and a lazily built EnvironmentSwitcherViewModel; when the target is not the same object
 * as EnvironmentHolder.current and no switch is marked as running, it sets the view model's
 * switching flag, runs EnvironmentSwitchAction on the IO scheduler and delivers the outcome to
 * EnvironmentSwitchObserver on the main thread, together with the target and this activity.
 */
package com.meldelia.levelup.ui.screen.developer.menu.view;

import android.os.Bundle;

import app.android.core.environment.Environment;
import app.android.core.environment.EnvironmentHolder;
import app.android.core.ui.screen.developer.menu.environment.EnvironmentSwitchAction;
import app.android.core.ui.screen.developer.menu.environment.EnvironmentSwitchObserver;
import app.android.core.ui.screen.developer.menu.environment.EnvironmentSwitcherViewModel;
import app.android.core.util.intent.EnvironmentExtra;
import app.android.core.util.intent.IntentExtras;
import client.util.common.base.helpers.FragmentKeyUtils;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import org.koin.android.ext.android.ComponentCallbackExtKt;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.parameter.DefinitionParametersKt;

import androidx.appcompat.app.AppCompatActivity;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * A {@link AppCompatActivity} that switches the app to the {@link Environment} passed in its
 * intent extra, unless a switch is already running.
 */
public final class EnvironmentSwitcherActivity extends AppCompatActivity {

    /**
     * Built by Koin on the first getValue, with this activity as the definition parameter; NONE
     * mode takes no lock, so reads belong on the main thread.
     */
    public final Lazy<EnvironmentSwitcherViewModel> viewModel;

    static {
        // Runs once when the class loads and throws a null-check error if no extra key can be
        // built for this class and the name environment.
        Intrinsics.checkNotNullExpressionValue(FragmentKeyUtils.getExtraKey(EnvironmentSwitcherActivity.class, "environment"),
                "Key.extra(EnvironmentSwi\u2026lass.java, \"environment\")");
    }

    public EnvironmentSwitcherActivity() {
        // Kept as a function so parametersOf runs only when Koin actually builds the view model.
        final Function0<DefinitionParameters> parameters = () -> DefinitionParametersKt.parametersOf(EnvironmentSwitcherActivity.this);
        viewModel = FragmentKeyUtils.lazy(
                LazyThreadSafetyMode.NONE, () -> (EnvironmentSwitcherViewModel) ComponentCallbackExtKt.getKoin(EnvironmentSwitcherActivity.this).get(
                Reflection.getOrCreateKotlinClass(EnvironmentSwitcherViewModel.class), null, parameters));
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final EnvironmentSwitcherViewModel switcher = viewModel.getValue();
        // The cast assumes the launching intent carries an EnvironmentExtra.
        final Environment environment = ((EnvironmentExtra) IntentExtras.getExtra(
                getIntent(), EnvironmentExtra.class)).environment;

        // Compares by identity: if the target is already current, or a switch is still running,
        // onCreate does nothing more.
        if (environment != EnvironmentHolder.current && !switcher.switching) {
            // The flag is raised before subscribing, so a second pass through onCreate while the
            // action is still running sees true and starts no second switch.
            switcher.switching = true;
            // The action runs off the main thread on Schedulers.io(), while completion or error
            // reaches the observer on the main thread, where it may touch this activity.
            Completable.fromAction(new EnvironmentSwitchAction(switcher))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new EnvironmentSwitchObserver(switcher, environment, this));
        }
    }
}
