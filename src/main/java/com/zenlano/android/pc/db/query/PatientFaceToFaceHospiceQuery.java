/*
 * Loads PatientFaceToFaceHospice records into PatientFaceToFaceHospice objects, each with its
 * personnel type, documentation method, physician office, worker and medical director joined in.
 * Both load methods add a WHERE clause to the shared SELECT, bind the key as a named parameter,
 * run the query, and pass the result to fillListFromCursor. That method builds one object per row
 * with fillFromCursor and closes the result. Objects come back in the UNCHANGED state. The class
 * only reads data; it holds no insert, update or delete statements.
 */
package com.zenlano.android.pc.db.query;

import com.zenlano.core.BaseQuery;
import com.zenlano.core.LWBase;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.interfaces.lw.PatientFaceToFaceHospice;

import java.util.ArrayList;
import java.util.List;

public final class PatientFaceToFaceHospiceQuery extends BaseQuery {

/**
 * Six left outer joins add lookup data without dropping face-to-face rows that have no match.
 * Physician is joined twice, as P for the office and as MedDir for the medical director, so each
 * copy needs its own alias. WorkerId is matched against both Agents.AgentID and UserLogins.ulid,
 * so one worker id pulls columns from both tables. Columns whose names occur in several tables get
 * a table prefix in their alias, such as PFTFHROWID, FTFPTROWID and PROWID, because fillFromCursor
 * reads values by alias and equal names could not be told apart.
 */
public static final String SelectPatientFaceToFaceHospice = 
                    "SELECT DISTINCT(PFTFH.ROWID) AS PFTFHROWID,"    +
                    "DateEntered AS DateEntered,"    +
                    "DocumentationMethodId AS DocumentationMethodId,"    +
                    "EncounterDate AS EncounterDate,"    +
                    "PFTFH.epiid AS PFTFHepiid,"    +
                    "patientid AS patientid,"    +
                    "PersonnelTypeId AS PersonnelTypeId,"    +
                    "PhysicianOfficeId AS PhysicianOfficeId,"    +
                    "PlannedEncounterDate AS PlannedEncounterDate,"    +
                    "ProcessID AS ProcessID,"    +
                    "UnknownEncounterDate AS UnknownEncounterDate,"    +
                    "WorkerId AS WorkerId,"    +
                    "episodeSOE AS episodeSOE,"    +
                    "episodeEOE AS episodeEOE,"    +
                    "BenefitPeriod AS BenefitPeriod,"    +
                    "episodeStatus AS episodeStatus,"    +
                    "FTFPT.ROWID AS FTFPTROWID,"    +
                    "FTFPT.active AS FTFPTactive,"    +
                    "FTFPT.description AS FTFPTdescription,"    +
                    "FTFPT.id AS FTFPTid,"    +
                    "FTFDM.ROWID AS FTFDMROWID,"    +
                    "FTFDM.active AS FTFDMactive,"    +
                    "FTFDM.description AS FTFDMdescription,"    +
                    "FTFDM.id AS FTFDMid,"    +
                    "P.ROWID AS PROWID,"    +
                    "P.active AS Pactive,"    +
                    "P.Address AS Address,"    +
                    "P.City AS PCity,"    +
                    "P.fax AS fax,"    +
                    "P.FirstName AS PFirstName,"    +
                    "P.LastName AS PLastName,"    +
                    "P.MI AS MI,"    +
                    "P.npiid AS npiid,"    +
                    "P.Phone AS Phone,"    +
                    "P.PhysicianGroup AS PhysicianGroup,"    +
                    "P.PhysicianID AS PhysicianID,"    +
                    "P.PreferredContactMethod AS PreferredContactMethod,"    +
                    "P.RealPhysID AS RealPhysID,"    +
                    "P.Specialty AS Specialty,"    +
                    "P.State AS PState,"    +
                    "P.UPIN AS UPIN,"    +
                    "P.Zip AS PZip,"    +
                    "A.ROWID AS AROWID,"    +
                    "A.active AS Aactive,"    +
                    "AgentID AS AgentID,"    +
                    "A.CITY AS ACITY,"    +
                    "defaultmileagepaymethod AS defaultmileagepaymethod,"    +
                    "discipline AS discipline,"    +
                    "FullName AS FullName,"    +
                    "primaryjobid AS primaryjobid,"    +
                    "A.signaturetitle AS Asignaturetitle,"    +
                    "A.STATE AS ASTATE,"    +
                    "STREET AS STREET,"    +
                    "A.ZIP AS AZIP,"    +
                    "UL.ROWID AS ULROWID,"    +
                    "UL.firstname AS ULfirstname,"    +
                    "isuseractive AS isuseractive,"    +
                    "UL.lastname AS ULlastname,"    +
                    "UL.signaturetitle AS ULsignaturetitle,"    +
                    "ulid AS ulid,"    +
                    "username AS username, " +
            		"PFTFH.MedicalDirectorPoid AS MedicalDirectorPoid, " +
            		"MedDir.FirstName AS MedDirectorFirstName, " +
            		"MedDir.LastName AS MedDirectorLastName, " +
            		"PFTFH.ScheduledTo AS ScheduledTo " +
            		"FROM PatientFaceToFaceHospice as PFTFH  "      +
                     "left outer join FaceToFacePersonnelTypes as FTFPT on FTFPT.id = PFTFH.PersonnelTypeId " +
                     "left outer join FaceToFaceDocumentationMethods as FTFDM on FTFDM.id = PFTFH.DocumentationMethodId " +
                     "left outer join Physician as P on P.PhysicianID = PFTFH.PhysicianOfficeId " +
                     "left outer join Agents as A on A.AgentID = PFTFH.WorkerId " +
                     "left outer join UserLogins as UL on UL.ulid = PFTFH.WorkerId " +
                     "left outer join " +
                     
                     "Physician as MedDir on MedDir.PhysicianID = PFTFH.MedicalDirectorPoid";

	public PatientFaceToFaceHospiceQuery(final IDatabase db)
	{
		super(db);
	}
	
    /**
     * Reads the current row only, after the caller has moved the cursor onto it. Values go to the
     * constructor by position. Adding or moving a column therefore means changing the SELECT
     * alias, this argument list and the constructor parameters in the same order. When a left join
     * finds no match, its columns come back as SQL nulls, and how they convert depends on each
     * getter.
     */
    public static PatientFaceToFaceHospice fillFromCursor(final IQueryResult resultSet)
    {
          PatientFaceToFaceHospice result = new PatientFaceToFaceHospice(
            resultSet.getIntAt("PFTFHROWID"),
            resultSet.getDateTimeAt("DateEntered"),
            resultSet.getIntAt("DocumentationMethodId"),
            resultSet.getDateTimeAt("EncounterDate"),
            resultSet.getIntAt("PFTFHepiid"),
            resultSet.getIntAt("patientid"),
            resultSet.getIntAt("PersonnelTypeId"),
            resultSet.getIntAt("PhysicianOfficeId"),
            resultSet.getDateTimeAt("PlannedEncounterDate"),
            resultSet.getIntAt("ProcessID"),
            resultSet.getCharAt("UnknownEncounterDate"),
            resultSet.getIntAt("WorkerId"),
            resultSet.getDateTimeAt("episodeSOE"),
            resultSet.getDateTimeAt("episodeEOE"),
            resultSet.getIntAt("BenefitPeriod"),
            resultSet.getStringAt("episodeStatus"),
            resultSet.getIntAt("FTFPTROWID"),
            resultSet.getCharAt("FTFPTactive"),
            resultSet.getStringAt("FTFPTdescription"),
            resultSet.getIntAt("FTFPTid"),
            resultSet.getIntAt("FTFDMROWID"),
            resultSet.getCharAt("FTFDMactive"),
            resultSet.getStringAt("FTFDMdescription"),
            resultSet.getIntAt("FTFDMid"),
            resultSet.getIntAt("PROWID"),
            resultSet.getCharAt("Pactive"),
            resultSet.getStringAt("Address"),
            resultSet.getStringAt("PCity"),
            resultSet.getStringAt("fax"),
            resultSet.getStringAt("PFirstName"),
            resultSet.getStringAt("PLastName"),
            resultSet.getCharAt("MI"),
            resultSet.getStringAt("npiid"),
            resultSet.getStringAt("Phone"),
            resultSet.getStringAt("PhysicianGroup"),
            resultSet.getIntAt("PhysicianID"),
            resultSet.getStringAt("PreferredContactMethod"),
            resultSet.getIntAt("RealPhysID"),
            resultSet.getStringAt("Specialty"),
            resultSet.getStringAt("PState"),
            resultSet.getStringAt("UPIN"),
            resultSet.getStringAt("PZip"),
            resultSet.getIntAt("AROWID"),
            resultSet.getCharAt("Aactive"),
            resultSet.getIntAt("AgentID"),
            resultSet.getStringAt("ACITY"),
            resultSet.getStringAt("defaultmileagepaymethod"),
            resultSet.getStringAt("discipline"),
            resultSet.getStringAt("FullName"),
            resultSet.getIntAt("primaryjobid"),
            resultSet.getStringAt("Asignaturetitle"),
            resultSet.getStringAt("ASTATE"),
            resultSet.getStringAt("STREET"),
            resultSet.getStringAt("AZIP"),
            resultSet.getIntAt("ULROWID"),
            resultSet.getStringAt("ULfirstname"),
            resultSet.getCharAt("isuseractive"),
            resultSet.getStringAt("ULlastname"),
            resultSet.getStringAt("ULsignaturetitle"),
            resultSet.getIntAt("ulid"),
            resultSet.getStringAt("username"),
            resultSet.getIntAt("MedicalDirectorPoid"),
            resultSet.getStringAt("MedDirectorFirstName"),
            resultSet.getStringAt("MedDirectorLastName"),
            resultSet.getStringAt("ScheduledTo")
          );
          
          // Marks the object as freshly loaded and unmodified.
          result.setLWState(LWBase.LWStates.UNCHANGED);
            
          return result;
    }

	public static List<PatientFaceToFaceHospice> fillListFromCursor(final IQueryResult resultSet)
	{
		// The row count only presizes the list. The moveNext loop decides how many items are
		// added, and an empty result gives an empty list.
		ArrayList<PatientFaceToFaceHospice> list = new ArrayList<PatientFaceToFaceHospice>(resultSet.getRowCount());
		while(resultSet.moveNext())
			list.add(fillFromCursor(resultSet));
		
		// The result set is closed here, so the caller must not read from it again after this
		// call.
		resultSet.close();
		
		return list;
	}

	/**
	 * The filter names PFTFH.epiid so it applies to the face-to-face row's episode. No ORDER BY is
	 * added, so rows come back in cursor order.
	 */
	public List<PatientFaceToFaceHospice> loadByPatientFaceToFaceHospiceEpiid(int epiid)
	{
	      IQuery query = _db.createQuery(
        SelectPatientFaceToFaceHospice
         + " where PFTFH.epiid = @epiid"		);
// The parameter name must match the @epiid placeholder added to the SQL above.
query.addParameter("@epiid", epiid);

	    IQueryResult resultSet = _db.execQuery(query);
	    
	    return fillListFromCursor(resultSet);
	}
	/**
	 * paid is matched against PFTFH.patientid. The descending sort on episodeSOE returns the
	 * latest episode start first; rows with equal episodeSOE have no set order among themselves.
	 */
	public List<PatientFaceToFaceHospice> loadByPatientFaceToFaceHospicePaid(int paid)
	{
	      IQuery query = _db.createQuery(
        SelectPatientFaceToFaceHospice
         + " where PFTFH.patientid = @paid order by episodeSOE desc"		);
// The parameter name must match the @paid placeholder in the WHERE clause above.
query.addParameter("@paid", paid);

	    IQueryResult resultSet = _db.execQuery(query);
	    
	    return fillListFromCursor(resultSet);
	}
}
