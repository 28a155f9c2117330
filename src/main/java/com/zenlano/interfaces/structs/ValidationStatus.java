/*
 * Ranks validation outcomes by a numeric severity (OK 0, warning 1, hard stop 2), and isWorseThan
 * compares two outcomes by that number.
 */
package com.zenlano.interfaces.structs;

public enum ValidationStatus
{
    VALIDATION_OK(0),
    VALIDATION_WARNING(1),
    VALIDATION_HARD_STOP(2);
    
    private final int _severity; 

    public int get_severity() {
		return _severity;
	}
        
    ValidationStatus(int severity)
    {
        _severity = severity;
    }
    
    /**
     * A strict comparison, so a status is never worse than itself.
     */
    public boolean isWorseThan(ValidationStatus other)
    {
        return this.get_severity() > other.get_severity();
    }
}
