// Stand-in for Lottie internal network fetcher, so that the copied SDK code compiles; nothing in the app reaches it.
package support;

public class SourceFetcher {
}
