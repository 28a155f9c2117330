/*
 * Checks an item's text each time it changes and keeps the latest message for the input field.
 * validate clears the previous message and then runs three checks in order, stopping at the first
 * failure. The list of existing texts is a private copy that only setExistingTexts replaces. The
 * hint and counter settings are stored and returned unchanged.
 */
package com.zenlano.pc.business.careplan;

import com.zenlano.core.Utilities;
import com.zenlano.interfaces.ITextInputValidator;
import com.zenlano.pc.business.ResourceString;

import java.util.ArrayList;
import java.util.List;

/**
 * Checks the text of one care plan item (problem, goal, intervention or outcome) as it is typed:
 * the kind's minimum length, no asterisk where the kind forbids it, and no text that another item
 * of the same list already holds (ignoring case and surrounding blanks).
 */
public class PatientCarePlanTextInputValidator implements ITextInputValidator
{
    private final CarePlanItemType _itemType;
    /**
     * A private copy, so later changes to the caller's list have no effect until setExistingTexts
     * is called.
     */
    private final List<String> _existingTexts = new ArrayList<>();
    private String _hintText;
    private String _error;
    private boolean _enableCounter;
    private int _counterMaxLength;

    public PatientCarePlanTextInputValidator(CarePlanItemType itemType, List<String> existingTexts)
    {
        _itemType = itemType;
        setExistingTexts(existingTexts);
    }

    public void setExistingTexts(List<String> existingTexts)
    {
        // Clears before copying so the new list replaces the old one; null leaves the list empty,
        // so no text counts as a duplicate.
        _existingTexts.clear();
        if (existingTexts != null)
        {
            _existingTexts.addAll(existingTexts);
        }
    }

    @Override
    public boolean validate(String text)
    {
        // Null is treated as ""; for example, with MinCharactersLength 3, "  ab " trims to "ab",
        // whose length 2 fails the length check.
        String trimmed = text == null ? "" : text.trim();
        // Reset first so a message from an earlier call cannot linger after a text that passes.
        _error = null;

        if (trimmed.length() < _itemType.MinCharactersLength)
        {
            _error = String.format(ResourceString.patient_careplan_validation_min_text_length.toString(),
                    _itemType.Type, _itemType.MinCharactersLength);
        }
        else if (_itemType.mAsteriskDetectionEnabled && Utilities.containsAsterisk(trimmed))
        {
            _error = ResourceString.PATIENT_CAREPLAN_VALIDATION_REPLACE_ASTERISK_CONDENSED.toString();
        }
        else
        {
            for (String existing : _existingTexts)
            {
                // Null entries are skipped; a match breaks out of the loop, so only one duplicate
                // message is set.
                if (existing != null && existing.trim().equalsIgnoreCase(trimmed))
                {
                    _error = String.format(ResourceString.patient_careplan_validation_text_duplicate.toString(), _itemType.Type);
                    break;
                }
            }
        }
        return _error == null;
    }

    @Override
    public boolean hasError()
    {
        return _error != null;
    }

    @Override
    public String getValidationError()
    {
        return _error;
    }

    @Override
    public void clearError()
    {
        _error = null;
    }

    @Override
    public String getHintText()
    {
        return _hintText;
    }

    public void setHintText(String hintText)
    {
        _hintText = hintText;
    }

    @Override
    public ValidationTriggerTypes getTriggerTypes()
    {
        return ValidationTriggerTypes.OnTextChange;
    }

    @Override
    public boolean enableCharacterCounter()
    {
        return _enableCounter;
    }

    public void setEnableCounter(boolean enableCounter)
    {
        _enableCounter = enableCounter;
    }

    @Override
    public int getCharactersMaxLength()
    {
        return _counterMaxLength;
    }

    public void setCounterMaxLength(int counterMaxLength)
    {
        _counterMaxLength = counterMaxLength;
    }
}
