package com.zenlano.business;

import com.zenlano.interfaces.IBasePresenter;
import com.zenlano.interfaces.IBaseView;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Collapsible sections of a data entry screen: a click on a section's bar shows or hides the
 * section and switches the bar's icon between the expanded and the collapsed image.
 */
public class DataEntrySectionHelper
{
    private static final class Section
    {
        final int iconId;
        final int sectionId;
        boolean expanded;

        Section(int iconId, int sectionId, boolean expanded)
        {
            this.iconId = iconId;
            this.sectionId = sectionId;
            this.expanded = expanded;
        }
    }

    private final int _expandedImageId;
    private final int _collapsedImageId;
    private final Map<Integer, Section> _sections = new LinkedHashMap<>();
    private IBasePresenter _presenter;

    /**
     * @param expandedImageId  the application's image id of the bar icon of an open section
     * @param collapsedImageId the application's image id of the bar icon of a closed section
     */
    public DataEntrySectionHelper(int expandedImageId, int collapsedImageId)
    {
        _expandedImageId = expandedImageId;
        _collapsedImageId = collapsedImageId;
    }

    /**
     * @param sectionBarId the presenter's id of the bar that opens and closes the section
     * @param iconId       the presenter's id of the bar's icon
     * @param sectionId    the presenter's id of the section's content
     * @param expanded     whether the section starts open
     */
    public void addSection(int sectionBarId, int iconId, int sectionId, boolean expanded)
    {
        _sections.put(sectionBarId, new Section(iconId, sectionId, expanded));
        showSection(_sections.get(sectionBarId));
    }

    /**
     * Shows every section as it stands on the presenter's view (call once the view exists).
     */
    public void setPresenterWithView(IBasePresenter presenter)
    {
        _presenter = presenter;
        for (Section section : _sections.values())
            showSection(section);
    }

    /**
     * Opens a closed section or closes an open one; a bar id no section was added for is ignored.
     */
    public void toggleSection(int sectionBarId)
    {
        Section section = _sections.get(sectionBarId);
        if (section == null)
            return;
        section.expanded = !section.expanded;
        showSection(section);
    }

    private void showSection(Section section)
    {
        IBaseView view = _presenter == null ? null : _presenter.getView();
        if (view == null)
            return;
        view.setVisible(section.sectionId, section.expanded ? IBaseView.VisibilityType.VISIBLE : IBaseView.VisibilityType.GONE);
        view.setImage(section.iconId, section.expanded ? _expandedImageId : _collapsedImageId);
    }
}
