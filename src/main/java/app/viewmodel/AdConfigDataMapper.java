/*
 * Switch-map function for ad config results: casts the input to PagedState and returns its data
 * field.
 */
package app.viewmodel;

import app.paging.state.PagedState;

import androidx.arch.core.util.Function;

public final class AdConfigDataMapper<I, O> implements Function {
    public static final AdConfigDataMapper INSTANCE = new AdConfigDataMapper<>();

    @Override
    public Object apply(Object input) {
        return ((PagedState) input).data;
    }
}
