/*
 * Abstract base for a cached ad. It carries its slot, its channel and a creation time, and
 * subclasses supply the validity check and cleanup.
 */
package ad.model;

import com.evtator.adcommon.config.AdChannelBean;

/**
 * 广告数据Entry的封装
 */

public abstract class AdEntry {
    public long createTime;

    public String positionCode;

    public AdChannelBean channel;

    public AdEntry() {
        this.createTime = System.currentTimeMillis();
    }

    public abstract boolean isValid();

    public abstract void destroy();
}
