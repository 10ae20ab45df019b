package com.meldelia.levelup.push.di;

import e.a.a.l.ModuleList;
import e.a.a.r.e.PushNotificationModule;
import e.a.a.r.e.PushRegistrationModule;
import e.i.c.a.b0.x;

import i1.a.c.l.a;

import java.util.List;

import o0.a.i1_2;

public final class NotificationModuleList implements ModuleList {

    @Override
    public List<a> modules() {
        // Push display and push registration are two separate modules, both listed here.
        return x.W1(
            new a[]{i1_2.m(false, false, PushNotificationModule.module, 3),
                i1_2.m(false, false, PushRegistrationModule.module, 3)});
    }
}
