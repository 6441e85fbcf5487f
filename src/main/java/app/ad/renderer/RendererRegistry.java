/*
 * Holds a mutable list of native ad renderers that starts empty.
 */
package app.ad.renderer;

import java.util.ArrayList;
import java.util.List;

public class RendererRegistry {
    public List<NativeAdRenderer> renderers = new ArrayList<>();
}
