/*
 * Groups what a paged list screen observes: a mutable holder for the loaded data, a read-only
 * stream of NetworkState, and a callback that repeats a load. The constructor stores the
 * references it is given, so the holders are shared with whoever created them.
 */
package app.paging.state;

import androidx.lifecycle.LiveData;

import androidx.lifecycle.MutableLiveData;

import common.text.StringBuilders;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * @param <T> 实体
 */
public final class PagedState<T> {

    /**
     * 列表数据
     */
    public final MutableLiveData<T> data;

    /**
     * 网络相关状态
     */
    public final LiveData<NetworkState> networkState;

    /**
     * 重试监听
     */
    public final Function0<Unit> retry;

    /**
     * @param data  分页数据
     * @param state 网络相关状态
     * @param block 重试回调
     */
    public PagedState(MutableLiveData<T> data, LiveData<NetworkState> state, Function0<Unit> block) {
        this.data = data;
        this.networkState = state;
        this.retry = block;
    }

    /**
     * @param obj 实体
     * @return 是否相等
     */
    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof PagedState) {
                PagedState other = (PagedState) obj;
                // Each field is compared null-safely with its own equals, so two states match only
                // when all three holders and the retry callback are equal.
                return Intrinsics.areEqual(data, other.data) && Intrinsics.areEqual(networkState, other.networkState) && Intrinsics.areEqual(retry, other.retry);
            }
            return false;
        }
        return true;
    }


    /**
     * @return 哈希值
     */
    @Override
    public int hashCode() {
        MutableLiveData<T> data = this.data;
        int result = (data != null ? data.hashCode() : 0) * 31;
        LiveData<NetworkState> state = this.networkState;
        // The hash is (h(data) * 31 + h(networkState)) * 31 + h(retry), with 0 for a null field;
        // for example hashes 1, 2 and 3 give (31 + 2) * 31 + 3 = 1026.
        result = (result + (state != null ? state.hashCode() : 0)) * 31;
        Function0<Unit> block = this.retry;
        return result + (block != null ? block.hashCode() : 0);
    }

    /**
     * @return 描述信息
     */
    @Override
    public String toString() {
        // Output has the form Detailing(data=..., networkState=..., retry=...), using that label
        // rather than the class name.
        return StringBuilders.create("Detailing(data=").append(this.data).append(", networkState=").append(this.networkState).append(", retry=").append(this.retry).append(")").toString();
    }
}
