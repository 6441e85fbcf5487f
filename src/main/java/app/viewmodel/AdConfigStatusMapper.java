package app.viewmodel;

import app.paging.state.PagedState;

import b.c.a.c.a_2;

public final class AdConfigStatusMapper<I, O> implements a_2 {


    public static final AdConfigStatusMapper INSTANCE = new AdConfigStatusMapper<>();

    @Override
    public Object a(Object input) {
        return ((PagedState) input).networkState;
    }

}
