/*
 * Plain mutable holder of 23 Integer fields. Each field has one setter that assigns it and does
 * nothing else, so callers can fill the fields in any order and can overwrite a value by calling
 * its setter again.
 */
package com.zenlano.pc.business.grouper;

/**
 * The OASIS answers of one visit that the home health grouper scores, one coded value an item
 * (see GrouperAnswersQuery for the coding). Each setter stores its value as given.
 */
public class GrouperAnswers {

    /**
     * Every field is a boxed Integer, so it starts as null until its setter runs, and a setter can
     * put null back.
     */
    private Integer _m0110_EPISODE_TIMING;
    private Integer _m2200_THER_NEED_NUM;
    /**
     * The four m1030 fields are separate values; setting one leaves the other three as they were.
     */
    private Integer _m1030_THH_IV_INFUSION;
    private Integer _m1030_THH_PAR_NUTRITION;
    private Integer _m1030_THH_ENT_NUTRITION;
    private Integer _m1030_THH_NONE_ABOVE;
    private Integer _m1200_VISION;
    private Integer _m1242_PAIN_FREQ_ACTVTY_MVMT;
    /**
     * The two m1311 fields are likewise set one by one, one value for each suffix.
     */
    private Integer _m1311_NBR_PRSULC_STG3;
    private Integer _m1311_NBR_PRSULC_STG4;
    private Integer _m1324_STG_PRBLM_ULCER;
    private Integer _m1334_STUS_PRBLM_STAS_ULCR;
    private Integer _m1342_STUS_PRBLM_SRGCL_WND;
    private Integer _m1400_WHEN_DYSPNEIC;
    private Integer _m1620_BWL_INCONT;
    private Integer _m1630_OSTOMY;
    private Integer _m1810_CUR_DRESS_UPPER;
    private Integer _m1820_CUR_DRESS_LOWER;
    private Integer _m1830_CRNT_BATHG;
    private Integer _m1840_CUR_TOILTG;
    private Integer _m1850_CUR_TRNSFRNG;
    private Integer _m1860_CRNT_AMBLTN;
    private Integer _m2030_CRNT_MGMT_INJCTN_MDCTN;

    public void set_m0110_EPISODE_TIMING(final Integer value) {
        _m0110_EPISODE_TIMING = value;
    }

    public void set_m2200_THER_NEED_NUM(final Integer value) {
        _m2200_THER_NEED_NUM = value;
    }

    public void set_m1030_THH_IV_INFUSION(final Integer value) {
        _m1030_THH_IV_INFUSION = value;
    }

    public void set_m1030_THH_PAR_NUTRITION(final Integer value) {
        _m1030_THH_PAR_NUTRITION = value;
    }

    public void set_m1030_THH_ENT_NUTRITION(final Integer value) {
        _m1030_THH_ENT_NUTRITION = value;
    }

    public void set_m1030_THH_NONE_ABOVE(final Integer value) {
        _m1030_THH_NONE_ABOVE = value;
    }

    public void set_m1200_VISION(final Integer value) {
        _m1200_VISION = value;
    }

    public void set_m1242_PAIN_FREQ_ACTVTY_MVMT(final Integer value) {
        _m1242_PAIN_FREQ_ACTVTY_MVMT = value;
    }

    public void set_m1311_NBR_PRSULC_STG3(final Integer value) {
        _m1311_NBR_PRSULC_STG3 = value;
    }

    public void set_m1311_NBR_PRSULC_STG4(final Integer value) {
        _m1311_NBR_PRSULC_STG4 = value;
    }

    public void set_m1324_STG_PRBLM_ULCER(final Integer value) {
        _m1324_STG_PRBLM_ULCER = value;
    }

    public void set_m1334_STUS_PRBLM_STAS_ULCR(final Integer value) {
        _m1334_STUS_PRBLM_STAS_ULCR = value;
    }

    public void set_m1342_STUS_PRBLM_SRGCL_WND(final Integer value) {
        _m1342_STUS_PRBLM_SRGCL_WND = value;
    }

    public void set_m1400_WHEN_DYSPNEIC(final Integer value) {
        _m1400_WHEN_DYSPNEIC = value;
    }

    public void set_m1620_BWL_INCONT(final Integer value) {
        _m1620_BWL_INCONT = value;
    }

    public void set_m1630_OSTOMY(final Integer value) {
        _m1630_OSTOMY = value;
    }

    public void set_m1810_CUR_DRESS_UPPER(final Integer value) {
        _m1810_CUR_DRESS_UPPER = value;
    }

    public void set_m1820_CUR_DRESS_LOWER(final Integer value) {
        _m1820_CUR_DRESS_LOWER = value;
    }

    public void set_m1830_CRNT_BATHG(final Integer value) {
        _m1830_CRNT_BATHG = value;
    }

    public void set_m1840_CUR_TOILTG(final Integer value) {
        _m1840_CUR_TOILTG = value;
    }

    public void set_m1850_CUR_TRNSFRNG(final Integer value) {
        _m1850_CUR_TRNSFRNG = value;
    }

    public void set_m1860_CRNT_AMBLTN(final Integer value) {
        _m1860_CRNT_AMBLTN = value;
    }

    public void set_m2030_CRNT_MGMT_INJCTN_MDCTN(final Integer value) {
        _m2030_CRNT_MGMT_INJCTN_MDCTN = value;
    }
}
