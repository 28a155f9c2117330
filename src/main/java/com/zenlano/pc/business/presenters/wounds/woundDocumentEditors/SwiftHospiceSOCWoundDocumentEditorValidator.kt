/*
 * Validates a hospice SOC wound document editor, which is valid only when the entity reports a
 * wound order for flag false.
 */
package com.zenlano.pc.business.presenters.wounds.woundDocumentEditors

import com.zenlano.interfaces.IBaseView
import com.zenlano.pc.business.ResourceString
import com.zenlano.pc.interfaces.IWoundOrderMappableParentEntity

class SwiftHospiceSOCWoundDocumentEditorValidator(val view: IBaseView, val entity: IWoundOrderMappableParentEntity) : IWoundDocumentEditorValidator {

    override fun onValid() {
        // do nothing..everything is valid
    }

    override fun onInvalid() {
        // On failure the view shows the SOC no-intervention message, and nothing else changes.
        view.showMessageBox(ResourceString.WOUNDS_EXTERNAL_DOCUMENT_EDITOR_HOSPICE_SOC_NO_WOUND_INTERVENTION_FOUND.toString())
    }

    override fun isValid(): Boolean {
        return entity.hasWoundOrder(false)
    }
}
