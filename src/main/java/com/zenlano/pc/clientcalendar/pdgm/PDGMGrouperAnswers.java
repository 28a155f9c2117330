/*
 * Holds one set of grouper answers as plain mutable fields, read and written through paired
 * getters and setters with no logic between them. The constructor gives every Integer field the
 * start value NUMERIC_DEFAULT, while the date and the admission source list start as null. Nothing
 * checks values, ranges or call order, so any Integer, null included, is stored and returned
 * unchanged. No member is synchronized, so an instance shared between threads needs outside
 * locking.
 */
package com.zenlano.pc.clientcalendar.pdgm;

import com.zenlano.core.LWBase;
import com.zenlano.interfaces.HDateTime;

import java.util.List;

/**
 * Every answer except the date and the list is a boxed Integer that a setter may set to null, so
 * callers should check for null before unboxing and compare with equals rather than ==.
 */
public class PDGMGrouperAnswers extends LWBase {
    /**
     * Start value of -1 for all eighteen Integer fields. A field that still equals it has either
     * never been set or was set back to -1.
     */
    private final static Integer NUMERIC_DEFAULT = -1;

    /// 1005
    private HDateTime m1005InpatientEventDate;
    /// 0110
    private Integer m0110EpisodeTiming;
    /// multiselect 1000
    private List<String> m1000AdmissionSource;
    // 1033.1
    private Integer m1033FallsHistory;
    // 1033.3
    private Integer m1033UnintentWeightLoss;
    // 1033.5
    private Integer m1033MulitpleHospitilizations;
    // 1033.6
    private Integer m1033MultipleEmergencies;
    // 1033.7
    private Integer m1033DeclineInMental;
    // 1033.8
    private Integer m1033HistoryOfDifficulty;
    // 1033.9
    private Integer m1033TakingMore5Meds;
    // 1033.10
    private Integer m1033ReportingExhaustion;
    // 1033.11
    private Integer m1033OtherRisk;
    // 1033.12
    private Integer m1033NoneOfAbove;
    // 1800
    private Integer m1800Grooming;
    // 1810
    private Integer m1810CurDressUpper;
    // 1820
    private Integer m1820CurDressLower;
    // 1830
    private Integer m1830CrntBathg;
    // 1840
    private Integer m1840CurToiltg;
    // 1850
    private Integer m1850CurTrnsfrng;
    // 1860
    private Integer m1860CrntAmbltn;

    /**
     * Assigns NUMERIC_DEFAULT to each Integer field one by one. m1005InpatientEventDate is
     * skipped, so it keeps Java's null default. A new Integer field must be added to this list, or
     * it will start as null instead of -1.
     */
    public PDGMGrouperAnswers() {
        m0110EpisodeTiming = NUMERIC_DEFAULT;
        // Matches the field's default. getM1000AdmissionSource returns null until a list is set,
        // so callers must check for null before iterating.
        m1000AdmissionSource = null;
        m1033FallsHistory = NUMERIC_DEFAULT;
        m1033UnintentWeightLoss = NUMERIC_DEFAULT;
        m1033MulitpleHospitilizations = NUMERIC_DEFAULT;
        m1033MultipleEmergencies = NUMERIC_DEFAULT;
        m1033DeclineInMental = NUMERIC_DEFAULT;
        m1033HistoryOfDifficulty  = NUMERIC_DEFAULT;
        m1033TakingMore5Meds = NUMERIC_DEFAULT;
        m1033ReportingExhaustion = NUMERIC_DEFAULT;
        m1033OtherRisk = NUMERIC_DEFAULT;
        m1033NoneOfAbove = NUMERIC_DEFAULT;
        m1800Grooming = NUMERIC_DEFAULT;
        m1810CurDressUpper = NUMERIC_DEFAULT;
        m1820CurDressLower = NUMERIC_DEFAULT;
        m1830CrntBathg = NUMERIC_DEFAULT;
        m1840CurToiltg = NUMERIC_DEFAULT;
        m1850CurTrnsfrng = NUMERIC_DEFAULT;
        m1860CrntAmbltn = NUMERIC_DEFAULT;
    }

    /**
     * Returns null until setM1005InpatientEventDate is called, because the constructor never
     * assigns this field.
     */
    public HDateTime getM1005InpatientEventDate() {
        return m1005InpatientEventDate;
    }

    public void setM1005InpatientEventDate(HDateTime m1005InpatientEventDate) {
        this.m1005InpatientEventDate = m1005InpatientEventDate;
    }

    public Integer getM0110EpisodeTiming() {
        return m0110EpisodeTiming;
    }

    public void setM0110EpisodeTiming(Integer m0110EpisodeTiming) {
        this.m0110EpisodeTiming = m0110EpisodeTiming;
    }

    /**
     * Returns the stored list reference itself, not a copy, so any change a caller makes through
     * it is seen by every later reader of this object.
     */
    public List<String> getM1000AdmissionSource() {
        return m1000AdmissionSource;
    }

    /**
     * Keeps the caller's list without copying it, so later changes the caller makes to that list
     * show up here. Null is accepted and restores the constructed state.
     */
    public void setM1000AdmissionSource(List<String> m1000AdmissionSource) {
        this.m1000AdmissionSource = m1000AdmissionSource;
    }

    public Integer getM1033FallsHistory() {
        return m1033FallsHistory;
    }

    /**
     * Accepts null. After that, getM1033FallsHistory returns null instead of -1, which is the same
     * pattern as every other Integer setter here.
     */
    public void setM1033FallsHistory(Integer m1033FallsHistory) {
        this.m1033FallsHistory = m1033FallsHistory;
    }

    public Integer getM1033UnintentWeightLoss() {
        return m1033UnintentWeightLoss;
    }

    public void setM1033UnintentWeightLoss(Integer m1033UnintentWeightLoss) {
        this.m1033UnintentWeightLoss = m1033UnintentWeightLoss;
    }

    public Integer getM1033MulitpleHospitilizations() {
        return m1033MulitpleHospitilizations;
    }

    public void setM1033MulitpleHospitilizations(Integer m1033MulitpleHospitilizations) {
        this.m1033MulitpleHospitilizations = m1033MulitpleHospitilizations;
    }

    public Integer getM1033MultipleEmergencies() {
        return m1033MultipleEmergencies;
    }

    public void setM1033MultipleEmergencies(Integer m1033MultipleEmergencies) {
        this.m1033MultipleEmergencies = m1033MultipleEmergencies;
    }

    public Integer getM1033DeclineInMental() {
        return m1033DeclineInMental;
    }

    public void setM1033DeclineInMental(Integer m1033DeclineInMental) {
        this.m1033DeclineInMental = m1033DeclineInMental;
    }

    public Integer getM1033HistoryOfDifficulty() {
        return m1033HistoryOfDifficulty;
    }

    public void setM1033HistoryOfDifficulty(Integer m1033HistoryOfDifficulty) {
        this.m1033HistoryOfDifficulty = m1033HistoryOfDifficulty;
    }

    public Integer getM1033TakingMore5Meds() {
        return m1033TakingMore5Meds;
    }

    public void setM1033TakingMore5Meds(Integer m1033TakingMore5Meds) {
        this.m1033TakingMore5Meds = m1033TakingMore5Meds;
    }

    public Integer getM1033ReportingExhaustion() {
        return m1033ReportingExhaustion;
    }

    public void setM1033ReportingExhaustion(Integer m1033ReportingExhaustion) {
        this.m1033ReportingExhaustion = m1033ReportingExhaustion;
    }

    public Integer getM1033OtherRisk() {
        return m1033OtherRisk;
    }

    public void setM1033OtherRisk(Integer m1033OtherRisk) {
        this.m1033OtherRisk = m1033OtherRisk;
    }

    public Integer getM1033NoneOfAbove() {
        return m1033NoneOfAbove;
    }

    public void setM1033NoneOfAbove(Integer m1033NoneOfAbove) {
        this.m1033NoneOfAbove = m1033NoneOfAbove;
    }

    public Integer getM1800Grooming() {
        return m1800Grooming;
    }

    public void setM1800Grooming(Integer m1800Grooming) {
        this.m1800Grooming = m1800Grooming;
    }

    public Integer getM1810CurDressUpper() {
        return m1810CurDressUpper;
    }

    public void setM1810CurDressUpper(Integer m1810CurDressUpper) {
        this.m1810CurDressUpper = m1810CurDressUpper;
    }

    public Integer getM1820CurDressLower() {
        return m1820CurDressLower;
    }

    public void setM1820CurDressLower(Integer m1820CurDressLower) {
        this.m1820CurDressLower = m1820CurDressLower;
    }

    public Integer getM1830CrntBathg() {
        return m1830CrntBathg;
    }

    public void setM1830CrntBathg(Integer m1830CrntBathg) {
        this.m1830CrntBathg = m1830CrntBathg;
    }

    public Integer getM1840CurToiltg() {
        return m1840CurToiltg;
    }

    public void setM1840CurToiltg(Integer m1840CurToiltg) {
        this.m1840CurToiltg = m1840CurToiltg;
    }

    public Integer getM1850CurTrnsfrng() {
        return m1850CurTrnsfrng;
    }

    public void setM1850CurTrnsfrng(Integer m1850CurTrnsfrng) {
        this.m1850CurTrnsfrng = m1850CurTrnsfrng;
    }

    public Integer getM1860CrntAmbltn() {
        return m1860CrntAmbltn;
    }

    /**
     * Stores the value unchecked, like the other setters. Passing -1 makes the field equal its
     * constructed value again.
     */
    public void setM1860CrntAmbltn(Integer m1860CrntAmbltn) {
        this.m1860CrntAmbltn = m1860CrntAmbltn;
    }
}
