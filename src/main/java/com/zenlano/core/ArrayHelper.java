package com.zenlano.core;

import java.lang.reflect.Field;

/**
 * Searches in arrays of objects.
 */
public final class ArrayHelper
{
    private ArrayHelper()
    {
    }

    /**
     * The first item whose public field fieldName equals value, or null (also for a null array).
     */
    public static <T> T firstOrDefaultByField(T[] items, String fieldName, Object value)
    {
        if (items == null)
            return null;
        for (T item : items)
        {
            if (item == null)
                continue;
            try
            {
                Field field = item.getClass().getField(fieldName);
                Object fieldValue = field.get(item);
                if (fieldValue == null ? value == null : fieldValue.equals(value))
                    return item;
            }
            catch (NoSuchFieldException | IllegalAccessException ex)
            {
                return null;
            }
        }
        return null;
    }
}
