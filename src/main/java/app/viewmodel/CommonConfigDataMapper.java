/*
 * Switch-map function for common config results: casts the input to PagedState and returns its
 * data field.
 */
package app.viewmodel;

import app.paging.state.PagedState;

import androidx.arch.core.util.Function;

public final class CommonConfigDataMapper<I, O> implements Function {

    public static final CommonConfigDataMapper INSTANCE = new CommonConfigDataMapper<>();

    @Override
    public Object apply(Object input) {
        return ((PagedState) input).data;
    }
}
