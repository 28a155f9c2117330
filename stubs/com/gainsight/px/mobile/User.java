/*
 * Stand-in for the analytics SDK's user (see GainsightPX.java): an id and its custom attributes.
 */
package com.gainsight.px.mobile;

import java.util.LinkedHashMap;
import java.util.Map;

public class User
{
    private final String userId;
    private final Map<String, Object> customAttributes = new LinkedHashMap<>();

    public User(String userId)
    {
        this.userId = userId;
    }

    public User putCustomAttributes(Map<String, ?> attributes)
    {
        if (attributes != null)
            customAttributes.putAll(attributes);
        return this;
    }

    public String getUserId() { return userId; }

    public Map<String, Object> getCustomAttributes() { return customAttributes; }
}
