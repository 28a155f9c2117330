/*
 * Runs SwitchUserUseCase against a real database file and a backup folder in a temporary
 * directory, with reflective proxies for settings, storage, system and application. The settings
 * proxy keeps every setValue in a map and reads getValue and getValueAsInt back from it. Storage
 * recommends the backups folder with unlimited free space, and the application gives the database
 * file's path. The tests switch between two workers and check whose rows end up in the database
 * file and whose in a backup.
 */
package com.zenlano.pc.business.usecase.idp

import com.zenlano.interfaces.ISettings
import com.zenlano.interfaces.IStorageAPI
import com.zenlano.interfaces.ISystemAPI
import com.zenlano.interfaces.SettingsDataSource
import com.zenlano.pc.business.presenters.login.AccountManagement
import com.zenlano.pc.business.BusinessApplication
import com.zenlano.pc.business.PCDatabaseFunctions
import com.zenlano.pc.business.Settings
import com.zenlano.pc.business.loginidp.model.ProfileDataProvider
import com.zenlano.pc.business.usecase.UseCaseResult
import com.zenlano.pc.interfaces.IPCApplication
import java.io.File
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Switching the worker on a shared device: the database of the worker who used it goes to that
 * worker's in-place backup, and the chosen worker's backup, or no database, takes its place.
 */
@RunWith(RobolectricTestRunner::class)
class SwitchUserUseCaseTest {

    @get:Rule
    val folder = TemporaryFolder()

    /**
     * Backing map for the settings proxy, shared by all settings calls in a test; a key set to
     * null reads back as null.
     */
    private val values = mutableMapOf<String, String?>()

    /**
     * Builds a proxy of interface T that passes each call's method name and arguments to answer,
     * with an empty array when the call has no arguments.
     */
    private inline fun <reified T> fake(crossinline answer: (String, Array<Any?>) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            answer(method.name, args ?: arrayOf())
        } as T

    /**
     * getValueAsInt parses the stored text and falls back to 0 when it is missing or not a number,
     * so "202" gives 202 and null gives 0.
     */
    private val settings = fake<ISettings> { name, args ->
        when (name) {
            "getValue" -> values[args[0] as String]
            "getValueAsInt" -> values[args[0] as String]?.toIntOrNull() ?: 0
            "setValue" -> { values[args[0] as String] = args[1] as String?; null }
            "getValueAsBoolean", "getValueAsLong", "getValueAsDouble" -> null
            else -> null
        }
    }

    /**
     * Wires the use case to storage whose recommended location is the backups folder and to an
     * application whose database path is dbFile; each call also registers that application with
     * BusinessApplication.
     */
    private fun useCase(dbFile: File, backups: File): SwitchUserUseCase {
        val location = IStorageAPI.StorageProperties().apply {
            type = IStorageAPI.StorageType.EXTERNAL
            dataDir = backups.path
            freeSpaceInBytes = Long.MAX_VALUE
        }
        val storage = fake<IStorageAPI> { name, _ -> if (name == "getRecommendedStorageLocationFor") location else null }
        val system = fake<ISystemAPI> { name, _ -> if (name == "Storage") storage else null }
        val app = fake<IPCApplication> { name, _ ->
            when (name) {
                "getSettings" -> settings
                "getDatabasePath" -> dbFile.path
                else -> null
            }
        }
        BusinessApplication.setApplication(app)
        return SwitchUserUseCase(Dispatchers.Unconfined, ProfileDataProvider(), SettingsDataSource(), storage, app,
            PCDatabaseFunctions(null, null, system, settings))
    }

    /** The worker whose data the database holds, and the one chosen to use the device next. */
    private fun choose(lastServer: String, lastUser: String, lastId: Int, server: String, user: String, id: Int) {
        // The chosen worker becomes the active user, and the LAST_ settings name the worker whose
        // rows the database file holds; the use case reads both.
        AccountManagement.setActiveUser(server, user, id)
        Settings.LAST_SERVER.setValue(lastServer)
        Settings.LAST_USERNAME.setValue(lastUser)
        Settings.LAST_ACCOUNTID.setValue(lastId.toString())
    }

    @Test
    fun switchingKeepsEachWorkersDatabaseApart() = runBlocking {
        val dbFile = File(folder.root, "pc.db3")
        val backups = folder.newFolder("backups")
        val switch = useCase(dbFile, backups)
        // Worker 101 on DEMO is active and owns the rows written next.
        AccountManagement.setActiveUser("DEMO", "nurse.one", 101)
        dbFile.writeText("rows of nurse one")

        // First switch, from 101 to 202: worker 101's file goes to its backup, and since 202 has
        // no backup yet, no database file is left.
        choose("DEMO", "nurse.one", 101, "DEMO", "nurse.two", 202)
        assertEquals(UseCaseResult.Success(Unit), switch())
        assertFalse(dbFile.exists())

        // Worker 202 now writes rows, and switching back must set them aside and restore 101's
        // rows.
        dbFile.writeText("rows of nurse two")
        choose("DEMO", "nurse.two", 202, "DEMO", "nurse.one", 101)
        assertEquals(UseCaseResult.Success(Unit), switch())
        assertEquals("rows of nurse one", dbFile.readText())
        // The backup name is built from the server and the account id, here DEMO and 202.
        assertEquals("rows of nurse two",
            File(backups, PCDatabaseFunctions.getInplaceBackupFilename("DEMO", 202)).readText())
    }

    @Test
    fun aMissingDatabaseFailsTheSwitchAndTouchesNoBackup() = runBlocking {
        val backups = folder.newFolder("backups")
        // No file is ever written at the database path in this test.
        val switch = useCase(File(folder.root, "pc.db3"), backups)
        choose("DEMO", "nurse.one", 101, "DEMO", "nurse.two", 202)

        // A last user is set but the database file is missing.
        val result = switch()

        assertTrue(result is UseCaseResult.Error)
        assertTrue(backups.list()!!.isEmpty())

        // a first start: no worker used the device before, there is nothing to set aside
        Settings.LAST_USERNAME.setValue(null)
        // With LAST_USERNAME null, the same missing file no longer fails the switch.
        assertEquals(UseCaseResult.Success(Unit), switch())
    }
}
