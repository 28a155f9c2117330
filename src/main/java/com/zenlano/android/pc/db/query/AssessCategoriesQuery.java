/*
 * Loads assessment category rows from the AssessCategories table and maps each one to an
 * AssessCategories object. The getByLocation overload and the three-argument getByServiceCode
 * overload pass null for missing arguments into the four-argument getByServiceCode. That method
 * builds the filter, runs it and maps the rows through fillListFromCursor and fillFromCursor.
 * hasNewICC checks only whether a matching row exists, and getAssessCategoryDescription reads one
 * description by id.
 */
package com.zenlano.android.pc.db.query;

import com.zenlano.core.BaseQuery;
import com.zenlano.core.LWBase;
import com.zenlano.interfaces.HDateTime;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.constants.AssessmentLocation;
import com.zenlano.pc.interfaces.lw.AssessCategories;

import java.util.ArrayList;
import java.util.List;

public final class AssessCategoriesQuery extends BaseQuery
{
    /**
     * Column list shared by the fill methods. It ends with a space after the table alias, so WHERE
     * text can be appended directly.
     */
    public static final String SelectAssessCategories =
        "SELECT ROWID AS ROWID,"
        + "aicid AS aicid,"
        + "AssessID AS AssessID,"
        + "Description AS Description,"
        + "EffectiveFrom AS EffectiveFrom,"
        + "EffectiveTo AS EffectiveTo,"
        + "FormID AS FormID,"
        + "Integumentary AS Integumentary,"
        + "Location AS Location,"
        + "newintegumentary AS newintegumentary,"
        + "Seq AS Seq,"
        + "ServiceCode AS ServiceCode "
        + "FROM AssessCategories as AC ";

    public AssessCategoriesQuery(IDatabase db)
    {
            super(db);
    }


    /**
     * Reads the current row by column name, so the aliases in SelectAssessCategories must match
     * these names. The object is then marked UNCHANGED.
     */
    public static AssessCategories fillFromCursor(IQueryResult qrc)
    {
        AssessCategories obj = new AssessCategories(
                                   qrc.getIntAt("ROWID"),
                                   qrc.getIntAt("aicid"),
                                   qrc.getIntAt("AssessID"),
                                   qrc.getStringAt("Description"),
                                   qrc.getDateTimeAt("EffectiveFrom"),
                                   qrc.getDateTimeAt("EffectiveTo"),
                                   qrc.getIntAt("FormID"),
                                   qrc.getCharAt("Integumentary"),
                                   qrc.getStringAt("Location"),
                                   qrc.getCharAt("newintegumentary"),
                                   qrc.getIntAt("Seq"),
                                   qrc.getStringAt("ServiceCode"));

        obj.setLWState(LWBase.LWStates.UNCHANGED);
        return obj;
    }

    /**
     * Sizes the list from the row count, walks rows with moveNext until it returns false, and
     * closes the result, so the caller must not use qrc afterwards.
     */
    public static  List<AssessCategories> fillListFromCursor(IQueryResult qrc)
    {
        List<AssessCategories> list = new ArrayList<AssessCategories>(qrc.getRowCount());
        while(qrc.moveNext())
            list.add(fillFromCursor(qrc));

        qrc.close();
        return list;
    }

    /**
     * Passing a null service code and a null includeNewOasis yields rows for the location across
     * all service codes, with no integumentary filter.
     */
    public List<AssessCategories> getByLocation(final HDateTime visitDateTime, final AssessmentLocation currentLocation)
    {
        return getByServiceCode(visitDateTime, null, currentLocation, null);
    }

    public List<AssessCategories> getByServiceCode(final HDateTime visitDate,
            final String currentServiceCode,
            final AssessmentLocation currentLocation)
    {
        return getByServiceCode(visitDate, currentServiceCode, currentLocation, null);
    }

    public List<AssessCategories> getByServiceCode(final HDateTime visitDate,
                                                   final String currentServiceCode,
                                                   final AssessmentLocation currentLocation,
                                                   Boolean includeNewOasis)
    {
        // includeNewOasis picks the extra filter: true drops rows whose Integumentary is 'Y',
        // false drops rows whose newintegumentary is 'Y', and null adds neither. Because <> is not
        // true for NULL, rows with NULL in the tested column are dropped as well.
        String sql;
        if (includeNewOasis != null)
        {
            if (includeNewOasis == true)
            {
                sql = SelectAssessCategories
                    + "WHERE (ServiceCode = @svcCode OR @svcCode IS NULL) AND location = @location AND " 
                    + "(EffectiveFrom IS NULL OR @visitDate1 >= EffectiveFrom) AND " 
                    + "(EffectiveTo   IS NULL OR @visitDate2 <= EffectiveTo) "
                    + "AND Integumentary <> 'Y' ";
            }
            else
            {
                sql = SelectAssessCategories
                    + "WHERE (ServiceCode = @svcCode OR @svcCode IS NULL) AND location = @location AND "
                    + "(EffectiveFrom IS NULL OR @visitDate1 >= EffectiveFrom) AND "
                    + "(EffectiveTo   IS NULL OR @visitDate2 <= EffectiveTo) "
                    + "AND newintegumentary <> 'Y' ";
            }
        }
        else
        {
            sql = SelectAssessCategories
                    + "WHERE (ServiceCode = @svcCode OR @svcCode IS NULL) AND location = @location AND " 
                    + "(EffectiveFrom IS NULL OR @visitDate1 >= EffectiveFrom) AND " 
                    + "(EffectiveTo   IS NULL OR @visitDate2 <= EffectiveTo) ";
        }

        // A null @svcCode matches every service code, and rows come back in ascending Seq. The
        // date window is inclusive and open on a NULL side: with EffectiveFrom at day 10 and
        // EffectiveTo at day 20, visits on days 10 through 20 match, but days 9 and 21 do not.
        final IQuery query = _db.createQuery(sql + "ORDER BY Seq");

        // Both date placeholders receive the same visitDate. currentLocation must be non-null,
        // since its Code is read.
        query.addParameter("@svcCode", currentServiceCode);
        query.addParameter("@location", currentLocation.Code);
        query.addParameter("@visitDate1", visitDate);
        query.addParameter("@visitDate2", visitDate);

        return  fillListFromCursor(_db.execQuery(query));
    }

    /**
     * Unlike getByServiceCode, this method requires an exact service-code match, so a null code
     * matches no row. The location is fixed to PHYSICAL_ASSESSMENT, and only the existence of a
     * row with NewIntegumentary 'Y' matters.
     */
    public boolean hasNewICC(final HDateTime visitDate, final String currentServiceCode)
    {
        final IQuery query = _db.createQuery(SelectAssessCategories
                + "WHERE ServiceCode = @svcCode AND location = @location AND " 
                + "(EffectiveFrom IS NULL OR @visitDate1 >= EffectiveFrom) AND " 
                + "(EffectiveTo   IS NULL OR @visitDate2 <= EffectiveTo)  "
                + "AND NewIntegumentary = 'Y'"
                + "ORDER BY Seq");

        query.addParameter("@svcCode", currentServiceCode);
        query.addParameter("@location", AssessmentLocation.PHYSICAL_ASSESSMENT.Code);
        query.addParameter("@visitDate1", visitDate);
        query.addParameter("@visitDate2", visitDate);

        boolean newICC;
        IQueryResult qrc = _db.execQuery(query);
        // The result is closed right after hasRows, so no row data is read.
        newICC = qrc.hasRows();
        qrc.close();

        return newICC;
    }

    /**
     * Looks up one Description by aicid. For a missing id, the result is whatever execStringScalar
     * returns.
     */
    public String getAssessCategoryDescription(int categoryId)
    {
        final IQuery query = _db.createQuery("SELECT Description FROM AssessCategories WHERE aicid=@aicid");
        query.addParameter("@aicid", categoryId);

        return _db.execStringScalar(query);
    }
}
