package com.app.main.viewmodel.code;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * Hands each action of a stream to the code screen's model and goes on with the states it leads
 * to.
 */
public final class ViewModelFunction<T extends CodeViewModel.Action>
        implements Function<T, ObservableSource<CodeViewModel.State>> {

    private final CodeViewModel viewModel;

    public ViewModelFunction(final CodeViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public ObservableSource<CodeViewModel.State> apply(final T action) {
        // Each action gets its own observable of states; the operator that applies this function
        // decides whether earlier ones are kept or dropped.
        return viewModel.process(action);
    }
}
