package com.zenlano.core;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands out one instance per distinct text, so many equal strings read from a file share memory.
 */
public class StringPool
{
    private final Map<String, String> _pool = new HashMap<String, String>();

    public String getStringFromPool(String text)
    {
        if (text == null)
            return null;
        String pooled = _pool.get(text);
        if (pooled == null)
        {
            _pool.put(text, text);
            pooled = text;
        }
        return pooled;
    }
}
