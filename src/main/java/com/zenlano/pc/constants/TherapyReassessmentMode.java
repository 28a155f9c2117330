package com.zenlano.pc.constants;

/**
 * How an episode's therapy visits are counted for reassessment: one discipline on its own (a rural
 * area may reassess early in the visit number range), or several therapy disciplines together.
 */
public enum TherapyReassessmentMode
{
    SingleDisciplineNonRural,
    SingleDisciplineRural,
    MultiDiscipline
}
