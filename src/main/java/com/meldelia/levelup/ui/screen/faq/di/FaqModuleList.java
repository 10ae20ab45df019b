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
import e.i.c.a.b0.x;

import f1.t.c.DefaultConstructorMarker;

import i1.a.c.n.b;

import java.util.List;

import o0.a.i1_2;

/**
 * Registers the FAQ screens' bindings; each qualifier is this class name, an underscore and a
 * suffix, keeping keys distinct from those of other module lists.
 */
public final class FaqModuleList implements ModuleList {

    public static final Companion Companion = new Companion(null);
    public static final b activityNavigationReducer =
            e.c.b.a.a.M(FaqModuleList.class, new StringBuilder(), '_', "activityNavigationReducer");
    public static final b activityNavigationRouter =
            e.c.b.a.a.M(FaqModuleList.class, new StringBuilder(), '_', "activityNavigationRouter");
    public static final b activityViewBinder =
            e.c.b.a.a.M(FaqModuleList.class, new StringBuilder(), '_', "activityViewBinder");
    public static final b activityViewStateReducer =
            e.c.b.a.a.M(FaqModuleList.class, new StringBuilder(), '_', "activityViewStateReducer");
    public static final b contactViewBinder =
            e.c.b.a.a.M(FaqModuleList.class, new StringBuilder(), '_', "contactViewBinder");
    public static final b contactViewStateReducer =
            e.c.b.a.a.M(FaqModuleList.class, new StringBuilder(), '_', "contactViewStateReducer");
    public static final b feedbackNavigationReducer =
            e.c.b.a.a.M(FaqModuleList.class, new StringBuilder(), '_', "feedbackNavigationReducer");
    /**
     * Its suffix differs from the field name's usual pattern, but lookups use this field, so the
     * key string must stay as written to match its definitions.
     */
    public static final b feedbackViewBinderReducer =
            e.c.b.a.a.M(FaqModuleList.class, new StringBuilder(), '_', "feedbackViewBinderReducer");
    public static final b feedbackViewStateReducer =
            e.c.b.a.a.M(FaqModuleList.class, new StringBuilder(), '_', "feedbackViewStateReducer");
    public static final b fragmentNavigationRouter =
            e.c.b.a.a.M(FaqModuleList.class, new StringBuilder(), '_', "fragmentNavigationRouter");
    public static final b imageFetcher =
            e.c.b.a.a.M(FaqModuleList.class, new StringBuilder(), '_', "imageFetcher");
    public static final b topicAdapter =
            e.c.b.a.a.M(FaqModuleList.class, new StringBuilder(), '_', "topicAdapter");
    public static final b topicViewBinder =
            e.c.b.a.a.M(FaqModuleList.class, new StringBuilder(), '_', "topicViewBinder");
    public static final b topicViewStateReducer =
            e.c.b.a.a.M(FaqModuleList.class, new StringBuilder(), '_', "topicViewStateReducer");

    /**
     * Holds no state; it exists only so the qualifiers have a static home alongside this class.
     */
    public static final class Companion {

        public Companion(final DefaultConstructorMarker defaultConstructorMarker) {
        }
    }

    @Override
    public List<i1.a.c.l.a> getModules() {
        // Eight definition sets go into one list; all but the adapter set are shared singletons,
        // while the adapter set takes this list so its bindings can reach the qualifiers above.
        // Each qualifier must be defined by exactly one set, or registration clashes.
        return x.W1(new i1.a.c.l.a[]{
                i1_2.m(false, false, FaqActivityDefinitions.INSTANCE,
                        3), i1_2.m(false, false,
                        FaqContactDefinitions.INSTANCE, 3),
                i1_2.m(false, false,
                        FaqFeedbackDefinitions.INSTANCE, 3),
                i1_2.m(false, false,
                        FaqNavigationDefinitions.INSTANCE, 3),
                i1_2
                        .m(false, false,
                                FaqImageDefinitions.INSTANCE, 3),
                i1_2.m(false, false, FaqTopicDefinitions.INSTANCE, 3),
                i1_2.m(false, false,
                        FaqViewModelDefinitions.INSTANCE, 3), i1_2
                        .m(false, false,
                                new FaqAdapterDefinitions(FaqModuleList.this), 3)
        });
    }
}
