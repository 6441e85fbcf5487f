/*
 * States for network loads, each for a first load, refresh or load-more.
 */
package com.obtavel.wts.toos.net;

public enum  Status {
    RUNNING,
    SUCCESS,
    FAILED,

    REFRESH,
    REFRESH_SUCCESS,
    REFRESH_FAILED,

    LOAD_MORE,
    LOAD_MORE_SUCCESS,
    LOAD_MORE_FAILED,
    LOAD_MORE_END

}
