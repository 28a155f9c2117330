/*
 * Shows a foot picture with five clickable areas on it, four ellipses and one rectangle, and a
 * label below it. onCreate builds the menu view, adds the areas and the background bitmap, and
 * registers the activity as the click handler. After that the menu view calls onRegionClick, which
 * shows a short toast when the clicked id maps to a known area.
 */
package com.zenlano.android.pc.ui;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenlano.android.Shapes.Ellipse;
import com.zenlano.android.Shapes.Rectangle;
import com.zenlano.android.Shapes.Region;
import com.zenlano.android.ui.controls.GraphicalMenuView;
import com.zenlano.interfaces.IRegionClickEvent;

public class FootSensitivityActivity extends Activity implements IRegionClickEvent
{
   GraphicalMenuView _footView = null;

   @Override
   public void onCreate(Bundle savedInstanceState)
   {
      super.onCreate(savedInstanceState);
      
      // The menu is built in code rather than from a layout. Each area's first constructor
      // argument is a distinct id from 1 to 5.
      _footView = new GraphicalMenuView(this);
      _footView.addRegion(new Ellipse(1, 33.0F, 84.0F, 10.0F));
      _footView.addRegion(new Ellipse(2, 63.0F, 89.0F, 10.0F));
      _footView.addRegion(new Ellipse(3, 107.0F, 68.0F, 22.0F));
     
      _footView.addRegion(new Rectangle(4, 45.0F, 143.0F, 55.0F, 55.0F));
      _footView.addRegion(new Ellipse(5, 85.0F, 250.0F, 26.0F));


      _footView.setBackgroundBitmap(BitmapFactory.decodeResource(this.getResources(),
                                                        R.drawable.foot));
      
      // Without this registration, clicks on the areas never reach onRegionClick.
      _footView.setRegionClickEvent(this);
      
      
      
      TextView v = new TextView(this);
      v.setText("test 123");
      
      // The cyan layout holds the foot menu first and the label after it.
      LinearLayout ll = new LinearLayout(this);
      ll.setBackgroundColor(Color.rgb(0, 255, 255));
      
      ll.addView(_footView);
      ll.addView(v);
      
      setContentView(ll);
      
      
   }

   @Override
   public void onRegionClick(int regionID)
   {
      // Only an id that maps to a known area shows the toast. Any other id is ignored.
      Region r = _footView.getRegion(regionID);
      if (null != r)
      {
         Toast.makeText(this, "region clicked", Toast.LENGTH_SHORT).show();
      }
      
   }
}
