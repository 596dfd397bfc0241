// Stand-in for an SDK internal wrapped result type, so that the copied SDK code compiles; nothing in the app reaches it.
package outcome;

import app.errors.Outcome;

public class WrappedOutcome extends Outcome {
    public WrappedOutcome(Outcome outcome) {}
}
