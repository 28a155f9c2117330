/*
 * Loads an episode's funding sources together with their linked authorization and
 * authorization-detail records, and answers payor questions over those lists.
 * getFundingSourcesInfo runs three chained queries: funding sources by episode, then
 * authorizations by the collected fsids, then details by the collected header ids.
 * FundingSourcesInfo holds the three lists and has static filters that match records back up by
 * id. The remaining helpers pick a primary or secondary payor and decide whether utilization
 * guidance is enabled, checking a Medicare payor first.
 */
package com.zenlano.pc.business;

import com.zenlano.android.pc.db.query.FSAuthorizationDetailsQuery;
import com.zenlano.android.pc.db.query.FSAuthorizationsQuery;
import com.zenlano.android.pc.db.query.FundingSourceQuery;
import com.zenlano.core.Utilities;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.pc.constants.PayorSourceOrder;
import com.zenlano.pc.constants.PayorType;
import com.zenlano.pc.interfaces.lw.FSAuthorizationDetails;
import com.zenlano.pc.interfaces.lw.FSAuthorizations;
import com.zenlano.pc.interfaces.lw.FundingSource;

import java.util.ArrayList;
import java.util.List;

public class FundingSourceHelper
{
    /**
     * Any of the three lists can be null: authorizations are null when no funding sources were
     * found, and details are null when no authorizations were found.
     */
    public static class FundingSourcesInfo
    {
        public final List<FundingSource> FundingSourceList;
        public final List<FSAuthorizations> AuthorizationList;
        public final List<FSAuthorizationDetails> AuthorizationDetailList;

        public FundingSourcesInfo(final List<FundingSource> fsl, final List<FSAuthorizations> fsa, final List<FSAuthorizationDetails> fsad)
        {
            FundingSourceList = fsl;
            AuthorizationList = fsa;
            AuthorizationDetailList = fsad;
        }

        public static List<FSAuthorizations> getAuthorizationsForFundingSource(final FundingSource fs, final List<FSAuthorizations> authorizationList)
        {
            // A null fsid becomes -1. This fails the fsId > 0 test, so a source with a null or
            // non-positive id gets an empty list rather than matching stray records.
            int fsId = fs.getfsid() == null ? -1 : fs.getfsid();
            List<FSAuthorizations> authorizations = new ArrayList<FSAuthorizations>(0);
            if (fsId > 0)
            {
                // Integer.equals against the autoboxed int compares by value, so matching ids are
                // found even outside the small-integer cache.
                for (FSAuthorizations fsa : authorizationList)
                    if ((fsa.getFSA_fsid() != null) && (fsa.getFSA_fsid().equals(fsId)))
                        authorizations.add(fsa);
            }
            return authorizations;
        }

        public static List<FSAuthorizationDetails> getAuthorizationDetailsForAnAuthorzation(final FSAuthorizations auth, final List<FSAuthorizationDetails> authDetailList)
        {
            // This follows the same pattern as the fsid filter. A null or non-positive header id
            // yields an empty list.
            int headerId = auth.getfsheaderid() == null ? -1 : auth.getfsheaderid();
            List<FSAuthorizationDetails> details = new ArrayList<FSAuthorizationDetails>(0);
            if (headerId > 0)
            {
                for (FSAuthorizationDetails authDetail : authDetailList)
                    if ((authDetail.getfsheaderid() != null) && (authDetail.getfsheaderid().equals(headerId)))
                        details.add(authDetail);
            }
            return details;
        }
    }

    /**
     * Retrieves all FundingSource records for a given episode, the associated Authorization
     * records, and the associated AuthorizationDetail records
     */
    public static FundingSourcesInfo getFundingSourcesInfo(final IDatabase db, final int episodeID)
    {
        // get all the FundingSource records of the current episode
        List<FundingSource> fsl = new FundingSourceQuery(db).loadByFundingSourceEpiidOrderByPayorSourceOrder(episodeID);
        // These stay null when the previous step produced nothing, and FundingSourcesInfo receives
        // them as null.
        List<FSAuthorizations> fsa = null;
        List<FSAuthorizationDetails> fsad = null;
        if ((fsl != null) && (fsl.size() > 0))
        {
            // The array is sized to the whole list, but only positive ids are written. Sources
            // with ids 5, null and 9 therefore give {5, 9, 0}, and unfilled slots stay 0.
            int[] fsIDs = new int[fsl.size()];
            int i = 0;
            for (FundingSource fs : fsl)
                if ((fs.getfsid() != null) && (fs.getfsid() > 0))
                    fsIDs[i++] = fs.getfsid();
            // get all the Authorization records of the current episode
            fsa = new FSAuthorizationsQuery(db).loadByFSIDs(fsIDs);
        }

        if ((fsa != null) && (fsa.size() > 0))
        {
            // Header ids are collected the same way, with trailing zeros left for authorizations
            // that lack a positive header id.
            int[] fsaHeaderIDs = new int[fsa.size()];
            int i = 0;
            for (FSAuthorizations auth : fsa)
                if ((auth.getfsheaderid() != null) && (auth.getfsheaderid() > 0))
                    fsaHeaderIDs[i++] = auth.getfsheaderid();
            // all the Authorization detail records of the current episode
            fsad = new FSAuthorizationDetailsQuery(db).loadByFSHeaderIDS(fsaHeaderIDs);
        }
        return new FundingSourcesInfo(fsl, fsa, fsad);
    }
    
    public static boolean primaryFSSupressesVisitUtilizationReport(final IDatabase db, final int episodeID)
    {
        List<FundingSource> fs = (new FundingSourceQuery(db)).loadPrimaryFundingSource(episodeID);
        // The result is true if any primary funding source returned for the episode has its
        // suppress flag set.
        for (FundingSource f : fs)
        {
            if (f.getSuppressVisitUtilizationInPointCare())
                return true;
        }

        return false;
    }  
    
    public static FundingSource getMedicarePayorPrimaryOrSecondary(final List<FundingSource> fsl)
    {
    	// This returns the first record, in list order, whose order code is Primary or Secondary
    	// and whose payor type is Medicare. It returns null if none matches.
    	for(FundingSource fs : fsl)
    	{
    		if((fs.getpayorsourceorder() == PayorSourceOrder.Primary.Code ||
    				fs.getpayorsourceorder() == PayorSourceOrder.Secondary.Code) && fs.getpayortypeid() == PayorType.MEDICARE.ID)
    		{
    			return fs;
    		}
    	}
    	return null;
    }

    public static FundingSource getPayorSource(final List<FundingSource> fslist)
    {
        // This returns the first Primary or Secondary record of any payor type, or null if there
        // is none.
        for (FundingSource fs : fslist)
        {
            if (fs.getpayorsourceorder() == PayorSourceOrder.Primary.Code || fs.getpayorsourceorder() == PayorSourceOrder.Secondary.Code)
            {
                return fs;
            }
        }

        return null;
    }
    
    static boolean payorUtilizationGuidance(final FundingSource fundingSource)
    {
    	// A null funding source counts as guidance disabled.
    	return fundingSource != null && Utilities.toBoolean(fundingSource.getEnableUtilizationGuidance());
    }
    
    public static boolean hasEnableUtilizationGuidance(final IDatabase database, final int episodeID)
    {
        // All three lists are loaded, but only the funding source list is consulted.
        FundingSourcesInfo safInfo = getFundingSourcesInfo(database, episodeID);
        if(safInfo == null || Utilities.isNullOrEmpty(safInfo.FundingSourceList))
        {
        	return false;
        }
    	return enableUtilizationGuidanceChecker(safInfo.FundingSourceList);
    }
    
    static boolean enableUtilizationGuidanceChecker(final List<FundingSource> fundingSourceList)
    {
    	// The Medicare primary or secondary payor decides first. Say its flag is off and a primary
    	// commercial payor has it on: the Medicare check fails, the fallback picks the commercial
    	// record, and the result is true.
    	FundingSource fundingSource = FundingSourceHelper.getMedicarePayorPrimaryOrSecondary(fundingSourceList);
    	if(payorUtilizationGuidance(fundingSource))
    	{
    		return true;
    	}
    	// The fallback can return the same record the Medicare check just rejected, in which case
    	// the result stays false.
    	fundingSource = FundingSourceHelper.getPayorSource(fundingSourceList);
    	return (payorUtilizationGuidance(fundingSource));
    }

}
