package com.evtator.adcommon.config;

import java.util.List;

/**
 * One tier of an ad position: lower indexes are tried first, and one of its channels is picked by
 * probability.
 */
public class DspConfig {
    public int index;

    public List<AdChannelBean> dsp;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public List<AdChannelBean> getDsp() {
        return dsp;
    }

    public void setDsp(List<AdChannelBean> dsp) {
        this.dsp = dsp;
    }
}
