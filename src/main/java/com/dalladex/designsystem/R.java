package com.dalladex.designsystem;

public final class R {
  private R() {}

  public static final class font {
    private font() {}

    public static int inter_bold = 0x7f080000;

    public static int inter_display_extrabold = 0x7f080001;

    public static int inter_display_extrabold_italic = 0x7f080002;

    public static int inter_display_semibold = 0x7f080003;

    public static int inter_medium = 0x7f080004;

    public static int inter_regular = 0x7f080005;

    public static int inter_semibold = 0x7f080006;
  }
}
