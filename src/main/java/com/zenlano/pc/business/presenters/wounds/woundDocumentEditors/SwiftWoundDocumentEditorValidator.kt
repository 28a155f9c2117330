package com.zenlano.pc.business.presenters.wounds.woundDocumentEditors

import com.zenlano.interfaces.IBaseView
import com.zenlano.pc.business.ResourceString
import com.zenlano.pc.interfaces.IWoundOrderParentEntity

/**
 * The validator of visits that are not hospice: the episode must hold a wound order.
 */
class SwiftWoundDocumentEditorValidator(val view: IBaseView, val entity: IWoundOrderParentEntity) : IWoundDocumentEditorValidator {

    override fun onValid() {
        // do nothing..everything is valid
    }

    override fun onInvalid() {
        view.showMessageBox(ResourceString.WOUNDS_EXTERNAL_DOCUMENT_EDITOR_NO_WOUND_ORDER_FOUND.toString())
    }

    override fun isValid(): Boolean {
        return entity.hasWoundOrder()
    }
}
