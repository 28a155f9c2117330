/*
 * Checks that DataEntrySectionHelper, on a click of a section's bar, switches the section's
 * visibility and its icon between the expanded and collapsed image ids. The presenter is a proxy
 * whose getView returns a view proxy, which records only setVisible and setImage with their first
 * two arguments.
 */
package com.zenlano.business;

import static org.junit.Assert.assertEquals;

import com.zenlano.interfaces.IBasePresenter;
import com.zenlano.interfaces.IBaseView;

import org.junit.Test;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

public class DataEntrySectionHelperTest
{
    /**
     * Distinct ids, so each recorded setImage shows which of the two images was chosen.
     */
    private static final int EXPANDED_IMAGE = 1050;
    private static final int COLLAPSED_IMAGE = 1051;
    /**
     * View ids for the bar that is clicked, the icon that changes and the section that hides or
     * shows.
     */
    private static final int BAR = 1, ICON = 3, SECTION = 4;

    @Test
    public void aClickOnTheBarHidesOrShowsTheSectionAndSwitchesItsIcon()
    {
        List<String> calls = new ArrayList<>();
        IBaseView view = (IBaseView) Proxy.newProxyInstance(IBaseView.class.getClassLoader(), new Class<?>[]{IBaseView.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("setVisible") || method.getName().equals("setImage"))
                        calls.add(method.getName() + " " + args[0] + " " + args[1]);
                    return null;
                });
        IBasePresenter presenter = (IBasePresenter) Proxy.newProxyInstance(IBasePresenter.class.getClassLoader(),
                new Class<?>[]{IBasePresenter.class}, (proxy, method, args) -> method.getName().equals("getView") ? view : null);

        DataEntrySectionHelper helper = new DataEntrySectionHelper(EXPANDED_IMAGE, COLLAPSED_IMAGE);
        helper.addSection(BAR, ICON, SECTION, true);
        helper.setPresenterWithView(presenter);
        helper.toggleSection(BAR);
        helper.toggleSection(BAR);
        // A bar that no section was added for changes nothing.
        helper.toggleSection(99);

        // The entries come in pairs of visibility then icon, and they alternate VISIBLE with 1050
        // and GONE with 1051. The list holds three pairs although BAR is toggled twice.
        assertEquals(List.of(
                "setVisible 4 VISIBLE", "setImage 3 1050",
                "setVisible 4 GONE", "setImage 3 1051",
                "setVisible 4 VISIBLE", "setImage 3 1050"), calls);
    }
}
