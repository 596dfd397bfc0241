// Stand-in for AndroidX WebKit internal provider factory, so that the copied SDK code compiles; nothing in the app reaches it.
package webview;

import org.chromium.support_lib_boundary.*;

public interface ProviderFactory {
  String[] getSupportedFeatures();

  WebViewProviderBoundaryInterface createWebView(android.webkit.WebView view);

  ProfileStoreBoundaryInterface getProfileStore();

  StaticsBoundaryInterface getStatics();

  WebkitToCompatConverterBoundaryInterface getWebkitToCompatConverter();
}
