/*
 * Keeps one static list of patient groups. Each group holds a day's short and long labels, a date
 * string and a list of PatientInfo entries, addressed by group and child position. addGroup
 * appends a group and addChild appends a patient to an existing group, so a group must be added
 * before its children. The getters and setters then read or overwrite one field of a group or
 * patient in place. All state is shared by every caller until clear empties it.
 */
package com.zenlano.pc.business;

import java.util.ArrayList;

/** PatientHolder holds list of parallel PatientInfo objects in affiliated groups.
 */
public class PatientHolder{
    
        /**
         * Group positions are indices into this list, in the order addGroup was called.
         */
        static ArrayList<PatientGroup> _groups = new ArrayList<PatientGroup>();
        
        public static void clear()
        {
            // Drops every group and so every patient; positions held from before are no longer
            // valid afterwards.
            _groups.clear();
        }

        /**
         * Each per-patient accessor indexes the group first and then its patients list, so a
         * position out of range in either throws IndexOutOfBoundsException from ArrayList.get.
         */
        public static String getName(int groupPosition, int childPosition) {
            return _groups.get(groupPosition).patients.get(childPosition).name;
        }
        
        public static void setName(int groupPosition, int childPosition, String name) {
            _groups.get(groupPosition).patients.get(childPosition).name = name;
        }
    
        public static String getStatus(int groupPosition, int childPosition) {
            return _groups.get(groupPosition).patients.get(childPosition).status;
        }
        
        public static void setStatus(int groupPosition, int childPosition, String status) {
            _groups.get(groupPosition).patients.get(childPosition).status = status;
        }
        
        public static String getSvc(int groupPosition, int childPosition) {
            return _groups.get(groupPosition).patients.get(childPosition).svc;
        }
        
        public static void setSvc(int groupPosition, int childPosition, String svc) {
            _groups.get(groupPosition).patients.get(childPosition).svc = svc;
        }
    
        public static String getPhone(int groupPosition, int childPosition) {
            return _groups.get(groupPosition).patients.get(childPosition).phone;
        }
        
        public static void setPhone(int groupPosition, int childPosition, String phone) {
            _groups.get(groupPosition).patients.get(childPosition).phone = phone;
        }
        
        public static String getStarttime(int groupPosition, int childPosition) {
            return _groups.get(groupPosition).patients.get(childPosition).starttime;
        }
        
        public static void setStarttime(int groupPosition, int childPosition, String starttime) {
            _groups.get(groupPosition).patients.get(childPosition).starttime = starttime;
        }
        
        public static String getEndtime(int groupPosition, int childPosition) {
            return _groups.get(groupPosition).patients.get(childPosition).endtime;
        }
        
        public static void setEndtime(int groupPosition, int childPosition, String endtime) {
            _groups.get(groupPosition).patients.get(childPosition).endtime = endtime;
        }
        
        /**
         * Returns the group object held in the list, so changes made through it show through every
         * accessor.
         */
        public static PatientGroup getGroup(int groupPosition){
            return _groups.get(groupPosition);
        }
    
        public static int getVisitNum(int groupPosition, int childPosition) {
            return _groups.get(groupPosition).patients.get(childPosition).visitNum;
        }
        
        public static void setVisitNum(int groupPosition, int childPosition, int visitNum){
            _groups.get(groupPosition).patients.get(childPosition).visitNum = visitNum;
        }
        
        public static String getDate(int groupPosition, int childPosition) {
            return _groups.get(groupPosition).patients.get(childPosition).sDate;
        }
    
        public static void setDate(int groupPosition, int childPosition, String date) {
            _groups.get(groupPosition).patients.get(childPosition).sDate = date;
        }
    
        public static String getDayShort(int groupPosition) {
            return _groups.get(groupPosition).DAYSHORT;
        }
        
        public static void setDayShort(int groupPosition, String DayShort){
            _groups.get(groupPosition).DAYSHORT = DayShort;
        }
    
        public static String getDayLong(int groupPosition) {
            return _groups.get(groupPosition).DAYLONG;
        }
        
        public static void setDayLong(int groupPosition, String DayLong){
            _groups.get(groupPosition).DAYLONG = DayLong;
        }
        
        public static String getGroupDate(int groupPosition)
        {
            return _groups.get(groupPosition).GROUPDATE;
        }
        
        public static void setGroupDate(int groupPosition, String Date)
        {
            _groups.get(groupPosition).GROUPDATE = Date;
        }
     
        
        /**
         * Number of groups; getChildrenSize gives the patient count of one group.
         */
        public static int getSize() {
            return _groups.size();
        }
     
        public static int getChildrenSize(int group) {
            return _groups.get(group).patients.size();
        }
     
        /**
         * Appends at the end, so the new group's position is the list size before the call; the
         * group starts with no patients.
         */
        public static void addGroup(String DAYSHORT, String DAYLONG, String GROUPDATE) {
            PatientGroup pg = new PatientGroup();
            pg.DAYSHORT = DAYSHORT;
            pg.DAYLONG = DAYLONG;
            pg.GROUPDATE = GROUPDATE;
            _groups.add(pg);
        }
     
        /**
         * The patient stores its own group position in pi.group and is appended at the end, so its
         * child position is the group's size before the call. For example, the third addChild on
         * group 0 gets child position 2.
         */
        public static void addChild(int groupPosition, int visitNum, String sDate, String name, 
                                    String status, String svc, String phone, String starttime,
                                    String endtime) {
            PatientInfo pi = new PatientInfo();
            pi.group = groupPosition;
            pi.visitNum = visitNum;
            pi.sDate = sDate;
            pi.name = name;
            pi.status = status;
            pi.svc = svc;
            pi.phone = phone;
            pi.starttime = starttime;
            pi.endtime = endtime;
            
            // Throws if groupPosition does not name an existing group; no group is created here.
            _groups.get(groupPosition).patients.add(pi);
        }
    
}
