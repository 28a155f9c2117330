/*
 * Shows the claim's release-of-information codes as list rows, with the episode's current code
 * shown above them, and stores a tapped code on the episode's Demographics row. The current code
 * is read from the Demographics that the episode state holds. A tap runs an UPDATE that sets the
 * code and marks the row as an Update, then closes the view with a Save result.
 */
package com.zenlano.pc.business.presenters.demographics;

import com.zenlano.business.ListHolder;
import com.zenlano.interfaces.IBaseView;
import com.zenlano.interfaces.IQuery;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.presenters.PCBasePresenter;
import com.zenlano.pc.constants.TransactionType;
import com.zenlano.pc.interfaces.lw.Demographics;

/**
 * The patient's medical release code (may the agency release the medical information for the
 * claim): the codes with the current one marked; the code picked is stored on the episode.
 */
public class MedReleaseCodeListPresenter extends PCBasePresenter
{
    public static final int LIST_VIEW = 1;
    public static final int CURRENT_CODE = 2;

    public static final int ITEM_VIEW = 10;
    public static final int ITEM_DESCRIPTION = 11;

    /** The release of information codes of a claim. */
    static final char[] CODES = { 'Y', 'I' };
    /**
     * Kept in the same order as CODES, so index i describes CODES[i].
     */
    private static final String[] DESCRIPTIONS = {
            "Y - Release of information signed by the patient",
            "I - Informed consent to release information for conditions regulated by federal statutes" };

    public MedReleaseCodeListPresenter(PCState pcstate)
    {
        super(pcstate);
    }

    @Override
    public void onCreated(IBaseView view)
    {
        super.onCreated(view);
        showCurrent();
    }

    @Override
    public void setDefaultTitle()
    {
        _view.setTitle("Medical Release Code - " + _pcstate.Patient.getPatientName());
    }

    private void showCurrent()
    {
        Demographics demographics = _pcstate.Episode.getDemographics();
        // A missing Demographics row or a missing code leaves "None selected".
        Character code = demographics == null ? null : demographics.getMedReleaseCode();
        String text = "None selected";
        // Compares the code with each entry, so 'I' shows the second description.
        for (int i = 0; i < CODES.length; i++)
            if (code != null && code == CODES[i])
                text = DESCRIPTIONS[i];
        _view.setText(CURRENT_CODE, text);
    }

    @Override
    public int getListItemCount(int listID)
    {
        return CODES.length;
    }

    @Override
    public Object getListItemData(int listID, int position)
    {
        ListHolder lh = new ListHolder(ITEM_VIEW);
        // The position indexes DESCRIPTIONS directly, so rows exist only for positions 0 to
        // CODES.length - 1.
        lh.setText(ITEM_DESCRIPTION, DESCRIPTIONS[position]);
        return lh;
    }

    @Override
    public void onListItemClick(int listID, int position, Object listItem)
    {
        // Writes straight to the episode's Demographics rows in the database; the Demographics
        // held by the episode state is not updated here.
        IQuery query = _db.createQuery("UPDATE Demographics SET MedReleaseCode = @code, transtype = @transtype WHERE epiid = @epiid");
        query.addParameter("@code", String.valueOf(CODES[position]));
        // The row's transaction type is set to Update along with the new code.
        query.addParameter("@transtype", String.valueOf(TransactionType.Update.Code));
        query.addParameter("@epiid", _pcstate.Episode.getEpiID());
        _db.execNonQuery(query);
        setResultCode(ResultCodes.Save);
        closeView();
    }
}
