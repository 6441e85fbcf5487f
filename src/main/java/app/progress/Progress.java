/*
 * Holds a word and an index, which starts at -1.
 */
package app.progress;

public class Progress {
    public String word;

    public int index;

    public Progress(){

        index = -1;
    }
}
