package com.zenlano.pc.business

import com.zenlano.business.presenters.AutomaticUpgradeHelper
import com.zenlano.core.Logger
import com.zenlano.interfaces.IDatabase
import com.zenlano.interfaces.ISchemaMigrationFile
import com.zenlano.interfaces.ISettings.SettingType
import com.zenlano.pc.business.SchemaMigrations.BMIAutoCreateUpgrade

/**
 * Brings an opened database up to the schema version of this program. The database itself adds
 * the tables and columns it lacks when it opens; what is left here are the data migrations, run
 * once in the order of their sequence, after which the database's schema version is stored.
 */
class PCSchemaManager(private val database: IDatabase) {

    fun upgradeDatabaseSchemaIfNeeded() {
        val application = BusinessApplication.getApplication()
        val settings = application.settings
        val schemaVersion = application.schema.schemaVersion
        val databaseVersion = settings.getValueAsInt(AutomaticUpgradeHelper.DB_SCHEMA_VERSION, SettingType.DB)
        if (databaseVersion >= schemaVersion) {
            return
        }

        Logger.info(LOG_TAG, "Upgrading the database schema from $databaseVersion to $schemaVersion")
        migrations().sortedBy { it.sequence }.forEach {
            Logger.info(LOG_TAG, "Running migration ${it.name}")
            it.Run()
        }
        settings.setValue(AutomaticUpgradeHelper.DB_SCHEMA_VERSION, schemaVersion.toString(), SettingType.DB)
    }

    private fun migrations(): List<ISchemaMigrationFile> = listOf(BMIAutoCreateUpgrade(database))

    companion object {
        private const val LOG_TAG = "PCSchemaManager"
    }
}
