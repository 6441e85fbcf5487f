package app.ui;

import app.progress.Progress;

/**
 * Told of each letter tile the player taps.
 */
public interface OnSelectKeyListener {
    void call(Progress item);
}
