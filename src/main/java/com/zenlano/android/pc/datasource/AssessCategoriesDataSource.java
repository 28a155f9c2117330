/*
 * Gets a location's assessment categories for a date by building a new AssessCategoriesQuery over
 * the inherited database on each call and returning its list, so nothing is cached between calls.
 */
package com.zenlano.android.pc.datasource;

import com.zenlano.android.pc.db.BaseDataSource;
import com.zenlano.android.pc.db.query.AssessCategoriesQuery;
import com.zenlano.interfaces.HDateTime;
import com.zenlano.pc.constants.AssessmentLocation;
import com.zenlano.pc.interfaces.lw.AssessCategories;

import java.util.List;

/**
 * The assessment categories (form sections) of a location, read through AssessCategoriesQuery.
 */
public class AssessCategoriesDataSource extends BaseDataSource
{
    public AssessCategoriesDataSource(BaseDataSource dataSource)
    {
        super(dataSource);
    }

    public List<AssessCategories> getByLocation(HDateTime date, AssessmentLocation location)
    {
        return new AssessCategoriesQuery(getDB()).getByLocation(date, location);
    }
}
