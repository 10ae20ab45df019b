#!/usr/bin/env python3
"""Writes the resource-id holder classes (Layout, Id, Strings, ...) that the code imports.

Each holder is a copy of one nested class of the app's R (R.layout, R.id, ...), made after aapt
has written R.java, so a holder always holds every id of its type with R's values.
Usage: python3 tools/res-holders.py R_JAVA OUT_DIR
"""
import os, re, sys

# holder class -> the R type it holds
HOLDERS = {
    # push messages
    'e.a.a.r.PushStringRes': 'string',
    'e.a.a.r.PushBoolRes': 'bool',
    'e.a.a.r.PushColorRes': 'color',
    'e.a.a.r.PushDrawableRes': 'drawable',
    'app.ui.resources.generated.Layout': 'layout',
    'app.design.shared.res.LayoutIds': 'layout',
    'app.ui.resources.generated.Id': 'id',
    'app.design.shared.res.ViewIds': 'id',
    'client.sdk.ui.base.Strings': 'string',
    'app.levelup.sdk.ui.LevelUpStringRes': 'string',
    'app.main.core.resources.StringIds': 'string',
    'app.sdk.base.ui.StringResources': 'string',
    'client.sdk.ui.base.Integers': 'integer',
    'app.client.sdk.ui.Bools': 'bool',
    'app.levelup.sdk.ui.LevelupBoolResources': 'bool',
    'com.client.core.ui.UiBools': 'bool',
    'com.client.core.ui.UiStrings': 'string',
    'app.sdk.base.ui.BoolResources': 'bool',
    'app.levelup.sdk.ui.LevelupBoolResources': 'bool',
    'app.base.sdk.ui.StringRes': 'string',
    'shared.client.sdk.ui.ArrayRes': 'array',
    'app.client.sdk.ui.Drawables': 'drawable',
    'client.sdk.ui.base.Colors': 'color',
    'app.client.sdk.ui.Anims': 'anim',
    'shared.client.sdk.ui.Dimens': 'dimen',
    'shared.client.sdk.ui.Styleables': 'styleable',
    'app.client.sdk.ui.Anim': 'anim',
    'lib.sdk.base.ui.Attr': 'attr',
    'lib.sdk.base.ui.DrawableRes': 'drawable',
    'lib.sdk.base.ui.Styleable': 'styleable',
    'shared.core.ui.module.AttrResources': 'attr',
    'shared.core.ui.module.DimenResources': 'dimen',
    'shared.core.ui.module.StyleableResources': 'styleable',
    'app.client.sdk.ui.Anim': 'anim',
    'app.client.sdk.ui.LevelUpColorRes': 'color',
    'app.client.sdk.ui.LevelupIntegerResources': 'integer',
    'com.app.sdk.ui.AnimResources': 'anim',
    'com.app.sdk.ui.ColorResources': 'color',
    'com.app.sdk.ui.DrawableResources': 'drawable',
    'com.app.sdk.ui.IntegerResources': 'integer',
    'app.sdk.android.ui.Raw': 'raw',
    # the rewards screen
    'app.sdk.core.ui.IntegerRes': 'integer',
    'app.sdk.core.ui.FontRes': 'font',
    # the receipt
    'app.client.sdk.ui.AnimRes': 'anim',
    # the design showcase's bindings
    'com.meldelia.levelup.design.showcase.ShowcaseIds': 'id',
    'com.meldelia.levelup.design.showcase.ShowcaseLayouts': 'layout',
    # the shared views
    'app.main.core.design.StyleableIds': 'styleable',
    'com.app.core.ui.Attrs': 'attr',
    'app.sdk.core.ui.ArrayResources': 'array',
    # the delivery addresses
    'app.levelup.sdk.ui.LevelUpArrayRes': 'array',
    # the other rewards screens
    'app.sdk.core.ui.Plurals': 'plurals',
    # the modular rewards screen
    'common.sdk.ui.views.CoreId': 'id',
    'app.sdk.ui.ColorRes': 'color',
    'app.sdk.ui.IdRes': 'id',
    'app.sdk.ui.StyleRes': 'style',
    # the alert dialog
    'app.main.core.design.StyleIds': 'style',
    # review order
    'sdk.android.core.ui.LevelupBoolResources': 'bool',
    # the older rewards fragments
    'app.levelup.sdk.ui.LevelUpStyleRes': 'style',
    'app.levelup.sdk.ui.LevelUpDrawableRes': 'drawable',
    'app.levelup.sdk.ui.LevelUpColorRes': 'color',
    'app.levelup.sdk.ui.LevelupIntegerResources': 'integer',
    'com.loyalty.client.ui.StyleResources': 'style',
    'com.loyalty.client.ui.IntegerResources': 'integer',
    # the code screens and tips
    'levelup.app.sdk.ui.LevelUpAnimRes': 'anim',
    'levelup.app.sdk.ui.LevelUpArrayRes': 'array',
    'levelup.app.sdk.ui.LevelUpColorRes': 'color',
    'levelup.app.sdk.ui.LevelUpDimenRes': 'dimen',
    'levelup.app.sdk.ui.LevelUpDrawableRes': 'drawable',
    'levelup.app.sdk.ui.LevelupBoolResources': 'bool',
    'levelup.app.sdk.ui.LevelupIntegerResources': 'integer',
    # the design showcase
    'com.meldelia.levelup.design.showcase.ShowcaseStrings': 'string',
    'com.meldelia.levelup.design.DesignIds': 'id',
}


def main(r_java, out_dir):
    source = open(r_java).read()
    for holder, kind in HOLDERS.items():
        m = re.search(r'public static final class %s \{(.*?)\n    \}' % kind, source, re.S)
        body = m.group(1) if m else ''
        package, name = holder.rsplit('.', 1)
        path = os.path.join(out_dir, *package.split('.'), name + '.java')
        os.makedirs(os.path.dirname(path), exist_ok=True)
        with open(path, 'w') as f:
            f.write('package %s;\n\n/** Generated from R.%s. */\npublic final class %s {%s\n}\n'
                    % (package, kind, name, body))


main(*sys.argv[1:])
