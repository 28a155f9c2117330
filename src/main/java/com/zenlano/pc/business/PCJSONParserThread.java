package com.zenlano.pc.business;

import com.zenlano.android.communications.json.JSONParserRequest;
import com.zenlano.android.communications.json.JSONParserRunnable;
import com.zenlano.android.communications.json.JSONParserThread;
import com.zenlano.android.pc.datasource.MedKitsDataSource;
import com.zenlano.android.pc.datasource.MedSetupDataSource;
import com.zenlano.android.pc.datasource.PatientCarePlanDataSource;
import com.zenlano.interfaces.IApplication;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.pc.business.careplan.json.parsers.CarePlanJSONParser;
import com.zenlano.pc.business.careplan.json.parsers.MedKitsJSONParser;
import com.zenlano.pc.business.careplan.json.parsers.MedSetupJSONParser;
import com.zenlano.pc.business.careplan.json.parsers.PatientCarePlanJSONParser;

/**
 * The app's JSON parser thread of a sync download: each JSON document that the download hands it is parsed into
 * the session's database by the parser of its data type (care plan templates, patients' care plans, medication
 * kits, medication setup history).
 */
public final class PCJSONParserThread extends JSONParserThread
{
    private final IDatabase _db;
    private final IApplication _application;

    public PCJSONParserThread(IDatabase db, IApplication application)
    {
        _db = db;
        _application = application;
    }

    /**
     * The parser of the request's data type, on the session's database; null (the document is dropped) for a type
     * that the app has no parser for.
     */
    @Override
    public JSONParserRunnable getJSONRunnable(final JSONParserRequest jsonParserRequest)
    {
        jsonParserRequest.setDB(_db);
        switch (jsonParserRequest.getJSONDataType())
        {
            case CarePlanProblems:
                return new CarePlanJSONParser(jsonParserRequest);
            case PatientCarePlanMapping:
                return new PatientCarePlanJSONParser(jsonParserRequest, new PatientCarePlanDataSource(_db, _application));
            case MedKit:
                return new MedKitsJSONParser(jsonParserRequest, new MedKitsDataSource(_db, _application));
            case MedSetupDocHistory:
                return new MedSetupJSONParser(jsonParserRequest, new MedSetupDataSource(_db, _application));
            default:
                return null;
        }
    }
}
