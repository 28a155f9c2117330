package com.zenlano.android.pc.datasource;

import com.zenlano.android.pc.db.BaseDataSource;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.business.Settings;
import com.zenlano.pc.clientcalendar.pdgm.IPDGMPeriodsDataSource;
import com.zenlano.pc.clientcalendar.pdgm.IPatientPDGMPeriods;
import com.zenlano.pc.interfaces.lw.PatientPDGMPeriods;

import java.util.ArrayList;
import java.util.List;

/**
 * The PDGM payment periods of an episode (their HIPPS codes and rate periods) and the LUPA
 * thresholds of the HIPPS codes.
 */
public class PDGMPeriodsDataSource extends BaseDataSource implements IPDGMPeriodsDataSource
{
    public PDGMPeriodsDataSource(BaseDataSource dataSource)
    {
        super(dataSource);
    }

    public List<IPatientPDGMPeriods> loadPatientPDGMPeriodsByEpiid(int epiid)
    {
        IQuery query = _db.createQuery("SELECT epiid, period1hipps, period1rateperiod, period2hipps, period2rateperiod"
                + " FROM PatientPDGMPeriods WHERE epiid = @epiid");
        query.addParameter("@epiid", epiid);
        List<IPatientPDGMPeriods> periods = new ArrayList<>();
        IQueryResult qr = _db.execQuery(query);
        while (qr.moveNext())
            periods.add(new PatientPDGMPeriods(qr.getIntAt("epiid"), qr.getStringAt("period1hipps"), qr.getIntAt("period1rateperiod"),
                    qr.getStringAt("period2hipps"), qr.getIntAt("period2rateperiod")));
        qr.close();
        return periods;
    }

    /**
     * The LUPA threshold of the HIPPS code in the rate period; 0 (no LUPA can be worked out) when
     * the code is not known.
     */
    @Override
    public Integer getLupaThresholdByHippsAndRatePeriod(String hipps, Integer ratePeriod)
    {
        IQuery query = _db.createQuery("SELECT lupaThreshold FROM PdgmHipps WHERE hipps = @hipps AND rpid = @rpid");
        query.addParameter("@hipps", hipps);
        query.addParameter("@rpid", ratePeriod);
        try (IQueryResult result = _db.execSingleResult(query))
        {
            Integer threshold = result.hasRows() ? result.getIntAt(0) : null;
            return threshold == null ? 0 : threshold;
        }
    }

    public boolean getValueAsBoolean(Settings setting)
    {
        return setting.getValueAsBoolean();
    }
}
