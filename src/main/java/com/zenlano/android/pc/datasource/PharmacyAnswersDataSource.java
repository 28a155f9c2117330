package com.zenlano.android.pc.datasource;

import com.zenlano.android.pc.db.BaseDataSource;

/**
 * The pharmacy answers (what a patient may answer to a pharmacy's offer), over the data source's
 * database.
 */
public class PharmacyAnswersDataSource extends BaseDataSource
{
    public PharmacyAnswersDataSource(BaseDataSource dataSource)
    {
        super(dataSource);
    }
}
