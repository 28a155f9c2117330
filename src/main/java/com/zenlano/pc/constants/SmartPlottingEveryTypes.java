/*
 * Lists the repeat intervals for smart plotting. Each carries the display text returned by
 * getText, such as "Every other week".
 */
package com.zenlano.pc.constants;

public enum SmartPlottingEveryTypes
{
    DAY("Day"),
    WEEK("Week"), 
    EVERY_OTHER_WEEK("Every other week"),
    MONTH("Month");
    
    private final String mTextIdentifier;
    
    private SmartPlottingEveryTypes(String paramTextIdentifier)
    {
        this.mTextIdentifier = paramTextIdentifier;
    }
    public String getText()
    {
        return mTextIdentifier;
    }

}
