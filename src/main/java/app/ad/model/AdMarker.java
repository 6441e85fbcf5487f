/*
 * Empty marker interface that declares no methods or constants.
 */
package app.ad.model;

public interface AdMarker {
}
