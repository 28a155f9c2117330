package com.zenlano.pc.business;

import com.zenlano.interfaces.HDateTime;
import com.zenlano.interfaces.IBaseView;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.ILocationAPI.LocationProviderType;
import com.zenlano.interfaces.ILocationReadingListener;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.ISystemAPI;
import com.zenlano.interfaces.LocationReading;
import com.zenlano.pc.constants.GPSReadingType;

/**
 * The location readings of the worker and the patients: the parameters every reading is taken
 * with, and the store of the readings in the GPSLocations table (synced up with the visits).
 */
public class PCGPS
{
    private static final long TIMEOUT_MS = 60000;
    private static final float DESIRED_ACCURACY_METERS = 50;
    private static final float REQUIRED_ACCURACY_METERS = 500;

    private final IDatabase _db;
    private final ISystemAPI _system;
    private final ILocationReadingListener _listener;

    public PCGPS(IDatabase db, ISystemAPI system, ILocationReadingListener listener)
    {
        _db = db;
        _system = system;
        _listener = listener;
    }

    public static long getTimeoutMS() { return TIMEOUT_MS; }

    public static float getDesiredAccuracyMeters() { return DESIRED_ACCURACY_METERS; }

    public static float getRequiredAccuracyMeters() { return REQUIRED_ACCURACY_METERS; }

    public static LocationProviderType getLocationProvider() { return LocationProviderType.GPS; }

    /**
     * Stores one reading of the given type for id (the worker's agent id, or the visit of a
     * patient reading). A failed or missing reading is stored too, not valid, with its message.
     */
    public void saveToDB(int id, GPSReadingType type, LocationReading reading)
    {
        IQuery query = _db.createQuery("INSERT INTO GPSLocations (id, type, latitude, longitude, timestamp, valid, msg, elapsedTime)"
                + " VALUES (@id, @type, @latitude, @longitude, @timestamp, @valid, @msg, @elapsedTime)");
        boolean valid = reading != null && reading.isValid();
        HDateTime taken = valid ? reading.Timestamp : new HDateTime();
        query.addParameter("@id", id);
        query.addParameter("@type", type.Code);
        query.addParameter("@latitude", valid ? reading.Latitude : null);
        query.addParameter("@longitude", valid ? reading.Longitude : null);
        query.addParameter("@timestamp", taken);
        query.addParameter("@valid", valid ? 'Y' : 'N');
        query.addParameter("@msg", reading == null ? "No reading" : reading.ErrorMessage);
        query.addParameter("@elapsedTime", reading == null || reading.RequestStart == null || taken == null ? null
                : (int) ((taken.getTime() - reading.RequestStart.getTime()) / 1000));
        _db.execNonQuery(query);
    }

    /**
     * The end of a reading asked for with a GPSReadingRequesterInfo as its tag: the reading is
     * stored for the visit that asked (the worker's readings are taken and stored by the caller).
     * A plain patient reading tells its result on the view; the silent visit start/end readings
     * don't.
     */
    public void onLocationReadingCompleted(IBaseView view, LocationReading reading, Object tag)
    {
        if (!(tag instanceof GPSReadingRequesterInfo) || !((GPSReadingRequesterInfo) tag).isValid())
            return;
        GPSReadingRequesterInfo info = (GPSReadingRequesterInfo) tag;
        if (info.Type == null || info.Type == GPSReadingType.Worker)
            return;
        saveToDB(info.CsvID, info.Type, reading);
        if (info.Type == GPSReadingType.Patient && view != null)
        {
            if (reading != null && reading.isValid())
                view.showMessageBox("GPS Reading successful.");
            else
                view.showMessageBox(reading == null || reading.ErrorMessage == null ? "Unable to obtain a GPS reading"
                        : "GPS: " + reading.ErrorMessage, IBaseView.IconType.ERROR);
        }
    }
}
