// Stand-in for a kotlinx.coroutines flow operator's internal collector, so that the copied SDK code compiles; nothing in the app reaches it.
package flows;

public interface DataCollector {
}
