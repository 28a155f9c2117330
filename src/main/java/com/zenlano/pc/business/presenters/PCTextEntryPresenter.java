package com.zenlano.pc.business.presenters;

import com.zenlano.interfaces.IBasePresenter;
import com.zenlano.interfaces.IBaseView;
import com.zenlano.interfaces.ITextInputValidator;
import com.zenlano.pc.business.PCState;

/**
 * A screen with one free-text entry: it opens with a title and a text, lets the user change the
 * text, and hands it back through {@link #getResult()} when saved (null when cancelled).
 */
public class PCTextEntryPresenter extends PCBasePresenter
{
    public static final int TITLE = 1;
    public static final int TEXT_ENTRY = TITLE + 1;
    public static final int SAVE_BUTTON = TEXT_ENTRY + 1;
    public static final int CANCEL_BUTTON = SAVE_BUTTON + 1;

    private String _title;
    private final int _maxLength;
    private String _originalText;
    private String _text;
    private String _result = null;
    private String _hintWhenEmpty = null;
    private ITextInputValidator _validator = null;

    public PCTextEntryPresenter(PCState pcstate, String title, int maxLength, String text)
    {
        super(pcstate);
        _title = title;
        _maxLength = maxLength;
        _originalText = text == null ? "" : text;
        _text = _originalText;
    }

    public void setValidator(ITextInputValidator validator)
    {
        _validator = validator;
    }

    public void setHintWhenEmpty(String hint)
    {
        _hintWhenEmpty = hint;
    }

    /** Sets the title and the text before the view opens. */
    protected void setEntry(String title, String text)
    {
        if (title != null)
            _title = title;
        if (text != null)
        {
            _originalText = text;
            _text = text;
        }
    }

    /** The saved text; null until the user saves. */
    public String getResult()
    {
        return _result;
    }

    /** The text as it stands in the entry. */
    protected String getText()
    {
        return _text;
    }

    @Override
    public void onCreated(IBaseView view)
    {
        super.onCreated(view);
        _view.setText(TITLE, _title);
        if (_maxLength > 0)
            _view.setMaxLength(TEXT_ENTRY, _maxLength);
        if (_hintWhenEmpty != null)
            _view.setHintOnEmptyText(TEXT_ENTRY, _hintWhenEmpty);
        if (_validator != null)
            _view.setTextInputValidator(TEXT_ENTRY, _validator);
        _view.setText(TEXT_ENTRY, _text);
        _view.setCursorAtEnd(TEXT_ENTRY);
    }

    @Override
    public void setDefaultTitle()
    {
        if (_title != null)
            _view.setTitle(_title);
    }

    @Override
    public boolean onTextEditChanged(int viewId, String content)
    {
        if (viewId != TEXT_ENTRY)
            return super.onTextEditChanged(viewId, content);
        _text = content == null ? "" : content;
        return true;
    }

    @Override
    public boolean onButtonPressed(int viewId)
    {
        switch (viewId)
        {
            case SAVE_BUTTON:
                onSave();
                return true;
            case CANCEL_BUTTON:
                setResultCode(ResultCodes.Cancel);
                closeView();
                return true;
            default:
                return super.onButtonPressed(viewId);
        }
    }

    /** Keeps the text and closes when it passes the validator; else shows why it does not. */
    @Override
    public void onSave()
    {
        if (_validator != null && !_validator.validate(_text))
        {
            _view.showMessageBox(_validator.getValidationError(), IBaseView.IconType.WARNING);
            return;
        }
        _result = _text;
        setResultCode(ResultCodes.Save);
        closeView();
    }

    @Override
    protected IBasePresenter.CancelQueryBehavior getCancelBehavior()
    {
        return _text.equals(_originalText) ? IBasePresenter.CancelQueryBehavior.LEAVE
                                           : IBasePresenter.CancelQueryBehavior.ASK_LEAVE_SAVE_OR_STAY;
    }
}
