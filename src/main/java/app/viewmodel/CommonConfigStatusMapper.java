package app.viewmodel;

import app.paging.state.PagedState;

import b.c.a.c.a_2;

public final class CommonConfigStatusMapper<I, O> implements a_2 {


    public static final CommonConfigStatusMapper INSTANCE = new CommonConfigStatusMapper<>();
    @Override
    public Object a(Object input) {
        return ((PagedState) input).networkState;
    }
}
