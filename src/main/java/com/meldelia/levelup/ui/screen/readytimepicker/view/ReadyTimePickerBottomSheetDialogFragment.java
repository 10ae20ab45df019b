/*
 * Shows a bottom sheet where the user picks a ready time, and reports the choice to a parent
 * fragment or activity that implements ReadyTimeSelectionListener. newInstance stores the ready
 * times, the selected time and the time zone in the arguments under keys fixed in the static
 * block. The constructor only prepares a lazy view model whose parameters read those arguments
 * back, so they are read at first use, not at construction. onCreateView binds the view through
 * the module list's qualifier and, in the binder callback, wires the close action and observes the
 * view model's view state and result.
 */
package com.meldelia.levelup.ui.screen.readytimepicker.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.meldelia.levelup.di.Injectable;
import com.meldelia.levelup.ui.screen.readytimepicker.di.ReadyTimePickerModuleList;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.androidx.viewmodel.ext.android.ViewModelStoreOwnerExtKt;
import org.koin.core.parameter.DefinitionParametersKt;
import org.koin.core.qualifier.StringQualifier;

import app.main.core.ui.widget.binder.DeveloperMenuBinder;
import sdk.android.core.ui.screen.readytime.view.BinderCloseAction;
import sdk.android.core.ui.screen.readytime.view.BinderViewStateObserver;
import sdk.android.core.ui.screen.readytime.view.ReadyTimeResultObserver;
import sdk.android.core.ui.screen.readytime.view.ReadyTimePickerViewBinder;
import sdk.android.core.ui.screen.readytime.viewmodel.ReadyTimePickerViewModel;
import sdk.android.core.ui.screen.readytime.viewmodel.ReadyTimeResult;
import client.util.common.base.helpers.FragmentKeyUtils;

/**
 * Prompts the user to select a ready time for an order.
 *
 * Parent fragments/activities that are interested in knowing when a ready time selection was
 * changed should implement: {@link ReadyTimePickerBottomSheetDialogFragment.ReadyTimeSelectionListener}.
 */
@Injectable(moduleListClass = ReadyTimePickerModuleList.class)
public final class ReadyTimePickerBottomSheetDialogFragment extends BottomSheetDialogFragment {

    public static final ReadyTimePickerBottomSheetDialogFragment companion = null;

    /**
     * Argument keys derived from this class and a short name, computed once in the static block so
     * that newInstance and the readers use identical strings.
     */
    public static final String readyTimesKey;
    public static final String selectedReadyTimeKey;
    public static final String timeZoneKey;


    /**
     * Set in the constructor with LazyThreadSafetyMode.NONE: the view model is resolved on the
     * first getValue call, with no synchronization, so it must be touched from one thread.
     * Resolving it runs ArgumentsProvider, which throws IllegalStateException if the ready times
     * argument is absent.
     */
    public final Lazy viewModelLazy;

    static {
        String readyTimes = FragmentKeyUtils.getArgumentKey(ReadyTimePickerBottomSheetDialogFragment.class, "readyTimes");
        Intrinsics.checkNotNullExpressionValue(readyTimes, "Key.arg(ReadyTimePickerB\u2026class.java, \"readyTimes\")");
        readyTimesKey = readyTimes;
        String selectedReadyTime = FragmentKeyUtils.getArgumentKey(ReadyTimePickerBottomSheetDialogFragment.class, "selectedReadyTime");
        Intrinsics.checkNotNullExpressionValue(selectedReadyTime, "Key.arg(ReadyTimePickerB\u2026ava, \"selectedReadyTime\")");
        selectedReadyTimeKey = selectedReadyTime;
        String timeZone = FragmentKeyUtils.getArgumentKey(ReadyTimePickerBottomSheetDialogFragment.class, "timeZone");
        Intrinsics.checkNotNullExpressionValue(timeZone, "Key.arg(ReadyTimePickerB\u2026::class.java, \"timeZone\")");
        timeZoneKey = timeZone;
    }

    /**
     * Instantiates a {@link ReadyTimePickerBottomSheetDialogFragment} with the relevant args and
     * returns it.
     */
    public static final ReadyTimePickerBottomSheetDialogFragment newInstance(
            final List<? extends Date> readyTimes,
            final Date selectedReadyTime,
            final String timezone
    ) {
        // Only readyTimes is checked; a null selectedReadyTime or timezone is stored as-is and
        // read back as null.
        Intrinsics.checkNotNullParameter(readyTimes, "readyTimes");
        final ReadyTimePickerBottomSheetDialogFragment fragment = new
                ReadyTimePickerBottomSheetDialogFragment();
        final Bundle args = new Bundle();
        // Copied into an ArrayList because putSerializable needs a Serializable value and the List
        // type does not guarantee one. The copy also keeps later changes to the caller's list out
        // of the arguments.
        args.putSerializable(readyTimesKey, new ArrayList<>(readyTimes));
        args.putSerializable(selectedReadyTimeKey, selectedReadyTime);
        args.putString(timeZoneKey, timezone);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final
    Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Picks the view binder registered under ReadyTimePickerModuleList's qualifier.
        final StringQualifier qualifier = ReadyTimePickerModuleList.qualifier;
        // Callback handed to bindView with the created binder. The value is cast to
        // DeveloperMenuBinder and then to ReadyTimePickerViewBinder, so the bound object must be
        // both or a ClassCastException follows.
        final class BinderInitializer extends Lambda implements Function1 {

            BinderInitializer() {
                super(1);
            }

            @Override
            public Object invoke(Object value) {
                DeveloperMenuBinder developerMenuBinder = (DeveloperMenuBinder) value;
                Intrinsics.checkNotNullParameter(developerMenuBinder, "binder");
                developerMenuBinder.closeAction = new BinderCloseAction(ReadyTimePickerBottomSheetDialogFragment.this, (ReadyTimePickerViewBinder) developerMenuBinder);
                // This is where viewModelLazy is normally first read, so the arguments are turned
                // into view model parameters only once binding happens.
                ReadyTimePickerViewModel viewModel = ReadyTimePickerBottomSheetDialogFragment.getViewModel(ReadyTimePickerBottomSheetDialogFragment.this);
                viewModel.viewState.observe(ReadyTimePickerBottomSheetDialogFragment.this, new BinderViewStateObserver(developerMenuBinder));
                // Both observers use the fragment as the lifecycle owner, so they are tied to the
                // fragment's lifecycle rather than to the view's.
                viewModel.result.observe(ReadyTimePickerBottomSheetDialogFragment.this, new ReadyTimeResultObserver(ReadyTimePickerBottomSheetDialogFragment.this));
                return Unit.INSTANCE;
            }
        }
        final BinderInitializer initializer = new BinderInitializer();
        // The empty array means no extra parameters are passed for the binder.
        return FragmentKeyUtils.bindView(this, qualifier, inflater, container, new Object[0], initializer);
    }

    /**
     * Static accessor used by the binder callback; the first call builds the view model through
     * ArgumentsProvider.
     */
    public static final ReadyTimePickerViewModel getViewModel(ReadyTimePickerBottomSheetDialogFragment receiver) {
        return (ReadyTimePickerViewModel) receiver.viewModelLazy.getValue();
    }

    /**
     * Returns the ready times stored by newInstance. Missing arguments and a missing key both end
     * in IllegalStateException instead of a null list. The cast to List is unchecked, so the
     * element type is not verified here.
     */
    public static final List getReadyTimes(ReadyTimePickerBottomSheetDialogFragment receiver) {
        Serializable serializable;
        Bundle arguments = receiver.getArguments();
        if (arguments == null) {
            serializable = null;
        }
        else {
            serializable = arguments.getSerializable(readyTimesKey);
        }
        final List list = (List) serializable;
        if (list == null) {
            throw new IllegalStateException();
        }
        return list;
    }

    /**
     * Sends the result to the parent fragment if it implements ReadyTimeSelectionListener,
     * otherwise to the activity. Only one of them is told, and nothing is told if neither
     * implements it. The dialog is dismissed in every case, after the listener call.
     */
    public static final void dispatchResult(ReadyTimePickerBottomSheetDialogFragment receiver, ReadyTimeResult
                                            readyTimeResult) {
        // getParentFragment is null when the dialog is shown directly by an activity; instanceof
        // is false for null, so that case falls through to the activity check.
        final Fragment parentFragment = receiver.getParentFragment();
        ReadyTimeSelectionListener readyTimeSelectionListener;
        if (parentFragment instanceof ReadyTimeSelectionListener) {
            readyTimeSelectionListener = (ReadyTimeSelectionListener) parentFragment;
        }
        else {
            readyTimeSelectionListener = null;
        }
        if (readyTimeSelectionListener != null) {
            readyTimeSelectionListener.onReadyTimeSelected(readyTimeResult.isAsap, readyTimeResult.readyTime);
        }
        else {
            final FragmentActivity activity = receiver.getActivity();
            ReadyTimeSelectionListener activityListener;
            if (activity instanceof ReadyTimeSelectionListener) {
                activityListener = (ReadyTimeSelectionListener) activity;
            }
            else {
                activityListener = null;
            }
            if (activityListener != null) {
                activityListener.onReadyTimeSelected(readyTimeResult.isAsap, readyTimeResult.readyTime);
            }
        }
        // Reached on every path, including when neither parent implements the listener, so the
        // sheet always closes after a result.
        receiver.dismiss();
    }

    /**
     * Nothing is read from the arguments here, which is why newInstance can call setArguments
     * after construction.
     */
    public ReadyTimePickerBottomSheetDialogFragment() {
        // Supplies the ready times, the selected ready time and the time zone to the view model.
        final class ArgumentsProvider extends Lambda implements Function0 {

            ArgumentsProvider() {
                super(0);
            }

            @Override
            public Object invoke() {
                // Positional order is ready times, selected time, time zone. Only the ready times
                // are mandatory: getReadyTimes throws without them, while the other two become
                // null when missing.
                Object[] parameters = new Object[3];
                parameters[0] = ReadyTimePickerBottomSheetDialogFragment.getReadyTimes(ReadyTimePickerBottomSheetDialogFragment.this);
                Bundle arguments = ReadyTimePickerBottomSheetDialogFragment.this.getArguments();
                parameters[1] = (Date) (arguments != null
                        ? arguments.getSerializable(ReadyTimePickerBottomSheetDialogFragment.selectedReadyTimeKey) : null);
                parameters[2] = arguments != null
                        ? arguments.getString(ReadyTimePickerBottomSheetDialogFragment.timeZoneKey) : null;
                return DefinitionParametersKt.parametersOf(parameters);
            }
        }
        final ArgumentsProvider argumentsProvider = new ArgumentsProvider();
        final class ViewModelInitializer extends Lambda implements Function0 {

            ViewModelInitializer() {
                super(0);
            }

            @Override
            public Object invoke() {
                // Resolves ReadyTimePickerViewModel with this fragment as its ViewModelStoreOwner,
                // without a qualifier, and with argumentsProvider supplying its parameters.
                return ViewModelStoreOwnerExtKt.getViewModel(ReadyTimePickerBottomSheetDialogFragment.this,
                        null, null, Reflection.getOrCreateKotlinClass(ReadyTimePickerViewModel.class), argumentsProvider);
            }
        }
        final ViewModelInitializer initializer = new ViewModelInitializer();
        this.viewModelLazy = FragmentKeyUtils.lazy(LazyThreadSafetyMode.NONE, initializer);
    }

    /**
     * Implemented by the hosting fragment or activity. isAsap and the date are forwarded unchanged
     * from the ReadyTimeResult.
     */
    public interface ReadyTimeSelectionListener {
        public abstract void onReadyTimeSelected(boolean isAsap, Date date);
    }


}
