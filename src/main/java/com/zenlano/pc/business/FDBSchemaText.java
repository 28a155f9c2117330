package com.zenlano.pc.business;

/**
 * The tables of the drug interaction database that the drug queries (DrugInfo, FDBQuery) read,
 * as SQL. The database comes as a whole file; this text says what it must hold and lets a new
 * one be made.
 * RMIRMID1: routed meds (drug and route); RMIDFID1: a routed med's dosage forms; RMIID1_MED:
 * dispensable medications of a dosage form; RDDIMRM0: the interaction codes of a routed med;
 * MONOGRAPH: education monograph lines by GCN sequence number; MED_DOSE_UOM: dose units of a
 * medication by type (D dispensable, C custom, S added strength units).
 */
public final class FDBSchemaText
{
    public static final String SCHEMA =
            "CREATE TABLE IF NOT EXISTS RMIRMID1 (routed_med_id INTEGER PRIMARY KEY, med_routed_med_id_desc TEXT, " +
                    "med_route_desc TEXT, med_status_cd INTEGER, active TEXT);\n" +
            "CREATE TABLE IF NOT EXISTS RMIDFID1 (routed_dosage_form_med_id INTEGER PRIMARY KEY, routed_med_id INTEGER, " +
                    "med_dosage_form_desc TEXT);\n" +
            "CREATE TABLE IF NOT EXISTS RMIID1_MED (medid INTEGER PRIMARY KEY, routed_dosage_form_med_id INTEGER, " +
                    "med_medid_desc TEXT, med_strength TEXT, med_strength_uom TEXT, med_status_cd INTEGER, gcn_seqno INTEGER, " +
                    "etc_name TEXT, tm_alt_medid_desc TEXT, is_hazardous INTEGER);\n" +
            "CREATE TABLE IF NOT EXISTS RDDIMRM0 (routed_med_id INTEGER, ddi_codex INTEGER);\n" +
            "CREATE TABLE IF NOT EXISTS MONOGRAPH (gcn_seqno INTEGER, line_no INTEGER, section_cd TEXT, line_text TEXT);\n" +
            "CREATE TABLE IF NOT EXISTS MED_DOSE_UOM (medid INTEGER, uom_type TEXT, dose_uom TEXT);\n";

    private FDBSchemaText()
    {
    }
}
