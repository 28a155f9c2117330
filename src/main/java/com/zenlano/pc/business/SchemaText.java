/*
 * Keeps the database layout as one XML string, built once when the class loads, and hands it out
 * as bytes for a schema reader. The document opens with a version element and then lists table
 * groups in a fixed order: global, client, lookup, local, persistent, and an external group for
 * the ICD database that holds no tables. Client tables selected by ChangedRecords pair that rule
 * with txDel. Those selected by VisitsWithCsvid name rxDel instead. Upload-only tables such as
 * GPSLocations use All for both txSelect and txDel.
 */
package com.zenlano.pc.business;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * The database schema, in the XML that core.schema.Schema reads: the tables in their groups
 * (CLIENT tables are synced up (tx, the rows that their txSelect rule selects, txDel saying what
 * becomes of them once sent) and down (rx, rxDel saying which local rows the server's replace),
 * LOOKUP tables come with renew, LOCAL and PERSISTANT tables stay on the device, EXTERNAL tables
 * live in the ICD database), one table element a block with its columns. Dates are datetime/date columns, flags nchar of size 1.
 */
public final class SchemaText
{
    // A text block is one string constant, and a constant may hold at most 65535 bytes, so the
    // schema is kept in pieces that are joined when the class loads.
    private static final String SCHEMA = String.join("", new String[] {
"""
<schema>
<version>1</version>
<GLOBAL_TABLES>

<table name="AgentsInfo">
<columns>
<column name="AgentID" type="int"/>
<column name="FullName" type="nvarchar" size="255"/>
<column name="FirstName" type="nvarchar" size="255"/>
<column name="LastName" type="nvarchar" size="255"/>
<column name="signaturetitle" type="nvarchar" size="255"/>
</columns>
</table>

<table name="AgentsExtended">
<columns>
<column name="AgentID" type="int"/>
<column name="primaryjobid" type="int"/>
<column name="defaultmileagepaymethod" type="nvarchar" size="255"/>
<column name="cellphone" type="nvarchar" size="255"/>
<column name="email" type="nvarchar" size="255"/>
</columns>
</table>

</GLOBAL_TABLES>
<CLIENT_TABLES>

<table name="GPSLocations" tx="YES" rx="NO" txSelect="All" txDel="All">
<columns>
<column name="id" type="int"/>
<column name="type" type="nvarchar" size="20"/>
<column name="latitude" type="float"/>
<column name="longitude" type="float"/>
<column name="timestamp" type="datetime"/>
<column name="valid" type="nchar" size="1"/>
<column name="msg" type="nvarchar" size="255"/>
<column name="elapsedTime" type="int"/>
</columns>
</table>

<table name="Contacts" tx="YES" rx="YES" txSelect="ChangedRecords" txDel="ChangedRecords">
<columns>
<column name="Address" type="nvarchar" size="255"/>
<column name="AltPhone" type="nvarchar" size="255"/>
<column name="BereavementContact" type="nchar" size="1"/>
<column name="City" type="nvarchar" size="255"/>
<column name="csvid" type="int"/>
<column name="Email" type="nvarchar" size="255"/>
<column name="epiid" type="int"/>
<column name="FirstName" type="nvarchar" size="255"/>
<column name="HomePhone" type="nvarchar" size="255"/>
<column name="LastName" type="nvarchar" size="255"/>
<column name="ProcessID" type="int"/>
<column name="RelationID" type="int"/>
<column name="State" type="nvarchar" size="255"/>
<column name="transtype" type="nchar" size="1"/>
<column name="TypeID" type="int"/>
<column name="VisitStatus" type="nchar" size="1"/>
<column name="WorkPhone" type="nvarchar" size="255"/>
<column name="Zip" type="nvarchar" size="255"/>
<column name="LanguageID" type="int"/>
<column name="ReligionID" type="int"/>
<column name="Comments" type="nvarchar" size="255"/>
<column name="PrimaryCaregiver" type="nchar" size="1"/>
<column name="LegalRepresentative" type="nchar" size="1"/>
<column name="PatientSelectedRepresentative" type="nchar" size="1"/>
<column name="CaregiverAvailability" type="nvarchar" size="255"/>
<column name="OriginalCecId" type="int"/>
<column name="MobilePhone" type="nvarchar" size="255"/>
<column name="OptIn" type="nchar" size="1"/>
<column name="ReminderStatus" type="int"/>
<column name="OptOutOriginatingNumber" type="nvarchar" size="255"/>
<column name="ReminderHardOptOut" type="nchar" size="1"/>
</columns>
</table>

<table name="FormAnswers" tx="YES" rx="YES" txSelect="VisitsWithCsvid" rxDel="VisitStatus">
<columns>
<column name="questionid" type="int"/>
<column name="answer" type="int"/>
<column name="formid" type="int"/>
<column name="csvid" type="int"/>
<column name="answerType" type="nvarchar" size="255"/>
<column name="FType" type="nchar" size="1"/>
<column name="InstanceID" type="int"/>
<column name="Level" type="int"/>
<column name="ParentFormID" type="int"/>
<column name="score" type="int"/>
<column name="SeqNo" type="int"/>
<column name="ValidationType" type="nvarchar" size="255"/>
<column name="VisitStatus" type="nchar" size="1"/>
<column name="epiid" type="int"/>
<column name="CanProcess" type="nvarchar" size="255"/>
<column name="OrderId" type="nvarchar" size="255"/>
<column name="OriginalInsertDate" type="datetime"/>
<column name="ParentQuestionID" type="int"/>
<column name="PatientID" type="int"/>
<column name="Deleted" type="int"/>
</columns>
</table>

<table name="Nature" tx="YES" rx="YES" txSelect="ChangedRecords" txDel="ChangedRecords">
<columns>
<column name="NatureID" type="int"/>
<column name="TypeID" type="int"/>
<column name="TransType" type="nchar" size="1"/>
<column name="encounterid" type="int"/>
</columns>
</table>

<table name="NewOrderDetail" tx="YES" rx="YES" txSelect="VisitsWithCsvid" rxDel="VisitStatus">
<columns>
<column name="orderid" type="nvarchar" size="255"/>
<column name="csvid" type="int"/>
<column name="visitstatus" type="nchar" size="1"/>
<column name="tcid" type="int"/>
<column name="treat" type="int"/>
<column name="ordertext" type="nvarchar" size="255"/>
<column name="goaltext" type="nvarchar" size="255"/>
<column name="epiid" type="int"/>
<column name="WoundRelated" type="nchar" size="1"/>
</columns>
</table>

<table name="NewOrders" tx="YES" rx="YES" txSelect="VisitsWithCsvid" rxDel="VisitStatus">
<columns>
<column name="orderid" type="nvarchar" size="255"/>
<column name="abnAnswer" type="nvarchar" size="255"/>
<column name="Calendar" type="int"/>
<column name="clientepiid" type="int"/>
<column name="CopyToID" type="int"/>
<column name="csvid" type="int"/>
<column name="LevelOfCare" type="int"/>
<column name="Meds" type="int"/>
<column name="PRNAllotment" type="int"/>
<column name="OrderDate" type="datetime"/>
<column name="OrderTypeID" type="int"/>
<column name="readtophysician" type="nvarchar" size="255"/>
<column name="SendToFacility" type="nchar" size="1"/>
<column name="SendToID" type="int"/>
<column name="SendToPhysician" type="nchar" size="1"/>
<column name="Supplies" type="int"/>
<column name="VisitStatus" type="nchar" size="1"/>
<column name="VSParms" type="int"/>
<column name="WoundCareOrder" type="nchar" size="1"/>
<column name="Pathwayid" type="int"/>
<column name="VerbalOrder" type="nchar" size="1"/>
<column name="VerbalOrderDate" type="datetime"/>
<column name="orderguid" type="nvarchar" size="255"/>
</columns>
</table>

<table name="Occurrence" tx="YES" rx="YES" txSelect="ChangedRecords" txDel="ChangedRecords">
<columns>
<column name="csvid" type="int"/>
<column name="epiid" type="int"/>
<column name="Description" type="nvarchar" size="255"/>
<column name="EmpPresentID" type="int"/>
<column name="EquipmentInvolved" type="nchar" size="1"/>
<column name="Involvement" type="nvarchar" size="255"/>
<column name="Location" type="nvarchar" size="255"/>
<column name="NatureID" type="int"/>
<column name="OccDate" type="datetime"/>
<column name="PhysNotifiedDate" type="datetime"/>
<column name="PhysResponse" type="nvarchar" size="255"/>
<column name="PropertyInvolved" type="nchar" size="1"/>
<column name="VisitStatus" type="nchar" size="1"/>
<column name="Witnesses" type="nvarchar" size="255"/>
<column name="SourceID" type="int"/>
<column name="DateEntered" type="datetime"/>
<column name="EncounterID" type="int"/>
<column name="TransType" type="nchar" size="1"/>
<column name="SeverityID" type="int"/>
<column name="PatientID" type="int"/>
<column name="ProcessID" type="int"/>
</columns>
</table>

<table name="PATIENTCALENDAR" tx="YES" rx="YES" txSelect="ChangedRecords" txDel="ChangedRecords">
<columns>
<column name="VISITSTATUS" type="nchar" size="1"/>
<column name="csvid" type="int"/>
<column name="orderid" type="nvarchar" size="255"/>
<column name="epiid" type="int"/>
<column name="transtype" type="nchar" size="1"/>
<column name="PatientID" type="int"/>
<column name="AgentIDAssignedToVisit" type="int"/>
<column name="Billable" type="nchar" size="1"/>
<column name="CalendarStatus" type="nchar" size="1"/>
<column name="Codes" type="nvarchar" size="255"/>
<column name="Discipline" type="nvarchar" size="255"/>
<column name="OwnedByEpiid" type="int"/>
<column name="ProcessID" type="int"/>
<column name="ReassessmentTypeID" type="int"/>
<column name="scid" type="int"/>
<column name="ScheduledCsvid" type="int"/>
<column name="TimeStamp" type="datetime"/>
<column name="isPrnVisit" type="nchar" size="1"/>
<column name="isFreqBasedPlotted" type="nchar" size="1"/>
</columns>
</table>

<table name="PatientCarePlanInterventions" tx="YES" rx="YES" txSelect="ChangedRecords" txDel="ChangedRecords">
<columns>
<column name="interventionid" type="int"/>
<column name="pointCareInterventionID" type="nvarchar" size="255"/>
<column name="patientsetid" type="int"/>
<column name="description" type="nvarchar" size="1000"/>
<column name="transactiondate" type="datetime"/>
<column name="transtype" type="nchar" size="1"/>
<column name="templateinterventionsetid" type="int"/>
<column name="status" type="int"/>
<column name="synced" type="nchar" size="1"/>
<column name="woundrelated" type="nchar" size="1"/>
<column name="orderguid" type="nvarchar" size="255"/>
</columns>
</table>

<table name="PatientCarePlanMapping" tx="YES" rx="YES" txSelect="ChangedRecords" txDel="ChangedRecords">
<columns>
<column name="pointCareInterventionID" type="nvarchar" size="255"/>
<column name="patientId" type="int"/>
<column name="admissionId" type="int"/>
<column name="transType" type="nchar" size="1"/>
<column name="pointCareGoalId" type="nvarchar" size="255"/>
<column name="pointCareProblemId" type="nvarchar" size="255"/>
<column name="carePlanID" type="int"/>
<column name="goalId" type="int"/>
<column name="interventionId" type="int"/>
<column name="problemId" type="int"/>
</columns>
</table>

<table name="PatientCarePlanProblems" tx="YES" rx="YES" txSelect="ChangedRecords" txDel="ChangedRecords">
<columns>
<column name="problemid" type="int"/>
<column name="pointCareProblemId" type="nvarchar" size="255"/>
<column name="patientsetid" type="int"/>
<column name="description" type="nvarchar" size="1000"/>
<column name="transactiondate" type="datetime"/>
<column name="transtype" type="nchar" size="1"/>
<column name="templateproblemsetid" type="int"/>
<column name="status" type="int"/>
<column name="synced" type="nchar" size="1"/>
</columns>
</table>

<table name="PatientCarePlanGoals" tx="YES" rx="YES" txSelect="ChangedRecords" txDel="ChangedRecords">
<columns>
<column name="goalid" type="int"/>
<column name="pointCareGoalId" type="nvarchar" size="255"/>
<column name="patientsetid" type="int"/>
<column name="description" type="nvarchar" size="1000"/>
<column name="transactiondate" type="datetime"/>
<column name="transtype" type="nchar" size="1"/>
<column name="templategoalsetid" type="int"/>
<column name="processid" type="int"/>
<column name="status" type="int"/>
<column name="synced" type="nchar" size="1"/>
</columns>
</table>

<table name="PatientCarePlanGoalsDocumentation" tx="YES" rx="YES" txSelect="ChangedRecords" txDel="ChangedRecords">
<columns>
<column name="agid" type="int"/>
<column name="completiontime" type="datetime"/>
<column name="csvid" type="int"/>
<column name="pointCareGoalId" type="nvarchar" size="255"/>
<column name="statusreason" type="nvarchar" size="1000"/>
<column name="transtype" type="nchar" size="1"/>
</columns>
</table>

<table name="PatientCarePlanInterventionsDocumentation" tx="YES" rx="YES" txSelect="ChangedRecords" txDel="ChangedRecords">
<columns>
<column name="agid" type="int"/>
<column name="completiontime" type="datetime"/>
<column name="csvid" type="int"/>
<column name="response" type="nvarchar" size="1000"/>
<column name="disciplineid" type="int"/>
<column name="pointCareInterventionId" type="nvarchar" size="255"/>
<column name="wasprovided" type="nchar" size="1"/>
<column name="transtype" type="nchar" size="1"/>
</columns>
</table>

<table name="PatientContactInfo" tx="YES" rx="YES" txSelect="ChangedRecords" txDel="ChangedRecords">
<columns>
<column name="epiid" type="int"/>
<column name="paid" type="int"/>
<column name="csvid" type="int"/>
<column name="VisitStatus" type="nchar" size="1"/>
<column name="TransType" type="nchar" size="1"/>
<column name="homephone" type="nvarchar" size="255"/>
<column name="mobilephone" type="nvarchar" size="255"/>
<column name="altphone" type="nvarchar" size="255"/>
<column name="email" type="nvarchar" size="255"/>
<column name="reminderoptin" type="nchar" size="1"/>
<column name="reminderhardoptout" type="nchar" size="1"/>
<column name="optoutoriginatingnumber" type="nvarchar" size="255"/>
<column name="reminderstatus" type="int"/>
</columns>
</table>

<table name="PatientFaceToFaceHomeHealth" tx="YES" rx="YES" txSelect="ChangedRecords" txDel="ChangedRecords">
<columns>
<column name="comments" type="nvarchar" size="255"/>
<column name="CompletedAndSignedOnPaper" type="nchar" size="1"/>
<column name="csvid" type="int"/>
<column name="DateEntered" type="datetime"/>
<column name="EncounterDate" type="datetime"/>
<column name="epiid" type="int"/>
<column name="LastUpdated" type="datetime"/>
<column name="patientid" type="int"/>
<column name="PhysicianOfficeId" type="int"/>
<column name="processid" type="int"/>
<column name="transtype" type="nchar" size="1"/>
<column name="VisitStatus" type="nchar" size="1"/>
<column name="WorkerId" type="int"/>
</columns>
</table>

<table name="PatientInterGoalForms" tx="YES" rx="YES" txSelect="VisitsWithCsvid" rxDel="VisitStatus">
<columns>
<column name="csvid" type="int"/>
<column name="VisitStatus" type="nchar" size="1"/>
<column name="CCID" type="int"/>
<column name="InterFormID" type="int"/>
<column name="GoalFormID" type="int"/>
<column name="UseGoal" type="nchar" size="1"/>
<column name="epiid" type="int"/>
<column name="ProcessID" type="int"/>
<column name="StatusID" type="int"/>
<column name="GoalFlag" type="nchar" size="1"/>
</columns>
</table>

<table name="PatientMedicationSetup" tx="YES" rx="YES" txSelect="ChangedRecords" txDel="ChangedRecords">
<columns>
<column name="startDate" type="datetime"/>
<column name="endDate" type="datetime"/>
<column name="isSetup" type="nchar" size="1"/>
<column name="comments" type="nvarchar" size="255"/>
<column name="patientId" type="int"/>
<column name="visitStatus" type="nchar" size="1"/>
<column name="csvId" type="int"/>
<column name="pcMedId" type="bigint"/>
<column name="pomId" type="int"/>
<column name="isOrder" type="nchar" size="1"/>
<column name="processId" type="int"/>
<column name="transType" type="nchar" size="1"/>
<column name="epiid" type="int"/>
</columns>
</table>

<table name="PatientMeds" tx="YES" rx="YES" txSelect="ChangedRecords" txDel="ChangedRecords">
<columns>
<column name="altroute" type="nvarchar" size="255"/>
<column name="csvid" type="int"/>
<column name="DCDate" type="date"/>
<column name="Dose" type="nvarchar" size="255"/>
<column name="EndDate" type="date"/>
<column name="epiid" type="int"/>
<column name="financialisprovider" type="nchar" size="1"/>
<column name="Frequency" type="nvarchar" size="255"/>
<column name="HighRisk" type="nchar" size="1"/>
<column name="MAR" type="nchar" size="1"/>
<column name="medamount" type="nvarchar" size="255"/>
<column name="MedID" type="int"/>
<column name="medidsource" type="int"/>
<column name="medidstatus" type="nchar" size="1"/>
<column name="medname" type="nvarchar" size="255"/>
<column name="needsapproval" type="nchar" size="1"/>
<column name="NewChange" type="nchar" size="1"/>
<column name="orderapproved" type="nchar" size="1"/>
<column name="OrderDate" type="date"/>
<column name="orderid" type="nvarchar" size="255"/>
<column name="PRN" type="nchar" size="1"/>
<column name="ProcessID" type="int"/>
<column name="reason" type="nvarchar" size="255"/>
<column name="RouteID" type="int"/>
<column name="SpecialInstructions" type="nvarchar" size="255"/>
<column name="StartDate" type="date"/>
<column name="transtype" type="nchar" size="1"/>
<column name="UnlistedMeds" type="nvarchar" size="255"/>
<column name="VisitStatus" type="nchar" size="1"/>
<column name="VoidDate" type="date"/>
<column name="DoseUOM" type="nvarchar" size="255"/>
<column name="PatientID" type="int"/>
<column name="OriginalPomId" type="int"/>
<column name="DcDateTimeUTC" type="datetime"/>
<column name="DcBy" type="int"/>
<column name="MedStrength" type="nvarchar" size="255"/>
<column name="MedStrengthUOM" type="nvarchar" size="255"/>
<column name="MedDosageForm" type="nvarchar" size="255"/>
<column name="MedClassification" type="nvarchar" size="255"/>
<column name="EndDateTimeUTC" type="datetime"/>
<column name="EndBy" type="int"/>
<column name="RoutedMedID" type="int"/>
<column name="MedRoute" type="nvarchar" size="255"/>
<column name="StartDateTimeUTC" type="datetime"/>
<column name="VoidDateTimeUTC" type="datetime"/>
<column name="VoidedBy" type="int"/>
<column name="MedFinRespID" type="int"/>
<column name="finrespreason" type="nvarchar" size="255"/>
<column name="Converted" type="nchar" size="1"/>
<column name="WasDiscontinuedOnDevice" type="nchar" size="1"/>
<column name="PatientMedID" type="bigint"/>
<column name="ExternalMedID" type="int"/>
<column name="AgencyAdministered" type="nchar" size="1"/>
<column name="PmaId" type="int"/>
<column name="IsHazardous" type="nchar" size="1"/>
<column name="medicationSetup" type="nchar" size="1"/>
<column name="action" type="nvarchar" size="255"/>
<column name="purpose" type="nvarchar" size="255"/>
<column name="sideeffect" type="nvarchar" size="255"/>
<column name="sortorder" type="nvarchar" size="255"/>
</columns>
</table>

<table name="PatientMedsAdministered" tx="YES" rx="YES" txSelect="VisitsWithCsvid" rxDel="VisitStatus">
<columns>
<column name="AltRoute" type="nvarchar" size="255"/>
<column name="ClientResponse" type="nvarchar" size="255"/>
<column name="csvid" type="int"/>
<column name="dose" type="nvarchar" size="255"/>
<column name="EndTime" type="nvarchar" size="255"/>
<column name="medid" type="int"/>
<column name="SelfAdministered" type="nchar" size="1"/>
<column name="StartTime" type="nvarchar" size="255"/>
<column name="date" type="datetime"/>
</columns>
</table>

<table name="PatientMedSetupHistory" tx="YES" rx="YES" txSelect="VisitsWithCsvid" rxDel="VisitStatus">
<columns>
<column name="csvId" type="int"/>
<column name="isSetup" type="nvarchar" size="255"/>
<column name="startDate" type="nvarchar" size="255"/>
<column name="endDate" type="nvarchar" size="255"/>
<column name="comments" type="nvarchar" size="255"/>
<column name="patientID" type="int"/>
<column name="poMedId" type="int"/>
<column name="pcMedId" type="bigint"/>
<column name="patientMedSetUpId" type="int"/>
</columns>
</table>

<table name="PatientMedsReview" tx="YES" rx="YES" txSelect="VisitsWithCsvid" rxDel="VisitStatus">
<columns>
<column name="csvid" type="int"/>
<column name="ReviewDate" type="datetime"/>
<column name="VisitStatus" type="nchar" size="1"/>
<column name="epiId" type="int"/>
<column name="patientId" type="int"/>
</columns>
</table>

<table name="PATIENTMEDUNDERSTANDING" tx="YES" rx="YES" txSelect="ChangedRecords" txDel="ChangedRecords">
<columns>
<column name="csvid" type="int"/>
<column name="epiid" type="int"/>
<column name="MedID" type="int"/>
<column name="medidsource" type="int"/>
<column name="medidstatus" type="nchar" size="1"/>
<column name="orderid" type="nvarchar" size="255"/>
<column name="ProcessID" type="int"/>
<column name="transtype" type="nchar" size="1"/>
<column name="VisitStatus" type="nchar" size="1"/>
<column name="purpose" type="nchar" size="1"/>
<column name="action" type="nchar" size="1"/>
<column name="sideeffect" type="nchar" size="1"/>
<column name="UnderstandingNotes" type="ntext"/>
<column name="VisitDate" type="datetime"/>
<column name="OrderDate" type="datetime"/>
<column name="DateEntered" type="datetime"/>
</columns>
</table>

<table name="Patients1" tx="YES" rx="YES" txSelect="ChangedVisits" txDel="ChangedVisits">
<columns>
<column name="episodetiming" type="int"/>
<column name="csvid" type="int"/>
<column name="VisitStatus" type="nchar" size="1"/>
<column name="NewOrderTypeID" type="int"/>
<column name="epiid" type="int"/>
<column name="svccode" type="nvarchar" size="255"/>
<column name="CompletionRequired" type="nvarchar" size="255"/>
<column name="ReasonCodeID" type="int"/>
<column name="ReasonCodeDate" type="datetime"/>
<column name="ReschedInDays" type="nvarchar" size="255"/>
<column name="starttime" type="datetime"/>
<column name="endtime" type="datetime"/>
<column name="SetSocDateFlag" type="nvarchar" size="255"/>
<column name="Billable" type="nvarchar" size="255"/>
<column name="ICDCodeVersionID" type="int"/>
<column name="DCReasonID" type="int"/>
<column name="dcstatus" type="nvarchar" size="255"/>
<column name="dccondition" type="nvarchar" size="255"/>
<column name="abnAnswer" type="nvarchar" size="255"/>
<column name="datetimeofdeath" type="nvarchar" size="255"/>
<column name="TotalCareMinutes" type="nvarchar" size="255"/>
<column name="signatureby" type="nvarchar" size="255"/>
<column name="caregiverreason" type="nvarchar" size="255"/>
<column name="BereavementNeededResponse" type="nchar" size="1"/>
<column name="unabletocollectallvs" type="nchar" size="1"/>
<column name="MedConsultByPharmacy" type="nvarchar" size="255"/>
<column name="TherapyReassessmentType" type="nvarchar" size="255"/>
<column name="SchemaVersion" type="int"/>
<column name="CaregiverSignatureContact" type="nvarchar" size="255"/>
<column name="VisitDate" type="datetime"/>
<column name="endodo" type="nvarchar" size="255"/>
<column name="startodo" type="nvarchar" size="255"/>
<column name="tripfees" type="nvarchar" size="255"/>
<column name="ServiceLine" type="int"/>
<column name="TakeGPSatVisitStart" type="nchar" size="1"/>
<column name="TakeGPSatVisitEnd" type="nchar" size="1"/>
<column name="PhysID" type="int"/>
<column name="SOC" type="nvarchar" size="255"/>
<column name="episodeenddate" type="datetime"/>
<column name="patientId" type="int"/>
<column name="latevisit" type="nvarchar" size="255"/>
<column name="earlierbillablevisit" type="nvarchar" size="255"/>
<column name="confirmationreceived" type="nvarchar" size="255"/>
<column name="notificationsent" type="nvarchar" size="255"/>
<column name="CaregiverConfirmationReceived" type="nvarchar" size="255"/>
<column name="CaregiverNotificationSent" type="nvarchar" size="255"/>
<column name="VisitNumber" type="nvarchar" size="255"/>
<column name="EnableHospiceInpatientEncounter" type="nvarchar" size="255"/>
<column name="medReleaseReceived" type="nvarchar" size="255"/>
<column name="transtype" type="nchar" size="1"/>
</columns>
</table>

<table name="PatientStatus" tx="YES" rx="YES" txSelect="VisitsWithCsvid" rxDel="VisitStatus">
<columns>
<column name="csvid" type="int"/>
<column name="VisitStatus" type="nchar" size="1"/>
<column name="AcceptSync" type="int"/>
</columns>
</table>

<table name="PatientSupplies" tx="YES" rx="YES" txSelect="ChangedRecords" txDel="ChangedRecords">
<columns>
<column name="csvid" type="int"/>
<column name="DCDate" type="datetime"/>
<column name="epiid" type="int"/>
<column name="NewSupply" type="nchar" size="1"/>
<column name="orderid" type="nvarchar" size="255"/>
<column name="ProcessID" type="int"/>
<column name="QuantityDelivered" type="int"/>
<column name="QuantityUsed" type="int"/>
<column name="SupplyID" type="int"/>
<column name="SupplyTypeID" type="int"/>
<column name="transtype" type="nchar" size="1"/>
<column name="UnlistedSupplies" type="nvarchar" size="255"/>
<column name="VisitStatus" type="nchar" size="1"/>
<column name="VoidDate" type="datetime"/>
</columns>
</table>

<table name="PointCareConnectivityLogs" tx="YES" rx="NO" txSelect="All" txDel="All">
<columns>
<column name="Csvid" type="int"/>
<column name="PingTime" type="datetime"/>
<column name="ConnectivityType" type="nvarchar" size="255"/>
<column name="Operation" type="nvarchar" size="255"/>
<column name="TimeStamp" type="datetime"/>
</columns>
</table>

<table name="RelatedFacilities" tx="YES" rx="YES" txSelect="ChangedRecords" txDel="ChangedRecords">
<columns>
<column name="city" type="nvarchar" size="255"/>
<column name="contactname" type="nvarchar" size="255"/>
<column name="csvid" type="int"/>
<column name="epiid" type="int"/>
<column name="faid" type="int"/>
<column name="fax" type="nvarchar" size="255"/>
<column name="id" type="int"/>
<column name="phonenumber" type="nvarchar" size="255"/>
<column name="state" type="nvarchar" size="255"/>
<column name="street" type="nvarchar" size="255"/>
<column name="transtype" type="nchar" size="1"/>
<column name="visitstatus" type="nchar" size="1"/>
<column name="zip" type="nvarchar" size="255"/>
</columns>
</table>

<table name="Signatures" tx="NO" rx="YES">
<columns>
<column name="voicesignaturefilename" type="nvarchar" size="255"/>
<column name="VisitStatus" type="nchar" size="1"/>
</columns>
</table>

<table name="VisitTrigger" tx="YES" rx="YES" txSelect="VisitsWithCsvid" rxDel="VisitStatus">
<columns>
<column name="csvid" type="int"/>
<column name="QuestionID" type="int"/>
<column name="value" type="nvarchar" size="4000"/>
<column name="variablename" type="nvarchar" size="100"/>
<column name="VisitStatus" type="nchar" size="1"/>
</columns>
</table>

<table name="VITALSIGNPARAMETERS" tx="YES" rx="YES" txSelect="ChangedRecords" txDel="ChangedRecords">
<columns>
<column name="VISITSTATUS" type="nchar" size="1"/>
<column name="csvid" type="int"/>
<column name="epiid" type="int"/>
<column name="transtype" type="nchar" size="1"/>
<column name="orderid" type="nvarchar" size="255"/>
<column name="DiastolicBPLower" type="int"/>
<column name="DiastolicBPUpper" type="int"/>
<column name="FBSLower" type="int"/>
<column name="FBSUpper" type="int"/>
<column name="GirthCMLower" type="int"/>
<column name="GirthCMUpper" type="int"/>
<column name="GirthLower" type="int"/>
<column name="GirthUpper" type="int"/>
<column name="PainLower" type="int"/>
<column name="PainUpper" type="int"/>
<column name="PulseLower" type="int"/>
<column name="PulseUpper" type="int"/>
<column name="RBSLower" type="int"/>
<column name="RBSUpper" type="int"/>
<column name="RespLower" type="int"/>
<column name="RespUpper" type="int"/>
<column name="SystolicBPLower" type="int"/>
<column name="SystolicBPUpper" type="int"/>
<column name="WeightLower" type="int"/>
<column name="WeightUpper" type="int"/>
<column name="PPSLower" type="int"/>
<column name="PPSUpper" type="int"/>
<column name="BMILower" type="int"/>
<column name="BMIUpper" type="int"/>
<column name="KarnofskyLower" type="int"/>
<column name="KarnofskyUpper" type="int"/>
<column name="FASTLower" type="int"/>
<column name="FASTUpper" type="int"/>
<column name="NYHALower" type="int"/>
<column name="NYHAUpper" type="int"/>
<column name="INRLevelLower" type="float"/>
<column name="INRLevelUpper" type="float"/>
<column name="O2SatLower" type="float"/>
<column name="O2SatUpper" type="float"/>
<column name="PTLevelLower" type="float"/>
<column name="PTLevelUpper" type="float"/>
<column name="TempLower" type="float"/>
<column name="TempUpper" type="float"/>
<column name="WeightKGLower" type="float"/>
<column name="WeightKGUpper" type="float"/>
<column name="MUACLower" type="float"/>
<column name="MUACUpper" type="float"/>
<column name="AnkleLower" type="float"/>
<column name="AnkleUpper" type="float"/>
<column name="ThighLower" type="float"/>
<column name="ThighUpper" type="float"/>
<column name="CalfLower" type="float"/>
<column name="CalfUpper" type="float"/>
<column name="InstepLower" type="float"/>
<column name="InstepUpper" type="float"/>
<column name="HeadCircumferenceLower" type="float"/>
<column name="HeadCircumferenceUpper" type="float"/>
</columns>
</table>

<table name="vitalsignreadings" tx="YES" rx="YES" txSelect="VisitsWithCsvid" rxDel="VisitStatus">
<columns>
<column name="csvid" type="int"/>
<column name="encounterid" type="int"/>
<column name="visitstatus" type="nchar" size="1"/>
<column name="vitalsigncode" type="nvarchar" size="255"/>
<column name="VSRID" type="nvarchar" size="255"/>
<column name="reading" type="ntext"/>
<column name="timeofreading" type="datetime"/>
<column name="instrumentmaxexceeded" type="nchar" size="1"/>
<column name="alertid" type="int"/>
<column name="vspmin" type="float"/>
<column name="vspmax" type="float"/>
<column name="vsdate" type="nvarchar" size="255"/>
<column name="vstime" type="nvarchar" size="255"/>
<column name="Editsource" type="int"/>
</columns>
</table>

<table name="ClientCareTypes" tx="NO" rx="YES">
<columns>
<column name="epiid" type="int"/>
<column name="CareTypeId" type="int"/>
<column name="Description" type="nvarchar" size="255"/>
<column name="IsPrimary" type="nchar" size="1"/>
<column name="EffectiveFrom" type="datetime"/>
<column name="EffectiveTo" type="datetime"/>
</columns>
</table>

<table name="ClientWorkers" tx="NO" rx="YES">
<columns>
<column name="agentid" type="int"/>
<column name="epiid" type="int"/>
<column name="lastCompletedVisitDate" type="datetime"/>
<column name="nextScheduledVisitDate" type="datetime"/>
<column name="jobCode" type="nvarchar" size="255"/>
<column name="isCaseManager" type="nchar" size="1"/>
</columns>
</table>

<table name="DeviceSynchronizationIssues" tx="YES" rx="YES" txSelect="VisitsWithCsvid" rxDel="VisitStatus">
<columns>
<column name="csvid" type="int"/>
<column name="dsirid" type="int"/>
<column name="description" type="nvarchar" size="255"/>
</columns>
</table>

<table name="FSAuthorizations" tx="NO" rx="YES">
<columns>
<column name="authorizationnumber" type="nvarchar" size="255"/>
<column name="dateobtained" type="datetime"/>
<column name="enddate" type="datetime"/>
<column name="epiid" type="int"/>
<column name="groupplanname" type="nvarchar" size="255"/>
<column name="fsheaderid" type="int"/>
<column name="fsid" type="int"/>
<column name="policynumber" type="nvarchar" size="255"/>
<column name="startdate" type="datetime"/>
</columns>
</table>

<table name="FSAuthorizationDetails" tx="NO" rx="YES">
<columns>
<column name="fsheaderid" type="int"/>
<column name="disciplinecode" type="nvarchar" size="255"/>
<column name="servicecode" type="nvarchar" size="255"/>
<column name="authorizedvisits" type="int"/>
<column name="usedvisits" type="int"/>
<column name="startdate" type="datetime"/>
<column name="enddate" type="datetime"/>
</columns>
</table>

<table name="OasisHistory" tx="NO" rx="YES">
<columns>
<column name="patientid" type="int"/>
<column name="questionid" type="int"/>
<column name="answer" type="int"/>
<column name="AnswerID" type="int"/>
<column name="AnswerText" type="nvarchar" size="255"/>
<column name="assessmentdate" type="datetime"/>
</columns>
</table>

<table name="OasisEdits" tx="YES" rx="YES" txSelect="Done">
<columns>
<column name="epiid" type="int"/>
<column name="csvid" type="int"/>
<column name="PatientFName" type="nvarchar" size="255"/>
<column name="PatientLName" type="nvarchar" size="255"/>
<column name="ServiceCode" type="nvarchar" size="255"/>
<column name="VisitDate" type="datetime"/>
<column name="Completed" type="int"/>
<column name="deleted" type="nchar" size="1"/>
</columns>
</table>

<table name="OasisEditResponses" tx="YES" rx="YES" txSelect="VisitsWithCsvid" rxDel="VisitStatus">
<columns>
<column name="csvid" type="int"/>
<column name="editid" type="int"/>
<column name="EditText" type="nvarchar" size="255"/>
<column name="Response" type="nvarchar" size="255"/>
</columns>
</table>

<table name="PatientDiagnosis" tx="YES" rx="YES" txSelect="ChangedRecords" txDel="ChangedRecords">
<columns>
<column name="epiid" type="int"/>
<column name="csvid" type="int"/>
<column name="Seq" type="int"/>
<column name="ICDCode" type="nvarchar" size="255"/>
<column name="Description" type="nvarchar" size="255"/>
<column name="Severity" type="int"/>
<column name="Treat" type="nchar" size="1"/>
<column name="Approved" type="nchar" size="1"/>
<column name="icdversion" type="int"/>
<column name="icdtype" type="nchar" size="1"/>
<column name="ParentSeq" type="int"/>
<column name="transtype" type="nchar" size="1"/>
<column name="VisitStatus" type="nchar" size="1"/>
<column name="ProcessID" type="int"/>
</columns>
</table>

<table name="PatientEncounters" tx="YES" rx="YES" txSelect="VisitsWithCsvid" rxDel="VisitStatus">
<columns>
<column name="encounterid" type="int"/>
<column name="epiid" type="int"/>
<column name="csvid" type="int"/>
<column name="encountertype" type="int"/>
<column name="starttime" type="datetime"/>
<column name="endtime" type="datetime"/>
<column name="agentid" type="int"/>
</columns>
</table>

<table name="PatientIDGMeetingDetails" tx="NO" rx="YES">
<columns>
<column name="epiid" type="int"/>
<column name="scheduledstartdate" type="datetime"/>
<column name="starteddate" type="datetime"/>
<column name="idgreason" type="nvarchar" size="255"/>
<column name="Description" type="nvarchar" size="255"/>
<column name="details" type="nvarchar" size="2000"/>
</columns>
</table>

<table name="NonVisitTime" tx="YES" rx="YES" txSelect="ChangedRecords" txDel="ChangedRecords">
<columns>
<column name="typeid" type="int"/>
<column name="branchcode" type="nvarchar" size="20"/>
<column name="servicelineid" type="int"/>
<column name="starttime" type="datetime"/>
<column name="endtime" type="datetime"/>
<column name="description" type="nvarchar" size="255"/>
<column name="Quantity" type="float"/>
<column name="startodo" type="int"/>
<column name="endodo" type="int"/>
<column name="mileagepaymethod" type="nvarchar" size="255"/>
<column name="tripfees" type="float"/>
<column name="facilityID" type="nvarchar" size="50"/>
<column name="facilityname" type="nvarchar" size="255"/>
<column name="facilitytype" type="int"/>
<column name="street" type="nvarchar" size="255"/>
<column name="city" type="nvarchar" size="255"/>
<column name="state" type="nvarchar" size="50"/>
<column name="zip" type="nvarchar" size="20"/>
<column name="status" type="nchar" size="1"/>
<column name="transtype" type="nchar" size="1"/>
</columns>
</table>

<table name="PatientPharmacyAction" tx="YES" rx="YES" txSelect="VisitsWithCsvid" rxDel="VisitStatus">
<columns>
<column name="patientPharmacyActionID" type="nvarchar" size="50"/>
<column name="processID" type="int"/>
<column name="answerid" type="int"/>
<column name="comments" type="nvarchar" size="2000"/>
<column name="csvid" type="int"/>
<column name="DateEntered" type="datetime"/>
<column name="epiid" type="int"/>
<column name="statusid" type="int"/>
<column name="VisitStatus" type="nchar" size="1"/>
<column name="patientid" type="int"/>
<column name="lastUpdate" type="datetime"/>
<column name="pharmacyid" type="int"/>
</columns>
</table>

<table name="PatientPDGMPeriods" tx="NO" rx="YES">
<columns>
<column name="epiid" type="int"/>
<column name="period1hipps" type="nvarchar" size="10"/>
<column name="period1rateperiod" type="int"/>
<column name="period2hipps" type="nvarchar" size="10"/>
<column name="period2rateperiod" type="int"/>
</columns>
</table>

<table name="PatientAttachments" tx="NO" rx="YES">
<columns>
<column name="epiid" type="int"/>
<column name="attachmentid" type="nvarchar" size="50"/>
<column name="description" type="nvarchar" size="255"/>
<column name="filename" type="nvarchar" size="255"/>
<column name="dateadded" type="datetime"/>
</columns>
</table>

<table name="PatientEmergencyPrep" tx="YES" rx="YES" txSelect="ChangedRecords" txDel="ChangedRecords">
<columns>
<column name="epiid" type="int"/>
<column name="csvid" type="int"/>
<column name="questionid" type="int"/>
<column name="answer" type="nvarchar" size="255"/>
<column name="transtype" type="nchar" size="1"/>
<column name="VisitStatus" type="nchar" size="1"/>
</columns>
</table>

<table name="PatientAdvanceDirectives" tx="YES" rx="YES" txSelect="ChangedRecords" txDel="ChangedRecords">
<columns>
<column name="epiid" type="int"/>
<column name="csvid" type="int"/>
<column name="directiveid" type="int"/>
<column name="Description" type="nvarchar" size="255"/>
<column name="Location" type="nvarchar" size="255"/>
<column name="DateSigned" type="datetime"/>
<column name="transtype" type="nchar" size="1"/>
<column name="VisitStatus" type="nchar" size="1"/>
</columns>
</table>

<table name="PatientAllergies" tx="YES" rx="YES" txSelect="ChangedRecords" txDel="ChangedRecords">
<columns>
<column name="epiid" type="int"/>
<column name="csvid" type="int"/>
<column name="AllergyID" type="int"/>
<column name="Reaction" type="nvarchar" size="255"/>
<column name="transtype" type="nchar" size="1"/>
<column name="VisitStatus" type="nchar" size="1"/>
</columns>
</table>

<table name="PatientRiskModel" tx="NO" rx="YES">
<columns>
<column name="epiid" type="int"/>
<column name="Visitdate" type="datetime"/>
<column name="VisitType" type="nvarchar" size="255"/>
<column name="ScoringModel" type="nvarchar" size="255"/>
<column name="Score" type="float"/>
<column name="ScoringLevel" type="nvarchar" size="255"/>
</columns>
</table>

<table name="PatientICCWounds" tx="YES" rx="YES" txSelect="VisitsWithCsvid" rxDel="VisitStatus">
<columns>
<column name="AnatomicalLocation" type="int"/>
<column name="CareNotProvidedReasonID" type="int"/>
<column name="CareNotProvidedReasonOther" type="nvarchar" size="255"/>
<column name="CareProvidedTemplate" type="nvarchar" size="255"/>
<column name="CareProvidedText" type="nvarchar" size="255"/>
<column name="csvid" type="int"/>
<column name="DateAssessed" type="datetime"/>
<column name="epiid" type="int"/>
<column name="GroupID" type="int"/>
<column name="NewOrderID" type="nvarchar" size="255"/>
<column name="NoOrderChange" type="nchar" size="1"/>
<column name="NotAssessedReasonID" type="int"/>
<column name="NotAssessedReasonOther" type="nvarchar" size="255"/>
<column name="OnsetDate" type="datetime"/>
<column name="OrderDescription" type="nvarchar" size="255"/>
<column name="VisitStatus" type="nchar" size="1"/>
<column name="watscore" type="int"/>
<column name="WoundActive" type="nchar" size="1"/>
<column name="WoundActiveOriginal" type="nchar" size="1"/>
<column name="WoundID" type="int"/>
<column name="WoundLocationID" type="nvarchar" size="255"/>
<column name="WoundNumber" type="int"/>
<column name="WoundReasonID" type="int"/>
<column name="WoundTypeID" type="int"/>
<column name="WoundTypeIDOriginal" type="int"/>
<column name="WoundTypeOther" type="nvarchar" size="255"/>
</columns>
</table>

<table name="PatientWoundAssessmentDetails" tx="YES" rx="YES" txSelect="VisitsWithCsvid" rxDel="VisitStatus">
<columns>
<column name="csvid" type="int"/>
<column name="epiid" type="int"/>
<column name="woundid" type="int"/>
<column name="QuestionID" type="int"/>
<column name="SeqNo" type="int"/>
<column name="answer" type="nvarchar" size="255"/>
<column name="answertype" type="int"/>
<column name="VisitStatus" type="nchar" size="1"/>
<column name="Level" type="int"/>
<column name="ParentQuestionID" type="int"/>
<column name="PatientID" type="int"/>
<column name="score" type="int"/>
<column name="Deleted" type="int"/>
</columns>
</table>

<table name="PatientPathways" tx="YES" rx="YES" txSelect="ChangedRecords" txDel="ChangedRecords">
<columns>
<column name="csvid" type="int"/>
<column name="PathwayID" type="int"/>
<column name="VisitStatus" type="nchar" size="1"/>
<column name="ProcessID" type="int"/>
<column name="epiid" type="int"/>
<column name="cevid" type="int"/>
<column name="discipline" type="nvarchar" size="255"/>
<column name="scid" type="int"/>
<column name="formid" type="int"/>
<column name="transtype" type="nchar" size="1"/>
<column name="EventTime" type="datetime"/>
</columns>
</table>

<table name="PatientPlanOfCare" tx="YES" rx="YES" txSelect="ChangedRecords" txDel="ChangedRecords">
<columns>
<column name="carecategoryid" type="int"/>
<column name="csvid" type="int"/>
<column name="epiid" type="int"/>
<column name="formid" type="int"/>
<column name="goalid" type="int"/>
<column name="interventionid" type="int"/>
<column name="ndpid" type="int"/>
<column name="pathwayid" type="int"/>
<column name="pocdetailid" type="int"/>
<column name="sequence" type="int"/>
<column name="transtype" type="nchar" size="1"/>
<column name="Description" type="nvarchar" size="255"/>
</columns>
</table>

<table name="VitalSignReadingHistory" tx="NO" rx="YES">
<columns>
<column name="epiid" type="int"/>
<column name="patientid" type="int"/>
<column name="typeid" type="int"/>
<column name="vitalsigncode" type="nvarchar" size="255"/>
<column name="reading" type="ntext"/>
<column name="timeofreading" type="datetime"/>
<column name="uom" type="nvarchar" size="255"/>
<column name="bpLocation" type="int"/>
<column name="bpPosition" type="int"/>
<column name="pulseType" type="int"/>
<column name="tempType" type="int"/>
<column name="bloodSugarType" type="int"/>
<column name="weightMethod" type="int"/>
<column name="clientVitalReadingID" type="int"/>
<column name="visitVitalReadingID" type="int"/>
</columns>
</table>

<table name="VitalSignHistoryMultiAnswer" tx="NO" rx="YES">
<columns>
<column name="clientVitalReadingID" type="int"/>
<column name="visitVitalReadingID" type="int"/>
<column name="value" type="int"/>
</columns>
</table>

<table name="VitalSignAlerts" tx="YES" rx="YES" txSelect="ChangedRecords" txDel="ChangedRecords">
<columns>
<column name="alertid" type="int"/>
<column name="csvid" type="int"/>
<column name="encounterid" type="int"/>
<column name="vitalsigncode" type="nvarchar" size="255"/>
<column name="reading" type="nvarchar" size="255"/>
<column name="message" type="nvarchar" size="255"/>
<column name="transtype" type="nchar" size="1"/>
</columns>
</table>

<table name="CompletedItems" tx="YES" rx="YES" txSelect="VisitsWithCsvid" rxDel="VisitStatus">
<columns>
<column name="csvid" type="int"/>
<column name="itemname" type="nvarchar" size="255"/>
<column name="completed" type="nchar" size="1"/>
</columns>
</table>

<table name="PatientVisitSchedule" tx="YES" rx="YES" txSelect="ChangedRecords" txDel="ChangedRecords">
<columns>
<column name="csvid" type="int"/>
<column name="orderid" type="nvarchar" size="255"/>
<column name="frequency" type="nvarchar" size="255"/>
<column name="InVisit" type="nchar" size="1"/>
<column name="transtype" type="nchar" size="1"/>
</columns>
</table>

<table name="PatientVaccinations" tx="YES" rx="YES" txSelect="ChangedRecords" txDel="ChangedRecords">
<columns>
<column name="epiid" type="int"/>
<column name="csvid" type="int"/>
<column name="vacid" type="int"/>
<column name="vacsid" type="int"/>
<column name="dateAdministered" type="datetime"/>
<column name="dateEntered" type="datetime"/>
<column name="enteredBy" type="nvarchar" size="255"/>
<column name="comments" type="nvarchar" size="255"/>
<column name="uniqueid" type="int"/>
<column name="transtype" type="nchar" size="1"/>
<column name="VisitStatus" type="nchar" size="1"/>
</columns>
</table>

<table name="VisitClock" tx="YES" rx="YES" txSelect="VisitsWithCsvid" rxDel="VisitStatus">
<columns>
<column name="csvid" type="int"/>
<column name="Event" type="nchar" size="1"/>
<column name="EventTime" type="datetime"/>
<column name="EventTimeOriginal" type="datetime"/>
<column name="VisitStatus" type="nchar" size="1"/>
</columns>
</table>

<table name="WoundHistories" tx="NO" rx="YES">
<columns>
<column name="CareNotProvidedReasonID" type="int"/>
<column name="CareProvidedText" type="nvarchar" size="255"/>
<column name="cevid" type="int"/>
<column name="DateAssessed" type="datetime"/>
<column name="epiid" type="int"/>
<column name="paid" type="int"/>
<column name="NotAssessedReasonID" type="int"/>
<column name="watscore" type="int"/>
<column name="WoundHistoryID" type="int"/>
<column name="WoundID" type="int"/>
<column name="WoundReasonID" type="int"/>
<column name="GroupID" type="int"/>
<column name="WoundTypeID" type="int"/>
<column name="WoundTypeOther" type="nvarchar" size="255"/>
</columns>
</table>

<table name="Demographics" tx="YES" rx="YES" txSelect="ChangedRecords" txDel="ChangedRecords">
<columns>
<column name="epiid" type="int"/>
<column name="episodestartdate" type="datetime"/>
<column name="branchcode" type="nvarchar" size="255"/>
<column name="lastname" type="nvarchar" size="255"/>
<column name="firstname" type="nvarchar" size="255"/>
<column name="EnableTherapyReassessmentReminder" type="nchar" size="1"/>
<column name="EnableTherapyReassessmentReminder2015" type="nchar" size="1"/>
<column name="isSwiftIntegrationEnabledForBranch" type="nchar" size="1"/>
<column name="SwiftCareTypeId" type="int"/>
<column name="SwiftEffectiveDate" type="datetime"/>
<column name="newepiid" type="int"/>
<column name="HomePhone" type="nvarchar" size="255"/>
<column name="DischargeDate" type="datetime"/>
<column name="Mi" type="nchar" size="1"/>
<column name="PatientID" type="int"/>
<column name="serviceline" type="int"/>
<column name="episodeenddate" type="datetime"/>
<column name="IsRural" type="nchar" size="1"/>
<column name="address" type="nvarchar" size="255"/>
<column name="city" type="nvarchar" size="255"/>
<column name="state" type="nvarchar" size="255"/>
<column name="zip" type="nvarchar" size="255"/>
<column name="DOB" type="datetime"/>
<column name="sex" type="nchar" size="1"/>
<column name="BereavementContactId" type="int"/>
<column name="SOC" type="datetime"/>
<column name="hchbStartDate" type="date"/>
<column name="serviceLineType" type="int"/>
<column name="fundingTypeID" type="int"/>
<column name="medRecord" type="nvarchar" size="255"/>
<column name="admitType" type="nvarchar" size="255"/>
<column name="evaluatingDiscipline" type="nvarchar" size="10"/>
<column name="icdVersionID" type="int"/>
<column name="readOnly" type="nchar" size="1"/>
<column name="isHIU" type="nchar" size="1"/>
<column name="isPatientCenteredCarePlanBranchSettingEnabled" type="nchar" size="1"/>
<column name="reasonForMedicationEnabled" type="nchar" size="1"/>
<column name="isPDGM" type="nchar" size="1"/>
<column name="phone" type="nvarchar" size="255"/>
<column name="latitude" type="float"/>
<column name="longitude" type="float"/>
<column name="Directions" type="ntext"/>
<column name="MedReleaseCode" type="nchar" size="1"/>
<column name="DateOfReferral" type="datetime"/>
<column name="benefitPeriod" type="int"/>
<column name="CarePlanStartDate" type="datetime"/>
<column name="ReligionID" type="int"/>
<column name="HighRiskDesc" type="nvarchar" size="255"/>
<column name="transtype" type="nchar" size="1"/>
</columns>
</table>

<table name="Notes" tx="YES" rx="YES" txSelect="ChangedRecords" txDel="ChangedRecords">
<columns>
<column name="epiid" type="int"/>
<column name="NoteType" type="nvarchar" size="255"/>
<column name="AgentID" type="int"/>
<column name="csvid" type="int"/>
<column name="inactivateddatetime" type="datetime"/>
<column name="isAutoGenerated" type="nchar" size="1"/>
<column name="NoteText" type="ntext"/>
<column name="ProcessID" type="int"/>
<column name="tag" type="nvarchar" size="255"/>
<column name="Timestamp" type="datetime"/>
<column name="transtype" type="nchar" size="1"/>
<column name="VisitStatus" type="nchar" size="1"/>
<column name="svcCodeID" type="int"/>
<column name="WorkerID" type="int"/>
<column name="isGeneratedInFormRunner" type="nchar" size="1"/>
<column name="hasBeenEdited" type="nchar" size="1"/>
<column name="QuestionID" type="int"/>
</columns>
</table>

<table name="NotesOther" tx="YES" rx="YES" txSelect="ChangedRecords" txDel="ChangedRecords">
<columns>
<column name="AgentID" type="int"/>
<column name="epiid" type="int"/>
<column name="NoteText" type="ntext"/>
<column name="NoteType" type="int"/>
<column name="Timestamp" type="datetime"/>
<column name="active" type="nchar" size="1"/>
<column name="medReleaseReceived" type="nchar" size="1"/>
<column name="isAutoGenerated" type="nchar" size="1"/>
<column name="encounterid" type="int"/>
<column name="tag" type="nvarchar" size="255"/>
<column name="transtype" type="nchar" size="1"/>
</columns>
</table>

<table name="PATIENTLEVELOFCARE" tx="YES" rx="YES" txSelect="ChangedRecords" txDel="ChangedRecords">
<columns>
<column name="orderid" type="nvarchar" size="255"/>
<column name="epiid" type="int"/>
<column name="LevelOfCareID" type="int"/>
<column name="StartDate" type="datetime"/>
<column name="EndDate" type="datetime"/>
<column name="transtype" type="nchar" size="1"/>
<column name="VisitStatus" type="nchar" size="1"/>
</columns>
</table>

<table name="PATIENTPRNALLOTMENT" tx="YES" rx="YES" txSelect="ChangedRecords" txDel="ChangedRecords">
<columns>
<column name="OrderID" type="nvarchar" size="255"/>
<column name="epiid" type="int"/>
<column name="csvid" type="int"/>
<column name="disciplineid" type="int"/>
<column name="allotment" type="int"/>
<column name="startdate" type="datetime"/>
<column name="enddate" type="datetime"/>
<column name="reason" type="nvarchar" size="255"/>
<column name="transtype" type="nchar" size="1"/>
<column name="VisitStatus" type="nchar" size="1"/>
</columns>
</table>

<table name="PATIENTPRNALLOTMENTDETAILS" tx="YES" rx="YES" txSelect="ChangedRecords" txDel="ChangedRecords">
<columns>
<column name="OrderID" type="nvarchar" size="255"/>
<column name="epiid" type="int"/>
<column name="csvid" type="int"/>
<column name="disciplineid" type="int"/>
<column name="visitdate" type="datetime"/>
<column name="transtype" type="nchar" size="1"/>
</columns>
</table>

<table name="patientsupplyorderdetails" tx="YES" rx="YES" txSelect="ChangedRecords" txDel="ChangedRecords">
<columns>
<column name="packageid" type="int"/>
<column name="supplyordersprocessid" type="int"/>
<column name="csvid" type="int"/>
<column name="epiid" type="int"/>
<column name="quantity" type="int"/>
<column name="soid" type="int"/>
<column name="transtype" type="nchar" size="1"/>
<column name="VisitStatus" type="nchar" size="1"/>
</columns>
</table>

<table name="PatientSupplyOrders" tx="YES" rx="YES" txSelect="ChangedRecords" txDel="ChangedRecords">
<columns>
<column name="processid" type="int"/>
<column name="orderdate" type="datetime"/>
<column name="epiid" type="int"/>
<column name="comments" type="nvarchar" size="1000"/>
<column name="csvid" type="int"/>
<column name="deliverymethodid" type="int"/>
<column name="orderedby" type="int"/>
<column name="orderedbyname" type="nvarchar" size="255"/>
<column name="ponumber" type="nvarchar" size="255"/>
<column name="soid" type="int"/>
<column name="transtype" type="nchar" size="1"/>
<column name="vendorid" type="int"/>
<column name="VisitStatus" type="nchar" size="1"/>
</columns>
</table>

<table name="PatientTreatmentCodes" tx="YES" rx="YES" txSelect="ChangedRecords" txDel="ChangedRecords">
<columns>
<column name="OrderGuid" type="nvarchar" size="255"/>
<column name="tc_id" type="int"/>
<column name="OrderText" type="nvarchar" size="255"/>
<column name="GoalText" type="nvarchar" size="255"/>
<column name="Treat" type="nvarchar" size="255"/>
<column name="epiid" type="int"/>
<column name="AddOn" type="nvarchar" size="255"/>
<column name="csvid" type="int"/>
<column name="VisitStatus" type="nchar" size="1"/>
<column name="cevid" type="int"/>
<column name="ProcessID" type="int"/>
<column name="Discipline" type="nvarchar" size="255"/>
<column name="scid" type="int"/>
<column name="orderid" type="nvarchar" size="255"/>
<column name="transtype" type="nchar" size="1"/>
<column name="questionid" type="int"/>
</columns>
</table>

</CLIENT_TABLES>
<LOOKUP_TABLES>

<table name="AgentDashboard">
<columns>
<column name="variable" type="nvarchar" size="255"/>
<column name="value1" type="nvarchar" size="255"/>
<column name="value2" type="nvarchar" size="255"/>
<column name="value3" type="nvarchar" size="255"/>
</columns>
</table>

<table name="Agents">
<columns>
<column name="active" type="nchar" size="1"/>
<column name="CITY" type="nvarchar" size="255"/>
<column name="signaturetitle" type="nvarchar" size="255"/>
<column name="STATE" type="nvarchar" size="255"/>
<column name="ZIP" type="nvarchar" size="255"/>
<column name="AgentID" type="int"/>
<column name="firstname" type="nvarchar" size="255"/>
<column name="lastname" type="nvarchar" size="255"/>
<column name="DisciplineCode" type="nvarchar" size="10"/>
<column name="DisciplineID" type="int"/>
<column name="HomeBranch" type="nvarchar" size="10"/>
<column name="AllDisciplineCodes" type="nvarchar" size="255"/>
<column name="IDGRole" type="nchar" size="1"/>
<column name="Federated" type="nchar" size="1"/>
<column name="FullName" type="nvarchar" size="255"/>
<column name="discipline" type="nvarchar" size="255"/>
<column name="STREET" type="nvarchar" size="255"/>
<column name="latitude" type="float"/>
<column name="longitude" type="float"/>
</columns>
</table>

<table name="Answers">
<columns>
<column name="description" type="nvarchar" size="255"/>
<column name="answerid" type="int"/>
<column name="oasisText" type="nvarchar" size="255"/>
<column name="active" type="nchar" size="1"/>
</columns>
</table>

<table name="AssessCategories">
<columns>
<column name="aicid" type="int"/>
<column name="AssessID" type="int"/>
<column name="Description" type="nvarchar" size="255"/>
<column name="EffectiveFrom" type="datetime"/>
<column name="EffectiveTo" type="datetime"/>
<column name="FormID" type="int"/>
<column name="Integumentary" type="nchar" size="1"/>
<column name="Location" type="nvarchar" size="255"/>
<column name="newintegumentary" type="nchar" size="1"/>
<column name="Seq" type="int"/>
<column name="ServiceCode" type="nvarchar" size="255"/>
</columns>
</table>

<table name="BereavementRiskAssessmentHistory">
<columns>
<column name="bcId" type="int"/>
<column name="bcrActive" type="nchar" size="1"/>
<column name="bcrAssessedBy" type="nvarchar" size="255"/>
<column name="bcrAssessmentDate" type="datetime"/>
<column name="bcrAssessmentDiscipline" type="nvarchar" size="255"/>
<column name="bcrAssessmentId" type="int"/>
<column name="bcrdAnswer" type="nchar" size="1"/>
<column name="bcrdQuestionId" type="int"/>
<column name="bcrdWeight" type="int"/>
<column name="patientId" type="int"/>
<column name="cecId" type="int"/>
<column name="originalCecId" type="int"/>
</columns>
</table>

<table name="BereavementRiskAssessmentQuestions">
<columns>
<column name="brqActive" type="nchar" size="1"/>
<column name="brqId" type="int"/>
<column name="brqQuestion" type="nvarchar" size="255"/>
<column name="brqWeight" type="int"/>
</columns>
</table>

<table name="BereavementRiskLevels">
<columns>
<column name="brlActive" type="nchar" size="1"/>
<column name="brlDescription" type="nvarchar" size="255"/>
<column name="brlId" type="int"/>
<column name="brlQualifyScore" type="int"/>
</columns>
</table>

<table name="Branches">
<columns>
<column name="ACTIVE" type="nchar" size="1"/>
<column name="CITY" type="nvarchar" size="255"/>
<column name="CODE" type="nvarchar" size="255"/>
<column name="latitude" type="float"/>
<column name="longitude" type="float"/>
<column name="NAME" type="nvarchar" size="255"/>
<column name="STATE" type="nvarchar" size="255"/>
<column name="STREET" type="nvarchar" size="255"/>
<column name="ZIP" type="nvarchar" size="255"/>
<column name="ClientSnapshotEnabled" type="nvarchar" size="255"/>
<column name="IsPatientVisitRemindersEnabled" type="nchar" size="1"/>
<column name="IsMedSetupEnabled" type="nvarchar" size="255"/>
<column name="IdpEnabledPointCare" type="nchar" size="1"/>
</columns>
</table>
""",
"""
<table name="CareCategories">
<columns>
<column name="CareID" type="int"/>
<column name="active" type="nchar" size="1"/>
<column name="Description" type="nvarchar" size="255"/>
<column name="Seq" type="int"/>
</columns>
</table>

<table name="CarePlan" tx="YES" rx="YES">
<columns>
<column name="cpserviceid" type="int"/>
<column name="csvid" type="int"/>
<column name="details" type="ntext"/>
<column name="epiid" type="int"/>
<column name="frequency" type="nvarchar" size="255"/>
<column name="VisitStatus" type="nchar" size="1"/>
<column name="careplanheaderid" type="nvarchar" size="255"/>
</columns>
</table>

<table name="CarePlanGoals">
<columns>
<column name="goalid" type="int"/>
<column name="setid" type="int"/>
<column name="description" type="nvarchar" size="255"/>
<column name="sortOrder" type="int"/>
</columns>
</table>

<table name="CarePlanInterventionDisciplineMapping">
<columns>
<column name="interventionid" type="int"/>
<column name="dsc_id" type="int"/>
<column name="interventionsetid" type="int"/>
</columns>
</table>

<table name="CarePlanInterventions">
<columns>
<column name="interventionid" type="int"/>
<column name="setid" type="int"/>
<column name="description" type="nvarchar" size="255"/>
<column name="woundrelated" type="nchar" size="1"/>
<column name="sortOrder" type="int"/>
</columns>
</table>

<table name="CarePlanMapping">
<columns>
<column name="problemid" type="int"/>
<column name="interventionid" type="int"/>
<column name="interventionsetid" type="int"/>
<column name="goalid" type="int"/>
<column name="goalsetid" type="int"/>
</columns>
</table>

<table name="CarePlanProblems">
<columns>
<column name="problemid" type="int"/>
<column name="setid" type="int"/>
<column name="description" type="nvarchar" size="255"/>
<column name="sortorder" type="int"/>
</columns>
</table>

<table name="ClientAdmissions">
<columns>
<column name="admissionId" type="int"/>
<column name="patientId" type="int"/>
<column name="epiid" type="int"/>
<column name="latestschedadmitvisitdate" type="datetime"/>
</columns>
</table>

<table name="ClientPatientPrograms">
<columns>
<column name="Program" type="nvarchar" size="255"/>
<column name="ProgramDescription" type="nvarchar" size="255"/>
<column name="EffectiveFrom" type="datetime"/>
<column name="EffectiveTo" type="datetime"/>
<column name="epiid" type="int"/>
<column name="PatientProgramID" type="int"/>
<column name="ProgramID" type="int"/>
</columns>
</table>

<table name="ClientSummary">
<columns>
<column name="agentname" type="nvarchar" size="255"/>
<column name="assessment" type="nvarchar" size="255"/>
<column name="epiid" type="int"/>
<column name="cevid" type="int"/>
<column name="goalsmet" type="nvarchar" size="255"/>
<column name="goalsnotmet" type="nvarchar" size="255"/>
<column name="interventionsnotprovided" type="nvarchar" size="255"/>
<column name="interventionsprovided" type="nvarchar" size="255"/>
<column name="visitdate" type="datetime"/>
<column name="visittype" type="nvarchar" size="255"/>
<column name="sccode" type="nvarchar" size="255"/>
<column name="discipline" type="nvarchar" size="255"/>
</columns>
</table>

<table name="ComplaintantType">
<columns>
<column name="active" type="nchar" size="1"/>
<column name="Description" type="nvarchar" size="255"/>
<column name="TypeID" type="int"/>
</columns>
</table>

<table name="Disciplines">
<columns>
<column name="dsc_id" type="int"/>
<column name="dsc_code" type="nvarchar" size="255"/>
<column name="Code" type="nvarchar" size="255"/>
<column name="dsc_abbr" type="nvarchar" size="255"/>
<column name="Abbr" type="nvarchar" size="255"/>
<column name="Description" type="nvarchar" size="255"/>
<column name="IsHospiceFrequencyByMonthEnabled" type="nchar" size="1"/>
<column name="active" type="nchar" size="1"/>
</columns>
</table>

<table name="FaceToFaceDocumentationMethods">
<columns>
<column name="active" type="nchar" size="1"/>
<column name="description" type="nvarchar" size="255"/>
<column name="id" type="int"/>
</columns>
</table>

<table name="FaceToFacePersonnelTypes">
<columns>
<column name="active" type="nchar" size="1"/>
<column name="description" type="nvarchar" size="255"/>
<column name="id" type="int"/>
</columns>
</table>

<table name="Facilities">
<columns>
<column name="active" type="nchar" size="1"/>
<column name="city" type="nvarchar" size="255"/>
<column name="fax" type="nvarchar" size="255"/>
<column name="id" type="int"/>
<column name="state" type="nvarchar" size="255"/>
<column name="street" type="nvarchar" size="255"/>
<column name="zip" type="nvarchar" size="255"/>
<column name="rftid" type="int"/>
<column name="name" type="nvarchar" size="255"/>
<column name="telephone" type="nvarchar" size="255"/>
</columns>
</table>

<table name="FormQuestions">
<columns>
<column name="AnswerType" type="nvarchar" size="255"/>
<column name="Multiselect" type="int"/>
<column name="FormID" type="int"/>
<column name="QuestionID" type="int"/>
<column name="ServiceCode" type="nvarchar" size="255"/>
<column name="active" type="nchar" size="1"/>
<column name="FQID" type="int"/>
<column name="Seq" type="int"/>
<column name="LowerLimit" type="int"/>
<column name="UpperLimit" type="int"/>
<column name="minscore" type="int"/>
<column name="maxscore" type="int"/>
<column name="preQuestionScript" type="ntext"/>
<column name="postQuestionScript" type="ntext"/>
<column name="specialquestioncode" type="nchar" size="1"/>
<column name="MobileAnswerType" type="nvarchar" size="255"/>
</columns>
</table>

<table name="FundingSource">
<columns>
<column name="cliabilling" type="nchar" size="1"/>
<column name="enableMedalogixFeatureSet" type="nchar" size="1"/>
<column name="epiid" type="int"/>
<column name="f2fenabled" type="nchar" size="1"/>
<column name="fsid" type="int"/>
<column name="insurancecompany" type="nvarchar" size="255"/>
<column name="enableUtilizationGuidance" type="nchar" size="1"/>
<column name="medicaidnumber" type="nvarchar" size="255"/>
<column name="medicareaeffectivedate" type="datetime"/>
<column name="medicarebeffectivedate" type="datetime"/>
<column name="medicarenumber" type="nvarchar" size="255"/>
<column name="payorname" type="nvarchar" size="255"/>
<column name="payorsourceid" type="int"/>
<column name="payorsourceorder" type="nchar" size="1"/>
<column name="payortypeid" type="int"/>
<column name="showPatientCareTime" type="nchar" size="1"/>
<column name="type" type="int"/>
<column name="useadditionalclaimcodes" type="nchar" size="1"/>
<column name="f2fencountereffectivedate" type="datetime"/>
<column name="suppressvisitutilizationinpointcare" type="nchar" size="1"/>
<column name="hospicelengthofepisode1" type="int"/>
<column name="hospicelengthofepisode2" type="int"/>
<column name="hospicelengthofepisode3" type="int"/>
<column name="frequency" type="int"/>
<column name="benefitperiodtypeid" type="int"/>
<column name="enableVerificationOfServiceVisitTimes" type="nchar" size="1"/>
<column name="captureCaregiverDetails" type="nchar" size="1"/>
<column name="PatientId" type="int"/>
</columns>
</table>

<table name="MedFinResp">
<columns>
<column name="Active" type="nchar" size="1"/>
<column name="Description" type="nvarchar" size="255"/>
<column name="MedFinRespID" type="int"/>
<column name="ReasonRequired" type="nchar" size="1"/>
</columns>
</table>

<table name="Medications">
<columns>
<column name="Description" type="nvarchar" size="255"/>
<column name="MedID" type="int"/>
</columns>
</table>

<table name="MedKit">
<columns>
<column name="mkId" type="nvarchar" size="255"/>
<column name="mkActive" type="nchar" size="1"/>
<column name="mkName" type="nvarchar" size="255"/>
<column name="mkInsertedBy" type="nvarchar" size="255"/>
<column name="mkInsertedOn" type="datetime"/>
<column name="mkUpdatedBy" type="nvarchar" size="255"/>
<column name="mkUpdatedOn" type="datetime"/>
</columns>
</table>

<table name="MedKitBranches">
<columns>
<column name="branchCode" type="nvarchar" size="255"/>
<column name="mkId" type="nvarchar" size="255"/>
</columns>
</table>

<table name="MedKitMedication">
<columns>
<column name="medId" type="int"/>
<column name="mkId" type="nvarchar" size="255"/>
<column name="medDescription" type="nvarchar" size="255"/>
<column name="medDose" type="nvarchar" size="255"/>
<column name="medDoseUom" type="nvarchar" size="255"/>
<column name="medFrequency" type="nvarchar" size="255"/>
<column name="prn" type="nchar" size="1"/>
<column name="medRoute" type="nvarchar" size="255"/>
<column name="medAltRoute" type="nvarchar" size="255"/>
<column name="medReason" type="nvarchar" size="255"/>
<column name="medInstructions" type="nvarchar" size="255"/>
<column name="medFinancialResponsibility" type="nvarchar" size="255"/>
<column name="medFinancialResponsibilityReason" type="nvarchar" size="255"/>
<column name="medInsertedBy" type="nvarchar" size="255"/>
<column name="medInsertedOn" type="datetime"/>
<column name="medUpdatedBy" type="nvarchar" size="255"/>
<column name="medUpdatedOn" type="datetime"/>
<column name="medStrength" type="nvarchar" size="255"/>
<column name="medStrengthUom" type="nvarchar" size="255"/>
<column name="medDosageForm" type="nvarchar" size="255"/>
<column name="medClassification" type="nvarchar" size="255"/>
<column name="medIsHazardous" type="nchar" size="1"/>
</columns>
</table>

<table name="NoteTypes">
<columns>
<column name="NoteType" type="nvarchar" size="255"/>
<column name="Description" type="nvarchar" size="255"/>
<column name="IsSnapshot" type="nchar" size="1"/>
<column name="IsPharmacyCoordination" type="nchar" size="1"/>
<column name="active" type="nchar" size="1"/>
</columns>
</table>

<table name="OasisMos">
<columns>
<column name="formLocation" type="nvarchar" size="255"/>
<column name="qID" type="int"/>
<column name="aID" type="int"/>
<column name="atype" type="nvarchar" size="255"/>
<column name="alength" type="nvarchar" size="255"/>
<column name="monumber" type="nvarchar" size="255"/>
<column name="sendToRecomendationService" type="nvarchar" size="255"/>
</columns>
</table>

<table name="occurrenceseverity">
<columns>
<column name="name" type="nvarchar" size="255"/>
<column name="totalcount" type="int"/>
<column name="sequence" type="nvarchar" size="255"/>
<column name="SeverityID" type="int"/>
<column name="NatureID" type="int"/>
<column name="Description" type="nvarchar" size="255"/>
<column name="Seq" type="int"/>
<column name="active" type="nchar" size="1"/>
</columns>
</table>

<table name="OrderHistory">
<columns>
<column name="epiid" type="int"/>
<column name="WoundCareOrder" type="nvarchar" size="255"/>
<column name="orderguid" type="nvarchar" size="255"/>
<column name="OrderDate" type="datetime"/>
<column name="Description" type="nvarchar" size="255"/>
<column name="Type" type="nvarchar" size="255"/>
</columns>
</table>

<table name="OrderTypes">
<columns>
<column name="Description" type="nvarchar" size="255"/>
<column name="TypeID" type="int"/>
<column name="UseTemplate" type="nvarchar" size="255"/>
<column name="active" type="nchar" size="1"/>
<column name="DefaultOrderText" type="nvarchar" size="255"/>
<column name="sltid" type="int"/>
<column name="IsPlanOfCareUpdate" type="nchar" size="1"/>
<column name="IsEmergentPRN" type="nchar" size="1"/>
<column name="IsReadOnlyVisitType" type="nchar" size="1"/>
</columns>
</table>

<table name="PatientCarePlanHeader">
<columns>
<column name="patientId" type="int"/>
<column name="lockId" type="int"/>
<column name="PatientCarePlanId" type="int"/>
<column name="AdmissionID" type="int"/>
</columns>
</table>

<table name="PatientCarePlanInterventionDisciplineMapping">
<columns>
<column name="pointCareInterventionId" type="nvarchar" size="255"/>
<column name="disciplineid" type="int"/>
</columns>
</table>

<table name="PatientFaceToFaceHospice">
<columns>
<column name="epiid" type="int"/>
<column name="MedicalDirectorPoid" type="int"/>
<column name="ScheduledTo" type="nvarchar" size="255"/>
<column name="PersonnelTypeId" type="int"/>
<column name="DocumentationMethodId" type="int"/>
<column name="PhysicianOfficeId" type="int"/>
<column name="WorkerId" type="int"/>
<column name="patientid" type="int"/>
<column name="DateEntered" type="nvarchar" size="255"/>
<column name="EncounterDate" type="datetime"/>
<column name="PlannedEncounterDate" type="datetime"/>
<column name="ProcessID" type="int"/>
<column name="UnknownEncounterDate" type="datetime"/>
<column name="episodeSOE" type="nvarchar" size="255"/>
<column name="episodeEOE" type="nvarchar" size="255"/>
<column name="BenefitPeriod" type="nvarchar" size="255"/>
<column name="episodeStatus" type="nvarchar" size="255"/>
<column name="defaultmileagepaymethod" type="nvarchar" size="255"/>
<column name="discipline" type="nvarchar" size="255"/>
<column name="FullName" type="nvarchar" size="255"/>
<column name="primaryjobid" type="int"/>
<column name="STREET" type="nvarchar" size="255"/>
<column name="isuseractive" type="nvarchar" size="255"/>
<column name="username" type="nvarchar" size="255"/>
</columns>
</table>

<table name="PatientFacilityProtocols">
<columns>
<column name="epiid" type="int"/>
<column name="facilityid" type="int"/>
<column name="protocolid" type="int"/>
<column name="protocolname" type="nvarchar" size="255"/>
<column name="protocoldetails" type="ntext"/>
</columns>
</table>

<table name="PatientMedKits">
<columns>
<column name="Active" type="nchar" size="1"/>
<column name="Description" type="nvarchar" size="255"/>
<column name="epiid" type="int"/>
</columns>
</table>

<table name="PatientPhysicianProtocols">
<columns>
<column name="epiid" type="int"/>
<column name="physid" type="int"/>
<column name="protocolid" type="int"/>
<column name="protocolname" type="nvarchar" size="255"/>
<column name="protocoldetails" type="ntext"/>
</columns>
</table>

<table name="PatientPOCOrdersGoals">
<columns>
<column name="processid" type="int"/>
<column name="PatientID" type="int"/>
<column name="OrderID" type="nvarchar" size="255"/>
<column name="tcid" type="int"/>
<column name="type" type="int"/>
<column name="OrderText" type="ntext"/>
<column name="GoalText" type="ntext"/>
<column name="transtype" type="nchar" size="1"/>
<column name="csvid" type="int"/>
<column name="VisitStatus" type="nchar" size="1"/>
</columns>
</table>

<table name="PatientSupplyTotals">
<columns>
<column name="epiid" type="int"/>
<column name="isFromCarStock" type="nchar" size="1"/>
<column name="quantitydelivered" type="int"/>
<column name="quantityordered" type="int"/>
<column name="quantityused" type="int"/>
<column name="supplyid" type="int"/>
<column name="quantity" type="nvarchar" size="255"/>
</columns>
</table>

<table name="PatientTherapyAssessmentItemAnswers">
<columns>
<column name="carryover" type="nchar" size="1"/>
<column name="comments" type="nvarchar" size="255"/>
<column name="epiid" type="int"/>
<column name="goalid" type="int"/>
<column name="statusid" type="int"/>
<column name="taiid" type="int"/>
</columns>
</table>

<table name="PCEnvironment">
<columns>
<column name="variableName" type="nvarchar" size="100"/>
<column name="value" type="nvarchar" size="4000"/>
</columns>
</table>

<table name="Physician">
<columns>
<column name="active" type="nchar" size="1"/>
<column name="Address" type="nvarchar" size="255"/>
<column name="City" type="nvarchar" size="255"/>
<column name="fax" type="nvarchar" size="255"/>
<column name="FirstName" type="nvarchar" size="255"/>
<column name="LastName" type="nvarchar" size="255"/>
<column name="MI" type="nchar" size="1"/>
<column name="npiid" type="nvarchar" size="255"/>
<column name="Phone" type="nvarchar" size="255"/>
<column name="PhysicianGroup" type="nvarchar" size="255"/>
<column name="PhysicianID" type="int"/>
<column name="PreferredContactMethod" type="nvarchar" size="255"/>
<column name="RealPhysID" type="int"/>
<column name="Specialty" type="nvarchar" size="255"/>
<column name="State" type="nvarchar" size="255"/>
<column name="UPIN" type="nvarchar" size="255"/>
<column name="Zip" type="nvarchar" size="255"/>
<column name="Degree" type="nvarchar" size="255"/>
</columns>
</table>

<table name="PossibleAnswers">
<columns>
<column name="FormID" type="int"/>
<column name="QuestionID" type="int"/>
<column name="AnswerID" type="int"/>
<column name="active" type="nchar" size="1"/>
<column name="AnswerSeq" type="int"/>
<column name="NeedsValidation" type="int"/>
<column name="NextFormIDs" type="int"/>
<column name="PAID" type="int"/>
<column name="score" type="int"/>
</columns>
</table>

<table name="Questions">
<columns>
<column name="QUESTIONID" type="int"/>
<column name="q_tcid" type="int"/>
<column name="Description" type="nvarchar" size="255"/>
<column name="aicid" type="int"/>
<column name="QuestionType" type="nvarchar" size="255"/>
<column name="active" type="nchar" size="1"/>
<column name="ccid" type="int"/>
<column name="interdetailsrequired" type="nchar" size="1"/>
</columns>
</table>

<table name="ReferringFacilityTypes">
<columns>
<column name="active" type="nchar" size="1"/>
<column name="id" type="int"/>
<column name="description" type="nvarchar" size="255"/>
</columns>
</table>

<table name="Routes">
<columns>
<column name="active" type="nchar" size="1"/>
<column name="Description" type="nvarchar" size="255"/>
<column name="RouteID" type="int"/>
</columns>
</table>

<table name="ServiceCodes">
<columns>
<column name="SvcCode" type="nvarchar" size="255"/>
<column name="ClientSnapshotEnabled" type="nvarchar" size="255"/>
<column name="Discipline" type="nvarchar" size="255"/>
<column name="PointCareFormat" type="nvarchar" size="255"/>
<column name="SvcCodeID" type="int"/>
<column name="visittype" type="nvarchar" size="255"/>
<column name="billable" type="nvarchar" size="255"/>
<column name="productivitypoints" type="nvarchar" size="255"/>
<column name="payable" type="nvarchar" size="255"/>
<column name="Description" type="nvarchar" size="255"/>
<column name="DisciplineID" type="int"/>
<column name="AgencyMedAdmin" type="nchar" size="1"/>
<column name="AllowGoalEdit" type="nchar" size="1"/>
<column name="AllowPatientGoalComments" type="nchar" size="1"/>
<column name="RequirePatientGoalComments" type="nchar" size="1"/>
<column name="SCID" type="int"/>
<column name="active" type="nchar" size="1"/>
<column name="PHESCID" type="int"/>
<column name="SCICSCID" type="int"/>
<column name="TransferSCID" type="int"/>
<column name="DeathSCID" type="int"/>
<column name="DCSCID" type="int"/>
<column name="HasElectronicForms" type="nchar" size="1"/>
<column name="HasHospiceDeathForm" type="nchar" size="1"/>
<column name="IsMedSetupEnabled" type="nchar" size="1"/>
<column name="IsTherapyReassessment" type="nchar" size="1"/>
<column name="IsAddOn" type="nchar" size="1"/>
<column name="IsMedTreatment" type="nchar" size="1"/>
</columns>
</table>

<table name="ServiceLines">
<columns>
<column name="id" type="int"/>
<column name="type" type="nvarchar" size="255"/>
<column name="description" type="nvarchar" size="255"/>
<column name="ServiceLineID" type="int"/>
<column name="ServiceLineTypeID" type="int"/>
<column name="active" type="nchar" size="1"/>
</columns>
</table>

<table name="Supplies">
<columns>
<column name="active" type="nchar" size="1"/>
<column name="Description" type="nvarchar" size="255"/>
<column name="SupplyID" type="int"/>
<column name="vendorid" type="int"/>
<column name="SupplyTypeID" type="int"/>
<column name="formulary" type="nchar" size="1"/>
<column name="woundcare" type="nchar" size="1"/>
<column name="vendoritemnumber" type="nvarchar" size="255"/>
</columns>
</table>

<table name="SupplyKeywordMapping">
<columns>
<column name="SupplyID" type="int"/>
<column name="KeywordID" type="int"/>
</columns>
</table>

<table name="SupplyKeywords">
<columns>
<column name="KeywordID" type="int"/>
<column name="Keyword" type="nvarchar" size="255"/>
</columns>
</table>

<table name="SupplyPackageDetailRates">
<columns>
<column name="EffectiveFrom" type="datetime"/>
<column name="EffectiveTo" type="datetime"/>
<column name="spdrid" type="int"/>
<column name="spid" type="int"/>
<column name="active" type="nchar" size="1"/>
<column name="charge" type="float"/>
<column name="cost" type="float"/>
</columns>
</table>

<table name="SupplyPackages">
<columns>
<column name="active" type="nchar" size="1"/>
<column name="description" type="nvarchar" size="255"/>
<column name="supplyid" type="int"/>
<column name="spid" type="int"/>
<column name="AllowVendorToClient" type="nchar" size="1"/>
<column name="AllowBranchToClient" type="nchar" size="1"/>
<column name="vendoritemnumber" type="nvarchar" size="255"/>
<column name="unitsperpackage" type="nvarchar" size="255"/>
<column name="parlevel" type="nvarchar" size="255"/>
<column name="formulary" type="nvarchar" size="255"/>
<column name="AllowAgentToClient" type="nchar" size="1"/>
<column name="AllowVendorToAgent" type="nchar" size="1"/>
<column name="AllowVendorToBranch" type="nchar" size="1"/>
<column name="spdtid" type="int"/>
<column name="vendorid" type="int"/>
</columns>
</table>

<table name="SupplyTypes">
<columns>
<column name="Description" type="nvarchar" size="255"/>
<column name="SupplyTypeID" type="int"/>
<column name="active" type="nchar" size="1"/>
</columns>
</table>

<table name="SupplyVendors">
<columns>
<column name="active" type="nchar" size="1"/>
<column name="svid" type="int"/>
<column name="name" type="nvarchar" size="255"/>
</columns>
</table>

<table name="TherapyAssessmentItemAnswerHistory">
<columns>
<column name="agid" type="int"/>
<column name="carryover" type="nchar" size="1"/>
<column name="cevid" type="int"/>
<column name="comments" type="nvarchar" size="255"/>
<column name="epiid" type="int"/>
<column name="goalid" type="int"/>
<column name="scid" type="int"/>
<column name="statusid" type="int"/>
<column name="taiid" type="int"/>
<column name="takenbyassistant" type="nchar" size="1"/>
<column name="visitdate" type="date"/>
</columns>
</table>

<table name="TherapyCurrentAssessmentItems">
<columns>
<column name="carryover" type="nchar" size="1"/>
<column name="comments" type="nvarchar" size="255"/>
<column name="epiid" type="int"/>
<column name="goalid" type="int"/>
<column name="statusid" type="int"/>
<column name="taiid" type="int"/>
</columns>
</table>

<table name="TreatmentCodes">
<columns>
<column name="tc_id" type="int"/>
<column name="TcCode" type="nvarchar" size="255"/>
<column name="OrderText" type="nvarchar" size="255"/>
<column name="GoalText" type="nvarchar" size="255"/>
<column name="Code" type="nvarchar" size="255"/>
<column name="Description" type="nvarchar" size="255"/>
<column name="Discipline" type="nvarchar" size="255"/>
<column name="WoundRelated" type="nchar" size="1"/>
<column name="active" type="nchar" size="1"/>
</columns>
</table>

<table name="UserLogins">
<columns>
<column name="firstname" type="nvarchar" size="255"/>
<column name="lastname" type="nvarchar" size="255"/>
<column name="signaturetitle" type="nvarchar" size="255"/>
<column name="ulid" type="int"/>
</columns>
</table>

<table name="TherapyAssessmentItems">
<columns>
<column name="active" type="nchar" size="1"/>
<column name="answertype" type="nvarchar" size="255"/>
<column name="description" type="nvarchar" size="255"/>
<column name="descriptionshort" type="nvarchar" size="255"/>
<column name="higherisbetter" type="nvarchar" size="255"/>
<column name="id" type="int"/>
<column name="maxvalue" type="nvarchar" size="255"/>
<column name="minvalue" type="nvarchar" size="255"/>
<column name="seqno" type="nvarchar" size="255"/>
<column name="tcatid" type="int"/>
<column name="catid" type="int"/>
<column name="cevdate" type="datetime"/>
<column name="classid" type="int"/>
<column name="csvid" type="int"/>
<column name="goalspecified" type="nvarchar" size="255"/>
<column name="otherdescription" type="nvarchar" size="255"/>
<column name="statusspecified" type="nvarchar" size="255"/>
<column name="visitstatus" type="nchar" size="1"/>
</columns>
</table>

<table name="AgentsPatients">
<columns>
<column name="epiid" type="int"/>
<column name="patientid" type="int"/>
<column name="displayname" type="nvarchar" size="255"/>
</columns>
</table>

<table name="ClientContactTypes">
<columns>
<column name="TypeID" type="int"/>
<column name="Description" type="nvarchar" size="255"/>
<column name="active" type="nchar" size="1"/>
</columns>
</table>

<table name="ClientMedicationResponses">
<columns>
<column name="ResponseID" type="int"/>
<column name="Description" type="nvarchar" size="255"/>
<column name="active" type="nchar" size="1"/>
</columns>
</table>

<table name="MedAlternateRoutes">
<columns>
<column name="altrouteid" type="int"/>
<column name="Description" type="nvarchar" size="255"/>
<column name="active" type="nchar" size="1"/>
</columns>
</table>

<table name="Languages">
<columns>
<column name="LanguageID" type="int"/>
<column name="Description" type="nvarchar" size="255"/>
<column name="active" type="nchar" size="1"/>
</columns>
</table>

<table name="Religions">
<columns>
<column name="ReligionID" type="int"/>
<column name="Description" type="nvarchar" size="255"/>
<column name="active" type="nchar" size="1"/>
</columns>
</table>

<table name="Relationships">
<columns>
<column name="TypeID" type="int"/>
<column name="Description" type="nvarchar" size="255"/>
<column name="ReligionID" type="int"/>
<column name="active" type="nchar" size="1"/>
</columns>
</table>

<table name="States">
<columns>
<column name="StateCode" type="nvarchar" size="255"/>
<column name="Description" type="nvarchar" size="255"/>
<column name="active" type="nchar" size="1"/>
</columns>
</table>

<table name="DeviceSynchronizationIssueResolutions">
<columns>
<column name="dsirid" type="int"/>
<column name="action" type="nvarchar" size="255"/>
</columns>
</table>

<table name="ElectronicForms">
<columns>
<column name="FormID" type="int"/>
<column name="ServiceLineTypeID" type="int"/>
<column name="BranchCode" type="nvarchar" size="255"/>
<column name="Description" type="nvarchar" size="255"/>
<column name="active" type="nchar" size="1"/>
</columns>
</table>

<table name="EpisodeTiming">
<columns>
<column name="EpisodeTimingID" type="int"/>
<column name="Description" type="nvarchar" size="255"/>
<column name="oasisanswer" type="nvarchar" size="255"/>
<column name="active" type="nchar" size="1"/>
</columns>
</table>

<table name="OutcomeMeasures">
<columns>
<column name="outmid" type="int"/>
<column name="categoryid" type="int"/>
<column name="description" type="nvarchar" size="255"/>
<column name="ispubliclyreported" type="nchar" size="1"/>
<column name="clientprocessingrequired" type="nchar" size="1"/>
<column name="active" type="nchar" size="1"/>
</columns>
</table>

<table name="OutcomeCategories">
<columns>
<column name="categoryid" type="int"/>
<column name="description" type="nvarchar" size="255"/>
<column name="seq" type="int"/>
<column name="active" type="nchar" size="1"/>
</columns>
</table>

<table name="OutcomeQuestions">
<columns>
<column name="omid" type="int"/>
<column name="outmid" type="int"/>
<column name="questionid" type="int"/>
<column name="monumber" type="nvarchar" size="255"/>
<column name="modesc" type="nvarchar" size="255"/>
</columns>
</table>

<table name="OutcomeMeasureAnswers">
<columns>
<column name="outmid" type="int"/>
<column name="dcanswer" type="nvarchar" size="255"/>
<column name="socanswer" type="nvarchar" size="255"/>
<column name="positiveoutcome" type="nvarchar" size="255"/>
</columns>
</table>

<table name="OasisQuestionMapping">
<columns>
<column name="questionid" type="int"/>
<column name="mappedquestionid" type="int"/>
</columns>
</table>

<table name="Diagnoses">
<columns>
<column name="DiagID" type="int"/>
<column name="ICDCode" type="nvarchar" size="255"/>
<column name="icdversion" type="int"/>
<column name="Description" type="nvarchar" size="255"/>
<column name="ShortDescription" type="nvarchar" size="255"/>
<column name="active" type="nchar" size="1"/>
</columns>
</table>

<table name="Allergies">
<columns>
<column name="AllergyID" type="int"/>
<column name="Description" type="nvarchar" size="255"/>
<column name="active" type="nchar" size="1"/>
</columns>
</table>

<table name="Pathways">
<columns>
<column name="PathwayID" type="int"/>
<column name="scid" type="int"/>
<column name="ServiceLineID" type="int"/>
<column name="Description" type="nvarchar" size="255"/>
<column name="active" type="nchar" size="1"/>
</columns>
</table>

<table name="VitalSignTypes">
<columns>
<column name="VitalSignTypeId" type="int"/>
<column name="ServiceLineTypeID" type="int"/>
<column name="VitalSignCode" type="nvarchar" size="255"/>
<column name="Description" type="nvarchar" size="255"/>
<column name="DisplayOrder" type="int"/>
<column name="FieldRequired" type="nchar" size="1"/>
<column name="IsPediatric" type="nchar" size="1"/>
<column name="PedsRequired" type="nchar" size="1"/>
<column name="MinReading" type="float"/>
<column name="MaxReading" type="float"/>
<column name="active" type="nchar" size="1"/>
</columns>
</table>

<table name="VitalSignValidations">
<columns>
<column name="diagid" type="int"/>
<column name="ServiceLineTypeID" type="int"/>
<column name="disciplinecode" type="nvarchar" size="255"/>
<column name="vitalsigncode" type="nvarchar" size="255"/>
<column name="criticallevel" type="int"/>
<column name="message" type="nvarchar" size="255"/>
<column name="minvalue" type="float"/>
<column name="maxvalue" type="float"/>
</columns>
</table>

<table name="PulseTypes">
<columns>
<column name="PulseTypeID" type="int"/>
<column name="Description" type="nvarchar" size="255"/>
<column name="Seq" type="int"/>
<column name="active" type="nchar" size="1"/>
</columns>
</table>

<table name="PulseCharacteristics">
<columns>
<column name="PulseCharID" type="int"/>
<column name="Description" type="nvarchar" size="255"/>
<column name="Seq" type="int"/>
<column name="active" type="nchar" size="1"/>
</columns>
</table>

<table name="BPLocations">
<columns>
<column name="BPLocationID" type="int"/>
<column name="Description" type="nvarchar" size="255"/>
<column name="Seq" type="int"/>
<column name="active" type="nchar" size="1"/>
</columns>
</table>

<table name="BPPositions">
<columns>
<column name="BPPosID" type="int"/>
<column name="Description" type="nvarchar" size="255"/>
<column name="Seq" type="int"/>
<column name="active" type="nchar" size="1"/>
</columns>
</table>

<table name="O2SatCharacteristics">
<columns>
<column name="O2SatCharID" type="int"/>
<column name="Description" type="nvarchar" size="255"/>
<column name="Seq" type="int"/>
<column name="active" type="nchar" size="1"/>
</columns>
</table>

<table name="RespCharacteristics">
<columns>
<column name="RespCharID" type="int"/>
<column name="Description" type="nvarchar" size="255"/>
<column name="Seq" type="int"/>
<column name="active" type="nchar" size="1"/>
</columns>
</table>

<table name="TempTypes">
<columns>
<column name="TempTypeID" type="int"/>
<column name="Description" type="nvarchar" size="255"/>
<column name="Seq" type="int"/>
<column name="active" type="nchar" size="1"/>
</columns>
</table>

<table name="ExceptionCodes">
<columns>
<column name="AnswerID" type="int"/>
<column name="Description" type="nvarchar" size="255"/>
<column name="active" type="nchar" size="1"/>
</columns>
</table>

<table name="FunctionalLevel">
<columns>
<column name="active" type="nchar" size="1"/>
<column name="level" type="nvarchar" size="255"/>
<column name="maxScore" type="int"/>
<column name="maxVisits" type="int"/>
<column name="minScore" type="int"/>
<column name="minVisits" type="int"/>
</columns>
</table>

<table name="FutureInterventionsAndGoals">
<columns>
<column name="QuestionID" type="int"/>
<column name="FormID" type="int"/>
<column name="ParentQuestionID" type="int"/>
<column name="Description" type="nvarchar" size="255"/>
<column name="IsGoal" type="nchar" size="1"/>
</columns>
</table>

<table name="NDPFormPicker">
<columns>
<column name="ServiceCodeID" type="int"/>
<column name="PathwayID" type="int"/>
<column name="FormID" type="int"/>
</columns>
</table>

<table name="ServiceCodesServiceLines">
<columns>
<column name="SCID" type="int"/>
<column name="ServiceLineID" type="int"/>
</columns>
</table>

<table name="SeverityLevel">
<columns>
<column name="active" type="nchar" size="1"/>
<column name="AddVisits" type="int"/>
<column name="Discipline" type="nvarchar" size="255"/>
<column name="IntPerVisit" type="int"/>
<column name="Level" type="nvarchar" size="255"/>
<column name="MaxScore" type="float"/>
<column name="MinScore" type="float"/>
</columns>
</table>

<table name="SupplyDeliveryMethods">
<columns>
<column name="sdmid" type="int"/>
<column name="description" type="nvarchar" size="255"/>
<column name="shortname" type="nvarchar" size="255"/>
<column name="active" type="nchar" size="1"/>
<column name="AllowBranchToClient" type="nchar" size="1"/>
<column name="AllowVendorToClient" type="nchar" size="1"/>
</columns>
</table>

<table name="Vaccines">
<columns>
<column name="vacid" type="int"/>
<column name="vacdesc" type="nvarchar" size="255"/>
<column name="vactid" type="int"/>
<column name="active" type="nchar" size="1"/>
</columns>
</table>

<table name="VaccineTypes">
<columns>
<column name="vactid" type="int"/>
<column name="vactdesc" type="nvarchar" size="255"/>
<column name="active" type="nchar" size="1"/>
</columns>
</table>

<table name="VaccineSources">
<columns>
<column name="vacsid" type="int"/>
<column name="vacsdesc" type="nvarchar" size="255"/>
<column name="active" type="nchar" size="1"/>
</columns>
</table>

<table name="WoundAnswers">
<columns>
<column name="questionid" type="int"/>
<column name="answerid" type="int"/>
<column name="ascending" type="nchar" size="1"/>
<column name="displayedanswer" type="nvarchar" size="255"/>
<column name="shortanswer" type="nvarchar" size="255"/>
<column name="watvalue" type="int"/>
<column name="weight" type="float"/>
<column name="AllowFreeText" type="nchar" size="1"/>
<column name="seq" type="int"/>
</columns>
</table>

<table name="WoundQuestions">
<columns>
<column name="answertype" type="int"/>
<column name="postQuestionScript" type="nvarchar" size="255"/>
<column name="preQuestionScript" type="nvarchar" size="255"/>
<column name="questionid" type="int"/>
<column name="questionshorttext" type="nvarchar" size="255"/>
<column name="questiontext" type="nvarchar" size="255"/>
<column name="referencetext" type="nvarchar" size="255"/>
<column name="specialquestioncode" type="nchar" size="1"/>
<column name="summaryvisible" type="nchar" size="1"/>
<column name="WAT" type="nchar" size="1"/>
<column name="LowerLimit" type="float"/>
<column name="UpperLimit" type="float"/>
</columns>
</table>

<table name="WoundGroupQuestions">
<columns>
<column name="groupid" type="int"/>
<column name="questionid" type="int"/>
<column name="seq" type="int"/>
</columns>
</table>

<table name="WoundGroupBranching">
<columns>
<column name="GroupID" type="int"/>
<column name="QuestionID" type="int"/>
<column name="BranchingAnswer" type="int"/>
<column name="seq" type="int"/>
</columns>
</table>

<table name="WoundGroups">
<columns>
<column name="GroupID" type="int"/>
<column name="Description" type="nvarchar" size="255"/>
<column name="EffectiveFrom" type="datetime"/>
<column name="EffectiveTo" type="datetime"/>
</columns>
</table>

<table name="AnatomicalLocations">
<columns>
<column name="Active" type="nchar" size="1"/>
<column name="BoundingBox" type="nvarchar" size="255"/>
<column name="Description" type="nvarchar" size="50"/>
<column name="Gender" type="nchar" size="1"/>
<column name="Hierarchy" type="nvarchar" size="50"/>
<column name="HierarchyLevel" type="int"/>
<column name="ImageName" type="nvarchar" size="100"/>
<column name="LocationID" type="int"/>
<column name="Parent" type="nvarchar" size="50"/>
<column name="ShortDescription" type="nvarchar" size="25"/>
<column name="HighLevelX" type="int"/>
<column name="HighLevelY" type="int"/>
</columns>
</table>

<table name="WoundTypes">
<columns>
<column name="Active" type="nchar" size="1"/>
<column name="AllowFreeText" type="nchar" size="1"/>
<column name="Description" type="nvarchar" size="255"/>
<column name="ID" type="int"/>
<column name="ReferenceText" type="ntext"/>
<column name="ShortDescription" type="nvarchar" size="50"/>
<column name="SortOrder" type="int"/>
<column name="WoundClass" type="nvarchar" size="25"/>
</columns>
</table>

<table name="WoundReasons">
<columns>
<column name="Active" type="nchar" size="1"/>
<column name="AllowFreeText" type="nchar" size="1"/>
<column name="Description" type="nvarchar" size="255"/>
<column name="NotifyPhysician" type="nchar" size="1"/>
<column name="ReasonID" type="int"/>
<column name="WoundReasonType" type="nvarchar" size="50"/>
<column name="WoundStatusID" type="nchar" size="1"/>
</columns>
</table>

<table name="MedFrequencies">
<columns>
<column name="id" type="int"/>
<column name="description" type="nvarchar" size="255"/>
<column name="active" type="nchar" size="1"/>
<column name="prn" type="nchar" size="1"/>
</columns>
</table>

<table name="InterventionTraining">
<columns>
<column name="QuestionID" type="int"/>
<column name="Title" type="nvarchar" size="255"/>
<column name="ReferenceText" type="ntext"/>
<column name="Seq" type="int"/>
</columns>
</table>

<table name="InterventionDetails">
<columns>
<column name="QuestionID" type="int"/>
<column name="Description" type="ntext"/>
<column name="Seq" type="int"/>
</columns>
</table>

<table name="PdgmHipps">
<columns>
<column name="admissionsource" type="nvarchar" size="50"/>
<column name="caseMixWeight" type="float"/>
<column name="clinicalgrouping" type="nvarchar" size="50"/>
<column name="comorbidityAdjustment" type="nvarchar" size="50"/>
<column name="functionalImpairmentLevel" type="nvarchar" size="50"/>
<column name="hipps" type="nvarchar" size="10"/>
<column name="lupaThreshold" type="int"/>
<column name="phid" type="int"/>
<column name="rpid" type="int"/>
<column name="timing" type="nvarchar" size="50"/>
</columns>
</table>

<table name="DiagnosesClinicalGroups">
<columns>
<column name="DiagID" type="int"/>
<column name="ClinicalGroup" type="nvarchar" size="50"/>
<column name="ClinicalGroupCode" type="nchar" size="1"/>
<column name="EffectiveFrom" type="datetime"/>
<column name="EffectiveTo" type="datetime"/>
</columns>
</table>

<table name="ComorbidityGrouping">
<columns>
<column name="DiagID" type="int"/>
<column name="ComorbidityGrouping" type="nvarchar" size="50"/>
<column name="ComorbiditySubgroupId" type="int"/>
<column name="QualifiesLow" type="nchar" size="1"/>
<column name="EffectiveFrom" type="datetime"/>
<column name="EffectiveTo" type="datetime"/>
</columns>
</table>

<table name="ComorbiditySubgroupInteractions">
<columns>
<column name="SubgroupId1" type="int"/>
<column name="SubgroupId2" type="int"/>
<column name="EffectiveFrom" type="datetime"/>
<column name="EffectiveTo" type="datetime"/>
</columns>
</table>

<table name="NonVisitTimeTypes">
<columns>
<column name="typeid" type="int"/>
<column name="description" type="nvarchar" size="255"/>
<column name="ispaybyqty" type="nchar" size="1"/>
<column name="payable" type="nchar" size="1"/>
<column name="productivitypoints" type="float"/>
<column name="active" type="nchar" size="1"/>
</columns>
</table>

</LOOKUP_TABLES>
<LOCAL_TABLES>

<table name="PatientICCWoundImages">
<columns>
<column name="CsvID" type="int"/>
<column name="epiid" type="int"/>
<column name="VisitStatus" type="nchar" size="1"/>
<column name="WoundID" type="int"/>
<column name="Path" type="nvarchar" size="255"/>
</columns>
</table>

<table name="Scratchpad">
<columns>
<column name="context" type="nvarchar" size="255"/>
<column name="category" type="nvarchar" size="255"/>
<column name="id" type="int"/>
<column name="value" type="nvarchar" size="255"/>
<column name="updated" type="nvarchar" size="255"/>
</columns>
</table>
""",
"""
<table name="UnitTestData">
<columns>
<column name="char1" type="nchar" size="1"/>
<column name="char4" type="nvarchar" size="255"/>
<column name="dateCol" type="date"/>
<column name="datetimeCol" type="datetime"/>
<column name="floatCol" type="float"/>
<column name="intCol" type="int"/>
<column name="rowNum" type="int"/>
<column name="testDescription" type="nvarchar" size="255"/>
<column name="txt1" type="nchar" size="1"/>
<column name="txt20" type="nvarchar" size="255"/>
<column name="txtMax" type="nvarchar" size="255"/>
</columns>
</table>

<table name="UnitTestDataWithNulls">
<columns>
<column name="char1" type="nchar" size="1"/>
<column name="char4" type="nvarchar" size="255"/>
<column name="dateCol" type="date"/>
<column name="datetimeCol" type="datetime"/>
<column name="floatCol" type="float"/>
<column name="intCol" type="int"/>
<column name="rowNum" type="int"/>
<column name="testDescription" type="nvarchar" size="255"/>
<column name="txt1" type="nchar" size="1"/>
<column name="txt20" type="nvarchar" size="255"/>
<column name="txtMax" type="nvarchar" size="255"/>
</columns>
</table>

<table name="FormAnswersLocal">
<columns>
<column name="csvid" type="int"/>
<column name="epiid" type="int"/>
<column name="QuestionID" type="int"/>
<column name="SeqNo" type="int"/>
<column name="VisitStatus" type="nchar" size="1"/>
<column name="Answer" type="ntext"/>
<column name="FormID" type="int"/>
<column name="InstanceID" type="int"/>
<column name="CanProcess" type="nvarchar" size="255"/>
<column name="OrderId" type="nvarchar" size="255"/>
<column name="OriginalInsertDate" type="datetime"/>
<column name="FType" type="nchar" size="1"/>
<column name="Level" type="int"/>
<column name="ParentQuestionID" type="int"/>
<column name="PatientID" type="int"/>
<column name="score" type="int"/>
<column name="ParentFormID" type="int"/>
<column name="Deleted" type="int"/>
<column name="AnswerType" type="int"/>
<column name="ValidationType" type="nvarchar" size="255"/>
</columns>
</table>

<table name="RestorePoints">
<columns>
<column name="TableName" type="nvarchar" size="255"/>
<column name="epiid" type="int"/>
<column name="patientid" type="int"/>
</columns>
</table>

</LOCAL_TABLES>
<PERSISTANT_TABLES>

<table name="DBVariables">
<columns>
<column name="variablename" type="nvarchar" size="100"/>
<column name="value" type="nvarchar" size="4000"/>
</columns>
</table>

</PERSISTANT_TABLES>
<EXTERNAL_TABLES db="ICD">
</EXTERNAL_TABLES>
</schema>
"""});

    /**
     * Each call encodes the joined text anew into a fresh stream positioned at its start, so
     * repeated loads or several readers never share a read position. The bytes sit wholly in
     * memory, so closing the stream releases nothing.
     */
    public InputStream getSchema()
    {
        // US_ASCII maps each character to one byte, so the stream length equals SCHEMA.length(). A
        // character outside ASCII is written as '?' rather than raising an error, so table names,
        // column names and attribute values have to stay ASCII. The pieces are joined with an
        // empty separator, so where one piece ends after a closing table tag the next piece's
        // opening table tag follows it directly. A new piece only needs a comma in the array.
        return new ByteArrayInputStream(SCHEMA.getBytes(StandardCharsets.US_ASCII));
    }
}
