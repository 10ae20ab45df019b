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

import e.c.b.a.a;
import e.i.c.a.b0.x;

import f1.t.c.j;
import f1.t.c.v;

import java.util.ArrayList;

import o0.a.i1_2;

/**
 * Shows one payment code and preloads a code per tip option; needs token data in its arguments
 * before use.
 */
public final class QRCodePagerFragment extends Fragment {
    public static final f1.w.g[] delegates;
    public static final String tokenDataKey;
    public final TipSettings tipSettings =
            (TipSettings) i1_2.f(this).a.c().a(v.a(TipSettings.class), null, null);
    public final QrCodeGenerator codeGenerator = new QrCodeGenerator();
    public final f1.u.a binder$delegate = x.t4(this);
    public CodeLoader loader;
    public CodeGenerator generator;

    public final String getTokenData() {
        Bundle arguments = getArguments();
        String string;
        if (arguments != null) {
            string = arguments.getString(tokenDataKey);
            if (string != null) {
                return string;
            }
        }
        // Token data is required; a missing bundle or key fails fast rather than encoding an empty
        // code.
        throw new IllegalArgumentException("Missing PaymentToken data");
    }

    static {
        f1.w.g[] properties = new f1.w.g[1];
        // Property metadata for the view-lifetime binding delegate; index 0 must stay in step with
        // both uses below.
        properties[0] = a.L(QRCodePagerFragment.class, "binder",
                "getBinder()Lcom/meldelia/levelup/ui/databinding/LevelupFragmentQrCodePagerBinding;", 0);
        delegates = properties;
        String s = x.m(QRCodePagerFragment.class, "tokenData");
        j.d(s, "Key.arg(QRCodePagerFragm…:class.java, \"tokenData\")");
        tokenDataKey = s;
    }

    public final void displayCode(Tip<?> tip) {
        j.e(tip, "tip");
        Context context = getContext();
        // Skipped while detached, since no resources are available for the embedded color.
        if (context != null) {
            int integer = context.getResources().getInteger(R.integer.levelup_qr_code_embedded_color_default);
            String s = LevelUpCode.encodeLevelUpCode(getTokenData(),integer, tip);
            j.d(s, "LevelUpCode.encodeLevelU…de(tokenData, color, tip)");
            LevelUpCodeView levelUpCodeView= ((LevelupFragmentQrCodePagerBinding) binder$delegate.i(this, delegates[0])).codeView;
            CodeLoader loader = this.loader;
            if (loader!=null) {
                levelUpCodeView.setCode(s, loader);
            } else {
                j.l("loader");
                throw null;
            }
        }
    }

    public final void putTokenData(Bundle bundle, String str) {
        j.e(bundle, "bundle");
        j.e(str, "tokenData");
        // Arguments are attached before the key is written; the bundle is shared, so the later put
        // still shows up in getArguments.
        super.setArguments(bundle);
        bundle.putString(tokenDataKey, str);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.generator = this.codeGenerator;
        // The loader caches bitmaps so codes preloaded in onViewCreated can be shown without
        // regenerating.
        loader = new CachingCodeLoader(this.codeGenerator, new CodeBitmapCache());
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        j.e(layoutInflater, "inflater");
        LevelupFragmentQrCodePagerBinding levelupFragmentQrCodePagerBinding =
                LevelupFragmentQrCodePagerBinding.inflate(layoutInflater, viewGroup, false);
        j.d(levelupFragmentQrCodePagerBinding, "this");
        f1.u.a delegate = binder$delegate;
        f1.w.g property = delegates[0];
        // Storing the binding here lets displayCode reach the code view until the view is torn
        // down.
        delegate.g(this, property, levelupFragmentQrCodePagerBinding);
        return levelupFragmentQrCodePagerBinding.root;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        j.e(view, "view");
        super.onViewCreated(view, bundle);
        int color = x.H0(requireContext());
        ArrayList arrayList;
        int[] percentages;
        // Only one tip kind is offered: percentages when enabled, otherwise the configured cent
        // amounts.
        if (this.tipSettings.percentageTipsEnabled) {
            percentages = x.k1(requireContext());
            j.d(percentages, "TipUtil.getValuesForPerc…tageTip(requireContext())");
            arrayList = new ArrayList(percentages.length);
            for (int i : percentages) {
                arrayList.add(new PercentageTip(i));
            }
        } else {
            int[] intArray = requireContext().getResources().getIntArray(R.array.levelup_tip_dollars);
            j.d(intArray, "TipUtil.getValuesForDollarTip(requireContext())");
            arrayList = new ArrayList(intArray.length);
            for (int i : intArray) {
                arrayList.add(new USCentTip(i));
            }
        }

        ArrayList<Tip<?>> arrayList2 = arrayList;

        // Prepares a code for every tip option ahead of time.
        for (Tip<?> tip : arrayList2) {
            CodeLoader loader =
                    this.loader;
            if (loader == null) {
                j.l("loader");
                throw null;
            } else loader.preload(LevelUpCode.encodeLevelUpCode(getTokenData(), color, tip));
        }

        // The first option is displayed initially; an empty tip list would throw here.
        displayCode(arrayList2.get(0));
    }
}
