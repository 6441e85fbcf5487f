/*
 * Switch-map function for branch results: casts the input to PagedState and returns its
 * networkState for status observers.
 */
package app.viewmodel;

import app.paging.state.PagedState;

import androidx.arch.core.util.Function;

public final class BranchStatusMapper<I, O> implements Function {

    public static final BranchStatusMapper INSTANCE = new BranchStatusMapper<>();


    @Override
    public Object apply(Object input) {
        return ((PagedState) input).networkState;
    }

}
