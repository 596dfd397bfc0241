// Stand-in for an SDK internal result type, so that the copied SDK code compiles; nothing in the app reaches it.
package app.errors;

public class Outcome {
    public Details details() {
        return new Details();
    }

    public static class Details {
        public boolean isWrapped() {
            return false;
        }
    }
}
