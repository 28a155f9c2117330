/*
 * Lets any type expose a single visit date as an HDateTime.
 */
package com.zenlano.pc.interfaces;

import com.zenlano.interfaces.HDateTime;

public interface IVisitDateEntity
{
    public HDateTime getVisitDate();
}
