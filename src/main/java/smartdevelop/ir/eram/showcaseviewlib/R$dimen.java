/*
 * Maps dimension resource names to fixed int ids, one public static final int per name, declared
 * in ascending value order and, as the names run, in character-code order of the names. Nothing is
 * computed or kept at run time. Callers read a constant and pass it to the Android Resources API,
 * such as getDimension or getDimensionPixelSize, which returns the actual size for the current
 * configuration. The class has no methods, no mutable state and no call order. A constant is
 * useful only while its number matches the id that the packaged resource table gives the same
 * name.
 */
package smartdevelop.ir.eram.showcaseviewlib;

/**
 * Asks for all warnings on this class to be suppressed. The annotation only carries the string as
 * written, so which warnings are silenced depends on the compiler or inspection tool that reads
 * it. The class is final and declares no constructor, so it has the implicit public one, and an
 * instance would hold no state.
 */
@SuppressWarnings("ALL")
public final class R$dimen {

  /**
   * Every field is a constant variable: static, final, primitive and set from a literal. javac
   * copies the number into each class that reads it rather than loading the field at run time, so
   * a changed value here reaches callers only after they are recompiled. The same rule lets any
   * field serve as a case label in a switch on a resource id. For example, case
   * R$dimen.abc_action_bar_content_inset_material matches exactly 2131165944.
   */
  public static final int abc_action_bar_content_inset_material = 2131165944;

  /**
   * Neighbouring ids in this run rise by one: 2131165944, then 2131165945, then 2131165946. Across
   * the whole class every later field has a larger value than every earlier one, so no two fields
   * share an id.
   */
  public static final int abc_action_bar_content_inset_with_nav = 2131165945;

  public static final int abc_action_bar_default_height_material = 2131165946;

  public static final int abc_action_bar_default_padding_end_material = 2131165947;

  public static final int abc_action_bar_default_padding_start_material = 2131165948;

  /**
   * The field is an id, not a length. Used directly as a pixel count it would be about two billion
   * pixels. To get a size, pass it to Resources.getDimension for a float or to
   * getDimensionPixelSize for a whole pixel count.
   */
  public static final int abc_action_bar_elevation_material = 2131165949;

  public static final int abc_action_bar_icon_vertical_padding_material = 2131165950;

  public static final int abc_action_bar_overflow_padding_end_material = 2131165951;

  public static final int abc_action_bar_overflow_padding_start_material = 2131165952;

  public static final int abc_action_bar_stacked_max_height = 2131165953;

  public static final int abc_action_bar_stacked_tab_max_width = 2131165954;

  public static final int abc_action_bar_subtitle_bottom_margin_material = 2131165955;

  public static final int abc_action_bar_subtitle_top_margin_material = 2131165956;

  public static final int abc_action_button_min_height_material = 2131165957;

  public static final int abc_action_button_min_width_material = 2131165958;

  public static final int abc_action_button_min_width_overflow_material = 2131165959;

  public static final int abc_alert_dialog_button_bar_height = 2131165960;

  public static final int abc_alert_dialog_button_dimen = 2131165961;

  public static final int abc_button_inset_horizontal_material = 2131165962;

  public static final int abc_button_inset_vertical_material = 2131165963;

  public static final int abc_button_padding_horizontal_material = 2131165964;

  public static final int abc_button_padding_vertical_material = 2131165965;

  public static final int abc_cascading_menus_min_smallest_width = 2131165966;

  /**
   * Names keep whatever spelling they were declared with, mixing underscores and camel case as in
   * abc_config_prefDialogWidth. A lookup must use the exact field name, because Java identifiers
   * are case-sensitive.
   */
  public static final int abc_config_prefDialogWidth = 2131165967;

  public static final int abc_control_corner_material = 2131165968;

  public static final int abc_control_inset_material = 2131165969;

  public static final int abc_control_padding_material = 2131165970;

  public static final int abc_dialog_corner_radius_material = 2131165971;

  public static final int abc_dialog_fixed_height_major = 2131165972;

  public static final int abc_dialog_fixed_height_minor = 2131165973;

  public static final int abc_dialog_fixed_width_major = 2131165974;

  public static final int abc_dialog_fixed_width_minor = 2131165975;

  public static final int abc_dialog_list_padding_bottom_no_buttons = 2131165976;

  public static final int abc_dialog_list_padding_top_no_title = 2131165977;

  public static final int abc_dialog_min_width_major = 2131165978;

  public static final int abc_dialog_min_width_minor = 2131165979;

  public static final int abc_dialog_padding_material = 2131165980;

  public static final int abc_dialog_padding_top_material = 2131165981;

  public static final int abc_dialog_title_divider_material = 2131165982;

  /**
   * abc_disabled_alpha_material_dark (2131165983) and disabled_alpha_material_dark further down
   * (2131166226) are separate fields with different ids, although their names differ only by a
   * prefix. Looking up one never yields the other, so code must name the exact field it means.
   */
  public static final int abc_disabled_alpha_material_dark = 2131165983;

  public static final int abc_disabled_alpha_material_light = 2131165984;

  public static final int abc_dropdownitem_icon_width = 2131165985;

  public static final int abc_dropdownitem_text_padding_left = 2131165986;

  public static final int abc_dropdownitem_text_padding_right = 2131165987;

  public static final int abc_edit_text_inset_bottom_material = 2131165988;

  public static final int abc_edit_text_inset_horizontal_material = 2131165989;

  public static final int abc_edit_text_inset_top_material = 2131165990;

  /**
   * Consecutive fields are not always consecutive numbers. abc_floating_window_z is 2131165991 and
   * the next field is 2131165995. Code must not reach the following entry by adding one to an id.
   */
  public static final int abc_floating_window_z = 2131165991;

  public static final int abc_list_item_padding_horizontal_material = 2131165995;

  public static final int abc_panel_menu_list_width = 2131165996;

  public static final int abc_progress_bar_height_material = 2131165997;

  public static final int abc_search_view_preferred_height = 2131165998;

  public static final int abc_search_view_preferred_width = 2131165999;

  public static final int abc_seekbar_track_background_height_material = 2131166000;

  public static final int abc_seekbar_track_progress_height_material = 2131166001;

  public static final int abc_select_dialog_padding_start_material = 2131166002;

  public static final int abc_switch_padding = 2131166006;

  /**
   * The text size fields below form an unbroken run from 2131166007 to 2131166024, eighteen ids
   * with one per name. Like every field here they are only keys, and the size itself comes from
   * the Resources lookup.
   */
  public static final int abc_text_size_body_1_material = 2131166007;

  public static final int abc_text_size_body_2_material = 2131166008;

  public static final int abc_text_size_button_material = 2131166009;

  public static final int abc_text_size_caption_material = 2131166010;

  public static final int abc_text_size_display_1_material = 2131166011;

  public static final int abc_text_size_display_2_material = 2131166012;

  public static final int abc_text_size_display_3_material = 2131166013;

  public static final int abc_text_size_display_4_material = 2131166014;

  public static final int abc_text_size_headline_material = 2131166015;

  public static final int abc_text_size_large_material = 2131166016;

  public static final int abc_text_size_medium_material = 2131166017;

  public static final int abc_text_size_menu_header_material = 2131166018;

  public static final int abc_text_size_menu_material = 2131166019;

  public static final int abc_text_size_small_material = 2131166020;

  public static final int abc_text_size_subhead_material = 2131166021;

  public static final int abc_text_size_subtitle_material_toolbar = 2131166022;

  public static final int abc_text_size_title_material = 2131166023;

  public static final int abc_text_size_title_material_toolbar = 2131166024;

  /**
   * The carbon_ prefixed fields start at 2131166045, above the last abc_ value of 2131166024. In
   * this class each prefix covers its own contiguous stretch of declarations and values, so
   * entries that share a prefix sit together.
   */
  public static final int carbon_1dip = 2131166045;

  public static final int carbon_avatarSize = 2131166046;

  /**
   * carbon_avatarSizeHalf has its own id, 2131166047, one above carbon_avatarSize at 2131166046.
   * Nothing here derives one size from the other, so the half size is fetched through its own id
   * rather than computed by halving the full one.
   */
  public static final int carbon_avatarSizeHalf = 2131166047;

  public static final int carbon_charCounterTextSize = 2131166058;

  public static final int carbon_chipCloseMargin = 2131166059;

  public static final int carbon_chipHeight = 2131166060;

  public static final int carbon_chipPadding = 2131166061;

  public static final int carbon_chipTextSize = 2131166062;

  public static final int carbon_contentPadding = 2131166063;

  public static final int carbon_contentSpace = 2131166064;

  public static final int carbon_cornerRadiusButton = 2131166065;

  public static final int carbon_cornerRadiusCard = 2131166066;

  public static final int carbon_cornerRadiusImage = 2131166068;

  public static final int carbon_cornerRadiusSnackbar = 2131166070;

  public static final int carbon_dialogMinimumWidth = 2131166071;

  public static final int carbon_dialogPadding = 2131166072;

  public static final int carbon_dividerHeight = 2131166074;

  public static final int carbon_dividerWidth = 2131166077;

  /**
   * The carbon_elevation fields run without a gap from 2131166080 to 2131166098. That is nineteen
   * ids, from BottomSheet through Tooltip, in name order.
   */
  public static final int carbon_elevationBottomSheet = 2131166080;

  public static final int carbon_elevationButton = 2131166081;

  public static final int carbon_elevationCard = 2131166082;

  public static final int carbon_elevationDialog = 2131166083;

  public static final int carbon_elevationDrawer = 2131166084;

  public static final int carbon_elevationDropDown = 2131166085;

  public static final int carbon_elevationFAB = 2131166086;

  public static final int carbon_elevationFlat = 2131166087;

  public static final int carbon_elevationHigh = 2131166088;

  public static final int carbon_elevationLow = 2131166089;

  public static final int carbon_elevationMax = 2131166090;

  public static final int carbon_elevationMedium = 2131166091;

  public static final int carbon_elevationMenu = 2131166092;

  public static final int carbon_elevationPicker = 2131166093;

  public static final int carbon_elevationRefreshIndicator = 2131166094;

  public static final int carbon_elevationSnackbar = 2131166095;

  public static final int carbon_elevationSwitch = 2131166096;

  public static final int carbon_elevationToolbar = 2131166097;

  public static final int carbon_elevationTooltip = 2131166098;

  public static final int carbon_errorTextSize = 2131166099;

  public static final int carbon_fabSize = 2131166100;

  public static final int carbon_fabSizeHalf = 2131166101;

  public static final int carbon_grid8 = 2131166102;

  public static final int carbon_iconSize = 2131166103;

  /**
   * carbon_item_touch_helper_max_drag_scroll_per_frame (2131166105) and
   * item_touch_helper_max_drag_scroll_per_frame (2131166311) are distinct ids. The same holds for
   * the two swipe escape velocity pairs. Switching between the prefixed and unprefixed names
   * selects a different resource.
   */
  public static final int carbon_item_touch_helper_max_drag_scroll_per_frame = 2131166105;

  public static final int carbon_item_touch_helper_swipe_escape_max_velocity = 2131166106;

  public static final int carbon_item_touch_helper_swipe_escape_velocity = 2131166107;

  public static final int carbon_labelTextSize = 2131166108;

  public static final int carbon_largeListItemHeight = 2131166109;

  /**
   * Order follows the names, not the sizes. carbon_largeListItemHeight (2131166109) precedes
   * carbon_listItemHeight (2131166110) and carbon_mediumListItemHeight (2131166113), so comparing
   * these ids says nothing about which height is larger.
   */
  public static final int carbon_listItemHeight = 2131166110;

  public static final int carbon_margin = 2131166111;

  /**
   * carbon_marginHalf, like carbon_paddingHalf and carbon_fabSizeHalf below, is a separate entry
   * one above its full-size partner. 2131166111 and 2131166112 are an example.
   */
  public static final int carbon_marginHalf = 2131166112;

  public static final int carbon_mediumListItemHeight = 2131166113;

  public static final int carbon_menuHeight = 2131166114;

  public static final int carbon_navigationBarHeight = 2131166119;

  public static final int carbon_padding = 2131166120;

  public static final int carbon_paddingHalf = 2131166121;

  public static final int carbon_progressSize = 2131166123;

  public static final int carbon_smallFabSize = 2131166124;

  public static final int carbon_smallFabSizeHalf = 2131166125;

  public static final int carbon_statusBarHeight = 2131166127;

  public static final int carbon_strokeWidthButton = 2131166128;

  public static final int carbon_tableFooterHeight = 2131166130;

  public static final int carbon_tableHeaderHeight = 2131166131;

  public static final int carbon_tableRowHeight = 2131166132;

  public static final int carbon_textSizeBody = 2131166134;

  public static final int carbon_textSizeButton = 2131166135;

  public static final int carbon_textSizeCaption = 2131166136;

  public static final int carbon_textSizeHeadline = 2131166137;

  public static final int carbon_textSizeListHeader = 2131166138;

  public static final int carbon_textSizeSubhead = 2131166139;

  public static final int carbon_textSizeTitle = 2131166140;

  public static final int carbon_timelineTextSize = 2131166141;

  public static final int carbon_toolbarHeight = 2131166142;

  public static final int carbon_toolbarItemMargin = 2131166144;

  public static final int carbon_toolbarItemPadding = 2131166145;

  public static final int carbon_toolbarItemSize = 2131166146;

  public static final int carbon_toolbarTextSize = 2131166147;

  public static final int carbon_toolbarUpTitleMargin = 2131166148;

  public static final int carbon_tooltipHeight = 2131166149;

  public static final int carbon_tooltipPadding = 2131166150;

  public static final int carbon_tooltipTextSize = 2131166151;

  public static final int carbon_translationButton = 2131166152;

  public static final int carbon_windowPadding = 2131166153;

  /**
   * The three cardview_ fields occupy 2131166154 to 2131166156, directly after
   * carbon_windowPadding at 2131166153.
   */
  public static final int cardview_compat_inset_shadow = 2131166154;

  public static final int cardview_default_elevation = 2131166155;

  public static final int cardview_default_radius = 2131166156;

  /**
   * compat_ fields resume at 2131166165 after cardview_default_radius at 2131166156. This is
   * another place where the next field's id is not the previous id plus one.
   */
  public static final int compat_button_inset_horizontal_material = 2131166165;

  public static final int compat_button_inset_vertical_material = 2131166166;

  public static final int compat_button_padding_horizontal_material = 2131166167;

  public static final int compat_button_padding_vertical_material = 2131166168;

  public static final int compat_control_corner_material = 2131166169;

  /**
   * compat_notification_large_icon_max_height (2131166170) is a separate id from
   * notification_large_icon_height (2131166993). The names share words, but the two lookups are
   * unrelated here.
   */
  public static final int compat_notification_large_icon_max_height = 2131166170;

  public static final int compat_notification_large_icon_max_width = 2131166171;

  /**
   * default_gap stands alone between the compat_ and design_ groups. Its id is 2131166176, and the
   * next field, design_appbar_elevation, is 2131166178.
   */
  public static final int default_gap = 2131166176;

  public static final int design_appbar_elevation = 2131166178;

  public static final int design_bottom_navigation_active_item_max_width = 2131166179;

  public static final int design_bottom_navigation_active_item_min_width = 2131166180;

  public static final int design_bottom_navigation_active_text_size = 2131166181;

  public static final int design_bottom_navigation_elevation = 2131166182;

  public static final int design_bottom_navigation_height = 2131166183;

  public static final int design_bottom_navigation_icon_size = 2131166184;

  public static final int design_bottom_navigation_item_max_width = 2131166185;

  public static final int design_bottom_navigation_item_min_width = 2131166186;

  public static final int design_bottom_navigation_margin = 2131166188;

  public static final int design_bottom_navigation_shadow_height = 2131166189;

  public static final int design_bottom_navigation_text_size = 2131166190;

  public static final int design_bottom_sheet_modal_elevation = 2131166192;

  public static final int design_bottom_sheet_peek_height_min = 2131166193;

  public static final int design_fab_border_width = 2131166194;

  public static final int design_fab_elevation = 2131166195;

  public static final int design_fab_image_size = 2131166196;

  public static final int design_fab_size_mini = 2131166197;

  /**
   * design_fab_size_mini (2131166197) is below design_fab_size_normal (2131166198) only because of
   * name order. The ids carry no size ranking.
   */
  public static final int design_fab_size_normal = 2131166198;

  public static final int design_fab_translation_z_hovered_focused = 2131166199;

  public static final int design_fab_translation_z_pressed = 2131166200;

  public static final int design_navigation_elevation = 2131166201;

  public static final int design_navigation_icon_padding = 2131166202;

  public static final int design_navigation_icon_size = 2131166203;

  public static final int design_navigation_item_horizontal_padding = 2131166204;

  public static final int design_navigation_item_icon_padding = 2131166205;

  public static final int design_navigation_max_width = 2131166207;

  public static final int design_navigation_padding_bottom = 2131166208;

  public static final int design_navigation_separator_vertical_padding = 2131166209;

  public static final int design_snackbar_action_inline_max_width = 2131166210;

  /**
   * Names ending in alpha are still declared here only as int ids in the dimension group. The
   * class records nothing about the unit or range of the stored value, which the resource itself
   * supplies when looked up.
   */
  public static final int design_snackbar_action_text_color_alpha = 2131166211;

  public static final int design_snackbar_background_corner_radius = 2131166212;

  public static final int design_snackbar_elevation = 2131166213;

  public static final int design_snackbar_extra_spacing_horizontal = 2131166214;

  public static final int design_snackbar_max_width = 2131166215;

  public static final int design_snackbar_min_width = 2131166216;

  public static final int design_snackbar_padding_horizontal = 2131166217;

  public static final int design_snackbar_padding_vertical = 2131166218;

  public static final int design_snackbar_padding_vertical_2lines = 2131166219;

  public static final int design_snackbar_text_size = 2131166220;

  public static final int design_tab_max_width = 2131166221;

  public static final int design_tab_scrollable_min_width = 2131166222;

  public static final int design_tab_text_size = 2131166223;

  public static final int design_tab_text_size_2line = 2131166224;

  public static final int design_textinput_caption_translate_y = 2131166225;

  public static final int disabled_alpha_material_dark = 2131166226;

  public static final int disabled_alpha_material_light = 2131166227;

  /**
   * The three fastscroll_ ids, 2131166274 to 2131166276, follow disabled_alpha_material_light at
   * 2131166227, a step of 47 between neighbouring fields.
   */
  public static final int fastscroll_default_thickness = 2131166274;

  public static final int fastscroll_margin = 2131166275;

  public static final int fastscroll_minimum_range = 2131166276;

  /**
   * The highlight_ and hint_ fields run unbroken from 2131166294 to 2131166300. The dark and light
   * variants of each name are separate ids one apart.
   */
  public static final int highlight_alpha_material_colored = 2131166294;

  public static final int highlight_alpha_material_dark = 2131166295;

  public static final int highlight_alpha_material_light = 2131166296;

  public static final int hint_alpha_material_dark = 2131166297;

  public static final int hint_alpha_material_light = 2131166298;

  public static final int hint_pressed_alpha_material_dark = 2131166299;

  public static final int hint_pressed_alpha_material_light = 2131166300;

  public static final int item_touch_helper_max_drag_scroll_per_frame = 2131166311;

  public static final int item_touch_helper_swipe_escape_max_velocity = 2131166312;

  public static final int item_touch_helper_swipe_escape_velocity = 2131166313;

  /**
   * The mtrl_ group starts at 2131166791, a step of 478 from
   * item_touch_helper_swipe_escape_velocity at 2131166313. Ordering still holds, so every mtrl_ id
   * is larger than every id declared above.
   */
  public static final int mtrl_alert_dialog_background_inset_bottom = 2131166791;

  public static final int mtrl_alert_dialog_background_inset_end = 2131166792;

  public static final int mtrl_alert_dialog_background_inset_start = 2131166793;

  public static final int mtrl_alert_dialog_background_inset_top = 2131166794;

  public static final int mtrl_alert_dialog_picker_background_inset = 2131166795;

  public static final int mtrl_bottomappbar_fabOffsetEndMode = 2131166804;

  public static final int mtrl_bottomappbar_fab_bottom_margin = 2131166805;

  public static final int mtrl_bottomappbar_fab_cradle_margin = 2131166806;

  public static final int mtrl_bottomappbar_fab_cradle_rounded_corner_radius = 2131166807;

  public static final int mtrl_bottomappbar_fab_cradle_vertical_offset = 2131166808;

  public static final int mtrl_bottomappbar_height = 2131166809;

  public static final int mtrl_btn_corner_radius = 2131166810;

  public static final int mtrl_btn_dialog_btn_min_width = 2131166811;

  /**
   * mtrl_btn_disabled_elevation (2131166812) and mtrl_btn_disabled_z (2131166813) are two separate
   * keys. Code reading one gets nothing from the other.
   */
  public static final int mtrl_btn_disabled_elevation = 2131166812;

  public static final int mtrl_btn_disabled_z = 2131166813;

  public static final int mtrl_btn_elevation = 2131166814;

  public static final int mtrl_btn_focused_z = 2131166815;

  public static final int mtrl_btn_hovered_z = 2131166816;

  public static final int mtrl_btn_icon_btn_padding_left = 2131166817;

  public static final int mtrl_btn_icon_padding = 2131166818;

  public static final int mtrl_btn_inset = 2131166819;

  public static final int mtrl_btn_letter_spacing = 2131166820;

  public static final int mtrl_btn_padding_bottom = 2131166822;

  public static final int mtrl_btn_padding_left = 2131166823;

  public static final int mtrl_btn_padding_right = 2131166824;

  public static final int mtrl_btn_padding_top = 2131166825;

  public static final int mtrl_btn_pressed_z = 2131166826;

  public static final int mtrl_btn_stroke_size = 2131166828;

  public static final int mtrl_btn_text_btn_icon_padding = 2131166829;

  public static final int mtrl_btn_text_btn_padding_left = 2131166830;

  public static final int mtrl_btn_text_btn_padding_right = 2131166831;

  public static final int mtrl_btn_text_size = 2131166832;

  public static final int mtrl_btn_z = 2131166833;

  public static final int mtrl_card_checked_icon_margin = 2131166876;

  public static final int mtrl_card_checked_icon_size = 2131166877;

  public static final int mtrl_card_corner_radius = 2131166878;

  public static final int mtrl_card_dragged_z = 2131166879;

  public static final int mtrl_card_elevation = 2131166880;

  public static final int mtrl_card_spacing = 2131166881;

  public static final int mtrl_chip_pressed_translation_z = 2131166882;

  public static final int mtrl_chip_text_size = 2131166883;

  /**
   * The mtrl_extended_fab_ fields run from 2131166887 to 2131166902 without a gap, sixteen ids in
   * name order.
   */
  public static final int mtrl_extended_fab_bottom_padding = 2131166887;

  public static final int mtrl_extended_fab_disabled_elevation = 2131166888;

  public static final int mtrl_extended_fab_disabled_translation_z = 2131166889;

  public static final int mtrl_extended_fab_elevation = 2131166890;

  public static final int mtrl_extended_fab_end_padding = 2131166891;

  public static final int mtrl_extended_fab_end_padding_icon = 2131166892;

  public static final int mtrl_extended_fab_icon_size = 2131166893;

  public static final int mtrl_extended_fab_icon_text_spacing = 2131166894;

  public static final int mtrl_extended_fab_min_height = 2131166895;

  public static final int mtrl_extended_fab_min_width = 2131166896;

  public static final int mtrl_extended_fab_start_padding = 2131166897;

  public static final int mtrl_extended_fab_start_padding_icon = 2131166898;

  public static final int mtrl_extended_fab_top_padding = 2131166899;

  public static final int mtrl_extended_fab_translation_z_base = 2131166900;

  public static final int mtrl_extended_fab_translation_z_hovered_focused = 2131166901;

  public static final int mtrl_extended_fab_translation_z_pressed = 2131166902;

  public static final int mtrl_fab_elevation = 2131166903;

  public static final int mtrl_fab_min_touch_target = 2131166904;

  public static final int mtrl_fab_translation_z_hovered_focused = 2131166905;

  public static final int mtrl_fab_translation_z_pressed = 2131166906;

  /**
   * mtrl_min_touch_target_size (2131166915) is distinct from mtrl_fab_min_touch_target
   * (2131166904), though both names mention a minimum touch target.
   */
  public static final int mtrl_min_touch_target_size = 2131166915;

  public static final int mtrl_navigation_elevation = 2131166918;

  public static final int mtrl_navigation_item_horizontal_padding = 2131166919;

  public static final int mtrl_navigation_item_icon_padding = 2131166920;

  public static final int mtrl_shape_corner_size_large_component = 2131166947;

  public static final int mtrl_shape_corner_size_medium_component = 2131166948;

  public static final int mtrl_shape_corner_size_small_component = 2131166949;

  public static final int mtrl_snackbar_action_text_color_alpha = 2131166961;

  public static final int mtrl_snackbar_background_corner_radius = 2131166962;

  public static final int mtrl_snackbar_background_overlay_color_alpha = 2131166963;

  public static final int mtrl_snackbar_margin = 2131166964;

  public static final int mtrl_switch_thumb_elevation = 2131166968;

  public static final int mtrl_textinput_box_corner_radius_medium = 2131166973;

  public static final int mtrl_textinput_box_corner_radius_small = 2131166974;

  public static final int mtrl_textinput_box_label_cutout_padding = 2131166975;

  public static final int mtrl_textinput_box_stroke_width_default = 2131166976;

  public static final int mtrl_textinput_box_stroke_width_focused = 2131166977;

  public static final int mtrl_textinput_outline_box_expanded_padding = 2131166980;

  public static final int mtrl_toolbar_default_height = 2131166982;

  /**
   * The notification_ fields run unbroken from 2131166989 to 2131167003, fifteen ids.
   * notification_top_pad and notification_top_pad_large_text are separate keys one apart.
   */
  public static final int notification_action_icon_size = 2131166989;

  public static final int notification_action_text_size = 2131166990;

  public static final int notification_big_circle_margin = 2131166991;

  public static final int notification_content_margin_start = 2131166992;

  public static final int notification_large_icon_height = 2131166993;

  public static final int notification_large_icon_width = 2131166994;

  public static final int notification_main_column_padding_top = 2131166995;

  public static final int notification_media_narrow_margin = 2131166996;

  public static final int notification_right_icon_size = 2131166997;

  public static final int notification_right_side_padding_top = 2131166998;

  public static final int notification_small_icon_background_padding = 2131166999;

  public static final int notification_small_icon_size_as_large = 2131167000;

  public static final int notification_subtext_size = 2131167001;

  public static final int notification_top_pad = 2131167002;

  public static final int notification_top_pad_large_text = 2131167003;

  /**
   * tooltip_ ids start at 2131167127 and are distinct from the carbon_tooltip fields near
   * 2131166149 to 2131166151. Changing a prefix changes which resource is read.
   */
  public static final int tooltip_corner_radius = 2131167127;

  public static final int tooltip_horizontal_padding = 2131167128;

  public static final int tooltip_margin = 2131167129;

  public static final int tooltip_precise_anchor_extra_offset = 2131167130;

  public static final int tooltip_precise_anchor_threshold = 2131167131;

  public static final int tooltip_vertical_padding = 2131167132;

  public static final int tooltip_y_offset_non_touch = 2131167133;

  /**
   * This is the largest id in the class. The spread from the first field, 2131165944, to this
   * 2131167134 is 1190, so subtracting any two ids here stays well within int range. The ids
   * themselves are above two billion, near Integer.MAX_VALUE of 2147483647, so adding any two of
   * them overflows int.
   */
  public static final int tooltip_y_offset_touch = 2131167134;
}
