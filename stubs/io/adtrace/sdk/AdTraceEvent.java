// Stand-in for io.adtrace:android-sdk (attribution SDK, not rebuilt here): one event with its
// callback parameters and optional revenue, as built by the app.
package io.adtrace.sdk;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class AdTraceEvent {
    private final String eventToken;
    private final Map<String, String> eventParameters = new LinkedHashMap<>();
    private Double revenue;
    private String currency;

    public AdTraceEvent(String eventToken) {
        this.eventToken = eventToken;
    }

    public String getEventToken() {
        return eventToken;
    }

    public void addEventParameter(String key, String value) {
        if (key == null || value == null) return;
        eventParameters.put(key, value);
    }

    public Map<String, String> getEventParameters() {
        return Collections.unmodifiableMap(eventParameters);
    }

    public void setRevenue(double revenue, String currency) {
        this.revenue = revenue;
        this.currency = currency;
    }

    public Double getRevenue() {
        return revenue;
    }

    public String getCurrency() {
        return currency;
    }

    public boolean isValid() {
        return eventToken != null && !eventToken.isEmpty();
    }
}
