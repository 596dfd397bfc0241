/*
 * Sorts objects by descending score, because compare subtracts the first object's score from the
 * second's.
 */
package codec;

import java.util.Comparator;

public final class ScoreComparator implements Comparator {
    public final Scorer scorer;

    public ScoreComparator(Scorer scorer) {
        this.scorer = scorer;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        return this.scorer.score(obj2) - this.scorer.score(obj);
    }
}
