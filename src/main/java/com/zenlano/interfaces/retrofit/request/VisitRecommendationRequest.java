/*
 * Holds the fields of a visit recommendation request, set only through setters. Gson writes the
 * private fields by name, so renaming a field changes its JSON key and what the service receives.
 */
package com.zenlano.interfaces.retrofit.request;

import java.util.List;

/**
 * The JSON body of a visit recommendation request (Gson writes the fields by name).
 */
public class VisitRecommendationRequest
{
    private String branch;
    private String oasisKey;
    private String client;
    private String episodeKey;
    /**
     * Each entry pairs an OASIS item with its answer; entries compare equal by both values, but
     * this list itself does not drop duplicates.
     */
    private List<VisitRecommendationOasisItem> oasisItems;
    private String patientKey;
    private String payorSource;
    private String payorType;
    private String userKey;

    public void setBranch(String branch) { this.branch = branch; }
    public void setOasisKey(String oasisKey) { this.oasisKey = oasisKey; }
    public void setClient(String client) { this.client = client; }
    public void setEpisodeKey(String episodeKey) { this.episodeKey = episodeKey; }
    public void setOasisItems(List<VisitRecommendationOasisItem> oasisItems) { this.oasisItems = oasisItems; }
    public void setPatientKey(String patientKey) { this.patientKey = patientKey; }
    public void setPayorSource(String payorSource) { this.payorSource = payorSource; }
    public void setPayorType(String payorType) { this.payorType = payorType; }
    public void setUserKey(String userKey) { this.userKey = userKey; }
}
