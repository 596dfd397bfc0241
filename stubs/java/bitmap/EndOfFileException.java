// Stand-in for Glide internal (package-private) end-of-file exception, so that the copied SDK code compiles; nothing in the app reaches it.
package bitmap;

public class EndOfFileException extends java.io.IOException {}
