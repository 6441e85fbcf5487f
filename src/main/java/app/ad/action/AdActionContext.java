/*
 * Empty interface with no methods; AdActionHandler.handle receives one as its third argument.
 */
package app.ad.action;

public interface AdActionContext {
}
