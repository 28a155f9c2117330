/*
 * Benefit period units with a numeric ID: Days is 1 and Months is 2.
 */
package com.zenlano.pc.constants;

public enum BenefitPeriodTypes
{
    Days(1), Months(2);

    /**
     * This field is package-private, so code outside this package can go from an ID to a type only
     * through getTypeFromID.
     */
    int BenefitPeriodTypeId;

    BenefitPeriodTypes(int BenefitPeriodTypeID)
    {
        BenefitPeriodTypeId = BenefitPeriodTypeID;
    }
        //Returns the type with the given ID, or null if none matches
    public static BenefitPeriodTypes getTypeFromID(int BenefitPeriodTypeID)
    {
        BenefitPeriodTypes[] values = BenefitPeriodTypes.values();
        for(int i=0;i<values.length;++i)
        {
            BenefitPeriodTypes type = values[i];
            if(type.BenefitPeriodTypeId == BenefitPeriodTypeID)
                return type;
        }
        return null;

    }

}
