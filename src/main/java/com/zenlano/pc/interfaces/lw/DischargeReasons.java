/*
 * Holds one discharge-reason row: an active flag, a description, a category character, a reason id
 * and a service-line type id. Values are set only through the constructor and there are no
 * setters, so the fields keep their constructed values even though they are not declared final.
 * Several getters use lowercase names such as getactive, getdrcategory and getservicelinetypeid.
 */
package com.zenlano.pc.interfaces.lw;

import com.zenlano.core.LWBase;

public final class DischargeReasons extends LWBase {
   private Character _active;
   private String _Description;
   private Character _drcategory;
   private Integer _ReasonID;
   private Integer _servicelinetypeid;

   public DischargeReasons(Character active, String description, Character drcategory, Integer reasonID, Integer servicelinetypeid) {

      _active = active;
      _Description = description;
      _drcategory = drcategory;
      _ReasonID = reasonID;
      _servicelinetypeid = servicelinetypeid;
   }

   public Character getactive() {
      return _active; 
   }
   
   public String getDescription() {
      return _Description; 
   }
   
   public Character getdrcategory() {
      return _drcategory; 
   }
   
   public Integer getReasonID() {
      return _ReasonID; 
   }
   
   public Integer getservicelinetypeid() {
      return _servicelinetypeid; 
   }
   
}
