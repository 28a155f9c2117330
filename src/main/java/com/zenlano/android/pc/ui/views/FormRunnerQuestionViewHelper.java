/*
 * Builds the question pages of a form runner inside a two-page ViewFlipper. Each new question
 * layout alternates between flipper position 0 and position 1, replacing whatever page was there.
 * The helper keeps the question's views in a list. The question layout is stored first, followed
 * by the answer rows added after it. setQuestion clears that list when a new question starts.
 */
package com.zenlano.android.pc.ui.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import com.zenlano.android.pc.ui.R;
import com.zenlano.pc.business.formrunner.DisplayedQuestion;

import java.util.ArrayList;

/**
 * Helper functions for generating the UI of a form runner question.
 */
public class FormRunnerQuestionViewHelper
{
    /**
     * This child index marks the question layout itself. Because getAnswerRow adds one, it maps to
     * list slot 0.
     */
    public static final int SCROLL_VIEW = -1;

    DisplayedQuestion _question;
    private LayoutInflater _layoutInflater = null;
    /**
     * This flag toggles on each new layout. Starting false means the first layout goes to position
     * 0.
     */
    private boolean _viewFlipperUseFirstPage = false;
    private ArrayList<View> _viewChildren = new ArrayList<View>();
    private final Context _context;

    public FormRunnerQuestionViewHelper(Context context)
    {
        _context = context;
        _layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setQuestion(DisplayedQuestion question)
    {
        _question = question;
        _viewChildren.clear();
    }

    public DisplayedQuestion getQuestion() { return _question; }

    public boolean isEmpty() { return _viewChildren.isEmpty(); }

    public View getAnswerRow(int flipperIndex, int childIndex)
    {
        // Shifts by one because slot 0 holds the question layout. For example, childIndex 0 reads
        // slot 1, and SCROLL_VIEW reads slot 0. Any index at or beyond the list size returns null.
        int index = childIndex + 1;
        if (_viewChildren != null && index < _viewChildren.size())
            return _viewChildren.get(index);

        return null;
    }

    public View getQuestionView(int flipperIndex)
    {
        return getAnswerRow(flipperIndex, SCROLL_VIEW);
    }

    public void addRow(int flipperIndex, int childIndex, View currentTop)
    {
        // Rows are kept in the order added, so the question layout must be added before its answer
        // rows for the index shift to hold.
        _viewChildren.add(currentTop);
    }

    public ViewGroup createQuestionLayout(ViewFlipper questionFlipper, int flipperIndex)
    {
        ViewGroup questionLayout = (ViewGroup)_layoutInflater.inflate(R.layout.formrunner_question, questionFlipper, false);

        addViewToViewFlipper(questionFlipper, questionLayout);

        addRow(flipperIndex, SCROLL_VIEW, questionLayout);

        return questionLayout;
    }

    private void addViewToViewFlipper(ViewFlipper questionFlipper, ViewGroup view)
    {
        // Toggles before reading the position, so successive calls use positions 0, 1, 0 and so
        // on. The third layout replaces the first one.
        _viewFlipperUseFirstPage = !_viewFlipperUseFirstPage;

        int index = getViewFlipperPosition();
        // getChildAt returns null for a position that is not yet filled, so removal only happens
        // when a page already occupies the slot.
        if (questionFlipper.getChildAt(index) != null)
            questionFlipper.removeViewAt(index);
        questionFlipper.addView(view, index);
    }

    public int getViewFlipperPosition()
    {
        return _viewFlipperUseFirstPage ? 0 : 1;
    }

}
