/*
 * Row object for an anatomical-location table: each field mirrors a column, and each setter stores
 * its value and then calls LWBase.updateLWState. The Description, Hierarchy, ImageName, Parent and
 * ShortDescription setters first pass a non-null value's length to checkLength with its column
 * limit. HighLevelX and HighLevelY have getters only, so they are filled just by the full
 * constructor. getHierarchyList and getHierarchyTop both read the "/"-separated Hierarchy string.
 */
package com.zenlano.pc.interfaces.lw.wounds;

import com.zenlano.core.LWBase;
import com.zenlano.core.Utilities;

import java.util.ArrayList;
import java.util.List;

/**
 * Interface class for the table AnatomicalLocations
 * 
 */
public class AnatomicalLocations extends LWBase implements IAnatomical
{
    private Integer _ROWID;
    private Character _Active;
    private String _BoundingBox;
    private String _Description;
    private Character _Gender;
    private String _Hierarchy;
    private Integer _HierarchyLevel;
    private String _ImageName;
    private Integer _LocationID;
    private String _Parent;
    private String _ShortDescription;
    private Integer _HighLevelX;
    private Integer _HighLevelY;

    /**
     * Leaves every field null; values then come from the setters, each of which calls
     * updateLWState.
     */
    public AnatomicalLocations()
    {
    }

    public AnatomicalLocations(Integer val_ROWID, Character val_Active, String val_BoundingBox,String val_Description,Character val_Gender, String val_Hierarchy,Integer val_HierarchyLevel, String val_ImageName,Integer val_LocationID, String val_Parent,String val_ShortDescription,Integer val_HighLevelX,Integer val_HighLevelY)
    {
        this._ROWID  = val_ROWID;
        this._Active  = val_Active;
        this._BoundingBox  = val_BoundingBox;
        this._Description  = val_Description;
        this._Gender  = val_Gender;
        this._Hierarchy  = val_Hierarchy;
        this._HierarchyLevel  = val_HierarchyLevel;
        this._ImageName  = val_ImageName;
        this._LocationID  = val_LocationID;
        this._Parent  = val_Parent;
        this._ShortDescription  = val_ShortDescription;
        this._HighLevelX  = val_HighLevelX;
        this._HighLevelY  = val_HighLevelY;
    
    }
 
    public Integer getROWID() { return _ROWID; }
    public void setROWID(Integer val) { this._ROWID = val;updateLWState(); }

    public Character getActive() { return _Active; }
    public void setActive(Character val) { this._Active = val;updateLWState(); }

    public String getBoundingBox() { return _BoundingBox; }
    public void setBoundingBox(String val) { this._BoundingBox = val;updateLWState(); }

    @Override
    public String getDescription() { return _Description; }
    /**
     * The length check is skipped for null; the limits are 50 here and for Hierarchy and Parent,
     * 100 for ImageName and 25 for ShortDescription.
     */
    public void setDescription(String val) {if (val != null)  checkLength("Description",50,val.length()); this._Description = val;updateLWState(); }

    public Character getGender() { return _Gender; }
    public void setGender(Character val) { this._Gender = val;updateLWState(); }

    public String getHierarchy() { return _Hierarchy; }
    public void setHierarchy(String val) {if (val != null)  checkLength("Hierarchy",50,val.length()); this._Hierarchy = val;updateLWState(); }

    public Integer getHierarchyLevel() { return _HierarchyLevel; }
    public void setHierarchyLevel(Integer val) { this._HierarchyLevel = val;updateLWState(); }

    public Integer getHighLevelX() { return _HighLevelX; }
    
    public Integer getHighLevelY() { return _HighLevelY; }

    public String getImageName() { return _ImageName; }
    public void setImageName(String val) {if (val != null)  checkLength("ImageName",100,val.length()); this._ImageName = val;updateLWState(); }

    public Integer getLocationID() { return _LocationID; }
    public void setLocationID(Integer val) { this._LocationID = val;updateLWState(); }

    public String getParent() { return _Parent; }
    public void setParent(String val) {if (val != null)  checkLength("Parent",50,val.length()); this._Parent = val;updateLWState(); }

    public String getShortDescription() { return _ShortDescription; }
    public void setShortDescription(String val) {if (val != null)  checkLength("ShortDescription",25,val.length()); this._ShortDescription = val;updateLWState(); }

    @Override
    public String toString()
    {
        // Returns the description as is, so it is null when no description has been set.
        return getDescription();
    }
    
    /**
     * Parses the "/"-separated hierarchy into its numeric parts, skipping non-numeric ones
     */
    public List<Integer> getHierarchyList() 
    {
        // The list is never null; it is empty when Hierarchy is null or none of its parts parses.
        List<Integer> list = new ArrayList<Integer>();
        String h = getHierarchy();
        if(h != null)
        {
                // String.split drops trailing empty strings, so "3/17/" splits into "3" and "17".
                // Parts for which Utilities.parseInt returns null are skipped, and order is kept,
                // so "3/17/42" gives [3, 17, 42].
                String[] values = h.split("/");
                for(String s : values)
                {
                        Integer i = Utilities.parseInt(s);
                        if(i != null) list.add(i);
                }
        }

        return list;
	}

    /**
     * First hierarchy part, or null when the hierarchy has no "/" separator
     */
    public Integer getHierarchyTop() 
    {
        Integer res = null;
        String h = getHierarchy();
        if(h != null)
        {
                // A limit of 2 splits only at the first "/", so "3/17/42" yields "3" and "17/42".
                // A hierarchy with no "/", such as a plain "3", yields one part and the method
                // returns null.
                String[] values = h.split("/",2);
                if(values.length > 1)
                {
                        // Can still be null when the first part does not parse, as with "/17",
                        // whose first part is the empty string.
                        res = Utilities.parseInt(values[0]);
                }
        }

        return res;
	}
}
