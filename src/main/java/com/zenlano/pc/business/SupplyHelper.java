package com.zenlano.pc.business;

import com.zenlano.android.pc.db.query.SuppliesJoinSPJoinSPDRJoinSVInfoQuery;
import com.zenlano.core.LWBase;
import com.zenlano.interfaces.HDateTime;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.pc.interfaces.lw.PatientSupplyOrderDetails;
import com.zenlano.pc.interfaces.lw.SuppliesJoinSPJoinSPDRJoinSVInfo;
import com.zenlano.pc.interfaces.lw.SupplyRequisition;

import java.util.ArrayList;
import java.util.List;

/**
 * Supply requisition helpers: the packages a filter allows, with the rates in force on the visit
 * date (today outside a visit), finding a requisition and its package detail, and the tag that ties
 * a par-level exception note to its package.
 */
public class SupplyHelper
{
    public HDateTime PkgRateEffectiveDate;
    private final IDatabase _db;

    public SupplyHelper(PCState pcstate, IDatabase db)
    {
        _db = db;
        HDateTime date = pcstate.isInVisit() ? pcstate.Visit.getVisitDate() : null;
        PkgRateEffectiveDate = (date == null ? new HDateTime() : date).setTimePartZero();
    }

    /** The packages that the filter's formulary, wound-care, search, vendor and supply type choices allow. */
    public List<SuppliesJoinSPJoinSPDRJoinSVInfo> getAvailableSupplyPackagesForRequisition(SupplyFilter filter)
    {
        List<SuppliesJoinSPJoinSPDRJoinSVInfo> packages = new ArrayList<>();
        for (SuppliesJoinSPJoinSPDRJoinSVInfo pkg : SuppliesJoinSPJoinSPDRJoinSVInfoQuery.loadAvailable(_db, PkgRateEffectiveDate,
                filter.FormularyOnly, filter.WoundCareOnly, filter.SearchText))
        {
            if (filter.matches(pkg))
                packages.add(pkg);
        }
        return packages;
    }

    public List<SuppliesJoinSPJoinSPDRJoinSVInfo> loadAllAvailablePackagesWithDetails(SupplyFilter filter)
    {
        return getAvailableSupplyPackagesForRequisition(filter);
    }

    /** The requisition (not deleted) for this delivery method and vendor, or null. */
    public static SupplyRequisition findParentBy(List<SupplyRequisition> requisitions, Integer deliveryMethodId, Integer vendorId)
    {
        for (SupplyRequisition requisition : requisitions)
        {
            if (requisition.getLWState() != LWBase.LWStates.DELETED
                    && deliveryMethodId != null && deliveryMethodId.equals(requisition.getdeliverymethodid())
                    && vendorId != null && vendorId.equals(requisition.getvendorid()))
                return requisition;
        }
        return null;
    }

    /** The requisition's detail (not deleted) for this package, or null. */
    public static PatientSupplyOrderDetails findChild(SupplyRequisition parent, int packageId)
    {
        for (PatientSupplyOrderDetails detail : parent.DetailsList)
        {
            if (detail.getLWState() != LWBase.LWStates.DELETED && detail.getpackageid() != null && detail.getpackageid() == packageId)
                return detail;
        }
        return null;
    }

    /**
     * The tag of the par-level exception note of a package ordered by a delivery method from a
     * vendor: "method_vendor_package". The requisition screen's notes (one underscore) replace these.
     */
    public static String generateSupplyRequisitionNoteTag(int deliveryMethodId, int vendorId, int packageId)
    {
        return deliveryMethodId + "_" + vendorId + "_" + packageId;
    }

    /** The tag of the par-level exception note of a package from a vendor, whatever the delivery methods: "vendor_package". */
    public static String generateSupplyRequisitionNoteTag(int vendorId, int packageId)
    {
        return vendorId + "_" + packageId;
    }
}
