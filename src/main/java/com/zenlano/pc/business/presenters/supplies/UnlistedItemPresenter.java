/*
 * Drives a dialog that asks the user to type a name for an item that was not found. onCreated
 * fills the title, description and edit box. Each edit event copies the text into _unlistedItem
 * and toggles the save button. Save trims and checks the text, sets the Save result code and
 * closes the view, after which getUnlistedItem returns the name.
 */
package com.zenlano.pc.business.presenters.supplies;

import com.zenlano.business.BasePresenter;
import com.zenlano.interfaces.IBasePresenter;
import com.zenlano.interfaces.IBaseView;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.presenters.PCBasePresenter;

public class UnlistedItemPresenter extends PCBasePresenter
{
    /**
     * Starts empty rather than null so the length() checks work before any typing.
     */
    private String _unlistedItem = "";

    private String _title = null;
    private String _headingItem;
    private String _prefillerText;

    /**
     * View ids, each one more than the last, so TITLE through UNLISTED_ITEM_CANCEL are 1 to 5.
     */
    public static final int TITLE = 1;
    public static final int DESCRIPTION = TITLE + 1;
    public static final int UNLISTED_ITEM_EDIT = DESCRIPTION + 1;
    public static final int UNLISTED_ITEM_SAVE = UNLISTED_ITEM_EDIT + 1;
    public static final int UNLISTED_ITEM_CANCEL = UNLISTED_ITEM_SAVE + 1;


    public UnlistedItemPresenter(PCState pcState, String prefillerText, String headingItem)
    {
        super(pcState);

        _headingItem = headingItem;
        _title = "Unlisted " + headingItem;

        _prefillerText = prefillerText;
    }

    @Override
    public void onCreated(IBaseView view)
    {
        super.onCreated(view);

        // The prefill goes only to the edit box; _unlistedItem changes only in onTextEditChanged.
        _view.setText(UNLISTED_ITEM_EDIT, _prefillerText);
        if (_title != null)
            _view.setText(TITLE, _title);

        _view.setText(DESCRIPTION, "The requested item was not found.  Please enter a new " + _headingItem);

        _view.setMaxLength(UNLISTED_ITEM_EDIT, 128);

        updateSaveButton();
    }

    private void updateSaveButton()
    {
        // Whitespace-only text such as "  " still enables save, but validateFields rejects it
        // after trimming.
        _view.setEnabled(UNLISTED_ITEM_SAVE,
                _unlistedItem.length() > 0);
    }

    public String getUnlistedItem()
    {
        return _unlistedItem;
    }

    private boolean validateFields()
    {
        // The trimmed value is stored back, so getUnlistedItem returns it without surrounding
        // spaces.
        _unlistedItem = _unlistedItem.trim();
        if (_unlistedItem == null || _unlistedItem.length() < 1)
        {
            _view.showMessageBox("Please enter the name of the new " + _headingItem, IBaseView.IconType.ERROR);
            return false;
        }

        return true;
    }

    private void saveAndClose()
    {
        if (validateFields())
        {
            // Set before closing so the caller sees Save; the cancel button closes without setting
            // it.
            _resultCode = BasePresenter.ResultCodes.Save.Code;
            _view.close();
        }
    }

    @Override
    public IBasePresenter.CancelQueryBehavior getCancelBehavior()
    {
        // Any typed text, even spaces, makes cancelling ask whether to leave, save or stay.
        if (_unlistedItem.length() > 0)
            return IBasePresenter.CancelQueryBehavior.ASK_LEAVE_SAVE_OR_STAY;

        return IBasePresenter.CancelQueryBehavior.LEAVE;
    }

    @Override
    public boolean onTextEditChanged(int viewId, String content)
    {
        switch (viewId)
        {
            case UNLISTED_ITEM_EDIT:
                _unlistedItem = content;
                updateSaveButton();
                break;

            default:
                // Ids other than the edit box go to the base presenter.
                return super.onTextEditChanged(viewId, content);
        }

        return true;
    }

    @Override
    public boolean onButtonPressed(int viewId)
    {
        switch (viewId)
        {
            case UNLISTED_ITEM_SAVE:
                saveAndClose();
                break;

            case UNLISTED_ITEM_CANCEL:
                _view.close();
                break;

            default:
                return super.onButtonPressed(viewId);
        }

        return true;
    }

}
