package com.zenlano.pc.business.presenters.wounds;

/**
 * Told when a wound is picked on a wound report page; the report pages keep it for their links.
 */
public interface IWoundClicked
{
}
