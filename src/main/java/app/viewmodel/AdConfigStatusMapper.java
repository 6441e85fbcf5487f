/*
 * Switch-map function for ad config results: casts the input to PagedState and returns its
 * networkState for status observers.
 */
package app.viewmodel;

import app.paging.state.PagedState;

import androidx.arch.core.util.Function;

public final class AdConfigStatusMapper<I, O> implements Function {


    public static final AdConfigStatusMapper INSTANCE = new AdConfigStatusMapper<>();

    @Override
    public Object apply(Object input) {
        return ((PagedState) input).networkState;
    }

}
