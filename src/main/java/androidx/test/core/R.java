package androidx.test.core;

import androidx.annotation.IdRes;
import androidx.annotation.StyleRes;

public final class R {

  private R() {
  }

  public static final class id {

    @IdRes
    public static int view_tree_lifecycle_owner = 2131362618;

    private id() {
    }
  }

  public static final class style {

    @StyleRes
    public static int WhiteBackgroundDialogTheme = 2132017935;

    @StyleRes
    public static int WhiteBackgroundTheme = 2132017936;

    private style() {
    }
  }
}
