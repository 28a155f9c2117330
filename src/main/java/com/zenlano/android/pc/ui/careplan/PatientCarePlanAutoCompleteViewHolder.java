/*
 * Holds the views of one care-plan suggestion row and binds an IText item to them. The add-new
 * entry shows a divider, an add icon and colored HTML text. Ordinary items hide the divider and
 * icon and show plain text. Both branches set each view, so a recycled row never keeps the
 * previous item's look.
 */
package com.zenlano.android.pc.ui.careplan;

import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlano.android.pc.ui.R;
import com.zenlano.interfaces.IViewHolder;
import com.zenlano.pc.business.careplan.CarePlanItemType;
import com.zenlano.pc.business.careplan.CarePlanUtilities;
import com.zenlano.pc.interfaces.IText;

public class PatientCarePlanAutoCompleteViewHolder implements IViewHolder
{
 
    /**
     * Built by PatientCarePlanArrayAdapter when it inflates a row. The layout must contain
     * divider, imageView and descriptionTextView, or the lookups return null.
     */
    PatientCarePlanAutoCompleteViewHolder(View layout)
    {
        _dividerView = layout.findViewById(R.id.divider);
        _imageViewAdd = (ImageView)layout.findViewById(R.id.imageView);
        _descriptionTextView = (TextView)layout.findViewById(R.id.descriptionTextView);
    }

    @Override
    public Object getTag()
    {
        // Returns the item last passed to bindData, or null before the first bind.
        return _data;
    }
    
    public void bindData(IText data)
    {
        _data = data;
        _id = data.getID();

        // Handle special case where the text is the add custom text
        if (CarePlanUtilities.isAddNewText(CarePlanItemType.findByAddCustomText(data.getText()), data))
        {
            _dividerView.setVisibility(View.VISIBLE);
            _imageViewAdd.setVisibility(View.VISIBLE);
            String html = String.format("<FONT COLOR='#00A3E0'>%s</FONT>",data.getText());
            Spanned text = Html.fromHtml(html);
            _descriptionTextView.setText(text);
        }
        else
        {
            _dividerView.setVisibility(View.GONE);
            _imageViewAdd.setVisibility(View.GONE);
            _descriptionTextView.setText(data.getText());
        }
    }
    
    private View _dividerView;
    private ImageView _imageViewAdd;
    private TextView _descriptionTextView;

    private Integer   _id;
    private IText     _data;



}
