package app.viewmodel;

import app.paging.state.PagedState;

import b.c.a.c.a_2;

public final class AccountStatusMapper<I, O> implements a_2 {


    public static final AccountStatusMapper INSTANCE = new AccountStatusMapper<>();

    @Override
    public Object a(Object input) {
        return ((PagedState) input).networkState;
    }
}
