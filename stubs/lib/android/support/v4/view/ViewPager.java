// Stand-in for support-v4's ViewPager (not served), which material-calendarview 1.4.3 extends: androidx's ViewPager under the old name.
package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * getAdapter is inherited and returns androidx's PagerAdapter, unlike support-v4's ViewPager,
 * which returns its own PagerAdapter type.
 */
public class ViewPager extends androidx.viewpager.widget.ViewPager {
    public interface OnPageChangeListener extends androidx.viewpager.widget.ViewPager.OnPageChangeListener {
    }

    public interface PageTransformer {
        void transformPage(View page, float position);
    }

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        super.setOnPageChangeListener(listener);
    }

    public void setPageTransformer(boolean reverseDrawingOrder, PageTransformer transformer) {
        super.setPageTransformer(reverseDrawingOrder, transformer::transformPage);
    }
}
