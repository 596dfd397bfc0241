/*
 * A single method, so any lambda can supply an item's score.
 */
package codec;

/** Gives an item a score; ScoreComparator sorts by it, highest first. */
public interface Scorer {
    int score(Object item);
}
