/*
 * Plain holder for one level's letters, pictures, answer, clue and phrase.
 */
package app.progress.level;

public class LevelData {
    public String letters;

    public int rightPicture;

    public int leftPicture;

    public String answer;

    public String clue;

    public String phrase;
}
