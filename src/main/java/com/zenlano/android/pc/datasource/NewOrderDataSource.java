/*
 * Wraps a NewOrdersQuery so that callers can load new orders outside a visit, and orders with
 * modified supplies for an episode id, through a data source built from another one. It also
 * offers a settings read that bypasses the database.
 */
package com.zenlano.android.pc.datasource;

import com.zenlano.android.pc.db.BaseDataSource;
import com.zenlano.android.pc.db.query.NewOrdersQuery;
import com.zenlano.interfaces.ISettingsEnum;
import com.zenlano.pc.interfaces.lw.NewOrders;

import java.util.List;

public class NewOrderDataSource extends BaseDataSource
{

    /**
     * Built once per data source on the inherited _db, after the base constructor has run from ds.
     */
    NewOrdersQuery _newOrdersQuery;
    public NewOrderDataSource(BaseDataSource ds) {
        super(ds);
        _newOrdersQuery = new NewOrdersQuery(_db);
    }

    public List<NewOrders> loadOutOfVisitNewOrders()
    {
        return _newOrdersQuery.loadOutOfVisitNewOrders();
    }

    public List<String> getOrdersWithModifiedSuppliesByEpiId(int epiId){
        return _newOrdersQuery.getOrdersWithModifiedSuppliesByEpiId(epiId);
    }

    /**
     * Reads the setting's own value, and no query runs here.
     */
    public boolean getValueAsBoolean(ISettingsEnum setting)
    {
        return setting.getValueAsBoolean();
    }
}
