/*
 * Shows one payment token as a QR code, with a code prepared for each tip option. The token string
 * comes from the fragment arguments under tokenDataKey, which putTokenData writes. onCreate builds
 * a caching loader over a QrCodeGenerator, and onCreateView stores the view binding in a delegate.
 * onViewCreated then builds the tip list, preloads an encoded code for each tip and displays the
 * first one. displayCode encodes the token, color and tip into one string and gives it to the code
 * view along with the loader.
 */
package com.meldelia.levelup.ui.screen.qrcode.views;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.client.base.core.code.loader.CachingCodeLoader;
import app.client.base.core.code.loader.CodeBitmapCache;
import app.client.base.core.code.loader.CodeGenerator;
import app.client.base.core.code.loader.CodeLoader;
import app.client.base.ui.R;
import app.client.base.ui.code.QrCodeGenerator;
import app.client.base.ui.screen.qrcode.tip.TipSettings;
import com.meldelia.levelup.core.model.qr.LevelUpCode;
import com.meldelia.levelup.core.model.tip.PercentageTip;
import com.meldelia.levelup.core.model.tip.Tip;
import com.meldelia.levelup.core.model.tip.USCentTip;
import com.meldelia.levelup.core.ui.view.LevelUpCodeView;
import com.meldelia.levelup.ui.databinding.LevelupFragmentQrCodePagerBinding;

import app.generated.tools.outline.OutlineSupport;
import client.util.common.base.helpers.FragmentKeyUtils;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import java.util.ArrayList;

import org.koin.android.ext.android.ComponentCallbackExtKt;

public final class QRCodePagerFragment extends Fragment {
    /**
     * Holds the single property descriptor for the binder. Entry 0 is passed on every get and set
     * of binderDelegate.
     */
    public static final kotlin.reflect.KProperty[] delegates;
    public static final String tokenDataKey;
    /**
     * Resolved from the Koin root scope while the fragment is constructed, so TipSettings must be
     * registered before this fragment is created.
     */
    public final TipSettings tipSettings =
            (TipSettings) ComponentCallbackExtKt.getKoin(this).getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(TipSettings.class), null, null);
    public final QrCodeGenerator codeGenerator = new QrCodeGenerator();
    public final kotlin.properties.ReadWriteProperty binderDelegate = FragmentKeyUtils.viewBinding(this);
    /**
     * Null until onCreate runs; displayCode and onViewCreated throw an uninitialized-property
     * exception if it is still unset.
     */
    public CodeLoader loader;
    public CodeGenerator generator;

    /**
     * There is no default value: this throws IllegalArgumentException when the arguments are
     * missing or hold no string under tokenDataKey.
     */
    public final String getTokenData() {
        Bundle arguments = getArguments();
        String string;
        if (arguments != null) {
            string = arguments.getString(tokenDataKey);
            if (string != null) {
                return string;
            }
        }
        throw new IllegalArgumentException("Missing PaymentToken data");
    }

    static {
        kotlin.reflect.KProperty[] properties = new kotlin.reflect.KProperty[1];
        properties[0] = OutlineSupport.mutableProperty(QRCodePagerFragment.class, "binder",
                "getBinder()Lcom/meldelia/levelup/ui/databinding/LevelupFragmentQrCodePagerBinding;", 0);
        delegates = properties;
        // Computed once, from this class and the name "tokenData", and shared by putTokenData and
        // getTokenData.
        String s = FragmentKeyUtils.getArgumentKey(QRCodePagerFragment.class, "tokenData");
        Intrinsics.checkNotNullExpressionValue(s, "Key.arg(QRCodePagerFragm…:class.java, \"tokenData\")");
        tokenDataKey = s;
    }

    public final void displayCode(Tip<?> tip) {
        Intrinsics.checkNotNullParameter(tip, "tip");
        Context context = getContext();
        // Does nothing when the fragment is not attached to a context.
        if (context != null) {
            int integer = FragmentKeyUtils.getCodeColor(context);
            // Built the same way as the preload strings in onViewCreated, so for a given tip and
            // color both produce the same input.
            String s = LevelUpCode.encodeLevelUpCode(getTokenData(),integer, tip);
            Intrinsics.checkNotNullExpressionValue(s, "LevelUpCode.encodeLevelU…de(tokenData, color, tip)");
            LevelUpCodeView levelUpCodeView= ((LevelupFragmentQrCodePagerBinding) binderDelegate.getValue(this, delegates[0])).codeView;
            CodeLoader loader = this.loader;
            if (loader!=null) {
                levelUpCodeView.setCode(s, loader);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("loader");
                throw null;
            }
        }
    }

    /**
     * Sets the bundle as the arguments and then writes the token into it under tokenDataKey, which
     * is where getTokenData reads it.
     */
    public final void putTokenData(Bundle bundle, String str) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        Intrinsics.checkNotNullParameter(str, "tokenData");
        super.setArguments(bundle);
        bundle.putString(tokenDataKey, str);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The generator field and the loader share the same QrCodeGenerator instance.
        this.generator = this.codeGenerator;
        // Each onCreate builds a new loader with a new cache, so cached bitmaps belong to one
        // fragment instance.
        loader = new CachingCodeLoader(this.codeGenerator, new CodeBitmapCache());
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        LevelupFragmentQrCodePagerBinding levelupFragmentQrCodePagerBinding =
                LevelupFragmentQrCodePagerBinding.inflate(layoutInflater, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(levelupFragmentQrCodePagerBinding, "this");
        kotlin.properties.ReadWriteProperty delegate = binderDelegate;
        kotlin.reflect.KProperty property = delegates[0];
        // The binding is stored so that displayCode can reach codeView later.
        delegate.setValue(this, property, levelupFragmentQrCodePagerBinding);
        return levelupFragmentQrCodePagerBinding.rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // Read once here and used for every preload; displayCode reads the color again for itself.
        int color = FragmentKeyUtils.getCodeColor(requireContext());
        ArrayList arrayList;
        int[] percentages;
        // Each configured integer is wrapped unchanged: in a PercentageTip when percentage tips
        // are enabled, otherwise in a USCentTip taken from the levelup_tip_dollars resource array.
        if (this.tipSettings.percentageTipsEnabled) {
            percentages = FragmentKeyUtils.getValuesForPercentageTip(requireContext());
            Intrinsics.checkNotNullExpressionValue(percentages, "TipUtil.getValuesForPerc…tageTip(requireContext())");
            arrayList = new ArrayList(percentages.length);
            for (int i : percentages) {
                arrayList.add(new PercentageTip(i));
            }
        } else {
            int[] intArray = requireContext().getResources().getIntArray(R.array.levelup_tip_dollars);
            Intrinsics.checkNotNullExpressionValue(intArray, "TipUtil.getValuesForDollarTip(requireContext())");
            arrayList = new ArrayList(intArray.length);
            for (int i : intArray) {
                arrayList.add(new USCentTip(i));
            }
        }

        ArrayList<Tip<?>> tips = arrayList;

        // Prepares a code for every tip option ahead of time.
        for (Tip<?> tip : tips) {
            CodeLoader loader =
                    this.loader;
            if (loader == null) {
                Intrinsics.throwUninitializedPropertyAccessException("loader");
                throw null;
            } else loader.preload(LevelUpCode.encodeLevelUpCode(getTokenData(), color, tip));
        }

        // Shows the first tip option by default. An empty tip array makes get(0) throw
        // IndexOutOfBoundsException.
        displayCode(tips.get(0));
    }
}
