/*
 * Defines the contract for filters that judge each EventRecord and return a FilterResult, with
 * reset clearing any state a filter keeps. The shared results use code 1 to accept, 2 to 6 to
 * reject and 8 to flush, all without a payload.
 */
package app.core;

public interface EventFilter {
    public static final FilterResult ACCEPT = new FilterResult(1, 0, null);
    public static final FilterResult REJECT_TOO_MANY_NAMES = new FilterResult(2, 0, null);
    public static final FilterResult REJECT_EMPTY_NAME = new FilterResult(3, 0, null);
    public static final FilterResult REJECT_TOO_MANY_IDS = new FilterResult(4, 0, null);
    public static final FilterResult REJECT_OVERFLOW = new FilterResult(5, 0, null);
    public static final FilterResult REJECT_UNKNOWN_ID = new FilterResult(6, 0, null);
    public static final FilterResult FLUSH = new FilterResult(8, 0, null);

    public FilterResult filter(EventRecord eventRecord);

    public void reset();
}
