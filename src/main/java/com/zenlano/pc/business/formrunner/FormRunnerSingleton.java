package com.zenlano.pc.business.formrunner;

import com.zenlano.pc.business.PCState;

/**
 * Form-runner answers kept for the visit being documented. clear() drops them once a screen that
 * changes the answers outside the form runner (vital signs, wounds, interventions) has saved, so
 * the next form run loads them again.
 */
public final class FormRunnerSingleton {
    private static AnsweredMap sAnswers;

    private FormRunnerSingleton() {
    }

    /**
     * The answers of the state's visit; another visit starts an empty map.
     */
    public static synchronized AnsweredMap getAllAnsweredMap(PCState pcstate) {
        int csvID = pcstate.Visit.getCsvID();
        if (sAnswers == null || sAnswers.getCsvID() != csvID) {
            sAnswers = new AnsweredMap(csvID);
        }
        return sAnswers;
    }

    public static synchronized void clear() {
        if (sAnswers != null) {
            sAnswers.clear();
        }
    }
}
