package app.ad.binding;

import ad.model.AdEntry;

/**
 * Declares no methods; AdProvider.getRendererRegistry returns it for ads of type E.
 */
public interface AdBinder<T extends AdEntry> {
}
