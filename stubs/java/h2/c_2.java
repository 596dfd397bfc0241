// Stand-in for AndroidX core internal font request callback, so that the copied SDK code compiles; nothing in the app reaches it.
package h2;

public class c_2 {}
