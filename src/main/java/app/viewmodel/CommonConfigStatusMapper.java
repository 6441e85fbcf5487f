/*
 * Switch-map function for common config results: casts the input to PagedState and returns its
 * networkState for status observers.
 */
package app.viewmodel;

import app.paging.state.PagedState;

import androidx.arch.core.util.Function;

public final class CommonConfigStatusMapper<I, O> implements Function {


    public static final CommonConfigStatusMapper INSTANCE = new CommonConfigStatusMapper<>();
    @Override
    public Object apply(Object input) {
        return ((PagedState) input).networkState;
    }
}
