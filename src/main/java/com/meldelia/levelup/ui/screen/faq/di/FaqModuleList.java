/*
 * Gathers the FAQ screen's Koin modules and the string qualifiers its definitions use to tell
 * same-typed bindings apart. getModules builds eight modules: seven from shared INSTANCE
 * definition objects for the activity, contact, feedback, navigation, image, topic and view model
 * parts, and one from FaqAdapterDefinitions, which is given this module list. The qualifiers pair
 * a screen part with a role, such as a view binder, navigation router or view state reducer.
 */
package com.meldelia.levelup.ui.screen.faq.di;

import app.main.core.di.ModuleList;
import app.android.core.ui.screen.faq.modules.FaqActivityDefinitions;
import app.android.core.ui.screen.faq.modules.FaqAdapterDefinitions;
import app.android.core.ui.screen.faq.modules.FaqContactDefinitions;
import app.android.core.ui.screen.faq.modules.FaqFeedbackDefinitions;
import app.android.core.ui.screen.faq.modules.FaqImageDefinitions;
import app.android.core.ui.screen.faq.modules.FaqNavigationDefinitions;
import app.android.core.ui.screen.faq.modules.FaqTopicDefinitions;
import app.android.core.ui.screen.faq.modules.FaqViewModelDefinitions;
import app.generated.tools.outline.OutlineSupport;
import client.util.common.base.helpers.FragmentKeyUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.koin.core.qualifier.StringQualifier;

import java.util.List;

import org.koin.core.module.Module;
import org.koin.dsl.ModuleKt;

public final class FaqModuleList implements ModuleList {

    public static final Companion Companion = new Companion(null);
    /**
     * Qualifiers are grouped by screen part (activity, contact, feedback, fragment, image, topic)
     * and named after their role; each is built from this class, the '_' separator and its own
     * suffix, so definitions and lookups must share these constants to match.
     */
    public static final StringQualifier activityNavigationReducer =
            OutlineSupport.namedQualifier(FaqModuleList.class, new StringBuilder(), '_', "activityNavigationReducer");
    public static final StringQualifier activityNavigationRouter =
            OutlineSupport.namedQualifier(FaqModuleList.class, new StringBuilder(), '_', "activityNavigationRouter");
    public static final StringQualifier activityViewBinder =
            OutlineSupport.namedQualifier(FaqModuleList.class, new StringBuilder(), '_', "activityViewBinder");
    public static final StringQualifier activityViewStateReducer =
            OutlineSupport.namedQualifier(FaqModuleList.class, new StringBuilder(), '_', "activityViewStateReducer");
    public static final StringQualifier contactViewBinder =
            OutlineSupport.namedQualifier(FaqModuleList.class, new StringBuilder(), '_', "contactViewBinder");
    public static final StringQualifier contactViewStateReducer =
            OutlineSupport.namedQualifier(FaqModuleList.class, new StringBuilder(), '_', "contactViewStateReducer");
    public static final StringQualifier feedbackNavigationReducer =
            OutlineSupport.namedQualifier(FaqModuleList.class, new StringBuilder(), '_', "feedbackNavigationReducer");
    public static final StringQualifier feedbackViewBinderReducer =
            OutlineSupport.namedQualifier(FaqModuleList.class, new StringBuilder(), '_', "feedbackViewBinderReducer");
    public static final StringQualifier feedbackViewStateReducer =
            OutlineSupport.namedQualifier(FaqModuleList.class, new StringBuilder(), '_', "feedbackViewStateReducer");
    /**
     * The fragment router sits beside the activity router, so the activity and the fragment each
     * resolve their own navigation router.
     */
    public static final StringQualifier fragmentNavigationRouter =
            OutlineSupport.namedQualifier(FaqModuleList.class, new StringBuilder(), '_', "fragmentNavigationRouter");
    /**
     * Unlike the others, the image qualifier is named for a fetcher rather than for a screen
     * part's role.
     */
    public static final StringQualifier imageFetcher =
            OutlineSupport.namedQualifier(FaqModuleList.class, new StringBuilder(), '_', "imageFetcher");
    public static final StringQualifier topicAdapter =
            OutlineSupport.namedQualifier(FaqModuleList.class, new StringBuilder(), '_', "topicAdapter");
    public static final StringQualifier topicViewBinder =
            OutlineSupport.namedQualifier(FaqModuleList.class, new StringBuilder(), '_', "topicViewBinder");
    public static final StringQualifier topicViewStateReducer =
            OutlineSupport.namedQualifier(FaqModuleList.class, new StringBuilder(), '_', "topicViewStateReducer");

    /**
     * Carries no state; the constructor body is empty and its marker argument is ignored.
     */
    public static final class Companion {

        public Companion(final DefaultConstructorMarker defaultConstructorMarker) {
        }
    }

    /**
     * New modules and a new list are made on each call, in the order written here. false, false
     * leaves Koin's createdAtStart and override off, so definitions are created on demand and a
     * repeated key is not allowed to replace an earlier one. Only FaqAdapterDefinitions is built
     * per call with this module list; the other seven are passed as their shared INSTANCE objects.
     */
    @Override
    public List<Module> getModules() {
        return FragmentKeyUtils.listOf(new Module[]{
                ModuleKt.module(false, false, FaqActivityDefinitions.INSTANCE), ModuleKt.module(false, false,
                        FaqContactDefinitions.INSTANCE),
                ModuleKt.module(false, false,
                        FaqFeedbackDefinitions.INSTANCE),
                ModuleKt.module(false, false,
                        FaqNavigationDefinitions.INSTANCE),
                ModuleKt
                        .module(false, false,
                                FaqImageDefinitions.INSTANCE),
                ModuleKt.module(false, false, FaqTopicDefinitions.INSTANCE),
                ModuleKt.module(false, false,
                        FaqViewModelDefinitions.INSTANCE), ModuleKt
                        .module(false, false,
                                new FaqAdapterDefinitions(FaqModuleList.this))
        });
    }
}
