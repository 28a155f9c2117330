/*
 * Authentication factor kinds, each with a fixed int code from 1 to 10 and a reverse lookup.
 */
package com.zenlano.interfaces.constants;

public enum AuthenticationFactorType {
    
    RandomPadding(1),
    Password(2),
    OneTimePassword(3),
    NewPassword(4),

    DeviceToken(5),
    DeviceId(6),
    DevicePersistentInfo(7),
    DeviceNonPersistentInfo(8),
    Username(9),
    DEVICE_API_KEY(10),
    ;
    
    private final int code;
    private AuthenticationFactorType(int code){
        this.code = code;
    }
    public int getCode(){
        return this.code;
    }
    public static AuthenticationFactorType lookupCode(int code){
        // The int is narrowed to a byte before matching. So 258 becomes 2 and finds Password,
        // while 0, 11 or any code that narrows outside 1 to 10 returns null.
        byte codeb = (byte)code;
        for (AuthenticationFactorType agencyMatrixCodeBehavior : AuthenticationFactorType.values()) {
            if (agencyMatrixCodeBehavior.getCode() == codeb){
                return agencyMatrixCodeBehavior;
            }
        }
        return null;
    }
}
