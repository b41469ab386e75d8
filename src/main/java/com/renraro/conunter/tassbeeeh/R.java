package com.renraro.conunter.tassbeeeh;

public final class R {
  private R() {}
  public static final class color {
    private color() {}
    public static int black = 0x7f050021;
    public static int danger_color2 = 0x7f05002e;
    public static int danger_color3 = 0x7f05002f;
    public static int danger_color4 = 0x7f050030;
    public static int danger_color5 = 0x7f050031;
    public static int danger_color6 = 0x7f050032;
    public static int light_color1 = 0x7f050063;
    public static int light_color2 = 0x7f050064;
    public static int light_color3 = 0x7f050065;
    public static int light_color4 = 0x7f050066;
    public static int light_color5 = 0x7f050067;
    public static int light_color6 = 0x7f050068;
    public static int red = 0x7f0502e3;
    public static int white = 0x7f0502f2;
    public static int whitemark = 0x7f0502f3;
  }
  public static final class drawable {
    private drawable() {}
    public static int baseline_arrow_left_24 = 0x7f07007c;
    public static int baseline_arrow_right_24 = 0x7f07007d;
    public static int baseline_share_24 = 0x7f07007e;
    public static int custom_negative_button = 0x7f070087;
    public static int custom_positive_button = 0x7f070088;
    public static int forward_button = 0x7f07008e;
    public static int header_rounded_outline_bg = 0x7f07008f;
    public static int ic_launcher_background = 0x7f070094;
    public static int ic_launcher_foreground = 0x7f070095;
    public static int icon = 0x7f07009e;
    public static int rounded_shape = 0x7f0700e7;
    public static int secondary_rounded_outline_bg = 0x7f0700e8;
    public static int tashbee_body = 0x7f0700e9;
    public static int tashbeeh = 0x7f0700ea;
  }
  public static final class font {
    private font() {}
    public static int kalpurush = 0x7f080000;
    public static int lateef = 0x7f080001;
    public static int lateef1 = 0x7f080002;
    public static int solaimanlipi = 0x7f080003;
    public static int solaimanlipi_bold = 0x7f080004;
    public static int solaimanlipi_regular = 0x7f080005;
  }
  public static final class id {
    private id() {}
    public static int buttonBackward = 0x7f090062;
    public static int buttonForward = 0x7f090063;
    public static int buttonTasbeehCounter = 0x7f090065;
    public static int dialog_message = 0x7f090099;
    public static int dialog_negative_button = 0x7f09009a;
    public static int dialog_positive_button = 0x7f09009b;
    public static int dialog_title = 0x7f09009c;
    public static int mainItemsSettings = 0x7f0900f6;
    public static int tasbeehReset = 0x7f0901bf;
    public static int textArabic = 0x7f0901c2;
    public static int textBangla = 0x7f0901c3;
    public static int textMeaning = 0x7f0901c5;
    public static int textTashbeeCount = 0x7f0901c9;
    public static int textTotalTashbee = 0x7f0901cb;
    public static int topAppBar = 0x7f0901db;
  }
  public static final class layout {
    private layout() {}
    public static int activity_main = 0x7f0c001c;
    public static int dialog_tashbee_reset = 0x7f0c002d;
  }
  public static final class menu {
    private menu() {}
    public static int tasbeeh_menu = 0x7f0e0000;
    public static int top_app_bar = 0x7f0e0001;
  }
  public static final class mipmap {
    private mipmap() {}
    public static int ic_launcher = 0x7f0f0000;
    public static int ic_launcher_round = 0x7f0f0001;
  }
  public static final class string {
    private string() {}
    public static int app_name = 0x7f11001c;
  }
  public static final class style {
    private style() {}
    public static int Base_Theme_Tasbeeh = 0x7f120078;
    public static int Theme_Tasbeeh = 0x7f120272;
  }
  public static final class xml {
    private xml() {}
    public static int backup_rules = 0x7f140000;
    public static int data_extraction_rules = 0x7f140001;
  }
}
