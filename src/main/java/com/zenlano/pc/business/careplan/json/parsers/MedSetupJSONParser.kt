/*
 * Parses the request's JSON text into med setup records with Gson and hands them to the data
 * source to be saved as setup history; with a null data source the records are parsed and then
 * dropped.
 */
package com.zenlano.pc.business.careplan.json.parsers

import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.zenlano.android.communications.json.JSONParserRequest
import com.zenlano.android.communications.json.JSONParserRunnable
import com.zenlano.android.pc.datasource.MedSetupDataSource
import com.zenlano.android.pc.db.query.model.MedSetupDo

class MedSetupJSONParser(jsonParserRequest: JSONParserRequest, private val _dataSource: MedSetupDataSource?) : JSONParserRunnable(jsonParserRequest) {
    public override fun runParser() {
        val gson = GsonBuilder().create()

        // The anonymous TypeToken subclass keeps the generic element type at runtime, so Gson
        // builds MedSetupDo objects rather than untyped maps.
        val type = object : TypeToken<Collection<MedSetupDo?>?>() {}.type
        val medSetup: Collection<MedSetupDo?> = gson.fromJson(_jsonParserRequest.json, type)

        _dataSource?.saveMedSetupHistory(medSetup as List<MedSetupDo>)
    }
}
