package com.zenlano.pc.interfaces.lw;

import com.zenlano.pc.constants.VisitStatus;

import java.util.Comparator;

/**
 * Used to return information on how many visits are in a specific visit status.
 *
 */
public final class VisitStatusCount implements Comparator<VisitStatusCount>
{
	/**
 		* VisitStatus
 		**/
	public final VisitStatus Status;

	/**
 		* Number of visits in the status
 		**/
	public final int Count;

	/**	
		* VisitStatusCount
		* @param status - VisitStatus
		* @param count - int
	 	**/
	public VisitStatusCount(VisitStatus status, int count)
	{
		super();
		this.Status = status;
		this.Count = count;
	}

	/**
		* compare
		* @param lhs - VisitStatusCount
		* @param rhs - VisitStatusCount
		* @return negative, zero or positive
	 	**/
	@Override
	public int compare(VisitStatusCount lhs, VisitStatusCount rhs)
	{
		// Orders entries by Status alone and ignores Count, so two entries with the same status
		// compare equal. A null Status on lhs throws.
		return lhs.Status.compareTo(rhs.Status);
	}
}
