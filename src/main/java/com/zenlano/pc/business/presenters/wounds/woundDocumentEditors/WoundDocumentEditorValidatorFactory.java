/*
 * Picks the validator for a wound editor launch from the visit type and service line. There is no
 * validator without Swift integration. Hospice start-of-care visits, other hospice visits and all
 * remaining visits each get their own validator.
 */
package com.zenlano.pc.business.presenters.wounds.woundDocumentEditors;

import com.zenlano.interfaces.IBaseView;
import com.zenlano.pc.constants.ServiceLineType;
import com.zenlano.pc.constants.VisitType;
import com.zenlano.pc.interfaces.IServiceLineEntity;
import com.zenlano.pc.interfaces.IVisitTypeEntity;
import com.zenlano.pc.interfaces.IWoundOrderMappableParentEntity;
import com.zenlano.pc.interfaces.IWoundOrderParentEntity;

public class WoundDocumentEditorValidatorFactory
{
	public static IWoundDocumentEditorValidator createInstance(boolean isSwiftIntegrationActivatedForCurrentVisit,
                                                               IVisitTypeEntity visitTypeEntity,
                                                               IServiceLineEntity serviceLineEntity,
                                                               IBaseView iView,
                                                               IWoundOrderParentEntity woundOrderParentEntity,
			                                                   IWoundOrderMappableParentEntity woundOrderMappableParentEntity)
	{
        // The launch services pass this null on to IWoundDocumentEditorValidator.validate.
        if (!isSwiftIntegrationActivatedForCurrentVisit)
        	return null;

        // Checked before the service line, so a hospice start-of-care visit gets the SOC validator
        // even when its service line is also hospice.
        if (visitTypeEntity != null &&
        	visitTypeEntity.getVisitType() != null &&
        	visitTypeEntity.getVisitType().equals(VisitType.HospiceSOC.Description))
        {
        	return new SwiftHospiceSOCWoundDocumentEditorValidator(iView, woundOrderMappableParentEntity);
        }

        // Matches on the numeric hospice service line ID; a null entity falls through to the
        // default validator.
        if (serviceLineEntity != null &&
        	serviceLineEntity.getServiceLineID() == ServiceLineType.Hospice.ID)
        {
        	return new SwiftHospiceNonSOCWoundDocumentEditorValidator(iView, woundOrderMappableParentEntity);
        }

        // Only this default validator takes the plain order parent entity; the hospice validators
        // take the mappable one.
        return new SwiftWoundDocumentEditorValidator(iView, woundOrderParentEntity);
	}
}
