/*
 * Shows the outcome measures report as HTML pages and lets the user jump from a measure back to
 * the assessment question behind it. onCreated enables JavaScript and shows the summary page, or
 * reshows the current page. Links on the summary page open a details page keyed by a
 * dash-separated string. A "returntoanswer" link on that details page opens a FormRunnerPresenter
 * at the question. When a child finishes, the helper's recalculation flag is set from a form
 * runner's result and this presenter closes with Save. The summary HTML is cached in _report after
 * it is first built.
 */
package com.zenlano.pc.business.outcomemeasures;

import com.zenlano.business.BasePresenter;
import com.zenlano.core.HtmlPage;
import com.zenlano.core.Utilities;
import com.zenlano.interfaces.IBasePresenter;
import com.zenlano.interfaces.IBaseView;
import com.zenlano.interfaces.IHtmlPage;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.PhysicalAssessmentUtilities;
import com.zenlano.pc.business.ResourceString;
import com.zenlano.pc.business.formrunner.FormRunnerFactory;
import com.zenlano.pc.business.formrunner.FormRunnerPresenter;
import com.zenlano.pc.business.presenters.PCWebBasePresenter;
import com.zenlano.pc.constants.ViewTypes;
import com.zenlano.pc.interfaces.formrunner.FormType;
import com.zenlano.pc.interfaces.lw.FormAnswersJoinFormQuestionsJoinAssessCategories;

import java.util.ArrayList;
import java.util.List;

public class OutcomeMeasuresReportPresenter extends PCWebBasePresenter 
{
	private static final String REPORT_NAME = "Patient Outcomes and Process Measures";
	private String _report = "";
	/**
	 * Null selects the helper's no-argument report generation; only the second constructor sets
	 * it, and only to a positive value.
	 */
	private Integer _measureid = null;
    private static final String LINK_RETURNTOANSWER = "returntoanswer";

	public OutcomeMeasuresHelper _oMHelper;
	
	/**
	 * Leaves _measureid null, so the summary page is produced by the no-argument report call.
	 */
	public OutcomeMeasuresReportPresenter(PCState pcstate, OutcomeMeasuresHelper helper)
	{
		super(pcstate);
		
		// throw an exception if the helper is null.
		if (helper == null)
		{
			throw new RuntimeException("helper cannot be null");		
		}
		_oMHelper = helper;
	}
	
	public OutcomeMeasuresReportPresenter(PCState pcstate, Integer measureid, OutcomeMeasuresHelper helper)
	{
		super(pcstate);
		
		// throw an exception if the measureid is null or not positive
		if(measureid == null || measureid <= 0)
		{
			throw new RuntimeException("measureid must be greater than zero.");
		}
		
		// throw an exception if the helper is null.
		if (helper == null)
		{
			throw new RuntimeException("helper cannot be null");		
		}
		
		_oMHelper = helper;
		_measureid = measureid;
	}

    public void returnToAnswer(int questionid)
    {
        List<Integer> ids = new ArrayList<Integer>();

        // Rows are looked up for this question within the current visit's service code and CSV id;
        // only the first row is used, giving the assessment to resume, the form name and the form
        // id.
        List<FormAnswersJoinFormQuestionsJoinAssessCategories> list = _oMHelper.getReturnToAnswerData(_db, questionid, _pcstate.Visit.getServiceCode(), _pcstate.Visit.getCsvID());

        // When no row matches, nothing is opened and the call simply returns.
        if (list != null && list.size() > 0)
        {
            Integer resumeAssessId = list.get(0).getAssessID();
            String formName = list.get(0).getDescription();

            ids.add(list.get(0).getAC_FormID());

            try
            {
                // Any failure while creating or positioning the runner is rethrown unchecked,
                // wrapping the original exception.
                FormRunnerPresenter formRunnerPresenter = (FormRunnerPresenter)FormRunnerFactory.getInstance(_pcstate, formName, ids, FormType.PHYSICAL_ASSESSMENT, resumeAssessId);
                // The runner is positioned at the question before its view is started.
                formRunnerPresenter.jumpToQuestion(ids.get(0), questionid);
                _view.startView(ViewTypes.FormRunner, formRunnerPresenter);
            }catch(Exception ex){
                throw new RuntimeException(ex);
            }
        }
    }
	
	
	@Override
	public void onCreated(IBaseView initialView)
	{
		super.onCreated(initialView);
		setJavaScriptEnable();
		showReport();
	}
	
	private void showReport()
	{
		// If a page is already current, it is shown again instead of building a new summary page.
		if (getCurrentPage() == null)
            start(new OutcomeMeasuresReportHtmlPage(_pcstate));
		else goToCurrentPage();
	}

	@Override
	public void childFinished(IBasePresenter child)
	{
		// Only a form runner child changes the flag: true if it ended with Save, false for any
		// other result. Every child then closes this presenter with Save.
		if (child instanceof FormRunnerPresenter)
		{
			_oMHelper.setRecalculateMeasures(
					child.getResultCode() == BasePresenter.ResultCodes.Save.Code);
		}
		this.close(BasePresenter.ResultCodes.Save);
	}
	
	private void close(BasePresenter.ResultCodes resultCode)
	{
		// The result code is stored before the view is closed.
		_resultCode = resultCode.Code;
		_view.close();
	}

	public class OutcomeMeasuresDetailsHtmlPage extends HtmlPage
	{
		private String _detailsType;

		
		public OutcomeMeasuresDetailsHtmlPage(String detailsType)
		{
			_detailsType = detailsType;
		}
		
		@Override
		public String buildContent(String url)
		{

			return buildOutcomeMeasuresDetailsReport();
		}


		@Override
		public IHtmlPage loadChildPage(String page) 
		{
			// A positive id marks a question reference link; the reference view is shown, and the
			// default child-page loading still runs afterwards.
			int questionid = _oMHelper.parseQuestionReferenceLink(page);
			if(questionid > 0)
				PhysicalAssessmentUtilities.ShowPhysicalAssessmentReferenceForQuestion(_view, _db, _pcstate, questionid);
			
	    	return super.loadChildPage(page);
		}
		
		private String buildOutcomeMeasuresDetailsReport()
		{
			// Example: "12-345-A-7" gives measure 12, patient 345, action "A" and parent 7, while
			// "12-345-A" gives a null parent. Fewer than three tokens, or non-numeric ids, throw.
			String[] tokens = _detailsType.split("-");
			int measureid = Integer.parseInt(tokens[0]);
			int patientid = Integer.parseInt(tokens[1]);
			String actionTypeString = tokens[2];
			Integer parentid = tokens.length > 3 && tokens[3] != null ? Integer.parseInt(tokens[3]) : null;
			return _oMHelper.createHTMLM0Detail(measureid, patientid, actionTypeString, parentid);
		}

        @Override
        public boolean onLink(String url)
        {
            if (Utilities.isNullOrEmpty(url))
                return false;
            if (url.equals(LINK_RETURNTOANSWER))
            {
                // The wait indicator is cleared in finally, so it is removed even when
                // returnToAnswer throws.
                _view.startWorkInProgress(ResourceString.PLEASE_WAIT.toString());
                try
                {
                    OutcomeMeasuresReportPresenter.this.returnToAnswer(_oMHelper.getReturnToQuestionid());
                }
                finally
                {
                    _view.finishWorkInProgress();
                }
                return true;
            }
            return false;
        }
    }
	
	public class OutcomeMeasuresReportHtmlPage extends HtmlPage
	{
		/**
		 * Shadows the outer presenter's _pcstate with the state passed to this page.
		 */
		PCState _pcstate;
		public OutcomeMeasuresReportHtmlPage(PCState pcstate)
		{
			_pcstate = pcstate;
		}

		private String buildOutcomeMeasuresReport()
		{

			StringBuilder bldr = new StringBuilder().append(buildPageTitle(REPORT_NAME, _pcstate.Patient.getPatientName())).append("<div>");

			// The report is generated only while _report is empty, so revisits reuse the cached
			// HTML; an empty result is generated again on the next build.
			if (_report.length() < 1)
			{
				if(_measureid == null)
					_report = _oMHelper.generateOutcomeMeasuresReport();
				else
					_report = _oMHelper.generateOutcomeMeasuresReport(_measureid);
			}
			
			bldr.append(_report).append("</div>");
			
			return bldr.toString();
		}

		@Override
		public String buildContent(String url) 
		{
			return buildOutcomeMeasuresReport();
		}


		/**
		 * Every link on the summary page becomes a details page keyed by the raw link text, which
		 * buildOutcomeMeasuresDetailsReport later splits on dashes.
		 */
		@Override
		public IHtmlPage loadChildPage(String page) 
		{
			/*this is a link so return a new page. the page contents will change*/
			return new OutcomeMeasuresDetailsHtmlPage(page);
		}
	}
}
