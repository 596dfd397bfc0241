/*
 * Empty final class implementing MarkerInterface, with no state or behavior.
 */
package lazy;

import component.MarkerInterface;

public final class LazyMarker implements MarkerInterface {}
