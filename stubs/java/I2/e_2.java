// Stand-in for Glide GIF frame loader internals (package-private in Glide 4.16), so that the copied library code compiles; nothing in the app reaches it.
package I2;

public class e_2 {
}
