package com.zenlano.pc.clientcalendar.pdgm;

/**
 * The home health resource group of a clinical (C1-C3) and a functional (F1-F3) severity level,
 * named by joining the two.
 */
public enum GrouperScore
{
    C1F1, C1F2, C1F3,
    C2F1, C2F2, C2F3,
    C3F1, C3F2, C3F3
}
