package app.progress.level;

/**
 * Plain holder for one level. Fields stay null or 0 until set.
 */
public class LevelData {
    public String word;

    public int row;

    public int column;

    public String answer;

    public String clue;

    public String hint;
}
