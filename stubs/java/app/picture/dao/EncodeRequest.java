// Stand-in for Crashlytics internal HTTP GET request, so that the copied SDK code compiles; nothing in the app reaches it.
package app.picture.dao;

public class EncodeRequest {
  public void addHeader(String name, String value) {}
}
