// Stand-in for Crashlytics internal settings request, so that the copied SDK code compiles; nothing in the app reaches it.
package crashlytics;

public class SettingsRequest {
  public String buildVersion, displayVersion, instanceId, googleAppId, deviceModel, osBuildVersion, osDisplayVersion;
  public int source;
  public Provider installIdProvider;

  public interface Provider {
    Ids getInstallIds();
  }

  public static class Ids {
    public String crashlyticsInstallId;
  }
}
