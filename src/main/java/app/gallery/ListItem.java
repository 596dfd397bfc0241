/*
 * Plain row model in which viewType 0 marks a section header and other values mark picture rows.
 */
package app.gallery;

import entry.PictureItem;

public final class ListItem {
  public String key;
  public PictureItem info;
  public int viewType;
  public boolean enabled;
  public boolean selected;
  public int count;
  public String text;
  public int index;
}
