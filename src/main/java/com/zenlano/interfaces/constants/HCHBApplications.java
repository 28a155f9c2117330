package com.zenlano.interfaces.constants;

/**
 * The applications built on this code: their application class, the asset file that holds
 * their configuration (server addresses), and the id they give the server.
 */
public enum HCHBApplications
{
    Pointcare("com.zenlano.android.pc.ui.PCApplication", "app.config", 170),
    RSL("com.zenlano.android.rsl.ui.RSLApplication", "rsl_app.config", 171);

    public final String FullyQualifiedApplicationClassName;
    public final String configFileName;
    private final int _applicationID;

    HCHBApplications(String applicationClassName, String configFileName, int applicationID)
    {
        FullyQualifiedApplicationClassName = applicationClassName;
        this.configFileName = configFileName;
        _applicationID = applicationID;
    }

    public int applicationID()
    {
        return _applicationID;
    }
}
