/*
 * Stand-in for the sync server's JSON downloads (message DownloadJSON): the documents that the
 * app's JSON parsers read, built from the stand-in's tables as a server builds them from its own.
 * CarePlanProblems: the care plan templates, each problem with its goals (CarePlanMapping), their
 * interventions and the interventions' disciplines. PatientCarePlanMapping: the patients' care
 * plans, one per admission, in the serialized form of the app's plan revisions (its m-prefixed
 * fields, dates in milliseconds). MedKit: the medication kits with their branches and medications.
 * MedSetupDocHistory: the patients' medication setup history. Other data types get no document.
 */
package standin;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;

/**
 * document picks a builder by data type. Each builder copies the rows of the tables it reads while
 * holding the table's lock (rows), and finds columns by name in any case (value). It matches ids
 * across tables as strings and writes the JSON by hand with StringJoiner. In that JSON, object and
 * json turn each column into a number, string, boolean or millisecond value, and json turns a null
 * or empty value into null.
 */
final class JsonDownloads
{
    private final StandInData _data;

    JsonDownloads(StandInData data)
    {
        _data = data;
    }

    /** @return the document of the data type, or null if the server has none. */
    String document(String dataType)
    {
        switch (String.valueOf(dataType)) {
            case "CarePlanProblems":
                return carePlanTemplates();
            case "PatientCarePlanMapping":
                return patientCarePlans();
            case "MedKit":
                return medKits();
            case "MedSetupDocHistory":
                StringJoiner history = new StringJoiner(",", "[", "]");
                for (Map<String, String> row : rows("PatientMedSetupHistory"))
                    history.add(object(row, "patientMedSetUpId:patientMedSetUpId:n", "patientID:patientId:n",
                            "csvId:clientEpisodeVisitId:n", "pcMedId:patientMedId:n", "poMedId:patientOrderMedId:n",
                            "startDate:startDate:s", "endDate:endDate:s", "isSetup:isSetUp:b", "comments:comments:s") + "}");
                return history.toString();
            default:
                return null;
        }
    }

    private String carePlanTemplates()
    {
        List<Map<String, String>> mappings = rows("CarePlanMapping");
        StringJoiner problems = new StringJoiner(",", "[", "]");
        for (Map<String, String> problem : rows("CarePlanProblems")) {
            String problemId = value(problem, "problemid");
            StringJoiner goals = new StringJoiner(",", "[", "]");
            for (Map<String, String> goal : rows("CarePlanGoals")) {
                String goalId = value(goal, "goalid");
                if (mappings.stream().noneMatch(m -> problemId.equals(value(m, "problemid")) && goalId.equals(value(m, "goalid"))))
                    continue;
                StringJoiner interventions = new StringJoiner(",", "[", "]");
                for (Map<String, String> intervention : rows("CarePlanInterventions")) {
                    String interventionId = value(intervention, "interventionid");
                    if (mappings.stream().noneMatch(m -> problemId.equals(value(m, "problemid")) && goalId.equals(value(m, "goalid"))
                            && interventionId.equals(value(m, "interventionid"))))
                        continue;
                    StringJoiner disciplines = new StringJoiner(",", "[", "]");
                    for (Map<String, String> discipline : rows("CarePlanInterventionDisciplineMapping"))
                        if (interventionId.equals(value(discipline, "interventionid")))
                            disciplines.add("{\"id\":" + value(discipline, "dsc_id") + "}");
                    interventions.add(object(intervention, "interventionid:id:n", "setid:setId:n", "description:text:s",
                            "woundrelated:woundRelated:b", "sortOrder:sequenceOrder:n") + "," + field("disciplines", disciplines) + "}");
                }
                goals.add(object(goal, "goalid:id:n", "setid:setId:n", "description:text:s", "sortOrder:sequenceOrder:n")
                        + "," + field("interventions", interventions) + "}");
            }
            problems.add(object(problem, "problemid:problemId:n", "setid:setId:n", "description:text:s", "sortorder:sequenceOrder:n")
                    + ",\"hasChildren\":" + !"[]".equals(goals.toString()) + "," + field("goals", goals) + "}");
        }
        return problems.toString();
    }

    private String patientCarePlans()
    {
        Map<String, List<Map<String, String>>> admissions = new LinkedHashMap<>();
        for (Map<String, String> mapping : rows("PatientCarePlanMapping"))
            admissions.computeIfAbsent(value(mapping, "admissionId"), a -> new ArrayList<>()).add(mapping);
        StringJoiner plans = new StringJoiner(",", "[", "]");
        for (List<Map<String, String>> admission : admissions.values()) {
            StringJoiner mapping = new StringJoiner(",", "[", "]");
            StringJoiner problems = new StringJoiner(",", "[", "]");
            StringJoiner goals = new StringJoiner(",", "[", "]");
            StringJoiner interventions = new StringJoiner(",", "[", "]");
            for (Map<String, String> row : admission)
                mapping.add(object(row, "pointCareGoalId:mPointCareGoalId:s", "pointCareInterventionID:mPointCareInterventionId:s",
                        "patientId:mPatientId:n", "pointCareProblemId:mPointCareProblemId:s", "admissionId:mAdmissionId:n",
                        "transType:mTransType:s", "carePlanID:mCarePlanId:n") + "}");
            for (Map<String, String> row : rows("PatientCarePlanProblems"))
                if (admission.stream().anyMatch(m -> value(row, "pointCareProblemId").equals(value(m, "pointCareProblemId"))))
                    problems.add(object(row, "problemid:mProblemId:n", "pointCareProblemId:mPointCareProblemId:s",
                            "patientsetid:mPatientSetId:n", "description:mDescription:s", "transactiondate:mTransactionDate:d",
                            "transtype:mTransType:s", "templateproblemsetid:mTemplateProblemSetId:n", "status:mStatus:n",
                            "synced:mSynced:s") + "}");
            for (Map<String, String> row : rows("PatientCarePlanGoals"))
                if (admission.stream().anyMatch(m -> value(row, "pointCareGoalId").equals(value(m, "pointCareGoalId"))))
                    goals.add(object(row, "goalid:mGoalId:n", "pointCareGoalId:mPointCareGoalId:s", "patientsetid:mPatientSetId:n",
                            "description:mDescription:s", "transactiondate:mTransactionDate:d", "transtype:mTransType:s",
                            "templategoalsetid:mTemplateGoalSetId:n", "processid:mProcessId:n", "status:mStatus:n", "synced:mSynced:s") + "}");
            for (Map<String, String> row : rows("PatientCarePlanInterventions")) {
                String id = value(row, "pointCareInterventionID");
                if (admission.stream().noneMatch(m -> id.equals(value(m, "pointCareInterventionID"))))
                    continue;
                StringJoiner disciplines = new StringJoiner(",", "[", "]");
                for (Map<String, String> discipline : rows("PatientCarePlanInterventionDisciplineMapping"))
                    if (id.equals(value(discipline, "pointCareInterventionId")))
                        disciplines.add(value(discipline, "disciplineid"));
                interventions.add(object(row, "interventionid:mInterventionId:n", "pointCareInterventionID:mPointCareInterventionId:s",
                        "patientsetid:mPatientSetId:n", "description:mDescription:s", "transactiondate:mTransactionDate:d",
                        "transtype:mTransType:s", "templateinterventionsetid:mTemplateInterventionSetId:n", "status:mStatus:n",
                        "synced:mSynced:s", "woundrelated:mWoundRelated:s", "orderguid:mOrderGuid:s")
                        + "," + field("mDisciplines", disciplines) + "}");
            }
            plans.add("{" + field("mapping", mapping) + "," + field("problems", problems) + "," + field("goals", goals) + ","
                    + field("interventions", interventions) + "}");
        }
        return plans.toString();
    }

    private String medKits()
    {
        StringJoiner kits = new StringJoiner(",", "[", "]");
        for (Map<String, String> kit : rows("MedKit")) {
            String id = value(kit, "mkId");
            StringJoiner branches = new StringJoiner(",", "[", "]");
            for (Map<String, String> branch : rows("MedKitBranches"))
                if (id.equals(value(branch, "mkId")))
                    branches.add(json(value(branch, "branchCode"), "s"));
            StringJoiner medications = new StringJoiner(",", "[", "]");
            for (Map<String, String> medication : rows("MedKitMedication"))
                if (id.equals(value(medication, "mkId")))
                    medications.add(object(medication, "medId:medId:n", "mkId:mkId:s", "medDescription:medDescription:s",
                            "medDose:medDose:s", "medDoseUom:medDoseUom:s", "medFrequency:medFrequency:s", "prn:prn:b",
                            "medRoute:medRoute:s", "medAltRoute:medAltRoute:s", "medReason:medReason:s",
                            "medInstructions:medInstructions:s") + "}");
            kits.add(object(kit, "mkId:mkId:s", "mkActive:mkActive:b", "mkName:mkName:s", "mkInsertedBy:mkInsertedBy:s",
                    "mkInsertedOn:mkInsertedOn:s", "mkUpdatedBy:mkUpdatedBy:s", "mkUpdatedOn:mkUpdatedOn:s")
                    + "," + field("mkBranches", branches) + "," + field("medData", medications) + "}");
        }
        return kits.toString();
    }

    private List<Map<String, String>> rows(String table)
    {
        StandInData.Table rows = _data.table(table);
        synchronized (rows) {
            return new ArrayList<>(rows.rows);
        }
    }

    /** The row's value of the column, its name in any case (uploaded rows have the app's names). */
    private static String value(Map<String, String> row, String column)
    {
        for (Map.Entry<String, String> value : row.entrySet())
            if (value.getKey().equalsIgnoreCase(column))
                return value.getValue();
        return null;
    }

    /**
     * An object of the row's values, left open for more fields: each field "column:name:kind", kind n a number,
     * s a string, b a Y/N flag as a boolean, d a date and time as milliseconds.
     */
    private static String object(Map<String, String> row, String... fields)
    {
        StringJoiner object = new StringJoiner(",", "{", "");
        for (String spec : fields) {
            String[] parts = spec.split(":");
            object.add(field(parts[1], json(value(row, parts[0]), parts[2])));
        }
        return object.toString();
    }

    private static String field(String name, Object json)
    {
        return "\"" + name + "\":" + json;
    }

    private static String json(String value, String kind)
    {
        if (value == null || value.isEmpty())
            return "null";
        switch (kind) {
            case "n":
                return value;
            case "b":
                return String.valueOf(value.equalsIgnoreCase("Y") || value.equalsIgnoreCase("true") || value.equals("1"));
            case "d":
                return value.matches("-?\\d+") ? value
                        : String.valueOf(LocalDateTime.parse((value + " 00:00:00").substring(0, 19).replace(' ', 'T')).atZone(ZoneId.systemDefault())
                        .toInstant().toEpochMilli());
            default:
                return "\"" + value.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n") + "\"";
        }
    }
}
