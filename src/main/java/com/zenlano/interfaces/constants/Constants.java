/*
 * Collects app-wide constants: sentinel ids, length limits, text-style bit flags, colors, a
 * signature size and small status enums. It also holds two complete style blocks, light and dark,
 * for rendering HTML.
 */
package com.zenlano.interfaces.constants;

public class Constants {
    /**
     * Where a vital-sign edit starts: from a visit action or from the form runner.
     */
    public enum VitalEditSource { VISIT_ACTION, FORM_RUNNER }
    /**
     * Shares the value -1 with INVALID_ID, so a comparison against one also matches the other.
     */
    public static final int UNASSIGNED_PROCESS_ID = -1;


    /**
     * Single-bit flags that combine with |. BOLD | ITALIC is 0x0006, and (style & BOLD) != 0 tests
     * for bold.
     */
    public static class TextStyle {
        public static final int NORMAL = 0x0001;
        public static final int BOLD = 0x0002;
        public static final int ITALIC = 0x0004;
        public static final int STRIKETHROUGH = 0x0010;
        /**
         * Declared after STRIKETHROUGH but holds the lower bit, 0x0008. Together the six flags
         * fill bits 0 through 5 with no gaps.
         */
        public static final int UNDERLINE = 0x0008;
        public static final int HTML = 0x0020;
        /**
         * Covers the low 16 bits. style & MASK keeps every flag above, all of which sit below
         * 0x0040, and drops anything higher.
         */
        public static final int MASK = 0XFFFF;
    }

    public static final int INVALID_ID = -1;
    
    public static final int LISTVIEW_TEXT_MAX_DISPLAY_CHARACTERS = 300;

    public static final int SQLCE_MAX_TEXT_LENGTH = 7900;

    /**
     * Maximum lengths for the named inputs. Nothing in this class enforces them.
     */
    public static final int MAXLEN_PHONE = 14;
    public static final int MAXLEN_PASSWORD = 16;
    public static final int MAXLEN_ZIPCODE = 10;
    public static final int MAXLEN_SEARCH_INPUT = 30;

    /**
     * Raw HTML fragments in upper case, which HTML accepts: a line break and an opening
     * unordered-list tag.
     */
    public static final String BREAK = "<BR>";
    public static final String LIST_ON = "<UL>";
    public static final String CSS_STYLE = "<style>"
            + "BODY { font:13pt arial; }"
            + "TABLE { width:100%; }"
            + "A {text-decoration:none;} "
            + ".arrow { padding-left:14px; background:url('file:///android_res/drawable/arrow.png') left center no-repeat; } "
            + ".arrowToggled { padding-left:14px; background:url('file:///android_res/drawable/arrow_toggled.png') left center no-repeat; } "
            + ".selectable { margin-top:2em; margin-bottom:2em; vertical-align:middle; } "
            + "tr.selectable td {padding-top: 1em; padding-bottom:1em; vertical-align:middle; } "
            + ".tinyfont { font-size:75%; } "
            + ".smallfont { font-size:90%; } "
            + ".largefont { font-size:115%; } "
            + ".linkstyleedit { text-decoration:none; color:red; } "
            + ".linkstyleeditLarge { text-decoration:none; color:red; font-size:115%; } "
            + ".linkstyleeditSmall { text-decoration:none; color:red; font-size:90%; } "
            + ".section {font-size:115%; font-weight:bold; text-align:left; } "
            + ".infotitle { vertical-align:top; margin-right:6dp; color:#7F7F9F } "
            + ".infotitleSelected { font-weight:bold; vertical-align:top; margin-right:6dp; color:#7F7F9F } "
            + ".infotitleStrong { font-weight:bold; vertical-align:top; margin-right:6dp; color:#7F7F9F } "
            + ".infoStrong { vertical-align:top; margin-right:6dp; font-weight:bold; } "
            + ".info { vertical-align:top; } "
            + ".infoRed { vertical-align:top; margin-right:6dp; color:#FF0000; font-weight:bold; } "
            + ".infoRedItalic { vertical-align:top; margin-right:6dp; color:#FF0000; font-weight:bold; font-style:italic; } "
            + ".infoRedStrong { vertical-align:top; margin-right:6dp; color:#FF0000; font-weight:bold; font-size:115%;} "
            + ".infoBlueStrong { color:#0000FF; vertical-align:top; margin-right:6dp; font-weight:bold; } "
            + "table.visitheading {border:1px solid black; width:100%; } "
            + "div.question {font-size:85%; font-weight:bold;} "
            + " div.answer {font-size:85%; font-style:italic; margin-left:1em; margin-bottom:1em; } "
            + "div.cls {color:#000060; font-weight:bold; margin-top:1em;} "
            + "div.barbox {border:1px solid black; text-align:left; height:6px; width:100%;} "
            + "div.barbox div {background-color:#0000AA; height:6px; border-style: none;} "
            + ".indentleft {margin-left:1em; } "
            + ".row0 {} "
            + ".row1 { background-color:#FFFFD7; } "
            + ".rptTitle { font:bold 15pt arial; background-color:#eee; text-align:center; margin-bottom:1em; } "
            + ".rptTitle2 { font-size:13pt; font-weight:bold; } "
            + ".rptTitleNoBgColor {font:bold 15pt arial;   text-align:center; } "
            + ".rptTitleSubHeading { color:#616161; font-size:13pt; font-weight:bold; } "
            + ".rptTitleSubHeading2 { font-size:13pt; font-weight:bold; } "
            + ".title { font:bold 15pt arial; color:navy; margin-botton:1em; } "
            + " .titleCentered { font:bold 15pt arial; color:navy; text-align:center; margin-botton:1em; } "
            + " .sectionHeading { color:navy; font-weight:bold; font-size:115%; } "
            + " .sectionHeadingFaded { color:#F7E079; font-weight:bold; font-size:115%; } "
            + " .bodyText { color:black; } "
            + " .italicText { color:black; font-style:italic;} "
            + " .italicTextCenter { color:black; font-style:italic; text-align:center;} "
            + " .boldItalicText { color:black; font-style:italic; font-weight:bold;} "
            + " .copyRight { color:black; text-align:center;} "
            + " table.selectable tr td{padding-top:0.75em; padding-bottom:0.75em; vertical-align:middle; } "
            + ".linkstyleeditdetails { text-decoration:none; color:red } a.linkstyleeditdetails:before { content: \"[\" } a.linkstyleeditdetails:after { content: \"]\" } "
            + ".linkstylebluedetails { text-decoration:none; color:blue } a.linkstylebluedetails:before { content: \"[\" } a.linkstylebluedetails:after { content: \"]\" } "
            + ".linkstyleyellowdetails { text-decoration:none; color:yellow } a.linkstyleyellowdetails:before { content: \"[\" } a.linkstyleyellowdetails:after { content: \"]\" } "
            + ".linkstyleblackdetails { text-decoration:none; color:black } a.linkstyleblackdetails:before { content: \"[\" } a.linkstyleblackdetails:after { content: \"]\" } "
            + ".reportcolumndate { font-size:80%; min-width:3cm; vertical-align:top; } "
            + ".verticalCenterPaddingRight { vertical-align: middle; padding-right:5px; } "
            + " .floatRight { float:right; } "
            + " .paddingLeft { padding-left:8px; } "
            + "</style>";
    /**
     * Dark variant: black body, #EFEFEF text, white titles and yellow section headings, while
     * .row1 and .rptTitle keep their light backgrounds. It leaves out .arrow, .arrowToggled,
     * tr.selectable td, the blue, yellow and black details links, .rptTitleNoBgColor, both
     * rptTitleSubHeading classes, .reportcolumndate and .verticalCenterPaddingRight. Markup using
     * those classes gets no styling from this sheet.
     */
    public static final String CSS_STYLE_DARK = "<style>"
            + "BODY { font:13pt arial; background-color:#000000;margin:0px; }"
            + "TABLE { width:100%; }"
            + "A {text-decoration:none;} "
            + ".selectable { margin-top:2em; margin-bottom:2em; vertical-align:middle; } "
            + ".tinyfont { font-size:75%; } "
            + ".smallfont { font-size:90%; } "
            + ".largefont { font-size:115%; } "
            + ".linkstyleedit { text-decoration:none; color:red; } "
            + ".linkstyleeditLarge { text-decoration:none; color:red; font-size:115%; } "
            + ".linkstyleeditSmall { text-decoration:none; color:red; font-size:90%; } "
            + ".section {font-size:115%; font-weight:bold; text-align:left; } "
            + ".infotitle { vertical-align:top; margin-right:6dp; color:#7F7F9F } "
            + ".infotitleSelected { font-weight:bold; vertical-align:top; margin-right:6dp; color:#7F7F9F } "
            + ".infotitleStrong { font-weight:bold; vertical-align:top; margin-right:6dp; color:#7F7F9F } "
            + ".infoStrong { vertical-align:top; margin-right:6dp; font-weight:bold; } "
            + ".info { vertical-align:top; } "
            + ".infoRed { vertical-align:top; margin-right:6dp; color:#FF0000; font-weight:bold; } "
            + ".infoRedItalic { vertical-align:top; margin-right:6dp; color:#FF0000; font-weight:bold; font-style:italic; } "
            + ".infoRedStrong { vertical-align:top; margin-right:6dp; color:#FF0000; font-weight:bold; font-size:115%;} "
            + ".infoBlueStrong { color:#0000FF; vertical-align:top; margin-right:6dp; font-weight:bold; } "
            + "table.visitheading {border:1px solid black; width:100%; } "
            + "div.question {font-size:85%; font-weight:bold;} "
            + " div.answer {font-size:85%; font-style:italic; margin-left:1em; margin-bottom:1em; } "
            + "div.cls {color:#000060; font-weight:bold; margin-top:1em;} "
            + "div.barbox {border:1px solid black; text-align:left; height:6px; width:100%;} "
            + "div.barbox div {background-color:#0000AA; height:6px; border-style: none;} "
            + ".indentleft {margin-left:1em; } "
            + ".row0 {} "
            + ".row1 { background-color:#FFFFD7; } "
            + ".rptTitle { font:bold 15pt arial; background-color:#eee; text-align:center; margin-bottom:1em; } "
            + ".rptTitle2 { font-size:13pt; font-weight:bold; } "
            + ".title { font:bold 15pt arial; color:white; margin-botton:1em; } "
            + " .titleCentered { font:bold 15pt arial; color:white; text-align:center; margin-botton:1em; } "
            + " .sectionHeading { color:yellow; font-weight:bold; font-size:115%; } "
            + " .sectionHeadingFaded { color:#F7E079; font-weight:bold; font-size:115%; } "
            + " .bodyText { color:#EFEFEF; } "
            + " .italicText { color:#EFEFEF; font-style:italic;} "
            + " .italicTextCenter { color:#EFEFEF; font-style:italic; text-align:center;} "
            + " .boldItalicText { color:#EFEFEF; font-style:italic; font-weight:bold;} "
            + " .copyRight { color:#EFEFEF; text-align:center;} "
            + " table.selectable tr td{padding-top:0.75em; padding-bottom:0.75em; vertical-align:middle; } "
            + ".linkstyleeditdetails { text-decoration:none; color:red } a.linkstyleeditdetails:before { content: \"[\" } a.linkstyleeditdetails:after { content: \"]\" } "
            + ".floatRight { float:right; } "
            + " .paddingLeft { padding-left:8px; } "
            + "</style>";

    /**
     * 1024 * 1024 bytes.
     */
    public final static int ONE_MB = 1048576;
    /**
     * Colors as packed hex ints. YELLOW's low six hex digits, F7E079, match .sectionHeadingFaded
     * in both style sheets. Of the three colors, only YELLOW sets the top byte, to FF.
     */
    public final static int GREEN = 0x008531;
    public final static int RED = 0xBC0200;
    public final static int YELLOW = 0xFFF7E079;

    /**
     * Width and height for a scaled signature. 235 by 75 is roughly a 3.1 to 1 ratio.
     */
    public static final int SCALED_SIGNATURE_WIDTH = 235;
    public static final int SCALED_SIGNATURE_HEIGHT = 75;

    public enum ResponseStatus { NONE, SUCCESS, EXCEPTION, INVALID };

    /**
     * Five cases, ending with NO_CONFLICT. The other four pair an off or on state with the
     * supplies found.
     */
    public enum NoSuppliesConflict {
        OFF_WITH_NO_SUPPLIES_PRESENT,
        OFF_WITH_NO_SUPPLIES_PRESENT_WITH_CHANGES,
        ON_WITH_SUPPLIES_PRESENT,
        NEW_SUPPLIES_WHEN_ON,
        NO_CONFLICT
    };
    /**
     * U+2022, the Unicode bullet, held as a char.
     */
    public static final char BULLET = (char) 0x2022;
}
