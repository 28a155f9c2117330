/*
 * Holds four nullable strings on top of LWBase. The no-argument constructor leaves all four null,
 * and the four-argument constructor fills them by position without calling updateLWState. Each
 * setter stores its value first and then calls updateLWState, so anything that method does sees
 * the new value.
 */
package com.zenlano.pc.interfaces.lw;

import com.zenlano.core.LWBase;

public final class AgentDashboard extends LWBase
{
    private String  _value1;
    private String  _value2;
    private String  _value3;
    private String  _variable;

    public AgentDashboard() {}

    public AgentDashboard(String value1, String value2, String value3, String variable)
    {
        _value1 = value1;
        _value2 = value2;
        _value3 = value3;
        _variable = variable;
    }

    public String getvalue1() { return _value1; }
    public void setvalue1(String value1) { _value1 = value1; updateLWState(); }

    public String getvalue2() { return _value2; }
    public void setvalue2(String value2) { _value2 = value2; updateLWState(); }

    public String getvalue3() { return _value3; }
    public void setvalue3(String value3) { _value3 = value3; updateLWState(); }

    public String getvariable() { return _variable; }
    public void setvariable(String variable) { _variable = variable; updateLWState(); }
    
}
