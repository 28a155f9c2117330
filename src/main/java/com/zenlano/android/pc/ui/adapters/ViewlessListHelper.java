/*
 * Applies one row attribute to a list row. It first resolves which view inside the row the
 * attribute targets, then makes the change that the attribute's action asks for. Resource and
 * image ids come from the BaseView held by the helper. If the target view cannot be found, the
 * value is null, or the action does not fit the view's type, it throws a RuntimeException rather
 * than skipping the change.
 */
package com.zenlano.android.pc.ui.adapters;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlano.android.ui.base.BaseView;
import com.zenlano.core.Logger;
import com.zenlano.interfaces.IBaseView;
import com.zenlano.interfaces.IListHolder;

public class ViewlessListHelper
{

   /**
    * Supplies the presenter-to-resource id mapping, the image ids and the Resources that the
    * methods below use.
    */
   BaseView _view;
   protected ViewlessListHelper(BaseView bv)
   {
      _view = bv;
   }

   public void setRowAttribute(View row, IListHolder.RowAttribute attribute)
   {
      View viewElement = null;
      int presenterID = attribute.PresenterID;
      // A presenter id of 0 or more is looked up as a child of the row, and -1 means the row
      // itself. Any other negative id leaves viewElement null, which leads to the exception below.
      if (presenterID >= 0)
      {
         Integer control = _view.getResourceID(presenterID);
         viewElement = row.findViewById(control);
      }
      else if (presenterID == -1)
      {
         viewElement = row; // use row
      }

      if (null == viewElement) // no view was found for the presenter id - that's an error
      {
         if (null != row)
         {
            Logger.error("ViewlessListHelper", "Row Presenter ID: " + row.getId() + ", Type: " + row.toString());
         }
         else
         {
            Logger.error("ViewlessListHelper", "Row is null");
         }
         
         throw new RuntimeException("View not found: " + String.valueOf(presenterID));
      }

      // A null value throws for every action, including SET_IS_CLICKABLE, which otherwise does
      // nothing.
      if (null == attribute.Obj)
      {
         throw new RuntimeException("Attribute cannot be null: " + attribute.Action.toString());
      }
      
      IListHolder.AttributeType type = attribute.Action;
      switch (type)
      {
         // Each case returns once it has made its change. A case ends in break only when the view
         // has the wrong type, and that break goes on to unsupportedType.
         case SET_TEXT:
            if (viewElement instanceof TextView)
            {
               ((TextView) viewElement).setText((String) attribute.Obj);
               return;
            }
            
            break;
            // create HTML represenatation of the object. This is useful for display using different formatting characteristics throughout the text.
         case SET_TEXT_HTML:
            if (viewElement instanceof TextView)
            {
               Spanned text = Html.fromHtml((String) attribute.Obj);
               ((TextView) viewElement).setText(text);
               return;
            }
            
            break;
         case SET_VISIBILITY:
            // This cast assumes the value is a VisibilityType, and its flag is passed to
            // setVisibility.
            viewElement.setVisibility(((IBaseView.VisibilityType) attribute.Obj).getFlag());
            return;
         case SET_IMAGE:
            int resource = _view.getImageResourceID((Integer) attribute.Obj);
            // A lookup result of -1 becomes 0, which Android treats as no resource, so the image
            // or background is cleared rather than failing.
            if (resource == -1)
               resource = 0;
            // An ImageView gets its image set, and any other view gets the resource as its
            // background.
            if (viewElement instanceof ImageView)
               ((ImageView) viewElement).setImageResource(resource);
            else
               viewElement.setBackgroundResource(resource);
            return;
         case SET_BUTTON_IMAGE:
            if (viewElement instanceof  Button)
            {
               setButtonImage((Button)viewElement, (Integer) attribute.Obj);
               return;
            }
            break;
         case SET_BACKGROUND_COLOR:
            viewElement.setBackgroundColor((Integer)attribute.Obj);
            return;
         case SET_FOREGROUND_COLOR:
            if (viewElement instanceof TextView)
            {
               ((TextView)viewElement).setTextColor((Integer)attribute.Obj);
               return;
            }
                  
            break;
         case SET_TEXT_STYLE:
            if (viewElement instanceof TextView)
            {
               TextView tv = (TextView)viewElement;
               IBaseView.TextStyle textStyle = (IBaseView.TextStyle)attribute.Obj;
               switch (textStyle)
               {
                  case NORMAL:
                     // NORMAL builds a plain version of the current typeface. Passing the
                     // existing, possibly bold, typeface through unchanged could leave it bold.
                     tv.setTypeface(Typeface.create(tv.getTypeface(), Typeface.NORMAL));
                     break;
                  case BOLD:
                     tv.setTypeface(tv.getTypeface(), Typeface.BOLD);
                     break;
                  case ITALIC:
                     tv.setTypeface(tv.getTypeface(), Typeface.ITALIC);
                     break;
                  case BOLDITALIC:
                     tv.setTypeface(tv.getTypeface(), Typeface.BOLD_ITALIC);
                     break;
               }
               
               return;
            }
            break;
         case SET_IS_CLICKABLE:
            // TODO - figure this out
            return;
            
      }
      // Reached only after a break, meaning the action does not fit the target view's type. The
      // message names the row, not the view inside it.
      this.unsupportedType(row, type);
   }
   
   /**
    * Throws for an attribute that the view element doesn't support.
    */
   private void unsupportedType(View v, IListHolder.AttributeType type)
   {
      throw new RuntimeException("Unsupported view type: " + v.toString() + " for row attribute " + type.toString());
   }
   
   /**
    * Handles adding an image to a button - uses a transparent drawable on the right as padding for the dead space of the image 
    */
   private void setButtonImage(Button button, Integer imagePresenterID)
   {
      int res = _view.getImageResourceID(imagePresenterID);
      Drawable drawable = _view.getResources().getDrawable(res);
      
      // The image's own size is used for both drawables, so the left and right sides get equal
      // widths.
      int w = drawable.getIntrinsicWidth();
      int h = drawable.getIntrinsicHeight(); // get the image height

      // setCompoundDrawables draws only drawables that already have bounds, so each drawable gets
      // its bounds before the call.
      drawable.setBounds(0, 0, w, h); 
      
      // mutate() keeps the zero alpha from changing other users of the shared black drawable. The
      // fully transparent copy on the right matches the image's width, so the text stays centred
      // between the two.
      Drawable draw_empty = _view.getResources().getDrawable(android.R.color.black).mutate();
      draw_empty.setAlpha(0);
      draw_empty.setBounds(0, 0, w, h);
      // To add it on the left in the button

      button.setCompoundDrawables(drawable, null, draw_empty, null); 
   }

}
