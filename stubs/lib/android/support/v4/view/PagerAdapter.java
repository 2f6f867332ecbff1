// Stand-in for support-v4's PagerAdapter (not served), which material-calendarview 1.4.3 extends: androidx's PagerAdapter under the old name.
package android.support.v4.view;

public abstract class PagerAdapter extends androidx.viewpager.widget.PagerAdapter {
}
