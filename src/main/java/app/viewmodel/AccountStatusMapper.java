/*
 * Switch-map function for account results: casts the input to PagedState and returns its
 * networkState, the request-status LiveData.
 */
package app.viewmodel;

import app.paging.state.PagedState;

import androidx.arch.core.util.Function;

public final class AccountStatusMapper<I, O> implements Function {


    public static final AccountStatusMapper INSTANCE = new AccountStatusMapper<>();

    @Override
    public Object apply(Object input) {
        return ((PagedState) input).networkState;
    }
}
