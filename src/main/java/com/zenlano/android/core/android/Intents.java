/*
 * Copies a map of extras onto an Intent, choosing the putExtra overload by each value's runtime
 * type. Boolean and Integer keep their type, and null is stored as a null String. An ArrayList
 * becomes a list of JSON strings produced through the factory, and anything else is stored as its
 * toString(). A calendar refresh action string is also kept here as a shared constant.
 */
package com.zenlano.android.core.android;

import android.content.Intent;

import com.zenlano.interfaces.IJsonWrapperFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public class Intents {
    public static final String CALENDAR_REFRESH_RSL = "com.zenlano.application.calendar.refresh.rsl";

    public static Intent putExtras(Intent intent, Map<String, Object> extras, IJsonWrapperFactory jsonFactory)
    {
        if(extras != null)
        {
            Iterator<String> keys = extras.keySet().iterator();
            while(keys.hasNext())
            {
                String key = keys.next();
                Object value = extras.get(key);
                if(value instanceof Boolean)
                {
                    intent.putExtra(key, (Boolean)value);
                }
                else if(value instanceof Integer)
                {
                    intent.putExtra(key, (Integer)value);
                }
                else if(extras.get(key) == null) {
                    intent.putExtra(key, (String) null);
                }
                else if (value instanceof ArrayList) {
                    putArrayListExtra(intent, key, (ArrayList<?>) value, jsonFactory);
                }
                else {
                    // For example, a Long 5L or a Double 2.5 arrives as the strings "5" and "2.5",
                    // so the receiver must parse them.
                    intent.putExtra(key, value.toString());
                }
            }
        }

        return intent;
    }

    public static void putArrayListExtra(Intent intent, String key, ArrayList<?> value, IJsonWrapperFactory jsonFactory)
    {
        // A null or empty list adds no extra at all, so the receiver sees the key as missing
        // rather than as an empty list.
        if(value == null || value.isEmpty()) {
            return;
        }

        // Only the first element is tested against the factory; if it is not supported, an error
        // is thrown and nothing is added.
        if(!IJsonWrapperFactory.Companion_2.canCreateInstance(jsonFactory, value.get(0))) {
            throw new NoSuchMethodError("Array type not yet implemented");
        }

        ArrayList<String> json = new ArrayList<>();
        for(Object val : value) {
            // Each element is wrapped by the factory and serialized to its own JSON string,
            // keeping the list order.
            json.add(jsonFactory.createInstance(val).toJsonString());
        }

        intent.putStringArrayListExtra(key, json);
    }
}
