// Stand-in for ViewPager2 internal page accessibility command, so that the copied SDK code compiles; nothing in the app reaches it.
package app.core;

public class PictureCallback {}
