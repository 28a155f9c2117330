/*
 * Package-private data holder with no behaviour; code in the same package reads and writes its
 * protected fields directly.
 */
package com.zenlano.pc.business;

import java.util.Date;

class PatientInfo {
    protected String name;
    protected String phone;
    protected Date date;
    protected String sDate;
    protected String starttime;
    protected String endtime;
    protected String svc;
    protected String status;
    protected int group;
    protected int visitNum;
}
