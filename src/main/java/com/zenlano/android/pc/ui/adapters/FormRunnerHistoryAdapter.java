/*
 * Renders each DisplayedQuestion as a row that shows its unmodified question text and, when it has
 * possible answers, a bulleted summary of the recorded answers. ICD questions turn their
 * comma-separated ids into diagnosis display strings through a FormRunnerHelper taken from the
 * presenter. Other answers show their text, a formatted date or, when checked, the answer label,
 * each highlighted in the answer's colour. getView holds _lock and defers to the base class while
 * _adapterCanLoad is false.
 */
package com.zenlano.android.pc.ui.adapters;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.View;
import android.view.ViewGroup;

import com.zenlano.android.pc.ui.R;
import com.zenlano.android.ui.controls.HBaseAdapter;
import com.zenlano.android.ui.controls.HTextView;
import com.zenlano.core.Logger;
import com.zenlano.interfaces.HDateTime;
import com.zenlano.pc.business.formrunner.DisplayedAnswer;
import com.zenlano.pc.business.formrunner.DisplayedQuestion;
import com.zenlano.pc.business.formrunner.FormRunnerHelper;
import com.zenlano.pc.business.formrunner.FormRunnerOverviewPresenter;
import com.zenlano.pc.business.formrunner.FormRunnerPresenter;
import com.zenlano.pc.constants.icdcodes.ICDTypes;
import com.zenlano.pc.interfaces.formrunner.ActualAnswer;

public class FormRunnerHistoryAdapter extends HBaseAdapter
{

	@Override public View getView(final int position, View convertView, ViewGroup parent)
	{
        synchronized (_lock)
        {
            if(!_adapterCanLoad)
                return super.getView(position, convertView, parent);
            DisplayedQuestion model = (DisplayedQuestion) getItem(position);
            convertView = inflateOrRecycleRow(convertView, R.layout.formrunner_group, position, false);
            HTextView questionTV = (HTextView) convertView.findViewById(R.id.formrunnergroup_question);
            questionTV.setText(model.getQuestionTextUnmodified());

            // The summary is built only when the question has at least one possible answer.
            if (model.getPossibleAnswers() != null && model.getPossibleAnswers().size() > 0)
                this.setSummaries(model, convertView);
            return convertView;
        }
	}

	protected void setSummaries(DisplayedQuestion model, View convertView)
	{
		convertView.findViewById(R.id.formrunnergroup_reviewll).setVisibility(View.VISIBLE);
		HTextView summary = (HTextView) convertView.findViewById(R.id.formrunnergroup_summary);

		SpannableStringBuilder text = new SpannableStringBuilder("");
		FormRunnerHelper helper = getHelper();
		for (DisplayedAnswer a : model.getPossibleAnswers())
		{
			ActualAnswer aa = a.getAnsweredData();
			// Possible answers with no recorded data add nothing to the summary.
			if (aa == null)
				continue;

			if(model.isICDQuestion())
			{
				// A null helper leaves ICD answers out rather than failing the lookup.
				if (aa.getText() != null && helper != null)
					createICDAnswerRows(model, text, helper, aa);
			}
			else
			{
				// The start is captured before appending, and the checks run in order: text wins
				// over date, and date wins over the checked flag. Unanswered cases continue, so no
				// span is added for them.
				int start = text.length();
				if (aa.getText() != null)
					createAnswerRow(text, aa.getText());
				else if (aa.getDate() != null)
					createAnswerRow(text, HDateTime.DateFormat_MDYYYY.format(aa.getDate()));
				else if (aa.isChecked())
					createAnswerRow(text,a.getAnswerTextToDisplay());
				else
					continue;
				// Start +2 to account for the appended bullet and space
				BackgroundColorSpan backgroundSpan;
				backgroundSpan = new BackgroundColorSpan(a.getColor());
				// The span covers only the answer text. For example, "• Yes\n" appended at start
				// 10 ends at length 16, so the span runs from 12 to 15 and covers "Yes", leaving
				// out the bullet, the space and the newline.
				text.setSpan(backgroundSpan, start+2, text.length() - 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
			}
		}
		// The guard avoids deleting from an empty builder when no answer produced a row.
		if (text.length() >= 1)
			text.delete(text.length() - 1, text.length());	// remove last \n
		summary.setText(text);
	}

	private FormRunnerHelper getHelper()
	{
		// The result is null when the presenter is neither form runner presenter type; callers
		// must tolerate that.
		FormRunnerHelper helper = null;
		if (_presenter instanceof FormRunnerOverviewPresenter)
			helper = ((FormRunnerOverviewPresenter)_presenter).getHelper();
		else if (_presenter instanceof FormRunnerPresenter)
			helper = ((FormRunnerPresenter)_presenter).getHelper();
		else
			Logger.error(FormRunnerHistoryAdapter.class.getSimpleName(), "Could not load the formrunner helper");
		return helper;
	}

	private void createICDAnswerRows(DisplayedQuestion sQ,
		SpannableStringBuilder text, FormRunnerHelper helper, ActualAnswer aa)
	{
		// Each comma-separated piece, with any surrounding spaces, is looked up as-is, and each
		// yields one bulleted row.
		String[] icds = aa.getText().split(",");
		ICDTypes type = FormRunnerPresenter.getICDType(sQ);
		for (int i = 0; i < icds.length; i++)
			createAnswerRow(text, helper.getDiagnosisFromDiagID(icds[i], type).getDisplayString());
	}

	private void createAnswerRow(SpannableStringBuilder builder,
			String text)
	{
		// Each row is two prefix characters, then the text, then a newline. The span offsets in
		// setSummaries depend on this layout.
		builder.append('\u2022').append(' ').append(text).append('\n');	//bullet \n
	}
}
