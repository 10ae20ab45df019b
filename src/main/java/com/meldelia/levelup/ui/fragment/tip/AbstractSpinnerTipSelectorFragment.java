/*
 * Shows a fixed, ascending list of tip amounts in a Spinner and keeps the chosen tip in sync with
 * it. The adapter draws each amount with two string formats: one for the closed spinner and one
 * for the dropdown rows. When the view is created, the spinner gets the adapter and starts on the
 * entry equal to zero; only then is this fragment attached as its listener. Each selection goes
 * through setTip, which moves the spinner to the matching position and reports the amount through
 * onTipChanged.
 */
package com.meldelia.levelup.ui.fragment.tip;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;
import levelup.app.sdk.ui.LevelUpDimenRes;
import app.levelup.sdk.ui.LevelUpStringRes;
import client.util.common.base.helpers.FragmentKeyUtils;

import java.util.Arrays;

/**
 * This fragment is essentially a wrapper around a {@link android.widget.Spinner Spinner}.
 */
public abstract class AbstractSpinnerTipSelectorFragment extends AbstractGenericTipSelectorFragment
        implements Spinner.OnItemSelectedListener {

    /**
     * Implementation of a {@link android.widget.SpinnerAdapter SpinnerAdapter} which
     * allows users to select a tip amount from a (preset) list of values.
     */
    public static final class ValueSpinnerAdapter extends BaseAdapter
            implements SpinnerAdapter {
        /** The values that can be selected. */
        public final int[] values;

        /**
         * Initialize the adapter with the set of values from which users can select.
         *
         * @param values array consisting of values which represent tip amounts.
         */
        public ValueSpinnerAdapter(final int[] values) {
            // The caller's array is kept by reference, so the adapter shows whatever that array
            // holds when a row is drawn.
            this.values = values;
        }

        @Override
        public int getCount() {
            return values.length;
        }

        @Override
        public View getDropDownView(final int position, View layout, final ViewGroup parent) {
            // A recycled row is reused as is; only a newly inflated row gets the minimum height
            // applied, and recycled rows already have it.
            if (null == layout) {
                final LayoutInflater inflater =
                        LayoutInflater.from(parent.getContext());
                layout = inflater.inflate(
                        android.R.layout.simple_spinner_dropdown_item, null);
                final int h = (int)
                        parent.getResources().getDimension(
                                LevelUpDimenRes.levelup_spinner_item_min_height);
                layout.setMinimumHeight(h);
            }

            // Dropdown rows use the entry format, while getView uses the title format for the
            // closed spinner.
            final String tipText = layout.getResources().getString(
                    LevelUpStringRes.levelup_tip_entry_format, values[position]);

            ((TextView) layout.findViewById(android.R.id.text1)).setText(tipText);

            return layout;
        }

        @Override
        public Object getItem(final int position) {
            return values[position];
        }

        @Override
        public long getItemId(final int position) {
            // The id is simply the position, so repeated values in the array still get distinct
            // ids.
            return position;
        }

        @Override
        public View getView(final int position, View layout, final ViewGroup parent) {
            if (null == layout) {
                final LayoutInflater inflater =
                        LayoutInflater.from(parent.getContext());
                layout = inflater.inflate(
                        android.R.layout.simple_spinner_item, null);
            }

            final String tipText = layout.getResources().getString(
                    LevelUpStringRes.levelup_tip_title_format, values[position]);

            ((TextView) layout.findViewById(android.R.id.text1)).setText(tipText);

            return layout;
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the array the adapter was built from, so getTipValues must return
        // the same values on every call.
        setTip(getTipValues()[position]);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // With nothing selected, the tip is treated as zero.
        setTip(0);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        return inflater.inflate(Layout.levelup_fragment_tip_selector, container, false);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final Spinner spinner;

        spinner = ((Spinner) view.findViewById(Id.levelup_spinner));
        spinner.setAdapter(new ValueSpinnerAdapter(getTipValues()));

        // Arrays.binarySearch needs getTipValues sorted low to high and containing zero; for
        // example, {0, 15, 20} starts at position 0.
        spinner.setSelection(Arrays.binarySearch(getTipValues(), 0));
        spinner.setOnItemSelectedListener(this);
    }

    @Override
    public void setTip(int tipEles) {
        // Needs the fragment's view to exist, so call this only after onViewCreated.
        Spinner spinner = (Spinner) FragmentKeyUtils.requireViewById(getView(), Id.levelup_spinner);
        // The position is found by binary search, so the same sorted-order rule applies here; a
        // value of 20 in {0, 15, 20} gives position 2.
        int pos = Arrays.binarySearch(getTipValues(), tipEles);
        spinner.setSelection(pos);
        onTipChanged(tipEles);
    }

    /**
     * Gets the values defined as tip amount, sorted low to high.
     * Override this to provide custom values.
     *
     * @return an int array of the tip amounts available.
     */
    public int[] getTipValues() {
        // requireContext throws when the fragment is not attached, so overrides called before
        // attachment must not depend on it.
        return FragmentKeyUtils.getValuesForPercentageTip(requireContext());
    }

}
