package androidx.recyclerview;

import androidx.annotation.AttrRes;
import androidx.annotation.DimenRes;
import androidx.annotation.IdRes;

public final class R {

  private R() {
  }

  public static final class attr {

    @AttrRes
    public static int fastScrollEnabled = 2130969082;

    @AttrRes
    public static int fastScrollHorizontalThumbDrawable = 2130969083;

    @AttrRes
    public static int fastScrollHorizontalTrackDrawable = 2130969084;

    @AttrRes
    public static int fastScrollVerticalThumbDrawable = 2130969085;

    @AttrRes
    public static int fastScrollVerticalTrackDrawable = 2130969086;

    @AttrRes
    public static int layoutManager = 2130969244;

    @AttrRes
    public static int recyclerViewStyle = 2130969565;

    @AttrRes
    public static int reverseLayout = 2130969573;

    @AttrRes
    public static int spanCount = 2130969662;

    @AttrRes
    public static int stackFromEnd = 2130969673;

    private attr() {
    }
  }

  public static final class dimen {

    @DimenRes
    public static int fastscroll_default_thickness = 2131166025;

    @DimenRes
    public static int fastscroll_margin = 2131166026;

    @DimenRes
    public static int fastscroll_minimum_range = 2131166027;

    @DimenRes
    public static int item_touch_helper_max_drag_scroll_per_frame = 2131166036;

    @DimenRes
    public static int item_touch_helper_swipe_escape_max_velocity = 2131166037;

    @DimenRes
    public static int item_touch_helper_swipe_escape_velocity = 2131166038;

    private dimen() {
    }
  }

  public static final class id {

    @IdRes
    public static int item_touch_helper_previous_elevation = 2131362173;

    private id() {
    }
  }

  public static final class styleable {

    public static int[] RecyclerView = {16842948, 16842987, 16842993, 2130969082, 2130969083, 2130969084, 2130969085, 2130969086, 2130969244, 2130969573, 2130969662, 2130969673};

    public static int RecyclerView_android_clipToPadding = 1;

    public static int RecyclerView_android_descendantFocusability = 2;

    public static int RecyclerView_android_orientation = 0;

    public static int RecyclerView_fastScrollEnabled = 3;

    public static int RecyclerView_fastScrollHorizontalThumbDrawable = 4;

    public static int RecyclerView_fastScrollHorizontalTrackDrawable = 5;

    public static int RecyclerView_fastScrollVerticalThumbDrawable = 6;

    public static int RecyclerView_fastScrollVerticalTrackDrawable = 7;

    public static int RecyclerView_layoutManager = 8;

    public static int RecyclerView_reverseLayout = 9;

    public static int RecyclerView_spanCount = 10;

    public static int RecyclerView_stackFromEnd = 11;

    private styleable() {
    }
  }
}
