/*
 * Reads and writes order records in NewOrders, joined with NewOrderDetail on orderid, and answers
 * the questions an order screen asks about a visit or an episode. Static helpers turn a result row
 * into a NewOrders object and save one according to its LW state: insert when NEW, update by ROWID
 * when CHANGED, delete when DELETED, then mark it UNCHANGED. Instance methods use the database
 * given to the constructor and, for visit-scoped lookups, its csvid. useTemplate caches two flags
 * that isReadOnly depends on. Other methods find or revert the meds, supplies, calendar, vital
 * sign, level of care and PRN allotment rows linked to orders, manage NDP form answers and build
 * wound-related order summaries, often by delegating to sibling query classes.
 */
package com.zenlano.android.pc.db.query;

import com.zenlano.core.Address;
import com.zenlano.core.BaseQuery;
import com.zenlano.core.LWBase;
import com.zenlano.core.Logger;
import com.zenlano.core.Utilities;
import com.zenlano.interfaces.HDateTime;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.constants.OrderType;
import com.zenlano.pc.constants.VisitClockEvent;
import com.zenlano.pc.constants.VisitFormat;
import com.zenlano.pc.interfaces.INewOrdersQuery;
import com.zenlano.pc.interfaces.INewWoundRelatedOrder;
import com.zenlano.pc.interfaces.IWoundRelatedOrder;
import com.zenlano.pc.interfaces.IWoundRelatedOrdersQuery;
import com.zenlano.pc.interfaces.formrunner.FormType;
import com.zenlano.pc.interfaces.lw.FormAnswers;
import com.zenlano.pc.interfaces.lw.IFormAnswers;
import com.zenlano.pc.interfaces.lw.NewOrderDetailLW;
import com.zenlano.pc.interfaces.lw.NewOrders;
import com.zenlano.pc.interfaces.lw.OrderTypes;
import com.zenlano.pc.interfaces.lw.PatientPathways;
import com.zenlano.pc.interfaces.lw.Physician;
import com.zenlano.pc.interfaces.lw.wounds.NewWoundRelatedOrder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * One object serves both INewOrdersQuery and IWoundRelatedOrdersQuery, so both views share the
 * same database handle and csvid.
 */
public class NewOrdersQuery extends BaseQuery implements INewOrdersQuery, IWoundRelatedOrdersQuery
{
	/**
	 * With this constructor csvid is -1, and the visit-scoped lookups (USE_TEMPLATE_SQL,
	 * getNDPList by flag, getOrderTypeForOtherReadOnlyVisit, getVisitBeginTime) bind -1 instead of
	 * a real visit id.
	 */
	public NewOrdersQuery(final IDatabase db)
	{
		super(db);
		_csvid = -1;
		// Both flags start null, meaning not yet loaded, so the first useTemplate call always
		// queries the database.
		_useTemplate = null;
		_readOnly = null;
	}
	public NewOrdersQuery(final IDatabase db, final int csvid)
	{
	    super(db);
		_useTemplate = null;
		_readOnly = null;
	    _csvid = csvid;
	}

    private int _csvid;
    /**
     * Cached result of useTemplate: null until the first lookup, then true only when the visit's
     * new-order type has UseTemplate exactly 'Y'.
     */
    private Boolean _useTemplate;
    /**
     * Set in the same step as _useTemplate: true when the visit has a row joined to an order type,
     * false when it has none.
     */
    private Boolean _readOnly;

	/**
	 * Finds the order type chosen for the visit through Patients1.NewOrderTypeID; there is no row
	 * when the visit or its type id has no match.
	 */
	static final String USE_TEMPLATE_SQL = "SELECT ot.UseTemplate FROM Patients1 p JOIN OrderTypes ot ON (p.NewOrderTypeID = ot.TypeID) WHERE (p.csvid = @csvid)";
	/**
	 * Lists treatment codes whose NDP question was answered '2', after trimming, among the visit's
	 * answers of form type 'N'. Treat is fixed to 0, and the column order matches the positional
	 * reads in getNDPList.
	 */
	static final String GET_NDPS_SQL = "SELECT tc.tc_id, tc.TcCode, tc.OrderText, tc.GoalText, 0 AS Treat, q.QUESTIONID FROM TreatmentCodes tc, FormAnswers fa, Questions q WHERE (rtrim(ltrim(fa.Answer)) = '2') AND (fa.QuestionId = q.QuestionID) AND (q.q_tcid = tc.tc_id) AND (fa.FType = 'N') AND (fa.csvid = @csvid) ORDER BY tc.TcCode ASC";
	/**
	 * Returns the same rows as GET_NDPS_SQL, but PatientTreatmentCodes text and Treat for the
	 * visit's episode override the treatment code defaults when such a row exists. The LEFT JOIN
	 * keeps codes that have none.
	 */
	static final String GET_NDPS_POCUPDAE_ORDER_SQL = "SELECT tc.tc_id, tc.TcCode, IFNULL(PTC.OrderText,tc.OrderText), IFNULL(PTC.GoalText,tc.GoalText), IFNULL(PTC.Treat,0) AS Treat, q.QUESTIONID FROM FormAnswers fa INNER JOIN Patients1 p1 ON p1.csvid = fa.csvid INNER JOIN Questions q ON q.QuestionID = fa.QuestionID INNER JOIN TreatmentCodes tc ON tc.tc_id = q.q_tcid LEFT JOIN PatientTreatmentCodes PTC ON PTC.tc_id = tc.tc_id AND PTC.epiid = p1.epiid WHERE (rtrim(ltrim(fa.Answer)) = '2') AND (fa.FType = 'N') AND (fa.csvid = @csvid) ORDER BY tc.TcCode ASC";
	static final String GET_VISIT_FORMATS_FOR_EPISODE_SQL = "SELECT distinct pointcareformat FROM Patients1 as p1 INNER JOIN SERVICECODES as sc ON p1.svccode = sc.svccode  WHERE (epiid=@epiid) AND (@currentdate >= VisitDate)";
	/**
	 * Each of the three GET_MODIFIED_RECORDS queries only tests existence: any row in the episode
	 * whose transtype is not 'S'.
	 */
	static final String GET_MODIFIED_RECORDS_MEDS = "SELECT 1 FROM PATIENTMEDS WHERE (epiid = @epiid) AND (transtype != 'S')";
	static final String GET_MODIFIED_RECORDS_SUPPLIES = "SELECT 1 FROM PATIENTSUPPLIES WHERE (epiid = @epiid) AND (transtype != 'S')";
	static final String GET_MODIFIED_RECORDS_VSP = "SELECT 1 FROM VITALSIGNPARAMETERS WHERE (epiid = @epiid) AND (transtype != 'S')";
	/**
	 * Order ids, without duplicates, that own supply rows in the episode with transtype other than
	 * 'S'.
	 */
	static final String GET_ORDERIDS_WITH_MODIFIED_SUPPLIES = "SELECT DISTINCT orderid FROM PATIENTSUPPLIES WHERE epiid = @epiid AND transtype != 'S'";

	/**
	 * Each GET_ORDER_HAS query has its own parameter name and yields 1 when the order owns at
	 * least one row in that table. getOrderReasonsForOrderID treats a null scalar as none.
	 */
	static final String GET_ORDER_HAS_MEDS = "SELECT 1 FROM PATIENTMEDS WHERE ORDERID = @medsorderid ";
        static final String GET_ORDER_HAS_SUPPLIES = "select 1 FROM PATIENTSUPPLIES WHERE ORDERID = @suppliesorderid ";
        static final String GET_ORDER_HAS_LOC = "SELECT 1 from PATIENTLEVELOFCARE where orderid=@locorderid ";
        static final String GET_ORDER_HAS_VSP = "select 1 from VITALSIGNPARAMETERS where orderid = @vsporderid";
        static final String GET_ORDER_HAS_CALENDAR = "select 1 from PATIENTCALENDAR where orderid = @calendarorderid ";
        static final String GET_ORDER_HAS_PRNALLOTMENT = "SELECT 1 from PATIENTPRNALLOTMENT where OrderID=@prnAllotmentOrderID ";
        /**
         * Reads the six reason columns of every order in the episode, in the order
         * getOtherOrderReasonFlags reads them by position.
         */
        static final String GET_ORDER_REASONS_FOR_EPISODE = "SELECT Meds, Supplies, Calendar, VSParms, LevelOfCare, PRNAllotment FROM NewOrders WHERE (clientepiid=@epiid)";
        /**
         * Six statements, each with one %s for the order id, set VisitStatus to 'C' and csvid to
         * -1 on the order and its linked rows. updateOrderOutsideVisit fills all six with the same
         * escaped id.
         */
        static final String UPDATE_ORDER_OUTSIDE_VISIT = "UPDATE NEWORDERS SET VISITSTATUS = 'C',csvid = -1 WHERE ORDERID = '%s';" + //1
                "UPDATE NEWORDERDETAIL SET VISITSTATUS = 'C',csvid = -1 WHERE ORDERID = '%s';"  + //2
                "UPDATE PATIENTSUPPLIES SET VISITSTATUS = 'C',csvid = -1 WHERE ORDERID = '%s';" + //3
                "UPDATE PATIENTMEDS SET VISITSTATUS = 'C',csvid = -1 WHERE ORDERID = '%s';" + //4
                "UPDATE VITALSIGNPARAMETERS SET VISITSTATUS ='C',csvid = -1 where orderid = '%s';" + //5
                "UPDATE PATIENTCALENDAR SET VISITSTATUS = 'C',csvid = -1 where orderid = '%s'"; //6

	/**
	 * Gets the joined NewOrders / NewOrderDetails on orderid.
	 */
	public static final String SelectNewOrders = "SELECT "
        +     "NO.ROWID AS ROWID,"
        +    "abnAnswer AS abnAnswer,"
        +    "Calendar AS Calendar,"
        +    "clientepiid AS clientepiid,"
        +    "CopyToID AS CopyToID,"
        +    "NO.csvid AS csvid,"
        +    "LevelOfCare AS LevelOfCare,"
        +    "Meds AS Meds,"
        +    "PRNAllotment AS PRNAllotment,"
        +    "OrderDate AS OrderDate,"
        +    "NO.orderid AS orderid,"
        +    "OrderTypeID AS OrderTypeID,"
        +    "readtophysician AS readtophysician,"
        +    "SendToFacility AS SendToFacility,"
        +    "SendToID AS SendToID,"
        +    "SendToPhysician AS SendToPhysician,"
        +    "Supplies AS Supplies,"
        +    "NO.VisitStatus AS VisitStatus,"
        +    "VSParms AS VSParms,"
        +    "WoundCareOrder AS WoundCareOrder, "
        +    "Pathwayid AS Pathwayid, "
        +    "VerbalOrder AS VerbalOrder, "
        +    "VerbalOrderDate AS VerbalOrderDate, "
        +    "OrderText, "
        +    "orderguid "
        + "FROM NewOrders as NO "
        + "LEFT JOIN NewOrderDetail NOD ON NO.orderid = NOD.orderid ";
	
	/**
	 * The column list and the @ names must stay in step with each other and with the keys saveLW
	 * puts in its NEW branch. ROWID is not listed, so the database assigns it, and insertRow's
	 * result becomes the object's ROWID.
	 */
	public static final String InsertNewOrders = " INSERT INTO NewOrders ( "
			+ "abnAnswer,"
			+ "Calendar,"
			+ "clientepiid,"
			+ "CopyToID,"
			+ "csvid,"
			+ "LevelOfCare,"
			+ "Meds,"
			+ "PRNAllotment,"
			+ "OrderDate,"
			+ "orderid,"
			+ "OrderTypeID,"
			+ "readtophysician,"
			+ "SendToFacility,"
			+ "SendToID,"
			+ "SendToPhysician,"
			+ "Supplies,"
			+ "VisitStatus,"
			+ "VSParms,"
			+ "WoundCareOrder,"
			+ "Pathwayid,"
			+ "VerbalOrder,"
			+ "VerbalOrderDate,"
            + " orderguid"
		+ ") VALUES ("
			+ "@abnAnswer," 
			+ "@Calendar," 
			+ "@clientepiid," 
			+ "@CopyToID," 
			+ "@csvid,"
			+ "@LevelOfCare,"
			+ "@Meds,"
			+ "@PRNAllotment,"
			+ "@OrderDate," 
			+ "@orderid," 
			+ "@OrderTypeID,"
			+ "@readtophysician," 
			+ "@SendToFacility," 
			+ "@SendToID," 
			+ "@SendToPhysician,"
			+ "@Supplies,"
			+ "@VisitStatus," 
			+ "@VSParms," 
			+ "@WoundCareOrder,"
			+ "@Pathwayid," 
			+ "@VerbalOrder," 
			+ "@VerbalOrderDate,"
            + "@orderguid"
			+ ")" ;

	/**
	 * Rewrites every column, orderid included, of the row chosen by ROWID. orderguid is not in the
	 * SET list, so an update never changes it.
	 */
	public static final String UpdateNewOrders = " UPDATE NewOrders SET " 
			+ "abnAnswer = @abnAnswer," 
			+ "Calendar = @Calendar," 
			+ "clientepiid = @clientepiid," 
			+ "CopyToID = @CopyToID," 
			+ "csvid = @csvid," 
			+ "LevelOfCare = @LevelOfCare," 
			+ "Meds = @Meds," 
			+ "PRNAllotment = @PRNAllotment," 
			+ "OrderDate = @OrderDate," 
			+ "orderid = @orderid," 
			+ "OrderTypeID = @OrderTypeID," 
			+ "readtophysician = @readtophysician," 
			+ "SendToFacility = @SendToFacility," 
			+ "SendToID = @SendToID," 
			+ "SendToPhysician = @SendToPhysician," 
			+ "Supplies = @Supplies," 
			+ "VisitStatus = @VisitStatus," 
			+ "VSParms = @VSParms," 
			+ "WoundCareOrder = @WoundCareOrder," 
			+ "Pathwayid = @Pathwayid," 
			+ "VerbalOrder = @VerbalOrder," 
			+ "VerbalOrderDate = @VerbalOrderDate" 
			+ " WHERE ROWID = @ROWID";

    /**
	 * Fill the NewOrders object from the cursor.
	 */
    public static NewOrders fillFromCursor(final IQueryResult reader)
    {
        // Columns are read by the aliases in SelectNewOrders, so the reader must come from a query
        // built on that SELECT. Arguments follow the NewOrders constructor's order, where swapping
        // two int columns would still compile but mislabel data. The object is then marked
        // UNCHANGED, so saving it again with no edits writes nothing.
        final NewOrders o = new NewOrders(
    		reader.getIntAt("ROWID"),
            reader.getStringAt("abnAnswer"),
            reader.getIntAt("Calendar"),
            reader.getIntAt("clientepiid"),
            reader.getIntAt("CopyToID"),
            reader.getIntAt("csvid"),
            reader.getIntAt("LevelOfCare"),
            reader.getIntAt("Meds"),
            reader.getIntAt("PRNAllotment"),
            reader.getDateTimeAt("OrderDate"),
            reader.getStringAt("orderid"),
            reader.getIntAt("OrderTypeID"),
            reader.getStringAt("readtophysician"),
            reader.getCharAt("SendToFacility"),
            reader.getIntAt("SendToID"),
            reader.getCharAt("SendToPhysician"),
            reader.getIntAt("Supplies"),
            reader.getCharAt("VisitStatus"),
            reader.getIntAt("VSParms"),
            reader.getCharAt("WoundCareOrder"),
            reader.getIntAt("Pathwayid"),
            reader.getCharAt("VerbalOrder"),
            reader.getDateTimeAt("VerbalOrderDate"),
            reader.getStringAt("OrderText"),
            reader.getStringAt("orderguid")
            );
	    // Set the state for the lw object
	    o.setLWState(NewOrders.LWStates.UNCHANGED);
	    return o;
    }
    
    /**
     * Reads from the reader's current position to the end and then closes it, so the caller must
     * not use the reader afterwards. An empty result gives an empty list, and the row count only
     * presizes it.
     */
    public static List<NewOrders> fillListFromCursor(final IQueryResult oReader)
    {
        final List<NewOrders> alNewOrders = new ArrayList<NewOrders>(oReader.getRowCount());
        
        while (oReader.moveNext())
        {
        	alNewOrders.add(fillFromCursor(oReader));
        }
        
        oReader.close();
        
        return alNewOrders;
    }
    
    /**
     * Saves one order according to its LW state and then marks it UNCHANGED. An UNCHANGED order
     * matches no case and only has its state reset. After a delete the object stays in memory, so
     * callers holding it in a list must drop it themselves.
     */
    public static void saveLW(final IDatabase db, final NewOrders order)
    {
        // A readtophysician longer than two characters is cut to its first character and logged
        // before it is written; for example "ABC" is stored as "A".
        if (order.getreadtophysician() != null && order.getreadtophysician().length() > 2)
        {
           order.setreadtophysician(order.getreadtophysician().substring(0, 1));
           Logger.wtf("NewOrders", "Invalid setreadtophysician length");
        }

        HashMap<String, Object> params;
        // A plain BaseQuery on the given database runs the insert, update or delete, so this
        // static method needs no NewOrdersQuery instance.
        BaseQuery qry = new BaseQuery(db);

        switch (order.getLWState())
        {
            // Every key put here must match a placeholder in InsertNewOrders, orderguid included.
            case NEW:
                params = new HashMap<String, Object>();
                params.put("@abnAnswer", order.getabnAnswer());
                params.put("@Calendar", order.getCalendar());
                params.put("@clientepiid", order.getclientepiid());
                params.put("@CopyToID", order.getCopyToID());
                params.put("@csvid", order.getcsvid());
				params.put("@LevelOfCare", order.getLevelOfCare());
				params.put("@Meds", order.getMeds());
				params.put("@PRNAllotment", order.getPRNAllotment());
                params.put("@OrderDate", order.getOrderDate());
                params.put("@orderid", order.getorderid());
                params.put("@OrderTypeID", order.getOrderTypeID());
                params.put("@readtophysician", order.getreadtophysician());
                params.put("@SendToFacility", order.getSendToFacility());
                params.put("@SendToID", order.getSendToID());
                params.put("@SendToPhysician", order.getSendToPhysician());
				params.put("@Supplies", order.getSupplies());
				params.put("@VisitStatus", order.getVisitStatus());
                params.put("@VSParms", order.getVSParms());
                params.put("@WoundCareOrder", order.getWoundCareOrder());
                params.put("@Pathwayid", order.getPathwayId());
                params.put("@VerbalOrder", order.getVerbalOrder());
                params.put("@VerbalOrderDate", order.getVerbalOrderDateTime());
                params.put("@orderguid", order.getOrderGUID());

                // The id returned by insertRow is narrowed to int and kept, so a later CHANGED or
                // DELETED save targets this same row.
                order.setROWID((int)qry.insertRow(InsertNewOrders, params));
                break;
            // Same values as NEW plus @ROWID and without @orderguid, matching the placeholders of
            // UpdateNewOrders.
            case CHANGED:
                params = new HashMap<String, Object>();
                params.put("@ROWID", order.getROWID());
                params.put("@abnAnswer", order.getabnAnswer());
                params.put("@Calendar", order.getCalendar());
                params.put("@clientepiid", order.getclientepiid());
                params.put("@CopyToID", order.getCopyToID());
                params.put("@csvid", order.getcsvid());
				params.put("@LevelOfCare", order.getLevelOfCare());
				params.put("@Meds", order.getMeds());
				params.put("@PRNAllotment", order.getPRNAllotment());
                params.put("@OrderDate", order.getOrderDate());
                params.put("@orderid", order.getorderid());
                params.put("@OrderTypeID", order.getOrderTypeID());
                params.put("@readtophysician", order.getreadtophysician());
                params.put("@SendToFacility", order.getSendToFacility());
                params.put("@SendToID", order.getSendToID());
                params.put("@SendToPhysician", order.getSendToPhysician());
				params.put("@Supplies", order.getSupplies());
				params.put("@VisitStatus", order.getVisitStatus());
                params.put("@VSParms", order.getVSParms());
                params.put("@WoundCareOrder", order.getWoundCareOrder());
                params.put("@Pathwayid", order.getPathwayId());
                params.put("@VerbalOrder", order.getVerbalOrder());
                params.put("@VerbalOrderDate", order.getVerbalOrderDateTime());

                qry.updateRow(UpdateNewOrders, params);
                break;
            // Removes the NewOrders row by ROWID only; detail and linked rows are handled by other
            // methods.
            case DELETED:
                qry.deleteRow(order.getROWID(), "NewOrders");
                break;
        }

        order.setLWState(NewOrders.LWStates.UNCHANGED);
    }
    
	/**
	 * Saves each order in list order, noting the DELETED ones before saving, because saveLW resets
	 * their state to UNCHANGED. Those are then removed from the caller's list, which therefore has
	 * to be modifiable.
	 */
	public static void saveLWList(final IDatabase db, final List<NewOrders> alNewOrders)
    {
    	List<NewOrders> alDeletedNewOrders = new ArrayList<NewOrders>();
    	for(NewOrders o : alNewOrders)
    	{
    		if(o.getLWState() == LWBase.LWStates.DELETED)
    		{
    			alDeletedNewOrders.add(o);
    		}
    		saveLW(db, o);
        }
    	
    	// Removal runs after the for-each loop, since changing the list inside that loop would
    	// break its iteration.
    	for(int i=0; i<alDeletedNewOrders.size(); i++)
    	{
    		alNewOrders.remove(alDeletedNewOrders.get(i));
        }
    }

	/**
	 * NOTE that this overload incorporates the NewOrderDetails record if it exists
	 */
    public NewOrders loadByCsvid(final int csvid)
    {
        // SelectNewOrders ends with a space, so the WHERE clause can be appended directly. Returns
        // null when no order row has this csvid, otherwise one NewOrders built from the row the
        // reader holds, and closes the reader in both cases.
        IQuery cmdQuery = _db.createQuery(SelectNewOrders + "WHERE NO.csvid = @csvid");
        cmdQuery.addParameter("@csvid", csvid);
        final IQueryResult reader = _db.execSingleResult(cmdQuery);
        final NewOrders returnRecord = reader.hasRows() ? fillFromCursor(reader) : null;
        reader.close();
        return returnRecord;
    }

	/**
	 * NOTE that this overload incorporates the NewOrderDetails record if it exists
	 */
    public NewOrders loadByOrderID(final String orderID)
    {
        // Same flow as loadByCsvid, keyed on orderid instead of csvid.
        IQuery cmdQuery = _db.createQuery(SelectNewOrders + "WHERE NO.orderid = @orderID");
        cmdQuery.addParameter("@orderID", orderID);
        final IQueryResult reader = _db.execSingleResult(cmdQuery);
        final NewOrders returnRecord = reader.hasRows() ? fillFromCursor(reader) : null;
        reader.close();
        return returnRecord;
    }
    
    /**
     *  NOTE that this overload incorporates the NewOrderDetails record if it exists
     */
    public List<NewOrders> loadOutOfVisitNewOrders()
    {
        // Selects orders not tied to a visit: csvid -1, as set by updateOrderOutsideVisit, or
        // null. Because of the LEFT JOIN, an order with several detail rows appears once per
        // detail row.
        return fillListFromCursor(
        		_db.execRawQuery(SelectNewOrders + "WHERE NO.csvid IS NULL or NO.csvid = -1"));
	}
    
    /**
     * Removes order header rows only; detail rows for the same csvid are removed through
     * deleteNewOrderDetail.
     */
    public void deleteNewOrderByCsvid(final int csvid)
    {
        IQuery cmdQuery = _db.createQuery("DELETE FROM NewOrders WHERE csvid = @csvid");
        cmdQuery.addParameter("@csvid", csvid);
        _db.execNonQuery(cmdQuery);
    }
    
    /**
     * Deletes only when the episode and order id match and csvid is -1, so an order still bound to
     * a visit is left in place.
     */
    public static void deleteByOrderId(final IDatabase db, final int epiid, final String orderId)
    {
        IQuery cmdQuery = db.createQuery("DELETE FROM NewOrders WHERE (clientepiid = @epiid) AND (orderid = @orderid) AND (csvid=@csvid)");
        cmdQuery.addParameter("@epiid", epiid);
        cmdQuery.addParameter("@orderid", orderId);
        cmdQuery.addParameter("@csvid", -1);
        db.execNonQuery(cmdQuery);
    }

    public void deleteNewOrderDetail(final int csvid)
    {
        IQuery cmdQuery = _db.createQuery("DELETE FROM NewOrderDetail WHERE csvid = @csvid");
        cmdQuery.addParameter("@csvid", csvid);
        _db.execNonQuery(cmdQuery);
    }

    /**
     * Rows with transtype 'S' are kept; only the visit's other plan-of-care order and goal rows
     * are removed.
     */
    public void deletePatientPOCOrdersGoals(final int csvid)
    {
        IQuery cmdQuery = _db.createQuery("DELETE FROM PatientPOCOrdersGoals WHERE csvid = @csvid AND transtype != 'S'");
        cmdQuery.addParameter("@csvid", csvid);
        _db.execNonQuery(cmdQuery);
    }
    
        /**
         * Creates a new Order ID: month/day/year hours:minutes:seconds followed by the account id.
         * @param accountId Account group id
		 * @return Format-compliant orderID
		 */
    public static String createOrderId(final int accountId)
    {
            // Example: March 7, 09:05:02 and account 42 give "03/07/<year> 09:05:0242" (getMonth counts from 0).
            // Seconds and account id are joined with no separator, and the year is padded to at
            // least two digits. Two ids made in the same second for the same account are equal.
            HDateTime dateTime = new HDateTime();
            return String.format("%02d/%02d/%02d %02d:%02d:%02d%d", dateTime.getMonth() + 1, dateTime.getDay(), dateTime.getYear(), dateTime.getHours(), dateTime.getMinutes(), dateTime.getSeconds(), accountId);
    }

    @Override
    public Address getPhysicianAddress(int physicianid)
    {
        // Builds an Address from the physician record with an empty string as the third field, or
        // returns null when no physician has this id.
        PhysicianQuery physicianQuery = new PhysicianQuery(_db);
        Physician physician = physicianQuery.loadSinglePhysician(physicianid);
        if(physician == null)
        {
            return null;
        }
       return new Address(physician.getFullNameReversedWithDegree(), physician.getAddress(), "", physician.getCity(), physician.getState(), physician.getZip(), physician.getPhone(), physician.getfax());
    }

	@Override
	public List<OrderTypes> getOrderTypeForWaiverRocVisitReadOnly(boolean allowEmergentPRNOrders) {
		// The three order type lookups delegate to OrderTypesQuery on the same database.
		OrderTypesQuery typesQuery = new OrderTypesQuery(_db);
		return typesQuery.getOrderTypeForWaiverRocVisitReadOnly(allowEmergentPRNOrders);
	}

	@Override
	public List<OrderTypes> getOrderTypeForOtherReadOnlyVisit(int serviceLineType, boolean isAllowPlanOfCareUpdateOrderType, boolean allowEmergentPRNOrders){
		OrderTypesQuery typesQuery = new OrderTypesQuery(_db);
		// This variant passes the instance csvid along; the other two lookups do not use it.
		return typesQuery.getOrderTypeForOtherReadOnlyVisit(_csvid, serviceLineType, isAllowPlanOfCareUpdateOrderType, allowEmergentPRNOrders);
	}

	@Override
	public List<OrderTypes> getOrderTypes(int serviceLineType, boolean isAllowPlanOfCareUpdateOrderType, boolean allowEmergentPRNOrders){
		OrderTypesQuery typesQuery = new OrderTypesQuery(_db);
		return typesQuery.getOrderTypes(serviceLineType, isAllowPlanOfCareUpdateOrderType, allowEmergentPRNOrders);
	}

	@Override
	public boolean isReadOnly()
	{
		// Runs useTemplate without forcing so _readOnly is filled on first use. Later calls return
		// the cached value without a query, and since useTemplate always sets both fields
		// together, the unboxing below never meets null.
		this.useTemplate(false);
		return _readOnly;
	}

	/**
	 * Queries only when nothing is cached or force is true. Examples: an order type with
	 * UseTemplate 'Y' gives true and read-only; 'N' gives false but still read-only; a visit with
	 * no joined type gives false for both flags.
	 */
	@Override
	public boolean useTemplate(boolean force)
	{
		if (_useTemplate == null || force)
		{
			IQuery cmd = _db.createQuery(USE_TEMPLATE_SQL);

			cmd.addParameter("@csvid", _csvid);
			IQueryResult reader = _db.execSingleResult(cmd);

			if (reader.hasRows())
			{
				// Any value other than exactly 'Y', null included, counts as false.
				_useTemplate = "Y".equals(reader.getStringAt(0));
				_readOnly = true;
			}
			else
			{
				_readOnly = false;
				_useTemplate = false;
			}
			reader.close();
		}
		return _useTemplate;
	}

	@Override
	public List<INewOrdersQuery.NDP> getNDPList(boolean isPOCUpdateOrderType)
	{
		// Plan-of-care update orders use the PatientTreatmentCodes-aware query, others use the
		// plain one. Each row becomes an NDP read by column positions 0 to 5, so both SELECT lists
		// must keep that order.
		IQuery cmd = _db.createQuery(isPOCUpdateOrderType ? NewOrdersQuery.GET_NDPS_POCUPDAE_ORDER_SQL : NewOrdersQuery.GET_NDPS_SQL);
		cmd.addParameter("@csvid", _csvid);
		IQueryResult reader = _db.execQuery(cmd);

		List<INewOrdersQuery.NDP> ndpList = new ArrayList<INewOrdersQuery.NDP>();

		while(reader.moveNext())
		{
			INewOrdersQuery.NDP ndp = new INewOrdersQuery.NDP();
			ndp.setTcid(reader.getIntAt(0));
			ndp.TcCode = reader.getStringAt(1);
			ndp.setOrderText(reader.getStringAt(2));
			ndp.setGoalText(reader.getStringAt(3));
			// Treat arrives as an int and becomes a boolean through Utilities.toBoolean; the plain
			// query always supplies 0.
			ndp.Treat = Utilities.toBoolean(reader.getIntAt(4)) ;
			ndp.Qid = reader.getIntAt(5);
			ndpList.add(ndp);
		}
		reader.close();

        return ndpList;
	} 

	@Override
	public List<INewOrdersQuery.NDP> getNDPList(int epiid, List<Integer> ndpqids) 
	{
		// Looks up NDPs for given question ids within an episode instead of from the visit's
		// answers. The INNER JOIN drops question ids that have no treatment code, and rows come
		// back sorted by TcCode.
		IQuery cmd = _db.createQuery("SELECT tc.tc_id, tc.TcCode, " +
				"IFNULL(PTC.OrderText,tc.OrderText), " +
				"IFNULL(PTC.GoalText,tc.GoalText), " +
				"IFNULL(PTC.Treat,0) AS Treat, " +
				"q.QUESTIONID FROM TreatmentCodes tc " +
				"INNER JOIN QUESTIONS q ON q.q_tcid = tc.tc_id " +
					"AND q.QuestionID IN (@ndpqids) " +
				"LEFT JOIN PatientTreatmentCodes PTC ON PTC.tc_id = tc.tc_id " + 
					"AND PTC.epiid = @epiid " +
				"ORDER BY tc.TcCode ASC");
		// The whole id list is bound to the single IN placeholder as one parameter.
		cmd.addParameter("@ndpqids", ndpqids);
		cmd.addParameter("@epiid", epiid);
		IQueryResult reader = _db.execQuery(cmd);

		List<INewOrdersQuery.NDP> ndpList = new ArrayList<INewOrdersQuery.NDP>();

		while(reader.moveNext())
		{
			INewOrdersQuery.NDP ndp = new INewOrdersQuery.NDP();
			ndp.setTcid(reader.getIntAt(0));
			ndp.TcCode = reader.getStringAt(1);
			ndp.setOrderText(reader.getStringAt(2));
			ndp.setGoalText(reader.getStringAt(3));
			ndp.Treat = Utilities.toBoolean(reader.getIntAt(4)) ;
			ndp.Qid = reader.getIntAt(5);
			ndpList.add(ndp);
		}
		reader.close();

        return ndpList;
	}

	@Override
	public PatientPathways getCurrentNDPFormIDForClient(int epiid, final String disciplinecode)
	{
		PatientPathwaysQuery query = new PatientPathwaysQuery(_db);
		// Returns what PatientPathwaysQuery reports as the current NDP pathway for the episode and
		// discipline code.
		return query.getCurrentNDPForClient(epiid, disciplinecode);
	}
	
	@Override
	public List<NewOrderDetailLW> getOrderDetails(String orderID) 
	{
		NewOrderDetailLWQuery query = new NewOrderDetailLWQuery(_db);
		return query.loadByNewOrderDetailLWOrderID(orderID);
	} 

	@Override
	public HDateTime getVisitBeginTime()
	{
		VisitClockQuery query = new VisitClockQuery(_db);
		// Time of the Begin clock event for this instance's visit.
		return query.getEventTime(_csvid, VisitClockEvent.Begin);
	}

	@Override
	public List<VisitFormat> getVisitFormatsForEpisode(int epiid)
	{
		List<VisitFormat> visitFormats = new ArrayList<VisitFormat>();

		IQuery cmd = _db.createQuery(GET_VISIT_FORMATS_FOR_EPISODE_SQL);
		cmd.addParameter("@epiid", epiid);
		// The current time is bound as @currentdate, so only visits dated up to now count.
		cmd.addParameter("@currentdate", new com.zenlano.interfaces.HDateTime().getTime());

		IQueryResult reader = _db.execQuery(cmd);

		while (reader.moveNext())
		{
			VisitFormat visitFormat = VisitFormat.getVisitFormat(reader.getStringAt(0));
			// Each format string is mapped through VisitFormat.getVisitFormat, and the contains
			// check keeps the list free of duplicates after that mapping.
			if (!visitFormats.contains(visitFormat))
			{
				visitFormats.add(visitFormat);
			}
		}
		reader.close();
		return visitFormats;
	}

	@Override
	public OrderReasonFlags getOtherOrderReasonFlags(int epiid)
	{
		// ORs the flags of all orders in the episode: a flag becomes true when any order stores
		// exactly 1 in that column. For example, orders with Meds 1 and 0 and Supplies 0 and 0
		// give Meds true and Supplies false. With no orders, the five flags set to false here stay
		// false.
		IQuery sql = _db.createQuery(GET_ORDER_REASONS_FOR_EPISODE);
		sql.addParameter("@epiid", epiid);
		IQueryResult reader = _db.execQuery(sql);

		OrderReasonFlags reasons = new OrderReasonFlags();

		reasons.Calendar = false;
		reasons.Meds = false;
		reasons.VSParms = false;
		reasons.Supplies = false;
		reasons.LevelOfCare = false;
		while(reader.moveNext())
		{
			// Columns are read by position in the order of GET_ORDER_REASONS_FOR_EPISODE's SELECT
			// list: Meds, Supplies, Calendar, VSParms, LevelOfCare, PRNAllotment.
			if (reader.getIntAt(0)==1)
				reasons.Meds = true;
			if (reader.getIntAt(1)==1)
				reasons.Supplies = true;
			if (reader.getIntAt(2)==1)
				reasons.Calendar = true;
			if (reader.getIntAt(3)==1)
				reasons.VSParms = true;
			if(reader.getIntAt(4)==1)
				reasons.LevelOfCare = true;
			if(reader.getIntAt(5)==1)
				reasons.PRNAllotment = true;
		}
		reader.close();
		return reasons;
	}
	
	/**
	 * Calendar rows in the episode with transtype other than 'S': any such row, only those tied to
	 * an order id, or only those with a null or empty order id.
	 */
	static final String GET_NON_ORDER_CALENDAR_FOR_EPISODE_OUTSIDE_VISIT = "SELECT 1 FROM PATIENTCALENDAR WHERE epiid = @epiid and transtype != 'S'";
	static final String GET_NON_ORDER_CALENDAR_FOR_EPISODE_INSIDE_VISIT_OLD_EPISODE = "SELECT 1 FROM PATIENTCALENDAR WHERE epiid = @epiid and transtype != 'S' AND (ORDERID is not null and orderid != '')";
	static final String GET_NON_ORDER_CALENDAR_FOR_EPISODE_INSIDE_VISIT_NEW_EPISODE = "SELECT 1 FROM PATIENTCALENDAR WHERE epiid = @epiid and transtype != 'S' AND (ORDERID is null or orderid = '')";
	
	@Override
	public boolean getOrderCalendarOutsideVisit(int epiid)
	{
		// Each of the three calendar checks only reports whether its query returned a row, then
		// closes the reader.
		IQuery query = _db.createQuery(GET_NON_ORDER_CALENDAR_FOR_EPISODE_OUTSIDE_VISIT);
		query.addParameter("@epiid", epiid);
		IQueryResult reader = _db.execSingleResult(query);
		boolean found = reader.hasRows();
		reader.close();
		return found;
	}
	@Override
	public boolean getOrderCalendarInsideVisit(int epiid)
	{
		// Uses the variant that requires a non-null, non-empty ORDERID.
		IQuery query = _db.createQuery(GET_NON_ORDER_CALENDAR_FOR_EPISODE_INSIDE_VISIT_OLD_EPISODE);
		query.addParameter("@epiid", epiid);
		IQueryResult reader = _db.execSingleResult(query);
		boolean found = reader.hasRows();
		reader.close();
		return found;
	}
	@Override
	public boolean getOrderCalendarInsideVisitNewEpisode(int epiid)
	{
		// Uses the variant that requires a null or empty ORDERID.
		IQuery query = _db.createQuery(GET_NON_ORDER_CALENDAR_FOR_EPISODE_INSIDE_VISIT_NEW_EPISODE);
		query.addParameter("@epiid", epiid);
		IQueryResult reader = _db.execSingleResult(query);
		boolean found = reader.hasRows();
		reader.close();
		return found;
	}

	@Override
	public OrderReasonFlags getNonOrderReasons(int epiid)
	{
		// Fills only Meds, Supplies and VSParms from existence checks on the episode; the other
		// flags keep whatever OrderReasonFlags starts with. One reader variable is reused and
		// closed after each check.
		OrderReasonFlags reasons = new OrderReasonFlags();

		IQuery medsQuery = _db.createQuery(GET_MODIFIED_RECORDS_MEDS);
		medsQuery.addParameter("@epiid", epiid);
		IQueryResult reader = _db.execSingleResult(medsQuery);
		reasons.Meds = reader.hasRows();
		reader.close();

		IQuery suppliesQuery = _db.createQuery(GET_MODIFIED_RECORDS_SUPPLIES);
		suppliesQuery.addParameter("@epiid", epiid);
		reader = _db.execSingleResult(suppliesQuery);
		reasons.Supplies = reader.hasRows();
		reader.close();

		IQuery vspQuery = _db.createQuery(GET_MODIFIED_RECORDS_VSP);
		vspQuery.addParameter("@epiid", epiid);
		reader = _db.execSingleResult(vspQuery);
		reasons.VSParms = reader.hasRows();
		reader.close();

		return reasons;
	}

	@Override
	public boolean saveOrder(NewOrders order)
	{
		// Delegates to saveLW and always returns true.
		saveLW(_db, order);
		return true;
	}

    @Override
    public boolean saveOrderDetails(NewOrderDetailLW[] orderDetails){
        // Saves each detail through its own LW state, in array order; always returns true.
        for(NewOrderDetailLW orderDetail : orderDetails){
            NewOrderDetailLWQuery.saveLW(_db, orderDetail);
        }
        return true;
    }

    @Override
    public void deleteOrderDetails(String orderid){
        (new NewOrderDetailLWQuery(_db)).deleteByOrderID(orderid);
    }

    @Override
    public OrderReasonFlags getOrderReasonsForOrderID(String orderid)
	{
		// Unlike getOtherOrderReasonFlags, which reads the flag columns stored on NewOrders, this
		// checks the linked tables directly. Each flag is true when that table has a row with this
		// orderid, which shows up as a non-null result from execIntScalar.
		OrderReasonFlags orderFlags = new OrderReasonFlags();

        IQuery medsFlag = _db.createQuery(GET_ORDER_HAS_MEDS);
        medsFlag.addParameter("@medsorderid", orderid);
        Integer medsresult = this._db.execIntScalar(medsFlag);
        orderFlags.Meds = (medsresult != null);

        IQuery vspFlag = _db.createQuery(GET_ORDER_HAS_VSP);
        vspFlag.addParameter("@vsporderid", orderid);
        Integer vspresult = this._db.execIntScalar(vspFlag);
        orderFlags.VSParms = (vspresult != null);

        IQuery calendarFlag = _db.createQuery(GET_ORDER_HAS_CALENDAR);
        calendarFlag.addParameter("@calendarorderid", orderid);
        Integer calendarresult = this._db.execIntScalar(calendarFlag);
        orderFlags.Calendar = (calendarresult != null);

        IQuery suppliesFlag = _db.createQuery(GET_ORDER_HAS_SUPPLIES);
        suppliesFlag.addParameter("@suppliesorderid", orderid);
        Integer suppliesresult = this._db.execIntScalar(suppliesFlag);
        orderFlags.Supplies = (suppliesresult != null);

        IQuery locFlag = _db.createQuery(GET_ORDER_HAS_LOC);
        locFlag.addParameter("@locorderid", orderid);
        Integer locresult = this._db.execIntScalar(locFlag);
        orderFlags.LevelOfCare = (locresult != null);

        IQuery prnAllotmentFlag = _db.createQuery(GET_ORDER_HAS_PRNALLOTMENT);
        prnAllotmentFlag.addParameter("@prnAllotmentOrderID", orderid);
        Integer prnAllotmentresult = this._db.execIntScalar(prnAllotmentFlag);
        orderFlags.PRNAllotment = (prnAllotmentresult != null);

        return orderFlags;

	}

    @Override
    public void updateOrderOutsideVisit(String orderid)
    {
        // Quotes are doubled so the id cannot break out of its SQL literal
        String safeOrderId = orderid == null ? null : orderid.replace("'", "''");
        // Detaches the order from its visit by running all six UPDATE_ORDER_OUTSIDE_VISIT
        // statements in one raw batch. The id is formatted into the SQL text rather than bound as
        // a parameter, which is why it is escaped first.
        _db.execRawMultiple(String.format(
                UPDATE_ORDER_OUTSIDE_VISIT,
                safeOrderId,
                safeOrderId,
                safeOrderId,
                safeOrderId,
                safeOrderId,
                safeOrderId
                ));
    }

	@Override
	public void cleanupFromErrors(int csvid, int epiid) {
		//Delete order-linked records in these tables for the given visit and episode
		String sql = "DELETE FROM VITALSIGNPARAMETERS " +
				" WHERE csvid = %d AND epiid = %d and LENGTH( TRIM( IFNULL(ORDERID,'') ) ) > 0 ;" + 
				"DELETE FROM PATIENTCALENDAR " +
				" WHERE csvid = %d AND epiid = %d and LENGTH( TRIM( IFNULL(ORDERID,'') ) ) > 0 ;";
		
		_db.execRawMultiple(String.format(sql, csvid, epiid, csvid, epiid, csvid, epiid,
				csvid, epiid));
	}
	
	@Override
	public void cleanupSupplies(int epiID) {
		// Reverts the episode's supply changes through PatientSuppliesQuery.
		PatientSuppliesQuery suppliesQuery = new PatientSuppliesQuery(_db);
		suppliesQuery.revertRecords(epiID);
	}
	
	@Override
	public void deleteNDPsOrder(int csvid, String orderid)
	{
		// Clears the visit's NDP order. NewOrderDetail and non-'S' PatientPOCOrdersGoals rows are
		// cleared for the whole csvid, not just this orderid, while NDP form answers are deleted
		// for this csvid and orderid through both FormAnswersQuery and FormAnswersLocalQuery.
		deleteNewOrderDetail(csvid);
		deletePatientPOCOrdersGoals(csvid);

        FormAnswersQuery faQuery = new FormAnswersQuery(_db);
        faQuery.deleteBy(csvid, orderid, FormType.NDP.getFType());
        FormAnswersLocalQuery faLQuery = new FormAnswersLocalQuery(_db);
        faLQuery.deleteBy(csvid, orderid, FormType.NDP.getFType());
	}

    @Override
    public void saveOrderNDPs(int csvid, String orderid, List<IFormAnswers> ndps)
    {
        // Replaces the NDP answers for the visit and order: existing ones are deleted through both
        // form answer queries, then each given answer is inserted.
        FormAnswersLocalQuery faLQuery = new FormAnswersLocalQuery(_db);
        faLQuery.deleteBy(csvid, orderid, FormType.NDP.getFType());
        FormAnswersQuery faQuery = new FormAnswersQuery(_db);
        faQuery.deleteBy(csvid, orderid, FormType.NDP.getFType());
        for (IFormAnswers ndp : ndps)
        {
            // A null ROWID and a forced NEW state make saveLW insert a fresh row even for an
            // answer loaded from the database. Each element must be a FormAnswers, or the cast
            // below throws ClassCastException.
            ndp.setROWID(null);
            ndp.setLWStateForced(LWBase.LWStates.NEW);
            FormAnswersQuery.saveLW(_db, (FormAnswers) ndp);
        }
    }

    @Override
    public List<IFormAnswers> getOrderNDPs(int csvid, String orderid)
    {
        FormAnswersQuery faQuery = new FormAnswersQuery(_db);
        // Reads the NDP answers for the visit and order back through FormAnswersQuery only.
        return faQuery.loadBy(csvid, FormType.NDP.getFType(), orderid);
    }

    public List<NewOrders> loadByOrderType(int epiid, int orderTypeId)
    {
        // Because of the LEFT JOIN, an order with several detail rows appears once per detail row
        // in the returned list.
        IQuery query = _db.createQuery(SelectNewOrders + " WHERE (clientepiid = @epiid) AND (ordertypeid = @ordertypeid)");
        query.addParameter("@epiid", epiid);
        query.addParameter("@ordertypeid", orderTypeId);
        IQueryResult result = _db.execQuery(query);
        return fillListFromCursor(result);
    }

    @Override
    public void cleanupFromErrorsOutsideVisit(final NewOrders order, int agentId, int csvid, int patId) {

        // Reverts each kind of linked data that the order's flag columns mark as used, where any
        // nonzero value counts. Four reverts work on the whole episode; calendar and level of care
        // use the order id, and calendar also removes visit schedule entries for csvid and order
        // id. For example, an order with Meds 1 and every other flag 0 only reverts meds.
        boolean hasMeds = order.getMeds() != 0;
        boolean hasSupplies = order.getSupplies() != 0;
        boolean hasCalendar = order.getCalendar() != 0;
        boolean hasVSParms = order.getVSParms() != 0;
        boolean hasLevelOfCare = order.getLevelOfCare() != 0;
        boolean hasPRNAllotment = order.getPRNAllotment() != 0;

        if (hasMeds){
            // agentId and patId are used only by the meds revert.
            PatientMedsJoinPatientMedUnderstandingQuery medsQuery =
                    new PatientMedsJoinPatientMedUnderstandingQuery(_db);
            medsQuery.revertRecords(order.getclientepiid(),agentId, patId);
        }

        if (hasSupplies){
            cleanupSupplies(order.getclientepiid());
        }

        if(hasCalendar){
            PatientCalendarQuery calendarQuery = new PatientCalendarQuery(_db);
            calendarQuery.revertRecords(order.getorderid());
            PatientVisitScheduleQuery scheduleQuery = new PatientVisitScheduleQuery(_db);
            scheduleQuery.deleteVisitSchedule(false,csvid,order.getorderid());
        }

        if(hasVSParms){
            VitalSignParametersQuery vspQuery = new VitalSignParametersQuery(_db);
            vspQuery.deleteByEpiid(order.getclientepiid());
        }

        if(hasLevelOfCare){
            PatientLevelOfCareQuery  locQuery = new PatientLevelOfCareQuery(_db);
            locQuery.deleteByOrderId(order.getorderid());
        }

        if(hasPRNAllotment){
            PatientPRNAllotmentQuery  prnQuery = new PatientPRNAllotmentQuery(_db);
            prnQuery.revertPatientPRNAllotment(order.getclientepiid());
        }
    }

    public NewOrders loadIdgMedsConversionOrder(int epiid, String conversionOrderText)
    {
        NewOrders returnRecord = null;
        IQueryResult reader = null;

        try
        {
            // Finds an HPO-type order in the episode whose OrderText equals the given text, or
            // returns null. The finally block closes the reader even when the query or the read
            // throws.
            final IQuery cmdQuery =
                    _db.createQuery(
                            String.format("%s WHERE clientepiid = @epiid AND ordertypeid = @ordertypeid AND OrderText = @orderText",
                                    NewOrdersQuery.SelectNewOrders));
            cmdQuery.addParameter("@epiid", epiid);
            cmdQuery.addParameter("@ordertypeid", OrderType.HPO.ID);
            cmdQuery.addParameter("@orderText", conversionOrderText);
            reader = _db.execSingleResult(cmdQuery);

            if (reader.hasRows())
            {
                returnRecord = NewOrdersQuery.fillFromCursor(reader);
            }
        }
        finally
        {
            if (reader != null)
                reader.close();
        }

        return returnRecord;
    }


	/**
	 * LIMIT 1 stops at the first match, because the caller only checks whether a scalar came back.
	 */
	static final String GET_HAS_WOUND_RELATED_ORDER = "SELECT 1 FROM NewOrders WHERE clientepiid = @epiid AND WoundCareOrder = 'Y' LIMIT 1";
	/**
	 * The LEFT JOIN keeps orders whose type id matches no OrderTypes row, giving them a null
	 * ordertype.
	 */
	static final String GET_WOUND_RELATED_ORDERS = "SELECT DISTINCT NewOrders.orderid, NewOrders.orderguid, " +
			"NewOrders.OrderDate, OrderTypes.Description AS ordertype " +
			"FROM NewOrders LEFT JOIN OrderTypes ON NewOrders.OrderTypeID = OrderTypes.TypeID " +
			"WHERE clientepiid = @epiid AND WoundCareOrder = 'Y'";


    @Override
    public boolean getHasWoundRelatedOrderForEpisode(int episodeId) {
        // True when the episode has at least one order flagged WoundCareOrder 'Y'.
        IQuery cmd = _db.createQuery(GET_HAS_WOUND_RELATED_ORDER);
        cmd.addParameter("@epiid", episodeId);
		return _db.execIntScalar(cmd) != null;
	}

	@Override
	public List<? extends IWoundRelatedOrder> getWoundRelatedOrdersForEpisode(int episodeId)
	{
		// Runs in two passes: headers are loaded with no text, then each header's text is filled
		// from its detail rows, which costs one detail query per order.
		List<NewWoundRelatedOrder> woundRelatedOrderHeaders = getWoundRelatedOrderHeadersForEpisode(episodeId);
		loadWoundRelatedOrderText(woundRelatedOrderHeaders);
		return woundRelatedOrderHeaders;
	}

	public List<String> getOrdersWithModifiedSuppliesByEpiId(final int episodeId){

		final List<String> orderIds = new ArrayList<String>();
		IQueryResult reader = null;
		
		try{
			// Collects order ids with non-'S' supply rows in the episode; the reader is closed in
			// finally even if reading fails.
			IQuery cmdQuery = _db.createQuery(GET_ORDERIDS_WITH_MODIFIED_SUPPLIES);
			cmdQuery.addParameter("@epiid", episodeId);
			reader = _db.execQuery(cmdQuery);
			while(reader.moveNext()){
				orderIds.add(reader.getStringAt("orderid"));
			}
		}
		finally{
			if(reader != null)
				reader.close();
		}
		
		return orderIds;
	}

	@Override
	public IDatabase getDatabase()
	{
		return _db;
	}

	private List<NewWoundRelatedOrder> getWoundRelatedOrderHeadersForEpisode(int episodeId) {
		List<NewWoundRelatedOrder> woundRelatedOrders = new ArrayList<NewWoundRelatedOrder>();
		IQueryResult reader = null;

		try{
			IQuery cmdQuery = _db.createQuery(GET_WOUND_RELATED_ORDERS);
			cmdQuery.addParameter("@epiid", episodeId);
			reader = _db.execQuery(cmdQuery);
			while(reader.moveNext()){

				// Builds one header per row with the order text left null, to be filled by
				// loadWoundRelatedOrderText.
				NewWoundRelatedOrder woundRelatedOrder =
						new NewWoundRelatedOrder(
								reader.getStringAt("orderid"),
								reader.getStringAt("orderguid"),
								null,
								reader.getStringAt("ordertype"),
								reader.getDateTimeAt("OrderDate"));
				woundRelatedOrders.add(woundRelatedOrder);
			}
		}
		finally{
			if(reader != null)
				reader.close();
		}

		return woundRelatedOrders;
	}

	/**
	 * Joins, with line separators between them, the text of each detail that is a general order
	 * (tc id -1) or a wound-related detail with non-empty text. For example, details general "A",
	 * wound-related "B" and non-wound "C" give "A", a separator, then "B". A header with no
	 * matching details gets an empty string.
	 */
	private void loadWoundRelatedOrderText(List<? extends INewWoundRelatedOrder> headers) {
		for (INewWoundRelatedOrder header : headers) {
			List<NewOrderDetailLW> details = getOrderDetails(header.getOrderID());
			StringBuilder sbOrderText = new StringBuilder();
			for (NewOrderDetailLW detail : details) {

				String orderText = detail.getNOD_OrderText();
				boolean isGeneralOrder = detail.getTcId() == -1;
				// isGeneralOrder is tested first, so a general order's text is appended without
				// the emptiness check. For any other detail, a null text would throw at isEmpty.
				boolean isWoundRelatedOrder = !isGeneralOrder && !orderText.isEmpty() && detail.getWoundRelated();
				if (isGeneralOrder || isWoundRelatedOrder) {
					// A separator goes only before the second and later pieces, so the text never
					// starts with one.
					if (sbOrderText.toString().length() > 0) {
						sbOrderText.append(System.lineSeparator());
					}
					sbOrderText.append(detail.getNOD_OrderText());
				}
			}
			header.setOrderText(sbOrderText.toString());
		}
	}


    static final String GET_ORDER_DETAILS_SQL = "SELECT csvid,visitstatus,tcid,treat,ordertext,goaltext,orderid FROM NewOrderDetail WHERE (orderid = @orderid";
	/**
	 * Shared WHERE clause with two %d slots, csvid then epiid, that matches rows with a non-blank
	 * ORDERID.
	 */
	static final String CLEAN_UP_CLAUSE = " WHERE csvid = %d AND epiid = %d and LENGTH( TRIM( IFNULL(ORDERID,'') ) ) > 0 ;";
	/**
	 * The same two deletes that cleanupFromErrors builds inline; filling it needs four values in
	 * csvid, epiid, csvid, epiid order.
	 */
	static final String CLEAN_UP_ERRORS = "DELETE FROM VITALSIGNPARAMETERS " +
			CLEAN_UP_CLAUSE +
			"DELETE FROM PATIENTCALENDAR " +
			CLEAN_UP_CLAUSE;
}
