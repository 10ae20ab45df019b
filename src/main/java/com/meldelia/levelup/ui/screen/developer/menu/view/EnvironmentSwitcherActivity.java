package com.meldelia.levelup.ui.screen.developer.menu.view;

import android.os.Bundle;

import app.android.core.environment.Environment;
import app.android.core.environment.EnvironmentHolder;
import app.android.core.ui.screen.developer.menu.environment.EnvironmentSwitchAction;
import app.android.core.ui.screen.developer.menu.environment.EnvironmentSwitchObserver;
import app.android.core.ui.screen.developer.menu.environment.EnvironmentSwitcherViewModel;
import app.android.core.util.intent.EnvironmentExtra;
import app.android.core.util.intent.IntentExtras;
import e.i.c.a.b0.x;

import f1.Lazy;
import f1.LazyThreadSafetyMode;
import f1.t.b.Function0;
import f1.t.c.Intrinsics;
import f1.t.c.Reflection;

import o0.a.i1_2;

import z0.b.k.AppCompatActivity;

/**
 * A {@link AppCompatActivity} that switches the app to the {@link Environment} passed in its
 * intent extra, unless a switch is already running.
 */
public final class EnvironmentSwitcherActivity extends AppCompatActivity {

    public final Lazy<EnvironmentSwitcherViewModel> viewModel;

    static {
        // Builds the extra key once at class load; a null result fails fast here rather than at
        // first lookup.
        Intrinsics.d(x.e0(EnvironmentSwitcherActivity.class, "environment"),
                "Key.extra(EnvironmentSwi\u2026lass.java, \"environment\")");
    }

    public EnvironmentSwitcherActivity() {
        // Parameters are computed only when the view model is first requested, so the activity
        // instance passed in is the live one.
        final Function0<Object> parameters = () -> i1_2.o(EnvironmentSwitcherActivity.this);
        viewModel = x.T1(
                LazyThreadSafetyMode.NONE, () -> i1_2.f(EnvironmentSwitcherActivity.this).a.c().a(
                Reflection.a(EnvironmentSwitcherViewModel.class), null, parameters));
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final EnvironmentSwitcherViewModel switcher = viewModel.getValue();
        final Environment environment = ((EnvironmentExtra) IntentExtras.getExtra$default(
                getIntent(), EnvironmentExtra.class, null, 4)).environment;

        // Skip when the target is already current or a switch is in flight; the flag lives on the
        // view model, so it survives rotation and stops a second switch starting.
        if (environment != EnvironmentHolder.current && !switcher.switching) {
            switcher.switching = true;
            // The switch work runs on a background scheduler and its result is delivered on the
            // main thread, where the observer can touch the activity.
            d1.a.b.f(new EnvironmentSwitchAction(switcher))
                    .k(d1.a.d0.a.c)
                    .h(d1.a.w.a.a.b())
                    .i(new EnvironmentSwitchObserver(switcher, environment, this));
        }
    }
}
