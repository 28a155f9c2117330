/*
 * Holds one episode timing row (row id, timing id, description, oasisanswer text and active flag)
 * as values that only the constructor sets, since the class is final and has no setters.
 */
package com.zenlano.pc.interfaces.lw;

import com.zenlano.core.LWBase;

public final class EpisodeTiming extends LWBase
{
    private Integer _ROWID;
    private Integer _EpisodeTimingID;
    private String _Description;
    private String _oasisanswer;
    private Character _active;

    /**
     * Keeps every argument unchanged, null included, so callers must check what they pass.
     */
    public EpisodeTiming(Integer ROWID, Integer EpisodeTimingID, String Description, String oasisanswer, Character active)
    {
        _ROWID = ROWID;
        _EpisodeTimingID = EpisodeTimingID;
        _Description = Description;
        _oasisanswer = oasisanswer;
        _active = active;
    }

    public Integer getROWID() { return _ROWID; }
    public Integer getEpisodeTimingID() { return _EpisodeTimingID; }
    public String getDescription() { return _Description; }
    /**
     * Returns the stored text as passed in.
     */
    public String getoasisanswer() { return _oasisanswer; }
    public Character getactive() { return _active; }
}
