/*
 * Switch-map function for branch results: casts the input to PagedState and returns its data
 * field.
 */
package app.viewmodel;

import app.paging.state.PagedState;

import androidx.arch.core.util.Function;

public final class BranchDataMapper<I, O> implements Function {

    public static final BranchDataMapper INSTANCE = new BranchDataMapper<>();

    @Override
    public Object apply(Object input) {
        return ((PagedState) input).data;
    }
}
