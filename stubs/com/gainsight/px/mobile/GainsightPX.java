/*
 * Stand-in for the user-event analytics SDK (com.gainsight.px.mobile), which no package registry
 * serves. It keeps what the app hands it in memory (the identified user and the custom events, in
 * order) instead of sending it to the analytics service. Only the members the app calls.
 */
package com.gainsight.px.mobile;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GainsightPX
{
    /** One custom event: its name and its properties. */
    public static final class Event
    {
        public final String name;
        public final Map<String, String> properties;

        Event(String name, Map<String, String> properties)
        {
            this.name = name;
            this.properties = properties == null ? Collections.emptyMap() : new LinkedHashMap<>(properties);
        }
    }

    private static GainsightPX singleton;

    private final String apiKey;
    private final List<Event> events = Collections.synchronizedList(new ArrayList<>());
    private volatile User user;
    private volatile boolean editingMode;

    private GainsightPX(String apiKey)
    {
        this.apiKey = apiKey;
    }

    public static synchronized GainsightPX with()
    {
        if (singleton == null)
            singleton = new GainsightPX(null);
        return singleton;
    }

    public static synchronized void setSingletonInstance(GainsightPX instance)
    {
        singleton = instance;
    }

    public GainsightPX custom(String name, Map<String, String> properties)
    {
        if (apiKey != null)
            events.add(new Event(name, properties));
        return this;
    }

    public GainsightPX identify(User user)
    {
        this.user = user;
        return this;
    }

    public void enterEditingMode(Intent intent)
    {
        editingMode = intent != null && intent.getData() != null;
    }

    public String getApiKey() { return apiKey; }

    public User getUser() { return user; }

    public List<Event> getEvents() { return new ArrayList<>(events); }

    public boolean isEditingMode() { return editingMode; }

    public static class Builder
    {
        private final String apiKey;

        public Builder(Context context, String apiKey)
        {
            if (apiKey == null || apiKey.isEmpty())
                throw new IllegalArgumentException("apiKey");
            this.apiKey = apiKey;
        }

        /**
         * These settings are ignored in this stub, which returns the builder unchanged; the SDK's
         * builder applies them to the instance it builds.
         */
        public Builder logLevel(LogLevel level) { return this; }
        public Builder recordScreenViews(boolean record) { return this; }
        public Builder shouldTrackTapEvents(boolean track) { return this; }
        public Builder isTrackTapInAllLayouts(boolean track) { return this; }
        public Builder trackApplicationLifecycleEvents(boolean track) { return this; }

        public GainsightPX build()
        {
            return new GainsightPX(apiKey);
        }
    }
}
