/*
 * Holds one mutable row for a discipline and an epiid: a last assessment date, the ordered,
 * scheduled, verified and late visit counts, and a row id. Every setter stores its value and then
 * calls updateLWState, so each change made after construction passes through that call.
 */
package com.zenlano.pc.interfaces.lw;

import com.zenlano.core.LWBase;
import com.zenlano.interfaces.HDateTime;

/**
 * Holds the ordered, scheduled, verified and late visit counts of a discipline for an episode.
 */
public final class TherapyVisitsCount extends LWBase
{
        /**
         * Integer
         **/
        private Integer _ROWID;

        /**
         * ROWID stays null under the empty constructor until setROWID or the full constructor
         * supplies it.
         */
        public Integer getROWID() { return _ROWID; }

        /**
         * Integer
         **/
        public void setROWID(Integer value) { _ROWID = value; updateLWState(); }

        /**
         * String
         **/
        private String _discipline;

        /**
         * Discipline is free text; neither the setter nor the constructor checks its length or
         * value.
         */
        public String getdiscipline() { return _discipline; }

        /**
         * String
         **/
        public void setdiscipline(String value) { _discipline = value; updateLWState(); }

        /**
         * Integer
         **/
        private Integer _epiid;

        /**
         * epiid is stored as given; neither the setter nor the constructor checks it for null or
         * range.
         */
        public Integer getepiid() { return _epiid; }

        /**
         * Integer
         **/
        public void setepiid(Integer value) { _epiid = value; updateLWState(); }

        /**
         * Datetime
         **/
        private HDateTime _lastassessmentdate;

        /**
         * Returns the stored HDateTime reference as it was set, with no copy made here.
         */
        public HDateTime getlastassessmentdate() { return _lastassessmentdate; }

        /**
         * Datetime
         **/
        public void setlastassessmentdate(HDateTime value) { _lastassessmentdate = value; updateLWState(); }

        /**
         * Integer
         **/
        private Integer _latevisitscount;

        public Integer getlatevisitscount() { return _latevisitscount; }

        /**
         * Integer
         **/
        public void setlatevisitscount(Integer value) { _latevisitscount = value; updateLWState(); }

        /**
         * Integer
         **/
        private Integer _orderedcount;

        /**
         * The counts are boxed Integers that stay null until set, so unboxing one for arithmetic
         * while it is null throws.
         */
        public Integer getorderedcount() { return _orderedcount; }

        /**
         * Integer
         **/
        public void setorderedcount(Integer value) { _orderedcount = value; updateLWState(); }

        /**
         * Integer
         **/
        private Integer _scheduledcount;

        public Integer getscheduledcount() { return _scheduledcount; }

        /**
         * Integer
         **/
        public void setscheduledcount(Integer value) { _scheduledcount = value; updateLWState(); }

        /**
         * Integer
         **/
        private Integer _verifiedcount;

        public Integer getverifiedcount() { return _verifiedcount; }

        /**
         * Integer
         **/
        public void setverifiedcount(Integer value) { _verifiedcount = value; updateLWState(); }

       

        /* Constructor */
        public TherapyVisitsCount()
        {
        }

        /* Constructor */
        public TherapyVisitsCount(Integer ROWID,String discipline,Integer epiid,HDateTime lastassessmentdate,Integer latevisitscount,
            Integer orderedcount,Integer scheduledcount,Integer verifiedcount)
        {
            // Writes all eight fields directly, bypassing the setters, so construction makes no
            // updateLWState call and accepts null for any argument.
            _ROWID = ROWID;
            _discipline = discipline;
            _epiid = epiid;
            _lastassessmentdate = lastassessmentdate;
            _latevisitscount = latevisitscount;
            _orderedcount = orderedcount;
            _scheduledcount = scheduledcount;
            _verifiedcount = verifiedcount;
        }
}
