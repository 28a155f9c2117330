package com.zenlano.pc.constants;

/**
 * The groups of the worker dashboard's key metrics.
 */
public enum WorkerDashboardVariableType
{
	PRODUCTIVITY,
	VISIT_DETAILS,
	EPISODE_STATISTICS
}
