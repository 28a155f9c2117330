package com.zenlano.pc.business.presenters.chips;

import com.zenlano.interfaces.HDateTime;
import com.zenlano.pc.interfaces.lw.ClientCareTypes;

import java.util.ArrayList;
import java.util.List;

/**
 * The chips of a patient in the patient list: one for each care type of the episode's care plan
 * that is in force today, the primary care type first.
 */
public class CarePlanChipManager
{
    public List<ChipAlert> checkAlerts(List<ClientCareTypes> careTypes)
    {
        final List<ChipAlert> chips = new ArrayList<>();
        if (careTypes == null)
            return chips;
        final HDateTime now = new HDateTime();
        for (ClientCareTypes careType : careTypes)
        {
            if (!isInForce(careType, now) || careType.getDescription() == null)
                continue;
            final ChipAlert chip = new ChipAlert(careType.getDescription());
            if (Character.valueOf('Y').equals(careType.getIsPrimary()))
                chips.add(0, chip);
            else
                chips.add(chip);
        }
        return chips;
    }

    private static boolean isInForce(ClientCareTypes careType, HDateTime now)
    {
        return (careType.getEffectiveFrom() == null || !careType.getEffectiveFrom().after(now))
                && (careType.getEffectiveTo() == null || !careType.getEffectiveTo().before(now));
    }
}
