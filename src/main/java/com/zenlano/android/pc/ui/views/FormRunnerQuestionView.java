/*
 * Shows a form one question at a time inside a ViewFlipper and forwards every user action to the
 * form presenter. The presenter's next, previous and jumpToQuestion callbacks post to the UI
 * thread. There showDifferentQuestion records the new position and builds the question view
 * through FormRunnerQuestionViewHelper: answer rows, the goal table, the footer table and the ICD
 * add button. Taps, text edits, IME actions, buttons and vertical swipes at the scroll edges are
 * posted to the business thread with the question and answer positions. The presenter then calls
 * back setAnswerRow and related methods, which drop updates for any position other than
 * _currentlyDisplayedQuestionPosition. The _allowFirstClick flag together with isProcessing()
 * keeps repeated taps from queuing duplicate presenter calls.
 */
package com.zenlano.android.pc.ui.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.zenlano.android.pc.framework.PCBaseView;
import com.zenlano.android.pc.ui.PCApplication;
import com.zenlano.android.pc.ui.R;
import com.zenlano.android.pc.ui.adapters.PhysicianSearchAdapter;
import com.zenlano.android.pc2_ui.interfaces.IFormRunnerFragment;
import com.zenlano.android.pc2_ui.interfaces.IFormRunnerPresenterListener;
import com.zenlano.android.ui.base.BVListeners;
import com.zenlano.android.ui.base.BaseView;
import com.zenlano.android.ui.base.HFTSCursorAdapterHandler;
import com.zenlano.android.ui.controls.AutoCompleteSearchFilter;
import com.zenlano.android.ui.controls.HEditText;
import com.zenlano.android.ui.controls.HEditTextWatcher;
import com.zenlano.core.HPresenterRunnable;
import com.zenlano.core.Logger;
import com.zenlano.core.Utilities;
import com.zenlano.interfaces.constants.Constants;
import com.zenlano.interfaces.exceptions.HControlCastException;
import com.zenlano.pc.business.formrunner.DisplayedAnswer;
import com.zenlano.pc.business.formrunner.DisplayedQuestion;
import com.zenlano.pc.business.formrunner.FormRunnerAuxiliaryResponse;
import com.zenlano.pc.business.formrunner.FormRunnerPresenter;
import com.zenlano.pc.business.formrunner.SearchAnswerModel;
import com.zenlano.pc.interfaces.IListAnswerAdapter;
import com.zenlano.pc.interfaces.formrunner.FormRunnerQuestionType;
import com.zenlano.pc.interfaces.formrunner.FormType;
import com.zenlano.pc.interfaces.formrunner.IFormQuestion;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity-level view that builds question pages and answers the presenter's listener callbacks;
 * answer rows are looked up through the helper by question position and answer position.
 */
public class FormRunnerQuestionView extends PCBaseView implements IListAnswerAdapter, IFormRunnerPresenterListener {

    /**
     * Created in onSetup and used by nearly every method to register and find question views and
     * answer rows, so it must exist before any question is shown.
     */
    private FormRunnerQuestionViewHelper _viewHelper;
    private ViewFlipper _viewFlipper;
    private Button _prevButton;
    private Button _historyButton;
    private Button _nextButton;
    private Button _referenceButton;
    private LayoutInflater _layoutInflater = null;
    /**
     * Fragment the presenter attached for the current question; when set, next and previous save
     * its data before navigating, and removeFragments drops it when the question changes.
     */
    private Fragment _currentViewReference = null;
    /**
     * Position of the question on screen; UI callbacks compare against it to ignore work queued
     * for a question that has since been replaced.
     */
    int _currentlyDisplayedQuestionPosition = 0;
    boolean _isLastAnsweredQuestion = true;
    /**
     * Read by EditTextWatcher to decide whether typed text must parse as a number before it is
     * reported.
     */
    DisplayedQuestion _currentQuestion = null;

    /**
     * -1 is the sentinel for "no touch start recorded"; onTouchUp resets it and ACTION_MOVE
     * re-reads it when no ACTION_DOWN set it.
     */
    private float _oldYTouchValue = -1;

    /**
     * Scroll-edge state captured at the start of a touch; a swipe only navigates when it begins at
     * the matching edge.
     */
    private boolean _atTop = true;
    private boolean _atBottom = true;

    /**
     * Minimum vertical travel in pixels between touch start and release for a swipe to count as
     * navigation.
     */
    private static final int MIN_TOUCH = 200;
    /**
     * Scroll offset in pixels below which the answer list still counts as scrolled to the top.
     */
    private static final int EDGE_THRESHOLD = 10;

    /**
     * Lets the first tap after a question appears through even while isProcessing() is true; later
     * taps are dropped while processing.
     */
    private boolean _allowFirstClick = true;

    @Override
    public View findViewById(int id) {
        // All other non-binding layouts
        View layout = null;
        // Looks first inside the current question's view, so ids repeated on every flipper page
        // resolve to the page now shown rather than the first match in the activity.
        View quesiton = _viewHelper == null ? null : _viewHelper.getQuestionView(_currentlyDisplayedQuestionPosition);
        View viewFound  = quesiton == null ? null : quesiton.findViewById(id);
        if (viewFound != null) {
            return viewFound;
        }

        // The physician picker's presenter id is not a layout id, so it is mapped to the text1
        // view of answer row 0 of the current question.
        if (id == FormRunnerQuestionType.PHYSICIAN_PICKER.PresenterLayoutID) {
            layout = _viewHelper.getAnswerRow(_currentlyDisplayedQuestionPosition, 0);
            return layout == null ? null : layout.findViewById(android.R.id.text1);
        }

        return super.findViewById(id);
    }

    @Override
    public void onSetup(final Bundle savedInstanceState) {
        super.onSetup(savedInstanceState);

        // The content view must be set before the buttons below can be found; this runs through
        // the findViewById override above.
        setContentView(R.layout.formrunner_questionflipper);
        _viewHelper = new FormRunnerQuestionViewHelper(this);

        _viewFlipper = (ViewFlipper)findViewById(R.id.frq_questionflipper);
        _prevButton  = (Button)findViewById(R.id.btnPrevious);
        _historyButton = (Button)findViewById(R.id.btnOverview);
        _nextButton = (Button)findViewById(R.id.btnNext);
        _referenceButton = (Button)findViewById(R.id.btnReference);

        _prevButton.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                previousButtonPress();
            }
        });


        _nextButton.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                nextButtonPress();
            }
        });

        _historyButton.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                historyButtonPress();
            }
        });


        _referenceButton.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                referenceButtonPress();
            }
        });

        // Kept for addQuestion and setAnswerRow, which inflate answer rows on demand.
        _layoutInflater = (LayoutInflater)this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /*
    Initial setup of question
     */
    private ViewGroup addQuestion(final int questionNumber, final DisplayedQuestion question) {
        // The helper keeps the question so setAnswerRow can later add rows for it without the
        // presenter passing it again.
        _viewHelper.setQuestion(question);

        ViewGroup newView = _viewHelper.createQuestionLayout(_viewFlipper, questionNumber);

        setQuestionText((TextView)newView.findViewById(R.id.frq_question), question);
        setInterventionGoalText(newView, question);

        int answerPosition = 0;
        LinearLayout row = (LinearLayout)newView.findViewById(R.id.frq_answerholder);
        // answerPosition counts every answer, dividers included, so row indexes match the
        // presenter's answer positions one to one.
        for (DisplayedAnswer answer : question.getPossibleAnswers()) {

            int answerResID = getResourceID(question.getType().PresenterLayoutID);
            View answerLayout;

            // Ordinary rows are wrapped in the formrunner_divider layout with the type's row
            // layout inflated into its holder; only list questions whose text is a dash run get
            // the bare divider layout instead.
            if (!question.isListQuestion() || !isDivider(answer.getAnswerTextToDisplay())) {
                answerLayout = _layoutInflater.inflate(R.layout.formrunner_divider, row, false);
                _layoutInflater.inflate(answerResID, (ViewGroup)answerLayout.findViewById(R.id.formrunner_row_holder), true);
            } else {
                answerResID = getResourceID(FormRunnerQuestionType.DIVIDER.PresenterLayoutID);
                answerLayout = _layoutInflater.inflate(answerResID, row, false);
            }

            row.addView(answerLayout);

            createAnswer(question, answer, answerLayout, questionNumber, answerPosition);
            answerPosition++;
        }

        // Runs after every row exists, because the keyboard helper looks up answer rows through
        // the helper.
        showOrHideKeyboard(question);

        /*
        show details button
         */
        View btnShowDetails = newView.findViewById(R.id.btnShowDetails);
        if (btnShowDetails != null) {
            btnShowDetails.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // The details button sends button id 35 to the presenter.
                    buttonPress(35);
                }
            });
        }

        // Touches on the page feed the same swipe detection as onTouchEvent, so swipes still work
        // when the page handles the event.
        newView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(final View v, final MotionEvent event) {
                return FormRunnerQuestionView.this.onAnyTouch(event);
            }
        });

        return newView;
    }

    private void setInterventionGoalText(ViewGroup newView, DisplayedQuestion question) {
        // The goal table and the related-goals label are shown only when the question has goals;
        // the intervention or goal title is decided separately by form type.
        if (question.hasGoals()) {
            setGoalText((TableLayout) newView.findViewById(R.id.fr_question_table), question);
            ((TextView) newView.findViewById(R.id.frq_related_goals)).setVisibility(View.VISIBLE);
            newView.findViewById(R.id.frq_interventions_divider).setVisibility(View.VISIBLE);
        }
        showInterventionGoalHeader(newView, question);
    }

    private void buildTableHeader(DisplayedQuestion question, TableLayout rootView) {
        TextView header = new TextView(this);
        final String headerText = question.getQuestionFooter().getHeader();
        header.setText(headerText);

        // Converts dp to pixels and rounds: at density 2.0 the 20 dp bottom margin becomes
        // (int)(40 + 0.5) = 40 px.
        float scale = getResources().getDisplayMetrics().density;

        TableRow tableRow = new TableRow(this);
        TableLayout.LayoutParams rowLayoutParams = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);
        TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);
        // The header spans one column per column header, so it stretches across the whole footer
        // table.
        layoutParams.span = question.getQuestionFooter().getColumnHeaders().length;
        layoutParams.bottomMargin = (int) (20 * scale + 0.5f);
        header.setLayoutParams(layoutParams);
        header.setGravity(Gravity.CENTER);
        header.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        header.setTypeface(header.getTypeface(), Typeface.BOLD);

        tableRow.addView(header);
        tableRow.setLayoutParams(rowLayoutParams);
        rootView.addView(tableRow);
    }

    /**
     * Adds one TableRow per String[] with one bold 20 sp TextView per column; the first column is
     * centered and the rest left-aligned.
     */
    private void buildTableRows(TableLayout rootView, List<String[]> questionRows,
                                boolean headerRow) {

        TableRow tableRow = new TableRow(this);
        TableLayout.LayoutParams rowLayoutParams = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);
        tableRow.setLayoutParams(rowLayoutParams);
        TableRow.LayoutParams columnParams = new TableRow.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);
        // An empty row goes in before the data rows, so each call also leaves a blank separator
        // row.
        rootView.addView(new TableRow(this));

        for (String[] columns : questionRows) {
            tableRow = new TableRow(this);
            tableRow.setLayoutParams(rowLayoutParams);
            int index = 0;
            for (String column : columns) {
                TextView footerTextView = new TextView(this);
                if (headerRow) {
                    // Header cells are wrapped in an underline tag before HTML parsing; body cells
                    // are parsed as HTML as given, so markup inside them is rendered.
                    String headerWithUnderlineStr = String.format("<u>%s</u>", column);
                    Spanned headerMarkup = Html.fromHtml(headerWithUnderlineStr);
                    footerTextView.setText(headerMarkup);
                } else {
                    Spanned headerMarkup = Html.fromHtml(column);
                    footerTextView.setText(headerMarkup);
                }

                footerTextView.setLayoutParams(columnParams);
                footerTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                footerTextView.setTypeface(footerTextView.getTypeface(), Typeface.BOLD);

                if (index == 0) {
                    footerTextView.setGravity(Gravity.CENTER);
                } else {
                    footerTextView.setGravity(Gravity.LEFT);
                }
                tableRow.addView(footerTextView);
                index++;
            }
            rootView.addView(tableRow);

        }
    }

    /**
     * Builds the footer table (title, underlined column headers, then body rows) and an optional
     * link; any exception is passed to Logger.errorThrowInDebug so a bad footer does not stop the
     * question from being shown.
     */
    private void setQuestionFooter(ViewGroup newView, final DisplayedQuestion question) {
        try {
            // All three must hold: a footer exists, it has rows and it has a header text;
            // otherwise the footer section keeps its layout visibility.
            if (question.getQuestionFooter() != null
                    && !Utilities.isNullOrEmpty(question.getQuestionFooter().getRows())
                    && !Utilities.isNullOrEmpty(question.getQuestionFooter().getHeader())) {

                newView.findViewById(R.id.fr_question_footer).setVisibility(View.VISIBLE);

                TableLayout rootView = (TableLayout) newView.findViewById(R.id.fr_question_footer_table);

                buildTableHeader(question, rootView);

                List<String[]> questionRow = new ArrayList<String[]>();

                // Column headers are copied into one String[] so they can go through
                // buildTableRows as a single row with underlining turned on.
                String[] headerColumns = new String[question.getQuestionFooter().getColumnHeaders().length];
                questionRow.add(headerColumns);
                for (int index = 0; index < question.getQuestionFooter().getColumnHeaders().length; index++) {
                    headerColumns[index] = question.getQuestionFooter().getColumnHeaders()[index];
                }

                buildTableRows(rootView, questionRow, true);
                buildTableRows(rootView, question.getQuestionFooter().getRows(), false);

                // The link is wired only for a FormRunnerPresenter, with non-empty link text and a
                // report type.
                if (_presenter instanceof FormRunnerPresenter) {
                    if (!Utilities.isNullOrEmpty(question.getQuestionFooter().getFooterLinkText())) {
                        if (question.getQuestionFooter().getLinkReportType() != null) {
                            // Goes through this class's findViewById override, so it first
                            // searches the view the helper returns for the current position, which
                            // showDifferentQuestion has already updated.
                            final TextView footerText = (TextView)findViewById(R.id.fr_question_footer_link);
                            Spanned lineBreak = Html.fromHtml(String.format("<u><b><font color=\"#7aedff\">%s</font></b></u>", question.getQuestionFooter().getFooterLinkText()));
                            footerText.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(final View v) {
                                    ((FormRunnerPresenter)_presenter).setReportView(question.getQuestionFooter().getLinkReportType());
                                    // The report view is set on the presenter first, then button
                                    // id 150 is sent so the presenter acts on that report.
                                    FormRunnerQuestionView.this.buttonPress(150);
                                }
                            });

                            footerText.setText(lineBreak);
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger.errorThrowInDebug("FormRunnerQuestion.setQuestionFooter()", e);
        }
    }

    /**
     * Each goal adds a description row followed by a divider row, so n goals give 2n table rows;
     * the table becomes visible only when at least one goal exists.
     */
    private void setGoalText(TableLayout interventionsTable, final DisplayedQuestion question) {
        if (question.hasGoals()) {
            for (IFormQuestion q: question.getGoals()) {
                interventionsTable.setVisibility(View.VISIBLE);
                interventionsTable.addView(createGoalTextRow(q.getDescription()), new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
                interventionsTable.addView(createTableDivider(), new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
            }
        }
    }

    private TableRow createGoalTextRow(final String text) {
        TableRow tableRow = new TableRow(this);
        TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);
        tableRow.setLayoutParams(layoutParams);

        TextView goalTextView = new TextView(this);
        goalTextView.setLayoutParams(layoutParams);
        goalTextView.setTextColor(Color.parseColor("#99FFFFFF"));
        goalTextView.setText(text);

        tableRow.addView(goalTextView);

        return tableRow;
    }

    private TableRow createTableDivider() {
        TableRow dividerRow = new TableRow(this);
        dividerRow.setBackgroundResource(R.drawable.list_divider);
        dividerRow.setVisibility(View.VISIBLE);
        return dividerRow;
    }

    /**
     * INTERVENTIONS shows the title "INTERVENTION" and GOALS shows "GOAL"; any other form type
     * leaves the title views untouched.
     */
    private void showInterventionGoalHeader(ViewGroup newView, DisplayedQuestion question) {
        IFormQuestion qc = question.getLW();
        if (qc.getFormType() == FormType.INTERVENTIONS) {
            setInterventionGoalTitle(newView,"INTERVENTION");
        }
        if (qc.getFormType() == FormType.GOALS) {
            setInterventionGoalTitle(newView,"GOAL");
        }
    }

    private void setInterventionGoalTitle(ViewGroup newView, String title) {
        // Show interventions and goals title and bars
        TextView interventionGoalText =  (TextView)newView.findViewById(R.id.frq_interventions_goals_title);
        View interventionsGoalsDivider = newView.findViewById(R.id.frq_interventions_goals_divider);
        interventionGoalText.setText(title);
        interventionsGoalsDivider.setVisibility(View.VISIBLE);
        interventionGoalText.setVisibility(View.VISIBLE);
    }

    /**
     * A divider is text made only of dashes after trimming, more than three long: "----" is a
     * divider, "---", "" and null are not, and "--x--" fails at the first non-dash.
     */
    private boolean isDivider(final String text) {
        final String trimmed = text == null ? "" : text.trim();

        final int length = trimmed.length();

        for (int i = 0 ; i < length ; i++) {
            if (trimmed.charAt(i) != '-') {
                return false;
            }
        }

        //only count this as a divider if a reasonable # of
        // dashes are present
        return length > 3;
    }

    private void setQuestionText(TextView questionTextView, final DisplayedQuestion question) {
        // The modified question text is shown, not the raw text.
        final String modifiedText = question.getQuestionTextModified();

        questionTextView.setText(modifiedText);
    }

    /**
     * Create an answer row -- this method works for all answer rows with a few exceptions:
     *
     *  1) HEditText
     *      - requires setting listeners and doing some special set up.
     */
    void createAnswer(final DisplayedQuestion question, final DisplayedAnswer answer, View answerLayout,
                              final int questionPosition, final int answerPosition) {
        // The row is registered before any checks, so getAnswerRow finds it even when it has no
        // text1 view and the method returns early.
        _viewHelper.addRow(questionPosition, answerPosition, answerLayout);

        TextView editTextView;
        AutoCompleteSearchFilter autoCompleteSearchFilter = null;
        // Other layouts
        View view1;
        view1 = answerLayout.findViewById(android.R.id.text1);
        // The search filter control wraps its own AutoCompleteTextView, which gets the answer
        // text; the filter itself is kept for the physician picker setup.
        if (view1 instanceof AutoCompleteSearchFilter) {
            autoCompleteSearchFilter = (AutoCompleteSearchFilter)view1;
            editTextView = autoCompleteSearchFilter.getAutoCompleteTextView();
        } else {
            editTextView = (TextView)view1;
        }
        if (editTextView == null) {
            return;
        }

        final String answerText = answer.getAnswerTextToDisplay();
        editTextView.setText(answerText == null ? "" : answerText);

        // The layout chosen for each type must match the cast below: list types need a
        // CheckedTextView and text types an HEditText, otherwise a ClassCastException is thrown.
        // Types not listed only get their display text.
        switch (question.getType()) {
            case SINGLE_LIST:
            case YES_NO_LIST:
            case MULTIPLE_LIST:
            case EXCEPTION_CODES:
                // List answers take their checked state and both colors from the answer model; the
                // tap goes to onListItemClick with this row's positions.
                editTextView.setOnClickListener(new onAnswerClick(questionPosition, answerPosition));
                final CheckedTextView checkedTextView = (CheckedTextView) editTextView;
                checkedTextView.setChecked(answer.isChecked());
                checkedTextView.setBackgroundColor(answer.getColor());
                checkedTextView.setTextColor(answer.getForegroundColor());
                break;

            case DATE:
            case DATE_FUTURE:
                editTextView.setOnClickListener(new onAnswerClick(questionPosition, answerPosition));
                // An empty date string shows the "Pick a Date" prompt. The second
                // setOnClickListener replaces the first, so a tap ends up as onDateClick and sends
                // button id 40.
                final String twoDate = answer.getAnsweredDateAsString();
                if ( twoDate.equals("") )
                    editTextView.setText("Pick a Date");
                else
                    editTextView.setText(twoDate);

                editTextView.setOnClickListener(new onDateClick(questionPosition));
                break;
            case INTEGER:
            case NUMERIC:
            case TEXT: {
                final HEditText hEditText = (HEditText) editTextView;
                // Focus, a Next IME action, the editor listener and the text watcher are all set
                // before the answer text, so the watcher's first-change skip absorbs the setText
                // below.
                hEditText.requestFocus();
                hEditText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                hEditText.setOnEditorActionListener(new EditorAction());
                hEditText.addTextChangedListener(new EditTextWatcher(hEditText));

                hEditText.setText(answer.getAnsweredText());

                // clear out the hint placeholder
                hEditText.setHint("");
                break;
            }
            case TEMPLATE_TEXT: {
                // A template answer falls back to its display text when nothing has been entered
                // yet.
                String textToSet = answer.getAnsweredText();

                if (Utilities.isNullOrEmpty(textToSet)) {
                    textToSet = answer.getAnswerTextToDisplay();
                }

                final HEditText hEditText = (HEditText) editTextView;
                hEditText.requestFocus();
                hEditText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                hEditText.setOnEditorActionListener(new EditorAction());
                hEditText.addTextChangedListener(new EditTextWatcher(hEditText));

                hEditText.setText(textToSet);

                // clear out the hint placeholder
                hEditText.setHint("");
                break;
            }
            case ICD_DIAGNOSIS_CODE:
            case ICD_PROCEDURE_CODE:
                editTextView.setOnClickListener(new onAnswerClick(questionPosition, answerPosition));
                break;

            case PHYSICIAN_PICKER:
                // autoCompleteSearchFilter is non-null only when text1 was the search filter
                // control; the picker's layout must provide one.
                initAutoCompleteTextView(autoCompleteSearchFilter, question, answer.getAnsweredText());
                break;
        }
    }

    private void initAutoCompleteTextView(final AutoCompleteSearchFilter autoCompleteTextView,
                                          final DisplayedQuestion question, final String answerText) {
        // The presenter's branch code is the only adapter argument; the cast assumes the presenter
        // is a FormRunnerPresenter.
        final String[] adapterArgs = new String[] { ((FormRunnerPresenter)_presenter).getBranchCode() } ;

        _ftsCursorAdapterHandler = new HFTSCursorAdapterHandler(this, autoCompleteTextView,
                getAdapterClassName(question), getResourceID(170), adapterArgs);

        // Item clicks, search and clear are all reported with the question type's presenter layout
        // id, which the findViewById override maps back to this row's text1.
        BVListeners.HAutoCompleteTextViewItemListener autoCompleteItemListener =
                new BVListeners.HAutoCompleteTextViewItemListener(this, _presenter,
                        question.getType().PresenterLayoutID, autoCompleteTextView);
        autoCompleteTextView.getAutoCompleteTextView().setOnItemClickListener(autoCompleteItemListener);

        autoCompleteTextView.getAutoCompleteTextView().setOnEditorActionListener(new EditorAction());
        autoCompleteTextView.getAutoCompleteTextView().addTextChangedListener(
                new EditTextWatcher(autoCompleteTextView.getAutoCompleteTextView()));

        BVListeners.HAutoCompleteTextViewSearchListener searchListener =
                new BVListeners.HAutoCompleteTextViewSearchListener(this, _presenter,
                        question.getType().PresenterLayoutID, autoCompleteTextView);
        autoCompleteTextView.getSearchButton().setOnClickListener(searchListener);

        BVListeners.HAutoCompleteTextViewClearListener clearListener =
                new BVListeners.HAutoCompleteTextViewClearListener(this, this._presenter,
                        question.getType().PresenterLayoutID);
        autoCompleteTextView.getClearButton().setOnClickListener(clearListener);

        // The selection state comes from the question's first answer, not from the answer this row
        // was built for.
        final DisplayedAnswer answer = question.getFirstAnswer();

        autoCompleteTextView.requestFocus();
        autoCompleteTextView.setText(answerText);
        final SearchAnswerModel searchAnswer = answer.getSearchAnswer();

        // When a search item is already selected the control leaves combo editor mode; otherwise
        // it stays editable for searching.
        if (searchAnswer != null && searchAnswer.isSelectedItem()) {
            autoCompleteTextView.setComboEditorMode(false);
        } else {
            autoCompleteTextView.setComboEditorMode(true);
        }
    }


    /**
     * Only PHYSICIAN_PICKER has an adapter; any other type throws a RuntimeException, so only
     * picker questions may reach initAutoCompleteTextView.
     */
    private String getAdapterClassName(final DisplayedQuestion question) {
        switch (question.getType()) {
            case PHYSICIAN_PICKER:
                return PhysicianSearchAdapter.class.getName();

            default:
                break;
        }
        throw new RuntimeException("No adapter defined for question type");
    }


    /**
     * Create a multi-line non-editable row
     */
    void createAnswer(final DisplayedQuestion question, final String answerText, View answerLayout,
                              final int questionPosition, final int answerPosition) {
        // Read-only counterpart used by setAnswerRow when the presenter sends text for a row that
        // does not exist yet; only ICD rows are clickable.
        _viewHelper.addRow(questionPosition, answerPosition, answerLayout);

        TextView textView = (TextView)answerLayout.findViewById(android.R.id.text1);
        if (textView != null) {
            textView.setText(answerText);

            switch (question.getType()) {
                case ICD_DIAGNOSIS_CODE:
                case ICD_PROCEDURE_CODE:
                    textView.setOnClickListener(new onAnswerClick(questionPosition, answerPosition));
                    break;
            }
        }
    }

    @Override
    public void onAddViewReference(Fragment view) {
        _currentViewReference = view;
    }

    /**
     * Removes the tracked fragment synchronously with commitNow, so it is gone before the next
     * question view is built; with no fragments or no reference nothing happens.
     */
    private void removeFragments() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager.getFragments().size() > 0) {
            if (_currentViewReference != null) {
                fragmentManager.beginTransaction()
                        .remove(_currentViewReference)
                        .commitNow();
                _currentViewReference = null;
            }
        }
    }

    @Override
    public void onRemoveViewReference(Fragment view) {
        _currentViewReference = null;
    }

    /**
     * Click handler for list and ICD rows that carries its own positions, because flipper pages
     * for older questions can still receive taps.
     */
    class onAnswerClick implements View.OnClickListener {
        int _questionPosition;
        int _answerPosition;

        public onAnswerClick(final int questionPosition, final int answerPosition) {
            _questionPosition = questionPosition;
            _answerPosition = answerPosition;
        }

        @Override
        public void onClick(final View view) {
            // Taps on a page that is no longer current are ignored.
            if (!FormRunnerQuestionView.this.isCurrentlyDisplayedQuestion(_questionPosition)) {
                return;
            }

            // The first tap after a question appears always passes; later taps are dropped while
            // the view is processing.
            if (!_allowFirstClick) {
                if (FormRunnerQuestionView.this.isProcessing()) {
                    return;
                }
            }

            _allowFirstClick = false;

            // Presenter work runs on the business thread; the presenter may be cleared before the
            // runnable runs, hence the null check.
            BaseView.ThreadLock.postToBusiness(new HPresenterRunnable(FormRunnerQuestionView.this) {
                @Override
                public void runThis() {
                    if ( _presenter != null) {
                        _presenter.onListItemClick(_questionPosition, _answerPosition, null);
                    }
                }
            });
        }
    }

    /**
     * Same guards as onAnswerClick, but a date tap sends button id 40 instead of a list-item
     * click.
     */
    class onDateClick implements View.OnClickListener {
        final int _questionPosition;

        public onDateClick(final int questionPosition ) {
            _questionPosition = questionPosition;
        }

        @Override
        public void onClick(final View view) {
            if (!FormRunnerQuestionView.this.isCurrentlyDisplayedQuestion(_questionPosition)) {
                return;
            }

            if (!_allowFirstClick) {
                if (FormRunnerQuestionView.this.isProcessing()) {
                    return;
                }
            }

            _allowFirstClick = false;

            BaseView.ThreadLock.postToBusiness(new HPresenterRunnable(FormRunnerQuestionView.this) {
                @Override
                public void runThis() {
                    if ( _presenter != null) {
                        _presenter.onButtonPressed(40);
                    }
                }
            });
        }
    }



    /**
     * The presenter counts as valid only while the view is not busy.
     */
    protected boolean isPresenterValid()  {
        return ! isViewBusy();
    }


    /**
     * Navigation waits for the fragment's save result: on SUCCESS the history reading and answer
     * value go to the presenter for the current question and then the button action is sent; on
     * EXCEPTION a message is shown. Any other status, or a fragment that is not valid, sends no
     * button at all.
     */
    private void saveFragmentData(IFormRunnerFragment fragmentView, int buttonAction) {
        if (fragmentView.isValid()) {
            // The activity is the lifecycle owner, so the observer is removed with it.
            fragmentView.save().observe(this, new Observer<FormRunnerAuxiliaryResponse>() {
                @Override
                public void onChanged(final FormRunnerAuxiliaryResponse auxiliaryResponse) {

                    if (auxiliaryResponse.getResponseStatus() == Constants.ResponseStatus.SUCCESS) {
                        ((FormRunnerPresenter) (_presenter)).onAuxAnswerChanged(_currentlyDisplayedQuestionPosition, auxiliaryResponse.getHistoryDisplayReading(), auxiliaryResponse.getAnswerValue());
                        Logger.info(getClass().getName(),
                                String.format("saveFragmentData() with answer text %s and aux id %s",auxiliaryResponse.getHistoryDisplayReading(), auxiliaryResponse.getAnswerValue()));
                        buttonPress(buttonAction);
                    } else if (auxiliaryResponse.getResponseStatus() == Constants.ResponseStatus.EXCEPTION) {
                        showMessageBox("Unable To Save Answer, Close Form And Try Again");
                    }
                }
            });
        }
    }

    /**
     * Next sends button id 31 and previous id 32, after saving an attached question fragment when
     * one is present.
     */
    protected void nextButtonPress() {
        if (_currentViewReference != null && _currentViewReference instanceof IFormRunnerFragment) {
                saveFragmentData((IFormRunnerFragment) (_currentViewReference), 31);
        } else {
            buttonPress(31);
        }
    }

    protected void previousButtonPress() {
        if (_currentViewReference != null && _currentViewReference instanceof IFormRunnerFragment) {
            saveFragmentData((IFormRunnerFragment) (_currentViewReference), 32);
        } else {
            buttonPress(32);
        }
    }

    /**
     * History sends button id 33 and reference sends id 50.
     */
    protected void historyButtonPress() { buttonPress(33); }

    protected void referenceButtonPress() { buttonPress(50); }

    /**
     * Sends a button id to the presenter on the business thread; the first press after a question
     * appears always passes, and later presses only pass when isProcessing() is false.
     */
    protected void buttonPress(final int id) {
        if (_allowFirstClick || !isProcessing()) {
            _allowFirstClick = false;
            getApp().postBusiness(new HPresenterRunnable(getPresenter()) {

                @Override
                public void runThis() {
                    if (_presenter != null) {
                       _presenter.onButtonPressed(id);
                    }
                }
            });
        }
    }

    /**
     * The three navigation callbacks differ only in animation: previous slides in from the top,
     * next slides in from the bottom, jump uses none. All of them hop to the UI thread because the
     * presenter calls from its own thread.
     */
    @Override
    public void previous(final int questionPosition, final Object object, final boolean isLastDisplayedQuestion) {
        getApp().postToUI(new Runnable() {
            @Override
            public void run() {
                showDifferentQuestion(questionPosition, (DisplayedQuestion) object, isLastDisplayedQuestion, R.anim.slide_in_from_top, R.anim.slide_out_to_bottom);
            }
        });
    }

    @Override
    public void next(final int questionPosition, final Object object, final boolean isLastDisplayedQuestion) {
        getApp().postToUI(new Runnable() {
            @Override
            public void run() {
                showDifferentQuestion(questionPosition, (DisplayedQuestion) object, isLastDisplayedQuestion, R.anim.slide_in_from_bottom, R.anim.slide_out_to_top);
            }
        });
    }

    @Override
    public void jumpToQuestion(final int questionPosition, final Object object, final boolean isLastDisplayedQuestion) {
        getApp().postToUI(new Runnable() {
            @Override
            public void run() {
                showDifferentQuestion(questionPosition, (DisplayedQuestion) object, isLastDisplayedQuestion, R.anim.no_animation, R.anim.no_animation);
            }
        });
    }


    /**
     * Builds and displays a question page; the steps below depend on this order.
     */
    private void showDifferentQuestion(final int questionPosition, final DisplayedQuestion object, final boolean isLastDisplayedQuestion, int inAnimation, int outAnimation) {

        // Prepare the current question and new question
        _currentlyDisplayedQuestionPosition = questionPosition;
        _currentQuestion = object;
        _isLastAnsweredQuestion = isLastDisplayedQuestion;

        // Re-arms the first-click pass, so the first tap on every new question gets through.
        _allowFirstClick = true;

        // The old question's fragment is removed before the new page is built, so a fragment from
        // the old question is not left in the tracked reference.
        removeFragments();

        ViewGroup newView = addQuestion(questionPosition, object);

        setQuestionFooter(newView, object);

        View icdLayout = newView.findViewById(R.id.frq_ICDlayout);
        if (icdLayout != null) {
            DisplayedQuestion dQuestion = object;
            // The ICD add button is wired only for ICD questions and sends button id 34.
            if (dQuestion.isICDQuestion()) {
                // Check if we need to show the ICD layout at the bottom
                icdLayout.setVisibility(View.VISIBLE);

                Button button = ((Button) icdLayout.findViewById(R.id.btnAdd));
                button.setOnClickListener(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        buttonPress(34);
                    }
                });
            }
        }

        // animate forward or backward
        _viewFlipper.setInAnimation(this, inAnimation);
        // Animations are set before setDisplayedChild because the flipper applies them to that
        // change.
        _viewFlipper.setOutAnimation(this, outAnimation);

        // animate to next or previous question
        _viewFlipper.setDisplayedChild(_viewHelper.getViewFlipperPosition());

        // Runs after the page is shown; the presenter hears onQuestionDisplayed only on the
        // business thread.
        getApp().postBusiness(new Runnable() {
            @Override
            public void run() {
                if (_presenter != null) {
                    ((FormRunnerPresenter) (_presenter)).onQuestionDisplayed();
                }
            }
        });
    }

    @Override
    public void refresh(int question, Object object, boolean isLastAnsweredQuestion) {
    }


    @Override
    public void setAnswerRow(final int questionPosition, final int answerPosition, final boolean checked) {
        getApp().postToUI(new Runnable() {

            @Override
            public void run() {
                // Only rows whose text1 is a CheckedTextView change; others and updates for other
                // questions are ignored.
                if (!FormRunnerQuestionView.this.isCurrentlyDisplayedQuestion(questionPosition)) {
                    return;
                }

                // find the view
                View view1 = _viewHelper.getAnswerRow(questionPosition, answerPosition);
                View textView = view1 == null ? null : view1.findViewById(android.R.id.text1);

                if (textView instanceof CheckedTextView) {
                    final CheckedTextView checkedTextView = (CheckedTextView)textView;
                    checkedTextView.setChecked(checked);
                }
            }
        });
    }

    /**
     * Replaces the selected text of the question's edit field with the given text, or appends it
     * when there is no selection, then positions the cursor.
     */
    @Override
    public void replaceAnswerTextSelection(final int questionPosition, final String replacementText) {
        // Works on answer row 0 of the current question, and only when its text1 is an EditText.
        getApp().postToUI(new Runnable() {

            @Override
            public void run() {
                if (!FormRunnerQuestionView.this.isCurrentlyDisplayedQuestion(questionPosition)) {
                    return;
                }

                // find the view
                View view1 = _viewHelper.getAnswerRow(questionPosition, 0);
                View view = view1 == null ? null : view1.findViewById(android.R.id.text1);


                if (view == null) {
                    return;
                }

                if (view instanceof EditText) {
                    EditText editText = (EditText) view;
                    final StringBuilder builder = new StringBuilder(editText.getText());
                    int start = editText.getSelectionStart();
                    int end = editText.getSelectionEnd();

                    // A backwards selection (anchor after cursor) is swapped; with no selection
                    // both ends are negative and the text is appended. Example: "abc*def" with
                    // 1..3 selected and "XY" gives "aXY*def".
                    if (start > end) {
                        int temp = start;
                        start = end;
                        end = temp;
                    }

                    if (start < 0 || end < 0) {
                        builder.append(replacementText);

                        String textToSet = builder.toString();
                        editText.setText(textToSet);

                        setCursor(editText);
                    } else {
                        builder.replace(start, end, replacementText);

                        String textToSet = builder.toString();
                        editText.setText(textToSet);

                        setCursor(editText);
                    }
                }
            }
        });
    }

    /**
     * The cursor goes just past the first '*': in "aXY*def" the star is at index 3, so the cursor
     * lands at 4; without a star it goes to the end.
     */
    private void setCursor(EditText editText) {
        String string = editText.getText().toString();
        if (string.contains("*")) {
            int positionToSet = editText.getText().toString().indexOf("*");
            editText.setSelection(positionToSet + 1);
        } else {
            editText.setSelection(editText.length());
        }
    }

    @Override
    public void setEnabled(int objectId, boolean enabled) {
        // the view is set to the requested state
        getApp().postToUI(new Runnable() {
            @Override
            public void run() {
                // Uses the findViewById override, so ids on the current question page, and the
                // physician picker id, resolve before the activity-wide search.
                View view = findViewById(objectId);

                if (view != null) {
                    view.setEnabled(enabled);
                }
            }
        });

    }

    @Override
    public void setAnswerRow(final int questionPosition, final int answerPosition, final String text) {
        // Null text is treated as an empty string.
        final String textToSet = text == null ? "" : text;

        getApp().postToUI(new Runnable() {

            @Override
            public void run() {
                if (!FormRunnerQuestionView.this.isCurrentlyDisplayedQuestion(questionPosition)) {
                    return;
                }

                // find the view
                View answerLayout = _viewHelper.getAnswerRow(questionPosition, answerPosition);
                View textView = answerLayout == null ? null : answerLayout.findViewById(android.R.id.text1);

                // When the row is missing it is inflated the same way addQuestion builds a
                // non-divider row and filled as a read-only row; rootQuestionView must exist for
                // this position.
                if (answerLayout == null || textView == null) {
                    DisplayedQuestion question = _viewHelper.getQuestion();
                    View rootQuestionView = _viewHelper.getQuestionView(questionPosition);
                    LinearLayout row = (LinearLayout)rootQuestionView.findViewById(R.id.frq_answerholder);
                    int answerResID = getResourceID(question.getType().PresenterLayoutID);

                    answerLayout = _layoutInflater.inflate(R.layout.formrunner_divider, row, false);
                    _layoutInflater.inflate(answerResID, (ViewGroup)answerLayout.findViewById(R.id.formrunner_row_holder), true);

                    row.addView(answerLayout);
                    createAnswer(question, textToSet, answerLayout, questionPosition, answerPosition);
                } else {
                    // An existing row is made visible again before its text is set, undoing an
                    // earlier INVISIBLE.
                    answerLayout.setVisibility(View.VISIBLE);
                    if (textView instanceof TextView) {
                        ((TextView)textView).setText(textToSet);

                        // need to always reset the selection position for HEditText controls (currently, there is no way to differentiate
                        // Android controls so that we can differentiate between the AutoCompleteTextView controls so that we
                        // don't have to do this little trick
                        if (textView instanceof EditText) {
                            // Edit fields put the cursor at the end, e.g. "12.5" puts it at 4; an
                            // empty text leaves the selection alone.
                            final int selection = textToSet.length();
                            if (selection > 0) {
                                ((EditText)textView).setSelection(selection);
                            }
                        } else {
                            // Non-editable rows with empty text become INVISIBLE, so they keep
                            // their space in the layout.
                            if (textToSet.equals("")){
                                answerLayout.setVisibility(View.INVISIBLE);

                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public void setAnswerRow(final int questionPosition, final int answerPosition, final int color) {
        getApp().postToUI(new Runnable() {

            @Override
            public void run() {
                if (!FormRunnerQuestionView.this.isCurrentlyDisplayedQuestion(questionPosition)) {
                    return;
                }

                // find the view
                View answerLayout = _viewHelper.getAnswerRow(questionPosition, answerPosition);

                // hack for list quesitons with cards
                if (answerLayout != null && (answerLayout instanceof TextView)) {
                    answerLayout.setBackgroundColor(color);
                } else if (answerLayout == null) {
                    Logger.error("setAnswerRowUI", String.valueOf(questionPosition) + "," + String.valueOf(answerPosition) + "," + String.valueOf(color));
                }
            }
        });
    }

    @Override
    public void clearAutoCompleteSearchFilter(int objectId) {
        getApp().postToUI(new Runnable() {
            @Override
            public void run() {
                // Resolved through the findViewById override, so the picker's presenter id finds
                // the search filter on answer row 0; any other view type throws
                // HControlCastException on the UI thread.
                final View view = findViewById(objectId);
                if (view instanceof AutoCompleteSearchFilter) {
                    AutoCompleteSearchFilter autoCompleteSearchFilter = (AutoCompleteSearchFilter)view;
                    autoCompleteSearchFilter.onClear();
                } else {
                    throw new HControlCastException(objectId, view, AutoCompleteSearchFilter.class);
                }
            }
        });
    }

    @Override
    public String getAnswerText(int answerPosition) {
        // Always throws a RuntimeException.
        throw new RuntimeException();
    }

    protected boolean isCurrentlyDisplayedQuestion(int questionPosition) {
        return _currentlyDisplayedQuestionPosition == questionPosition;
    }

    /**
     * helper method for grabbing the main app
     */
    protected PCApplication getApp() {
        return (PCApplication)getApplication();
    }

    /**
     * Hides the soft keyboard for the answer field of the given question.
     */
    void showOrHideKeyboard(DisplayedQuestion question) {
        // Every branch ends in hideSip when the answer view exists; text-entry types use answer
        // row 0 and all other types use the view the helper returns for index -1.
        switch (question.getType()) {
            case NUMERIC:
            case INTEGER:
            case TEXT:
            case TEMPLATE_TEXT: {
                final View answerRow = _viewHelper.getAnswerRow(question.getQuestionPosition(),0);
                final View v1 = answerRow == null ? null : answerRow.findViewById(android.R.id.text1);
                if (v1 == null) {
                    return;
                }

                if (v1 != null && (v1 instanceof HEditText)) {
                    if ( _isLastAnsweredQuestion) {
                        getApp().getSystem().InputMethods().hideSip(v1);
                    } else {
                        getApp().getSystem().InputMethods().hideSip(v1);
                    }
                } else {
                    getApp().getSystem().InputMethods().hideSip(v1);
                }
                break;
            }

            case ICD_DIAGNOSIS_CODE:
            case ICD_PROCEDURE_CODE:

            default: {
                final View answerRow = _viewHelper.getAnswerRow(question.getQuestionPosition(),-1);
                final View v1 = answerRow == null ? null : answerRow.findViewById(android.R.id.text1);
                if (v1 == null) {
                    return;
                }
                getApp().getSystem().InputMethods().hideSip(v1);
                break;
            }
        }
    }

    // forwards text edits of an answer field to the presenter
    class EditTextWatcher extends HEditTextWatcher {

        /**
         * Starts false so the first text change, the answer text set in createAnswer, is not sent
         * back to the presenter.
         */
        boolean _textHasBeenSet = false;
        String _oldText = "";
        /**
         * Set only for autocomplete fields so completion-driven text changes can be skipped.
         */
        AutoCompleteTextView _autoCompleteTextView;

        public EditTextWatcher(AutoCompleteTextView autoCompleteTextView) {
            super(autoCompleteTextView);
            _autoCompleteTextView = autoCompleteTextView;
        }

        /**
         * @param editText -- this is actually an HEditText controls NOT an android EditText control
         */
        public EditTextWatcher(HEditText editText) {
            super(editText);

            // no need for this object
            _autoCompleteTextView = null;
        }

        @Override
        public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
            // The text before each change is kept so a rejected number entry can be restored.
            _oldText = s == null ? "" : s.toString();

            super.beforeTextChanged(s, start, count, after);
        }

        @Override
        public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
            super.onTextChanged(s, start, before, count);

            final String newText = s == null ? "" : s.toString();

            // ignore changes made while the control performs a completion
            if (_autoCompleteTextView != null && _autoCompleteTextView.isPerformingCompletion()) {
                return;
            }

            // the first change only sets the initial text and is not reported
            if (!_textHasBeenSet) {
                _textHasBeenSet = true;
                return;
            }

            boolean commitChange = true;

            // validate number fields and restore the previous text if the new one does not parse
            if (FormRunnerQuestionView.this._currentQuestion != null
                    && FormRunnerQuestionView.this._currentQuestion.isNumberQuestion()) {
                // An empty number field is allowed so the user can clear it.
                if (newText == null || newText.equals("")) {
                    commitChange = true;
                } else {
                    switch (FormRunnerQuestionView.this._currentQuestion.getType() ) {
                        case INTEGER: {
                            try {
                                // Rejects anything parseInt cannot read, including int overflow:
                                // "12a" or "99999999999" restores the previous text.
                                Integer.parseInt(newText.toString());
                            } catch (final NumberFormatException exp) {
                                commitChange = false;
                                final String textToSet = _oldText;

                                // reset
                                _textHasBeenSet = false;
                                FormRunnerQuestionView.this.setAnswerRow(_currentlyDisplayedQuestionPosition, 0, textToSet);
                            }
                            break;
                        }

                        case NUMERIC: {

                            try {
                                // different cases where this is ok...
                                if (!newText.equals(".")) {
                                    Double.parseDouble(newText.toString());
                                }
                            } catch (final NumberFormatException exp) {
                                commitChange = false;

                                final String textToSet = _oldText;

                                // reset
                                _textHasBeenSet = false;
                                FormRunnerQuestionView.this.setAnswerRow(_currentlyDisplayedQuestionPosition, 0, textToSet);
                            }
                            break;
                        }
                    }
                }
            }

            if (commitChange) {
                // The position is captured now so the report goes to the question being edited
                // even if the page changes before the runnable runs.
                final int position = FormRunnerQuestionView.this._currentlyDisplayedQuestionPosition;
                BaseView.ThreadLock.postToBusiness(new HPresenterRunnable(FormRunnerQuestionView.this) {
                    @Override
                    public void runThis() {
                        if (_presenter != null) {
                            _presenter.onTextEditChanged(position, newText == null ? "" : newText.toString());
                        }
                    }
                });
            }
        }
    }

    /**
     * Handle "IME" or enter key changes.
     *
     */
    private class EditorAction implements TextView.OnEditorActionListener {

        @Override
        public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
            // Send, Next, Done, Search and Go all submit the field's text with the current
            // position; other actions return false so the default handling applies.
            if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_NEXT ||
                    actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_GO) {
                // AutoCompleteTextView extends EditText, so picker fields pass this check; any
                // other TextView with this listener throws.
                if (v instanceof EditText) {
                    final String text = ((EditText)v).getText().toString();
                    final int position = FormRunnerQuestionView.this._currentlyDisplayedQuestionPosition;

                    BaseView.ThreadLock.postToBusiness(new HPresenterRunnable(FormRunnerQuestionView.this) {

                        @Override
                        public void runThis() {
                            if (_presenter != null) {
                                _presenter.onIMEAction(position, text);
                            }
                        }
                    });

                    return true;
                } else {
                    throw new RuntimeException();
                }
            }

            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no question views built yet, touches are not consumed.
        if (_viewHelper.isEmpty()) {
            return false;
        }

        return onAnyTouch(event);
    }

    /**
     * Records the touch start and scroll edges on ACTION_DOWN and decides on ACTION_UP; it returns
     * true only when a swipe navigated.
     */
    public boolean onAnyTouch(MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                _oldYTouchValue = event.getY();
                // The view the helper returns for index -1 is cast to ScrollView, and the answer
                // holder inside it is measured against the scroll window.
                ScrollView scrollView = (ScrollView)_viewHelper.getAnswerRow(_currentlyDisplayedQuestionPosition, -1);
                ViewGroup answerHolder = (ViewGroup)scrollView.findViewById(R.id.frq_answerholder);
                _atTop = scrollView.getScrollY() < EDGE_THRESHOLD;
                // The list is at the bottom when the answer holder's height fits within scrollY
                // plus the viewport: with holder 1000, viewport 600 and scrollY 400, 1000 <= 1000
                // is true.
                _atBottom = answerHolder.getHeight() <= (scrollView.getScrollY() + scrollView.getHeight());
                break;
            }

            case MotionEvent.ACTION_UP:
                return onTouchUp(event);

            case MotionEvent.ACTION_MOVE: {
                // A move with no recorded start sets one, for gestures whose ACTION_DOWN was not
                // seen here.
                if (_oldYTouchValue == -1) {
                    _oldYTouchValue = event.getY();
                    ScrollView scrollView = (ScrollView)_viewHelper.getAnswerRow(_currentlyDisplayedQuestionPosition, -1);
                    ViewGroup answerHolder = (ViewGroup)scrollView.findViewById(R.id.frq_answerholder);
                    _atTop = scrollView.getScrollY() < EDGE_THRESHOLD;
                    _atBottom = answerHolder.getHeight() <= (scrollView.getScrollY() + scrollView.getHeight());
                }
                break;
            }
        }
        return false;
    }

    public boolean onTouchUp(MotionEvent event) {
        float newValue = event.getY();

        // delta is start minus end, so an upward swipe is positive: 500 to 250 gives 250.
        int delta = (int)(_oldYTouchValue - newValue);
        _oldYTouchValue = -1;

        // A downward swipe of more than 200 px that starts at the top goes back: 100 to 350 gives
        // delta -250, so -delta is 250.
        if (_atTop && (-delta) > MIN_TOUCH) {
            previousButtonPress();
            return true;
        }

        // An upward swipe of more than 200 px that starts at the bottom goes forward; both paths
        // save any attached fragment first.
        if (_atBottom && delta > MIN_TOUCH) {
            nextButtonPress();
            return true;
        }
        return false;
    }

}
