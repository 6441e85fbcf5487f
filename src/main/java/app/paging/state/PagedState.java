package app.paging.state;

import androidx.lifecycle.LiveData;

import b.o.p;

import common.text.StringBuilders;
import i.m;
import i.p.b.o;

/**
 * @param <T> 实体
 */
public final class PagedState<T> {

    /**
     * 列表数据
     */
    public final p<T> data;

    /**
     * 网络相关状态
     */
    public final LiveData<NetworkState> networkState;

    /**
     * 重试监听
     */
    public final i.p.a.a_2<m> retry;

    /**
     * @param data  分页数据
     * @param state 网络相关状态
     * @param block 重试回调
     */
    public PagedState(p<T> data, LiveData<NetworkState> state, i.p.a.a_2<m> block) {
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
                return o.a(data, other.data) && o.a(networkState, other.networkState) && o.a(retry, other.retry);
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
        p<T> data = this.data;
        int result = (data != null ? data.hashCode() : 0) * 31;
        LiveData<NetworkState> state = this.networkState;
        result = (result + (state != null ? state.hashCode() : 0)) * 31;
        i.p.a.a_2<m> block = this.retry;
        return result + (block != null ? block.hashCode() : 0);
    }

    /**
     * @return 描述信息
     */
    @Override
    public String toString() {
        return StringBuilders.create("Detailing(data=").append(this.data).append(", networkState=").append(this.networkState).append(", retry=").append(this.retry).append(")").toString();
    }
}
