package com.zenlano.pc.business;

import java.util.ArrayList;

/**
 * PatientGroup hold information about the group related to patients data for appointment.
 * This represents a data structure, not to be confused with the domain object holder.
 *
 */
class PatientGroup{
    
    /**
     * Display strings for one group. Its patients keep the order in which they were added.
     */
    protected String DAYSHORT;
    protected String DAYLONG;
    protected String GROUPDATE;
    protected ArrayList<PatientInfo> patients = new ArrayList<PatientInfo>();
    
    public int getSize(){
        return patients.size();
    }
 

}
