// Stand-in for an SDK's internal device bridge, so that the copied SDK code compiles; nothing in the app reaches it.
package device;

public class PrimaryBridge implements DeviceBridge {
}
