/*
 * Plain data holder for a visit in progress. It holds the EpiID and CsvID, a description, mileage,
 * trip fees, productivity points, a payable flag, and the Svccode, VisitType and SCdescription
 * strings, all as public mutable fields filled by the constructor.
 */
package com.zenlano.pc.interfaces.lw;

public class InProgressVisitInfo
{
    public int EpiID;
    public int CsvID ;
    public String Description;
    public double Mileage;
    public double TripFees;
    public double ProductivityPoints;
    public boolean Payable;
    public String Svccode;
    public String VisitType;
    public String SCdescription;

    public InProgressVisitInfo(int epiID, int csvID, String description, double mileage, double tripFees, double productivityPoints, boolean payable, String svccode, String visitType, String scDescription)
    {
        EpiID = epiID;
        CsvID = csvID;
        Description = description;
        Mileage = mileage;
        TripFees = tripFees;
        ProductivityPoints = productivityPoints;
        Payable = payable;
        Svccode = svccode;
        VisitType = visitType;
        SCdescription = scDescription;
    }
}
