package com.zenlano.pc.business;

import com.zenlano.pc.interfaces.VisitItem;

import java.util.ArrayList;

/**
 * The items of the screens that work outside a visit, as VisitLayout gives them for a visit
 * format: for QI reporting the four kinds of quality events (occurrence, complaint, infection,
 * medication error).
 */
public final class NonVisitLayout
{
    private NonVisitLayout()
    {
    }

    public enum NonVisitFormat
    {
        QI_REPORTING(VisitItem.PatientOccurrence, VisitItem.Complaint, VisitItem.InfectionControl, VisitItem.MedErrors);

        private final VisitItem[] _items;

        NonVisitFormat(VisitItem... items)
        {
            _items = items;
        }
    }

    public static final class NonVisitComponent
    {
        public final NonVisitFormat Format;
        public final VisitItem VisitItem;

        private NonVisitComponent(NonVisitFormat format, VisitItem visitItem)
        {
            Format = format;
            VisitItem = visitItem;
        }
    }

    /**
     * The items of the format; the patient's state does not change them.
     */
    public static ArrayList<NonVisitComponent> getNonVisitActions(PCState pcstate, NonVisitFormat format)
    {
        ArrayList<NonVisitComponent> actions = new ArrayList<>(format._items.length);
        for (VisitItem item : format._items)
            actions.add(new NonVisitComponent(format, item));
        return actions;
    }
}
