/*
 * Supplies Koin with two modules, push notification first and push registration second, each
 * created lazily and without override rights; every getModules call builds a new list and new
 * modules.
 */
package com.meldelia.levelup.push.di;

import app.main.core.di.ModuleList;
import e.a.a.r.e.PushNotificationModule;
import e.a.a.r.e.PushRegistrationModule;
import client.util.common.base.helpers.FragmentKeyUtils;

import org.koin.core.module.Module;
import org.koin.dsl.ModuleKt;

import java.util.List;


public final class NotificationModuleList implements ModuleList {

    @Override
    public List<Module> getModules() {
        return FragmentKeyUtils.listOf(
            new Module[]{ModuleKt.module(false, false, PushNotificationModule.module),
                ModuleKt.module(false, false, PushRegistrationModule.module)});
    }
}
