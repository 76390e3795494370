package androidx.cardview;

public final class R {
  private R() {}

  public static final class attr {
    public static final int cardBackgroundColor = 0x7f040075;

    public static final int cardCornerRadius = 0x7f040076;

    public static final int cardElevation = 0x7f040077;

    public static final int cardMaxElevation = 0x7f040079;

    public static final int cardPreventCornerOverlap = 0x7f04007a;

    public static final int cardUseCompatPadding = 0x7f04007b;

    public static final int cardViewStyle = 0x7f04007c;

    public static final int contentPadding = 0x7f0400ca;

    public static final int contentPaddingBottom = 0x7f0400cb;

    public static final int contentPaddingLeft = 0x7f0400cc;

    public static final int contentPaddingRight = 0x7f0400cd;

    public static final int contentPaddingTop = 0x7f0400ce;

    private attr() {}
  }

  public static final class color {
    public static final int cardview_dark_background = 0x7f060033;

    public static final int cardview_light_background = 0x7f060034;

    public static final int cardview_shadow_end_color = 0x7f060035;

    public static final int cardview_shadow_start_color = 0x7f060036;

    private color() {}
  }

  public static final class dimen {
    public static final int cardview_compat_inset_shadow = 0x7f070050;

    public static final int cardview_default_elevation = 0x7f070051;

    public static final int cardview_default_radius = 0x7f070052;

    private dimen() {}
  }

  public static final class style {
    public static final int Base_CardView = 0x7f130011;

    public static final int CardView = 0x7f1300e0;

    public static final int CardView_Dark = 0x7f1300e1;

    public static final int CardView_Light = 0x7f1300e2;

    private style() {}
  }

  public static final class styleable {
    public static final int[] CardView = {0x101013f, 0x1010140, 0x7f040075, 0x7f040076, 0x7f040077, 0x7f040079, 0x7f04007a, 0x7f04007b, 0x7f0400ca, 0x7f0400cb, 0x7f0400cc, 0x7f0400cd, 0x7f0400ce};

    public static final int CardView_android_minHeight = 0x1;

    public static final int CardView_android_minWidth = 0x0;

    public static final int CardView_cardBackgroundColor = 0x2;

    public static final int CardView_cardCornerRadius = 0x3;

    public static final int CardView_cardElevation = 0x4;

    public static final int CardView_cardMaxElevation = 0x5;

    public static final int CardView_cardPreventCornerOverlap = 0x6;

    public static final int CardView_cardUseCompatPadding = 0x7;

    public static final int CardView_contentPadding = 0x8;

    public static final int CardView_contentPaddingBottom = 0x9;

    public static final int CardView_contentPaddingLeft = 0xa;

    public static final int CardView_contentPaddingRight = 0xb;

    public static final int CardView_contentPaddingTop = 0xc;

    private styleable() {}
  }
}
