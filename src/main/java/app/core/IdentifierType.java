/*
 * Lists six identifier kinds, with ordinals in declaration order.
 */
package app.core;

public enum IdentifierType {
   DeviceId,
   AndroidAdvertisingId,
   AndroidInstallationId,
   a1Cookie,
   a3Cookie,
   bCookie;

}
