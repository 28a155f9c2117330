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
     * type or a keyword of the supply contains the text. The caller binds no value, so the text is
     * written into the SQL as a literal with its quotes doubled.
     */
    public static String getSearchFilter(String searchText)
    {
        if (searchText == null || searchText.trim().isEmpty())
            return "";
        String like = "'%" + searchText.trim().replace("'", "''") + "%'";
        return " AND (S.Description LIKE " + like + " OR ST.Description LIKE " + like + " OR sk.Keyword LIKE " + like + ") ";
    }
}
