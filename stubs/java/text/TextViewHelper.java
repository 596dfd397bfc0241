// Stand-in for AppCompat internal text view helper, so that the copied SDK code compiles; nothing in the app reaches it.
package text;

public class TextViewHelper {
  public TextViewHelper(android.widget.TextView view) {}
}
