/*
 * Sample presenter that fills a demo view with text, a title and a three-item drop-down, and
 * reacts to its Next, Done and Start buttons. Next pushes another view backed by a new instance of
 * this presenter, and Done closes the current view. The remaining input handlers return fixed
 * results.
 */
package com.zenlano.pc.business.presenters;

import com.zenlano.interfaces.IBaseView;
import com.zenlano.pc.constants.ViewTypes;

public class MVPTestPresenter extends PCBasePresenter
{
    /**
     * IDs the view uses to identify its widgets; the button handler below switches on these same
     * numbers.
     */
    public static final int SAMPLE_IMAGE = 1;
    public static final int SAMPLE_EDIT_TEXT_1 = 2;
    public static final int SAMPLE_EDIT_TEXT_2 = 3;
    public static final int SAMPLE_CHECKBOX = 4;
    public static final int SAMPLE_IMAGE_BUTTON = 5;
    public static final int SAMPLE_PROGRESS_BAR = 6;
    public static final int SAMPLE_RADIO_GROUP = 7;
    public static final int SAMPLE_RADIO_BUTTON_1 = 8;
    public static final int SAMPLE_RADIO_BUTTON_2 = 9;
    public static final int SAMPLE_RADIO_BUTTON_3 = 10;
    public static final int SAMPLE_SPINNER = 11;
    public static final int DONE_BUTTON = 12;
    public static final int NEXT_BUTTON = 13;
    public static final int SAMPLE_START_BUTTON = 14;
    public static final int SAMPLE_CHILD_VIEW = 20;
    private IBaseView mSampleView;

    @Override
    public void onCreated(IBaseView baseView)
    {
        super.onCreated(baseView);
        mSampleView=baseView;
        // Every setup call is skipped when no view is passed in, and the button handler makes the
        // same check.
        if (mSampleView != null)
        {
            mSampleView.setText(SAMPLE_EDIT_TEXT_1, "HCHB Client");
            mSampleView.setText(SAMPLE_EDIT_TEXT_2,"Password");
            populateSpinner();
            mSampleView.setTitle("Sample 1");
        }
    }

    @Override
    public boolean onButtonPressed(int id)
    {
        // Handled buttons return true; any other ID returns false.
        switch(id)
        {
            case NEXT_BUTTON:
                if (mSampleView!=null)
                {
                    // Each press creates a new presenter, so every pushed view gets its own
                    // presenter state.
                    MVPTestPresenter presenter=new MVPTestPresenter();
                    _view.startView(ViewTypes.MVPTestView,presenter);
                }
                break;
            case DONE_BUTTON:
                if (mSampleView!=null)
                {
                    mSampleView.close();
                }
                break;

            case SAMPLE_START_BUTTON:
                if (mSampleView!=null)
                    runProgress();
                break;

            default:
                return false;
        }
            return true;
    }

    @Override
    public boolean onImageButtonPressed(int id)
    {
        return true;
    }

    @Override
    public boolean onTextEditChanged(int id, String text)
    {
        return false;
    }

    @Override
    public boolean onCheckedChanged(int id, boolean isChecked)
    {
        return true;
    }

    @Override
    public boolean onRadioButtonPressed(int id)
    {
        return true;
    }

    public void onDropDownItemSelected(int position, int id, String label)
    {

    }

    public boolean onListViewSelection(int id, int index, String text)
    {
        return true;
    }

    private void runProgress()
    {
    }

    private void populateSpinner()
    {
        // Fills the SAMPLE_SPINNER drop-down with three fixed labels.
        String[] items = new String[]{"One", "Two", "Three"};
        mSampleView.setDropDownListItems(SAMPLE_SPINNER, items);
    }

}
