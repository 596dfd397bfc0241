package listeners;

/** Told which entry of a tab strip was picked: its position and its title. */
public interface OnItemSelectedListener {
   void selectItem(int position, String title);
}
