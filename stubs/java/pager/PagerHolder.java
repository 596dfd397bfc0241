// Stand-in for ViewPager2 internal accessibility provider, so that the copied library code compiles; nothing in the app reaches it.
package pager;

public class PagerHolder {
    public Object viewPager;
}
