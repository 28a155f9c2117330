/*
 * Pairs one outcome question with its current and previous answers so the two can be compared and
 * scored. The constructor stores _csvid, _epiid, _paid and the database, attaches the question,
 * category and measure, and then calls loadAnswersForQuestion. That method reads the current
 * answer from the physical assessment form and the previous answer from OASIS history. Display
 * getters turn the resulting ids and raw texts into readable strings, looking text up lazily and
 * caching some of it. getPositiveOutcome compares the two answers through an outcome measure
 * table. Throughout, an id of -1 and the text "XX" mark a missing answer.
 */
package com.zenlano.pc.interfaces.lw;

import com.zenlano.android.pc.db.query.AnswersQuery;
import com.zenlano.android.pc.db.query.FormAnswersQuery;
import com.zenlano.android.pc.db.query.OasisHistoryQuery;
import com.zenlano.android.pc.db.query.OutcomeMeasureAnswersQuery;
import com.zenlano.android.pc.db.query.QuestionsQuery;
import com.zenlano.interfaces.HDateTime;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.pc.interfaces.formrunner.FormRunnerQuestionType;
import com.zenlano.pc.interfaces.formrunner.FormType;

public class M0Question
{
    private OutcomeCategories _category;
    private OutcomeMeasures _measure;
    private OutcomeQuestions _question;

    private String _questionText;
    private final int _csvid;
    private final int _epiid;
    private final int _paid;
    private final IDatabase _db;
    private final HDateTime _socDate;
    private final HDateTime _rocDate;
    private final HDateTime _dob;

    /**
     * In either id, -1 means no answer id is known; loadAnswersForQuestion resets both ids to -1
     * before loading.
     */
    public int _newAnswerID;
    public int _oldAnswerID;
    /**
     * Holds the raw text of a date or integer answer, "XX" when no answer was found, or text
     * cached later by getNewAnswerText; it stays empty while the answer is held as an id.
     */
    private String _newAnswerText = "";

    private String _oldAnswerText = "";
    /**
     * Holds the OASIS text looked up for the previous answer id, or "XX"; getOldAnswer and
     * getNewOrOldAnswer fall back to it.
     */
    private String _oldEpiAnswerText = "";

    /**
     * Holds the current answer as used for comparison: OASIS text for an answer id, raw text for
     * date and integer answers, and "XX" otherwise.
     */
    private String _patientAssessmentviewNewAnswerText = "";

    public M0Question(final IDatabase db, final OutcomeQuestions question, 
            final HDateTime socDate, final HDateTime dob, final HDateTime rocDate, 
            final int csvid, final int epiid, final int paid, 
            final OutcomeCategories category, final OutcomeMeasures measure) 
    {
        _csvid = csvid;
        _epiid = epiid;
        _paid = paid;

        _db = db;

        _socDate = socDate;
        _rocDate = rocDate;
        _dob = dob;

        setQuestion(question);
        setCategory(category);
        setMeasure(measure);

        // This call must come last because it reads _question, _db, _csvid and _paid, which are
        // all assigned above.
        loadAnswersForQuestion();
    }

    private final void loadAnswersForQuestion()
    {
        _newAnswerID = -1;
        _oldAnswerID = -1;

        Integer newQuestionID = _question.getquestionid();
        // A question without an id skips all loading, leaving both ids at -1 and every text empty,
        // so getPositiveOutcome returns N/A for it.
        if(newQuestionID == null)
            return;

        // get the new answer for this question
        final FormAnswersQuery faq = new FormAnswersQuery(this._db);
        final FormAnswers newFormAnswerLW = faq.loadByCsvidAndFormTypeAndQuestionID(this._csvid, FormType.PHYSICAL_ASSESSMENT.getFType(),
                this._question.getquestionid(), null);
        if (newFormAnswerLW != null)
        {
            // For this question id, each outcome measure id is paired with one expected answer id.
            // If that answer id is among the selected answers, it becomes the new answer;
            // otherwise the answer is marked missing. An outcome measure id not listed in the
            // switch leaves the id at -1 and the text empty.
            if (newQuestionID.equals(930001)) 
            {
                switch (_question.getomid())
                {
                    case 220609:
                        if (newFormAnswerLW.getAnswers().contains(910218))
                            {_newAnswerID = 910218;}
                        else
                        {
                            _newAnswerID = -1;
                            _newAnswerText = "XX";
                        }
                        break;
                    case 220610:
                        if (newFormAnswerLW.getAnswers().contains(910219))
                        {_newAnswerID = 910219;}
                        else
                        {
                            _newAnswerID = -1;
                            _newAnswerText = "XX";
                        }
                        break;
                    case 220611:
                        if (newFormAnswerLW.getAnswers().contains(910220))
                        {_newAnswerID = 910220;}
                        else
                        {
                            _newAnswerID = -1;
                            _newAnswerText = "XX";
                        }
                        break;
                    case 220612:
                        if (newFormAnswerLW.getAnswers().contains(910221))
                        {_newAnswerID = 910221;}
                        else
                        {
                            _newAnswerID = -1;
                            _newAnswerText = "XX";
                        }
                        break;
                    case 220613:
                        if (newFormAnswerLW.getAnswers().contains(910222))
                        {_newAnswerID = 910222;}
                        else
                        {
                            _newAnswerID = -1;
                            _newAnswerText = "XX";
                        }
                        break;
                        
                    case 220614:
                        if (newFormAnswerLW.getAnswers().contains(910223))
                        {_newAnswerID = 910223;}
                        else
                        {
                            _newAnswerID = -1;
                            _newAnswerText = "XX";
                        }
                        break;
                    default:
                        break;
                }

            } else {
                //general logic for obtaning the answerText for a question ID

                if ((newFormAnswerLW.getAnswerType().intValue() == FormRunnerQuestionType.DATE.SavedAnswerTypeCode) || (newFormAnswerLW.getAnswerType().intValue() == FormRunnerQuestionType.DATE_FUTURE.SavedAnswerTypeCode))
                {
                    _newAnswerID = -1;
                    _newAnswerText = newFormAnswerLW.getAnswer();
                } 
                else if (newFormAnswerLW.getAnswerType().intValue() == FormRunnerQuestionType.INTEGER.SavedAnswerTypeCode)
                {
                    _newAnswerID = -1;
                    _newAnswerText = newFormAnswerLW.getAnswer();
                } 
                else
                {
                    // All other answer types take the first answer id in the list, which assumes
                    // the list holds at least one element.
                    _newAnswerID = newFormAnswerLW.getAnswers().get(0);
                } 
            }

        } else {
            _newAnswerID = -1;
            _newAnswerText = "XX";
        }

        final OasisHistoryQuery oq = new OasisHistoryQuery(this._db);
        // The previous answer comes from OASIS history for _paid. A history row holds either an
        // answer id or, when that id is null, free text.
        final OasisHistory oasishistoryLW = oq.loadByPatientIdAndQuestionId(this._paid, this._question.getquestionid());
        if (oasishistoryLW == null) {
            _oldAnswerID = -1;
            _oldAnswerText = "XX";
        } else {
            if (oasishistoryLW.getAnswerID() == null) 
            {
                _oldAnswerID = -1;
                _oldAnswerText = oasishistoryLW.getAnswerText();
            } else {
                _oldAnswerID = oasishistoryLW.getAnswerID().intValue();
            }
        }

        // look up the OASIS text of the previous answer
        if (_oldAnswerID >= 0)
        {
            // Whenever an id was found, _oldAnswerText is still at its initial empty value, so the
            // OASIS text is always looked up here, with "XX" as the default.
            if ((_oldAnswerText.length() == 0) || (_oldAnswerText.equalsIgnoreCase("XX"))) {
                _oldEpiAnswerText = AnswersQuery.getOasisAnswerText(this._db, _oldAnswerID, "XX");
            }
        } else {
            _oldEpiAnswerText = "XX";
        }

        // With an answer id, the comparison text is the OASIS answer text. Without one, it is the
        // raw form answer for date and integer types, and "XX" for anything else or when no form
        // row exists.
        if (_newAnswerID >= 0) {
            _patientAssessmentviewNewAnswerText = AnswersQuery.getOasisAnswerText(this._db, _newAnswerID, "XX");
        } 
        else
        {
            if (newFormAnswerLW != null)
            {
                if ((newFormAnswerLW.getAnswerType().intValue() == FormRunnerQuestionType.DATE.SavedAnswerTypeCode) || (newFormAnswerLW.getAnswerType().intValue() == FormRunnerQuestionType.DATE_FUTURE.SavedAnswerTypeCode))
                {
                    _patientAssessmentviewNewAnswerText = newFormAnswerLW.getAnswer();
                } 
                else if (newFormAnswerLW.getAnswerType().intValue() == FormRunnerQuestionType.INTEGER.SavedAnswerTypeCode)
                {
                    _patientAssessmentviewNewAnswerText = newFormAnswerLW.getAnswer();
                } 
                else
                    _patientAssessmentviewNewAnswerText = "XX";
            } else {
                    _patientAssessmentviewNewAnswerText = "XX";
            }
        }
    }

    private final void setCategory(final OutcomeCategories category)
    {
        this._category = category;
    }

    public OutcomeCategories getCategory()
    {
        return this._category;
    }

    public String getCategoryName()
    {

        return this._category.getdescription();        
    }

    private final void setMeasure(final OutcomeMeasures measure)
    {
        this._measure = measure;
    }

    public OutcomeMeasures getMeasure()
    {
        return this._measure;
    }

    private final void setQuestion(final OutcomeQuestions question)
    {
        this._question = question;
    }

    public OutcomeQuestions getQuestion()
    {
        return this._question;
    }

    /**
     * Loads the text once and caches it, and retries whenever the cached value is empty. A
     * question with an id reads its description through QuestionsQuery; one without an id uses the
     * question's own modesc.
     */
    public String getQuestionText()
    {
        if(_question.getquestionid() != null)
        {
            if (_questionText == null || _questionText.length() == 0)
            {
                _questionText = new QuestionsQuery(_db).alwaysLoadQuestion(_question.getquestionid()).getDescription();
            }

        } else {
            if (_questionText == null || _questionText.length() == 0)
            {
                _questionText = _question.getmodesc();
            }            
        }        
        return _questionText;
    }

    /**
     * A question without an id is mapped by monumber. M0030 returns _socDate, M0032 returns
     * _rocDate unless modesc starts with "No", and M0066 returns _dob. Any other number, or M0032
     * with a "No" description, returns null. A question with an id parses getNewAnswer with
     * HDateTime.valueOf.
     */
    public HDateTime getAnswerDate()
    {
        if(_question.getquestionid() == null)
        {
            if (_question.getmonumber().equalsIgnoreCase("M0030")) {
                return _socDate;
            } else if (_question.getmonumber().equalsIgnoreCase("M0032")) {
                if(!_question.getmodesc().startsWith("No"))
                    return _rocDate;
            } else if (_question.getmonumber().equalsIgnoreCase("M0066")) {
                return _dob;
            }						        	
        }
        else
            return HDateTime.valueOf(this.getNewAnswer());
        return null;
    }

    /**
     * Returns the stored raw text when it is present. Otherwise it returns "NOT AVAILABLE" when
     * there is no id, or looks up the text for _newAnswerID and caches it in _newAnswerText so
     * later calls skip the query.
     */
    public String getNewAnswerText()
    {
        if (_newAnswerText.length() == 0 || _newAnswerText.equals("XX"))
        {
            if (_newAnswerID == -1)
                return "NOT AVAILABLE";
            else
                _newAnswerText = AnswersQuery.getAnswerText(this._db, _newAnswerID, "NOT AVAILABLE");
        }
        return _newAnswerText;

    }

    public String getNewAnswer()
    {
        return _patientAssessmentviewNewAnswerText;
    }

    /**
     * Uses the current comparison text, and falls back to the previous OASIS text when the current
     * one is empty or "XX".
     */
    public String getNewOrOldAnswer()
    {
        if (_patientAssessmentviewNewAnswerText.length() == 0 || _patientAssessmentviewNewAnswerText.equals("XX"))
            return _oldEpiAnswerText;
        return _patientAssessmentviewNewAnswerText;
    }

    private static final String NOT_AVAILABLE = "NOT AVAILABLE";
    private static final String XX = "XX";

    /**
     * Follows the same pattern as getNewAnswerText, but for the previous answer. History free text
     * is returned first, no id gives "NOT AVAILABLE", and otherwise the looked-up text is cached
     * in _oldAnswerText.
     */
    public String getOldAnswerText()
    {
        if ((_oldAnswerText != null) && (_oldAnswerText.length() != 0) && (!_oldAnswerText.equals(XX)))
            return _oldAnswerText;
        else if(_oldAnswerID == -1)
            return NOT_AVAILABLE;
        else 
        {
            _oldAnswerText = AnswersQuery.getAnswerText(this._db, _oldAnswerID, NOT_AVAILABLE);
            return _oldAnswerText;
        }				
    }

    /**
     * Returns the history free text only when there is no previous answer id; otherwise it returns
     * the OASIS text found during loading, which may be "XX".
     */
    public String getOldAnswer()
    {
        if ((_oldAnswerID == -1) && (_oldAnswerText != null) && (_oldAnswerText.length() != 0) && !(_oldAnswerText.equalsIgnoreCase(XX)))
            return _oldAnswerText;
        else
            return _oldEpiAnswerText;
    }

    private final static String NOT_IMPROVED = "Not Improved";
    private final static String IMPROVED = "Improved";
    private final static String NOT_APPLICABLE = "N/A";
    
    /**
     * Single-character answers are left-padded with a zero before the lookup; for example, a new
     * "2" and an old "1" are sent as "02" and "01" together with the outcome measure id. A
     * matching row with YES or NO gives Improved or Not Improved. An empty current answer, no
     * matching row, or any other value gives N/A. "XX" is two characters long and passes
     * unchanged.
     */
    public String getPositiveOutcome()
    {
        String newAns = this.getNewAnswer();
        String oldAns = this.getOldAnswer();

        if (newAns.length() != 0)
        {
            if (newAns.length() == 1)
                newAns = "0" + newAns;

            if (oldAns.length() == 1)
                oldAns = "0" + oldAns;

            final OutcomeMeasureAnswers categoryAnswer = OutcomeMeasureAnswersQuery.loadByDCAnswerAndSOCAnswerAndOutcomeMeasure(this._db, newAns, oldAns, this._measure.getoutmid());      
            if(categoryAnswer != null)
            {
                final String outcomeValue = categoryAnswer.getpositiveoutcome();
                if(outcomeValue.equalsIgnoreCase("YES"))
                    return IMPROVED;
                else if(outcomeValue.equalsIgnoreCase("NO"))
                    return NOT_IMPROVED;
            }
        } 
        return NOT_APPLICABLE;
    }

    public String getM0number()
    {
        return _question.getmonumber();
    }

    public int getCategoryId()
    {

        return _category.getcategoryid();
    }

    public Integer getOutcomeMeasureID()
    {

        return _measure.getoutmid();
    }

    public String getOutcomeMeasure()
    {

        return _measure.getdescription();
    }
}
