/*
 * Supplies care-plan suggestions to an AutoCompleteTextView, keeping an add-new entry as the last
 * item. The Filter matches the constraint inside each item's text with case ignored.
 * publishResults replaces the adapter contents with the result, and convertResultToString decides
 * what text the field gets when a row is picked. getView inflates a row only once and rebinds the
 * PatientCarePlanAutoCompleteViewHolder stored in the view's tag.
 */
package com.zenlano.android.pc.ui.careplan;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Filter;

import com.zenlano.android.pc.ui.R;
import com.zenlano.android.ui.controls.adapters.HArrayAdapter;
import com.zenlano.pc.business.BusinessApplication;
import com.zenlano.pc.business.careplan.CarePlanItemType;
import com.zenlano.pc.business.careplan.CarePlanUtilities;
import com.zenlano.pc.interfaces.IText;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class PatientCarePlanArrayAdapter extends HArrayAdapter<IText>
{
    private Filter _filer = new Filter()
    {
        @Override
        protected FilterResults performFiltering(CharSequence constraint)
        {
            FilterResults fResults = new FilterResults();
            List<IText> file = new ArrayList<IText>();
            
            if (_data != null)
            {
                // A null or empty constraint returns all of _data. A null _data gives an empty
                // result with count 0.
                if(constraint == null || constraint.length() == 0) 
                {
                    file.addAll(_data);
                }
                else
                {
                    file.addAll(getFilteredList(constraint));
                }
            }
            
            fResults.values = file;
            fResults.count = file.size();
            
            return fResults;
        }

        private List<IText> getFilteredList(CharSequence constraint)
        {
            // Example: with _data ["Walk", "Bath", "+ Add"], where the last item is the add-new
            // text, and the constraint "wa": Walk is kept, Bath is dropped, and "+ Add" is skipped
            // in the loop and appended afterwards, giving ["Walk", "+ Add"].
            List<IText> fList = new ArrayList<IText>();
            int count = _data.size();
            for(int i=0; i < count; i++)
            {
                //Ensure the "+ Add" text does not get filtered
                IText data = _data.get(i);
                // The last item is skipped here only when it is the add-new text, and _data's last
                // item is then appended after the loop. Both the item text and the constraint are
                // upper-cased before comparing.
                if ( !(i == count - 1 && 
                    CarePlanUtilities.isAddNewText(CarePlanItemType.findByAddCustomText(data.getText()), data))
                    && data.getText().toUpperCase().contains(constraint.toString().toUpperCase()) )
                {
                    fList.add(data);
                }
            }
            
            // Ensure "+ Add" stays at the bottom
            if (_data.size() > 0)
                fList.add(fList.size(), _data.get(_data.size()-1));
            
            return fList;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results)
        {
            // The adapter contents are replaced wholesale with the filtered list before observers
            // are told to redraw.
            clear();
            addAll((Collection<? extends IText>) results.values);
            notifyDataSetChanged();
        }
        
        @Override
        public CharSequence convertResultToString(Object resultValue)
        {
            IText text = (IText)resultValue;
            // Picking the add-new row leaves the text the user typed in the field instead of
            // inserting the add-new label. _viewOwner is cast to AutoCompleteTextView, so the
            // owner must be one.
            if (CarePlanUtilities.isAddNewText(CarePlanItemType.findByAddCustomText(text.getText()), text))
            {
                return ((AutoCompleteTextView)_viewOwner).getEditableText();                
            }
            
            return text.getText();
        }

    };
    
    public PatientCarePlanArrayAdapter()
    {
        // Without a context argument, the application's global context is used. Both constructors
        // start with an empty list.
        super(BusinessApplication.getApplication().getGlobalContext(), new ArrayList<IText>());
    }

    public PatientCarePlanArrayAdapter(Context context)
    {
        super(context, new ArrayList<IText>());
    }

    @Override
    public Filter getFilter()
    {
        return _filer;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // A row is inflated only when no recycled view is given. The holder created then stays in
        // the tag and is rebound on each call.
        if(convertView == null){
            LayoutInflater vi =LayoutInflater.from(parent.getContext());
            convertView = vi.inflate(R.layout.patient_careplan_autocompletetextview_row, parent, false);
            convertView.setTag(new PatientCarePlanAutoCompleteViewHolder(convertView));
        }

        IText item = getItem(position);
        ((PatientCarePlanAutoCompleteViewHolder)convertView.getTag()).bindData(item);

        return convertView;
    }
}
