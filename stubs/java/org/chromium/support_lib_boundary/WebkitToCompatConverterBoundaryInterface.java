// Stand-in for AndroidX WebKit internal boundary interface, so that the copied SDK code compiles; nothing in the app reaches it.
package org.chromium.support_lib_boundary;

public interface WebkitToCompatConverterBoundaryInterface {}
