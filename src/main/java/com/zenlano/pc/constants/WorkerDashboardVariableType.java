package com.zenlano.pc.constants;

/**
 * The groups of the worker dashboard's variables.
 */
public enum WorkerDashboardVariableType
{
    PRODUCTIVITY,
    VISIT_DETAILS,
    EPISODE_STATISTICS
}
