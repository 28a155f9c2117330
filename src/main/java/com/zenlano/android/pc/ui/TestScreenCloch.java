/*
 * Test screen whose layout comes from a resource. onCreate finds the menu view and the label in
 * that layout. Each region click whose id maps to a region toggles the label between shown and
 * gone.
 */
package com.zenlano.android.pc.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zenlano.android.Shapes.Region;
import com.zenlano.android.ui.controls.GraphicalMenuView;
import com.zenlano.interfaces.IRegionClickEvent;

public class TestScreenCloch extends Activity implements View.OnClickListener, IRegionClickEvent
{
   
   private GraphicalMenuView _footView = null;
   protected TextView _v = null;
   
   @Override
   public void onCreate(Bundle savedInstanceState)
   {
       super.onCreate(savedInstanceState);
       setContentView(R.layout.cloch_testbuttons);
       _footView = (GraphicalMenuView) findViewById(R.id.cloch_test_menu);
       _v = (TextView) findViewById(R.id.cloch_test_label);
   }

   /**
    * Has no effect, so clicks on views never do anything here.
    */
   @Override
   public void onClick(View v)
   {
   }


   @Override
   public void onRegionClick(int regionID)
   {
      Region r = _footView.getRegion(regionID);
      if (null != r)
      {
         Toast.makeText(this, "region clicked", Toast.LENGTH_SHORT).show();
         // Each valid click flips the label: a visible label is removed from the layout, and a
         // hidden one is shown.
         if (_v.getVisibility() == View.VISIBLE)
         {
            _v.setVisibility(View.GONE);
         }
         else
         {
            _v.setVisibility(View.VISIBLE);
            // The label is raised above any sibling views that overlap it, so it is not drawn
            // underneath them.
            _v.bringToFront();
         }
         
      }
   }


}
