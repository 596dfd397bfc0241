/*
 * Picture list whose ImageListAdapter is created with a span count of 3.
 */
package app.ui;

public class ThreeColumnFragment extends PictureListFragment {

   public ThreeColumnFragment() {
      this.spanCount = 3;
   }
}
