// Stand-in for AndroidX WebKit internal boundary interface, so that the copied SDK code compiles; nothing in the app reaches it.
package org.chromium.support_lib_boundary;

import java.lang.reflect.InvocationHandler;

public interface WebViewProviderFactoryBoundaryInterface {
  String[] getSupportedFeatures();

  InvocationHandler createWebView(android.webkit.WebView view);

  InvocationHandler getProfileStore();

  InvocationHandler getStatics();

  InvocationHandler getWebkitToCompatConverter();
}
