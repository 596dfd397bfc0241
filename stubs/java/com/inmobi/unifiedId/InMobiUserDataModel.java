// Stand-in for InMobi SDK user data model, so that the copied SDK code compiles; nothing in the app reaches it.
package com.inmobi.unifiedId;

public class InMobiUserDataModel {
}
