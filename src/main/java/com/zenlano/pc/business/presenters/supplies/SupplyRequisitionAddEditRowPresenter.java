package com.zenlano.pc.business.presenters.supplies;

import com.zenlano.pc.business.PCState;
import com.zenlano.pc.interfaces.lw.SuppliesJoinSPJoinSPDRJoinSVInfo;
import com.zenlano.pc.interfaces.lw.SupplyDeliveryMethods;
import com.zenlano.pc.interfaces.lw.SupplyRequisition;

import java.util.List;

/**
 * The add/edit editor of one package as a row of a list: the same fields, plus the par-level
 * exception note typed in the row itself rather than on a screen of its own.
 */
public class SupplyRequisitionAddEditRowPresenter extends SupplyRequisitionAddEditPresenter
{
    public static final int PAR_EXCEPTION_EDITTEXT = 14;

    private final boolean _validateParExceptionText;
    private String _parExceptionText;

    /**
     * @param validateParExceptionText whether a quantity over the par level needs the row's
     *                                 exception note
     */
    public SupplyRequisitionAddEditRowPresenter(PCState state, List<SupplyRequisition> reqList, SuppliesJoinSPJoinSPDRJoinSVInfo pkgInfo,
                                                boolean validateParExceptionText)
    {
        super(state, reqList, pkgInfo);
        _validateParExceptionText = validateParExceptionText;
    }

    /** The delivery method that the edited package had when the editor opened; null when adding. */
    public final SupplyDeliveryMethods getResultDelMethodOrg()
    {
        return _delMethodsOrg;
    }

    public final boolean getValidateParExceptionText()
    {
        return _validateParExceptionText;
    }

    public final boolean hasParLevelExceptionNote()
    {
        return _parExceptionText != null && !_parExceptionText.trim().isEmpty();
    }

    @Override
    public boolean onTextEditChanged(int resid, String text)
    {
        if (resid != PAR_EXCEPTION_EDITTEXT)
            return super.onTextEditChanged(resid, text);
        _parExceptionText = text;
        return true;
    }
}
