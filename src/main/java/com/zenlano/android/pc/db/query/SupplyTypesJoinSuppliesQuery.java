package com.zenlano.android.pc.db.query;

import com.zenlano.core.BaseQuery;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import java.util.ArrayList;
import java.util.List;

public final class SupplyTypesJoinSuppliesQuery extends BaseQuery
{

    public SupplyTypesJoinSuppliesQuery(IDatabase db)
    {
        super(db);
    }

    // --- Query functions follow ---

    /**
     * The condition of the supply search (the caller formats it into its SQL): the supply, its
     * type or a keyword of the supply contains the text, which the caller binds with
     * addSearchParameter.
     */
    public static String getSearchFilter(String searchText)
    {
        if (searchText == null || searchText.trim().isEmpty())
            return "";
        return " AND (S.Description LIKE @searchText OR ST.Description LIKE @searchText OR sk.Keyword LIKE @searchText) ";
    }

    /** Binds the search text of the filter above, when there is one. */
    public static void addSearchParameter(IQuery query, String searchText)
    {
        if (searchText != null && !searchText.trim().isEmpty())
            query.addParameter("@searchText", "%" + searchText.trim() + "%");
    }
}
