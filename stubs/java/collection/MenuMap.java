// Stand-in for appcompat internal menu wrapper map, so that the copied SDK code compiles; nothing in the app reaches it.
package collection;

public class MenuMap extends java.util.HashMap {}
