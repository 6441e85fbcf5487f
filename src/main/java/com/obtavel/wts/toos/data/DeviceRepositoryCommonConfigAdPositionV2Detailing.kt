/*
 * Declares an internal function value that does nothing when invoked.
 */
package com.obtavel.wts.toos.data

internal val DeviceRepositoryCommonConfigAdPositionV2Detailing: () -> Unit = {
}
