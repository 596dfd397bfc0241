// Stand-in for AppCompat internal text helper interface, so that the copied SDK code compiles; nothing in the app reaches it.
package androidx.appcompat.widget;

public interface u0_2 {}
