package com.zenlano.pc.business.formrunner;

import java.util.HashMap;
import java.util.Map;

/**
 * Form-runner answers kept for the form being run. clear() drops them once a screen that changes
 * the answers outside the form runner (vital signs, wounds, interventions) has saved, so the next
 * form run loads them again.
 */
public final class FormRunnerSingleton {
    private static final Map<String, Object> sAnswers = new HashMap<>();

    private FormRunnerSingleton() {
    }

    public static synchronized void clear() {
        sAnswers.clear();
    }
}
