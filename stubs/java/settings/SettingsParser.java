// Stand-in for Crashlytics internal settings JSON transform, so that the copied SDK code compiles; nothing in the app reaches it.
package settings;

public interface SettingsParser {
    RetryPolicy parseConfig(app.core.Options request, org.json.JSONObject jSONObject);
}
