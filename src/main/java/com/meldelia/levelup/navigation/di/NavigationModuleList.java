package com.meldelia.levelup.navigation.di;

import e.a.a.l.ModuleList;
import e.a.a.q.b2.ScreenFactory;
import e.a.a.q.w1.NavigationModule;
import e.a.a.q.x1.DialogFactory;
import e.a.a.q.y1.FlowFactory;
import e.i.c.a.b0.x;

import f1.t.b.p;
import f1.t.c.f;
import f1.t.c.j;

import i1.a.c.n.b;

import java.util.List;

import o0.a.i1_2;

/**
 * Lists the navigation module for the module loader; the three constructor arguments are the SDK's
 * own definitions for building dialog, flow and screen factories.
 */
public final class NavigationModuleList implements ModuleList {

    public static final Companion Companion = new Companion(null);
    /**
     * Each qualifier is built from this class plus a suffix, so the app and SDK definitions of the
     * same factory type get distinct names and do not collide.
     */
    public static final b appDialogQualifier =
        e.c.b.a.a.M(NavigationModuleList.class, new StringBuilder(), '_', "appDialogFactory");
    public static final b appFlowQualifier =
        e.c.b.a.a.M(NavigationModuleList.class, new StringBuilder(), '_', "appFlowFactory");
    public static final b appScreenQualifier =
        e.c.b.a.a.M(NavigationModuleList.class, new StringBuilder(), '_', "appScreenFactory");
    public static final b sdkDialogQualifier =
        e.c.b.a.a.M(NavigationModuleList.class, new StringBuilder(), '_', "sdkDialogFactory");
    public static final b sdkFlowQualifier =
        e.c.b.a.a.M(NavigationModuleList.class, new StringBuilder(), '_', "sdkFlowFactory");
    public static final b sdkScreenQualifier =
        e.c.b.a.a.M(NavigationModuleList.class, new StringBuilder(), '_', "sdkScreenFactory");

    public final p<i1.a.c.p.a, i1.a.c.m.a, DialogFactory> sdkDialogFactory;
    public final p<i1.a.c.p.a, i1.a.c.m.a, FlowFactory> sdkFlowFactory;
    public final p<i1.a.c.p.a, i1.a.c.m.a, ScreenFactory> sdkScreenFactory;

    public NavigationModuleList(
        p<? super i1.a.c.p.a, ? super i1.a.c.m.a, ? extends DialogFactory> sdkDialogFactory,
        p<? super i1.a.c.p.a, ? super i1.a.c.m.a, ? extends FlowFactory> sdkFlowFactoryDefinition,
        p<? super i1.a.c.p.a, ? super i1.a.c.m.a, ? extends ScreenFactory> sdkScreenFactoryDefinition
    ) {
        // All three definitions are required; a null argument fails here, at construction, rather
        // than later when a factory is resolved.
        j.e(sdkDialogFactory, "sdkDialogFactory");
        j.e(sdkFlowFactoryDefinition, "sdkFlowFactoryDefinition");
        j.e(sdkScreenFactoryDefinition, "sdkScreenFactoryDefinition");
        // The casts only narrow the wildcard types to exact ones, which is sound because the
        // definitions are only called, never handed new arguments.
        this.sdkDialogFactory = (p<i1.a.c.p.a, i1.a.c.m.a, DialogFactory>) sdkDialogFactory;
        this.sdkFlowFactory = (p<i1.a.c.p.a, i1.a.c.m.a, FlowFactory>) sdkFlowFactoryDefinition;
        this.sdkScreenFactory = (p<i1.a.c.p.a, i1.a.c.m.a, ScreenFactory>) sdkScreenFactoryDefinition;
    }

    @Override
    public List<i1.a.c.l.a> modules() {
        // The module is built from this instance, so it sees the definitions given to the
        // constructor.
        return x.V1(i1_2.m(false, false, new NavigationModule(this), 3));
    }

    public static final class Companion {

        public Companion(f marker) {
        }
    }
}
