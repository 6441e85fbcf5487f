/*
 * Switch-map function for account results: casts the input to PagedState and returns its data
 * field.
 */
package app.viewmodel;

import app.paging.state.PagedState;

import androidx.arch.core.util.Function;

public final class AccountDataMapper<I, O> implements Function {
    public static final AccountDataMapper INSTANCE = new AccountDataMapper<>();

    @Override
    public Object apply(Object input) {
        return ((PagedState) input).data;
    }
}
