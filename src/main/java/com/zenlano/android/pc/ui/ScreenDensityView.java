/*
 * Lets the user choose a screen density on a seek bar and applies each adjusted value to this
 * view's resources. The chosen slider value is a static field shared by all instances and guarded
 * by the class lock, so it outlives a recreated view. It is null until it is read from the
 * per-account ScreenDensity setting, or from the device density, times ten. When tracking stops,
 * the choice goes to a new presenter and this view closes.
 */
package com.zenlano.android.pc.ui;

import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.zenlano.android.core.android.BaseApplication;
import com.zenlano.android.pc.framework.PCBaseView;
import com.zenlano.android.ui.controls.HSeekBar;
import com.zenlano.core.Utilities;
import com.zenlano.interfaces.ISettings;
import com.zenlano.pc.business.presenters.ScreenDensityHelper;
import com.zenlano.pc.business.presenters.ScreenDensityPresenter;
import com.zenlano.pc.constants.ViewTypes;
import com.zenlano.pc.interfaces.IScreenDensityView;

public class ScreenDensityView extends PCBaseView implements IScreenDensityView
{
    private static Integer _chosenValue; 
    
    @Override
    protected void onSetup(Bundle extras)
    {
        synchronized(ScreenDensityView.class)
        {
            // A saved choice is applied before the base setup runs, so that setup already uses the
            // chosen density.
            if (_chosenValue != null)
            {
                adjustDensity(_chosenValue);
            }
        }
        
        super.onSetup(extras);
    }
    
    @Override
    public void onResume()
    {
        super.onResume();
        synchronized(ScreenDensityView.class)
        {
            // The first resume with no choice loads it from settings or from the device.
            if (_chosenValue == null)
            {
                setCurrentDensity();
            }
        }
        
        HSeekBar seekbar = (HSeekBar)findViewById(R.id.screenDensity);
        seekbar.setProgressAndIgnore(_chosenValue);
    }
    
    @Override
    public void adjustDensity(final int value)
    {
        synchronized(ScreenDensityView.class)
        {
            _chosenValue = value;
        }
        
        Float density = ScreenDensityHelper.getScreenDensityFromProgressValue(value);
        updateConfiguration(density);
    }

    @Override
    public void stopTracking()
    {
        // call back into presenter
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                // Posted to the UI thread; it reads _chosenValue there, outside the lock.
                startView(ViewTypes.ScreenDensity, new ScreenDensityPresenter(ScreenDensityHelper
                        .getScreenDensityFromProgressValue(_chosenValue)));
                close();
            }
        });
    }
    
    private void updateConfiguration(final float density)
    {
        DisplayMetrics dm = this.getResources().getDisplayMetrics();
        Configuration conf = this.getResources().getConfiguration();
        // The shared DisplayMetrics are changed in place, then pushed to the resources together
        // with the current configuration.
        dm.density = density;
        this.getResources().updateConfiguration(conf, dm);        
    }

    @Override
    public void wipeDensity()
    {
        synchronized(ScreenDensityView.class)
        {
            // The next resume or getCurrentDensity call reloads the value from settings.
            _chosenValue = null;
        }
    }
    
    private void setCurrentDensity()
    {
        String value = ((BaseApplication) getApplication()).getSettings().getValue("ScreenDensity", ISettings.SettingType.CONFIGPERACCOUNT);
        if (value == null)
        {
            // With no saved setting, the device's current density is used.
            value = String.valueOf(getResources().getDisplayMetrics().density);
        }
        
        Float density = Utilities.parseFloat(value);
        synchronized(ScreenDensityView.class)
        {
            // Truncates: 1.5 gives 15, and 1.33 gives 13.
            _chosenValue = (int)(density * 10);
        }
    }
    
    @Override
    public float getCurrentDensity()
    {
        synchronized(ScreenDensityView.class)
        {
            if (_chosenValue == null)
            {
                setCurrentDensity();
            }
        }
        
        return ScreenDensityHelper.getScreenDensityFromProgressValue(_chosenValue);                
    }
}
