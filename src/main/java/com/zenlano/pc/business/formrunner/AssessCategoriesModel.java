/*
 * Gets the categories an assessment shows at a given location from the data source it is given.
 * The model keeps no state beyond that source, and every call goes straight to it.
 */
package com.zenlano.pc.business.formrunner;

import com.zenlano.android.pc.datasource.AssessCategoriesDataSource;
import com.zenlano.interfaces.HDateTime;
import com.zenlano.pc.constants.AssessmentLocation;
import com.zenlano.pc.interfaces.lw.AssessCategories;

import java.util.List;

/**
 * The categories that an assessment shows at its location, in form order.
 */
public class AssessCategoriesModel
{
    private final AssessCategoriesDataSource _dataSource;

    public AssessCategoriesModel(AssessCategoriesDataSource dataSource)
    {
        _dataSource = dataSource;
    }

    public List<AssessCategories> getCategories(AssessmentLocation location)
    {
        // A new HDateTime is built on every call and passed along with the location.
        return _dataSource.getByLocation(new HDateTime(), location);
    }
}
