package com.zenlano.android.pc.datasource.bereavement;

import com.zenlano.android.pc.db.BaseDataSource;
import com.zenlano.android.pc.db.query.bereavement.BereavementRiskAssessmentHistoryJoinBereavementRiskAssessmentQuestionsQuery;
import com.zenlano.android.pc.db.query.bereavement.BereavementRiskAssessmentHistoryQuery;
import com.zenlano.android.pc.db.query.bereavement.BereavementRiskLevelsQuery;
import com.zenlano.pc.interfaces.lw.bereavement.BereavementRiskAssessmentHistoryJoinBereavementRiskAssessmentQuestions;
import com.zenlano.pc.interfaces.lw.bereavement.BereavementRiskLevels;

import java.util.ArrayList;
import java.util.List;

/**
 * The bereavement risk assessments of one patient's bereavement contact. Without a contact id
 * from the patient's record, the contact is looked up by the patient's assessments.
 */
public class BereavementRiskAssessmentPatientDataSource extends BaseDataSource
{
    private final Integer _bereavementContactId;
    private final int _patientId;
    private final String _patientName;

    public BereavementRiskAssessmentPatientDataSource(BaseDataSource dataSource, Integer bereavementContactId,
                                                      int patientId, String patientName)
    {
        super(dataSource);
        _bereavementContactId = bereavementContactId;
        _patientId = patientId;
        _patientName = patientName;
    }

    public String getPatientName()
    {
        return _patientName;
    }

    private Integer bereavementContactId()
    {
        if (_bereavementContactId != null)
            return _bereavementContactId;
        return new BereavementRiskAssessmentHistoryQuery(getDB()).getBereavementContactIdByPatientId(_patientId);
    }

    /** The contact's assessment ids, newest first; none when the patient has no bereavement contact. */
    public List<Integer> getAssessmentIds()
    {
        Integer contactId = bereavementContactId();
        if (contactId == null)
            return new ArrayList<>();
        return new BereavementRiskAssessmentHistoryQuery(getDB()).getBereavementRiskAssessmentsByBereavementContactId(contactId);
    }

    /** The answers of one assessment with their questions. */
    public List<BereavementRiskAssessmentHistoryJoinBereavementRiskAssessmentQuestions> getAssessmentDetails(int assessmentId)
    {
        return new BereavementRiskAssessmentHistoryJoinBereavementRiskAssessmentQuestionsQuery(getDB())
                .getBereavementRiskAssessmentDetailsByAssessmentId(assessmentId);
    }

    /** The active risk levels, lowest qualifying score first. */
    public List<BereavementRiskLevels> getRiskLevels()
    {
        return new BereavementRiskLevelsQuery(getDB()).loadBereavementRiskLevels(true);
    }
}
