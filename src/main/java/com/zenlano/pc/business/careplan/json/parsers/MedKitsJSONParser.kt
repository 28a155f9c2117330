/*
 * Parses the request's JSON text into med kit records with Gson and passes them to the data source
 * for insertion; with a null data source the JSON is parsed but nothing is stored.
 */
package com.zenlano.pc.business.careplan.json.parsers

import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.zenlano.android.communications.json.JSONParserRequest
import com.zenlano.android.communications.json.JSONParserRunnable
import com.zenlano.android.pc.datasource.MedKitsDataSource
import com.zenlano.android.pc.db.query.model.MedKitDo

class MedKitsJSONParser(jsonParserRequest: JSONParserRequest, private val _dataSource: MedKitsDataSource?) : JSONParserRunnable(jsonParserRequest) {
    override fun runParser() {
        val gson = GsonBuilder().create()

        // The anonymous TypeToken subclass keeps the generic collection type at runtime, so Gson
        // can build MedKitDo elements rather than untyped maps.
        val type = object : TypeToken<Collection<MedKitDo?>?>() {}.type
        val medKits: Collection<MedKitDo?> = gson.fromJson(_jsonParserRequest.json, type)

        _dataSource?.insertMedKit(medKits as List<MedKitDo>)

    }
}
