/*
 * Lets the user pick an anatomical location by moving through body views. onCreated loads every
 * location, lists the active ones with a one-element hierarchy as body views in the drop-down and
 * shows the first; show loads that view's image and registers the bounding boxes of its active
 * children as touch zones. notifyTouchedZones takes the deepest touched location: one with an
 * image and children is shown next, otherwise it becomes the selection and the view closes with
 * Save. The up button climbs to the nearest ancestor with an image, and the drop-down switches
 * body views. The static parse methods turn bounding box text and body view points into polygons.
 */
package com.zenlano.pc.business.presenters.wounds;

import com.zenlano.android.pc.db.query.AnatomicalLocationsQuery;
import com.zenlano.business.BasePresenter;
import com.zenlano.core.Utilities;
import com.zenlano.interfaces.IBaseView;
import com.zenlano.interfaces.events.ITouchView;
import com.zenlano.interfaces.events.IWoundMapTouchEvent;
import com.zenlano.interfaces.structs.HPolygon;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.presenters.PCBasePresenter;
import com.zenlano.pc.interfaces.lw.wounds.AnatomicalLocations;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks where a new wound is: the body views are pictures whose zones are the locations under
 * them; touching a zone with its own picture goes into it, touching any other zone picks that
 * location (result Save, getSelectedLocation).
 */
public class WoundGuyPresenter extends PCBasePresenter implements IWoundMapTouchEvent
{
    /**
     * View IDs for the picture, the body view drop-down and the up button.
     */
    public static final int CANVAS = 10;
    public static final int DROP_DOWN_SELECT_VIEW = 11;
    public static final int BUTTON_UP = 12;

    /** Half the side of the square marking a location on a body view. */
    private static final int TOP_LEVEL_MARK = 12;

    private final WoundHelper _helper;
    /**
     * Loaded in onCreated and null before it; getChildren and the up button search it.
     */
    private List<AnatomicalLocations> _locations;
    /**
     * Kept in the order of the drop-down names, so a drop-down position indexes it directly.
     */
    private final List<AnatomicalLocations> _topLevels = new ArrayList<AnatomicalLocations>();
    /**
     * The view on screen; the up button climbs from it.
     */
    private AnatomicalLocations _current;
    /**
     * Stays null until a location is picked by touch.
     */
    private AnatomicalLocations _selected;

    public WoundGuyPresenter(PCState pcstate, WoundHelper helper)
    {
        super(pcstate);
        _helper = helper;
    }

    @Override
    protected void onCreated(IBaseView view)
    {
        // Zones carry location IDs, so touched zones are resolved through the helper's location
        // lookup, not this list.
        _locations = new AnatomicalLocationsQuery(_db).loadAll();
        List<String> names = new ArrayList<String>();
        for (AnatomicalLocations location : _locations)
        {
            // A body view has a one-element hierarchy and is active.
            if (location.getHierarchyList().size() == 1 && Utilities.toBoolean(location.getActive()))
            {
                _topLevels.add(location);
                names.add(location.getShortDescription() != null ? location.getShortDescription() : location.getDescription());
            }
        }
        // Without a body view there is nothing to show, so the view closes at once without a
        // result code being set here.
        if (_topLevels.isEmpty())
        {
            _view.showMessageBox("No body views are set up.");
            closeView();
            return;
        }
        // The drop-down starts on the first body view, the same one shown next.
        _view.setDropDownListItems(DROP_DOWN_SELECT_VIEW, names, 0, true);
        show(_topLevels.get(0));
    }

    public AnatomicalLocations getSelectedLocation()
    {
        return _selected;
    }

    private void show(AnatomicalLocations location)
    {
        _current = location;
        // The view must implement ITouchView; otherwise this cast throws.
        ITouchView touchView = (ITouchView) _view;
        touchView.setTouchable(CANVAS, true);
        touchView.loadImage(CANVAS, location.getImageName());
        List<HPolygon> zones = new ArrayList<HPolygon>();
        for (AnatomicalLocations child : getChildren(location))
        {
            // A child whose bounding box does not read gets no zone and cannot be touched.
            HPolygon zone = parseBoundingBox(child);
            if (zone != null)
                zones.add(zone);
        }
        touchView.setZones(CANVAS, zones);
        // The up button shows only below the top level, where the hierarchy has more than one
        // element.
        _view.setVisible(BUTTON_UP, location.getHierarchyList().size() > 1 ? IBaseView.VisibilityType.VISIBLE : IBaseView.VisibilityType.GONE);
    }

    /** The active locations one level under the location. */
    private List<AnatomicalLocations> getChildren(AnatomicalLocations parent)
    {
        // A child's hierarchy is the parent's plus one element: under [3, 7] come [3, 7, x] but
        // not [3, 7, x, y] or [3, 8, x].
        List<Integer> hierarchy = parent.getHierarchyList();
        List<AnatomicalLocations> children = new ArrayList<AnatomicalLocations>();
        for (AnatomicalLocations location : _locations)
        {
            List<Integer> h = location.getHierarchyList();
            if (h.size() == hierarchy.size() + 1 && h.subList(0, hierarchy.size()).equals(hierarchy) && Utilities.toBoolean(location.getActive()))
                children.add(location);
        }
        return children;
    }

    @Override
    public void notifyTouchedZones(List<Integer> touchedZones)
    {
        if (touchedZones == null || touchedZones.isEmpty())
            return;
        // The deepest zone touched counts (a zone may lie inside another).
        AnatomicalLocations touched = null;
        // Zone IDs are location IDs; the longest hierarchy wins, and on equal depth the first
        // touched zone stays.
        for (Integer zone : touchedZones)
        {
            AnatomicalLocations location = _helper.getAnatomicalLocation(zone);
            if (location != null && (touched == null || location.getHierarchyList().size() > touched.getHierarchyList().size()))
                touched = location;
        }
        if (touched == null)
            return;
        // Only a location with its own picture and active children is opened; any other is the
        // pick, even one with children but no picture.
        if (!Utilities.isNullOrEmpty(touched.getImageName()) && !getChildren(touched).isEmpty())
        {
            show(touched);
            return;
        }
        _selected = touched;
        // The result code is set before closing; the caller then reads getSelectedLocation.
        setResultCode(BasePresenter.ResultCodes.Save);
        closeView();
    }

    @Override
    public void onDropDownItemSelected(int position, int spinnerId, String name, long itemId)
    {
        // Positions outside the list are ignored.
        if (spinnerId == DROP_DOWN_SELECT_VIEW && position >= 0 && position < _topLevels.size())
            show(_topLevels.get(position));
    }

    @Override
    public boolean onButtonPressed(int id)
    {
        // Other buttons, and the up button before any view is shown, go to the base class.
        if (id != BUTTON_UP || _current == null)
            return super.onButtonPressed(id);
        List<Integer> hierarchy = _current.getHierarchyList();
        AnatomicalLocations parent = null;
        // Tries ever shorter prefixes of the current hierarchy until one has a location with an
        // image; for [2, 5, 9] it tries [2, 5], then [2]. Within one prefix the last match in the
        // list wins.
        for (int size = hierarchy.size() - 1; size > 0 && parent == null; size--)
        {
            for (AnatomicalLocations location : _locations)
            {
                if (location.getHierarchyList().equals(hierarchy.subList(0, size)) && !Utilities.isNullOrEmpty(location.getImageName()))
                    parent = location;
            }
        }
        if (parent != null)
            show(parent);
        // The press counts as handled even when no parent with an image is found and the view
        // stays.
        return true;
    }

    /**
     * The location's zone on its parent's picture, from its bounding box: "left,top,right,bottom"
     * for a rectangle, or the corner points "x1,y1,x2,y2,x3,y3,..." of a polygon. Null when the
     * location has none that reads.
     */
    public static HPolygon parseBoundingBox(AnatomicalLocations location)
    {
        // Splits on every run of characters that are neither digits nor a minus, so "10, 20; 30,
        // 40" yields four numbers; parts for which Utilities.parseInt gives no number are dropped.
        if (location == null || location.getLocationID() == null || Utilities.isNullOrEmpty(location.getBoundingBox()))
            return null;
        List<Integer> numbers = new ArrayList<Integer>();
        for (String part : location.getBoundingBox().trim().split("[^0-9-]+"))
        {
            Integer value = Utilities.parseInt(part);
            if (value != null)
                numbers.add(value);
        }
        // Exactly four numbers form a rectangle; a polygon needs at least three points, so five
        // numbers or an odd count give null.
        if (numbers.size() == 4)
            return rectangle(location.getLocationID(), numbers.get(0), numbers.get(1), numbers.get(2), numbers.get(3));
        if (numbers.size() < 6 || numbers.size() % 2 != 0)
            return null;
        // Numbers pair up as points: "1,2,3,4,5,6" gives (1,2), (3,4) and (5,6).
        int[] x = new int[numbers.size() / 2];
        int[] y = new int[numbers.size() / 2];
        for (int i = 0; i < x.length; i++)
        {
            x[i] = numbers.get(2 * i);
            y[i] = numbers.get(2 * i + 1);
        }
        return new HPolygon(location.getLocationID(), x, y);
    }

    /**
     * The location's mark on the body view: a small square at its point on that view, or its
     * bounding box when it has no such point.
     */
    public static HPolygon parseBoundingBoxForTopLevel(AnatomicalLocations location)
    {
        // A location without an ID cannot become a zone, since the zone's ID is the location ID.
        if (location == null || location.getLocationID() == null)
            return null;
        if (location.getHighLevelX() == null || location.getHighLevelY() == null)
            return parseBoundingBox(location);
        int x = location.getHighLevelX();
        int y = location.getHighLevelY();
        // A square of twice TOP_LEVEL_MARK per side around the point: x=100, y=50 gives left 88,
        // top 38, right 112, bottom 62.
        return rectangle(location.getLocationID(), x - TOP_LEVEL_MARK, y - TOP_LEVEL_MARK, x + TOP_LEVEL_MARK, y + TOP_LEVEL_MARK);
    }

    /**
     * Corners in the order (left, top), (right, top), (right, bottom), (left, bottom).
     */
    private static HPolygon rectangle(int id, int left, int top, int right, int bottom)
    {
        return new HPolygon(id, new int[] { left, right, right, left }, new int[] { top, top, bottom, bottom });
    }
}
