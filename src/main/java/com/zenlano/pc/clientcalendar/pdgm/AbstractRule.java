/*
 * Base for scoring rules. A subclass overrides isTriggered, which returns false here. getScore
 * then returns one of four point values chosen by the group type code 1 to 4. It returns 0 when
 * the rule is not triggered or the code falls outside that range. The two hasDiagnosticGroup
 * helpers compare group numbers against a DiagnosticGroup's value.
 */
package com.zenlano.pc.clientcalendar.pdgm;

public abstract class AbstractRule {
    int mGroupType;
    int mEarlyLow;
    int mEarlyHigh;
    int mLateLow;
    int mLateHigh;

    public AbstractRule(int groupType, int earlyLow, int earlyHigh, int lateLow, int lateHigh){
        mGroupType = groupType;
        mEarlyLow = earlyLow;
        mEarlyHigh = earlyHigh;
        mLateLow = lateLow;
        mLateHigh = lateHigh;
    }

    protected boolean hasDiagnosticGroup(int[] diagGroupNums, DiagnosticGroup diagGroup){
        if(diagGroupNums==null) return false;
        for(int i=0; i<diagGroupNums.length; i++){
            if(diagGroupNums[i]==diagGroup.value){
                return true;
            }
        }
        return false;
    }

    protected boolean hasDiagnosticGroup(int diagGroupNum, DiagnosticGroup diagGroup){
        if(diagGroupNum==diagGroup.value){
            return true;
        }else{
            return false;
        }
    }

    public int getScore() {
        if (!isTriggered()) {
            return 0;
        }

        // For example, a triggered rule with group type 3 returns the late-low value, which is the
        // fourth constructor argument.
        switch (mGroupType){
            case 1: return mEarlyLow;
            case 2: return mEarlyHigh;
            case 3: return mLateLow;
            case 4: return mLateHigh;
            default: return 0;
        }
    }

    protected boolean isTriggered() {
       return false;
    }
}
