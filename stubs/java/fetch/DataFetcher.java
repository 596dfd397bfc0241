// Stand-in for Glide internal data fetcher, so that the copied SDK code compiles; nothing in the app reaches it.
package fetch;

public interface DataFetcher {
}
