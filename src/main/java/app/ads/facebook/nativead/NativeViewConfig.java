/*
 * Holds the Android resource ids for a native ad layout: the layout to inflate, plus its title,
 * body, call-to-action, ad-choices, media, icon and advertiser-name views. A Builder fixes the
 * layout id and exposes the other ids as public fields. Ids left unset stay 0.
 */
package app.ads.facebook.nativead;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class NativeViewConfig {

    public final int layoutId;
    public final int titleId;
    public final int bodyId;
    public final int callToActionId;
    public final int adChoicesId;
    public final int mediaViewId;
    public final int iconViewId;
    public final int advertiserNameId;

    /**
     * Mutable staging object; set the id fields, then pass it to the NativeViewConfig constructor.
     */
    public static class Builder {
        public final int layoutId;
        public int titleId;
        public int bodyId;
        public int callToActionId;
        public int adChoicesId;
        public int mediaViewId;
        public int iconViewId;
        public int advertiserNameId;
        public Map<String, Integer> extraIds = Collections.emptyMap();

        public Builder(int layoutId) {
            this.layoutId = layoutId;
            extraIds = new HashMap<>();
        }
    }

    /**
     * Copies each id once, so later changes to the builder do not affect this config.
     */
    public NativeViewConfig(Builder builder) {
        this.layoutId = builder.layoutId;
        this.titleId = builder.titleId;
        this.bodyId = builder.bodyId;
        this.callToActionId = builder.callToActionId;
        this.adChoicesId = builder.adChoicesId;
        this.mediaViewId = builder.mediaViewId;
        this.iconViewId = builder.iconViewId;
        this.advertiserNameId = builder.advertiserNameId;
    }
}
