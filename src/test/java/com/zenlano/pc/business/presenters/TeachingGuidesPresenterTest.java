package com.zenlano.pc.business.presenters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zenlano.interfaces.IHtmlPage;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The teaching guides open at the index of the help files folder and follow its links. */
public class TeachingGuidesPresenterTest
{
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Writes the file as UTF-8 into the temporary folder's root, the folder handed to the
     * presenter.
     */
    private void write(String name, String html) throws Exception
    {
        Files.write(new File(folder.getRoot(), name).toPath(), html.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void theIndexShowsAndALinkedGuideOpensOnTopOfIt() throws Exception
    {
        write(TeachingGuidesPresenter.INDEX_PAGE, "<a href='diabetes.htm#diet'>Diabetes</a>");
        write("diabetes.htm", "<p>Check your feet daily.</p>");
        TeachingGuidesPresenter presenter = new TeachingGuidesPresenter(null, folder.getRoot().getPath());
        assertTrue(presenter.allowedToStart());
        FakeView view = new FakeView().open(presenter);
        assertEquals("<a href='diabetes.htm#diet'>Diabetes</a>", presenter.getCurrentPage().buildContent(""));

        // Neither the link's folder nor its #diet anchor matches the temporary folder, yet the
        // guide's text comes back, so the page is found by its file name alone.
        IHtmlPage guide = presenter.getCurrentPage().loadChildPage("file:///guides/diabetes.htm#diet");
        assertEquals("<p>Check your feet daily.</p>", guide.buildContent(""));
        assertNull(presenter.getCurrentPage().loadChildPage("http://elsewhere/other.htm"));
        assertFalse(view.closed);
    }

    @Test
    public void withoutTheHelpFilesTheGuidesCannotStart()
    {
        assertFalse(new TeachingGuidesPresenter(null, null).allowedToStart());
    }
}
