package com.zenlano.pc.interfaces;

/**
 * The patient that the current state is about.
 */
public interface IPatient
{
}
