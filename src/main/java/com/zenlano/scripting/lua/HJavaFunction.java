package com.zenlano.scripting.lua;

import se.krka.kahlua.vm.JavaFunction;
import se.krka.kahlua.vm.LuaCallFrame;

// This class encapsulates the Kahlua JavaFunction with extra metadata needed by the
// Lua engine
public abstract class HJavaFunction implements JavaFunction
{
    // Returns the simple name (ie no namespaces) of the Lua data type
    private static String LuaTypeName(Class<?> cls)
    {
        // Lua numbers surface as Double, so error messages call them "Numeric" instead of using
        // the Java class name.
        return (Double.class.isAssignableFrom(cls)) ? "Numeric" : cls.getSimpleName();
    }

    protected static Object getArg(final LuaCallFrame callFrame, final int nArguments, final int argPos,
            final String formalArgName, final Class<?> argClass, final boolean argRequired)
    {
        // argPos is zero-based, so argPos equal to nArguments is already out of range.
        if (argPos >= nArguments)
            throw new IllegalArgumentException("Invalid number of arguments: " + nArguments);

        Object argObj = callFrame.get(argPos);
        if (argObj == null)
        {
            // A null argClass skips type checking, and a missing optional argument comes back as
            // null.
            if (argRequired)
                throw new NullPointerException(formalArgName + " cannot be null");
            else
                argObj = null;
        }
        // Object not null, make sure it's of the correct type
        else if ((argClass != null) && !argClass.isInstance(argObj))
        {
            // Convert the argument to a String if it is numeric or boolean
            if (argClass == String.class)
            {
                if (argObj instanceof Double)
                {
                    // Double.toString keeps the decimal point, so a numeric 3 arrives as "3.0".
                    argObj = ((Double) argObj).toString();
                    return argObj;
                }
                else if (argObj instanceof Boolean)
                {
                    argObj = (((Boolean) argObj).booleanValue()) ? "true" : "false";
                    return argObj;
                }
            }
            throw new IllegalArgumentException("Argument supplied for '" + formalArgName + "' was type "
                    + LuaTypeName(argObj.getClass()) + ", expected " + LuaTypeName(argClass));
        }

        return argObj;
    }

    protected int makeReturnValue(final LuaCallFrame callFrame, final Object... values)
    {
        // The returned count tells Kahlua how many values were pushed onto the frame.
        final int cardinality = values.length;
        for (final Object obj : values)
            callFrame.push(obj);
        return cardinality;
    }

    public abstract String getMethodName();
}
