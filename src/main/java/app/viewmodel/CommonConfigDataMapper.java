package app.viewmodel;

import app.paging.state.PagedState;

import b.c.a.c.a_2;

public final class CommonConfigDataMapper<I, O> implements a_2 {

    public static final CommonConfigDataMapper INSTANCE = new CommonConfigDataMapper<>();

    @Override
    public Object a(Object input) {
        return ((PagedState) input).data;
    }
}
