package com.zenlano.pc.constants;

/**
 * How an episode's therapy visits are counted for reassessment: each discipline on its own, or all
 * therapy disciplines together.
 */
public enum TherapyReassessmentMode
{
    SingleDiscipline,
    MultiDiscipline
}
