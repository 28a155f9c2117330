/*
 * Flags whether a diagnosis applies as primary, secondary or both, stored as the chars 'O', 'N'
 * and 'Y'.
 */
package com.zenlano.pc.constants;

public enum DiagnosesPrimaryFlag
{
     primaryOnly('O'), both('Y'), secondaryOnly('N');

     public final char Code;

     DiagnosesPrimaryFlag(char code)
     {
         Code = code;
     }

     public static DiagnosesPrimaryFlag flagByCode(char code)
     {
         DiagnosesPrimaryFlag rv = null;
         for(DiagnosesPrimaryFlag flag : DiagnosesPrimaryFlag.values())
         {
             // The match is on the exact char, so any code other than 'O', 'Y' or 'N', including a
             // lowercase letter, returns null.
             if(flag.Code == code)
             {
                 rv = flag;
                 break;
             }
         }
         return rv;
     }
}
