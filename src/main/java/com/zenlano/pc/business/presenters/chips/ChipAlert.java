package com.zenlano.pc.business.presenters.chips;

/**
 * An alert shown as a chip beside a patient in the patient list; chipText is the chip's label.
 */
public class ChipAlert
{
    public final String chipText;

    public ChipAlert(String chipText)
    {
        this.chipText = chipText;
    }
}
