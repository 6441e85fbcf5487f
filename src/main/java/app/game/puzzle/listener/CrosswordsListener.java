package app.game.puzzle.listener;

/**
 * Listener a host sets on a CrosswordsView; the view reaches its host through it.
 */
public interface CrosswordsListener {
}
