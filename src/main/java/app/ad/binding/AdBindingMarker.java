/*
 * Empty marker interface that declares no methods or constants.
 */
package app.ad.binding;

public interface AdBindingMarker {
}
