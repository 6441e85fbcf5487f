/*
 * Describes the outcome of a network request as a status plus an optional error, so paging code
 * can publish it as one observable value. The two shared instances, success and running, come from
 * the int-mask constructor and so always carry a null error. factory.failed builds a new FAILED
 * state through the marker constructor, which keeps the error it is given. Equality and hashing
 * combine both fields, so any two RUNNING states are equal, but two FAILED states match only when
 * their errors are equal.
 */
package app.paging.state;

import com.obtavel.wts.toos.net.Status;

import common.text.StringBuilders;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * @param status    网络枚举状态
 * @param throwable 错误信息[成功时为null,失败时为错误信息]
 */
public final class NetworkState {

    /**
     * 网络请求状态
     */
    public final Status status;

    /**
     * 错误信息[成功时为null,失败时为错误信息]
     */
    public final Throwable throwable;

    /**
     * 成功
     */
    public static final NetworkState success = new NetworkState(Status.SUCCESS, null, 2);

    /**
     * 加载中
     */
    public static final NetworkState running = new NetworkState(Status.RUNNING, null, 2);

    /**
     * 错误[具体错误信息]
     */
    public static final Companion factory = new NetworkState.Companion(null);

    /**
     * @param status    网络枚举状态
     * @param throwable 错误信息[成功时为null,失败时为错误信息]
     * @param marker    占位参数
     */
    public NetworkState(Status status, Throwable throwable, DefaultConstructorMarker marker) {
        // This is the only constructor that stores the throwable argument, so it is the path by
        // which a failure's error reaches the state.
        this.status = status;
        this.throwable = throwable;
    }

    /**
     * @param status    网络枚举状态
     * @param throwable 忽略,错误信息始终为null
     * @param mask      默认参数掩码
     */
    public NetworkState(Status status, Throwable throwable, int mask) {
        this.status = status;
        this.throwable = null;
    }


    /**
     * @param obj 实体
     * @return 是否相等
     */
    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof NetworkState) {
                NetworkState other = (NetworkState) obj;
                // Throwable does not override equals, so two failed states holding distinct error
                // objects compare unequal even when their messages match.
                return Intrinsics.areEqual(status, other.status) && Intrinsics.areEqual(throwable, other.throwable);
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
        Status currentStatus = status;
        int result = (currentStatus != null ? currentStatus.hashCode() : 0) * 31;
        Throwable error = throwable;
        // With a null error the hash is just 31 times the status hash, and a null status
        // contributes 0.
        return result + (error != null ? error.hashCode() : 0);
    }


    /**
     * @return 描述信息
     */
    @Override
    public String toString() {
        return StringBuilders.create("NetworkState(status=").append(status).append(", throwable=").append(throwable).append(")").toString();
    }

    /**
     * 创建失败时的 NetworkState
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        public final NetworkState failed(Throwable throwable) {
            return new NetworkState(Status.FAILED, throwable, null);
        }
    }

}
