package app.ad.binding;

import ad.model.AdEntry;

/**
 * Declares no methods; AdProvider.getRewardedBinder returns it for ads of type E.
 */
public interface AdBinder<T extends AdEntry> {
}
