// Stand-in for Crashlytics internal settings session data (obfuscated, filed under androidx.work), so that the copied SDK code compiles; nothing in the app reaches it.
package androidx.work;

public final class r_2 {
    public final int maxCustomExceptionEvents;

    public r_2(int maxCustomExceptionEvents) {
        this.maxCustomExceptionEvents = maxCustomExceptionEvents;
    }
}
