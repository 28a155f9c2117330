/*
 * Reads the catalogue of anatomical locations used for wounds. Each row becomes an
 * AnatomicalLocations object carrying its hierarchy, parent, image name, bounding box and the
 * HighLevelX/HighLevelY coordinates. loadAll returns the whole table through fillListFromCursor,
 * which maps the rows and then closes the result.
 */
package com.zenlano.android.pc.db.query;

import com.zenlano.core.BaseQuery;
import com.zenlano.core.LWBase;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.interfaces.lw.wounds.AnatomicalLocations;
import java.util.ArrayList;
import java.util.List;

public final class AnatomicalLocationsQuery extends BaseQuery
{
    public static final String SelectAnatomicalLocations = "SELECT ROWID AS ROWID,Active AS Active,BoundingBox AS BoundingBox,Description AS Description,Gender AS Gender,Hierarchy AS Hierarchy,HierarchyLevel AS HierarchyLevel,ImageName AS ImageName,LocationID AS LocationID,Parent AS Parent,ShortDescription AS ShortDescription,HighLevelX AS HighLevelX,HighLevelY AS HighLevelY FROM AnatomicalLocations AS AL ";

    public AnatomicalLocationsQuery(IDatabase db)
    {
        super(db);
    }

    public static AnatomicalLocations fillFromCursor(IQueryResult qr)
    {
        // Active and Gender are read as single characters; HierarchyLevel, LocationID and the two
        // coordinates as ints; and Parent and BoundingBox as text.
        AnatomicalLocations lw = new AnatomicalLocations(
            qr.getIntAt("ROWID"),
            qr.getCharAt("Active"),
            qr.getStringAt("BoundingBox"),
            qr.getStringAt("Description"),
            qr.getCharAt("Gender"),
            qr.getStringAt("Hierarchy"),
            qr.getIntAt("HierarchyLevel"),
            qr.getStringAt("ImageName"),
            qr.getIntAt("LocationID"),
            qr.getStringAt("Parent"),
            qr.getStringAt("ShortDescription"),
            qr.getIntAt("HighLevelX"),
            qr.getIntAt("HighLevelY"));
        lw.setLWState(LWBase.LWStates.UNCHANGED);
        return lw;
    }

    public static List<AnatomicalLocations> fillListFromCursor(IQueryResult qr)
    {
        List<AnatomicalLocations> list = new ArrayList<>(qr.getRowCount());
        while (qr.moveNext())
            list.add(fillFromCursor(qr));
        qr.close();
        return list;
    }

    // --- Query functions follow ---

    public List<AnatomicalLocations> loadAll()
    {
        // Applies no Active filter, so inactive locations are included. Rows come lowest
        // HierarchyLevel first, and LocationID breaks ties so the order is stable.
        IQuery query = _db.createQuery(SelectAnatomicalLocations + " ORDER BY HierarchyLevel, LocationID");
        return fillListFromCursor(_db.execQuery(query));
    }
}
