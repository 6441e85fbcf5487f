/*
 * Empty interface typed by an ad entry; AdProvider.getInterstitialBinder returns it.
 */
package app.ad.model;

import ad.model.AdEntry;

public interface AdModelBinder<T extends AdEntry> {
}
