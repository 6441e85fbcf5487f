/*
 * Carries one ad position int, exposed through a final getter.
 */
package com.obtavel.wts.model.web;

public final class PlayAdParams {

    public int position;

    public final int getPosition() {
        return this.position;
    }

}
