package com.zenlano.interfaces.constants;

public enum HCHBBroadcastAction {
    BroadcastCheckIn("com.zenlano.application.CheckIn");

    public final String Name;

    private HCHBBroadcastAction(String name) {
       Name =  name;
    }

    /**
     * Matches the action string, not the constant name, exactly and case-sensitively.
     * "com.zenlano.application.CheckIn" finds BroadcastCheckIn, while "BroadcastCheckIn" or null
     * gives null.
     */
    public static HCHBBroadcastAction findByName(String name){
        HCHBBroadcastAction broadcastAction = null;
        if(name != null) {
            for (HCHBBroadcastAction action : HCHBBroadcastAction.values()) {
                if (action.Name.equals(name)) {
                    broadcastAction = action;
                    break;
                }
            }
        }
        return broadcastAction;
    }
}
