package com.zenlano.pc.business.presenters;

import com.zenlano.core.HtmlPage;
import com.zenlano.core.Logger;
import com.zenlano.interfaces.IBaseView;
import com.zenlano.interfaces.IHtmlPage;
import com.zenlano.pc.business.BusinessApplication;
import com.zenlano.pc.business.PCState;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The teaching guides: the HTML pages of the help files folder on the device, starting at its
 * index page; a guide linked from a page opens on top of it, and back returns to the page under it.
 */
public class TeachingGuidesPresenter extends PCWebBasePresenter
{
    /** The index page of the guides in the help files folder. */
    public static final String INDEX_PAGE = "idxlist.htm";

    private final String _directory;

    public TeachingGuidesPresenter(PCState pcstate)
    {
        this(pcstate, helpFilesDirectory());
    }

    TeachingGuidesPresenter(PCState pcstate, String directory)
    {
        super(pcstate);
        _directory = directory;
        if (directory == null)
        {
            _initialized = false;
            _cantStartReason = "No teaching guides are installed on this device.";
        }
    }

    /** Whether the device holds the teaching guides (the menus offer them only then). */
    public static boolean teachingGuidesArePresent()
    {
        return helpFilesDirectory() != null;
    }

    private static String helpFilesDirectory()
    {
        return BusinessApplication.getApplication() == null ? null : BusinessApplication.getApplication().getHelpFilesDirectory();
    }

    @Override
    public void onCreated(IBaseView view)
    {
        super.onCreated(view);
        start(new GuidePage(INDEX_PAGE));
    }

    @Override
    public void setDefaultTitle()
    {
        _view.setTitle("Teaching Guides");
    }

    /** A page of the guides: the content of one file of the folder. */
    private final class GuidePage extends HtmlPage
    {
        private final String _fileName;

        GuidePage(String fileName)
        {
            _fileName = fileName;
        }

        @Override
        public String buildContent(String patientId)
        {
            File file = new File(_directory, _fileName);
            try
            {
                return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            }
            catch (IOException e)
            {
                Logger.warning(logTag(), e);
                return buildNoInfoByEntityName("teaching guide", "device");
            }
        }

        @Override
        public String buildContentRaw(String patientId)
        {
            return buildContent(patientId);
        }

        /** A link to another page of the folder opens it; links that leave the folder are not followed. */
        @Override
        public IHtmlPage loadChildPage(String urlOnClick)
        {
            if (urlOnClick == null)
                return null;
            String name = urlOnClick.substring(urlOnClick.lastIndexOf('/') + 1);
            int anchor = name.indexOf('#');
            if (anchor >= 0)
                name = name.substring(0, anchor);
            if (name.isEmpty() || !new File(_directory, name).isFile())
                return null;
            return new GuidePage(name);
        }
    }
}
