/*
 * Passes an outcome through when its details say it is already wrapped; otherwise returns a new
 * WrappedOutcome around it.
 */
package app.wrap

import app.errors.Outcome
import outcome.WrappedOutcome

abstract class ResultWrapper {
    companion object {
        @JvmStatic
        fun wrapIfNeeded(outcome: Outcome): Outcome {
            if (outcome.details().isWrapped()) {
                return outcome
            }
            return WrappedOutcome(outcome)
        }
    }
}
