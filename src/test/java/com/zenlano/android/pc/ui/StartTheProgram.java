package com.zenlano.android.pc.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.zenlano.android.ui.base.BaseView;
import com.zenlano.core.presenter.PresenterEngine;
import com.zenlano.interfaces.IBasePresenter;
import com.zenlano.pc.business.StandInApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the program on this machine: the stand-in servers in this JVM, the application, the
 * launcher activity PCStartup; saves the screen that it reaches as target/start-screen.png and
 * prints which screen it is. Not one of the tests (its name keeps it out of their run):
 * mvn -B test -Dtest=StartTheProgram
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostPCApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTheProgram
{
    @Test
    public void start() throws Exception
    {
        StandInApp.server();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.POST_NOTIFICATIONS);
        Intent first = PCStartupTest.launch().get(0);
        Activity screen = PCStartupTest.open(first);

        View root = screen.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target", "start-screen.png");
        try (OutputStream out = new FileOutputStream(png))
        {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        StringBuilder which = new StringBuilder(screen.getClass().getName());
        int layout = first.getIntExtra(BaseView.BASE_VIEW_LAYOUT_TAG, 0);
        if (layout != 0)
            which.append(", layout ").append(screen.getResources().getResourceEntryName(layout));
        IBasePresenter presenter = PresenterEngine.getPresenter(first.getIntExtra(BaseView.BASE_VIEW_PRESENTER_TAG, 0));
        if (presenter != null)
            which.append(", presenter ").append(presenter.getClass().getName());
        System.out.println("Screen reached: " + which);
        System.out.println("Saved as " + png.getAbsolutePath());
    }
}
