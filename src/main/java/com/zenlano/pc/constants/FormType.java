/*
 * Maps one-character database codes to form types and lists the type names.
 */
package com.zenlano.pc.constants;

import com.zenlano.core.Logger;

import java.util.ArrayList;
import java.util.List;

public enum FormType 
{
    PHYSICAL_ASSESSMENT('A'),
    BEREAVEMENT_RISK_ASSESSMENT('B'),
    ENTITILEMENT('E'),
    INTERVENTIONS('I'),
    NDP('N'),
    GOALS('G');
    
    private final char _fType;
    
    private FormType(char ftype)
    {
        _fType = ftype;
    }
    
    public char getFType()
    {
        return _fType;
    }
       
    /**
     * The char field is autoboxed for Character.equals, so 'N' returns NDP; both null and an
     * unknown character are logged and return null.
     */
    public static FormType getFormType(Character chr)
    {
        if (chr != null)
        {
            for (FormType type : FormType.values())
            {
                if (chr.equals(type._fType))
                {
                    return type;
                }
            }
            Logger.error("FormRunner", "getFormType == " + chr);
            return null;
        }
        
        Logger.error("FormRunner", "getFormType == null");
        return null;
    }
    
    
    /**
     * Returns the constant names in declaration order, such as "NDP", not the one-character codes.
     */
    public static List<String> getList()
    {
        final List<String> list = new ArrayList<String>();
        final FormType[] types = FormType.values();
        
        for (FormType type : types)
            list.add(type.toString());
        
        return list;
    }

}
